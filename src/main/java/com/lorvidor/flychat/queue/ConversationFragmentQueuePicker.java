/*
 * Builds ConversationFragmentQueueModel objects, each describing one update for the conversation
 * list as an action string, a payload and a realTime flag. Every overload follows the same steps:
 * create a fresh model, stamp planNo with the name UCManager reports for the main activity, store
 * the action string from the first argument, copy that overload's payload and the realTime flag,
 * and return the model without queueing it. The caller picks the overload by payload type and
 * passes one of the action constants declared here. The only shared state is the lazily created
 * singleton, and building a model changes nothing in the picker.
 */
package com.lorvidor.flychat.queue;

import com.lorvidor.flychat.event.ChatMsgReadEvent;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.FileProgressEvent;
import com.lorvidor.flychat.event.FriendOrStrangerEvent;
import com.lorvidor.flychat.event.InputEvent;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

import java.util.List;

public class ConversationFragmentQueuePicker {
    private boolean listener=false;
    /**
     * Set on the first getInstance call; the private constructor leaves getInstance as the only
     * way to obtain a picker.
     */
    private static ConversationFragmentQueuePicker instance;
    int index=0;

    ConversationFragmentQueueHelp conversationFragmentQueueHelp;

    private ConversationFragmentQueuePicker() {
    }

