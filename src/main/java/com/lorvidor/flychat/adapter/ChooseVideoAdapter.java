/*
 * Binds video thumbnails in a media picker grid the same way the image picker does, but with a
 * play overlay on each cell. Selection is looked up by file path in ChooseActivity.instance's
 * check list, so it survives recycling, and taps on the thumbnail or check box go to
 * OnItemClickListener with the position read at tap time.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.activity.ChooseActivity;
import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.italk.R;

import java.util.List;

public class ChooseVideoAdapter extends BaseQuickAdapter<MediaFile, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    Context context;

    /**
     * Must be set before any tap, since both click handlers call it without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    public ChooseVideoAdapter(Context context, int layoutResId, List<MediaFile> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaFile item){
        //获取条目的view
        CheckBox cbItem = helper.getView(R.id.cb_item);
        ImageView ivImage = helper.getView(R.id.iv_image);
        ImageView iv_paly = helper.getView(R.id.iv_paly);
        // Every cell here is a video, so the overlay is always shown.
        iv_paly.setVisibility(View.VISIBLE);

        String key = item.getPath();
        // ChooseActivity.instance must exist while rows bind; setting both states keeps a recycled
        // cell from showing the previous video's check.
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
        // The tag holds the bind-time position, while the click handler below reads the current
        // one.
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
