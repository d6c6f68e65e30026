/*
 * Binds price rows through BaseQuickAdapter and styles each row's rise indicator: a green
 * background with "+" when the model reports a rise, a red one with "-" otherwise. setData keeps
 * the given list in the data field and passes it to setNewData, which replaces the rows the
 * adapter shows.
 */
package com.lorvidor.flychat.wallet.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.wallet.model.WalletPriceModel;
import com.lorvidor.italk.R;

import java.util.List;

public class WalletPriceAdapter extends BaseQuickAdapter<WalletPriceModel, BaseViewHolder> {
    private Context context;

    public WalletPriceAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * The list last given to setData, which hands it to the adapter as the rows it shows. getData
     * returns the adapter's rows.
     */
    List<WalletPriceModel> data;

    @NonNull
    @Override
    public List<WalletPriceModel> getData() {
        return mData;
    }

    public void setData(List<WalletPriceModel> data) {
        this.data = data;
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WalletPriceModel walletPriceModel) {
        // Only the rise indicator is set in this bind; every other view in the row keeps what the
        // layout gives it.
        LinearLayout llRise = ((LinearLayout) holder.getView(R.id.llRise));
        TextView tvRise = ((TextView) holder.getView(R.id.tvRise));
        if (walletPriceModel.isRise()) {
            llRise.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_green));
            tvRise.setText("+");
        } else {
            llRise.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_red));
            tvRise.setText("-");
        }
    }
}
