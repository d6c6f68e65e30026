/*
 * Adapter for a group list that shows each group's avatar and name. In search mode it hides the
 * letter headers and hides the divider only for the group whose id equals lastGid. Otherwise it
 * shows the index letter and the divider according to flags the item itself carries.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;

/**
 * 群列表适配器
 */

public class MyGroupAdapter extends BaseQuickAdapter<GroupItemModel, BaseViewHolder> {
    private boolean search;
    /**
     * Set through setLastUid. In search mode, the item whose gid equals this value is drawn
     * without its divider line.
     */
    public long lastGid;
    private Context context;

    public void setSearch(boolean search) {
        this.search = search;
    }

    public void setLastUid(long lastGid) {
        this.lastGid = lastGid;
    }

    public MyGroupAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupItemModel item) {
        ImageView img_photo = (ImageView) helper.getView(R.id.img_photo);
        TextView txt_name = (TextView) helper.getView(R.id.txt_name);
        View line = helper.getView(R.id.line);
        TextView contactitem_catalog = (TextView) helper.getView(R.id.contactitem_catalog);


        //显示 群头像
        MyGlideUtil.setImageByGlide(context, item, img_photo);
        //显示 群名称
        txt_name.setText(ShowNameUtils.showName(item));

        // Search results are shown without letter headers, so the catalog label is always hidden
        // here.
        if (search) {
            contactitem_catalog.setVisibility(View.GONE);
            if (lastGid == item.getGid()) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        } else {//不是搜索状态显示字母
            // Outside search mode, the item's own flags decide whether the letter header and the
            // divider show.
            contactitem_catalog.setText(item.getLetter());
            contactitem_catalog.setVisibility(item.isShowLetter() ? View.VISIBLE : View.GONE);
            line.setVisibility(item.isShowLine() ? View.VISIBLE : View.GONE);
        }
    }
}
