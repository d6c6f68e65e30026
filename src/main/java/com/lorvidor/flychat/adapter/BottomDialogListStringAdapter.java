/*
 * Shows a list of strings in a bottom dialog. The entry equal to str is drawn in tint_007ce6 and
 * the others in tint_333333. The entry equal to strline hides its divider. Both values must be set
 * before the rows bind, because equals is called on them.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BottomDialogListStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String str;
    private String strline;
    public void setStr(String str) {
        this.str = str;
    }

    public void setStrline(String strline) {
        this.strline = strline;
    }

    Context context;

    public BottomDialogListStringAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The divider id comes from the imported cn.jzvd R class, while the text id comes from the
        // app's R.
        View line = helper.getView(R.id.line1);
        TextView num = helper.getView(com.lorvidor.italk.R.id.tvNum);

        num.setText(item);

        if (strline.equals(item)) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        if (str.equals(item)) {
            num.setTextColor(ContextCompat.getColor(context, com.lorvidor.italk.R.color.tint_007ce6));
        } else {
            num.setTextColor(ContextCompat.getColor(context, com.lorvidor.italk.R.color.tint_333333));
        }

    }
}
