/*
 * Processes incoming chat messages one by one: it drops duplicates already stored locally, runs
 * side effects for each message type, saves the message, creates or refreshes its conversation,
 * posts EventBus events and raises local notifications. The batch entry point calls
 * handleRecMsgByMsgType first, then insertOrReplaceUnreadMsg only when the first returns true.
 * This order matters because the handler rewrites fields such as direction, at-list, text and the
 * attached call record before saving. The flags pullMode and cacheMode decide which database
 * writes, events and notifications happen. Several per-type handlers receive cacheMode through a
 * parameter named pullMode. All state is shared through the DbHelper and UCManager singletons.
 */
package com.lorvidor.flychat.manager;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.AddFriendEvent;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.LiveEvent;
import com.lorvidor.flychat.event.MultiCallEvent;
import com.lorvidor.flychat.event.RightsEvent;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MsgContentModel;
import com.lorvidor.flychat.model.litepalmodel.MsgDefaultModel;
import com.lorvidor.flychat.model.litepalmodel.MsgGroupModel;
import com.lorvidor.flychat.model.litepalmodel.MsgHasReadedModel;
import com.lorvidor.flychat.model.litepalmodel.MsgSelfDestroyModel;
import com.lorvidor.flychat.model.litepalmodel.VoiceSettingModel;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NotifyAndVoiceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收信处理消息类
 *
 */

public class RecMsgManagerHelper {
    /**
     * Runs each message in list order. The login is checked again before every message, so a
     * logout during a batch stops it at that point. Messages handled before the logout stay saved.
     * An empty list does nothing.
     */
    public static void insertOrReplaceUnreadMsg(List<MsgTemporaryModel> resultVaule, long loginUid, boolean pullMode, boolean cacheMode) {
        for (int i = 0; i < resultVaule.size(); i++) {
            MsgTemporaryModel msg = resultVaule.get(i);
            // Returns at once instead of skipping, so none of the remaining messages in the list
            // are handled.
            if (!UCManager.getInstance().isDefaultAccount(loginUid)) {
                //客户已经登出
                return;
            } else {
                // A false result means the message was a duplicate or was fully consumed by its
                // type handler, so it is not saved as a chat item.
                if (handleRecMsgByMsgType(msg,pullMode,cacheMode)) {
                    insertOrReplaceUnreadMsg(msg, pullMode,cacheMode);
                }
            }
        }
    }

    /**
     * 根据状态类型进行处理
     *
     * @param msg
     * @param pullMode
     * @param cacheMode
     * @return
     */

    public static boolean handleRecMsgByMsgType(MsgTemporaryModel msg, boolean pullMode, boolean cacheMode) {
        //本地数据库已存在该消息则不再处理
        if (AlreadyExistsMsg(msg, pullMode)) {
            // The duplicate check comes first, so a message seen again runs no call, live or group
            // side effect and posts no event a second time.
            return false;
        }

        MsgContentModel msgContent = msg.getMsgContent();
        // uid is the chat peer passed to the type handlers. When localId is the logged-in user,
        // the peer is recId instead. For example, localId 100 with login 100 and recId 200 gives
        // uid 200 and direction 0.
        long uid = msg.getLocalId();
        long loginUid = UCManager.getInstance().getUserId();
        if (uid == loginUid) {
            uid = msg.getRecId();
            msg.setDirectType(0);
        }

	    //添加@对象列表 若@了我则播放提示音
        if (msg.getMsgContent().getAtList() != null && msg.getMsgContent().getAtList().size() > 0) {
            // The stored at-list is the comma-joined form. atListToString also plays the
            // notification sound once for each time the login uid appears in the list.
            msg.setAtList(atListToString(msg.getMsgContent().getAtList()));
        }

        //群组语音通话状态
        if (msg.getMsgType() == 61) {
            //群通话结束
            if (msg.getMsgContent().getCallState() == 2) {
                // In pull mode the timestamp is left as received. A 0 value is still replaced
                // later, when insertOrReplaceUnreadMsg runs for a message that gets stored.
                if (!pullMode) {
                    if (msg.getTimesTamp() == 0) {
                        // This fills in milliseconds, as the live branch below and
                        // insertOrReplaceUnreadMsg do.
                        msg.setTimesTamp(System.currentTimeMillis());
                    }
                }
                // When a call record with this room id exists, it is marked ended and attached to
                // msg, so the call_end event below carries the updated record.
                getGroupCallMsgItem(msg);
                EventBus.getDefault().post(new MultiCallEvent(String.valueOf(msg.getMsgContent().getInitiatorId()), msg.getMsgContent().getRoomId()
                        , String.valueOf(uid), "call_end", msg.getCallMsgModel()));
            } else {
                // Every call state other than 2 is reported as a call start, carrying the video
                // flag from the content.
                EventBus.getDefault().post(new MultiCallEvent(String.valueOf(msg.getMsgContent().getInitiatorId()), msg.getMsgContent().getRoomId()
                        , String.valueOf(uid), msg.getMsgContent().isVideoChat(), "call_start"));
            }
        }

        //群组直播
        if (msg.getMsgType() == 63) {
            //群组直播状态
            if (msg.getMsgContent().getCallState() == 2) {
                if (!pullMode) {
                    if (msg.getTimesTamp() == 0) {
                        msg.setTimesTamp(System.currentTimeMillis());
                    }
                }
                // Marks the matching live record as ended and attaches it to msg, just as the
                // group call branch does, but looks it up by live id.
                getLiveMsgItem(msg);

                // Unlike the group call events above, live start and end events are posted only in
                // cacheMode.
                if (cacheMode) {
                    EventBus.getDefault().post(new LiveEvent(msg.getMsgContent().getGid(), msg.getMsgContent().getLiveId(),
                            msg.getMsgContent().getPlaybackUrl(), msg.getSendUid(), msg.getMsgContent().getCloud(), "live_end", msg.getCallMsgModel()));
                }
            } else {
                if (cacheMode) {
                    EventBus.getDefault().post(new LiveEvent(msg.getMsgContent().getGid(), msg.getMsgContent().getLiveId(),
                            msg.getMsgContent().getPlaybackUrl(), msg.getSendUid(), msg.getMsgContent().getCloud(), msg.getTimesTamp(), "live_start"));
                }
            }
        }

        int msgType = msg.getMsgType();
        // Type-specific handling decides the final answer. Its true or false result is passed
        // straight back to the batch loop.
        return msgHandleByMsgType(msg, msgContent, uid, pullMode, msgType,cacheMode);
    }

