/*
 * Binds group member rows with an avatar and a display name. When the adapter is built with
 * isShowTip true, each row also gets an alphabetical section header, a divider and a role tag. The
 * header and divider follow flags already set on each GroupMemberModel, so the grouping is decided
 * before the list reaches the adapter. With the three-argument constructor isShowTip stays false,
 * and those extra views keep whatever the layout gives them.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;

import java.util.List;

public class GroupReadAdapter extends BaseQuickAdapter<GroupMemberModel, BaseViewHolder> {
    Context context;
    boolean isShowTip = false;
    private long lastId;


    public GroupReadAdapter(Context context, int layoutResId, List<GroupMemberModel> data, boolean isShowTip) {
        super(layoutResId, data);
        this.context = context;
        this.isShowTip = isShowTip;
    }

    public GroupReadAdapter(Context context, int layoutResId, List<GroupMemberModel> data) {
        super(layoutResId, data);
        this.context = context;
    }


    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberModel item) {
        //加载头像
        MyGlideUtil.setImageByGlide(context, item, (ImageView) helper.getView(R.id.iv_header), true);
        TextView tvName = helper.getView(R.id.tv_name);
        String showName = ShowNameUtils.showName(item);
        tvName.setText(showName);
        // Role level 1 is labelled owner, 2 administrator and any other value ordinary member. The
        // tip is made visible on each bind because this branch always fills it.
        if (isShowTip) {
            TextView tvTip = helper.getView(R.id.tv_tip);
            View line = helper.getView(R.id.line);

            TextView catalog = helper.getView(R.id.contactitem_catalog);
            String letter = item.getLetter();
            //设置目录
            catalog.setVisibility(item.isShowLetter() ? View.VISIBLE : View.GONE);
            catalog.setText(letter);

            //隐藏或显示线
            line.setVisibility(item.isShowLine() ? View.VISIBLE : View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            if (item.getRoleLevel() == 1) {
                tvTip.setText(context.getString(R.string.yx_group_members_master));
            } else if (item.getRoleLevel() == 2) {
                tvTip.setText(context.getString(R.string.group_permission_group_admin));
            } else {
                tvTip.setText(context.getString(R.string.detail_group_normember));
            }
        }
    }
}
