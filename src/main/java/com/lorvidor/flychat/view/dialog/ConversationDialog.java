/*
 * Shows a bottom sheet that confirms clearing chat history, deleting a conversation or leaving a
 * group. It can open from an open chat screen, from the conversation list, or for a batch of
 * selected conversations. The constructor chosen sets the mode: a ChatAdapter means chat-screen
 * mode, a list of models means batch mode, and the other constructor handles one conversation from
 * the list. onCreate then sets the header, avatar and two action rows from the batch flag, the
 * chat type (2 is a group, per the comments) and the con type. Each row dismisses the sheet, then
 * opens a second confirmation whose callback deletes local data through DbHelper, may call the
 * server through HttpUtils, and notifies the caller through the stored callbacks or EventBus
 * events.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.ChatAdapter;
import com.lorvidor.flychat.adapter.ConversationAdapter;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.ConversationAdapterHelper;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.DeleteOtherMsgParams;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet dialog that also implements View.OnClickListener. Its own onClick does nothing but
 * dismiss, while the action rows get separate anonymous listeners in onCreate.
 */
public class ConversationDialog extends Dialog implements View.OnClickListener {

    /**
     * Number shown in the batch delete label. It stays -1 unless a list constructor sets it. In
     * the batch constructor it equals the number of selected models, so three models give a label
     * built from "3".
     */
    private int deleteID = -1;
    /**
     * Taken from the ConversationAdapter so the list can be refreshed after a deletion. It stays
     * null in chat-screen mode, and every use checks for null first.
     */
    private ConversationAdapter.DeleteConversationCall deleteConversationCall;
    /**
     * The adapter's current list. ConversationAdapterHelper.hasConversation searches it to make
     * sure the target is still listed, and its size decides the flag passed to
     * deleteConversationCall.
     */
    private List<ConversationModel> conversationList;
    private ConversationAdapter adapter;
    /**
     * The conversation every action works on. In batch mode this is only the first selected model;
     * it supplies the avatar, but the batch delete itself is left to the caller.
     */
    private ConversationModel conversationModel;
    /**
     * Passed unchanged to every HttpUtils request made from this dialog.
     */
    private String actName;
    /**
     * Fired through aloneDel once a single conversation has been removed locally or a group exit
     * is finished.
     */
    private DeleteCallBack deleteCallBack;

    /**
     * Usernames of the batch selection. They are shown with List.toString, so names A and B appear
     * as "[A, B]" in the header.
     */
    private List<String> names=new ArrayList<>();
    private Activity mContext;

    /**
     * Filled only by the batch constructor. If it is non-empty, these names are appended in
     * brackets to the batch confirmation text.
     */
    private List<String> noPermissionNames = new ArrayList<>();//没有删除权限的群名称

    /**
     * Batch-mode listener. It receives true when the batch confirmation is accepted; this dialog
     * deletes nothing itself in that case.
     */
    private ComommonItemClick callBack;
    private boolean batch=false;
    /**
     * Non-null only through the chat-screen constructor. Its presence switches both row handlers
     * to chat-screen behavior: clear the messages but keep the conversation.
     */
    private ChatAdapter msgAdapter;
    /**
     * Read only for group chats on the chat screen. When false, the clear-both-sides row is hidden
     * and the delete row becomes the bottom item.
     */
    private boolean deleteTogether;
    /**
     * Chat-screen listener. It gets the chat type after a clear through the clear row, and the
     * constant 2 after a confirmed delete through the delete row.
     */
    private IntegerCallBack integerCallBack;


    /**
     * Chat-screen constructor. The list fields and deleteConversationCall stay null, so any later
     * list refresh is skipped.
     */
    public ConversationDialog(Activity context, String actName, ConversationModel conversation,
                              ChatAdapter adapter,boolean delete,IntegerCallBack callBack) {
        super(context);
        this.actName=actName;
        this.msgAdapter=adapter;
        this.deleteTogether=delete;
        this.conversationModel=conversation;
        this.mContext=context;
        this.integerCallBack=callBack;

    }

