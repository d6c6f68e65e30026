/*
 * Routes frames from the long-lived link connection to handlers chosen by the header command type,
 * and sends outgoing chat and key-share frames through the shared LinkTransportConnectorHelper.
 * One lazily created instance holds the registered send-update listener and the last direct chat
 * message received. Direct messages (command 32) are split again by message type. Type 68 carries
 * a code that is shown in a dialog or posted as an event, type 69 carries an AES key to store, and
 * all other types go to RecMsgManager as chat. Both send paths hand mFlyMsgUpdateListen to the
 * helper, so send results reach whoever registered it at that moment.
 */
package com.lorvidor.flychat.framework.common;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvidor.flychat.activity.PrivacyPermissionActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.FlyMsgUpdateListen;
import com.lorvidor.flychat.event.LinkCodeEvent;
import com.lorvidor.flychat.manager.ChatDialogHelper;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.LinkMsgProcessHelper;
import com.lorvidor.flychat.manager.LinkTransportConnectorHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactPublicKeyInfo;
import com.lorvidor.flychat.model.litepalmodel.MsgContentModel;
import com.lorvidor.flychat.repository.DeviceKeySyncRepository;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.LinkCodeDialog;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.body.HeaderMessage;
import com.network.protocol.link.body.PushMessage;
import com.network.protocol.link.body.SendItalkMessage;
import com.network.protocol.link.body.SystemMessage;
import com.network.utils.ClientTools;

import java.util.List;

import javax.crypto.SecretKey;

import org.greenrobot.eventbus.EventBus;

public class LinkTransportConnector {
    private static final String TAG = "LinkTransportConnector";

    private static LinkTransportConnector instance;

    public String host;
    public int port;
    public String sessionId;
    public String authId;
    public String friendUid;
    public long audioClientMsgId;

    /**
     * Each listener slot holds one object, so registering again replaces the earlier listener
     * rather than adding a second.
     */
    private VoiceListener voiceListener;
    private FlyMsgUpdateListen mFlyMsgUpdateListen;

    /**
     * The last direct chat message passed to recLinkMsg. It is kept only to spot a repeat of the
     * same content and timestamp, and it is never cleared.
     */
    private SendItalkMessage.SendDirectMessage tmpBody = null;

    public void registerVoiceListener(VoiceListener listener) {
        this.voiceListener = listener;
    }

    public void registerFlyMsgUpdateListen(FlyMsgUpdateListen listen) {
        this.mFlyMsgUpdateListen = listen;
    }

    public void unregisterFlyMsgUpdateListen() {
        this.mFlyMsgUpdateListen = null;
    }

    /**
     * Synchronized so that two threads calling for the first time at once still get the same
     * single instance.
     */
    public static synchronized LinkTransportConnector getInstance() {
        if (instance == null) {
            instance = new LinkTransportConnector();
        }
        return instance;
    }

    /**
     * Package-private, so code outside this package has to go through getInstance.
     */
    LinkTransportConnector() {
    }

