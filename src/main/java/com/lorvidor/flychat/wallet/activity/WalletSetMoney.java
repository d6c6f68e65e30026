/*
 * Lets the user enter an amount for one coin and hands it back by posting a WalletSetMoneyEvent on
 * EventBus. initData reads the WalletCoinInfosModel passed by startWalletSetMoney and asks
 * WalletHelper for that coin's QRCODE_PAY limits. The limit callback stores min and maxAmount,
 * installs an input filter and shows the allowed range. A text watcher checks every edit against
 * those limits and enables the save button only when the value passes, so edits made before the
 * limits arrive leave it disabled. A save click posts the trimmed text and finishes the activity.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorvidor.flychat.event.WalletSetMoneyEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.InputFilterMinMax;
import com.lorvidor.flychat.wallet.listener.WalletWithdrawlimitInfoCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletWithdrawlimitInfo;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class WalletSetMoney extends BaseActivity {

    public static final String ACT_NAME = "WalletSetMoney";

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.txt_title)
    TextView tvTitle;

    @BindView(R.id.txt_left)
    TextView txtLeft;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.editCoin)
    EditText editCoin;

    @BindView(R.id.tvNum)
    TextView tvNum;

    @BindView(R.id.line_40)
    View line_40;

    @BindView(R.id.llTip)
    LinearLayout llTip;

    @BindView(R.id.rlWalletreflect)
    RelativeLayout rlWalletreflect;

    @BindView(R.id.tvWalletreflect)
    TextView tvWalletreflect;

    @BindView(R.id.addressClear)
    ImageView addressClear;

    @BindView(R.id.tvType)
    TextView tvType;

    /**
     * True only when the text is non-empty, limits have loaded and WalletHelper.isInRange accepted
     * the value; it decides whether saving is enabled.
     */
    boolean click1;

    private WalletCoinInfosModel walletCoinInfosModel;

    /**
     * Stays null until the limit callback delivers info for this coin's token type; while it is
     * null, every edit disables saving.
     */
    private WalletWithdrawlimitInfo limitInfo;

    /**
     * Copied from limitInfo in the limit callback; both stay 0 before that.
     */
    private double min;
    private double maxAmount;

    /**
     * initData reads the model back with getSerializableExtra under the same key, so the two
     * strings must match.
     */
    public static void startWalletSetMoney(Context context, WalletCoinInfosModel walletCoinInfosModel) {
        Intent intent = new Intent(context, WalletSetMoney.class);
        intent.putExtra("walletCoinInfosModel", walletCoinInfosModel);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_walletsetmoney;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        //注册广播
        EventBusHelper.register(this);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.walletSetMoney);
        ivLeft.setOnClickListener(this);
        addressClear.setOnClickListener(this);
        setDampingEffect(smartRefreshLayout);
        //设置输入框类型
        editCoin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//数字小数点

        editCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the trimmed text in editCoinStr, so the save click posts the same value
                // that was validated here.
                editCoinStr = editable.toString().trim();
                if (TextUtils.isEmpty(editCoinStr)) {
                    if (addressClear != null && addressClear.getVisibility() == View.VISIBLE) {
                        addressClear.setVisibility(View.GONE);
                    }
                } else {
                    if (addressClear != null && addressClear.getVisibility() == View.GONE) {
                        addressClear.setVisibility(View.VISIBLE);
                    }
                }

                // With empty text or no limits yet, the tip and its divider line are hidden and
                // saving is disabled.
                if (TextUtils.isEmpty(editCoinStr) || limitInfo == null) {
                    llTip.setVisibility(View.GONE);
                    line_40.setVisibility(View.GONE);
                    click1 = false;
                } else {
                    // When isInRange returns false, the tip and divider line appear and saving is
                    // disabled; when it returns true, both are hidden and saving is enabled.
                    boolean block = WalletHelper.getInstance().isInRange(min, maxAmount, Double.valueOf(editCoinStr));
                    if (!block) {
                        llTip.setVisibility(View.VISIBLE);
                        line_40.setVisibility(View.VISIBLE);
                        click1 = false;
                    } else {
                        llTip.setVisibility(View.GONE);
                        line_40.setVisibility(View.GONE);
                        click1 = true;
                    }
                }

                // Runs on every edit, so the button always reflects the latest text.
                if (click1) {
                    setRlWalletreflect(true);
                } else {
                    setRlWalletreflect(false);
                }
            }
        });
    }

    private String editCoinStr;

    /**
     * Requests the withdraw limits for tokenType through WalletHelper, tagging the request with
     * ACT_NAME and passing isRefreshData through.
     */
    private void getWalletWithdrawLimitInfo(final String tokenType, boolean isRefreshData) {
        WalletHelper.getInstance().getWalletWithdrawLimitInfo(this, ACT_NAME, tokenType, "QRCODE_PAY", 1, isRefreshData, new WalletWithdrawlimitInfoCallBack() {
            @Override
            public void callBack(WalletWithdrawlimitInfo limitInfo) {
                if (limitInfo == null) {
                    return;
                }

                // Drops a result whose token type differs from the one requested, so limits for
                // another coin never replace this one's.
                if (!tokenType.equals(limitInfo.getTokenType())) {
                    return;
                }

                WalletSetMoney.this.limitInfo = limitInfo;
                if (WalletSetMoney.this.limitInfo != null) {
                    min = WalletSetMoney.this.limitInfo.getMinAmount();
                    maxAmount = WalletSetMoney.this.limitInfo.getMaxAmount();
                    //设置小数点
                    editCoin.setFilters(new InputFilter[]{new InputFilterMinMax(WalletSetMoney.this, min, maxAmount, WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType()))});
                    // Shows the range as the two bounds joined by a hyphen, each formatted by
                    // WalletHelper.getStrDouble.
                    tvNum.setText(WalletHelper.getInstance().getStrDouble(min) + "-" + WalletHelper.getInstance().getStrDouble(maxAmount));
                }
            }
        });
    }

    /**
     * Switches the save button between enabled (click listener, blue background, white text) and
     * disabled (no listener, grey background, dark text). Removing the listener is what actually
     * blocks a save click; initView never attaches it.
     */
    private void setRlWalletreflect(boolean f) {
        if (f) {
            rlWalletreflect.setOnClickListener(this);
            rlWalletreflect.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_007ce6));
            tvWalletreflect.setTextColor(ContextCompat.getColor(this, R.color.white_));
        } else {
            rlWalletreflect.setOnClickListener(null);
            rlWalletreflect.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_gray));
            tvWalletreflect.setTextColor(ContextCompat.getColor(this, R.color.tint_333333));
        }
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            walletCoinInfosModel = (WalletCoinInfosModel) getIntent().getSerializableExtra("walletCoinInfosModel");
            // If the model is missing, a dialog is shown and the limit request is skipped, so
            // limitInfo stays null and saving remains disabled for every edit.
            if (walletCoinInfosModel == null) {
                WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.transfeAccounts_tip13), true);
                return;
            } else {
                tvType.setText(walletCoinInfosModel.getAliasName());
                // Passes true as isRefreshData for the first request from this screen.
                getWalletWithdrawLimitInfo(walletCoinInfosModel.getTokenType(), true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                //点击返回
                dismissKeyboard(this);
                Utils.finish(this);
                break;
            case R.id.addressClear:
                // Clearing the text fires afterTextChanged, which hides the clear icon and
                // disables saving.
                editCoin.setText("");
                break;
            case R.id.rlWalletreflect:
                //点击保存
                dismissKeyboard(this);
                // Posts editCoinStr, the last trimmed text seen by the watcher. This branch runs
                // only while setRlWalletreflect(true) has attached the listener.
                WalletSetMoneyEvent event = new WalletSetMoneyEvent(editCoinStr);
                EventBus.getDefault().post(event);
                Utils.finish(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        WalletHelper.getInstance().dismissDialog();
        // Hides the keyboard tied to editCoin as the activity is torn down.
        hiddenKeyboard(editCoin);
        EventBusHelper.unregister(this);
    }
}