    /**
     * 根据消息内容的contenType类型，scheme等协作处理，返回是否需要存库
     *
     * @param msg
     * @param msgContent
     * @param uid
     * @param pullMode
     * @param msgType
     * @return
     */
    public static boolean msgHandleByMsgType(final MsgTemporaryModel msg, MsgContentModel msgContent, final long uid, final boolean pullMode
            , int msgType, final boolean cacheMode) {
        // A true result asks the caller to save the message through insertOrReplaceUnreadMsg.
        // Types with no case here fall through to the final return true.
        switch (msgType) {
            //消息编辑
            case 20:
                // Without cacheMode the edit is saved directly as pulled history, keyed by the
                // edited message id taken from the content.
                if (!cacheMode) {
                    //非缓存模式直接保存历史消息
                    DbHelper.getInstance().saveOrUpdateChatPullHistoricalMessages(msg.getLocalId(), msg.getMsgType(), msg.getIsPrivate(),
                            msg.getChatType(), msg.getTextContent(), msgContent.getMsgId());
                } else {
                    // Looks up the message being edited, not the edit notice itself. That is why
                    // it uses the content's msgId rather than msg.getMsgId().
                    MsgTemporaryModel model = DbHelper.getInstance().getMsgByMsgId(msg.getMsgContent().getMsgId(), msg.getIsPrivate(), msg.getChatType());
                    if (null == model) {
                        DbHelper.getInstance().saveOrUpdateChatPullHistoricalMessages(msg.getLocalId(),
                                msg.getMsgType(), msg.getIsPrivate(), msg.getChatType(), msg.getTextContent(), msgContent.getMsgId());
                    } else {
                        // cacheMode is true on this path, so msgEdt, whose flag parameter is
                        // checked first, goes on to apply the edit.
                        msgEdt(msg, model, cacheMode);
                    }
                }
                // Edit notices are saved as chat items only in cacheMode.
                return cacheMode;
            //消息撤销
            case 5:
                // cacheMode is passed as msgRevoke's pullMode parameter, so the revoke event is
                // posted only in cacheMode. The break returns true, but type 5 is not among the
                // types insertOrReplaceUnreadMsg saves.
                msgRevoke(msg, msgContent.getMsgId(), msgContent.getOprType(),cacheMode);
                break;
            //群组创建成功通知
            case 9:
                // Group creation is fully handled here, including the conversation, so the batch
                // loop does not save it again.
                createGroup(msg, msgContent, uid, pullMode,cacheMode);
                return false;
            //群组成员删除通知
            case 10:
                // Returning false means the self-exit shortcut for type 10 in
                // insertOrReplaceUnreadMsg is reached only through direct calls such as
                // AllinsertOrReplaceUnreadMsg.
                removeGroupMembers(msg, msgContent, uid, pullMode,cacheMode);
                return false;
            //群组信息变更通知
            case 11:
                ItalkLog.e("msg-pull", "群信息变更type：" + msgContent.getType());
                // Type 11 returns true and is among the saved types, so this notice is also stored
                // as a chat item after the group data is updated.
                groupInformationChange(msg, msgContent, uid,cacheMode);
                break;
            //用户请求加好友
            case 7:
                addYouFriend(msgContent, msg.getTimesTamp());
                return false;
            //好友请求审批通知
            case 8:
                addFriendAnswer(msgContent,cacheMode);
                return false;
            //拉取并更新该用户的资料
            case 14:
                // Long.valueOf throws NumberFormatException if the content uid is not numeric,
                // which would abort handling of the whole batch.
                final long fuid = Long.valueOf(msgContent.getUid());
                if (UCManager.getInstance().getUserInfo() != null) { // 登录
                    if (cacheMode) {
                        // The profile fetch completes asynchronously through the callback. The
                        // switch breaks right away, so the contact update lands after this message
                        // has already been handled.
                        FriendManager.getUserInfo(UCManager.getInstance().getFlyMainActivityName(), String.valueOf(fuid), false, new ContactCallBcak() {
                            @Override
                            public void callback(ConversationModel conversationModel, ContactModel contactModel) {
                                if (contactModel == null)
                                    return;

                                if (contactModel.isCode_80006()) {
                                    return;
                                }

                                ContactModel mContactModel = DbHelper.getInstance().getContactById(String.valueOf(fuid));
                                // Keeps the locally known relationship flags so the fetched
                                // profile does not overwrite them. Without a local contact the
                                // user counts as a stranger (1) who is not blacklisted (0).
                                int stranger = mContactModel == null ? 1 : mContactModel.getStranger();
                                int blackFrsiend = mContactModel == null ? 0 : mContactModel.getBlackFriend();
                                contactModel.setStranger(stranger);
                                contactModel.setBlackFriend(blackFrsiend);
                                DbHelper.getInstance().saveOrUpdateContact(contactModel);
                                DbHelper.getInstance().getContactById(
                                        String.valueOf(contactModel.getUid()));
                                CommentEvent event = new CommentEvent("request_friend_info");
                                event.setParamLong(fuid);
                                // The stranger parameter tells subscribers the profile belongs to
                                // someone missing from the local contacts.
                                if (mContactModel == null) {// 当本地联系人不存在,就是陌生人
                                    event.setParam("stranger");
                                }
                                EventBus.getDefault().post(event);
                                UCManager.getInstance().changAccountInfo(fuid);
                            }
                        });
                    }
                }
                // Returns true, but type 14 is not among the saved types, so only the timestamp
                // and localId adjustments happen afterwards.
                break;
            case 15:
            case 16:
                // Types 15 and 16 are dropped with no side effect and are not saved.
                return false;
            //例外用户变更
            case 26:
            case 27:
            case 28:
                ItalkLog.d("xxh", "成员被加入例外用户");
                ItalkLog.d("xxh", "例外用户权限发生变更");
                ItalkLog.d("xxh", "成员被移除例外用户");
                // All three types share one handler, so all three log lines are written for each
                // of them.
                groupExceptionUser(uid, msgContent.getRights(),cacheMode);
                break;
            // 群组权限变更
            case 25:
                ItalkLog.d("xxh", "群权限变更");
                // The notice is saved only when groupPowerChange recognizes a changed right and
                // sets its text.
                return groupPowerChange(msg,msgContent,uid,cacheMode);
           //自毁时间设置
            case 17:
            case 48:
                // Types 17 and 48 both update the destroy time here. insertOrReplaceUnreadMsg then
                // stores them and copies the seconds onto the conversation.
                setDestructionTime(msg, msgContent, uid,cacheMode);
                break;
            /************添加管理员**************/
            case 29:
                ItalkLog.d("xxh", "新增管理员");
                // true marks an addition. The member's role and the notice text are handled
                // inside, and nothing is saved afterwards.
                groupChangeAdministrators(msg, msgContent, true, pullMode,cacheMode);
                return false;
            /************删除管理员**************/
            case 30:
                ItalkLog.d("xxh", "删除管理员");
                groupChangeAdministrators(msg, msgContent, false, pullMode,cacheMode);
                return false;
            /************管理员权限变更**************/
            case 31:
                ItalkLog.d("xxh", "管理员权限变更");
                // Only posts an event, and only in cacheMode, which is passed as the pullMode
                // parameter.
                groupAdministratorsPowerChange(msgContent,cacheMode);
                return false;
            //对方删除了我
            case 22:
                // cacheMode goes into the pullMode parameter, so otherDeletesYou does nothing
                // unless cacheMode is set.
                otherDeletesYou(msgContent,cacheMode);
                return false;
            //删除指定消息或会话
            case 23:
                // Returns true after deleting, but type 23 is not in the saved type list.
                // AllinsertOrReplaceUnreadMsg also skips the conversation event for private type
                // 23.
                deleteOtherDefaultMsgs(msg, pullMode, cacheMode);
                return true;
        }

        return true;
    }

    /**
     * Joins the ids with commas and no trailing separator. For example, ["12","34"] gives "12,34".
     * Each entry must parse as a long, or Long.valueOf throws NumberFormatException.
     */
    public static String atListToString(List<String> list) {
        long loginUid = UCManager.getInstance().getUserId();
        StringBuffer sb = new StringBuffer("");
        for (String item : list) {
            if (TextUtils.isEmpty(sb.toString())) {
                sb.append("" + item);
            } else {
                sb.append("," + item);
            }
            if (Long.valueOf(item) == loginUid) {
                // The sound plays while the list is still being built, once for each entry that
                // matches the login uid.
                playSystemNotification();
            }
        }
        return sb.toString();
    }

