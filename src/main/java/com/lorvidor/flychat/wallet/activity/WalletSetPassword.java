/*
 * Runs the six-digit payment password screen. A twelve-key grid feeds an InputSixPwdView, and each
 * completed entry goes through a small state machine held in strSetPaypwd, strOldPaypwd and
 * strNewPaypwd. With no password set, the user enters the password twice; it is then sent through
 * setPwd or passed to WalletHelper.createAccount, depending on whether a wallet account exists.
 * With a password already set, the user enters the old password, a different new one and a
 * confirmation before setPwd runs, and setPwd's callbacks either finish the flow or reset it with
 * attempt or wait feedback. initView registers the page with HttpCallCancelHelper and
 * EventBusHelper, and onDestroy releases both.
 */
package com.lorvidor.flychat.wallet.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.model.PasswordLockSetModel;
import com.lorvidor.flychat.model.PaypwdErrorModel;
import com.lorvidor.flychat.utils.AnimationUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.view.InputSixPwdView;
import com.lorvidor.flychat.wallet.adapter.WalletSetPasswordAdapter;
import com.lorvidor.flychat.wallet.event.WalletShowDialogEvent;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WalletSetPassword extends BaseActivity {
    /**
     * Page tag passed to HttpCallCancelHelper, HttpUtils and createAccount; markPageAlive in
     * initView and markPageDestroy in onDestroy must use this same value.
     */
    public static final String ACT_NAME = "WalletSetPassword";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sixPas)
    InputSixPwdView sixPas;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String strSetPaypwd;//设置-输入面板的密码
    /**
     * In change mode, holds the first entry; TextUtils.isEmpty treats null and "" alike, so
     * setting it back to "" restarts the change flow.
     */
    private String strOldPaypwd;
    /**
     * Second entry in change mode; reset to "" when the confirmation differs, which returns the
     * user to the new-password step while keeping strOldPaypwd.
     */
    private String strNewPaypwd;

    private List<PasswordLockSetModel> passwordLockSetModels = new ArrayList<>();
    private WalletSetPasswordAdapter adapter;
    /**
     * Read once in initView; it picks both the entry flow and whether setPwd sends oldPaypwd.
     */
    private boolean paypwdSet = false;//是否设置过支付密码

    /**
     * Key labels in grid order for three columns: 1-2-3, 4-5-6, 7-8-9, then blank, 0, del; the
     * item click listener relies on index 9 being the blank key and index 11 being del.
     */
    private String[] numStr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "del"};
    /**
     * Letter captions matched by index to numStr; both arrays must hold at least 12 entries
     * because initView loops exactly 12 times.
     */
    private String[] chatStr = {"", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "", ""};

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_pas_set;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);

        // Taken before the title and tip are set, since this flag decides which texts replace the
        // defaults below.
        paypwdSet = WalletTempDataHelper.getInstance().isPaypwdSet();

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.walletpayset_passward);
        // reSetView is called here and after every handled entry below, so each stage starts from
        // the same input state.
        sixPas.reSetView();
        if(paypwdSet){
            tvTitle.setText(R.string.setting_change_pass);
            tvTip.setText(R.string.walletpayset_passward_tip6);
        }
        sixPas.setOnFinishListener(new InputSixPwdView.OnFinishListener() {
            @Override
            public void setOnPasswordFinished(String strNum) {
                // Change mode needs three entries: old, new, confirm. Example: 111111, 222222,
                // 222222 calls setPwd("111111", "222222"); a final 333333 instead clears only
                // strNewPaypwd and asks for the new password again.
                if (paypwdSet) {
                    if (TextUtils.isEmpty(strOldPaypwd)) {
                        strOldPaypwd = strNum;
                        tvTip.setText(R.string.enter_new_psw_hint);
                        sixPas.reSetView();
                    } else if (TextUtils.isEmpty(strNewPaypwd)) {
                        // A new password equal to the old one is refused and strNewPaypwd stays
                        // empty, so the next entry is again taken as the new password.
                        if (strOldPaypwd.equals(strNum)) {
                            tvTip.setText(R.string.enter_new_psw_hint);
                            sixPas.reSetView();
                            Utils.showShortToast(WalletSetPassword.this, getString(R.string.change_pass_none_hint2));
                            return;
                        } else {
                            strNewPaypwd = strNum;
                            tvTip.setText(R.string.enter_new_psw_hint2);
                            sixPas.reSetView();
                        }

                    } else if (strNewPaypwd.equals(strNum)) {
                        // Old and new stay held after this call; they are cleared only by setPwd's
                        // error handler.
                        setPwd(strOldPaypwd, strNewPaypwd);
                    } else {
                        strNewPaypwd = "";
                        tvTip.setText(R.string.enter_new_psw_hint);
                        sixPas.reSetView();
                        Utils.showShortToast(WalletSetPassword.this, getString(R.string.change_isequal_pass_hint));
                        return;
                    }

                } else {
                    // First-time flow: the first entry is stored, and the second must match.
                    // Example: 123456 then 654321 clears strSetPaypwd, so the next entry counts as
                    // the first again.
                    if (TextUtils.isEmpty(strSetPaypwd)) {
                        strSetPaypwd = strNum;
                        sixPas.reSetView();
                        tvTip.setText(R.string.walletpayset_passward_tip3);
                    } else {
                        //支付密码检验
                        if (strSetPaypwd.equals(strNum)) {
                            sixPas.reSetView();
                            // With an existing wallet account, only the password is set; the empty
                            // old value is not sent because paypwdSet is false. Otherwise
                            // WalletHelper creates the account with this password.
                            if (WalletTempDataHelper.getInstance().hasWalletAccount()) {
                                setPwd("", strSetPaypwd);
                            } else {
                                WalletHelper.getInstance().createAccount(WalletSetPassword.this, ACT_NAME, strSetPaypwd);
                            }

                        } else {
                            strSetPaypwd = "";
                            sixPas.reSetView();
                            tvTip.setText(R.string.walletpayset_passward_tip2);
                            Utils.showShortToast(WalletSetPassword.this, getString(R.string.change_isequal_pass_hint));
                            return;
                        }

                    }

                }
            }
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(WalletSetPassword.this);
            }
        });

        setDampingEffect(smartRefreshLayout);
        // Builds one model per key, pairing numStr and chatStr by index.
        for (int i = 0; i < 12; i++) {
            PasswordLockSetModel model = new PasswordLockSetModel();
            model.setChatStr(chatStr[i]);
            model.setNumStr(numStr[i]);
            passwordLockSetModels.add(model);
        }
        // Three columns lay the 12 keys out as a 4-by-3 keypad.
        recyclerView.setLayoutManager(new MyGridLayoutManager(this, 3));
        adapter = new WalletSetPasswordAdapter(R.layout.item_wallet_setpassword, passwordLockSetModels, this);
        recyclerView.setAdapter(adapter);
        // Posted on the current thread's looper, so the keypad's bottom animation starts 500 ms
        // after initView runs.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationUtils.showBottomAnimation(recyclerView, 500L);
            }
        }, 500L);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 11 deletes, position 9 (the blank key) does nothing, and every other
                // position appends its numStr value.
                if (position == 11) {
                    sixPas.deletePwd();
                } else if (position != 9) {
                    sixPas.addPwd(passwordLockSetModels.get(position).getNumStr());
                }
            }
        });

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Releases what initView registered and asks WalletHelper to dismiss its dialog, such as
        // the one shown from setPwd's error path.
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        WalletHelper.getInstance().dismissDialog();
        EventBusHelper.unregister(this);
    }

    /**
     * Sends the change as a form PUT with each password passed through ClientTools.hashMd5;
     * oldPaypwd is added only when paypwdSet is true, so first-time setup sends newPaypwd alone.
     */
    private void setPwd(String oldPaypwd, String newPaypwd) {
        Map<String, String> params = new HashMap<>();
        if (paypwdSet) {
            params.put("oldPaypwd", ClientTools.hashMd5(oldPaypwd));
        }

        params.put("newPaypwd", ClientTools.hashMd5(newPaypwd));
        // The value 130 comes back to the callbacks as taskCode, which none of them read.
        HttpUtils.doPutFormMap(this, ACT_NAME,
                "api/v2/wallet/accounts/updatePaypwd",
                params, true,
                130,
                new Response<Object>() {

                    @Override
                    public void next(Object o, int taskCode) throws IOException {
                        // The response can arrive after the activity is gone, so both callbacks
                        // return before touching any views on a destroyed page.
                        if (Utils.isDestroy(WalletSetPassword.this))
                            return;
                        // Change mode confirms and closes. First-time setup marks the password set
                        // in WalletTempDataHelper, opens WalletActivity and posts a
                        // WalletShowDialogEvent.
                        if (paypwdSet) {
                            Utils.showShortToast(WalletSetPassword.this,
                                    getResources().getString(R.string.walletpayset_passward_tip5));
                            Utils.finish(WalletSetPassword.this);
                        } else {
                            sixPas.reSetView();
                            WalletTempDataHelper.getInstance().setPaypwd();
                            Utils.showShortToast(WalletSetPassword.this, getResources().getString(R.string.walletpayset_passward_tip4));
                            WalletActivity.startWalletActivity(WalletSetPassword.this);
                            EventBus.getDefault().post(new WalletShowDialogEvent(false, false, false, 1));
                        }

                    }

                    @Override
                    public void error(ResponseErrorException e, int taskCode) {
                        if (Utils.isDestroy(WalletSetPassword.this))
                            return;
                        // Any failure restarts the current flow from its first entry by clearing
                        // the held passwords and restoring that flow's first tip.
                        if (paypwdSet) {
                            strOldPaypwd = "";
                            strNewPaypwd = "";
                            tvTip.setText(R.string.walletpayset_passward_tip6);
                            sixPas.reSetView();
                        } else {
                            strSetPaypwd = "";
                            sixPas.reSetView();
                            tvTip.setText(R.string.walletpayset_passward_tip2);
                        }
                        // This check reads isPaypwdSet from WalletTempDataHelper, not the
                        // paypwdSet field. For code 91012, getLeftTimes fills the error text; for
                        // example, 3 formats tip7 with "3", and 1 also appends
                        // walletreflect_tip16.
                        if (WalletTempDataHelper.getInstance().isPaypwdSet() && e.getErrorCode() == 91012) {
                            PaypwdErrorModel paypwdErrorModel = null;
                            if (e.getData() != null) {
                                // getTypeToken below names PaypwdErrorModel as the response data
                                // type, which is the type this cast expects.
                                paypwdErrorModel = (PaypwdErrorModel) e.getData();
                            }
                            if (paypwdErrorModel != null) {
                                int leftTime = paypwdErrorModel.getLeftTimes();
                                if (leftTime > 0) {
                                    tvError.setVisibility(View.VISIBLE);
                                }
                                if (leftTime > 0) {
                                    tvError.setVisibility(View.VISIBLE);
                                    String text = getString(R.string.walletpayset_passward_tip7, leftTime + "");
                                    if (leftTime == 1) {
                                        text +=  getString(R.string.walletreflect_tip16);
                                    }
                                    tvError.setText(text);
                                }
                            }
                            HttpErrorManager.showErrorToast(e);
                        } else if (WalletTempDataHelper.getInstance().isPaypwdSet() && e.getErrorCode() == 91013) {
                            // For code 91013, the payload's wait duration goes to
                            // payErrorTimeDialog; with no payload, 0 is passed.
                            PaypwdErrorModel paypwdErrorModel = null;
                            long waitDuration = 0L;
                            if (e.getData() != null) {
                                paypwdErrorModel = (PaypwdErrorModel) e.getData();

                            }
                            if (paypwdErrorModel != null) {
                                waitDuration = paypwdErrorModel.getWaitDuration();
                            }
                            WalletHelper.getInstance().payErrorTimeDialog(WalletSetPassword.this, true, false, waitDuration);
                        } else {
                            HttpErrorManager.showErrorToast(e);
                        }
                    }

                    @Override
                    public Type getTypeToken(int taskCode) {

                        // An anonymous TypeToken subclass keeps the generic argument
                        // PaypwdErrorModel, which a plain class literal loses to erasure.
                        Type type = new TypeToken<BaseResponse<PaypwdErrorModel>>() {
                        }.getType();
                        return type;
                    }
                }
        );
    }

}
