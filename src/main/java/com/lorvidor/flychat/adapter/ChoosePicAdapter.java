/*
 * Binds image thumbnails in a media picker grid, with a check box per image. Checked state is not
 * stored on the item but looked up by file path in the list held by ChooseActivity.instance, so
 * selection survives row recycling and stays in step with the activity. Taps on the image and on
 * the check box go to OnItemClickListener with the position read at tap time.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.activity.ChooseActivity;
import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.italk.R;

import java.util.List;

public class ChoosePicAdapter extends BaseQuickAdapter<MediaFile, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    Context context;

    /**
     * Must be set before any tap, since both click handlers call it without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    public ChoosePicAdapter(Context context, int layoutResId, List<MediaFile> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaFile item){
        //获取条目的view
        ImageView ivImage = helper.getView(R.id.iv_image);
        CheckBox cbItem = helper.getView(R.id.cb_item);
        RelativeLayout rlItem = helper.getView(R.id.rl);
        String key = item.getPath();
        // ChooseActivity.instance must exist while rows bind; both branches set the state so a
        // recycled cell never keeps the previous image's check.
        if (ChooseActivity.instance.getCheckList().contains(key)) {
            cbItem.setChecked(true);
        } else{
            cbItem.setChecked(false);
        }
        MyGlideUtil.setLocalImageByGlideCircle(context, item.getPath(), ivImage);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onMediaClick(v, helper.getLayoutPosition());
            }
        });
        // The tag holds the bind-time position, while the handlers read the current one when
        // tapped.
        cbItem.setTag(helper.getLayoutPosition());
        cbItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onMediaCheck(v, helper.getLayoutPosition());
            }
        });
    }

    //定义一个回调接口
    public interface OnItemClickListener{
        //条目点击
        void onMediaClick(View view, int position);
        //选中框点击
        void onMediaCheck(View view, int position);
    }
}
