/*
 * Binds group member rows with avatar, display name, optional role label, letter header and
 * divider. It also has an optional checkbox mode for picking members to mention. setData sorts
 * members by pinyin and marks which rows start a letter group before handing them to the base
 * adapter. The flags set beforehand (search, at, typeMunber) decide which of these parts each row
 * shows.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.manager.SetLeeterHelper;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.view.search.GroupMenberPinyinComparator;
import com.lorvidor.italk.R;

import java.util.Collections;
import java.util.List;

/**
 * 群成员搜索
 */
public class SearchGroupMemberAdapter extends BaseQuickAdapter<GroupMemberModel, BaseViewHolder> {
    private Context context;
    public long lastGid;
    private boolean search;
    private boolean at;
    /**
     * When true, rows show a role label: owner for level 1, admin for level 2, blank otherwise.
     */
    private boolean typeMunber;

    public void setSearch(boolean search) {
        this.search = search;
    }

    public void setLastUid(long gid) {
        this.lastGid = gid;
    }

    public void setAt(boolean at) {
        this.at = at;
    }

    public void setTypeMunber(boolean typeMunber) {
        this.typeMunber = typeMunber;
    }

    /**
     * A null or empty list is ignored, so the previous rows stay on screen instead of clearing.
     * Otherwise the caller's list is sorted in place, so sorting must come before letter marking,
     * which relies on that order.
     */
    public void setData(List<GroupMemberModel> groupMemberModels) {
        if (groupMemberModels == null || groupMemberModels.size() == 0) {
            return;
        }
        Collections.sort(groupMemberModels, new GroupMenberPinyinComparator());
        SetLeeterHelper.setGroupMemberLetterShow(groupMemberModels);
        setNewData(groupMemberModels);
    }

    public SearchGroupMemberAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final GroupMemberModel item) {
        ImageView ivHeader = helper.getView(R.id.iv_header);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView contactitemCatalog = helper.getView(R.id.contactitem_catalog);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        View line = helper.getView(R.id.line);
        View line_at = helper.getView(R.id.lineAt);
        TextView tvTip = helper.getView(R.id.tv_tip);//标识
        // Level 1 shows the owner string, level 2 the admin string, and any other level an empty
        // label that still takes space.
        if (typeMunber){
            tvTip.setVisibility(View.VISIBLE);
            if (item.getRoleLevel() == 1 ){
                tvTip.setText(context.getString(R.string.yx_group_members_master));
            }else if (item.getRoleLevel() == 2){
                tvTip.setText(context.getString(R.string.group_permission_group_admin));
            }else{
                tvTip.setText("");
            }

        }else{
            tvTip.setVisibility(View.GONE);
        }
        // Registers the row background as a child-click target, so taps reach the base adapter's
        // child-click listener with this position.
        helper.addOnClickListener(R.id.rt_bg);
        // In mention mode the checkbox mirrors item.isCheck() and lineAt replaces the normal
        // divider. Outside this mode the checkbox visibility is not set here.
        if (at) {
            checkBox.setVisibility(View.VISIBLE);
            line_at.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            checkBox.setChecked(item.isCheck());
        }

        String name = ShowNameUtils.showName(item);
        MyGlideUtil.setImageByGlide(mContext, item, ivHeader, true);
        tvName.setText(name);


        String catalog = item.getLetter();

        // Search results show no letter headers and always show the normal divider.
        if (search) {
            contactitemCatalog.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        } else {

            if (item.isShowLetter()) {
                contactitemCatalog.setVisibility(View.VISIBLE);
            } else {
                contactitemCatalog.setVisibility(View.GONE);
            }
            contactitemCatalog.setText(catalog);
            // Outside search, isShowLine picks the divider, and in mention mode it controls lineAt
            // instead of line.
            if (at){
                if (item.isShowLine()) {
                    line_at.setVisibility(View.VISIBLE);
                } else {
                    line_at.setVisibility(View.GONE);
                }

            }else{
                if (item.isShowLine()) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }

            }

        }


    }


}
