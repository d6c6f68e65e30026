/*
 * Lists groups with avatar and name, hides the divider under the row whose group id equals lastId,
 * and opens the group chat on tap. A tap looks up the group's stored conversation and creates one
 * when none exists, then starts the chat screen with its local id, private flag and chat type.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatExcessActivity;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.italk.R;

public class CommonGroupAdapter extends BaseQuickAdapter<GroupProfile, BaseViewHolder> {
    private Context context;
    /**
     * Group id of the row drawn without a divider; convert compares against it, so setLastId is
     * expected before rows bind.
     */
    private String lastId;

    public void setLastId(String id) {
        // Null and empty both become "", so the comparison in convert runs on a non-null value.
        lastId = TextUtils.isEmpty(id) ? "" : id;
    }


    /**
     * No initial list is passed; rows come from data set on the adapter later.
     */
    public CommonGroupAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupProfile item) {
        RelativeLayout rlItem = helper.getView(R.id.rlItem);
        ImageView headImg = helper.getView(R.id.img_photo);
        TextView nickName = helper.getView(R.id.txt_name);
        View line=helper.getView(R.id.line);
        MyGlideUtil.setImageByGlide( context,item,headImg);
        if(TextUtils.isEmpty(item.getName())){
            // A fixed fallback label is shown for groups with no name.
            nickName.setText("群聊");
        }else{
            nickName.setText(item.getName());
        }
        // Both branches set the divider so a recycled row does not keep the last row's hidden
        // line.
        if(lastId.equals(item.getGroupid())){
            line.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
        }
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!FastClickUtil.noFastClick()){ return;}
                ConversationModel model= DbHelper.getInstance().getConversationByLocalId(""+item.getGroupid(),0);
                if(model==null){
                    // With no stored conversation one is created from the group's id, name and
                    // avatar, so model is non-null by the time the chat screen is started.
                    model=DbHelper.getInstance().foundGroupConversation(""+item.getGroupid(),item.getName(),item.getAvatar(),true);
                }
                ChatExcessActivity.startChatExcess(context,model.getLocalId(),model.getIsPrivate(),model.getChatType());
            }
        });
    }
}