    /***长连接接收消息*****/
    public void processReceiveMessage(ItalkMindMessage italkMindMsg) {
        HeaderMessage.ItalkMindHeader linkHeader = italkMindMsg.getHeader();
        int cmdType = linkHeader.getCmdType();
        int isPrivate = linkHeader.getIsPrivate();
        // msgId is used only by the ack case (31) and the error case (255), which match the header
        // id against messages already sent.
        long msgId = Long.valueOf(linkHeader.getMessageId());
        ItalkLog.d("msg-pull", "收到消息通知：通知类型:" + cmdType + "  isPrivate:" + isPrivate);
        switch (cmdType) {
            case 32://收到直接下发的长连接消息
                SendItalkMessage.SendDirectMessage msg = (SendItalkMessage.SendDirectMessage) italkMindMsg.getBody();
                ItalkLog.d("msg-pull", "收到Link直接下发的长连接消息：\n" + msg);
                // Type 68 returns before recLinkMsg, so a code message is never stored as chat. A
                // missing or empty code is dropped silently.
                if (msg.getMsgType() == 68) {
                    String msgContent = msg.getMsgContent();
                    MsgContentModel msgContentModel = new Gson().fromJson(msgContent, MsgContentModel.class);
                    String code = msgContentModel.getCode();
                    if (!TextUtils.isEmpty(code)) {
                        //收到code
                        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                        ItalkLog.d("msg-pull", "收到Code activity ：" + (activity == null ? null : activity.getLocalClassName()));
                        // With no live activity the code goes out as a LinkCodeEvent for a
                        // subscriber to pick up. Otherwise runOnUiThread builds the dialog on the
                        // main thread, as Android requires for views, and runs it at once if this
                        // is already the UI thread.
                        if (Utils.isDestroy(activity)) {
                            ItalkLog.d("msg-pull", "收到Code activity =null 收到Code：" + code);
                            EventBus.getDefault().post(new LinkCodeEvent(code));
                            return;
                        }
                        final Activity finalActivity = activity;
                        final String finalCode = code;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new LinkCodeDialog(finalActivity, finalCode).show();

                            }
                        });
                        ItalkLog.d("msg-pull", "收到Code：" + code);
                    }
                    return;
                } else if (msg.getMsgType() == 69) {
                    boolean isSender = false;
                    String sendId = null;
                    // The local user id is compared in its string form. For example, user 1001
                    // matches a sendUid of "1001" and marks this device's own account as the
                    // sender.
                    if (msg.getSendUid().equals(String.valueOf(UCManager.getInstance().getUserId()))) {
                        isSender = true;
                    }
                    int type = msg.getRecType();
                    // For recType 1 the key belongs to the other party: recId when this user sent
                    // it, and sendUid when it was received. recType 2 always uses recId. Any other
                    // recType returns without saving anything.
                    switch (type) {
                        case 1:
                            if (isSender) {
                                sendId = msg.getRecId();
                            } else {
                                sendId = msg.getSendUid();
                            }
                            break;
                        case 2:
                            sendId = msg.getRecId();
                            break;
                        default:
                            return;
                    }

                    RecMsgManager.getInstance().saveAesKey(msg.getMsgContent(), sendId, isSender);
                    // A key this account sent is followed by a refresh and sync of the user's own
                    // device keys. A key from someone else is reshared according to the peer's key
                    // info.
                    if (isSender) {
                        DeviceKeySyncRepository.fetchMyDeviceKeysAndSync(App.getContext(), true);
                    } else {
                        RecMsgManager.getInstance().reshareAesKeyOnPeerKeyInfo(sendId, msg.getRecType());
                    }

                    return;
                }
                // A repeat with the same content and the same timestamp is only logged. It still
                // replaces tmpBody and still reaches recLinkMsg below.
                if (null != tmpBody) {
                    if (msg.getMsgContent().equals(tmpBody.getMsgContent())) {
                        if (msg.getTimestamp() == tmpBody.getTimestamp()) {
                            ItalkLog.d("msg-pull", "重複收到訊息 同內容 同時間");
                        }
                    }
                }

                tmpBody = msg;
                RecMsgManager.getInstance().recLinkMsg(msg, isPrivate, msg.getTimestamp(), ClientTools.getId());
                break;
            case 31: //消息推送统计回执
                PushMessage.MsgAckMessage pmsg = (PushMessage.MsgAckMessage) italkMindMsg.getBody();
                LinkMsgProcessHelper.Msg31(isPrivate, msgId, pmsg);
                break;
            //单向会话消息更新提醒---断线重连后获取
            case 40:
                RecMsgManager.getInstance().getMsgList(UCManager.getInstance().getDefaultUid());
                break;
            case 42: //获取系统信息-断线重连后获取
                RecMsgManager.getInstance().getSystemMessage(UCManager.getInstance().getUserId());
                break;
            //群信息改变通知
            case 48:
                ItalkLog.sysOut("群用户信息发生变更");
                SystemMessage.GroupMemberInfoChange groupL = (SystemMessage.GroupMemberInfoChange) italkMindMsg.getBody();
                if (null != groupL) {
                    // groupId and uid are converted to Long before the member update; the null and
                    // false arguments are passed as they stand.
                    GroupChangeManager.updateGroupMembers(Long.valueOf(groupL.getGroupId()), Long.valueOf(groupL.getUid()), null, false);
                }
                break;
            case 44: {  //好友在線狀態改變
                SystemMessage.OnlineStateReq friensDetailBean = (SystemMessage.OnlineStateReq) italkMindMsg.getBody();
                if (friensDetailBean != null) {
                    LinkMsgProcessHelper.friendsOnlineStatusChange(friensDetailBean, isPrivate);
                }
                break;
            }
            case 46:
                ItalkLog.sysOut("收到正在输入消息");
                SystemMessage.InputMessageReq inputMessage = (SystemMessage.InputMessageReq) italkMindMsg.getBody();
                if (inputMessage != null) {
                    LinkMsgProcessHelper.entering(inputMessage, isPrivate);
                }
                break;
            case 72:// 单聊消息已被阅读
                SystemMessage.SingleReadMessageInfo read = (SystemMessage.SingleReadMessageInfo) italkMindMsg.getBody();
                if (read != null) {
                    LinkMsgProcessHelper.singleMsgRead(read, isPrivate);
                }
                break;

            case 75:// 群聊消息已被阅读
                SystemMessage.GroupReadMessageInfo readGroup = (SystemMessage.GroupReadMessageInfo) italkMindMsg.getBody();
                if (readGroup != null) {
                    LinkMsgProcessHelper.groupMsgRead(readGroup);

                }
                break;

            // 禁用用户状态更新
            case 33:
                ItalkLog.sysOut("msg-pull-blockuser-update");
                SystemMessage.BlockUserMessage blockUser = (SystemMessage.BlockUserMessage) italkMindMsg.getBody();
                LinkMsgProcessHelper.blackState(blockUser);
                break;
            case 34:
                ItalkLog.sysOut("msg-pull-隐私权限变更");
                //收到通知，需要获取一次权限设置
                PrivacyPermissionActivity.getPrivacySettings(MyActivityManager.getInstance().getCurrentActivity(), UCManager.getInstance().getFlyMainActivityName(), false);
                break;
            // Both command types carry a CallOtherOperate body and are handled the same way.
            case 56:
            case 116: { //语音通话在其他设备已操作
                CallMessage.CallOtherOperate otherOperate = (CallMessage.CallOtherOperate) italkMindMsg.getBody();
                if (otherOperate != null) {
                    ItalkLog.sysOut("VoiceTest-语音通话在其他已操作-type:" + otherOperate.getType());
                    LinkMsgProcessHelper.callingUsedAtOther(otherOperate, isPrivate);
                }
                break;
            }
            case 255: //发生异常
                SystemMessage.ErrorResultAck bodyAck = (SystemMessage.ErrorResultAck) italkMindMsg.getBody();
                int errorCode = bodyAck.getCode();
                LinkMsgProcessHelper.handleSendErrorMessage(errorCode, msgId, isPrivate);
                // Code 90020 also opens the system-maintenance dialog. It runs after the normal
                // per-message error handling, not in place of it.
                if (errorCode == 90020) {
                    ChatDialogHelper.showSystemMaintainDialog();
                }
                break;
            // 单聊/多人通话消息
            case 101:
            case 102:
            case 104:
            case 106:
            case 108:
            case 110:
            case 112:
            case 114:
            case 115:
                LinkMsgProcessHelper.singleCalling(italkMindMsg, cmdType);
                break;
            case 76: //置顶消息
                SystemMessage.GroupStickMessage mmsg = (SystemMessage.GroupStickMessage) italkMindMsg.getBody();
                if (mmsg != null) {
                    ItalkLog.sysOut("收到置顶消息" + mmsg.getType());
                    LinkMsgProcessHelper.messageTop(mmsg);
                }
                break;
            // Command types not listed here are ignored without logging.
            default:
                break;
        }
    }

    /**
     * A message that fails the isMaxiLength check is dropped with no callback. The model is stored
     * on the shared helper before createMessage reads it, so these two calls must stay in this
     * order, and a send from another thread waits until this one has built and handed on its frame.
     */
    public void sendMsgItem(final MsgTemporaryModel msgTemporaryModel) {
        if (!LinkTransportConnectorHelper.getInstance().isMaxiLength(msgTemporaryModel)) {
            return;
        }
        synchronized (LinkTransportConnectorHelper.getInstance()) {
            LinkTransportConnectorHelper.getInstance().setMsgTemporaryModel(msgTemporaryModel);
            ItalkMindMessage transBody = LinkTransportConnectorHelper.getInstance().createMessage();
            // The listener passed is the one registered at send time, which is null after
            // unregisterFlyMsgUpdateListen.
            LinkTransportConnectorHelper.getInstance().sendMsgItem(mFlyMsgUpdateListen, transBody);
        }
    }

    /**
     * Builds the key-share frame from the sender, the receiver, the key and the contacts' public
     * keys, then sends it. localId and the listener go along so the send result can be matched
     * back to the local record.
     */
    public void createShareAesKey(String sender, String receiver, SecretKey secretKey, long localId, List<ContactPublicKeyInfo> list, int type) {
        ItalkMindMessage italkMindMessage = LinkTransportConnectorHelper.getInstance().createShareAesKeyMessage(sender, receiver, secretKey, localId, list, type);
        LinkTransportConnectorHelper.getInstance().sendShareAesKey(receiver, secretKey, italkMindMessage, localId, mFlyMsgUpdateListen);
    }
}
