/*
 * Shows the details of one wallet trade passed in through the launching Intent.
 * startWalletBillInfoActivity puts the trade model into the Intent. initData reads it back, picks
 * either the two-sided swap layout or the single balance line, then fills each detail row and
 * hides any row whose value is empty or zero. initView wires the back button and the two copyable
 * rows to onClick, which copies the row's displayed text and shows a tip that hidellTip removes
 * after a delay. initView registers with HttpCallCancelHelper and EventBusHelper under ACT_NAME,
 * and onDestroy undoes both.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.model.CommonSettingModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletTradeModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet bill details
 */
public class WalletBillInfo extends BaseActivity {

    /**
     * Page key passed to both markPageAlive in initView and markPageDestroy in onDestroy; the two
     * calls only pair up while they use this same value.
     */
    public static final String ACT_NAME = "WalletBillInfo";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.tvBalance)
    TextView tvBalance;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.llTip)
    LinearLayout llTip;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.rlId)
    RelativeLayout rlId;
    private List<CommonSettingModel> settingModels = new ArrayList<>();

    @BindView(R.id.rlTv1)
    RelativeLayout rlTv1;
    @BindView(R.id.rlTv2)
    RelativeLayout rlTv2;
    @BindView(R.id.rlTv3)
    RelativeLayout rlTv3;
    @BindView(R.id.rlTv6)
    RelativeLayout rlTv6;

    @BindView(R.id.llSwap)
    LinearLayout llSwap;
    @BindView(R.id.llPay)
    LinearLayout llPay;
    @BindView(R.id.ivPayCoin)
    ImageView ivPayCoin;
    @BindView(R.id.tvPayNum)
    TextView tvPayNum;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.llGet)
    LinearLayout llGet;
    @BindView(R.id.ivGetCoin)
    ImageView ivGetCoin;
    @BindView(R.id.tvGetNum)
    TextView tvGetNum;
    @BindView(R.id.tvGetType)
    TextView tvGetType;
    @BindView(R.id.tvPayChainName)
    TextView tvPayChainName;
    @BindView(R.id.tvGetChainName)
    TextView tvGetChainName;

    /**
     * Launches the details page for one trade; initData reads the model back with
     * getSerializableExtra under the same "tradeModel" key, so the two key strings must stay
     * identical.
     */
    public static void startWalletBillInfoActivity(Context from, WalletTradeModel tradeModel) {
        Intent starter = new Intent(from, WalletBillInfo.class);
        starter.putExtra("tradeModel", tradeModel);
        from.startActivity(starter);
    }

    @Override
    protected void initView() {
        // Each registration here has a matching call in onDestroy, so adding one here means adding
        // its counterpart there.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.Billlistinfo);

        //button listener
        ivLeft.setOnClickListener(this);
        // Both rows route to onClick, where a tap passes the row's displayed text to
        // StringUtils.copyStr and shows the tip bar.
        rlAddress.setOnClickListener(this);
        rlId.setOnClickListener(this);
        setDampingEffect(smartRefreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    /**
     * Trade being shown; stays null when the Intent carries no model, in which case initData stops
     * after the dialog.
     */
    private WalletTradeModel tradeModel;

    @Override
    protected int setContentView() {
        return R.layout.activity_walletbillinfo;
    }

    @Override
    protected void initData() {
        // With no Intent, nothing is filled in and every row keeps its layout default.
        if (getIntent() == null) return;
        tradeModel = (WalletTradeModel) getIntent().getSerializableExtra("tradeModel");

        if (tradeModel == null) {
            // Without a model, only the dialog is shown and the rows are left as inflated.
            WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.transfeAccounts_tip13), true);
            return;
        }
        // A "SWAP" trade shows a pay side and a get side, each with amount, coin alias, icon and
        // optional chain name, instead of the single balance line; every other type uses
        // tvBalance.
        if (tradeModel.getTradeType().equals("SWAP")) {
            llSwap.setVisibility(View.VISIBLE);
            tvBalance.setVisibility(View.GONE);
            String amount = WalletHelper.getInstance().getTradeAmount(tradeModel.getAmount(), tradeModel.getTokenType());
            tvPayNum.setText(amount);
            tvPayType.setText(WalletHelper.getInstance().getCoinAliasName(tradeModel.getTokenType()));

            String toAmount = WalletHelper.getInstance().getTradeAmount(tradeModel.getToAmount(), tradeModel.getToTokenType());
            tvGetNum.setText(toAmount);
            tvGetType.setText(WalletHelper.getInstance().getCoinAliasName(tradeModel.getToTokenType()));

            String iconUrl = WalletHelper.getInstance().getIconUrlByTokenType(tradeModel.getTokenType());
            String iconUrlTo = WalletHelper.getInstance().getIconUrlByTokenType(tradeModel.getToTokenType());
            MyGlideUtil.setfilletImage(this, iconUrl, ivPayCoin);
            MyGlideUtil.setfilletImage(this, iconUrlTo, ivGetCoin);

            String chainName = WalletHelper.getInstance().getChainNameByTokenType(tradeModel.getTokenType());
            // The chain label appears only when getChainNameByTokenType returns a non-empty name,
            // so coins without one take no space.
            if (TextUtils.isEmpty(chainName)) {
                tvPayChainName.setVisibility(View.GONE);
            } else {
                tvPayChainName.setVisibility(View.VISIBLE);
                tvPayChainName.setText(chainName);
            }
            chainName = WalletHelper.getInstance().getChainNameByTokenType(tradeModel.getToTokenType());
            if (TextUtils.isEmpty(chainName)) {
                tvGetChainName.setVisibility(View.GONE);
            } else {
                tvGetChainName.setVisibility(View.VISIBLE);
                tvGetChainName.setText(chainName);
            }
            // Posting defers the width check until after layout, because getWidth() is 0 before
            // the views are measured. If llPay is 300 px, the amount 200 px, the coin name 60 px
            // and dip2px gives 110 px for the 55 margin, then 370 exceeds 300 and the amount gets
            // weight 1 so it shrinks into the space left.
            llPay.post(new Runnable() {
                public void run() {
                    // let the amount take the remaining width when the row is too narrow
                    if (llPay.getWidth() < tvPayNum.getWidth() + tvPayType.getWidth() + DensityUtil.dip2px(WalletBillInfo.this, 55.0F)) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        tvPayNum.setLayoutParams(params);
                    }
                }
            });
            // Same fit check as the pay row, applied to the received amount.
            llGet.post(new Runnable() {
                public void run() {
                    if (llGet.getWidth() < tvGetNum.getWidth() + tvGetType.getWidth() + DensityUtil.dip2px(WalletBillInfo.this, 55.0F)) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        tvGetNum.setLayoutParams(params);
                    }
                }
            });
        } else {
            // The balance text is built from destination address, amount, token, fee and trade
            // type together; it turns greeny when tradeAdd accepts the destination address and
            // tint_333333 otherwise.
            tvBalance.setText(WalletHelper.getInstance().getTradeAmount(tradeModel.getToAddress(), tradeModel.getAmount(), tradeModel.getTokenType(), tradeModel.getFee(), tradeModel.getTradeType()));

            tvBalance.setTextColor(ContextCompat.getColor(
                    this, WalletHelper.getInstance().tradeAdd(tradeModel.getToAddress()) ? R.color.greeny : R.color.tint_333333));
        }

        //Trade type
        String tradeType = WalletHelper.getInstance().getTradeTypesName(this, tradeModel.getTradeType());
        // A trade type with no display name hides its row rather than showing a blank.
        if (!TextUtils.isEmpty(tradeType)) {
            tv1.setText(tradeType);
            rlTv1.setVisibility(View.VISIBLE);
        } else {
            rlTv1.setVisibility(View.GONE);
        }
        //Time
        if (tradeModel.getAddtime() != 0) {
            // addtime is scaled by 1000 as seconds to milliseconds, e.g. 1700000000 becomes
            // 1700000000000; the long literal keeps the product in long arithmetic even if addtime
            // is an int. A value of 0 hides the time row.
            String changgeTime = DateUtils.changgeTime(tradeModel.getAddtime() * 1000L);
            tv2.setText(changgeTime);
            rlTv2.setVisibility(View.VISIBLE);
        } else {
            rlTv2.setVisibility(View.GONE);
        }
        //Handling fee, shown only when not zero
        if (!WalletHelper.getInstance().isZero(tradeModel.getFee())) {
            // Fee text is the getDoubleToString result (called with 2), a space, then the alias of
            // the trade's own token type, the same alias the amount uses.
            String fee = WalletHelper.getInstance().getDoubleToString(tradeModel.getFee(), 2) + " " + WalletHelper.getInstance().getCoinAliasName(tradeModel.getTokenType());
            tv3.setText(fee);
            rlTv3.setVisibility(View.VISIBLE);
        } else {
            rlTv3.setVisibility(View.GONE);
        }
        //ID
        if (!TextUtils.isEmpty(tradeModel.getTradeId())) {
            tv4.setText(tradeModel.getTradeId());
            rlId.setVisibility(View.VISIBLE);
        } else {
            rlId.setVisibility(View.GONE);
        }
        // show the counterparty: the sender when the receiving address is our own
        String address = "";
        // Null addresses become empty strings so tradeAdd and isEmpty always get a String.
        // Example: toAddress "A" accepted by tradeAdd with fromAddress "B" shows "B"; if
        // fromAddress were empty the address row and its copy action would be hidden.
        String toAddress = TextUtils.isEmpty(tradeModel.getToAddress()) ? "" : tradeModel.getToAddress();
        String fromAddress = TextUtils.isEmpty(tradeModel.getFromAddress()) ? "" : tradeModel.getFromAddress();
        address = toAddress;
        if (WalletHelper.getInstance().tradeAdd(toAddress)) {
            address = fromAddress;
        }
        if (!TextUtils.isEmpty(address)) {
            tv5.setText(address);
            rlAddress.setVisibility(View.VISIBLE);
        } else {
            rlAddress.setVisibility(View.GONE);
        }
        //Status
        if (!TextUtils.isEmpty(tradeModel.getStatus())) {
            // Label and color are both looked up from the raw status string.
            tv6.setText(WalletHelper.getInstance().getStrBillStatus(this, tradeModel.getStatus()));
            tv6.setTextColor(WalletHelper.getInstance().getStrBillStatusColor(this, tradeModel.getStatus()));
            rlTv6.setVisibility(View.VISIBLE);
        } else {
            rlTv6.setVisibility(View.GONE);
        }

    }

    /**
     * True while a hide is pending; only hidellTip sets it and its delayed task clears it.
     */
    boolean start;

    private void hidellTip() {
        // Only the first tap schedules a hide: tap at 0 s and again at 3 s and the tip still goes
        // at 5 s, just 2 s after the second tap.
        if (start) return;
        start = true;
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                start = false;
                if (llTip.getVisibility() == View.VISIBLE) {
                    llTip.setVisibility(View.GONE);
                }
            }
        };
        handler.postDelayed(r, 5000);//5 seconds later

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // This Utils is the app's own com.lorvidor.flychat.utils class, not the
                // ButterKnife Utils used by the binding.
                Utils.finish(WalletBillInfo.this);
                break;
            case R.id.rlAddress:
                // Copies what tv5 displays, which is the counterparty address chosen in initData,
                // not always toAddress.
                StringUtils.copyStr(this, tv5.getText().toString());
                tvTip.setText(R.string.address_copy);
                llTip.setVisibility(View.VISIBLE);
                hidellTip();
                break;
            case R.id.rlId:
                StringUtils.copyStr(this, tv4.getText().toString());
                tvTip.setText(R.string.Billlistinfo_tip6);
                llTip.setVisibility(View.VISIBLE);
                hidellTip();
                break;
        }
    }
}
