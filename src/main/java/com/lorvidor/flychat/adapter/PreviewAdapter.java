/*
 * Binds thumbnails for a media picker preview strip. Each cell loads the edited image when one
 * exists, or the original path otherwise. The overlay background marks the selected item, and a
 * play icon marks videos.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.PreviewData;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.italk.R;

import java.util.List;

public class PreviewAdapter extends BaseQuickAdapter<PreviewData, BaseViewHolder> {
    private Context context;

        /**
         * Returns the list last passed to setData, not the rows the base adapter binds; it is null
         * until set.
         */
        public List<PreviewData> getData() {
        return data;
    }

    public void setData(List<PreviewData> data) {
        this.data = data;
    }

    List<PreviewData> data;
        public PreviewAdapter(Context context, int layoutResId) {
            super(layoutResId);
            this.context = context;

        }


        @Override
        protected void convert(BaseViewHolder helper, final PreviewData item) {
            ImageView ivBlurring = helper.getView(R.id.ivBlurring);
            ImageView img = helper.getView(R.id.img);//视频预览
            ImageView ivPlayer = helper.getView(R.id.iv_player);//播放图片


            // An empty edit path falls back to the original, so an edited item shows its edited
            // version.
            MyGlideUtil.setLocalImageByGlideCircle(context,TextUtils.isEmpty(item.getEditPath())?item.getPath():item.getEditPath(),img,false);//视频封面

            // Both branches set a background, so a recycled cell never keeps the previous item's
            // selection look.
            if (item.isSelect()){
                ivBlurring.setBackground(ContextCompat.getDrawable(context,R.drawable.preview_bg));
            }else{
                ivBlurring.setBackground(ContextCompat.getDrawable(context,R.drawable.call_microphone_off_translucent_bg));
            }
            // The play icon is set explicitly both ways, so recycled image cells do not show a
            // stale icon.
            if (item.isVideo()){
                ivPlayer.setVisibility(View.VISIBLE);
            }else{
                ivPlayer.setVisibility(View.GONE);
            }


        }


}
