/*
 * Binds thumbnails of stored media messages with a check box, for a screen that picks messages to
 * clear. The isVideo flag fixed at construction decides whether every cell shows the play overlay,
 * and check box taps are reported through BaseQuickAdapter's child click mechanism.
 */
package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.List;

public class ClearMsgFragmentAdapter extends BaseQuickAdapter<MediaMsgModel, BaseViewHolder> {

    Activity mContext;
    private boolean isVideo;
    public ClearMsgFragmentAdapter(Activity context,int layoutResId, List<MediaMsgModel> data,boolean isVideo) {
        super(layoutResId, data);
        this.mContext=context;
        this.isVideo=isVideo;
    }


    @Override
    protected void convert(BaseViewHolder helper, MediaMsgModel data) {
        ImageView iv_paly = helper.getView(R.id.iv_paly);
        // Both branches set the overlay so recycled cells always match the adapter's mode.
        if(isVideo){
            iv_paly.setVisibility(View.VISIBLE);
        }else{
            iv_paly.setVisibility(View.GONE);
        }
        CheckBox cb_item=helper.getView(R.id.cb_item);
        // Checked state is read from the model on each bind, so the selection lives on the data,
        // not the view.
        cb_item.setChecked(data.isCheck());
        helper.addOnClickListener(R.id.cb_item);
        ImageView imgPhoto=(ImageView) helper.getView(R.id.iv_image);
        // The thumbnail source falls back in order: the local file, then the local cover image,
        // then nothing.
        File file=new File(data.getLocalPath());
        if(file.exists()){
            MyGlideUtil.setLocalImageByGlideCircle(mContext, data.getLocalPath(), imgPhoto,1);
        }else{
            //本地不存在，使用封面图
            File file1=new File(data.getLocalThumbPath());
            if(file1.exists()){
                MyGlideUtil.setLocalImageByGlideCircle(mContext, data.getLocalThumbPath(), imgPhoto,1);
            }else{
                Glide.with(mContext).clear(imgPhoto);   // a load still running for the cell's last message
                // Clearing the drawable too leaves the recycled cell blank instead of showing the
                // previous message's image.
                imgPhoto.setImageDrawable(null);
            }
        }
    }
}
