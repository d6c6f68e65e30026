/*
 * Shows built-in emoji in a grid, with seven square cells per row sized from the screen width.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.italk.R;

/**
 * 表情适配器
 */

public class ExpressionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private int width;

    public ExpressionAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        // The screen width in pixels is read once here, so the cell size is not recalculated if
        // the width changes later.
        width = DensityUtil.getScreenRelatedInformation(context).widthPixels;


    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_expression = helper.getView(R.id.iv_expression);
        // Each item is the name of a drawable resource in this app's package, found by name at
        // bind time.
        iv_expression.setImageResource(context.getResources().getIdentifier(item, "drawable", context.getPackageName()));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_expression.getLayoutParams();
        // 80dp of margin is removed before dividing by seven; for example, at 1080 px and density
        // 3 that is (1080 - 240) / 7 = 120 px for each side.
        layoutParams.width = (width - DensityUtil.dip2px(context, 80.0F)) / 7;
        layoutParams.height = (width - DensityUtil.dip2px(context, 80.0F)) / 7;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        iv_expression.setLayoutParams(layoutParams);

    }

}
