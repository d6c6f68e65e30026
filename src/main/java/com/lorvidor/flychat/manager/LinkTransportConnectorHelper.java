/*
 * Builds outgoing chat frames from a stored pending message, queues them for sending, and writes
 * the result back to the database. Text and captions are encrypted with the newest AES key stored
 * for the conversation, when one exists. A caller loads a message into the single shared instance
 * with setMsgTemporaryModel, calls createMessage, and passes the frame to sendMsgItem; the switch
 * in createMessage maps each local message type to a wire code and a protobuf body. Delivery
 * callbacks reload the message the frame was built from, then run sendSuccess or sendError to
 * update stored status and post a conversation update event. A separate path wraps a new AES key,
 * RSA-encrypted per recipient device, into a key-sharing frame and stores the key locally once
 * that frame is delivered.
 */
package com.lorvidor.flychat.manager;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvidor.dao.AesKeyDao;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.event.FlyMsgUpdateListen;
import com.lorvidor.flychat.model.CipherTextModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.AesKeyModel;
import com.lorvidor.flychat.model.litepalmodel.ContactPublicKeyInfo;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.E2EEHelper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.KeyWithDeviceModel;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;
import com.network.FutureListener;
import com.network.link.queue.LinkQueue;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.SendItalkMessage;
import com.network.protocol.link.body.SystemMessage;
import com.network.utils.ClientTools;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

/**
 * All state of the message in progress lives in instance fields of one shared object, so
 * setMsgTemporaryModel, createMessage, encryption and the send callbacks all read and overwrite
 * the same fields; they handle one message at a time.
 */
public class LinkTransportConnectorHelper {
    /**
     * Created lazily by getInstance and never cleared, so every caller in the process shares the
     * fields below.
     */
    private static LinkTransportConnectorHelper instance;
    /**
     * 每条消息的最大长度为20K,超出此长度禁止发送 20*1024
     */
    public final int MAXI_LENGTH = 20480;
    /**
     * The message being built or sent. createMessage, sendSuccess and sendError dereference it, so
     * setMsgTemporaryModel must run before any of them, or they throw NullPointerException.
     */
    private MsgTemporaryModel msgTemporaryModel;

    /**
     * The fields from here to title are snapshots that setMsgTemporaryModel copies from
     * msgTemporaryModel. Later changes to the model object are not seen here until that method
     * runs again.
     */
    private long clientMsgId;
    private int msgType;
    private String sendUid;
    private int isPrivate;
    private String fromId;
    /**
     * The receiving user or group id, as text. encryption looks up the AES key by it, chat bodies
     * send it as recId, and read-receipt paths parse it back with Long.valueOf.
     */
    private String localId;
    /**
     * 消息类型 单聊 or 群聊
     */
    private int chatType;
    private long referenceMsgId;
    /**
     * 用户输入中状态
     */
    private int inputStatus;

    private String textContent;
    /**
     * 消息Id
     */
    private long msgId;
    /**
     * 操作标示
     */
    private int oprType;
    private String title;
    private int inputType;

    /**
     * Private, so the instance from getInstance is the only one.
     */
    private LinkTransportConnectorHelper() {

    }

    /**
     * Replaces the shared message and refreshes every cached field from it. Ids become strings
     * through String.valueOf, so a zero fromId turns into "0", which the builders then leave
     * unset. A null argument throws NullPointerException on the first getter.
     */
    public void setMsgTemporaryModel(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModel = msgTemporaryModel;
        clientMsgId = msgTemporaryModel.getClientMsgId();
        msgType = msgTemporaryModel.getMsgType();
        sendUid = String.valueOf(msgTemporaryModel.getSendUid());
        isPrivate = msgTemporaryModel.getIsPrivate();
        fromId = String.valueOf(msgTemporaryModel.getFromId());
        localId = String.valueOf(msgTemporaryModel.getLocalId());
        chatType = msgTemporaryModel.getChatType();
        referenceMsgId = msgTemporaryModel.getReferenceMsgId();
        inputStatus = msgTemporaryModel.getInputStatus();
        msgId = msgTemporaryModel.getMsgId();
        oprType = msgTemporaryModel.getOprType();
        inputType = msgTemporaryModel.getInputType();
        textContent = msgTemporaryModel.getTextContent();
        title = msgTemporaryModel.getTitle();
    }

    /**
     * The static synchronized method locks on the class object, so two first calls cannot create
     * two instances. The send callbacks lock on the instance, which is a different lock.
     */
    public synchronized static LinkTransportConnectorHelper getInstance() {
        if (instance == null) {
            instance = new LinkTransportConnectorHelper();
        }
        return instance;
    }


    /**
     * msgTemporaryModel 数据长度大小判断
     *
     * @param msgTemporaryModel
     * @return
     */
    public boolean isMaxiLength(MsgTemporaryModel msgTemporaryModel) {
        // Measures the pretty-printed Gson JSON of the whole model, so indentation and line breaks
        // count toward the limit. getBytes uses the platform default charset, UTF-8 on Android, so
        // each Chinese character counts as three bytes.
        int mixedMessageLenght = toJson(msgTemporaryModel).getBytes().length;
        // The method returns true when sending is allowed: exactly 20480 bytes passes, while 20481
        // shows the toast and returns false.
        if (mixedMessageLenght > MAXI_LENGTH) {//超过20K，就限制发送
            Utils.showShortToastAtCurActivity(R.string.mixed_max_hint);
            return false;
        }
        ItalkLog.d("forward_mixed", "mixedMessage lenght:" + mixedMessageLenght);
        return true;
    }

