/*
 * Binds wallet coin rows: rounded icon, alias name, an optional chain name line and a check mark
 * for the chosen coin.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.italk.R;

import java.util.List;

public class CoinListAdapter extends BaseQuickAdapter<WalletCoinInfosModel, BaseViewHolder>{
    Context context;
    public CoinListAdapter(Context context,int layoutResId, List<WalletCoinInfosModel> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletCoinInfosModel data) {
        ImageView ivHerat=helper.getView(R.id.ivHerat);
        ImageView ivChoose=helper.getView(R.id.ivChoose);
        TextView tvName=helper.getView(R.id.tvName);
        TextView tvchainName=helper.getView(R.id.tvchainName);
        // The chain name line is hidden when the name is null or empty, so such rows collapse to
        // the alias alone.
        if(!TextUtils.isEmpty(data.getChainName())){
            tvchainName.setVisibility(View.VISIBLE);
            tvchainName.setText(data.getChainName());
        }else{
            tvchainName.setVisibility(View.GONE);
        }
        tvName.setText(data.getAliasName());
        MyGlideUtil.setfilletImage(context,data.getIconUrl(),ivHerat);
        // Visibility is set in both branches so a recycled row never keeps another coin's check
        // mark; the choice itself lives on the model.
        if(data.isChoose()){
            ivChoose.setVisibility(View.VISIBLE);
        }else{
            ivChoose.setVisibility(View.GONE);
        }
    }
}
