/*
 * Binds mnemonic word tiles in a BaseQuickAdapter list; each tile shows the model's number and
 * word. showNum decides whether the number appears. changed turns on selection styling, where a
 * selected word becomes a dashed empty slot with both texts INVISIBLE, so the tile keeps its size.
 * Both flags are read only in convert, so set them before items are bound or refresh the list
 * afterwards.
 */
package com.lorvidor.flychat.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.wallet.model.WalletMnemonicWordsModel;
import com.lorvidor.italk.R;

public class WalletMnemonicWordsAdapter extends BaseQuickAdapter<WalletMnemonicWordsModel, BaseViewHolder> {
    private boolean changed = true;
    private boolean showNum = true;
    Context context;

    public WalletMnemonicWordsAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    protected void convert(BaseViewHolder holder, WalletMnemonicWordsModel walletMnemonicWordsModel) {
        TextView tvNum = ((TextView)holder.getView(R.id.tvNum));
        tvNum.setText(walletMnemonicWordsModel.getNum());
        TextView tvWord = ((TextView)holder.getView(R.id.tvWord));
        tvWord.setText(walletMnemonicWordsModel.getWord());

        if (!showNum) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
        }

        LinearLayout llItem = ((LinearLayout)holder.getView(R.id.ll));
        // With changed false, selection is ignored and every tile gets the plain word background
        // with its word showing.
        if (changed) {
            if (walletMnemonicWordsModel.isSelected()) {
                llItem.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_wallet_dashed_word));
                // INVISIBLE rather than GONE keeps the tile's size, so the grid does not reflow
                // when a word is picked.
                tvNum.setVisibility(View.INVISIBLE);
                tvWord.setVisibility(View.INVISIBLE);
            } else {
                llItem.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_wallet_word));
                tvNum.setVisibility(showNum ? View.VISIBLE : View.GONE);
                tvWord.setVisibility(View.VISIBLE);
            }
        } else {
            llItem.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_wallet_word));
            tvNum.setVisibility(showNum ? View.VISIBLE : View.GONE);
            tvWord.setVisibility(View.VISIBLE);
        }

    }


}
