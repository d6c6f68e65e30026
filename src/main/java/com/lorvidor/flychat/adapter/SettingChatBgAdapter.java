/*
 * Shows chat background choices, each either a gallery image loaded by path through MyGlideUtil or
 * a bundled drawable resource. The selected entry shows a check mark. Tile size is computed once
 * in the constructor from the screen width and applied to each row's rounded container on every
 * bind.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.SettingChatBgModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.view.RoundRelativeLayout;
import com.lorvidor.italk.R;

public class SettingChatBgAdapter extends BaseQuickAdapter<SettingChatBgModel, BaseViewHolder> {
    private Context context;
    /**
     * Tile width and height in pixels, fixed at construction, so a later change in screen width is
     * not reflected.
     */
    private  int w,h;

    public SettingChatBgAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.context=context;
        // Takes 80dp off the screen width and splits the rest into three columns; for example,
        // 1080px wide at 3x density gives (1080 - 240) / 3 = 280px.
        w = (DensityUtil.getScreenRelatedInformation(context).widthPixels - DensityUtil.dip2px(context, 80)) / 3;
        // Height is one and a half times the width in integer math, so a 280px tile is 420px tall.
        h = w * 3 / 2;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SettingChatBgModel item) {
        ImageView iv_bg = helper.getView(R.id.iv_bg);

        ImageView iv_select=helper.getView(R.id.iv_select);

        if (item.isGallery()){

            MyGlideUtil.setLocalImageByGlideCircle(context, item.getGalleryPath(), iv_bg, false);
        }else {
            iv_bg.setImageResource(item.getResId());
        }
        if (item.isCheck()){
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
        RoundRelativeLayout roundRl = helper.getView(R.id.roundRl);
        // The cast requires roundRl's parent in the item layout to be a LinearLayout, otherwise
        // binding throws ClassCastException.
        LinearLayout.LayoutParams  layoutParams= (LinearLayout.LayoutParams) roundRl.getLayoutParams();
        layoutParams.width=w;
        layoutParams.height=h;

        roundRl.setLayoutParams(layoutParams);





    }
}
