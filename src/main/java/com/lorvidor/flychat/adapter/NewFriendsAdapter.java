/*
 * Shows one row per friend request: name, a date built from the request's timestamp, the avatar,
 * and an action button whose label and style depend on the request status. Tapping the button
 * passes status-3 requests to the listener given to the constructor. Tapping any other status
 * opens the friend detail screen, guarded against repeated taps. The list given to setData is used
 * only to find the last row, whose divider is hidden.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.activity.FriendDetailActivity;
import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.italk.R;

import java.util.List;

/**
 * 描述:新的朋友适配器
 */
public class NewFriendsAdapter extends BaseQuickAdapter<AddFriendItemModel, BaseViewHolder> {
    /**
     * Kept from the constructor and used for date formatting; the other lookups use the base
     * adapter's mContext.
     */
    private Context context;
    private OnButtonClickListener mListener;
    /**
     * Returns the list last passed to setData, not the rows the base adapter binds, so it is null
     * until setData is called.
     */
    public List<AddFriendItemModel> getData() {
        return data;
    }

    public void setData(List<AddFriendItemModel> data) {
        this.data = data;
    }

    List<AddFriendItemModel> data;

    /**
     * The listener is called only when a status-3 button is tapped, so it must not be null if such
     * rows can appear.
     */
    public NewFriendsAdapter(Context context, int layoutResId, OnButtonClickListener listener) {
        super(layoutResId);
        this.context = context;
        this.mListener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final AddFriendItemModel addFriend) {
        ImageView imgPhoto = helper.getView(R.id.img_photo);//头像
        TextView txtName = helper.getView(R.id.txt_name);//昵称
        LinearLayout llAdd = helper.getView(R.id.ll_add);
        RelativeLayout rtBg = helper.getView(R.id.rt_bg);
        TextView txtAdd = helper.getView(R.id.txt_add);//添加
        TextView txtMsg = helper.getView(R.id.txt_msg);
        View line = helper.getView(R.id.line);//分割线

        // A throwaway UserInfoModel is filled with the request's name, uid and avatar only so the
        // shared avatar loader can take it.
        final UserInfoModel userInfo = new UserInfoModel();
        txtName.setText(addFriend.getUsername());

        // The timestamp is multiplied by 1000L, treating it as seconds and giving milliseconds in
        // long arithmetic; 90 becomes 90000.
        txtMsg.setText(DateUtils.timestampToMMdd(context, addFriend.getTimestamp() * 1000L));
        userInfo.setUsername(addFriend.getUsername());
        userInfo.setUid(addFriend.getUid());
        userInfo.setAvatar(addFriend.getAvatar());
        MyGlideUtil.setImageByGlide(mContext, userInfo, imgPhoto);
        // Statuses 1 to 5 each set a label, text color and background. Any other status sets
        // nothing, so a recycled row keeps the button look it had before.
        if (addFriend.getStatus() == 1) {
            txtAdd.setText(mContext.getResources().getString(R.string.new_friend_status1));
            txtAdd.setTextColor(mContext.getColor(R.color.blue));
            txtAdd.setBackgroundResource(R.drawable.btn_bg_gray1);

        } else if (addFriend.getStatus() == 2) {
            txtAdd.setTextColor(mContext.getColor(R.color.black1));
            txtAdd.setBackgroundResource(R.drawable.btn_bg_gray1);
            txtAdd.setText(mContext.getResources().getString(R.string.new_friend_status2));
        } else if (addFriend.getStatus() == 3) {
            txtAdd.setText(mContext.getResources().getString(R.string.new_friend_status3));
            txtAdd.setBackgroundResource(R.drawable.btn_bg_green);
            txtAdd.setTextColor(mContext.getColor(R.color.white_));
        } else if (addFriend.getStatus() == 4) {
            txtAdd.setText(mContext.getResources().getString(R.string.new_friend_status4));
            txtAdd.setTextColor(mContext.getColor(R.color.black1));
            txtAdd.setBackgroundResource(R.drawable.btn_bg_gray1);
        }else if (addFriend.getStatus() == 5) {
            txtAdd.setText(mContext.getResources().getString(R.string.new_friend_status5));
            txtAdd.setTextColor(mContext.getColor(R.color.black1));
            txtAdd.setBackgroundResource(R.drawable.btn_bg_gray1);
        }
        // The status is read when the tap happens. Status 3 goes straight to the listener with no
        // fast-click check; other statuses return early on a fast repeat tap.
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addFriend.getStatus()==3){
                    mListener.onButtonClilk(addFriend);
                }else{
                    if (!FastClickUtil.noFastClick()){
                        return;
                    }
                    //好友设置
                    FriendDetailActivity.startContactDetail(mContext, "" + addFriend.getUid());
                }
            }
        });

        // A row whose timestamp equals the last item's timestamp loses its divider, so rows
        // sharing that timestamp lose it too. With a null or empty list the divider is left as the
        // recycled view had it.
        if (data != null && data.size() != 0) {
            if (data.get(data.size() - 1).getTimestamp() == addFriend.getTimestamp()) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }
    }





    /**
     * Implemented by the screen that owns the adapter to handle the action on a status-3 request.
     */
    public interface OnButtonClickListener {
        void onButtonClilk(AddFriendItemModel addFriendItemModels);
    }

}