    /**
     * Single-conversation constructor for the list. With batch set to true it still shows the
     * batch wording and uses deleteID as the count, while acting only on conversationModel.
     */
    public ConversationDialog(Activity context, String actName, ConversationModel conversation,
                              ConversationAdapter adapter, int deleteID, boolean batch,
                              DeleteCallBack callBack) {
        super(context);
        this.actName = actName;
        this.deleteConversationCall = adapter.getDeleteConversationCall();
        this.conversationList = adapter.getConversationList();
        this.adapter = adapter;
        this.conversationModel = conversation;
        this.deleteID = deleteID;
        this.batch=batch;
        this.mContext=context;
        this.deleteCallBack=callBack;
    }


    /**
     * Batch constructor. models must not be empty, because get(0) is read for the avatar and the
     * header data. deleteID is reused to hold the selection size.
     */
    public ConversationDialog(Activity context, String actName, List<ConversationModel> models,
                              ConversationAdapter adapter, boolean batch, final ComommonItemClick callBack) {
        super(context);
        this.actName = actName;
        this.deleteConversationCall = adapter.getDeleteConversationCall();
        this.conversationList = adapter.getConversationList();
        this.adapter = adapter;
        this.conversationModel = models.get(0);
        this.deleteID = models.size();
        this.batch = batch;
        this.callBack = callBack;
        this.mContext = context;
        // Built in a local list, then assigned to the field when the loop ends.
        List<String> names = new ArrayList<>();
        for (ConversationModel model : models) {
            names.add(model.getUsername());
            // A group (chat type 2) without delete power is still listed in names but is also
            // recorded, so the confirmation text can warn about it.
            if (model.getChatType() == 2 && !GroupChangeManager.hasDelPower(model.getLocalId()))
                noPermissionNames.add(model.getUsername());
        }
        this.names=names;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define the header row, both action rows and the cancel button that are
        // looked up below.
        setContentView(R.layout.layout_delete_conversation_dialog);
        Window dialogWindow = this.getWindow();

        // A transparent window background lets only the layout's own drawing show. Together with
        // full width, wrapped height and bottom gravity, this makes the dialog a slide-up sheet.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialogAnimation);


        // Header text and avatar shown above the two action rows.
        TextView deleteChat = findViewById(R.id.empty_chat);
        ImageView iv_heart = findViewById(R.id.iv_heart);

        LinearLayout ll_empty_chat = findViewById(R.id.ll_empty_chat);
        LinearLayout ll_clear_private = findViewById(R.id.ll_clear_private);
        TextView clearPriText = findViewById(R.id.tv_clear_private);
        LinearLayout ll_leaveGroup = findViewById(R.id.ll_leave_group);
        TextView tv_leaveGroup = findViewById(R.id.leave_group);

        // Batch mode hides the avatar and the clear row. The header names every selected
        // conversation.
        if(batch) {
            iv_heart.setVisibility(View.GONE);
            ll_empty_chat.setVisibility(View.VISIBLE);
            ll_clear_private.setVisibility(View.GONE);
            deleteChat.setText(mContext.getResources().getString(R.string.commondialog_content_delete_friend1,names.toString()));
            // Example: deleteID 3 builds the count label from "3", while 1 (or -1 from a caller)
            // uses the plain delete label.
            if(deleteID>1)
                tv_leaveGroup.setText(mContext.getResources().getString(R.string.chat_num_pop_delete,deleteID+""));
            else
                tv_leaveGroup.setText(mContext.getResources().getString(R.string.chat_pop_delete));
        }else {
            // Group conversation.
            if (conversationModel.getChatType() == 2) {
                MyGlideUtil.setImageByGlide(mContext,conversationModel,iv_heart); //加载群聊头像
                //如果是群聊界面点击清空聊天
                if (msgAdapter != null) {
                    deleteChat.setText(mContext.getResources().getString(R.string.commondialog_content_clear));
                    clearPriText.setText(mContext.getResources().getString(R.string.msg_delete_all));
                    tv_leaveGroup.setText(mContext.getResources().getString(R.string.msg_delete));
                    if(!deleteTogether) {
                        ll_clear_private.setVisibility(View.GONE);
                        // With the middle row hidden, the delete row takes the bottom-item
                        // selector so the sheet's rounded bottom edge still shows.
                        ll_leaveGroup.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
                    }
                } else { //如果是点击的左侧conversation
                    deleteChat.setText(mContext.getResources()
                            .getString(R.string.delete_chat_group, conversationModel.getUsername()));
                    // Hidden first, then shown again only if the current user may delete in this
                    // group. The row's visibility depends on that permission alone.
                    ll_clear_private.setVisibility(View.GONE);
                    if (GroupChangeManager.hasDelPower(conversationModel.getLocalId())) {
                        ll_clear_private.setVisibility(View.VISIBLE);
                    }
                    clearPriText.setText(mContext.getResources().getString(R.string.chat_pop_clear));
                    tv_leaveGroup.setText(mContext.getResources().getString(R.string.detail_group_exit));
                }
            } else if (conversationModel.getChatType() == 1) {

                // Con type 1 shows the app logo instead of a loaded avatar.
                if(conversationModel.getConType()==1) {
                    iv_heart.setImageResource(R.drawable.logo);
                }else {
                    MyGlideUtil.setImageByGlide(mContext,conversationModel,iv_heart); //加载接收方头像
                }

                if(msgAdapter!=null) { //如果是聊天界面点击清空聊天
                    deleteChat.setText(mContext.getResources().getString(R.string.commondialog_content_clear));
                    clearPriText.setText(mContext.getResources().getString(R.string.commondialog_content_delete_friend2,conversationModel.getUsername()));
                    tv_leaveGroup.setText(mContext.getResources().getString(R.string.msg_delete));
                    // For a private (isPrivate 1) one-to-one chat screen the delete row is hidden,
                    // so only the clear row is left.
                    if(conversationModel.getIsPrivate()==1) {
                        ll_leaveGroup.setVisibility(View.GONE);
                    }
                }else{ //如果是点击的左侧conversation

                    deleteChat.setText(mContext.getResources()
                            .getString(R.string.delete_chat, conversationModel.getUsername()));
                    clearPriText.setText(mContext.getResources()
                            .getString(R.string.commondialog_content_delete_friend2, conversationModel.getUsername()));
                    tv_leaveGroup.setText(mContext.getResources().getString(R.string.commondialog_content_delete_friend3));
                }
            }

            // Runs after the chat-type branch, so for con types 1 and 5 these texts replace
            // whatever that branch set.
            if(conversationModel.getConType()==1|| conversationModel.getConType()==5){
                if(msgAdapter!=null) {
                    deleteChat.setText(mContext.getResources().getString(R.string.sure_clear_history));
                    tv_leaveGroup.setText(mContext.getResources().getString(R.string.clear_history));
                    ll_clear_private.setVisibility(View.GONE);
                    // Same rule as for groups: the middle row is gone, so the delete row must look
                    // like the last item.
                    ll_leaveGroup.setBackground(ContextCompat.getDrawable(mContext,R.drawable.selector_item_bottom));
                }else{
                    deleteChat.setText(mContext.getResources()
                            .getString(R.string.commondialog_content_delete_friend1, conversationModel.getUsername()));
                    clearPriText.setText(mContext.getResources().getString(R.string.chat_pop_clear));
                    tv_leaveGroup.setText(mContext.getResources().getString(R.string.message_delete));
                }

                //网盘会话使用圆角网盘图标
                if(conversationModel.getConType()==5) {
                    // Rounds the corners of a drawable resource with radius 2.0 and passes the
                    // resulting bitmap to Glide, replacing any avatar loaded above.
                    Bitmap bmp = ImageUtils.toRoundCorner(mContext,R.drawable.setting_m_icloud,2.0f);
                    BitmapDrawable bmpDraw = new BitmapDrawable(mContext.getResources(), bmp);
                    MyGlideUtil.setImageByGlide(mContext, bmpDraw, iv_heart);
                }

            }
    }


        // Clear row. It clears messages, or clears them on both sides, depending on mode, chat
        // type and con type.
        ll_clear_private.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses before any check, so the sheet closes even when nothing else happens.
                dismiss();
                // In list mode the action stops if the conversation is no longer in the adapter's
                // list.
                if (ConversationAdapterHelper.hasConversation(conversationModel, conversationList) == -1 && msgAdapter == null)
                    return;

                if(msgAdapter!=null){
                    if (conversationModel.getChatType() == 2) {

                        // The numeric argument (7 here, 8 for one-to-one) picks the confirmation
                        // variant of DeleteOtherDlalog.
                        new DeleteOtherDlalog(mContext, true,7,new DeleteOtherDlalog.OnItemClick() {
                            @Override
                            public void itemClick(int number) {
                                 // Only a result of 1 also asks the server to clear the other
                                 // side. The local deletion and adapter refresh below run for any
                                 // result reported.
                                 if(number==1)clearSelfAndOther(conversationModel);

                                    DbHelper.getInstance().deleteMsgByLocalId(conversationModel.getLocalId(),conversationModel.getIsPrivate(),conversationModel.getChatType());
                                    conversationModel.setMsgTemporaryModels(new ArrayList<>());
                                    // Passing the emptied temporary list to the chat adapter
                                    // clears the visible messages without reloading.
                                    msgAdapter.setConversation(conversationModel,false);
                                if (integerCallBack!=null) {
                                    integerCallBack.callback(conversationModel.getChatType());
                                }
                            }
                        }).show();

                    }else{
                        new DeleteOtherDlalog(mContext, true,8, new DeleteOtherDlalog.OnItemClick() {
                            @Override
                            public void itemClick(int number) {
                                if(number==1)clearSelfAndOther(conversationModel);

                                DbHelper.getInstance().deleteMsgByLocalId(conversationModel.getLocalId(),conversationModel.getIsPrivate(),conversationModel.getChatType());
                                conversationModel.setMsgTemporaryModels(new ArrayList<>());
                                msgAdapter.setConversation(conversationModel,false);
                                if (integerCallBack!=null) {
                                    integerCallBack.callback(conversationModel.getChatType());
                                }
                            }
                        }).show();
                    }
                    return;
                }
                // Con type 0 in list mode.
                if (conversationModel.getConType() == 0) {
                    if (conversationModel.getChatType() == 2) {

                        GroupProfile groupProfile = DbHelper.getInstance().getGroupProfile(conversationModel.getLocalId());
                        // Ownership is checked by comparing the current user ID, as a string, with
                        // the group's owner_id. A missing profile falls through to the non-owner
                        // branch.
                        if (groupProfile != null && (String.valueOf(UCManager.getInstance().getUserId())).equals(groupProfile.getOwner_id())
                                ) {
                            //弹框确认selfdialog
                            new DeleteOtherDlalog(mContext, true, 5, new DeleteOtherDlalog.OnItemClick() {

                                @Override
                                public void itemClick(int number) {
                                    if(number==1) clearSelfAndOther(conversationModel);
                                        //更新最近联系人未读消息为0
                                        conversationModel.setUnreadMsgCount(0);
                                        DbHelper.getInstance().updateConversation(conversationModel);
                                        DbHelper.getInstance().deleteMsgByLocalId(conversationModel.getLocalId(),conversationModel.getIsPrivate(),conversationModel.getChatType());
                                        EventBus.getDefault().post(new CommentEvent("clear_message", Long.valueOf(conversationModel.getLocalId()),conversationModel.getIsPrivate()));

                                }
                            }).show();

                        } else {
                            // Non-owners get variant 9. The result number is ignored and only
                            // local messages are removed, with no server call.
                            new DeleteOtherDlalog(mContext, true, 9, new DeleteOtherDlalog.OnItemClick() {

                                @Override
                                public void itemClick(int number) {
                                    DbHelper.getInstance().deleteMsgByLocalId(conversationModel.getLocalId(),conversationModel.getIsPrivate(),conversationModel.getChatType());
                                    EventBus.getDefault().post(new CommentEvent("clear_message", Long.valueOf(conversationModel.getLocalId()),conversationModel.getIsPrivate()));

                                }
                            }).show();
                        }
                    } else if (conversationModel.getChatType() == 1) {
                        // For one-to-one list entries this removes the whole conversation row, not
                        // just its messages. DeleteCallBack and a tab-bar refresh event follow.
                        new DeleteOtherDlalog(mContext, true,8, new DeleteOtherDlalog.OnItemClick() {
                            @Override
                            public void itemClick(int number) {
                                if(number==1)clearSelfAndOther(conversationModel);
                                DbHelper.getInstance().deleteConversationAndMsgs(conversationModel);
                                aloneDel();
                                EventBus.getDefault().post(new FlyMessageEvent(0, "event_update_tabbar"));
                            }
                        }).show();
                    }
                }

                // Con types 1 and 5 use a plain CommonDialog instead of DeleteOtherDlalog. The
                // content is shown in red, as the delete row's confirmation is.
                if (conversationModel.getConType() == 1|| conversationModel.getConType()==5) {
                    String content = mContext.getResources().getString( R.string.commondialog_content_clear);
                    CommonDialog dialog = new CommonDialog(mContext,
                            mContext.getResources().getString(R.string.commondialog_title),
                            content, "", "", true,
                            new CommonDialog.ComommonItemClick() {
                                @Override
                                public void callback(int number) {
                                    if(number==CommonDialog.COMMON_DIALOG_SURE) {
                                        // For con type 5 the server-side cleanup is only started
                                        // here; the local deletion runs right after, without
                                        // waiting for its response.
                                        if(conversationModel.getConType()==5)
                                            cleanCloudDisk();
                                        DbHelper.getInstance().deleteMsgByLocalId(conversationModel.getLocalId(),conversationModel.getIsPrivate(),conversationModel.getChatType());
                                        EventBus.getDefault().post(new CommentEvent("clear_message", Long.valueOf(conversationModel.getLocalId()),conversationModel.getIsPrivate()));
                                    }
                                }
                            });
                    dialog.setContentStrColor(ContextCompat.getColor(mContext,R.color.red));
                    dialog.show();
                }
            }
        });

        // Delete row. Depending on mode it deletes messages, deletes the conversation, leaves a
        // group, or hands a batch confirmation back.
        ll_leaveGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                if (ConversationAdapterHelper.hasConversation(conversationModel, conversationList) == -1 && msgAdapter==null)
                    return;

                // The later checks override earlier ones. For example, a con type 5 conversation
                // on the chat screen ends with sure_clear_history, and batch mode overrides
                // everything with delete_chat_msg.
                String content = mContext.getResources().getString(R.string.del_conversation_content);
                if (conversationModel.getChatType() == 2)
                    content = mContext.getResources().getString(R.string.detail_group_exit2);

                if(msgAdapter!=null){
                    content=mContext.getResources().getString(R.string.commondialog_content_clear);
                    if (conversationModel.getConType()==1||conversationModel.getConType()==5)
                        content=mContext.getResources().getString(R.string.sure_clear_history);
                }

                if (batch) {
                    content = mContext.getResources().getString(R.string.delete_chat_msg);
                    if (noPermissionNames.size() > 0)
                        content = content + "\n(" + mContext.getResources().getString(R.string.no_delete_chat_msg, noPermissionNames.toString()) + ")";
                }

                CommonDialog dialog = new CommonDialog(mContext,
                        mContext.getResources().getString(R.string.commondialog_title),
                        content, "", "", true,
                        new CommonDialog.ComommonItemClick() {
                            @Override
                            public void callback(int number) {
                                if (number==CommonDialog.COMMON_DIALOG_SURE) {
                                    // Batch confirmation only reports true to the caller and
                                    // returns; all deletion work is the caller's.
                                    if (batch) {
                                        if (callBack != null)
                                            callBack.callback(true);
                                        return;
                                    }

                                    if(msgAdapter!=null) { //聊天界面点击删除。删除聊天记录，conversation不删除

                                        //删除消息表
                                        DbHelper.getInstance().deleteMsgByLocalId(conversationModel.getLocalId(),conversationModel.getIsPrivate(),conversationModel.getChatType());
                                        //更新chat message列表
                                        conversationModel.setMsgTemporaryModels(new ArrayList<>());
                                        //更新chat
                                        msgAdapter.setConversation(conversationModel,false);
                                        if(conversationModel.getConType()==5)
                                            cleanCloudDisk();
                                        // Reports the constant 2, unlike the clear row, which
                                        // reports the conversation's chat type.
                                        if (integerCallBack!=null)
                                            integerCallBack.callback(2);
                                        return;
                                    }

                                    if (conversationModel.getChatType() == 2) {
                                        // A group is left through the server first; local cleanup
                                        // happens in exitGroupList's callbacks, not here.
                                        exitGroupList(conversationModel.getLocalId());
                                    } else {//contact
                                        //删除会话表和消息表
                                        DbHelper.getInstance().deleteConversationAndMsgs(conversationModel);
                                        aloneDel();
                                        //更新conversation列表
                                        if (deleteConversationCall != null)
                                            deleteConversationCall.deleteCall(conversationList == null || conversationList.size() == 0);
                                        //更新最近聊天
                                        EventBus.getDefault().post(new FlyMessageEvent(0, "event_update_tabbar"));
                                        if (conversationModel.getConType()==5)
                                            cleanCloudDisk();
                                    }
                                }

                            }
                        });
                dialog.setContentStrColor(ContextCompat.getColor(mContext,R.color.red));
                dialog.show();

            }
        });

        TextView cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Calls DeleteCallBack when one was supplied. Only the single-conversation constructor sets
     * it.
     */
    private void aloneDel(){
        if(deleteCallBack!=null) {
            deleteCallBack.deleteCall();
        }
    }
    //清空网盘会话
    private void cleanCloudDisk(){
        HttpUtils.cleanCloudDisk(mContext, actName, true, 0, new Response<Object>() {
            @Override
            public void next(Object obj, int code) throws IOException {
            }

            @Override
            public void error(ResponseErrorException e, int code) {
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int code) {
                // Response bodies are parsed as BaseResponse wrapping SetProfile; the parsed value
                // is not read.
                return new TypeToken<BaseResponse<SetProfile>>() {}.getType();
            }
        });
    }

    //清空我和对方聊天记录
    public void clearSelfAndOther(ConversationModel model) {

        DeleteOtherMsgParams params = new DeleteOtherMsgParams();
        params.setDelType(3);
        params.setIsPrivate(model.getIsPrivate());
        params.setRecId(Long.parseLong(model.getLocalId()));
        params.setRecType(model.getChatType());
        params.setTokenId(UCManager.getInstance().getTokenId());

        // Request code 117. On success the result is only logged; local deletion is left to the
        // caller.
        HttpUtils.doPostFromMapDelOther(mContext, actName, params, true, 117, new Response<Object>() {
            @Override
            public void next(Object o, int requestCode) {
                ItalkLog.sysOut("删除成功");
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<SetProfile>>() {
                }.getType();
            }
        });
    }

    /**
     * 退出群
     */
    private void exitGroupList(final String groupId) {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("tokenId", UCManager.getInstance().getTokenId());
        hashMaps.put("groupId", groupId);
        HttpUtils.doPostFormMap(mContext, actName, "api/v2/group/delMember", hashMaps, true, 26, new Response<Object>() {
            @Override
            public void next(Object obj, int code) {
                // If the activity is already destroyed, the success is dropped and no local
                // cleanup or callback runs.
                if (Utils.isDestroy(mContext))
                    return;
                // Order on success: notify the caller, refresh the list, clear the group's local
                // data, then post the tab-bar update.
                aloneDel();
                //更新conversation列表
                if (deleteConversationCall != null)
                    deleteConversationCall.deleteCall(conversationList == null || conversationList.size() == 0);
                //根据groupId，清除消息
                DbHelper.getInstance().clearGroup(groupId, conversationModel, true);
                //更新最近聊天
                EventBus.getDefault().post(new FlyMessageEvent(0, "event_update_tabbar"));
            }

            @Override
            public void error(ResponseErrorException e, int code) {
                // Error code 80001 gets the same local cleanup as a success, without the
                // destroyed-activity check. Any other error only shows a toast and leaves local
                // data as it is.
                if (e.getErrorCode() == 80001) {
                    aloneDel();
                    if (deleteConversationCall != null)
                        deleteConversationCall.deleteCall(conversationList == null || conversationList.size() == 0);
                    //根据groupId，清除消息
                    DbHelper.getInstance().clearGroup(groupId, conversationModel, true);
                    //更新最近聊天
                    EventBus.getDefault().post(new FlyMessageEvent(0, "event_update_tabbar"));
                } else
                    HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int code) {
                return new TypeToken<BaseResponse<SetProfile>>() {
                }.getType();
            }
        });
    }


    /**
     * Dismisses the dialog for any view that has it set as its click listener.
     */
    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    /**
     * Caller hook, fired after a single conversation is removed or a group exit is finished.
     */
    public interface DeleteCallBack{
        void deleteCall();
    }

    /**
     * Caller hook for batch mode; it receives true when the batch deletion is confirmed.
     */
    public interface ComommonItemClick {
        void callback(boolean flag);
    }
}