    private static void playSystemNotification() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Uses the application context, so the sound can play whatever screen is in front.
        Ringtone mRingtone = RingtoneManager.getRingtone(App.getInstance(), uri);
        mRingtone.play();
    }

    /**
     * 数据库
     *
     * @param msg
     * @param pullMode
     */
    public static void insertOrReplaceUnreadMsg(MsgTemporaryModel msg, boolean pullMode, boolean cacheMode) {
        //轮询信息不为0 解决轮询漏掉信息时 轮询接收时时间错误
        if (msg.getTimesTamp() == 0) {
            // Fills in a missing timestamp in milliseconds before the message is saved or passed
            // to other code.
            msg.setTimesTamp(System.currentTimeMillis());
        }
        //群成员移除消息 若是自己主动退出该群，则只通知移除，不保存
        if (msg.getMsgType() == 10) {
            long oprId = Long.valueOf(msg.getMsgContent().getOprId());
            long gid = msg.getMsgContent().getGid();
            List<Long> uids = msg.getMsgContent().getUids();
            if (uids != null && uids.size() > 0) {
                // A self-exit is when the first removed uid is both the logged-in user and the
                // operator. For example, uids [100], oprId 100 and login 100 only post
                // notify_remove (in cacheMode) and save nothing.
                if (uids.get(0) == UCManager.getInstance().getUserId() && uids.get(0) == oprId) {
                    //通知移除
                    if (cacheMode) {
                        CommentEvent event = new CommentEvent("notify_remove");
                        event.setParamLong(gid);
                        event.setOprId(oprId);
                        EventBus.getDefault().post(event);
                    }
                    return;
                }
            }
        }
        long uid = msg.getLocalId();
        long loginUid = UCManager.getInstance().getUserId();
        // Messages addressed by the user's own id are moved to the peer's id, so every later
        // lookup uses the peer.
        if (uid == loginUid) {
            uid = msg.getRecId();
            msg.setLocalId(uid);

            if (App.getInstance2().getMainActivity() != null) {
                // Read status 2 is set when the main activity reports the peer as online.
                // Otherwise it is 0, including when no main activity exists.
                if (App.getInstance2().getMainActivity().getOnlineByUid(msg.getLocalId())) {
                    msg.setMsgReadStatus(2);
                } else {
                    msg.setMsgReadStatus(0);
                }
            } else {
                msg.setMsgReadStatus(0);
            }
        }
        // Only the listed types are saved, get a conversation and may notify. Every other type
        // gets just the timestamp and localId adjustments above.
        switch (msg.getMsgType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 17:
            case 19:
            case 21:
            case 25:
            case 45:
            case 48:
            case 67:
            case 29:
            case 30:
            case 60:
            case 61:
            case 63:
            case 64:
            case 9:
            case 10:
            case 11:
                // A pulled type 64 message is handed to SendLocalMessageManager and then leaves
                // the switch. It skips saving, events and notification.
                if (msg.getMsgType() == 64 && pullMode) {
                    SendLocalMessageManager.sendLocalCallMessage(MyActivityManager.getInstance().getCurrentActivity(), msg);
                    break;
                }
                // Own messages are marked read and never unread. Incoming ones count as unread
                // only in cacheMode.
                if (msg.getSendUid() == loginUid) {
                    msg.setDirectType(0);
                    msg.setStatus(4);
                    msg.setReadStatus(1);//设置已读状态
                    msg.setUnread(false);
                } else {
                    msg.setDirectType(1);
                    msg.setStatus(4);
                    msg.setReadStatus(0);//设置未读状态
                    msg.setUnread(cacheMode);
                }

                //文字聊天记录
                if (MsgHelper.ignoreMsgType(msg.getMsgType())) {
                    msg.setStatus(4);
                }

                //设置本地图片缩略图地址
                if ((msg.getMsgType() == 2 || msg.getMsgType() == 3)
                        && null != msg.getMediaMsgModel()) {
                    // Reuses a thumbnail already downloaded for the same remote thumb path, but
                    // only when ImageUtils accepts the file as a valid image.
                    if (TextUtils.isEmpty(msg.getMediaMsgModel().getLocalThumbPath())) {
                        String localThumbPath = DbHelper.getInstance().getLocalThumbPathByThumbRemotePath(msg.getMediaMsgModel().getThumbRemotePath());
                        if (ImageUtils.isImageValid(localThumbPath)) {
                            msg.getMediaMsgModel().setLocalThumbPath(localThumbPath);
                        }
                    }
                }
                // For type 60 each photo gets a cached local thumbnail, checked only for file
                // existence rather than image validity.
                if (60 == msg.getMsgType() &&
                        null != msg.getPhotos() && msg.getPhotos().size() > 0) {
                    for (MediaMsgModel item : msg.getPhotos()) {
                        if (TextUtils.isEmpty(item.getLocalThumbPath())) {
                            String localThumbPath = DbHelper.getInstance().getLocalThumbPathByThumbRemotePath(item.getThumbRemotePath());
                            if (!TextUtils.isEmpty(localThumbPath)) {
                                if (new File(localThumbPath).exists()) {
                                    item.setLocalThumbPath(localThumbPath);
                                }
                            }
                        }
                    }
                }

                //检测一下raw文件是否已经发送完毕
                if (2 == msg.getMsgType() && null != msg.getMediaMsgModel()) {
                    // When a stored media record with the same raw remote path already has a local
                    // thumbnail, the incoming type 2 message is marked read (1).
                    MediaMsgModel rawModel = DbHelper.getInstance().getMediaMsgByRawRemotePath(msg.getMediaMsgModel().getRawRemotePath());
                    if (null != rawModel) {
                        if (!TextUtils.isEmpty(rawModel.getLocalThumbPath())) {
                            msg.setStatus(4);
                            msg.setReadStatus(1);//设置已读状态
                        }
                    }
                }

                MsgHasReadedModel has_readed_model = DbHelper.getInstance().getMsgHasReaded(
                        String.valueOf(msg.getLocalId()), msg.getIsPrivate());
                if (has_readed_model != null) {
                    // Applies the stored read watermark. For example, a watermark msgId of 500
                    // marks an incoming msgId 480 with read status 1.
                    if (has_readed_model.getIndexMsgId() >= msg.getMsgId()) {
                        msg.setMsgReadStatus(1);
                    }
                }

                //若当前会话存在，则就直接保存该会话
                String strId = String.valueOf(msg.getLocalId());
                // Looked up before saving. A null result later triggers conversation creation, and
                // a non-null one gets its disturb flag copied onto the message.
                ConversationModel conversation = DbHelper.getInstance().getConversationByLocalId(strId, msg.getIsPrivate());
                if (null != conversation) {
                    //若该会话存在那么就直接给这个消息的disturb赋值
                    NotifyAndVoiceUtil.setRemind(msg,conversation.isDisturb());
                    if (conversation.getChatType() == 2) {
                        HandleMsgAboutGroupHttp.getInstance().saveGroupInfo(msg.getLocalId());
                    }
                }

                //设置消息销毁时间
                if (msg.getChatType() == 1) {
                    // Private chats (chatType 1) take the destroy seconds stored for this peer, or
                    // 0 when none is set. The destroy start time is recorded in seconds.
                    MsgSelfDestroyModel msgSelfDestroy = DbHelper.getInstance().getMsgDestroyTime(msg.getLocalId(), msg.getIsPrivate());
                    int destroySeconds = msgSelfDestroy == null ? 0 : msgSelfDestroy.getSendAndRecDestroySecond();
                    msg.setDestroySeconds(destroySeconds);
                    msg.setDestroyTime(System.currentTimeMillis() / 1000);
                }

                if (msg.getMsgType() == 61) {
                    if (msg.getSendUid() == loginUid) {
                        msg.setDirectType(0);
                    } else {
                        msg.setDirectType(1);
                    }
                    msg.setStatus(4);
                }
                if (msg.getMsgType() == 63) {
                    if (msg.getSendUid() == loginUid) {
                        msg.setDirectType(0);
                    } else {
                        msg.setDirectType(1);
                    }
                    msg.setStatus(4);
                }

                boolean event_update_chat = true;
                // An ended call or live (state 2) already updated its existing record in
                // handleRecMsgByMsgType. It is not saved as a second row, and the chat refresh
                // event is suppressed as well.
                if ((msg.getMsgType() == 61 && msg.getMsgContent().getCallState() == 2)
                        || (msg.getMsgType() == 63 && msg.getMsgContent().getCallState() == 2)) {
                    //同一个通话记录 不插入2条数据
                    event_update_chat = false;
                } else {
                    // Pulled type 48 notices are not saved as chat items, but the conversation and
                    // destroy time updates below still run.
                    if (!(pullMode == true && msg.getMsgType() == 48)) {
                        MsgHelper.saveMsgItem(msg, false, cacheMode);
                    }
                }

                //会话不存在时创建会话，用于展示
                if (conversation == null) {
                    // A member-leave notice in a private chat creates no conversation, so
                    // conversation stays null and local notification is skipped.
                    if (msg.getChatType() == 1 && msg.getMsgType() == 10) {
                        ItalkLog.d("msg-pull", "conversation!=null+群成员离开 个人消息通知");
                    } else {
                        boolean isShowed = false;
                        // A private chat whose peer is the user's own id is created as already
                        // shown.
                        if (msg.getChatType() == 1 && msg.getLocalId() == UCManager.getInstance().getUserId()) {
                            isShowed = true;
                        }
                        conversation = RecMsgManager.getInstance().
                                foundConversation(UCManager.getInstance().getFlyMainActivityName(), isShowed, msg, pullMode);
                    }
                } else {
                    //保存一下会话时间 否则会话时间不准
                    ItalkLog.d("msg-pull", "conversation!=null");
                    // The timestamp is refreshed in seconds so the conversation sorts by the time
                    // this message arrived.
                    conversation.setTimestamp(String.valueOf((System.currentTimeMillis() / 1000)));
                    DbHelper.getInstance().updateConversation(conversation);

                }

                if (msg.getMsgType() == 17 ||
                        msg.getMsgType() == 48) {
                    // Depends on conversation being non-null here, which for types 17 and 48 means
                    // it existed or foundConversation returned one.
                    conversation.setDestroyTime(msg.getMsgContent().getDestroySeconds());
                    DbHelper.getInstance().updateConversation(conversation);
                    DbHelper.getInstance().saveDestroyTime(msg.getSendUid(), msg.getIsPrivate(), msg.getMsgContent().getDestroySeconds());
                }

                //刷新会话
                ItalkLog.e("ShowEventMessage:", event_update_chat ? "event_update_chat=ture" : "event_update_chat=false ");
                if (event_update_chat && cacheMode) {
                    FlyMsgEvent event = new FlyMsgEvent("event_update_chat_", msg,true);
                    event.setIsPrivate(msg.getIsPrivate());
                    event.setPullmsg(pullMode);
                    // Posted as a sticky event so a chat screen that subscribes later still
                    // receives the latest update.
                    EventBus.getDefault().postSticky(event);
                }
                //声音提醒设置关闭时不做本地通知
                VoiceSettingModel voiceSettingModel = DbHelper.getInstance().getVoiceSetting(UCManager.getInstance().getUserId());
                if (voiceSettingModel != null) {
                    // These returns come after saving and the refresh event, so a disabled remind
                    // setting suppresses only the local notification for that chat type.
                    if ("NO".equals(voiceSettingModel.getRemind()) && ((msg.getChatType() == 1))) {
                        return;
                    }
                    if ("NO".equals(voiceSettingModel.getGroupRemind()) && (msg.getChatType() == 2)) {
                        return;
                    }
                }

                //本地消息提醒,判断当前会话状态
                if (null != conversation && !conversation.isDisturb() && cacheMode) {
                    LocalNorificationManager.notifyByMsg(msg, pullMode);
                }

                break;
            default:
                break;
        }
    }

    /***
     * 获取群组通话 数据
     *
     * @param msg
     * @return
     */
    private static boolean getGroupCallMsgItem(MsgTemporaryModel msg) {
        // Finds the stored call record by conversation id and room id. The result is true when one
        // was found and marked ended.
        CallMsgModel callMsg = DbHelper.getInstance().getMsgCallByRomId(String.valueOf(msg.getLocalId()), msg.getMsgContent().getRoomId());
        boolean isSend = false;
        if (callMsg != null) {
            updateCall(callMsg, msg);
            isSend = true;
        }
        return isSend;
    }

    /***
     * 获取 直播 数据
     *
     * @param msg
     * @return
     */

    private static boolean getLiveMsgItem(MsgTemporaryModel msg) {
        // Same as the group call lookup, but keyed by live id.
        CallMsgModel callMsg = DbHelper.getInstance().getMsgCallByLiveId(String.valueOf(msg.getLocalId()), msg.getMsgContent().getLiveId());
        boolean isSend = false;
        if (callMsg != null) {
            updateCall(callMsg, msg);
            isSend = true;
        }
        return isSend;
    }

    private static void updateCall(CallMsgModel call, MsgTemporaryModel msg) {
        // State 2 and the end time come from this message, whose timestamp may already have been
        // filled in with the current milliseconds. Attaching the record lets the end event and
        // later code read it.
        call.setCallState(2);
        call.setTimesTampEnd(msg.getTimesTamp());
        msg.setCallMsgModel(call);
        DbHelper.getInstance().updateCall(call);
    }

    /**
     * 判断数据库是否存在消息
     *
     * @param msg
     * @param pullMode
     * @return
     */
    public static boolean AlreadyExistsMsg(MsgTemporaryModel msg, boolean pullMode) {

        // Checks by server msgId first and then by clientMsgId, so a locally sent message that the
        // server echoes back is also treated as a duplicate.
        boolean isexist = false;
        //按msgId查找
        MsgTemporaryModel model = DbHelper.getInstance().getMsgByMsgId(msg.getMsgId(), msg.getIsPrivate(), msg.getChatType());
        if (null != model) {
            if (pullMode) {
                // In pull mode, an existing copy that is not yet status 4 is set to 4 and saved
                // before the duplicate is dropped.
                if (model.getStatus() != 4) {
                    model.setStatus(4);
                    DbHelper.getInstance().saveOrUpdateMsgByMsgId(model);
                }
            }
            isexist = true;
        }

        //按clientMsgId查找
        if (!isexist) {
            model = DbHelper.getInstance().getMsgByClientId(msg.getClientMsgId(), msg.getIsPrivate(), msg.getChatType());
            if (null != model) {
                if (pullMode) {
                    if (model.getStatus() != 4) {
                        model.setStatus(4);
                        DbHelper.getInstance().saveOrUpdateMsgByMsgId(model);
                    }
                }
                isexist = true;
            }
        }

        return isexist;
    }

    //添加好友
    public static void addYouFriend(MsgContentModel msgContentModel, long time) {
        //插入一条被加友请求 更新一下当前Tabbar
        AddFriendItemModel model = DbHelper.getInstance().getAddFriendItem(Long.valueOf(msgContentModel.getUid()), msgContentModel.getFollowAuthId());
        // A repeat request with the same uid and followAuthId only refreshes its timestamp, so no
        // duplicate row is made. New requests start at status 3.
        if (model != null) {
            model.setTimestamp(time);
            DbHelper.getInstance().saveOrUpdateAddFriendItem(model);
        } else {
            AddFriendItemModel addFriendItemModel = new AddFriendItemModel();
            addFriendItemModel.setUid(Long.valueOf(msgContentModel.getUid()));
            addFriendItemModel.setAvatar(msgContentModel.getAvatar());
            addFriendItemModel.setUsername(msgContentModel.getUsername());
            addFriendItemModel.setFollowAuthId(msgContentModel.getFollowAuthId());
            addFriendItemModel.setInfo(msgContentModel.getInfo());
            addFriendItemModel.setStatus(3);
            // time is the message timestamp as received. The 0-to-now fill in
            // insertOrReplaceUnreadMsg has not run yet at this point.
            addFriendItemModel.setTimestamp(time);
            DbHelper.getInstance().saveAddFriendItem(addFriendItemModel);
        }
        // Both refresh events are posted in every case, whatever the flags.
        EventBus.getDefault().post(new FlyMessageEvent(1, "event_update_tabbar"));
        EventBus.getDefault().post(new AddFriendEvent());
    }

    //好友审批
    public static void addFriendAnswer(MsgContentModel msgContentModel,boolean cacheMode) {
        String touid = null;
        // touid is the other party. If the content uid is the logged-in user, the other party is
        // fuid.
        if (Long.valueOf(msgContentModel.getUid()) == UCManager.getInstance().getUserId()) {
            touid = String.valueOf(msgContentModel.getFuid());
        } else {
            touid = msgContentModel.getUid();
        }

        // Looks up the item stored under the literal followAuthId value, the same value written
        // onto answered items below, and deletes it on agreement.
        AddFriendItemModel addFriendItemModel = DbHelper.getInstance().getAddFriendItem(Long.valueOf(touid), "followAuthId");
        if (addFriendItemModel != null) {
            if (msgContentModel.isAgreed()) {
                //同意被申请 删除被申请列表
                addFriendItemModel.delete();
            }
        }

        //更新对方发来的待处理请求的状态
        List<AddFriendItemModel> modelList = DbHelper.getInstance().getAllAddFriendItemsByStatus(Long.valueOf(touid), 3);
        if (modelList != null && modelList.size() > 0) {
            for (AddFriendItemModel item : modelList) {
                item.setFollowAuthId("followAuthId");
                item.setStatus(2);
                item.setTimestamp(System.currentTimeMillis() / 1000);
                DbHelper.getInstance().saveOrUpdateAddFriendItem(item);
            }
        }

        if (cacheMode) {
            if (msgContentModel.isAgreed()) { // 同意
                // 通知好友列表更新
                ContactModel contactModel = DbHelper.getInstance().getContactById(touid);
                if (contactModel != null) {
                    if (contactModel.getStranger() == 1) {
                        contactModel.setFriend(true);
                        // LitePal's update skips fields holding default values, so setToDefault
                        // forces stranger to be written as 0.
                        contactModel.setToDefault("stranger");
                        contactModel.setStranger(0);
                        DbHelper.getInstance().updateContact(contactModel);
                        EventBus.getDefault().post(
                                new FlyMessageEvent("event_update_contact", contactModel.getUid(), true));
                    }
                } else {
                    // With no local contact, the profile is fetched asynchronously. On success it
                    // is marked as a friend and not a stranger, then saved.
                    FriendManager.getUserInfo(UCManager.getInstance().getFlyMainActivityName(), touid, false, new ContactCallBcak() {
                        @Override
                        public void callback(ConversationModel conversationModel, ContactModel contactModel) {
                            if (contactModel == null)
                                return;
                            if (contactModel.isCode_80006()) { // 拉取用户信息失败
                                return;
                            }
                            contactModel.setFriend(true);
                            contactModel.setStranger(0);
                            DbHelper.getInstance().updateContact(contactModel);
                            EventBus.getDefault().post(
                                    new FlyMessageEvent("event_update_contact",
                                            contactModel.getUid(), true));
                        }
                    });
                }

                EventBus.getDefault().post(new FlyMessageEvent(1, "event_update_tabbar"));
                EventBus.getDefault().post(new AddFriendEvent());
            }
        }
    }

    //设置消息阅后即焚和定时销毁的时间
    //阅后即焚时间
    public static void setDestructionTime(MsgTemporaryModel msg, MsgContentModel msgContent, long uid,boolean cacheMode) {
        // The text is set even without cacheMode. The database update and refresh event happen
        // only in cacheMode.
        msg.setText(StringHelper.CHAT_PRIVATE_DES_CANCEL);
        if (cacheMode) {
            // uid is the peer after the own-id swap in handleRecMsgByMsgType, so the destroy time
            // is stored against the peer's conversation.
            DbHelper.getInstance().updateConversationDestroyTime(String.valueOf(uid), msgContent.getDestroySeconds(), msg.getIsPrivate());
            DbHelper.getInstance().saveDestroyTime(uid, msg.getIsPrivate(), msgContent.getDestroySeconds());
            CommentEvent event = new CommentEvent("refresh_private_time");
            EventBus.getDefault().post(event);
        }
    }

    //对方删除了我  通知更新好友列表和通讯录
    public static void otherDeletesYou(MsgContentModel msgContent, boolean pullMode) {
        // Callers pass cacheMode here, so nothing happens outside cacheMode.
        if (pullMode == false) {
            return;
        }
        String uid = null;
        if (Long.valueOf(msgContent.getUid()) == UCManager.getInstance().getUserId()) {
            uid = String.valueOf(msgContent.getFuid());
        } else {
            uid = String.valueOf(msgContent.getUid());
        }

        String  off = msgContent.getDelOther();//是 true 否 false
        // The stranger flag is read before any demotion, so someone who was a friend is still
        // detected and the friend-removal events still fire. It stays -1 when no contact exists.
        int strangers = -1;
        ContactModel contactModel = DbHelper.getInstance().getContactById(uid);
        if (contactModel!=null){
            strangers = contactModel.getStranger();
        }
        if("true".equals(off)){
            DbHelper.getInstance().setFriendToStranger(contactModel);
        }
        if (strangers == 0){//好友
            CommentEvent event = new CommentEvent("notify_delete_friend");//自己从删除好友列表删除好友
            event.setParamLong(Long.valueOf(uid));                        //修改好友通讯录的状态-》非好友
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new FlyMessageEvent("event_update_contact", Long.valueOf(uid), false));
         }
    }

    /**
     * Pending uploads and downloads for the revoked message are cancelled before the record
     * changes.
     */
    public static void msgRevoke(MsgTemporaryModel msg, long msgId, int oprType,boolean pullMode) {
        msg.setOprType(oprType);
        FileTransferManager.getInstance().clearByMsgId(msgId, msg.getIsPrivate());
        IMDownloadManager.getInstance().clearByMsgId(msgId, msg.getIsPrivate());
        if (oprType == 1) {//直接删除该消息
            DbHelper.getInstance().deleteMsgByMsgId(msgId, msg.getIsPrivate(), msg.getChatType());//将面撤回的数据删掉
        } else {
            if (msg.getIsPrivate() == 0) {
                //保存最后消息的msgId
                DbHelper.getInstance().saveRequestLastMsg(msg.getLocalId(), msg.getMsgId(), msg.getChatType());
            }
            msg.setMsgType(5);//渲染成提示
            msg.setText("");
            msg.setMsgId(msgId);

            MsgTemporaryModel model = DbHelper.getInstance().getMsgByMsgId(msgId, msg.getIsPrivate(), msg.getChatType());
            if (model != null) {
                int realtype = model.getMsgType();
                DbHelper.getInstance().deleteSpecificMsgByMsgId(msgId, model.getIsPrivate(), realtype, model.getChatType());
            }
            DbHelper.getInstance().saveOrUpdateMsgByMsgId(msg);
        }

        // The pullMode parameter receives cacheMode from msgHandleByMsgType, so the revoke event
        // is skipped when cacheMode is off.
        if (!pullMode) return;

        FlyMsgEvent event = new FlyMsgEvent("event_update_chat_revoke", msg);
        EventBus.getDefault().post(event);
    }

    /**
     * 添加到缓存
     * 更新所有的
     */
    public static void AllinsertOrReplaceUnreadMsg(MsgTemporaryModel msg, boolean pullMode, boolean cacheMode) {
        // Saves first, so the last-msgId record and the events below describe a message that is
        // already stored.
        insertOrReplaceUnreadMsg(msg, pullMode,cacheMode);

        if (msg.getIsPrivate() == 0) {
            //保存最后消息的msgId
            DbHelper.getInstance().saveRequestLastMsg(msg.getLocalId(), msg.getMsgId(), msg.getChatType());
        }
        if (cacheMode) {
            EventBus.getDefault().post(new FlyMessageEvent(0, "event_update_tabbar"));
        }

        // Private type 23 and type 10 messages get no conversation refresh event here.
        if (msg.getChatType() == 1 && msg.getMsgType() == 23) {
            return;
        }

        if (msg.getChatType() == 1 && msg.getMsgType() == 10) {
            return;
        }

        if (cacheMode) {
            EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation",
                    msg.getLocalId(), msg.getIsPrivate(), msg.getChatType()));
        }
    }

    /**
     * Callers pass cacheMode here. The edit is applied only when that flag is true.
     */
    public static void msgEdt(MsgTemporaryModel msg, MsgTemporaryModel db_msg, boolean pullMode) {
        if (!pullMode) {
            return;
        }
        msg.setEditStatus(true);
        // Re-fetches the edited target by the content's msgId. The text is replaced, the edited
        // flag set and the original timestamp kept. Nothing happens if the target is not stored
        // locally.
        MsgTemporaryModel model = DbHelper.getInstance().getMsgByMsgId(msg.getMsgContent().getMsgId(), msg.getIsPrivate(), msg.getChatType());
        if (null != model) {
            model.setTimesTamp(model.getTimesTamp());
            model.setTextContent(msg.getTextContent());
            model.setEditStatus(msg.isEditStatus());
            DbHelper.getInstance().saveOrUpdateMsgByMsgId(model);

            FlyMsgEvent event = new FlyMsgEvent("event_update_msg_status", model);
            event.setIsPrivate(msg.getIsPrivate());
            EventBus.getDefault().post(event);
        }

    }

    /*
    删除指定消息或会话 逻辑
     */

    public static void deleteOtherDefaultMsgs(MsgTemporaryModel msg, boolean pullMode, boolean cacheMode) {
        String strId = String.valueOf(msg.getLocalId());
        // Normalizes a message addressed by the user's own id to the peer's id. The content uid is
        // also set, so saved data and events name the peer.
        if (msg.getLocalId() == UCManager.getInstance().getUserId()) {
            strId = String.valueOf(msg.getRecId());
            msg.setLocalId(msg.getRecId());
            msg.getMsgContent().setUid(String.valueOf(msg.getRecId()));//修正保存uid
        }

        int delType = msg.getMsgContent().getDelType();

        //删除批量指定消息
        if (delType == 1) {
            List<Long> list = new ArrayList<>();
            // Only ids stored locally are deleted. The content's id list is then replaced with
            // them, so event subscribers see exactly what was removed. For example, [1,2,3] with
            // only 2 stored becomes [2].
            if (null != msg.getMsgContent() && !msg.getMsgContent().getMsgIds().isEmpty()) {
                for (long msgId : msg.getMsgContent().getMsgIds()) {
                    MsgTemporaryModel msgTemporaryModel = DbHelper.getInstance().getMsgByMsgId(msgId, msg.getIsPrivate(), msg.getChatType());
                    if (null != msgTemporaryModel) {
                        list.add(msgId);
                        FileTransferManager.getInstance().clearByMsgId(msgId, msg.getIsPrivate());
                        IMDownloadManager.getInstance().clearByMsgId(msgId, msg.getIsPrivate());
                    }
                }
                if (!list.isEmpty()) {
                    DbHelper.getInstance().deleteMsgsByMsgIds(list, msg.getIsPrivate(), msg.getChatType());
                    EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", Long.parseLong(strId), msg.getIsPrivate(), msg.getChatType(), !pullMode));
                    msg.getMsgContent().setMsgIds(list);
                    FlyMsgEvent event = new FlyMsgEvent("event_delete_other", Long.parseLong(strId), msg.getIsPrivate());
                    event.setMsgTemporaryModel(msg);
                    EventBus.getDefault().post(event);
                }
            }
        }

        //删除指定会话
        if (delType == 3) {
            FileTransferManager.getInstance().clearByLocalId(msg.getLocalId(), msg.getIsPrivate());
            IMDownloadManager.getInstance().clearByLocalId(msg.getLocalId(), msg.getIsPrivate());
            // In a private chat (chatType 1) the whole conversation is deleted along with its
            // messages. In a group the conversation stays, gets a fresh timestamp and loses only
            // its messages.
            if (msg.getChatType() == 1) {
                DbHelper.getInstance().deleteConversationAndMsgs(strId, msg.getIsPrivate(), msg.getChatType());
                EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", msg.getLocalId(), msg.getIsPrivate(), true, false, !pullMode));
            } else {
                ConversationModel conversation = DbHelper.getInstance().getConversationByLocalId(strId, msg.getIsPrivate());
                if (null != conversation) {
                    //保存一下会话时间 否则会话时间不准
                    conversation.setTimestamp(String.valueOf((System.currentTimeMillis() / 1000)));
                    DbHelper.getInstance().updateConversation(conversation);
                }

                DbHelper.getInstance().deleteMsgByLocalId(strId, msg.getIsPrivate(), msg.getChatType());
                EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", Long.parseLong(strId), msg.getIsPrivate(), msg.getChatType(), !pullMode));
            }
            // Tab bar and delete events are posted for delType 3 whatever the chat type. delType
            // values other than 1 and 3 do nothing.
            EventBus.getDefault().post(new FlyMessageEvent(0, "event_update_tabbar"));
            FlyMsgEvent event = new FlyMsgEvent("event_delete_other", Long.parseLong(strId), msg.getIsPrivate());
            event.setMsgTemporaryModel(msg);
            EventBus.getDefault().post(event);
        }
    }

    /*
    创建群组
     */
    public static void createGroup(MsgTemporaryModel msg, MsgContentModel msgContent, long uid, boolean pullMode, boolean cacheMode) {
        long oprId = Long.valueOf(msgContent.getOprId());
        List<Long> uids = msgContent.getUids();
        // The notice text is cleared before any creation code reads the message.
        msg.setText("");

        // Looks up the group's conversation with isPrivate 0. If none exists, foundGroupCon
        // creates one, and creation handling runs only when a conversation is available.
        ConversationModel conversation = DbHelper.getInstance().getConversationByLocalId(String.valueOf(uid), 0);
        if (null == conversation) {
            conversation = RecMsgManager.getInstance().foundGroupCon(UCManager.getInstance().
                    getFlyMainActivityName(), oprId, uid, uids, msg, pullMode, cacheMode);
        }
        if (null != conversation) {
            GroupChangeManager.handleCreateGroupMsg(oprId, uid, uids, msg, pullMode, cacheMode);
        }
    }

    //移除群成员
    public static void removeGroupMembers(MsgTemporaryModel msg, MsgContentModel msgContent, long uid, boolean pullMode, boolean cacheMode) {
        List<Long> uids = msgContent.getUids();
        long oprId = Long.valueOf(msgContent.getOprId());

        // Exactly one removed uid equal to the logged-in user means the user was removed. Local
        // group data, the last-message record and the group item are cleared, and two events are
        // posted.
        if (uids != null && uids.size() == 1 && uids.get(0) == UCManager.getInstance().getUserId()) {
            //自己被移除群
            DbHelper.getInstance().clearGroup(String.valueOf(uid), null, false);
            CommentEvent event = new CommentEvent("notify_remove");
            event.setParamLong(uid);
            event.setOprId(oprId);
            EventBus.getDefault().post(event);
            DbHelper.getInstance().clearRequestLastMsg(uid, pullMode);
            DbHelper.getInstance().deleteGroupItemByGid(String.valueOf(uid));
            CommentEvent event_ = new CommentEvent("DEL_group_");
            event_.setParamLong(uid);
            EventBus.getDefault().post(event_);
        } else {
            //移除群成员
            GroupChangeManager.handleRemoveGroupMsg(UCManager.getInstance().getFlyMainActivityName(), oprId, uid, uids, msg, pullMode, cacheMode);
        }
    }

    /*
    群信息变更，type=2
     */
    public static void groupInformationChange(MsgTemporaryModel msg, MsgContentModel msgContent, long uid, boolean pullMode) {
        // The pullMode parameter receives cacheMode from msgHandleByMsgType. The member list is
        // loaded up front, so GroupChangeManager gets the roles as they stand after any owner
        // change below.
        List<GroupMemberModel> memberModels = DbHelper.getInstance().getMembersByGId(msg.getLocalId());
        long type = msgContent.getType();
        long oprId = 0;
        // A missing operator id leaves oprId at 0, which never matches a real user in the checks
        // below.
        if (!TextUtils.isEmpty(msgContent.getOprId())) {
            oprId = Long.valueOf(msgContent.getOprId());
        }
        if (type == 2) { // 群主变更
            long newOwner = 0;
            if (!TextUtils.isEmpty(msgContent.getContent())) {
                newOwner = Long.valueOf(msgContent.getContent());
            }
            GroupProfile groupProfile = DbHelper.getInstance().getGroupProfile(String.valueOf(msg.getLocalId()));
            if (pullMode) {
                // If the logged-in user is the new owner, the profile owner and the user's own
                // role level become 1 and a group_change_master event is posted. Otherwise only
                // the profile owner id is updated.
                if (newOwner == UCManager.getInstance().getUserId()) {
                    if (groupProfile != null) {
                        groupProfile.setOwner_id(String.valueOf(UCManager.getInstance().getUserId()));
                        DbHelper.getInstance().saveGroupProfileByGroupProfile(groupProfile);
                    }

                    GroupAdminModel myInfoAdmin = DbHelper.getInstance().getmyInfoInGroup(String.valueOf(msg.getLocalId()));
                    if (myInfoAdmin != null) {
                        myInfoAdmin.setRoleLevel(1);
                        DbHelper.getInstance().saveMyInfoInGroup(myInfoAdmin);
                    }
                    RightsEvent event = new RightsEvent("group_change_master");
                    event.setUid(newOwner);
                    event.setGid(uid);
                    EventBus.getDefault().post(event);
                } else {
                    if (groupProfile != null) {
                        groupProfile.setOwner_id(msgContent.getContent());
                        DbHelper.getInstance().saveGroupProfileByGroupProfile(groupProfile);
                    }
                }

                // When the logged-in user performed the change, the user's own role level is set
                // to 0.
                if (oprId == UCManager.getInstance().getUserId()) {
                    GroupAdminModel myInfoAdmin = DbHelper.getInstance().getmyInfoInGroup(String.valueOf(msg.getLocalId()));
                    if (myInfoAdmin != null) {
                        myInfoAdmin.setRoleLevel(0);
                        DbHelper.getInstance().saveMyInfoInGroup(myInfoAdmin);
                    }
                }

                // 改变成员 管理员关系
                if (memberModels != null && memberModels.size() > 0) {
                    for (GroupMemberModel memberModel : memberModels) {
                        // Members at level 1 are reset to 0, with setToDefault forcing LitePal to
                        // write 0. The member matching newOwner is raised to 1.
                        if (memberModel.getRoleLevel() == 1) {
                            memberModel.setRoleLevel(0);
                            memberModel.setToDefault("roleLevel");
                            DbHelper.getInstance().saveOrUpdateGroupMember(memberModel);
                        } else if (memberModel.getUid() == newOwner) {
                            memberModel.setRoleLevel(1);
                            DbHelper.getInstance().saveOrUpdateGroupMember(memberModel);
                        }
                    }
                }
            }
            // GroupChangeManager runs for every change type with the same arguments. The type 2
            // branch only adds the local owner updates before it.
            GroupChangeManager.handleMsgByGroupProfile(oprId, uid, msgContent.getContent(), type, msg, memberModels, pullMode);
        } else {
            GroupChangeManager.handleMsgByGroupProfile(oprId, uid, msgContent.getContent(), type, msg, memberModels, pullMode);
        }

    }

    //群组权限变更
    public static boolean groupPowerChange(MsgTemporaryModel msg, MsgContentModel msgContent, long uid,boolean pullMode) {
        int rights = msgContent.getRights();
        GroupRightsModel groupRightsModel = DbHelper.getInstance().getGroupRights(String.valueOf(uid));
        if (groupRightsModel == null) {
            return false;
        }
        // XOR leaves only the bits that changed. For example, stored 512 and new 1536 give 1024.
        int mChangeRights = groupRightsModel.getRights() ^ rights;
        // New rights are stored and announced only when the flag (cacheMode from the caller) is
        // set. The text is still chosen either way.
        if (pullMode) {
            groupRightsModel.setRights(rights);
            DbHelper.getInstance().saveGroupRighits(groupRightsModel);
            RightsEvent event = new RightsEvent("group_right_change");
            event.setGid(uid);
            event.setRight(rights);
            EventBus.getDefault().post(event);
        }
        // Only the first changed right in the order 512, 1024, 16384 sets the text. Which of its
        // two texts is used depends on that right's state in the new rights.
        if (GMSettingUtil.getBoolByRight(512, mChangeRights)) {
            if (GMSettingUtil.getBoolByRight(512, rights)) {
                msg.setText(StringHelper.GROUP_PERMISSION_GROUP_FULL_BAN);
            } else {
                msg.setText(StringHelper.GROUP_PERMISSION_GROUP_OFF_FULL_BAN);
            }
        } else if (GMSettingUtil.getBoolByRight(1024, mChangeRights)) {
            if (GMSettingUtil.getBoolByRight(1024, rights)) {
                msg.setText(StringHelper.GROUP_THE_ADMINISTRATOR_OPENED_ALL_PRIVATE_CHAT);
            } else {
                msg.setText(StringHelper.GROUP_THE_ADMINISTRATOR_SHUT_DOWN_ALL_PRIVATE_CHAT);
            }
        } else if (GMSettingUtil.getBoolByRight(16384, mChangeRights)) {
            if (GMSettingUtil.getBoolByRight(16384, rights)) {
                msg.setText(StringHelper.GROUP_PERMISSION_GROUP_OFF_DEL_MSG);
            } else {
                msg.setText(StringHelper.GROUP_PERMISSION_GROUP_DEL_MSG);
            }
        } else {
            // Returns false when there are no stored rights or none of the three rights changed,
            // so the notice is not saved.
            return false;
        }
        return true;
    }

    /**
     * The flag is cacheMode from the caller. When set, it announces the new rights for group uid
     * and stores them as the user's own role rights in that group.
     */
    public static void groupExceptionUser(long uid, int rights, boolean pullMode) {
        if (!pullMode) {
            return;
        }
        RightsEvent event = new RightsEvent("group_exceptionaluser_change");
        event.setGid(uid);

        event.setRight(rights);
        EventBus.getDefault().post(event);
        GroupAdminModel myInfoAdmin = DbHelper.getInstance().getmyInfoInGroup(String.valueOf(uid));
        if (myInfoAdmin != null) {
            myInfoAdmin.setRoleRights(rights);
            DbHelper.getInstance().saveMyInfoInGroup(myInfoAdmin);
        }

    }

    //群管理员变更
    public static void groupChangeAdministrators(MsgTemporaryModel msg, MsgContentModel msgContent, boolean bl, boolean pullMode,boolean cacheMode) {
        // A missing target uid leaves 0, which matches no member, so no role changes.
        long uid = 0;
        if (!TextUtils.isEmpty(msgContent.getUid())) {
            uid = Long.valueOf(msgContent.getUid());
        }
        if (cacheMode){
            // Only the first member matching uid changes: role level 2 when added, 0 when removed.
            List<GroupMemberModel> memberModels = DbHelper.getInstance().getMembersByGIdDescRoleLevel(msgContent.getGid());
            if (memberModels != null && memberModels.size() > 0) {
                for (GroupMemberModel memberModel : memberModels) {
                    if (memberModel.getUid() == (uid)) {
                        if (bl) {
                            memberModel.setRoleLevel(2);
                        } else {
                            memberModel.setRoleLevel(0);
                        }
                        DbHelper.getInstance().saveOrUpdateGroupMember(memberModel);
                        break;
                    }
                }
            }
        }

        // Runs in every mode, so the operator-name handling for the notice happens even when
        // cacheMode is off.
        GroupChangeManager.getOprName(msgContent.getGid(), msg, bl, pullMode,cacheMode);
        if (cacheMode){
            RightsEvent event = new RightsEvent(bl ? "group_add_admin" : "group_del_admin");
            event.setUid(uid);
            event.setGid(msgContent.getGid());
            event.setOprid(Long.valueOf(msgContent.getOprId()));
            event.setRight(msgContent.getRights());
            EventBus.getDefault().post(event);
        }
    }

    //管理员权限变更
    public static void groupAdministratorsPowerChange(MsgContentModel msgContent, boolean pullMode) {
        // The flag is cacheMode from the caller. The change is only announced and is not stored
        // here.
        if (!pullMode) {
            return;
        }
        RightsEvent event = new RightsEvent("group_admin_right_change");
        event.setRight(msgContent.getRights());
        event.setGid(msgContent.getGid());
        event.setUid(Long.valueOf(msgContent.getUid()));
        EventBus.getDefault().post(event);
    }

    //**工具**//
    public static MsgDefaultModel newMsgDefaultModel(MsgTemporaryModel msgTemporaryModel) {
        // Copies the shared message fields into a new MsgDefaultModel. Nothing is saved here.
        MsgDefaultModel msgDefault = new MsgDefaultModel();
        msgDefault.setMsgId(msgTemporaryModel.getMsgId());
        msgDefault.setClientMsgId(msgTemporaryModel.getClientMsgId());
        msgDefault.setLocalId(msgTemporaryModel.getLocalId());
        msgDefault.setSendUid(msgTemporaryModel.getSendUid());
        msgDefault.setMsgType(msgTemporaryModel.getMsgType());
        msgDefault.setFromName(msgTemporaryModel.getFromName());
        msgDefault.setFromId(msgTemporaryModel.getFromId());
        msgDefault.setEditStatus(msgTemporaryModel.isEditStatus());
        msgDefault.setText(msgTemporaryModel.getText());
        msgDefault.setTextContent(msgTemporaryModel.getTextContent());
        msgDefault.setMsgList(msgTemporaryModel.getMsgList());
        msgDefault.setTimesTamp(msgTemporaryModel.getTimesTamp());
        msgDefault.setOprType(msgTemporaryModel.getOprType());
        return msgDefault;
    }

    public static MsgGroupModel newMsgGroupModel(MsgTemporaryModel msgTemporaryModel) {
        // Same copy as newMsgDefaultModel, plus the group-only fields oprId, uids and type.
        MsgGroupModel groupModel = new MsgGroupModel();
        groupModel.setMsgId(msgTemporaryModel.getMsgId());
        groupModel.setClientMsgId(msgTemporaryModel.getClientMsgId());
        groupModel.setLocalId(msgTemporaryModel.getLocalId());
        groupModel.setSendUid(msgTemporaryModel.getSendUid());
        groupModel.setMsgType(msgTemporaryModel.getMsgType());
        groupModel.setFromName(msgTemporaryModel.getFromName());
        groupModel.setFromId(msgTemporaryModel.getFromId());
        groupModel.setEditStatus(msgTemporaryModel.isEditStatus());
        groupModel.setText(msgTemporaryModel.getText());
        groupModel.setTextContent(msgTemporaryModel.getTextContent());
        groupModel.setMsgList(msgTemporaryModel.getMsgList());
        groupModel.setTimesTamp(msgTemporaryModel.getTimesTamp());
        groupModel.setOprId(msgTemporaryModel.getOprId());
        groupModel.setUids(msgTemporaryModel.getUids());
        groupModel.setType(msgTemporaryModel.getType());
        groupModel.setOprType(msgTemporaryModel.getOprType());
        return groupModel;
    }

}
