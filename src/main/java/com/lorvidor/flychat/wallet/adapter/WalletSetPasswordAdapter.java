/*
 * Binds the keys of a password entry pad, each built from a PasswordLockSetModel holding a digit
 * string and a letter string. A key with both strings empty becomes an INVISIBLE placeholder. A
 * key whose digit string is "del" shows only the delete icon on no background. Every other key
 * shows its digit and letters on the selector_item background.
 */
package com.lorvidor.flychat.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.PasswordLockSetModel;
import com.lorvidor.italk.R;

import java.util.List;

public class WalletSetPasswordAdapter extends BaseQuickAdapter<PasswordLockSetModel, BaseViewHolder> {
    Context context;

    public WalletSetPasswordAdapter(int layoutResId, @Nullable List<PasswordLockSetModel> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PasswordLockSetModel passwordLockSetModel) {

        LinearLayout llBg = ((LinearLayout) baseViewHolder.getView(R.id.llBg));

        TextView tvNum = ((TextView) baseViewHolder.getView(R.id.tvNum));
        TextView tvChar = ((TextView) baseViewHolder.getView(R.id.tvChar));
        ImageView del = ((ImageView) baseViewHolder.getView(R.id.del));

        // Both strings are dereferenced below with isEmpty and must not be null; an empty string
        // marks a missing part.
        tvNum.setText(passwordLockSetModel.getNumStr());
        tvChar.setText(passwordLockSetModel.getChatStr());
        // Letter spacing is in ems, so 0.5f adds half a character width between the letters.
        tvChar.setLetterSpacing(0.5f);
        if (passwordLockSetModel.getNumStr().isEmpty() && passwordLockSetModel.getChatStr().isEmpty()) {
            // INVISIBLE rather than GONE keeps the empty cell's space, so the keys around it stay
            // in place.
            llBg.setVisibility(View.INVISIBLE);
        } else {
            llBg.setVisibility(View.VISIBLE);

            if (passwordLockSetModel.getChatStr().isEmpty()) {
                tvChar.setVisibility(View.INVISIBLE);
            } else {
                tvChar.setVisibility(View.VISIBLE);
            }
            if ("del".equals(passwordLockSetModel.getNumStr())) {
                tvChar.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
                del.setVisibility(View.VISIBLE);
                // The delete key has no background drawable, so only its icon is drawn.
                llBg.setBackground(null);
            } else {
                tvChar.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                del.setVisibility(View.GONE);
                llBg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item));

            }

        }

    }
}
