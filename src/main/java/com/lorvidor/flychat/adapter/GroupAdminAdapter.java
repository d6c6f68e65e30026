/*
 * Binds group owner and administrator rows in a RecyclerView list, each row showing an avatar, a
 * display name, a role label, a divider and a rounded background picked by where the member sits
 * in the list. The rows come from the base adapter's own list. The separate list given to setData
 * is used only to find the first and last uid, so both lists need the same order. setData must
 * supply a non-empty list before rows bind, because convert reads that list's last element.
 * setAdminView decides whether admin rows offer an options icon, whose taps go to the base
 * adapter's item-child click listener.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;

import java.util.List;

public class GroupAdminAdapter extends BaseQuickAdapter<GroupAdminModel, BaseViewHolder> {
    Context context;
    List<GroupAdminModel> data;
    private boolean isAdminView;

    public GroupAdminAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }


    public void setData(List<GroupAdminModel> data) {
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, final GroupAdminModel item) {
        ImageView ivHeader = helper.getView(R.id.iv_header);
        //加载头像
        MyGlideUtil.setImageByGlide(mContext, item, ivHeader);

        TextView tvName = helper.getView(R.id.tv_name);
        String showName = ShowNameUtils.showName(item);
        tvName.setText(showName);

        TextView tvStatus = helper.getView(R.id.tv_status);
        View line = helper.getView(R.id.line);
        // Role level 1 gets the owner label, and every other level, including 2, gets the admin
        // title.
        if (item.getRoleLevel() == 1) {
            tvStatus.setText(mContext.getResources().getString(R.string.yx_group_members_master));
        } else {
            tvStatus.setText(mContext.getResources().getString(R.string.group_admin_title));
        }
        // The divider is hidden only under the member whose uid equals the last entry's uid.
        // Otherwise it is set visible explicitly, so a recycled row does not keep an earlier
        // hidden divider.
        if (item.getUid() == data.get(data.size() - 1).getUid()) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        ImageView ivOptions = helper.getView(R.id.iv_options);
        // Admin view hides the options icon for everyone. Otherwise only role level 2 rows show it
        // and register it for child clicks, and the owner row stays without it.
        if (isAdminView) {
            ivOptions.setVisibility(View.GONE);
        } else if (item.getRoleLevel() == 2) {
            ivOptions.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.iv_options);
        } else {
            ivOptions.setVisibility(View.GONE);
        }
        RelativeLayout llContent = helper.getView(R.id.ll_content);
        //设置背景
        if (data != null && data.size() != 0) {
            // For uids [5, 8, 9], 5 gets the top shape, 8 the centre shape and 9 the bottom shape.
            // A one-member list gets the single full shape instead.
            if (data.size() == 1) {
                llContent.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item));
            } else if (item.getUid() == data.get(0).getUid()) {
                llContent.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_top));
            } else if (item.getUid() == data.get(data.size() - 1).getUid()) {
                llContent.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom));
            } else {
                llContent.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_centre));
            }
        }
    }

    public void setAdminView(boolean adminView) {
        isAdminView = adminView;
    }
}
