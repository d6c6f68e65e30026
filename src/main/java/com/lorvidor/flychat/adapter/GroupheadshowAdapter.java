/*
 * Binds a list of group member avatars, one image per member. It registers the avatar view for the
 * base adapter's item-child click listener, so the host can react to a tap on a specific member.
 */
package com.lorvidor.flychat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.italk.R;

import java.util.List;

public class GroupheadshowAdapter extends BaseQuickAdapter<GroupMemberModel, BaseViewHolder> {


    public GroupheadshowAdapter(int layoutResId, List<GroupMemberModel> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberModel item) {
        //加载头像
        MyGlideUtil.setImageByGlide(mContext, item, (ImageView) helper.getView(R.id.iv_header), true);
        helper.addOnClickListener(R.id.iv_header);
    }

}
