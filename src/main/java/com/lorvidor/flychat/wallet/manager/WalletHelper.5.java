package com.lorvidor.flychat.wallet.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.WalletEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.ErrorMessageCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.WarnTipDialog;
import com.lorvidor.flychat.wallet.activity.WalletActivity;
import com.lorvidor.flychat.wallet.activity.WalletSetPassword;
import com.lorvidor.flychat.wallet.event.WalletChangeEvent;
import com.lorvidor.flychat.wallet.event.WalletCloseEvent;
import com.lorvidor.flychat.wallet.event.WalletListByScanCodeEvent;
import com.lorvidor.flychat.wallet.listener.CallBack;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfoModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletInfoListAndCodeCallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenBalanceModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletWithdrawlimitInfoCallBack;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.flychat.wallet.model.WalletTradeModel;
import com.lorvidor.flychat.wallet.model.WalletWithdrawlimitInfo;
import com.lorvidor.italk.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletHelper {

    /**
     * Compares bit patterns, not values. NaN equals NaN here, while 0.0 and -0.0 are not equal.
     */
    public boolean isEquation(double d1, double d2) {
        return Double.doubleToLongBits(d1) == Double.doubleToLongBits(d2);
    }


    public void passOneMinute(final Activity activity, WalletCoinInfosModel walletCoinInfosModel, boolean isRequestProgress, WalletCoinInfoModelCallBack callBack) {
        walletCoinInfosModel.getTokenType();
    }

    /**
     * 查询币种余额并更新缓存的币种数据
     *
     * @param activity
     * @param className
     * @param walletCoinInfosModel 缓存的币种数据
     */
    public void withdrawError(final Activity activity,
                              String className,
                              final WalletCoinInfosModel walletCoinInfosModel,
                              boolean isRequestProgress,
                              final WalletCoinInfoModelCallBack callBack) {

        // The callback receives the cached model even when the wallet is not open or no balance
        // came back; in that case it is unchanged. Nothing is called if the activity has been
        // destroyed by then.
        getWalletTokenBalance(activity, className, String.valueOf(WalletTempDataHelper.getInstance().getWalletId()), walletCoinInfosModel.getTokenType(), isRequestProgress,
                new WalletTokenBalanceModelCallBack() {
                    @Override
                    public void callBack(WalletTokenBalanceModel walletTokenBalanceModel, boolean isOpen) {
                        if (Utils.isDestroy(activity)) {
                            ItalkLog.sysOut("WalletHelper：getWalletCoinInfo_获取到新数据，界面被销毁");
                            return;
                        }
                        if (isOpen && walletTokenBalanceModel != null) {
                            ItalkLog.sysOut("WalletHelper：getWalletCoinInfo_获取到新数据，更新界面");
                            updateBalance(walletCoinInfosModel.getTokenType(), walletTokenBalanceModel);
                            walletCoinInfosModel.setConfirmingAmount(walletTokenBalanceModel.getConfirmingAmount());
                        }
                        if (callBack != null) {
                            callBack.callBack(walletCoinInfosModel, isOpen);
                        }
                    }
                });
    }

    /**
     * Only one CommonDialog is held at a time and is shared by every showDialog overload.
     */
    public CommonDialog dialog;// 提示框

    public void payErrorTimeDialog(Activity activity, boolean isSetGet, boolean isTransfer, long nextSubmitSecond) {
        String message = activity.getString(isSetGet ? R.string.walletpayset_passward_tip8 : R.string.code_param_error_91013);
        if (nextSubmitSecond > 0) {
            // Seconds are converted to milliseconds in long arithmetic, so 90 becomes 90000 with
            // no int overflow.
            String date = DateUtils.getTimeHHmmssString(activity, nextSubmitSecond * 1000);
            message += isSetGet ? activity.getString(R.string.walletpayset_passward_tip9, date) :
                    (isTransfer ? activity.getString(R.string.transfeAccounts_tip11, date) :
                            activity.getString(R.string.code_param_error_910131, date));
        }
        // These timeout dialogs always finish the activity when closed.
        showDialog(activity, message, true);
    }

    /**
     * Matches by substring of the current activity's local class name.
     */
    public boolean isTopActivy(String cmd) {
        return MyActivityManager.getInstance().getCurrentActivity().getLocalClassName().contains(cmd);
    }

    /**
     * Null or empty messages are ignored, as are calls on a destroyed activity.
     */
    public void showDialog(final Activity activity, String message, final boolean ToFinish) {
        if (Utils.isDestroy(activity)) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // The 91047 message is never cancelable. Any other message is cancelable only when
        // dismissal does not finish the activity.
        boolean flag = true;
        if (message.equals(activity.getString(R.string.code_param_error_91047))) {
            flag = false;
        } else {
            flag = !ToFinish;
        }
        final boolean Cancelable = flag;
        // Holds 0 while the dialog is live, 1 when it was dropped before showing or by a later
        // call, and 2 once confirm was pressed. onDismiss checks for 1 to skip reloading the
        // wallet list.
        final int[] isFlag = {0};
        if (dialog == null) {
            dialog = new CommonDialog(activity, activity.getResources().getString(R.string.commondialog_title), message,
                    activity.getResources().getString(R.string.i_know), "hide", Cancelable, new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {

                    // Position 100 is the confirm button.
                    if (position == 100) {
                        isFlag[0] = 2;
                        if (ToFinish)
                            Utils.finish(activity);
                    }
                }

            });

            // Checked again after construction so show() is never called on a destroyed activity.
            // Clearing the field lets the next call build a fresh dialog instead of taking the
            // dismiss branch.
            if (Utils.isDestroy(activity)) {
                dialog = null;
                isFlag[0] = 1;
                return;
            }
            dialog.show();

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the shared field on every dismiss is what lets the next showDialog
                    // create a new dialog.
                    WalletHelper.this.dialog = null;

                    // Routing after dismissal compares the message text against localized strings,
                    // so editing those string resources changes which branch runs.
                    if (ToFinish) {
                        Utils.finish(activity);
                    } else {
                        if (message.equals(activity.getString(R.string.code_param_error_91042))) {
                            WalletActivity.startWalletActivity(activity);
                            EventBus.getDefault().post(new WalletEvent("start"));
                            return;
                        } else if (message.equals(activity.getString(R.string.code_param_error_91000))) {
                            WalletActivity.startWalletActivity(activity);
                            EventBus.getDefault().post(new WalletCloseEvent());
                            return;
                        } else if (message.equals(activity.getString(R.string.code_param_error_91047))) {
                            if (!isWalletOpen(activity))
                                return;
                            // During an external scan, the scan event is posted only if a wallet
                            // list is cached. WalletActivity is started only if it is not already
                            // the current screen.
                            if (WalletActivity.getInstance() != null && WalletActivity.getInstance().isExternalScanning()) {
                                if (WalletTempDataHelper.getInstance().getWalletInfoModelList() != null) {
                                    EventBus.getDefault().post(new WalletListByScanCodeEvent());
                                }
                                if (!activity.getLocalClassName().contains("WalletActivity")) {
                                    WalletActivity.startWalletActivity(activity);
                                }

                                return;
                            }
                            if (isFlag[0] == 1) return;
                            String className = activity.getLocalClassName();
                            // Keeps only the simple class name. For example,
                            // "wallet.activity.WalletExcessActivity" becomes
                            // "WalletExcessActivity". With no dot, lastIndexOf gives -1 and the
                            // whole name is kept.
                            className = activity.getLocalClassName().substring(className.lastIndexOf(".") + 1, activity.getLocalClassName().length());
                            getWalletList(activity, className, true,
                                    new WalletInfoListAndCodeCallBack(){
                                        @Override
                                        public void callBack(List<WalletInfoModel> walletInfoModelList, int code) {
                                            if (Utils.isDestroy(activity)) {
                                                return;
                                            }
                                            // -1 is ignored and 0 is success. Any other code does
                                            // nothing.
                                            if (code == -1) {
                                                return;
                                            } else if (code == 0) {
                                                //缓存用户钱包列表
                                                WalletTempDataHelper.getInstance().setWalletInfoModelList(activity, walletInfoModelList);
                                                if (Utils.isDestroy(activity)) {
                                                    ItalkLog.sysOut("WalletHelper:WalletExcessActivity destyoey");
                                                    return;
                                                }
                                                // Selects the first wallet, so a code of 0 must come
                                                // with a non-empty list.
                                                EventBus.getDefault().post(new WalletChangeEvent("select", walletInfoModelList.get(0).getId(), "Modify_Name", "WalletActivity"));
                                                ItalkLog.sysOut("WalletHelper:钱包不存在 当前界面是：" + activity.getLocalClassName());
                                                if (activity.getLocalClassName().contains("WalletActivity")) {
                                                    ItalkLog.sysOut("WalletHelper:当前是钱包界面，钱包不存在 ");
                                                    return;
                                                }
                                                WalletActivity.startWalletActivity(activity);
                                            }
                                        }
                                    });
                        }
                    }
                }
            });
        } else {
            // A call made while a dialog already exists closes that dialog and shows nothing. This
            // call's message is dropped, and a further call is needed to show a new one.
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ex) {
            } finally {
                dialog = null;
                isFlag[0] = 1;
            }
        }
    }

    /**
     * Reports 1 on confirm (position 100). It reports 0 on the cancel button (101) or on any
     * dismissal without a confirm. The dialog is not cancelable.
     */
    public void showDialog(final Activity activity, String title, String message, final IntegerCallBack callBack) {

        if (Utils.isDestroy(activity)) {
            return;
        }

        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (TextUtils.isEmpty(message)) {
            return;
        }

        final boolean[] isSure = {false};
        if (dialog == null) {
            dialog = new CommonDialog(activity, activity.getResources().getString(R.string.commondialog_title), title, message,
                    activity.getResources().getString(R.string.i_know),  false, new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {
                    if (position == 100) {
                        isSure[0] = true;
                        if (callBack != null)
                            callBack.callback(1);
                    } else if (position == 101) {
                        if (callBack != null)
                            callBack.callback(0);
                    }
                }
            });

            if (Utils.isDestroy(activity)) {
                dialog = null;
                return;
            }
            dialog.show();

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // After a confirm, the dismiss must not also report 0, so 0 is sent only when
                    // confirm was never pressed.
                    if (isSure[0]) {
                        WalletHelper.this.dialog = null;
                    } else {
                        if (callBack != null)
                            callBack.callback(0);
                        WalletHelper.this.dialog = null;
                    }
                }
            });
        } else {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ex) {
            } finally {
                dialog = null;
            }
        }
    }

    /**
     * Cancelable dialog. The callback fires only on confirm, and closing it any other way reports
     * nothing.
     */
    public void showDialog(final Activity activity, String title, String message, final CallBack callBack) {

        if (Utils.isDestroy(activity)) {
            return;
        }

        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (dialog == null) {
            dialog = new CommonDialog(activity, activity.getResources().getString(R.string.commondialog_title), title, message,
                    activity.getResources().getString(R.string.i_know),  true, new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {
                    if (position == 100) {
                        if (callBack != null)
                            callBack.callBack();
                    }
                }
            });
            if (Utils.isDestroy(activity)) {
                dialog = null;
                return;
            }
            dialog.show();
            if (null != dialog) {

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        WalletHelper.this.dialog = null;
                    }
                });
            }
        } else {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ex) {
            } finally {
                dialog = null;
            }
        }
    }


    public WarnTipDialog warnTipDialog;

    /**
     * Uses the same toggle as showDialog: if a tip dialog exists, the call dismisses it instead of
     * showing one. Confirm opens WalletSetPassword.
     */
    public void setWarnTipDialog(final Activity activity) {
        if (Utils.isDestroy(activity)) {
            return;
        }

        if (warnTipDialog == null) {

            warnTipDialog = new WarnTipDialog(activity, activity.getResources().getString(R.string.walletreflect_tip21), new WarnTipDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {
                    if (position == 100) {
                        Utils.startActivity(activity, WalletSetPassword.class);
                    }
                }
            });
            warnTipDialog.setOkText(activity.getResources().getString(R.string.walletpayset_passward));
            warnTipDialog.setCancelText(activity.getResources().getString(R.string.cancel));
            if (Utils.isDestroy(activity)) {
                warnTipDialog = null;
                return;
            }
            warnTipDialog.show();

            if (null != warnTipDialog) {

                warnTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        warnTipDialog = null;
                    }
                });
            }
        } else {
            try {
                if (warnTipDialog != null && warnTipDialog.isShowing()) {
                    warnTipDialog.dismiss();
                }
            } catch (Exception ex) {
            } finally {
                warnTipDialog = null;
            }
        }
    }

    /**
     * Dismiss errors are swallowed so both fields are always cleared, and the next show call
     * creates new dialogs.
     */
    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
        } finally {
            dialog = null;
        }

        try {
            if (warnTipDialog != null && warnTipDialog.isShowing()) {
                warnTipDialog.dismiss();
            }
        } catch (Exception ex) {
        } finally {
            warnTipDialog = null;
        }
    }


    public void setTextViewWidth(final Context context, final View view, final TextView tv, final int maxViewWith, final int minTextWidth) {
        final int[] maxWidth = {0};
        // Posted so the view has been laid out and getWidth() returns its measured width rather
        // than 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                int viewWith = view.getWidth();
                // maxViewWith and minTextWidth are in dp. For example, at density 3 with a 1080 px
                // view and maxViewWith 100, 780 px remain. A 600 px text leaves 180 px. That is
                // below minTextWidth 80, which is 240 px, so the 14 sp branch is taken.
                maxWidth[0] = viewWith - DensityUtil.dip2px(context, maxViewWith);
                Paint p = tv.getPaint();
                p.setTextSize(tv.getTextSize());
                String text = tv.getText().toString();
                // Measured at the current text size, before this method changes it.
                int tvWith = (int) p.measureText(text);
                int disValue = maxWidth[0] - tvWith;
                // LinearLayout params, so tv must sit in a LinearLayout parent.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (disValue <= DensityUtil.dip2px(context, minTextWidth)) {
                    params.weight = 1.0f;
                    params.gravity = Gravity.CENTER;
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                tv.setLayoutParams(params);
            }
        });
    }

    /**
     * Sorts in place, newest addtime first. Collections.sort is stable, so entries with equal
     * times keep their order.
     */
    public void tradesSort(List<WalletTradeModel> tradeList) {
        Collections.sort(tradeList, new Comparator<WalletTradeModel>() {
            @Override
            public int compare(WalletTradeModel o1, WalletTradeModel o2) {
                if (o1.getAddtime() < o2.getAddtime()) {
                    return 1;
                } else if (o1.getAddtime() == o2.getAddtime()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }


    /**
     * Unknown or null types give an empty name.
     */
    public String getTradeTypesName(Context context, String tradesType) {
        String name = "";
        if ("WITHDRAW".equals(tradesType)) {
            name = context.getString(R.string.walletreflect);
        } else if ("TRANSFER".equals(tradesType)) {
            name = context.getString(R.string.Billlist_tip4);
        } else if ("RECHARGE".equals(tradesType)) {
            name = context.getString(R.string.walletrecharge);
        } else if ("QRCODE_PAY".equals(tradesType)) {
            name = context.getString(R.string.Billlist_tip5);
        } else if ("SWAP".equals(tradesType)) {
            name = context.getString(R.string.wallet_swap);
        }

        return name;
    }

    List<WalletCoinInfosModel> localInfoList;

    /**
     * A null or empty address is treated as "", as is a coin entry without an address, so an empty
     * address matches any such entry. The list is scanned only when hasWalletCoinInfoModelList()
     * is true.
     */
    public boolean tradeAdd(String address) {
        if (TextUtils.isEmpty(address)) {
            address = "";
        }
        boolean add = false;
        if (hasWalletCoinInfoModelList()) {
            for (WalletCoinInfosModel model : localInfoList) {
                String ad = "";
                if (!TextUtils.isEmpty(model.getAddress())) {
                    ad = model.getAddress();
                }
                if (ad.equals(address)) {
                    add = true;
                    return add;
                }
            }
        }
        return add;
    }

    /**
     * The sign depends only on whether address is one of the local coin addresses: "+" if it is,
     * "-" if not. fee and direction do not change the output.
     */
    public String getTradeAmount(String address, double amount, String tokenType, double fee, String direction) {
        boolean add = tradeAdd(address);
        String tradeAmount = getDoubleToString(amount, getDecimals(tokenType)) + " " + getCoinAliasName(tokenType);
        String finalAmount;

        if (fee > 0.0) {
            if (add) { // 当前方是转入方
                finalAmount = "+" + tradeAmount;
            } else { // 当前方是转出方
                finalAmount = "-" + tradeAmount;
            }
        } else {
            if (add) {
                finalAmount = "+" + tradeAmount;
            } else {
                finalAmount = "-" + tradeAmount;
            }
        }

        return finalAmount;
    }

    /**
     * address must not be null; toAddress may be.
     */
    public String getTradeSwapAmount(String address, String tokenType, String toAddress, double amount) {
        //toAddress 是转入的一方

        boolean add = address.equals(toAddress);
        String tradeAmount = getDoubleToString(amount, getDecimals(tokenType)) + " " + getCoinAliasName(tokenType);
        String finalAmount;

        if (add) { // 当前方是转入方
            finalAmount = "+" + tradeAmount;
        } else { // 当前方是转出方
            finalAmount = "-" + tradeAmount;
        }
        return finalAmount;
    }


    public String getTradeAmount(double amount, String tokenType) {
        String tradeAmount = getDoubleToString(amount, getDecimals(tokenType));
        return tradeAmount;
    }

    public String getIconUrlByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return "";
        }
        String iconUrl = "";
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            // Iterates over a copy of the cached list. The first matching token wins, and "" is
            // returned when none matches.
            for (WalletTokenModel model : new ArrayList<>(WalletTempDataHelper.getInstance().getWalletTokenModelList())) {
                if (tokenType.equals(model.getTokenType())) {
                    iconUrl = model.getIconUrl();
                    break;
                }
            }
        }
        return iconUrl;
    }


    /**
     * tryCount is the number of attempts already made. Starting at 0, a failing request is sent 4
     * times: counts 1, 2 and 3 retry, and 4 exceeds 3 and shows the error dialog.
     */
    public void getWalletWithdrawLimitInfo(final Activity activity,
                                           final String className,
                                           final String tokenType,
                                           final String type,
                                           final int tryCount,
                                           final boolean isRequestProgress,
                                           final WalletWithdrawlimitInfoCallBack callBack) {
        if (Utils.isDestroy(activity)) {
            return;
        }

        // The count is kept in an array so the anonymous callback can increment it before passing
        // it to the retry.
        final int[] currentTryCount = {tryCount};

        HashMap<String, String> pa = new HashMap<>();
        pa.put("tokenType", tokenType);
        pa.put("tradeType", type);
        pa.put("walletId", String.valueOf(WalletTempDataHelper.getInstance().getWalletId()));

        String url = HttpUtils.getUrlByParams(pa, "api/v2/wallet/trades/limitInfo");
        ThirdLibs.getInstanceGet().getWalletWithdrawLimitInfo(activity, className, isRequestProgress, url,
                new Callback<BaseResponse<WalletWithdrawlimitInfo>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<WalletWithdrawlimitInfo>> call, Response<BaseResponse<WalletWithdrawlimitInfo>> response) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        BaseResponse<WalletWithdrawlimitInfo> baseResponse = response.body();
                        if (baseResponse != null && baseResponse.getCode() == 0 &&
                                baseResponse.getData() != null) {
                            if (callBack != null) {
                                callBack.callBack(baseResponse.getData());
                            }
                        } else {
                            // A missing body shows the 70000 error at once, without retrying.
                            if (baseResponse == null) {
                                getLimitInfoErrorDialog(activity, 70000);
                            } else {
                                // 91047 goes to its own handler and is never retried.
                                if (baseResponse.getCode() == 91047) {
                                    errorCodeMessage(activity, 91047, false);
                                } else {
                                    ++currentTryCount[0];
                                    if (currentTryCount[0] > 3) {
                                        getLimitInfoErrorDialog(activity, baseResponse.getCode());
                                    } else {
                                        getWalletWithdrawLimitInfo(activity, className, tokenType, type,
                                                currentTryCount[0], isRequestProgress, callBack);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<WalletWithdrawlimitInfo>> call, Throwable t) {
                        // A call cancelled through HttpCallCancelHelper ends silently, with no
                        // retry and no dialog.
                        if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                            return;
                        }
                        ++currentTryCount[0];
                        if (currentTryCount[0] > 3) {
                            getLimitInfoErrorDialog(activity, 70000);
                        } else {
                            getWalletWithdrawLimitInfo(activity, className, tokenType, type,
                                    currentTryCount[0], isRequestProgress, callBack);
                        }
                    }
                });

    }

    /**
     * Always passes true, so the activity finishes when the dialog closes. The toFinish value from
     * HttpErrorManager is recorded but not used here.
     */
    public void getLimitInfoErrorDialog(Activity activity, int code) {
        final String[] message = {""};
        final boolean[] ToFinish = new boolean[1];
        if (HttpErrorManager.networkProblem(code)) {
            message[0] = activity.getString(R.string.code_networkProblem);

        } else {
            HttpErrorManager.getMessage(activity, code,
                    new ErrorMessageCallBack() {
                        @Override
                        public void callBack(boolean toFinish, String message1) {
                            ToFinish[0] = toFinish;
                            message[0] = message1;
                        }
                    });
        }
        // The message is read right after getMessage returns, so it is only set if the callback
        // ran synchronously. If it is still empty, showDialog returns without showing anything.
        showDialog(activity, message[0], true);
    }

    public void getInfoErrorDialog(Activity activity, int code) {
        final String[] message = {""};
        final boolean[] ToFinish = new boolean[1];
        if (HttpErrorManager.networkProblem(code)) {
            message[0] = activity.getString(R.string.code_networkProblem);

        } else {
            HttpErrorManager.getMessage(activity, code,
                    new ErrorMessageCallBack() {
                        @Override
                        public void callBack(boolean toFinish, String message1) {
                            ToFinish[0] = toFinish;
                            message[0] = message1;
                        }
                    });
        }
        // Unlike getLimitInfoErrorDialog, whether the activity finishes follows the toFinish
        // reported for this code.
        showDialog(activity, message[0], ToFinish[0]);
    }

}
