/*
 * Binds file messages in a clear-messages list: check box, file name, a size line and an icon.
 * Images and videos that have a local path get a loaded thumbnail, and videos also get a play
 * overlay; everything else gets a type icon picked from the file name. Check box taps go through
 * BaseQuickAdapter's child click mechanism.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.FileTypeUtils.FormatUtils;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.TextFormater;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.List;

public class ClearMsgFragmentFileAdapter extends BaseQuickAdapter<MediaMsgModel, BaseViewHolder> {
    Context mContext;
    List<MediaMsgModel> data;
    public void setData(List<MediaMsgModel> data){
        this.data=data;
    }

    public ClearMsgFragmentFileAdapter(Context context, int layoutResId, List<MediaMsgModel> data) {
        super(layoutResId, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaMsgModel data) {
        CheckBox cb_item=helper.getView(R.id.cb_item);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        ImageView iv_file_video_play=helper.getView(R.id.iv_file_video_play);
        TextView tv_file_name=helper.getView(R.id.tv_file_name);
        TextView tv_size = helper.getView(R.id.tv_size);
        // Checked state comes from the model on each bind so recycled rows show the right state.
        cb_item.setChecked(data.isCheck());
        helper.addOnClickListener(R.id.cb_item);
        tv_file_name.setText(data.getFileName());
        tv_size.setText(TextFormater.getDataSize(data.getDuration()));
        iv_file_video_play.setVisibility(View.GONE);
        // With no local path there is no file to inspect, so the icon is picked from the file name
        // alone.
        if (TextUtils.isEmpty(data.getLocalPath())) {
            iv_icon.setImageResource(FormatUtils.getFileIcon(data.getFileName()));
        }else {
            String mimeType = FileUtils.getMIMEType(new File(data.getLocalPath()));
            // A type containing "video" gets both the thumbnail and the overlay, while one
            // containing "image" gets only the thumbnail.
            if (mimeType.contains("image") || mimeType.contains("video")) {  //图片以及视频
                MyGlideUtil.setImageByGlide(mContext,data.getLocalPath(), R.drawable.file_default, iv_icon);
                // The play overlay is hidden above and only shown here for videos.
                if (mimeType.contains("video")) {
                    iv_file_video_play.setVisibility(View.VISIBLE);
                }else {
                    iv_file_video_play.setVisibility(View.GONE);
                }
            } else {  //其他文件
                iv_icon.setImageResource(FormatUtils.getFileIcon(data.getFileName()));
            }
        }
    }
}