    /**
     * Json转换
     *
     * @param object
     * @return
     */
    public String toJson(Object object) {
        // A new pretty-printing Gson is built on every call. In this file its output is used only
        // for the size check in isMaxiLength.
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        return gson.toJson(object);
    }

    /**
     * AES加密
     *
     * @param msg 消息
     * @return
     */
    private String encryption(String msg) {
        // Null or empty text comes back unchanged, so empty bodies are never wrapped in a cipher
        // envelope and stay "".
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }
        // The key is looked up by the shared localId, so this must run while the fields still
        // describe the message being built, as they do inside createMessage.
        AesKeyModel model = AesKeyDao.INSTANCE.findLatestByUserOrGroupId(localId);
        // With no stored key, or an empty key string, the text is returned as plaintext, and only
        // a debug log records that.
        if (model == null || TextUtils.isEmpty(model.getAesKey())) {
            ItalkLog.d("E2EE", "no aes key for " + localId + ", send plaintext");
            return msg;
        }
        SecretKey secretKey = E2EEHelper.INSTANCE.base64ToSecretKey(model.getAesKey());
        Pair<String, String> pair = E2EEHelper.INSTANCE.aesEncrypt(msg, secretKey);
        // The envelope holds the two strings from aesEncrypt joined in order with no separator,
        // plus the key id. The returned value is the envelope serialized as compact Gson JSON, not
        // the bare ciphertext.
        CipherTextModel cipherTextModel = new CipherTextModel(pair.component1() + pair.component2(), model.getKeyId());
        Gson gson = new Gson();
        return gson.toJson(cipherTextModel);
    }

    /**
     * 构造发送消息 SendItalkMessage 类消息
     *
     * @return
     */
    public ItalkMindMessage createMessage() {
        // Read again from the model, shadowing the cached field. After setMsgTemporaryModel both
        // hold the same value.
        int isPrivate = this.msgTemporaryModel.getIsPrivate();

        // Stays null for any msgType without a case below, for example 7. sendMsgItem then drops
        // the frame without a callback.
        ItalkMindMessage mindMessage = null;

        //聊天消息id用PClientId
        long messageClientId = this.msgTemporaryModel.getClientMsgId();

        // Each branch asks ClientTools for a raw frame with that type's wire code, passing an
        // extra argument 1 only when isPrivate is 1, then fills the type's builder. Example:
        // msgType 0 with isPrivate 1 calls fetchRawMessage(id, 10, 1), and with isPrivate 0 it
        // calls fetchRawMessage(id, 10).
        switch (this.msgTemporaryModel.getMsgType()) {
            // 聊天消息
            case 0:
                ItalkLog.d("msg-pull", "创建聊天消息:" + isPrivate);
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 10, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 10);
                }
                mindMessage.getHeader().toBuilder().setIsPrivate(isPrivate);
                SendItalkMessage.SendTextMessage.Builder sendTextMessage = SendItalkMessage.SendTextMessage.newBuilder();
                // chatType and localId address the receiver. Every chat body in this switch begins
                // with these two setters.
                sendTextMessage.setRecType(this.chatType);
                sendTextMessage.setRecId(this.localId);
                // The reply id is set only for a positive referenceMsgId; 0 leaves the protobuf
                // field at its default.
                if (referenceMsgId > 0) {
                    sendTextMessage.setReplyId(referenceMsgId);
                }
                // A fromId of "0" is left unset; any other value is sent as is.
                if (!"0".equals(this.fromId)) {
                    sendTextMessage.setFromId(this.fromId);
                }
                // The body comes from getTextMsgModel, which must not be null for type 0. Null or
                // empty text becomes "", which encryption returns unchanged.
                sendTextMessage.setTextBody(encryption(!TextUtils.isEmpty(msgTemporaryModel.getTextMsgModel().getText()) ? msgTemporaryModel.getTextMsgModel().getText() : ""));
                mindMessage.setBody(sendTextMessage.build());
                break;
            // 位置消息
            case 1:
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 11, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 11);
                }
                SendItalkMessage.SendPositionMessage.Builder sendPositionMessage = SendItalkMessage.SendPositionMessage.newBuilder();
                sendPositionMessage.setRecType(this.chatType);
                sendPositionMessage.setRecId(this.localId);
                // Coordinates are copied as stored. The address falls back to "" because generated
                // protobuf setters throw NullPointerException on a null string.
                sendPositionMessage.setLatitude(this.msgTemporaryModel.getPositionMsgModel().getLatitude());
                sendPositionMessage.setLongitude(this.msgTemporaryModel.getPositionMsgModel().getLongitude());
                sendPositionMessage.setAddress(!TextUtils.isEmpty(msgTemporaryModel.getPositionMsgModel().getAddress()) ? msgTemporaryModel.getPositionMsgModel().getAddress() : "");
                if (!"0".equals(this.fromId)) {
                    sendPositionMessage.setFromId(this.fromId);
                }
                if (this.referenceMsgId > 0) {
                    sendPositionMessage.setReplyId(this.referenceMsgId);
                }
                mindMessage.setBody(sendPositionMessage.build());
                break;
            // 图片
            case 2: {
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 12, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 12);
                }

                SendItalkMessage.SendImageMessage.Builder sendImageMessage = SendItalkMessage.SendImageMessage.newBuilder();
                sendImageMessage.setRecType(this.chatType);
                sendImageMessage.setRecId(this.localId);
                // The caption is optional. It is encrypted only when present; otherwise the field
                // stays unset.
                if (!TextUtils.isEmpty(msgTemporaryModel.getCaption())) {
                    ItalkLog.e("LinkTransportConnector", "create IMAGE :TextBody :" + msgTemporaryModel.getCaption());
                    sendImageMessage.setCaption(encryption(msgTemporaryModel.getCaption()));
                }
                sendImageMessage.setHeight(this.msgTemporaryModel.getMediaMsgModel().getHeight());
                sendImageMessage.setWidth(this.msgTemporaryModel.getMediaMsgModel().getWidth());
                // Null or empty remote paths become "", so a frame can still be built when a path
                // is missing.
                sendImageMessage.setRawRemotePath(TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getRawRemotePath()) ? "" : msgTemporaryModel.getMediaMsgModel().getRawRemotePath());
                sendImageMessage.setThumbRemotePath(!TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getThumbRemotePath()) ? msgTemporaryModel.getMediaMsgModel().getThumbRemotePath() : "");
                if (!"0".equals(this.fromId)) {
                    sendImageMessage.setFromId(this.fromId);
                }
                if (referenceMsgId > 0) {
                    sendImageMessage.setReplyId(referenceMsgId);
                }
                // getCustomExpression from the media model is sent as the sticker flag.
                sendImageMessage.setIsSticker(msgTemporaryModel.getMediaMsgModel().getCustomExpression());
                mindMessage.setBody(sendImageMessage.build());
                break;
            }
            // 视频
            case 3: {
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 13, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 13);
                }
                SendItalkMessage.SendVideoMessage.Builder sendVideoMessage = SendItalkMessage.SendVideoMessage.newBuilder();
                sendVideoMessage.setRecType(this.chatType);
                sendVideoMessage.setRecId(this.localId);
                // Video uses the same optional encrypted caption rule as images.
                if (!TextUtils.isEmpty(msgTemporaryModel.getCaption())) {
                    sendVideoMessage.setCaption(encryption(msgTemporaryModel.getCaption()));
                    ItalkLog.e("LinkTransportConnector", "create VIDEO:TextBody :" + msgTemporaryModel.getCaption());
                }

                sendVideoMessage.setHeight(this.msgTemporaryModel.getMediaMsgModel().getHeight());
                sendVideoMessage.setWidth(this.msgTemporaryModel.getMediaMsgModel().getWidth());
                sendVideoMessage.setRawRemotePath(TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getRawRemotePath()) ? "" : msgTemporaryModel.getMediaMsgModel().getRawRemotePath());
                sendVideoMessage.setThumbRemotePath(!TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getThumbRemotePath()) ? msgTemporaryModel.getMediaMsgModel().getThumbRemotePath() : "");
                if (referenceMsgId > 0) {
                    sendVideoMessage.setReplyId(referenceMsgId);
                }
                // Video also carries the media model's duration, in addition to the image-like
                // fields.
                sendVideoMessage.setDuration(this.msgTemporaryModel.getMediaMsgModel().getDuration());
                if (!"0".equals(this.fromId)) {
                    sendVideoMessage.setFromId(this.fromId);
                }
                mindMessage.setBody(sendVideoMessage.build());
                break;
            }
            // 语音
            case 4:
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 14, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 14);
                }
                SendItalkMessage.SendVoiceMessage.Builder sendVoiceMessage = SendItalkMessage.SendVoiceMessage.newBuilder();
                sendVoiceMessage.setRecType(this.chatType);
                sendVoiceMessage.setRecId(this.localId);
                // Voice sends the duration and uses the raw remote path as its single remotepath.
                sendVoiceMessage.setDuration(this.msgTemporaryModel.getMediaMsgModel().getDuration());
                sendVoiceMessage.setRemotepath(!TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getRawRemotePath()) ? msgTemporaryModel.getMediaMsgModel().getRawRemotePath() : "");
                if (referenceMsgId > 0) {
                    sendVoiceMessage.setReplyId(referenceMsgId);
                }
                mindMessage.setBody(sendVoiceMessage.build());
                break;
            // 文件
            case 6:
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 16, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 16);
                }

                SendItalkMessage.SendFileMessage.Builder sendFileMessage = SendItalkMessage.SendFileMessage.newBuilder();
                sendFileMessage.setRecType(this.chatType);
                sendFileMessage.setRecId(this.localId);
                // The file path and file name fall back to "" when empty, for the same protobuf
                // null rule.
                sendFileMessage.setRemotepath(TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getRawRemotePath()) ? "" : msgTemporaryModel.getMediaMsgModel().getRawRemotePath());
                sendFileMessage.setSize(this.msgTemporaryModel.getMediaMsgModel().getDuration());
                sendFileMessage.setFilename(!TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getFileName()) ? msgTemporaryModel.getMediaMsgModel().getFileName() : "");
                if (!"0".equals(this.fromId)) {
                    sendFileMessage.setFromId(this.fromId);
                }
                if (referenceMsgId > 0) {
                    sendFileMessage.setReplyId(referenceMsgId);
                }
                mindMessage.setBody(sendFileMessage.build());
                break;
            // 合并消息
            case 19:
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 17, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 17);
                }

                SendItalkMessage.SendMixedMessage.Builder sendMixedMessage = SendItalkMessage.SendMixedMessage.newBuilder();
                // Merged messages take the title from the cached title. Each entry of getMsgList
                // becomes one MixedMessage through transformLocalMixed, and nested merged entries
                // are expanded recursively.
                sendMixedMessage.setRecType(chatType);
                sendMixedMessage.setRecId(localId);
                sendMixedMessage.setTitle(!TextUtils.isEmpty(title) ? title : "");
                sendMixedMessage.addAllMsg(transformLocalMixed(msgTemporaryModel.getMsgList()));

                if (!"0".equals(fromId)) {
                    sendMixedMessage.setFromId(fromId);
                }
                mindMessage.setBody(sendMixedMessage.build());
                break;
            // 名片
            case 45:
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 20, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 20);
                }
                SendItalkMessage.SendCardMessage.Builder sendCardMessage = SendItalkMessage.SendCardMessage.newBuilder();
                sendCardMessage.setRecType(this.chatType);
                sendCardMessage.setRecId(this.localId);
                // The card id is converted to text; the avatar and name fall back to "" when
                // empty.
                sendCardMessage.setCardId(String.valueOf(msgTemporaryModel.getCadeMsgModel().getCardId()));
                sendCardMessage.setCardType(msgTemporaryModel.getCadeMsgModel().getCardType());
                sendCardMessage.setAvatar(TextUtils.isEmpty(msgTemporaryModel.getCadeMsgModel().getAvatar()) ? "" : msgTemporaryModel.getCadeMsgModel().getAvatar());
                sendCardMessage.setCardName(!TextUtils.isEmpty(msgTemporaryModel.getCadeMsgModel().getCardName()) ? msgTemporaryModel.getCadeMsgModel().getCardName() : "");
                if (!"0".equals(this.fromId)) {
                    sendCardMessage.setFromId(this.fromId);
                }
                if (referenceMsgId > 0) {
                    sendCardMessage.setReplyId(referenceMsgId);
                }
                mindMessage.setBody(sendCardMessage.build());
                break;
            // 小程序
            case 67:
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 23, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 23);
                }
                SendItalkMessage.SendMiniProgramMessage.Builder sendMiniProgramMessage = SendItalkMessage.SendMiniProgramMessage.newBuilder();
                sendMiniProgramMessage.setRecType(this.chatType);
                sendMiniProgramMessage.setRecId(this.localId);
                sendMiniProgramMessage.setCategory(TextUtils.isEmpty(msgTemporaryModel.getMiniProgramModel().getCategory()) ? "" : msgTemporaryModel.getMiniProgramModel().getCategory());
                sendMiniProgramMessage.setProgramLogo(TextUtils.isEmpty(msgTemporaryModel.getMiniProgramModel().getProgramLogo()) ? "" : msgTemporaryModel.getMiniProgramModel().getProgramLogo());
                sendMiniProgramMessage.setProgramName(TextUtils.isEmpty(msgTemporaryModel.getMiniProgramModel().getProgramName()) ? "" : msgTemporaryModel.getMiniProgramModel().getProgramName());
                sendMiniProgramMessage.setProgramUrl(!TextUtils.isEmpty(msgTemporaryModel.getMiniProgramModel().getProgramUrl()) ? msgTemporaryModel.getMiniProgramModel().getProgramUrl() : "");
                // The cast to int keeps only the low 32 bits of a long id: 4294967297 becomes 1.
                sendMiniProgramMessage.setProgramId((int) msgTemporaryModel.getMiniProgramModel().getProgramId());
                if (!"0".equals(this.fromId)) {
                    sendMiniProgramMessage.setFromId(this.fromId);
                }
                if (referenceMsgId > 0) {
                    sendMiniProgramMessage.setReplyId(referenceMsgId);
                }
                mindMessage.setBody(sendMiniProgramMessage.build());
                break;
            // 多媒体组
            case 60:
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 22, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 22);
                }
                // Group media splits one photos list into images and videos by getVideoType. The
                // group caption is encrypted here, and each item's own caption is encrypted in the
                // helper methods.
                SendItalkMessage.SendGroupMediaMessage.Builder sendGroupMediaMessage = SendItalkMessage.SendGroupMediaMessage.newBuilder();
                sendGroupMediaMessage.setRecType(this.chatType);
                sendGroupMediaMessage.setRecId(this.localId);
                if (!"0".equals(this.fromId)) {
                    sendGroupMediaMessage.setFromId(this.fromId);
                }
                if (referenceMsgId > 0) {
                    sendGroupMediaMessage.setReplyId(referenceMsgId);
                }
                String caption = msgTemporaryModel.getCaption();
                if (!TextUtils.isEmpty(caption)) {
                    ItalkLog.e("LinkTransportConnector", "create group :TextBody :" + caption);
                    sendGroupMediaMessage.setCaption(encryption(caption));
                }
                // Both helpers walk the same list: entries with videoType 2 go to images and
                // entries with videoType 3 go to videos.
                sendGroupMediaMessage.addAllImages(getPhotosImages(msgTemporaryModel.getPhotos()));
                sendGroupMediaMessage.addAllVideos(getPhotosVideos(msgTemporaryModel.getPhotos()));
                mindMessage.setBody(sendGroupMediaMessage.build());
                break;
            case 5:
                // 撤回
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 15, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 15);
                }
                // A withdraw carries only the target msgId and oprType from the cache, with no
                // text, reply id or fromId.
                SendItalkMessage.SendWithdrawMessage.Builder sendWithdrawMessage = SendItalkMessage.SendWithdrawMessage.newBuilder();
                sendWithdrawMessage.setRecType(this.chatType);
                sendWithdrawMessage.setRecId(this.localId);
                sendWithdrawMessage.setMsgId(msgId);
                sendWithdrawMessage.setOprType(oprType);

                mindMessage.setBody(sendWithdrawMessage.build());
                break;
            // 编辑消息
            case 20:
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 18, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 18);
                }
                // The edited message's id comes from referenceMsgId, and the new text from the
                // cached textContent, encrypted with the current key.
                SendItalkMessage.SendEditMessage.Builder sendEditMessage = SendItalkMessage.SendEditMessage.newBuilder();
                sendEditMessage.setRecType(this.chatType);
                sendEditMessage.setRecId(this.localId);
                sendEditMessage.setMsgId(this.referenceMsgId);
                sendEditMessage.setTextBody(encryption(textContent));
                mindMessage.setBody(sendEditMessage.build());
                break;
            // 输入中状态
            case 46:
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 46, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 46);
                }
                // Input status uses the same wire code as its local type, 46. It sends sendUid,
                // inputStatus and inputType without encryption.
                SystemMessage.InputMessageReq.Builder inputMessageReqMessage = SystemMessage.InputMessageReq.newBuilder();
                inputMessageReqMessage.setRecId(this.localId);
                inputMessageReqMessage.setSendId(this.sendUid);
                inputMessageReqMessage.setStatus(this.inputStatus);
                inputMessageReqMessage.setType(this.inputType);
                mindMessage.setBody(inputMessageReqMessage.build());

                break;
            case 70:
                // 单聊数据已读
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 70, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 70);
                }
                // Single-chat read receipt: the cached msgId is sent as the read index.
                SystemMessage.SingleReadMessageReq.Builder singleReadMessageReq = SystemMessage.SingleReadMessageReq.newBuilder();
                singleReadMessageReq.setRecId(localId);
                singleReadMessageReq.setSendId(sendUid);
                singleReadMessageReq.setIndex(msgId);
                mindMessage.setBody(singleReadMessageReq.build());

                break;
            // 群聊数据已读
            case 73:
                if (isPrivate == 1) {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 73, 1);
                } else {
                    mindMessage = ClientTools.fetchRawMessage(messageClientId, 73);
                }
                SystemMessage.GroupReadMessageReq.Builder groupReadMessageReq = SystemMessage.GroupReadMessageReq.newBuilder();
                // Group read receipt: recId is the current user's id from UCManager, the group id
                // is localId, and msgId is the index.
                groupReadMessageReq.setRecId(String.valueOf(UCManager.getInstance().getUserId()));
                groupReadMessageReq.setGroupId(localId);
                groupReadMessageReq.setIndex(msgId);
                mindMessage.setBody(groupReadMessageReq.build());
                break;
            default:

                break;
        }
        return mindMessage;
    }

    /**
     * 转换本地合并消息
     *
     * @param mixMsgs
     * @return
     */
    public List<SendItalkMessage.MixedMessage> transformLocalMixed(List<MixMsgModel> mixMsgs) {
        // Always returns a list, empty for null input, in the same order as the input.
        List<SendItalkMessage.MixedMessage> objectMessageList = new ArrayList<>();
        if (mixMsgs != null) {
            for (MixMsgModel mixMsgModel : mixMsgs) {
                SendItalkMessage.MixedMessage.Builder builder = SendItalkMessage.MixedMessage.newBuilder();
                // Common fields for every entry; numeric ids are sent as strings. sendName goes to
                // the protobuf setter without a fallback, so it must be non-null.
                builder.setSendUid(String.valueOf(mixMsgModel.getSendUid()))
                        .setSendName(mixMsgModel.getSendName())
                        .setMsgType(mixMsgModel.getMsgType())
                        .setTimestamp(mixMsgModel.getTimestamp())
                        .setMsgId(mixMsgModel.getMsgId())
                        .setClientMsgId(String.valueOf(mixMsgModel.getClientMsgId()));
                // Types without a case, for example 4, keep only the common fields.
                switch (mixMsgModel.getMsgType()) {
                    //图片
                    case 2:
                        // Image entries fall back to "" for null paths and file name; width and
                        // height are copied as is.
                        builder.setThumbRemotePath(mixMsgModel.getThumbRemotePath() == null ? "" : mixMsgModel.getThumbRemotePath());
                        builder.setRawRemotePath(mixMsgModel.getRawRemotePath() == null ? "" : mixMsgModel.getRawRemotePath());
                        builder.setWidth(mixMsgModel.getWidth());
                        builder.setHeight(mixMsgModel.getHeight());
                        builder.setFilename(mixMsgModel.getFilename() == null ? "" : mixMsgModel.getFilename());
                        break;
                    //视频
                    case 3:
                        builder.setDuration(mixMsgModel.getDuration());
                        builder.setThumbRemotePath(mixMsgModel.getThumbRemotePath() == null ? "" : mixMsgModel.getThumbRemotePath());
                        builder.setRawRemotePath(mixMsgModel.getRawRemotePath() == null ? "" : mixMsgModel.getRawRemotePath());
                        builder.setWidth(mixMsgModel.getWidth());
                        builder.setHeight(mixMsgModel.getHeight());
                        builder.setFilename(mixMsgModel.getFilename() == null ? "" : mixMsgModel.getFilename());
                        break;
                    //文件
                    case 6:
                        // File entries send the remote path, file name and size.
                        builder.setRemotepath(mixMsgModel.getRemotepath() == null ? "" : mixMsgModel.getRemotepath());
                        builder.setFilename(mixMsgModel.getFilename() == null ? "" : mixMsgModel.getFilename());
                        builder.setSize(mixMsgModel.getSize());
                        break;
                    // 文本
                    case 0:
                        // Types 0 and 21 copy textBody as stored. No encryption happens in this
                        // method.
                        builder.setTextBody(mixMsgModel.getTextBody());
                        break;
                    // 位置
                    case 1:
                        builder.setAddress(mixMsgModel.getAddress());
                        builder.setLongitude(mixMsgModel.getLongitude());
                        builder.setLatitude(mixMsgModel.getLatitude());
                        break;
                    //合并转发中套合并
                    case 19:
                        // setBuilder calls back into transformLocalMixed, so the recursion goes as
                        // deep as the stored nesting.
                        builder.setMixMsg(setBuilder(mixMsgModel));
                        break;
                    case 21:
                        builder.setTextBody(mixMsgModel.getTextBody());
                        break;
                }
                objectMessageList.add(builder.build());
            }
        }
        return objectMessageList;
    }

    /**
     * 转换合并消息
     *
     * @param mixMsgModel
     * @return
     */
    public SendItalkMessage.SendMixedMessage.Builder setBuilder(MixMsgModel mixMsgModel) {
        // Uses the nested model's own list when it has entries. Otherwise it loads the children
        // from the database by the nested message's client id, privacy flag and chat type.
        List<SendItalkMessage.MixedMessage> mixedMessagelist = new ArrayList<>();
        List<MixMsgModel> list = new ArrayList<>();
        list = mixMsgModel.getMsgList();
        if (list == null || list.size() == 0) {
            list = DbHelper.getInstance().getMixMsgByPClinetId(mixMsgModel.getClientMsgId(), mixMsgModel.getIsPrivate(), mixMsgModel.getChatType());
        }
        mixedMessagelist = transformLocalMixed(list);

        // The header comes from this helper's cached chatType, localId, title and fromId, which
        // describe the outer message being sent, not the nested model.
        SendItalkMessage.SendMixedMessage.Builder builder = SendItalkMessage.SendMixedMessage.newBuilder();
        builder.setRecType(chatType);
        builder.setRecId(localId);
        builder.setTitle(!TextUtils.isEmpty(title) ? title : "");
        builder.addAllMsg(mixedMessagelist);
        if (!"0".equals(fromId)) {
            builder.setFromId(fromId);
        }
        return builder;
    }

    /**
     * 循环遍历获取图片信息 photos
     *
     * @param photos 图片
     * @return
     */
    public List<SendItalkMessage.ImageMessage> getPhotosImages(List<MediaMsgModel> photos) {
        // Example: entries with videoType [2, 3, 2] give two images, in input order. Entries with
        // any other videoType are skipped.
        List<SendItalkMessage.ImageMessage> images = new ArrayList<>();
        if (photos != null) {
            for (MediaMsgModel mediaMsgModel : photos) {
                if (mediaMsgModel.getVideoType() == 2) {
                    SendItalkMessage.ImageMessage.Builder builder = SendItalkMessage.ImageMessage.newBuilder();
                    builder.setWidth(mediaMsgModel.getWidth());
                    builder.setHeight(mediaMsgModel.getHeight());
                    // Paths are passed without a fallback, so each photo needs non-null thumb and
                    // raw paths.
                    builder.setThumbRemotePath(mediaMsgModel.getThumbRemotePath());
                    builder.setRawRemotePath(mediaMsgModel.getRawRemotePath());
                    if (!TextUtils.isEmpty(mediaMsgModel.getCaption())) {
                        // Each item's caption is encrypted on its own, only when present.
                        builder.setCaption(encryption(mediaMsgModel.getCaption()));
                    }
                    images.add(builder.build());
                }
            }
        }
        return images;
    }

    /**
     * 循环遍历获取视频信息 photos
     *
     * @param photos 视频
     * @return
     */
    public List<SendItalkMessage.VideoMessage> getPhotosVideos(List<MediaMsgModel> photos) {
        // Example: videoType [2, 3, 2] gives one video. Only entries with videoType 3 are kept,
        // and each one carries its duration.
        List<SendItalkMessage.VideoMessage> videos = new ArrayList<>();
        if (photos != null) {
            for (MediaMsgModel mediaMsgModel : photos) {
                if (mediaMsgModel.getVideoType() == 3) {
                    SendItalkMessage.VideoMessage.Builder builder = SendItalkMessage.VideoMessage.newBuilder();
                    builder.setWidth(mediaMsgModel.getWidth());
                    builder.setHeight(mediaMsgModel.getHeight());
                    builder.setThumbRemotePath(mediaMsgModel.getThumbRemotePath());
                    builder.setRawRemotePath(mediaMsgModel.getRawRemotePath());
                    builder.setDuration(mediaMsgModel.getDuration());
                    if (!TextUtils.isEmpty(mediaMsgModel.getCaption())) {
                        builder.setCaption(encryption(mediaMsgModel.getCaption()));
                    }
                    videos.add(builder.build());
                }
            }
        }
        return videos;
    }

    /**
     * 发送消息通用监听
     *
     * @param mindMessage 消息
     */
    public void sendMsgItem(FlyMsgUpdateListen mFlyMsgUpdateListen, ItalkMindMessage mindMessage) {
        // Null frames, such as those from the default branch of createMessage, are dropped without
        // any callback.
        if (mindMessage == null) {
            return;
        }
        // 先校验网络，假如网络不通，做失败操作
        if (sendError(mFlyMsgUpdateListen, false)) {
            return;
        }
        // The write completes later, when a following message may already be set on this shared
        // helper, so each callback sets back the message this frame was built from.
        final MsgTemporaryModel sentModel = msgTemporaryModel;
        mindMessage.setListener(new FutureListener() {
            @Override
            public void success() {
                synchronized (LinkTransportConnectorHelper.this) {
                    setMsgTemporaryModel(sentModel);
                    //图片、视频发送成功后
                    if (msgType == 3 || msgType == 2) {
                        ItalkLog.e("LinkTransportConnector", "TextBody:" + msgTemporaryModel.getMediaMsgModel().getCaption());
                    }

                    ItalkLog.e("LinkTransportConnector", "LinkTransportConnector msg:发送成功");
                    // Edits (20) update the original message; input status (46) needs no
                    // bookkeeping; every other type takes the normal success path.
                    if (msgType == 20) {
                        sendSuccess(true);
                    } else if (msgType != 46) {
                        sendSuccess(false);
                    }
                }
            }


            @Override
            public void error() {
                synchronized (LinkTransportConnectorHelper.this) {
                    // failed true forces the failure handling even if the network now looks up.
                    setMsgTemporaryModel(sentModel);
                    sendError(mFlyMsgUpdateListen, true);
                }
            }
        });

        // The listener is attached before the frame is queued, so it is in place when the queue
        // reports the result.
        LinkQueue.INSTANCE.enqueue(mindMessage);
    }

    // 分享会话AES密钥，相当于首次发送普通会话到目标端做的事
    public ItalkMindMessage createShareAesKeyMessage(String targetUid, String keysFor, SecretKey aesKey, long keyId,
                                                     List<ContactPublicKeyInfo> publicKeyInfoList, int recType) {
        // Key-sharing frames use wire code 24 and a new id from ClientTools.getId. No shared field
        // is read, so this needs no setMsgTemporaryModel call.
        ItalkMindMessage mindMessage = ClientTools.fetchRawMessage(ClientTools.getId(), 24);

        // 用每个设备的公钥加密AES密钥
        List<SendItalkMessage.KeyInfo.Builder> encryptedKeyList = encryptionKeyAndCreateBuilderList(aesKey, publicKeyInfoList);

        SendItalkMessage.SendKeyInfoMessage.Builder sendKeyInfoMessageBuilder = SendItalkMessage.SendKeyInfoMessage.newBuilder();
        sendKeyInfoMessageBuilder.setKeyId(keyId);
        sendKeyInfoMessageBuilder.setRecId(targetUid);
        sendKeyInfoMessageBuilder.setUseForId(keysFor);
        sendKeyInfoMessageBuilder.setRecType(recType);

        // One KeyInfo is added per device whose key was encrypted. If none was, the frame is sent
        // with an empty key list.
        for (SendItalkMessage.KeyInfo.Builder keyInfoBuilder : encryptedKeyList) {
            sendKeyInfoMessageBuilder.addKeyInfoList(keyInfoBuilder);
        }
        mindMessage.setBody(sendKeyInfoMessageBuilder.build());
        return mindMessage;
    }

    /**
     * Wraps the AES key once per device: it decodes each device's public key, detects its format,
     * RSA-encrypts the key, then turns the results into KeyInfo builders in device order.
     */
    private List<SendItalkMessage.KeyInfo.Builder> encryptionKeyAndCreateBuilderList(SecretKey aesKey, List<ContactPublicKeyInfo> publicKeyInfoList) {
        ArrayList<KeyWithDeviceModel> keyWithDeviceModelList = new ArrayList<>();
        for (ContactPublicKeyInfo info : publicKeyInfoList) {
            String deviceId = info.getDeviceId();
            String publicKeyBase64 = info.getPk();
            // Devices without a public key string are skipped silently.
            if (TextUtils.isEmpty(publicKeyBase64)) continue;

            PublicKey publicKey;
            // Base64.decode throws IllegalArgumentException on malformed input. Nothing here
            // catches it, so one bad key ends the whole call.
            byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);

            // The SPKI structure check runs first and the PKCS#1 check only if it fails. Any other
            // key is skipped with an error log.
            if (E2EEHelper.INSTANCE.isLikelySpkiByStructure(keyBytes)) {
                // X.509 SubjectPublicKeyInfo format (Android/Web)
                publicKey = E2EEHelper.INSTANCE.getPublicKeyFromBase64(publicKeyBase64);
            } else if (E2EEHelper.INSTANCE.isLikelyPkcs1ByStructure(keyBytes)) {
                // PKCS#1 RSAPublicKey format (iOS)
                publicKey = E2EEHelper.INSTANCE.parseIOSPublicKey(publicKeyBase64);
            } else {
                ItalkLog.e("E2EE", "unknown public key format, deviceId=" + deviceId);
                continue;
            }

            // A parser that returns null also skips the device, with the same log line.
            if (publicKey == null) {
                ItalkLog.e("E2EE", "unknown public key format, deviceId=" + deviceId);
                continue;
            }

            // Encrypts the raw AES key bytes from getEncoded with this device's RSA public key.
            byte[] encryptedKey = E2EEHelper.INSTANCE.rsaEncrypt(aesKey.getEncoded(), publicKey);
            // Flag 2 is Base64.NO_WRAP, so the encoded key has no line breaks.
            KeyWithDeviceModel model = new KeyWithDeviceModel(Base64.encodeToString(encryptedKey, 2), deviceId);
            keyWithDeviceModelList.add(model);
        }

        // The second loop turns the collected pairs into builders, keeping their order.
        List<SendItalkMessage.KeyInfo.Builder> encryptedKeyList = new ArrayList<>();
        for (KeyWithDeviceModel keyWithDeviceModel : keyWithDeviceModelList) {
            SendItalkMessage.KeyInfo.Builder keyInfoBuilder = SendItalkMessage.KeyInfo.newBuilder();
            keyInfoBuilder.setEncryptedKey(keyWithDeviceModel.getEncryptedKey());
            keyInfoBuilder.setDeviceId(keyWithDeviceModel.getDeviceId());
            encryptedKeyList.add(keyInfoBuilder);
        }
        return encryptedKeyList;
    }

    //分享会话AES密钥，相当于首次发送普通会话到目标端做的事
    public void sendShareAesKey(String userOrGroupId, SecretKey aesKey, ItalkMindMessage mindMessage, long keyId, FlyMsgUpdateListen mFlyMsgUpdateListen) {
        // Returns silently for a null frame or no network: no callback fires and the key is not
        // saved.
        if (mindMessage == null) {
            return;
        }
        if (!CallUtils.isNetOk()) {
            ItalkLog.e("E2EE", "sendShareAesKey no link, keyId=" + keyId);
            return;
        }
        mindMessage.setListener(new FutureListener() {
            @Override
            public void success() {
                ItalkLog.d("E2EE", "sendShareAesKey success, keyId=" + keyId);
                // The key is saved under userOrGroupId only after the queue reports success. On
                // error nothing is stored and only a log is written.
                DbHelper.getInstance().saveAesKeyToDB(userOrGroupId, aesKey, keyId);
            }

            @Override
            public void error() {
                ItalkLog.e("E2EE", "sendShareAesKey error, keyId=" + keyId);
            }
        });

        LinkQueue.INSTANCE.enqueue(mindMessage);
    }

    /**
     * 发送成功回调
     */
    public void sendSuccess(boolean isEdit) {
        // Read receipts (70, 73) report success to ChatSendMsgHelper. Long.valueOf(localId) throws
        // NumberFormatException if localId is not a decimal number.
        if (msgType == 70 || msgType == 73) {
            ChatSendMsgHelper.successSendReadFailedMsg(msgType, msgId, Long.valueOf(localId), isPrivate);
        } else {
            if (msgTemporaryModel != null) {
                // isEdit is true only when sendMsgItem's success callback handles an edit (type
                // 20).
                if (isEdit) {
                    //编辑消息发送成功 直接改原消息状态
                    MsgTemporaryModel temporary = DbHelper.getInstance().getMsgByMsgId(msgTemporaryModel.getReferenceMsgId(), this.msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());
                    if (temporary != null) {
                        temporary.setEditStatus(true);
                        temporary.setTextContent(msgTemporaryModel.getTextContent());
                        DbHelper.getInstance().updateMsgByClientId(temporary);
                    }
                    return;
                }
                // isEdit is always false here, so the sent message's edit flag is cleared.
                msgTemporaryModel.setEditStatus(isEdit);
                // A sendFailType of 1 is reset to 0 on success; other values are kept.
                if (msgTemporaryModel.getSendFailType() == 1) {
                    msgTemporaryModel.setSendFailType(0);
                }
                DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);
                // Posts a conversation update for the message's localId, privacy flag and chat
                // type.
                EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", msgTemporaryModel.getLocalId(),
                        msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType()));
            }
        }
    }

    /**
     * 发送错误回调
     *
     * @param failed true when the write itself failed: the message is marked failed whatever the
     *               link reports; false marks it failed only when the link is down
     */
    public boolean sendError(FlyMsgUpdateListen mFlyMsgUpdateListen, boolean failed) {
        // Example: failed false with the network up returns false at once, and the caller queues
        // the frame. failed true always runs the failure handling.
        if (failed || !CallUtils.isNetOk()) {
            ItalkLog.e("LinkTransportConnector", "LinkTransportConnector msg:长连接中断 发送失败");
            // An edit failure swaps in the original message, copying the new text, the edit flag
            // and the edit's timestamp, and takes its type and id. Example: an edit of a type 0
            // message leaves msgType 0, so the code below marks that original as failed.
            if (msgType == 20) {// 暂时只编辑消息处理
                MsgTemporaryModel temporary = DbHelper.getInstance().getMsgByMsgId(msgTemporaryModel.getReferenceMsgId(), this.msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());
                temporary.setEditStatus(true);
                temporary.setTextContent(msgTemporaryModel.getTextContent());
                temporary.setTimesTamp(msgTemporaryModel.getTimesTamp());
                DbHelper.getInstance().updateMsgByClientId(temporary);
                msgTemporaryModel = temporary;
                msgType = temporary.getMsgType();
                msgId = temporary.getMsgId();
            }
            //已读消息发送失败 需要客户端二次发送读取
            if (msgType == 70 || msgType == 73 || msgType == 46) {
                if (msgType == 70 || msgType == 73) {
                    DbHelper.getInstance().updateSendMsgReadFaile(msgId, isPrivate, chatType);
                    DbHelper.getInstance().saveSendReadFailedMsg(msgType, msgId, Long.valueOf(localId), isPrivate);
                }
                return true;
            }
            List<MediaMsgModel> msgs = new ArrayList<>();
            // Multimedia groups reload their photos from the database by client id, so each photo
            // row is marked too.
            if (msgType == 60) {//处理多媒体消息
                msgs = DbHelper.getInstance().getPhotosByclientId(clientMsgId, isPrivate, chatType);
            }
            if (msgTemporaryModel != null) {
                // Status 5 is written to the message, its single media model if any, and every
                // photo.
                msgTemporaryModel.setStatus(5);
                if (msgs.size() > 0)
                    msgTemporaryModel.setPhotos(msgs);

                if (msgTemporaryModel.getMediaMsgModel() != null) {
                    msgTemporaryModel.getMediaMsgModel().setStatus(5);
                    DbHelper.getInstance().updateMedia(msgTemporaryModel.getMediaMsgModel());
                }
                if (msgTemporaryModel.getPhotos() != null && msgTemporaryModel.getPhotos().size() > 0) {
                    for (MediaMsgModel model : msgTemporaryModel.getPhotos()) {
                        model.setStatus(5);
                        DbHelper.getInstance().updatePhonos(model);
                    }
                }
                DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);
                // The listener receives a one-element list with the updated model; a null listener
                // is skipped.
                if (mFlyMsgUpdateListen != null) {
                    List<MsgTemporaryModel> temporaryMsgs = new ArrayList<>();
                    temporaryMsgs.add(msgTemporaryModel);
                    mFlyMsgUpdateListen.updateTemporaryMsgs(temporaryMsgs);
                }
                EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", msgTemporaryModel.getLocalId(),
                        msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType()));
            }
            // true means the failure was handled and the caller must not queue the frame.
            return true;
        }
        // Reached only when failed is false and the network check passes.
        return false;
    }
}
