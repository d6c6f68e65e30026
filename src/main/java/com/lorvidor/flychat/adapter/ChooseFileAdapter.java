/*
 * Binds file entries in a file picker list: name, type icon, formatted size and a check box whose
 * state comes from each MediaBean. Taps on the check box and on the row container go to the
 * OnItemClickListener, which receives the row's position at tap time and handles the selection
 * itself.
 */
package com.lorvidor.flychat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.entity.MediaBean;
import com.lorvidor.flychat.utils.FileTypeUtils.FormatUtils;
import com.lorvidor.flychat.utils.TextFormater;
import com.lorvidor.italk.R;

import java.util.List;

public class ChooseFileAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private List<MediaBean> data;

    /**
     * Must be called before any row is tapped, since the click handlers call the listener without
     * a null check.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    public ChooseFileAdapter(int layoutResId, List<MediaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item){
        //获取条目的view
        RelativeLayout rlContainer = helper.getView(R.id.rl_container);
        CheckBox cbItem = helper.getView(R.id.cb_item);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvFileName = helper.getView(R.id.tv_file_name);
        // Only text and HTML MIME types get an extension appended, e.g. name "notes" with a
        // text/plain type shows "notes.txt".
        if (item.getMimeType().contains("plain")) {  //文本文件
            tvFileName.setText(item.getName()+".txt");
        } else if (item.getMimeType().contains("html")) {  //html文件
            tvFileName.setText(item.getName()+".html");
        }
        // The icon is picked from the displayed name, so it follows the extension added above.
        ivIcon.setImageResource(FormatUtils.getFileIcon(tvFileName.getText().toString()));
        TextView tvSize = helper.getView(R.id.tv_size);
        // The stored size is multiplied by 1024 before formatting, e.g. 3 reaches getDataSize as
        // 3072.
        tvSize.setText(TextFormater.getDataSize(item.getSize() * 1024));
        cbItem.setTag(helper.getLayoutPosition());
        helper.addOnClickListener(R.id.cb_item);
        helper.addOnClickListener(R.id.rl_container);
        // Checked state is reapplied on every bind so a recycled row shows this item's state.
        cbItem.setChecked(item.isCheck());
        cbItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at tap time, so the position stays current even if
                // rows moved after binding.
                mOnItemClickListener.onMediaCheck(v, helper.getLayoutPosition());
            }
        });
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onMediaClick(v, helper.getLayoutPosition());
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