    /**
     * 请求添加FLYMainActivity调用model
     *
     * @param NotifyDataStr           执行方法名称
     *
     */
    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String NotifyDataStr, boolean isRealTime) {
        // The action-only overload: apart from planNo, the action and realTime, every field stays
        // at the model's own default, so a receiver finds no id, conversation or list in it.
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        // Read at build time, so every model built while UCManager reports the same main activity
        // name carries the same planNo, and a model built earlier keeps the name it got.
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(NotifyDataStr);

        conversationFragmentQueueModel.setRealTime(isRealTime);

        return conversationFragmentQueueModel;
    }

    /**
     * These values, not the constant names, are what setNotifyDataStr stores, so a receiver
     * compares against the string; renaming a constant leaves stored values unchanged, while
     * editing a value changes what every caller using it produces.
     */
    public static final String NOTIFYCONVERSATIONPARAMETERQUEUE = "notifyConversationParameterQueue";//更新数据
    public static final String NOTIFYCONVERSATIONNAME = "notifyConversationName";//更新名字
    public static final String UPDATAFILEPROGRESS = "updataFileProgress";//文件上传下载
    public static final String UPUNREADNUM = "upUnReadNum";//更新未读数
    public static final String NOTIFYCONVERSATIONLISTQUEUE = "notifyConversationListQueue";//更新列表
    public static final String NOTIFYLINKLONVERSATION = "notifyLinkConversation";//单人转群聊跳转
    public static final String SETCONVERSATIONTOP = "setConversationTop";//置顶
    public static final String SETCONVERSATIONDISTURB = "setConversationDisturb";//消息免打扰
    public static final String SETCONVERSATIONUNREAD = "setConversationUnread";//标志未读取
    public static final String CLEARMSG = "clearMsg";//清空聊天记录
    public static final String DELCONVERSATION = "delConversation";//删除对话
    public static final String DELALLCONVERSATION = "delAllConversation";//删除所有对话
    public static final String DELECONVERSATIONDIALOG = "deleConversationDialog";//长按菜单
    public static final String UPDATEBLACKBONVERSATION = "updateBlackConversation";//黑名单更新
    public static final String FRIENDORSTRANGEREVENT = "FriendOrStrangerEvent";
    public static final String CHANGENETUPDATE = "changeNetUpdate";

    /**
     * 更新数据
     *
     * @param localId   ID
     * @param isPrivate 是否私聊
     */
    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String NotifyDataStr, long localId, int isPrivate, boolean isRealTime) {
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(NotifyDataStr);

        // localId is a long and isPrivate an int; a call with two int literals, such as (action,
        // 5, 1, true), fits this overload and the blacklist overload (int, long) equally well, so
        // it does not compile; pass 5L or a long variable instead.
        conversationFragmentQueueModel.setLocalId(localId);
        conversationFragmentQueueModel.setIsPrivate(isPrivate);
        conversationFragmentQueueModel.setRealTime(isRealTime);

        return conversationFragmentQueueModel;
    }

    /**
     * 更新名字
     *
     * @param conversationModel 对话
     */
    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String NotifyDataStr, ConversationModel conversationModel, boolean isRealTime) {
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(NotifyDataStr);

        // This overload, the list overload and the event overloads all have the shape (String,
        // reference, boolean), so a bare null payload matches several of them and does not
        // compile; cast it to the intended type.
        conversationFragmentQueueModel.setConversationModel(conversationModel);
        conversationFragmentQueueModel.setRealTime(isRealTime);

        return conversationFragmentQueueModel;
    }

    /**
     * 更新列表
     *
     * @param conversationModels 对话列表
     */
    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String NotifyDataStr, List<ConversationModel> conversationModels, boolean isRealTime) {
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(NotifyDataStr);

        // This builder checks neither size nor null, so an empty list is stored like any other and
        // the receiver alone decides what it means.
        conversationFragmentQueueModel.setConversationModels(conversationModels);
        conversationFragmentQueueModel.setRealTime(isRealTime);

        return conversationFragmentQueueModel;
    }

    /**
     * 更新数据
     *
     * @param localId   ID
     * @param isPrivate 是否私聊
     */
    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String NotifyDataStr, long localId, int isPrivate, int chatType, boolean isRealTime) {
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(NotifyDataStr);

        // Same as the four-argument localId overload plus chatType; use this one when the receiver
        // needs the chat type, since the shorter one leaves it at the model default. No other
        // overload has five parameters, so literal arguments are never ambiguous here.
        conversationFragmentQueueModel.setLocalId(localId);
        conversationFragmentQueueModel.setIsPrivate(isPrivate);
        // chatType is copied without any range check.
        conversationFragmentQueueModel.setChatType(chatType);
        conversationFragmentQueueModel.setRealTime(isRealTime);

        return conversationFragmentQueueModel;
    }

    /**
     * 通知要处理消息好友或者陌生
     *
     * @param friendOrStrangerEvent 好友或者陌生
     */
    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String NotifyDataStr, FriendOrStrangerEvent friendOrStrangerEvent, boolean isRealTime) {
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(NotifyDataStr);

        conversationFragmentQueueModel.setFriendOrStrangerEvent(friendOrStrangerEvent);
        conversationFragmentQueueModel.setRealTime(isRealTime);

        return conversationFragmentQueueModel;
    }

    /**
     * 网络状态更新
     *
     * @param netType 网络类型
     */
    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String NotifyDataStr, int netType, boolean isRealTime) {
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(NotifyDataStr);

        // No other three-argument overload takes an int second, so (action, 3, true) always lands
        // here.
        conversationFragmentQueueModel.setNetType(netType);
        conversationFragmentQueueModel.setRealTime(isRealTime);


        return conversationFragmentQueueModel;
    }

    /**
     * 黑名单更新
     */

    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String notifyDataStr, int oprType, long blackUid, boolean isRealTime) {
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(notifyDataStr);

        // oprType is copied without a range check; its meaning is left to whoever reads the model.
        conversationFragmentQueueModel.setOprType(oprType);
        conversationFragmentQueueModel.setBlackUid(blackUid);
        conversationFragmentQueueModel.setRealTime(isRealTime);

        return conversationFragmentQueueModel;
    }

    /**
     * 群聊通知更新
     */

    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String notifyDataStr, CommentEvent commentEvent, boolean isRealTime) {
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(notifyDataStr);

        // The CommentEvent, ChatMsgReadEvent, FileProgressEvent and InputEvent overloads differ
        // only in which setter receives the event; each leaves the other event fields at the model
        // defaults.
        conversationFragmentQueueModel.setCommentEvent(commentEvent);
        conversationFragmentQueueModel.setRealTime(isRealTime);

        return conversationFragmentQueueModel;
    }

    /**
     * 标志已经读取更新
     */
    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String notifyDataStr, ChatMsgReadEvent chatMsgReadEvent, boolean isRealTime) {
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(notifyDataStr);

        conversationFragmentQueueModel.setChatMsgReadEvent(chatMsgReadEvent);
        conversationFragmentQueueModel.setRealTime(isRealTime);

        return conversationFragmentQueueModel;
    }

    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String notifyDataStr, FileProgressEvent fileProgressEvent, boolean isRealTime) {
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(notifyDataStr);

        conversationFragmentQueueModel.setFileProgressEvent(fileProgressEvent);
        conversationFragmentQueueModel.setRealTime(isRealTime);

        return conversationFragmentQueueModel;
    }

    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String notifyDataStr, InputEvent inputEvent, boolean isRealTime) {
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(notifyDataStr);

        conversationFragmentQueueModel.setInputEvent(inputEvent);
        conversationFragmentQueueModel.setRealTime(isRealTime);

        return conversationFragmentQueueModel;
    }

    public static final String SETITEMEIT = "setItemEit";
    public static final String SETEIT = "setEit";
    public static final String UPDATEINPUT = "updateInput";


    public ConversationFragmentQueueModel newConversationFragmentQueueModel(String notifyDataStr, boolean isEdit,boolean notift, boolean isRealTime) {
        ConversationFragmentQueueModel conversationFragmentQueueModel = new ConversationFragmentQueueModel();
        conversationFragmentQueueModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        conversationFragmentQueueModel.setNotifyDataStr(notifyDataStr);
        // isEdit is the second parameter and notift the third; both are booleans, so swapped
        // arguments at a call site still compile, and the order of these two setters has no effect
        // on the result.
        conversationFragmentQueueModel.setNotift(notift);
        conversationFragmentQueueModel.setEit(isEdit);
        conversationFragmentQueueModel.setRealTime(isRealTime);

        return conversationFragmentQueueModel;
    }

    /**
     * 单例
     */
    public static synchronized ConversationFragmentQueuePicker getInstance() {
        // Synchronized, so two threads making the first call together still end up with one
        // picker.
        if (instance == null) {
            instance = new ConversationFragmentQueuePicker();
        }
        return instance;
    }

}
