/*
 * Routes the text decoded from a scanned QR code to the matching screen or action. handleResult is
 * the entry point: it rejects empty or unrecognised content and sends plain web links to otherUrl.
 * Older path-style codes are parsed by fixed character offsets, and newer codes carry a Base64
 * "info=" payload that becomes a QRCodeModel. Personal and group codes reach handleDecode only
 * from the callback of a server freshness check in QrCodeTimestampManager. Wallet codes either
 * return a result Intent or open the wallet screen, and login codes post an event. The two wallet
 * flags must be set on the singleton before handleResult runs, and hasQRCode and showDialog
 * support reading codes from a saved image.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lorvidor.flychat.activity.QRCodeActivity;
import com.lorvidor.flychat.event.StartMainActEven;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.listener.ListStringCallBack;
import com.lorvidor.flychat.model.CodeTimeModel;
import com.lorvidor.flychat.model.QRCodeModel;
import com.lorvidor.flychat.picediting.dialog.TipsDialog;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.VibratorUtils;
import com.lorvidor.flychat.wallet.activity.WalletActivity;
import com.lorvidor.flychat.wallet.activity.WalletReflect;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.italk.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QRCodeAnalysisHelper {

    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls still
     * produce a single instance.
     */
    private static QRCodeAnalysisHelper instance;

    private QRCodeAnalysisHelper() {
    }

    public synchronized static QRCodeAnalysisHelper getInstance() {
        if (instance == null) {
            instance = new QRCodeAnalysisHelper();
        }
        return instance;
    }

    /**
     * True when the scan screen was opened to pick a wallet address, so wallet codes go back to
     * the caller through setResult instead of launching the wallet. Because the helper is a
     * singleton, the value stays in place for later scans until it is set again.
     */
    private boolean walletAddress;
    /**
     * Chooses the class written into the result Intent for wallet codes: WalletActivity when true,
     * WalletReflect when false.
     */
    private boolean walletActivity;

    public void setWalletAddress(boolean walletAddress) {
        this.walletAddress = walletAddress;
    }

    public void setWalletActivity(boolean walletActivity) {
        this.walletActivity = walletActivity;
    }

    public final static String RESULT = "result";
    /**
     * Static, so one dialog reference is shared across every activity; showDialog reads it to
     * avoid opening a second dialog over a visible one.
     */
    static TipsDialog tipsDialog;
    /**
     * Extra keys written onto the result Intent for wallet scans; the receiving screen must read
     * the extras with these same keys.
     */
    public static String WALLEICONURL = "WalletIconUrl";
    public static String WALLETUID = "WalletUid";
    public static String WALLETMONEY = "WalletMoney";
    public static String WALLETYPE = "WalletType";
    public static String WALLETMODEL = "WalletModel";

    /**
     * ownId is the current user's id and is used to ignore scans of one's own code. actName is
     * passed through to every network call. The vibration fires for every scan, including ones
     * that are then rejected.
     */
    public void handleResult(final Activity activity, final String actName, String content, String ownId) {
        ItalkLog.d("checkResult:", content);
        VibratorUtils.setVibrator(activity);
        if (TextUtils.isEmpty(content)) {
            String str = activity.getResources().getString(R.string.code_scan_toast_hint);
            Utils.showLongToast(activity, str);
            activity.finish();
            return;
        }

        //二维码包含的链接是否是之前版本的
        boolean isOldContent = content.contains(QRCodeActivity.BASE_SCAN) ||
                content.contains(QRCodeActivity.BASE_SCAN_NEW) ||
                content.contains(QRCodeActivity.WALLET_SCAN);

        // Content matching none of the app's scan prefixes is treated as an external link, or
        // reported as unsupported, by otherUrl.
        if (!isOldContent) {
            otherUrl(activity, content);
            return;
        }

        // Content that carries an app prefix is still rejected unless it also contains the
        // configured domain or starts with BASE_SCAN_URL_NEW.
        if (!content.contains(AppConfig.DOMAIN) && !content.startsWith(QRCodeActivity.BASE_SCAN_URL_NEW)) {
            //非法的二维码
            String str = activity.getResources().getString(R.string.code_scan_toast_hint);
            Utils.showLongToast(activity, str);
            activity.finish();
            return;
        }

        // An empty or null id becomes "" so that the later ownId.equals(...) comparisons in
        // handleDecode never run on null.
        if (TextUtils.isEmpty(ownId)) {
            ownId = "";
        }

        final String finalUid = ownId;


        //判断二维码是否是新改版后的，否就接着用之前的逻辑，是就用新逻辑
        boolean isOldScanedStr = QrCodeTimestampManager.isOldScanedStr(content);
        // Legacy codes contain BASE_SCAN_URL and encode their data by position; every other code
        // is read from its "info=" parameter.
        if (isOldScanedStr) {

            // Content of 11 characters or fewer, or whose text after BASE_SCAN_URL is shorter than
            // 11, falls through here with no toast and no finish.
            if (content.length() > 11 && content.replace(QRCodeActivity.BASE_SCAN_URL, "").length() >= 11) {

                // With the URL prefix removed, index 0 is skipped, indices 1 to 10 hold the
                // timestamp and everything from index 11 onward is the id. For example,
                // "X0123456789group42" gives timestamp "0123456789", codeStr "group42", isGroup
                // true and id "42".
                String scanedStr = content.replace(QRCodeActivity.BASE_SCAN_URL, "");
                final String codeStr = scanedStr.substring(11);

                boolean isGroup = false;
                if (codeStr.startsWith(QrCodeTimestampManager.GROUP_STR)) {
                    isGroup = true;
                }
                // replace strips every occurrence of GROUP_STR, not only the leading one.
                String id = codeStr.replace(QrCodeTimestampManager.GROUP_STR, "");

                String timestamp = scanedStr.substring(1, 11);
                // The check runs asynchronously. handleDecode is reached only when the server
                // answers with status 1. A null model, which the manager returns on request
                // failure, produces no toast and no finish here.
                try {
                    //校验二维码时效
                    QrCodeTimestampManager.checkQrCodeTimestampByType(actName,
                            isGroup ? QrCodeTimestampManager.GROUP_TIMESTAMP : QrCodeTimestampManager.PERSIONAL_TIMESTAMP,
                            id, timestamp, activity,
                            new QrCodeTimestampManager.QrTimestampCallBack() {
                                @Override
                                public void requestResult(CodeTimeModel codeTimeModel) {
                                    if (codeTimeModel != null) {
                                        if (codeTimeModel.getStatus() == 1) {
                                            //校验通过
                                            handleDecode(activity, actName, finalUid, codeStr);
                                        } else {
                                            //二维码过期
                                            Utils.showShortToast(activity, activity.getResources().getString(R.string.qrcode_time_out));
                                            activity.finish();
                                        }
                                    }
                                }
                            }, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            //新版本的二维码，判断时间戳

            String[] arr = content.split("info=");
            // Exactly one "info=" must be present. With none or with several, the content is
            // handed to otherUrl.
            if (arr.length != 2) {
                otherUrl(activity, content);
            } else {
                // The payload is decoded in two stages: Base64 into text, then text into a
                // QRCodeModel. If the model cannot be built, the content falls back to otherUrl.
                String base64Json = arr[1];
                //json解析后base64解码
                String base64Text = Utils.Base64DecryptStr(base64Json);
                //json 二次解析
                final QRCodeModel qrCodeModel = Utils.Base64DecryptModel(base64Text);
                if (qrCodeModel != null) {
                    // Switching on a null String throws NullPointerException. Defaulting to ""
                    // avoids that, and "" matches no case, so nothing further happens.
                    String type = "";
                    if (!TextUtils.isEmpty(qrCodeModel.getType())) {
                        type = qrCodeModel.getType();
                    }
                    switch (type) {
                        case "QRCODE_PAY":
                        case "RECHARGE": {
                            //二维码充值
                            //跳转钱包充值页面
                            if (Utils.isDestroy(activity)) {
                                return;
                            }
                            // A wallet code must carry an address. The copies below replace a
                            // missing token type or chain type with "".
                            if (TextUtils.isEmpty(qrCodeModel.getAddress())) {
                                String str = activity.getResources().getString(R.string.code_scan_toast_hint);
                                Utils.showLongToast(activity, str);
                                activity.finish();
                                return;
                            }
                            WalletCoinInfosModel walletCoinInfosModel = new WalletCoinInfosModel();
                            walletCoinInfosModel.setAddress(TextUtils.isEmpty(qrCodeModel.getAddress()) ? "" : qrCodeModel.getAddress());
                            walletCoinInfosModel.setTokenType(TextUtils.isEmpty(qrCodeModel.getTokenType()) ? "" : qrCodeModel.getTokenType());

                            walletCoinInfosModel.setChainType(TextUtils.isEmpty(qrCodeModel.getChainType()) ? "" : qrCodeModel.getChainType());
                            if (type.equals("RECHARGE")) {
                                if (Utils.isDestroy(activity)) {
                                    return;
                                }

                                // When the caller asked for a result, the wallet model and type
                                // are returned through setResult. Otherwise the wallet must
                                // already be open before WalletActivity starts for a recharge,
                                // with amount "0" and an empty payee id and icon.
                                if (walletAddress) {
                                    Intent intent = new Intent();
                                    Class<?> clazz = walletActivity ? WalletActivity.class : WalletReflect.class;
                                    intent.setClass(activity, clazz);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable(WALLETMODEL, walletCoinInfosModel);
                                    intent.putExtra(WALLETYPE, "RECHARGE");
                                    intent.putExtras(bundle);

                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                } else {
                                    boolean flag = WalletHelper.getInstance().isWalletOpen(activity);

                                    if (!flag) {
                                        String str = activity.getResources().getString(R.string.wallet_tip21);
                                        Utils.showLongToast(activity, str);
                                        activity.finish();
                                        return;
                                    }

                                    // The scan screen is finished before the wallet screen starts.
                                    // The finishing activity is still used as the launch context.
                                    activity.finish();
                                    WalletActivity.startWalletActivity(activity, true, "0", type, "0", "", walletCoinInfosModel);
                                }
                            } else if (type.equals("QRCODE_PAY")) {
                                if (Utils.isDestroy(activity)) {
                                    return;
                                }
                                // Payment codes also carry the payee id, icon URL and amount.
                                // These go into the result extras or into startWalletActivity,
                                // depending on walletAddress.
                                if (walletAddress) {
                                    Intent intent = new Intent();
                                    Class<?> clazz = walletActivity ? WalletActivity.class : WalletReflect.class;
                                    intent.setClass(activity, clazz);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable(WALLETMODEL, walletCoinInfosModel);
                                    intent.putExtra(WALLETYPE, "QRCODE_PAY");
                                    //uid
                                    intent.putExtra(WALLETUID, qrCodeModel.getId());
                                    //icon
                                    intent.putExtra(WALLEICONURL, qrCodeModel.getIconUrl());
                                    //money
                                    intent.putExtra(WALLETMONEY, qrCodeModel.getMoney());
                                    intent.putExtras(bundle);

                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                } else {
                                    boolean walletOpen = WalletHelper.getInstance().isWalletOpen(activity);
                                    if (!walletOpen) {
                                        String str = activity.getResources().getString(R.string.wallet_tip21);
                                        Utils.showLongToast(activity, str);
                                        activity.finish();
                                        return;
                                    }

                                    activity.finish();
                                    WalletActivity.startWalletActivity(activity, true, qrCodeModel.getMoney(), type, qrCodeModel.getId(), qrCodeModel.getIconUrl(), walletCoinInfosModel);
                                }
                            }

                            break;
                        }
                        case QrCodeTimestampManager.PERSIONAL_STR:
                        case QrCodeTimestampManager.GROUP_STR: {

                            final int timestampType;
                            final String idType;

                            // The case labels match exactly, so type is either GROUP_STR or
                            // PERSIONAL_STR here, and startsWith gives the same answer as equals.
                            boolean isGroup = type.startsWith(QrCodeTimestampManager.GROUP_STR);
                            timestampType = isGroup ?
                                    QrCodeTimestampManager.GROUP_TIMESTAMP : QrCodeTimestampManager.PERSIONAL_TIMESTAMP;
                            // The timestamp check sends this id in the URL path for groups and as
                            // the uid form field for users.
                            idType = qrCodeModel.getId();

                            //检验二维码时效
                            String idType1 = String.valueOf(qrCodeModel.getTimestamp());

                            try {
                                QrCodeTimestampManager.checkQrCodeTimestampByType(actName, timestampType, idType, idType1, activity,
                                        new QrCodeTimestampManager.QrTimestampCallBack() {
                                            @Override
                                            public void requestResult(CodeTimeModel codeTimeModel) {
                                                // The server reply can arrive after the scan screen
                                                // has closed, so a destroyed activity ends the
                                                // callback early.
                                                if (Utils.isDestroy(activity)) {
                                                    return;
                                                }
                                                if (codeTimeModel != null) {
                                                    if (codeTimeModel.getStatus() == 1) {
                                                        //校验通过
                                                        handleDecode(activity, actName, finalUid, qrCodeModel);
                                                    } else {
                                                        //二维码过期
                                                        Utils.showShortToast(activity, activity.getResources().getString(R.string.qrcode_time_out));
                                                        activity.finish();
                                                    }
                                                }
                                            }
                                        }, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        // Login codes skip the server timestamp check. Their expiry is compared
                        // against the device clock in handleDecode instead.
                        case QrCodeTimestampManager.QR_LOGIN_STR: {
                            //web登录
                            handleDecode(activity, actName, finalUid, qrCodeModel);
                            break;
                        }
                    }
                } else {
                    otherUrl(activity, content);
                }
            }
        }
    }

    public void otherUrl(Activity activity, String content) {
        //其他网站URL如https://www.baidu.com
        if (content.startsWith("https://")
                || content.startsWith("www.")
                || content.startsWith("http://")) {
            Uri uri = Uri.parse(content.startsWith("www.") ? "http://" + content : content);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            activity.finish();
        } else {
            //未知类型，提示不支持
            String str = activity.getResources().getString(R.string.code_scan_toast_hint);
            Utils.showLongToast(activity, str);
            activity.finish();
        }

    }

    /******************** 新二维码支持展开的数据 *********************/

    public void handleDecode(final Activity activity, final String actName, String ownId, QRCodeModel qrCodeModel) {
        if (Utils.isDestroy(activity)) {
            return;
        }
        final String type = qrCodeModel.getType();
        String qrcodeId = type.startsWith(QrCodeTimestampManager.QR_LOGIN_STR) ?
                qrCodeModel.getUniqueId() : qrCodeModel.getId();

        boolean codeId = TextUtils.isEmpty(qrcodeId);

        if (codeId) {
            String str = activity.getResources().getString(R.string.code_scan_toast_hint);
            Utils.showLongToast(activity, str);
            activity.finish();
            return;
        }
        switch (type) {
            case QrCodeTimestampManager.PERSIONAL_STR:

                // Scanning your own code just closes the screen. For groups, the same comparison
                // is made against the group id.
                if (ownId.equals(qrCodeModel.getId())) {
                    activity.finish();
                    return;
                }

                //individual
                FriendManager.getQueryFriendInfo(actName, qrCodeModel.getId(), activity, true);
                break;
            case QrCodeTimestampManager.GROUP_STR:

                if (ownId.equals(qrCodeModel.getId())) {
                    activity.finish();
                    return;
                }

                GroupChangeManager.getGroupInfo(activity, actName, qrCodeModel.getId(), true);
                break;
            case QrCodeTimestampManager.QR_LOGIN_STR:
                //time out
                long tmpTime = qrCodeModel.getExpireTime() * 1000L;

                long localTime = System.currentTimeMillis() - tmpTime;

                if (localTime > 0) {
                    //超时
                    String str = activity.getResources().getString(R.string.qrcode_time_out);
                    Utils.showLongToast(activity, str);
                    activity.finish();
                } else {
                    //网页登陆确认
                    String activityName = ActivityNameHelper.upActivityName(activity);
                    StartMainActEven e = new StartMainActEven(qrCodeModel.getUniqueId(), activityName, StartMainActEven.SCANXACTIVITY);
                    e.setDeviceType(qrCodeModel.getDeviceType());
                    EventBus.getDefault().post(e);
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Sends the login uniqueId as a form field. On success a toast is shown, unless the activity
     * has been destroyed. Errors go to HttpErrorManager, and the declared response type is
     * BaseResponse<Object>.
     */
    public void qrLogin(final Activity activity, final String actName, String uniqueId) {

        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("uniqueId", uniqueId);

        HttpUtils.doPostFormMap(activity, actName, "api/v2/user/qrLogin", mapParams, true,
                129, new Response<Object>() {
                    @Override
                    public void next(Object data, int tag) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        String str = activity.getResources().getString(R.string.code_scan_toast_login);
                        Utils.showLongToast(activity, str);
                    }

                    @Override
                    public void error(final ResponseErrorException responseException, int tag) {
                        HttpErrorManager.showErrorToast(responseException);
                    }

                    @Override
                    public Type getTypeToken(int tag) {
                        Type type = new TypeToken<BaseResponse<Object>>() {
                        }.getType();
                        return type;
                    }
                });


    }

    //区分是二维码哪种类型, 分别进行处理,
    public void handleDecode(final Activity activity, final String actName, String ownId, String qrcodeResult) {

        // Handles legacy payloads by prefix: user codes, payment codes, links and group codes,
        // with any other non-empty text treated as a user id. Empty input does nothing.
        if (!TextUtils.isEmpty(qrcodeResult)) {
            if (TextUtils.isEmpty(qrcodeResult)) {
                String str = activity.getResources().getString(R.string.code_scan_toast_hint);
                Utils.showLongToast(activity, str);
                return;
            }

            //根据二维码内容判断
            //好友个人信息二维码 JUNS_WeChat@User:uid
            if (qrcodeResult.startsWith("JUNS_WeChat@User")) {
                //获取好 uid
                String[] splits = qrcodeResult.split(":");
                // The uid is the text after the first colon. A user-prefixed string with no colon
                // throws ArrayIndexOutOfBoundsException here.
                String uid = splits[1];
                if (ownId.equals(uid)) {
                    activity.finish();
                    return;
                }
                //个人
                FriendManager.getQueryFriendInfo(actName, splits[1], activity, true);
            } else if (qrcodeResult.startsWith("JUNS_WeChat@getMoney")) {
                //收款二维码   JUNS_WeChat@getMoney:0x0000000000,2.0
                String[] splits = qrcodeResult.split(":");
                String walletInfo = splits[1];
                walletInfo.split(",");
            } else if (qrcodeResult.startsWith("http://") || qrcodeResult.startsWith("https://")) {
                //链接二维码 http://www...   https://www
                Uri uri = Uri.parse(qrcodeResult);
                // Link codes open a viewer but, unlike otherUrl, leave the scan screen open.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } else if (qrcodeResult.startsWith("group")) {
                //群二维码
                String groupId = qrcodeResult.replaceAll("group", "");

                if (ownId.equals(groupId)) {
                    activity.finish();
                    return;
                }

                GroupChangeManager.getGroupInfo(activity, actName, groupId, true);
            } else {
                FriendManager.getQueryFriendInfo(actName, qrcodeResult, activity, true);
            }
        }
    }

    public void showDialog(final Activity activity, final IntegerCallBack callBack) {
        // Returns early while a dialog is already visible, so repeated calls cannot stack dialogs.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        tipsDialog = new TipsDialog(activity, activity.getResources().getString(R.string.scan_image_code),
                "", true, new TipsDialog.ComommonItemClick() {
            @Override
            public void callback(int type) {
                // The callback fires only when the dialog reports type 1; any other type is
                // ignored.
                if (type == 1) {
                    if (callBack != null) {
                        callBack.callback(type);
                    }
                }
            }
        });
        tipsDialog.show();
    }

    //校验是否有二维码并且解析出来

    /**
     * @param path      本地路径
     * @param checkFile 是否检验文件存在
     */
    public void hasQRCode(Activity activity, String path, boolean checkFile, ListStringCallBack callBack) {
        // Each return path hands a set callback a list, which is empty when the path is blank, the
        // file is missing or no code is found.
        if (TextUtils.isEmpty(path)) {
            if (callBack != null) {
                callBack.callback(new ArrayList<String>());
            }
            return;
        }
        if (checkFile) {
            File file = new File(path);
            if (!file.exists()) {
                if (callBack != null) {
                    callBack.callback(new ArrayList<String>());
                }
                return;
            }
        }
        // The image is decoded from the path and scanned for QR and Data Matrix codes only. Photo
        // mode is enabled for still images.
        Bitmap bitmap = ImageUtils.getBitmap(path);
        HmsScan[] patxt;
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().
                setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).setPhotoMode(true).create();

        patxt = ScanUtil.decodeWithBitmap(activity, bitmap, options);
        // Results are collected only when the first entry has text; later null or empty entries
        // are skipped. If the first entry is empty, an empty list is returned even when later
        // entries hold values.
        if (patxt != null && patxt.length > 0) {
            if (patxt[0] != null && !TextUtils.isEmpty(patxt[0].getOriginalValue())) {
                List<String> result = new ArrayList<>();
                for (int i = 0; i < patxt.length; i++) {
                    if (patxt[i] != null && !TextUtils.isEmpty(patxt[i].getOriginalValue())) {
                        result.add(patxt[i].getOriginalValue());
                    }
                }
                if (callBack != null) {
                    callBack.callback(result);
                }
                return;
            }
        }
        if (callBack != null) {
            callBack.callback(new ArrayList<String>());
        }
    }

}
