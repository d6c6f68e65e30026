/*
 * Feeds a ListView of members who have per-member permission exceptions, each row listing which
 * rights the member lacks. getView inflates or reuses a row through a cached ViewHolder. It fills
 * in the avatar, the name and a concatenated hint text built from the member's rights value, then
 * picks the divider and background from the row's position. Row taps and option-icon taps are
 * handed to two optional listener interfaces, set through SetOnItemClickListener and
 * SetOnItemDelClickListener. setAdminView does not refresh the list, so it only takes effect when
 * rows next bind.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvidor.flychat.model.RightsModel;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;

import java.util.List;

public class GroupPermissionAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This is the backing list. Null is allowed and makes getCount report zero rows.
     */
    private List<RightsModel> exceptionalUsers;
    private boolean isAdminView;
    //条目点击监听对象
    private OnItemClickListener onItemClickListener;
    private OnItemDelClickListener onItemDelClickListener;

    public GroupPermissionAdapter(Context context, List<RightsModel> exceptionalUsers) {
        this.mContext = context;
        this.exceptionalUsers = exceptionalUsers;
    }

    /**
     * Replaces the backing list and redraws it; the constructor alone does not notify.
     */
    public void setNewData(List<RightsModel> exceptionalUsers) {
        this.exceptionalUsers = exceptionalUsers;
        notifyDataSetChanged();
    }

    public void setAdminView(boolean adminView) {
        isAdminView = adminView;
    }

    @Override
    public int getCount() {
        return exceptionalUsers == null ? 0 : exceptionalUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows carry their ViewHolder in the tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            //减少当前view的加载次数
            convertView = View.inflate(mContext, R.layout.group_permission_item, null);
            viewHolder = new ViewHolder();
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RightsModel item = exceptionalUsers.get(position);
        //设置头像
        MyGlideUtil.setImageByGlide(mContext, item, viewHolder.ivHeader);
        //设置名称
        viewHolder.tvName.setText(ShowNameUtils.showName(item));
        // Each failed rights check appends its hint with no separator, in a fixed order: the
        // getSendMsgRights check, then flag 62, then flag 128. A member passing all three shows
        // empty text, and one failing only the 128 check shows hint4 alone.
        String rightString = "";
        //设置权限说明
        boolean rights12 = GMSettingUtil.getSendMsgRights(Integer.valueOf(item.getRights()));
        if (!rights12) {
            rightString = rightString + mContext.getString(R.string.group_info_right_hint1);
        }
        boolean rights = GMSettingUtil.getBoolByRight(62, Integer.valueOf(item.getRights()));
        if (!rights) {
            rightString = rightString + mContext.getString(R.string.group_info_right_hint2);
        }
        boolean rights44 = GMSettingUtil.getBoolByRight(128, Integer.valueOf(item.getRights()));
        if (!rights44) {
            rightString = rightString + mContext.getString(R.string.group_info_right_hint4);
        }
        viewHolder.tvStatus.setText(rightString);
        // The icon is reset to visible first, because a recycled row may still be hidden from an
        // earlier admin-view bind.
        viewHolder.ivOption.setVisibility(View.VISIBLE);
        if (isAdminView) {
            viewHolder.ivOption.setVisibility(View.GONE);
        }
        //设置背景
        if (exceptionalUsers.size() == 1) {
            viewHolder.llContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item));
        } else if (position == 0) {
            viewHolder.llContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
        } else if (position == exceptionalUsers.size() - 1) {
            viewHolder.llContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
        } else {
            viewHolder.llContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_centre));
        }
        //设置线
        if (exceptionalUsers.size() - 1 == position) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        /**
         * 设置条目内部View点击监听
         */
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //条目点击监听对象的点击回调
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(item);
            }
        });
        viewHolder.ivOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //条目点击监听对象的点击回调
                if (onItemDelClickListener != null)
                    onItemDelClickListener.onItemDelClick(item);
            }
        });

        return convertView;
    }

    //定义一个条目点击监听对象
    public interface OnItemClickListener {
        void onItemClick(RightsModel item);
    }

    public interface OnItemDelClickListener {
        void onItemDelClick(RightsModel item);
    }

    //提供public的set方法，设置条目点击监听对象
    public void SetOnItemClickListener(OnItemClickListener mListener) {
        this.onItemClickListener = mListener;
    }

    public void SetOnItemDelClickListener(OnItemDelClickListener mListener) {
        this.onItemDelClickListener = mListener;
    }


    /**
     * Holds the row's child views, looked up once by initView right after inflation.
     */
    class ViewHolder {
        ImageView ivHeader;
        TextView tvName;
        TextView tvStatus;
        ImageView ivOption;
        RelativeLayout llContent;
        View line;

        void initView(View view) {
            this.ivHeader = view.findViewById(R.id.iv_header);
            this.tvName = view.findViewById(R.id.tv_name);
            this.tvStatus = view.findViewById(R.id.tv_status);
            this.ivOption = view.findViewById(R.id.iv_options);
            this.llContent = view.findViewById(R.id.ll_content);
            this.line = view.findViewById(R.id.line);
        }
    }
}
