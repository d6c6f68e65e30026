/*
 * Binds group blacklist rows, each with an avatar, a display name, an options icon that is always
 * shown, a divider and a position-dependent background. Taps on the options icon reach the base
 * adapter's item-child click listener. The rows come from the list passed to the constructor, but
 * position is judged against the separate list given to setData, matched by uid. If that list is
 * null or empty, the divider and background are left as the recycled view had them.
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
import com.lorvidor.flychat.model.GroupBlackModel;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;

import java.util.List;

public class GroupBlackAdapter extends BaseQuickAdapter<GroupBlackModel, BaseViewHolder> {
    Context context;
    List<GroupBlackModel> data;

    public GroupBlackAdapter(Context context, int layoutResId, List<GroupBlackModel> data) {
        super(layoutResId, data);
        this.context = context;

    }


    public void setData(List<GroupBlackModel> data) {
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupBlackModel item) {
        ImageView ivHeader = helper.getView(R.id.iv_header);
        //加载头像
        MyGlideUtil.setImageByGlide(mContext, item, ivHeader);

        TextView tvName = helper.getView(R.id.tv_name);
        String showName = ShowNameUtils.showName(item);
        tvName.setText(showName);
        ImageView ivOptions = helper.getView(R.id.iv_options);
        View line = helper.getView(R.id.line);
        // Every blacklisted row can be acted on, so the icon and its click hook are set again on
        // each bind.
        ivOptions.setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.iv_options);

        RelativeLayout llContent = helper.getView(R.id.ll_content);
        //设置背景
        if (data != null && data.size() != 0) {
            // The same shape rule is used as for admins: a single entry gets the full shape, the
            // first uid the top, the last uid the bottom and any other the centre. Only the last
            // row drops its divider.
            if (item.getUid() == data.get(data.size() - 1).getUid()) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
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


}
