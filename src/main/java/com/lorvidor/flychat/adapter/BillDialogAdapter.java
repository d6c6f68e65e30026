/*
 * Binds each WalletBillDialogModel to a row through BaseQuickAdapter's convert callback. The name
 * goes in the main label and the chain name in a second label that is hidden when empty. The
 * selected flag switches the background and both text colours.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.wallet.model.WalletBillDialogModel;
import com.lorvidor.italk.R;

import java.util.List;

public class BillDialogAdapter extends BaseQuickAdapter<WalletBillDialogModel, BaseViewHolder> {
    Context context;
    public BillDialogAdapter(int layoutResId, @Nullable List<WalletBillDialogModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }
    /**
     * Every branch sets visibility, background and colours explicitly, so a recycled row never
     * keeps the look of the model it showed before.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, WalletBillDialogModel model) {
        LinearLayout llBg = helper.getView(R.id.llBg);
        TextView tvNum = helper.getView(R.id.tvNum);
        TextView tvNum2 = helper.getView(R.id.tvNum2);
        // A null or empty chain name hides the second label entirely and leaves its old text
        // unchanged.
        if (TextUtils.isEmpty(model.getChainName())){
            tvNum2.setVisibility(View.GONE);
        }
        else {
            tvNum2.setVisibility(View.VISIBLE);
            tvNum2.setText(model.getChainName());
        }
        tvNum.setText(model.getName());
        // A selected row gets the filled background with white text on both labels. Otherwise it
        // gets a gray background with two shades of gray text.
        if (model.isSelected()) {
            llBg.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_007ce6));
            tvNum.setTextColor(ContextCompat.getColor(context, R.color.white_));
            tvNum2.setTextColor(ContextCompat.getColor(context, R.color.white_));
        } else {
            llBg.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_gray));
            tvNum.setTextColor(ContextCompat.getColor(context, R.color.tint_333333));
            tvNum2.setTextColor(ContextCompat.getColor(context, R.color.tint_999999));
        }
    }
}
