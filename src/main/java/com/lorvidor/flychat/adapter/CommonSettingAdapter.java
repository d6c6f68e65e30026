/*
 * Binds each CommonSettingModel row of a settings list through BaseQuickAdapter: its title,
 * optional right-hand text, and a background drawable and divider chosen from the model's back
 * type. The context given to the constructor is used to load those background drawables.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.CommonSettingModel;
import com.lorvidor.italk.R;

public class CommonSettingAdapter extends BaseQuickAdapter<CommonSettingModel, BaseViewHolder> {

    /**
     * Kept from the constructor so convert can resolve the row background drawables.
     */
    private Context context;

    public CommonSettingAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonSettingModel model) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvRight = holder.getView(R.id.tv_right);
        RelativeLayout rtBg = holder.getView(R.id.rt_bg);
        View line = holder.getView(R.id.line);
        tvTitle.setText(model.getTitle());

        // Clearing the text to "" matters because row views are recycled; a row with no right name
        // would otherwise keep the previous row's text.
        if (TextUtils.isEmpty(model.getRightName())) {
            tvRight.setText("");
        } else {
            tvRight.setText(model.getRightName());
        }
        // Only the TOP and BOTTOM back types choose a background here; other back types set none.
        if (model.getBackType() == CommonSettingModel.TOP) {
            rtBg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_top));
        } else if (model.getBackType() == CommonSettingModel.BOTTOM) {
            rtBg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom));
        }
        // A BOTTOM row hides its divider line; every other back type shows it.
        if (model.getBackType() == CommonSettingModel.BOTTOM) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
