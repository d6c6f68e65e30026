/*
 * Binds one bill-history row per WalletTradeModel through BaseQuickAdapter's convert: status text
 * and color, formatted time, trade-type name and an amount text, all from WalletHelper. SWAP
 * trades color the amount by comparing their target token with the wallet token set through
 * setTokenType; other trades use WalletHelper.tradeAdd on the destination address. The row whose
 * id equals lastId hides its divider line.
 */
package com.lorvidor.flychat.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletTradeModel;
import com.lorvidor.italk.R;

public class WalletBillListAdapter extends BaseQuickAdapter<WalletTradeModel, BaseViewHolder> {
    Context context;
    /**
     * Id of the row drawn without a divider; it defaults to 0, which matches no row unless a trade
     * has id 0.
     */
    long lastId;

    /**
     * Null until setTokenType runs; SWAP rows call tokenType.equals, so it must be set before any
     * such row binds.
     */
    private String tokenType;

    public WalletBillListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        tokenType = tokenType;
        this.context = context;
    }


    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }


    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletTradeModel walletTradeModel) {
        TextView tvTradeType = helper.getView(R.id.tvTradeType);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvAmount = helper.getView(R.id.tvAmount);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        // Text and color both come from the same status value, so they always describe the same
        // state.
        tvStatus.setText(WalletHelper.getInstance().getStrBillStatus(context, walletTradeModel.getStatus()));
        tvStatus.setTextColor(WalletHelper.getInstance().getStrBillStatusColor(context, walletTradeModel.getStatus()));
        View line = helper.getView(R.id.line);
        //时间
        tvDate.setText(DateUtils.changgeTime(walletTradeModel.getAddtime() * 1000L));
        //类型
        tvTradeType.setText(WalletHelper.getInstance().getTradeTypesName(context, walletTradeModel.getTradeType()));
        //价钱
        if (walletTradeModel.getTradeType().equals("SWAP")) {
            //如果是swap
            tvAmount.setText(WalletHelper.getInstance().getTradeSwapAmount(tokenType, walletTradeModel.getTokenType(), walletTradeModel.getToTokenType(), walletTradeModel.getAmount()));
            // Green when this wallet's token is the swap's target token, e.g. tokenType "X" and
            // toTokenType "X"; tint_333333 otherwise.
            tvAmount.setTextColor(tokenType.equals(walletTradeModel.getToTokenType()) ? ContextCompat.getColor(context, R.color.greeny) : ContextCompat.getColor(context, R.color.tint_333333));
        } else {
            tvAmount.setText(WalletHelper.getInstance().getTradeAmount(walletTradeModel.getToAddress(), walletTradeModel.getAmount(), walletTradeModel.getTokenType(), walletTradeModel.getFee(), walletTradeModel.getTradeType()));
            tvAmount.setTextColor(WalletHelper.getInstance().tradeAdd(walletTradeModel.getToAddress()) ? ContextCompat.getColor(context, R.color.greeny) : ContextCompat.getColor(context, R.color.tint_333333));

        }

        // Compared on every bind, so rows already on screen follow a new setLastId only after they
        // are rebound.
        if (walletTradeModel.getId() == lastId) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

    }
}
