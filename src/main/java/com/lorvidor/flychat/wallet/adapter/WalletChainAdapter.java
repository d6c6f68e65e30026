/*
 * Binds chain rows for a BaseQuickAdapter list: alias name, icon from the model's URL, and a
 * background, line and divider picked from the model's backType. Taps on the ll container are
 * routed to the adapter's item-child click listener.
 */
package com.lorvidor.flychat.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletChainModel;
import com.lorvidor.italk.R;

public class WalletChainAdapter extends BaseQuickAdapter<WalletChainModel, BaseViewHolder> {
    Context context;


    public WalletChainAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, WalletChainModel walletChainModel) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivHeart = helper.getView(R.id.iv_heart);
        RelativeLayout ll = helper.getView(R.id.ll);
        View line = helper.getView(R.id.line);
        View viewDivider = helper.getView(R.id.view);

        // Registers R.id.ll with BaseQuickAdapter, so a tap on it reaches the item-child click
        // listener along with this row's position.
        helper.addOnClickListener(R.id.ll);


        tvName.setText(walletChainModel.getAliasName());
        MyGlideUtil.setfilletImage(context, walletChainModel.getIconUrl(), ivHeart);
        // TOP shows both line and divider, CON only the line, BOTTOM neither, ITEM only the
        // divider; a backType matching none of the four sets nothing, so a recycled row keeps its
        // previous background and visibility.
        if (walletChainModel.getBackType() == WalletHelper.TOP_TYPE) {
            ll.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_top));
            line.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
        } else if (walletChainModel.getBackType() == WalletHelper.CON_TYPE) {
            ll.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_centre));
            line.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
        } else if (walletChainModel.getBackType() == WalletHelper.BOTTOM_TYPE) {
            ll.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom));
            line.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        } else if (walletChainModel.getBackType() == WalletHelper.ITEM_TYPE) {
            ll.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item));
            line.setVisibility(View.GONE);
            viewDivider.setVisibility(View.VISIBLE);
        }
    }
}
