/*
 * Binds keypad cells, each with a number and a line of letters. A cell with both strings empty
 * stays hidden but keeps its space, and the letter line is dropped only for the "0" key when it
 * has no letters.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.PasswordLockSetModel;
import com.lorvidor.italk.R;

import java.util.List;

public class PasswordLockSetAdapter extends BaseQuickAdapter<PasswordLockSetModel, BaseViewHolder> {
    Context context;

    public PasswordLockSetAdapter(int layoutResId, List<PasswordLockSetModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PasswordLockSetModel item) {
        LinearLayout llBg = helper.getView(R.id.llBg);
        TextView tvNum = helper.getView(R.id.tvNum);
        TextView tvChar = helper.getView(R.id.tvChar);
        tvNum.setText(item.getNumStr());
        tvChar.setText(item.getChatStr());
        // INVISIBLE rather than GONE keeps the blank cell's slot, so the other keys stay in their
        // grid positions.
        if (item.getNumStr().isEmpty() && item.getChatStr().isEmpty()) {
            llBg.setVisibility(View.INVISIBLE);
        } else {
            llBg.setVisibility(View.VISIBLE);
            // With no letters, only "0" removes the letter line (GONE); other keys keep an empty
            // but visible line, so their number stays at the same height.
            if (item.getChatStr().isEmpty()) {
                if (item.getNumStr().equals("0")){
                    tvChar.setVisibility(View.GONE);
                }else {
                    tvChar.setVisibility(View.VISIBLE);
                }

            }else {
                tvChar.setVisibility(View.VISIBLE);
            }
        }

    }
}
