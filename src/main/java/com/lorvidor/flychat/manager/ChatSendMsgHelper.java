/*
 * Builds each kind of outgoing chat message (text, sticker, voice, file, location, contact card,
 * mini program, picture, video and multi-photo album) and records it in the open conversation and
 * the local database. It also sends read receipts, typing notices and wake-up messages, resends
 * failed messages, and revokes or deletes messages. Every builder first calls setParameter, which
 * copies the conversation's ids into the static fields. It then fills a MsgTemporaryModel through
 * MsgHelper, stores it in ChatSendMsgParams.sendMsgTemporaryModel and calls sendCommonConfig.
 * sendCommonConfig runs saveMsg (append, persist, apply group-rights marking) and then sendMsg
 * (repeat the rights check, hand the message to LinkTransportConnector when allowed, post
 * ChatRefreshAddEvent).
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.dao.SendReadFailedDao;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.album.manager.ConfigManager;
import com.lorvidor.flychat.event.ChatRefreshAddEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.framework.common.LinkTransportConnector;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.MsgTemporarysCallBackl;
import com.lorvidor.flychat.model.AtMenberModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.model.litepalmodel.CardMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.model.litepalmodel.MiniProgramModel;
import com.lorvidor.flychat.model.litepalmodel.PositionMsgModel;
import com.lorvidor.flychat.model.litepalmodel.PrivacySettingsModel;
import com.lorvidor.flychat.model.litepalmodel.SendReadFailedModel;
import com.lorvidor.flychat.model.litepalmodel.StickerModel;
import com.lorvidor.flychat.model.litepalmodel.TextMsgModel;
import com.lorvidor.flychat.utils.FileUtil;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.PathUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.SendCardDialog;
import com.lorvidor.flychat.view.dialog.MediaMsgTextDialog;
import com.lorvidor.italk.R;
import com.network.link.queue.LinkQueue;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.SystemMessage;
import com.network.utils.ClientTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 聊天发送消息帮助类
 */
public class ChatSendMsgHelper {
    /**
     * These four static fields hold the values of the conversation most recently passed to
     * setParameter; each builder overwrites them and reads them straight away, so they must be set
     * by setParameter before any MsgHelper factory call that uses them.
     */
    private static int chatType;
    private static int isPrivate;
    private static long localId;
    /**
     * Id of the message being quoted or edited, or 0 when the params carry no such message;
     * newSendTemporaryMsg receives it as the reference of the new message.
     */
    private static long referenceMsgId;

    /**
     * Copies the target conversation's local id, privacy flag and chat type into the static
     * fields; the local id is stored as a String and parsed here, so a non-numeric id makes
     * Long.valueOf throw NumberFormatException.
     */
    private static void setParameter(ConversationModel conversation, ChatSendMsgParams chatSendMsgParams) {
        localId = Long.valueOf(conversation.getLocalId());
        isPrivate = conversation.getIsPrivate();
        chatType = conversation.getChatType();
        referenceMsgId = chatSendMsgParams.getMsgTemporaryModel() == null ? 0 : chatSendMsgParams.getMsgTemporaryModel().getMsgId();
    }

    /**
     * Sender id stamped on every message built here: the logged-in user's id from UCManager.
     */
    public static long getSendId() {
        return UCManager.getInstance().getUserId();
    }

    /**
     * 创建并发送图文消息
     *
     * @param message 消息内容
     * @param mList   艾特成员列表
     * @param p       发送内容参数
     * @param id      消息时间戳，为0时取当前时间
     */
    public static void sendText(String message, final int type, List<AtMenberModel> mList, ChatSendMsgParams p, long id, CommonCallBack callBack) {
        // An empty message is ignored entirely: nothing is stored or sent and the callback is not
        // run; message must not be null because length() is called on it.
        if (message.length() > 0) {
            ConversationModel conversation = p.getConversation();
            // The same fresh id is passed as both the message id and the client id; sendHasReadMsg
            // later skips any message whose two ids are still equal.
            long msgClientId = ClientTools.getId();
            // Rewrites each mention into the wire form before the text is stored, e.g. member uid
            // 42 named Ann turns "hi @Ann" into "hi @<![CDATA[42#Ann]]>"; a member whose "@name"
            // is not in the text is skipped.
            if (mList != null && mList.size() > 0) {
                for (AtMenberModel atMenberModel : mList) {
                    String mName = "@<![CDATA[" + atMenberModel.getUid() + "#" + atMenberModel.getName() + "]]>";
                    String atName = "@" + atMenberModel.getName();
                    if (message.contains(atName)) {
                        message = message.replace(atName, mName);
                    }
                }
            }
            setParameter(conversation, p);
            // Timestamps here are whole seconds; 0 means now, e.g. 1234567890123 ms becomes
            // 1234567890.
            if (id == 0) {
                id = System.currentTimeMillis() / 1000L;
            }
            MsgTemporaryModel sendMsgTemporarys = null;
            // Type 0 is plain text: its reference id is forced to 0 even if the params carry a
            // message, so a plain send never links to another message.
            if (type == 0) {
                sendMsgTemporarys = MsgHelper.newSendTemporaryMsg(localId, isPrivate, chatType, referenceMsgId, msgClientId, msgClientId, type, getSendId(), id);
                sendMsgTemporarys.setText(message);
                sendMsgTemporarys.setMsgType(0);
                sendMsgTemporarys.setReferenceMsgId(0);
                //生成文字消息
                TextMsgModel msgModel = MsgHelper.newTextMsgModel(msgClientId, msgClientId, localId, isPrivate, chatType);
                MsgHelper.newTextMsg(msgModel, message);
                sendMsgTemporarys.setTextMsgModel(msgModel);
            } else {
                // Type 1 quotes p.getMsgTemporaryModel(); the shared steps after this branch set
                // the text content and point the reference at that message's id, so the params
                // must carry a non-null message for types 1 and 2.
                if (type == 1) {  //引用消息
                    sendMsgTemporarys = MsgHelper.newSendTemporaryMsg(localId, isPrivate, chatType, referenceMsgId, msgClientId, msgClientId, type, getSendId(), id);
                    sendMsgTemporarys.setMsgType(0);
                    sendMsgTemporarys.setText(message);
                    TextMsgModel msgModel = MsgHelper.newTextMsgModel(msgClientId, msgClientId, localId, isPrivate, chatType);
                    //生成文字消息
                    MsgHelper.newTextMsg(msgModel, message);
                    sendMsgTemporarys.setTextMsgModel(msgModel);
                } else if (type == 2) {   //编辑消息
                    MsgTemporaryModel msgTemporary = ChatHelper.newMsgTemporaryModel(p.getMsgTemporaryModel());
                    msgTemporary.setMsgType(20);
                    sendMsgTemporarys = msgTemporary;
                }
                sendMsgTemporarys.setTextContent(message);
                sendMsgTemporarys.setReferenceMsgId(p.getMsgTemporaryModel().getMsgId());
            }
            // Text, quote and edit messages are sent to the server at once (isSend true), unlike
            // the media builders that call the one-argument sendCommonConfig.
            p.setSendMsgTemporaryModel(sendMsgTemporarys);
            sendCommonConfig(p, true);
            // The callback runs only after the message has been saved and handed on, and only for
            // non-empty input.
            if (callBack != null) {
                callBack.callback();
            }
        }
    }

    /**
     * 发送表情
     *
     * @param activity
     * @param model
     */
    public static void sendFacePicture(Activity activity, StickerModel model, ChatSendMsgParams chatSendMsgParams, int atType) {
        // Builds a sticker message (type 2 with customExpression 1); it is saved only when the
        // user confirms the caption dialog, so dismissing the dialog without its callback drops
        // it.
        ConversationModel conversation = chatSendMsgParams.getConversation();
        long msgClientId = ClientTools.getId();
        long timesTamp = System.currentTimeMillis() / 1000L;
        // The static ids are read into msgTemporaryModel and imageMsgModel before the dialog
        // opens, so later setParameter calls from other sends do not change this message.
        setParameter(conversation, chatSendMsgParams);
        MsgTemporaryModel msgTemporaryModel = MsgHelper.newSendTemporaryMsg(localId, isPrivate, chatType, referenceMsgId, msgClientId, msgClientId, atType, getSendId(), timesTamp);
        msgTemporaryModel.setMsgType(2);
        //生成媒体消息体
        MediaMsgModel imageMsgModel = MsgHelper.newMediaMsgModel(msgClientId, msgClientId, localId, isPrivate, chatType, 2, getSendId(), timesTamp, 0);
        // An empty local path means there is no local copy; the dialog is then given the remote
        // sticker URL and told the path is remote.
        String thumbFileName = model.getLocalUrl() == null ? "" : model.getLocalUrl();
        int width = model.getWith();
        int height = model.getHight();

        String path = TextUtils.isEmpty(thumbFileName) ? model.getStickerUrl() : thumbFileName;
        new MediaMsgTextDialog(activity, path, TextUtils.isEmpty(thumbFileName), 0, new MediaMsgTextDialog.ComommonItemClick() {
            // Both local paths get thumbFileName (possibly empty), while both remote paths get the
            // sticker URL; s is the caption typed in the dialog.
            @Override
            public void callback(String s) {
                //生成图片消息
                MsgHelper.newRecImageMsg(imageMsgModel, thumbFileName, thumbFileName, width, height);
                imageMsgModel.setCustomExpression(1);
                imageMsgModel.setRawRemotePath(model.getStickerUrl());
                imageMsgModel.setThumbRemotePath(model.getStickerUrl());
                msgTemporaryModel.setCaption(s);
                msgTemporaryModel.setMediaMsgModel(imageMsgModel);
                chatSendMsgParams.setSendMsgTemporaryModel(msgTemporaryModel);
                // Saved and shown only: the one-argument sendCommonConfig passes isSend false, so
                // sendMsg does not hand this to LinkTransportConnector.
                sendCommonConfig(chatSendMsgParams);
            }
        }).show();
    }

    /**
     * 创建并发送音频消息
     *
     * @param voicePath 音频存放地址
     * @param param     发送内容参数
     */
    public static void sendVoice(String voicePath, int length, ChatSendMsgParams param, int atType) {
        // Returns silently, with no toast, when the recording file is missing or the params have
        // no conversation.
        File voiceFile = new File(voicePath);
        if (!voiceFile.exists()) {
            return;
        }
        ConversationModel conversation = param.getConversation();
        if (conversation == null) {
            return;
        }
        long msgClientId = ClientTools.getId();
        long timesTamp = System.currentTimeMillis() / 1000L;
        setParameter(conversation, param);
        MsgTemporaryModel msgTemporaryModel = MsgHelper.newSendTemporaryMsg(localId, isPrivate, chatType, referenceMsgId, msgClientId, msgClientId, atType, getSendId(), timesTamp);
        // Voice uses type 4, both on the message and on its media body; length is passed through
        // unchanged to newSendVoiceMsg.
        msgTemporaryModel.setMsgType(4);
        //生成媒体消息体
        MediaMsgModel mediaMsgModel = MsgHelper.newMediaMsgModel(msgClientId, msgClientId, localId, isPrivate, chatType, 4, getSendId(), timesTamp, 0);
        MsgHelper.newSendVoiceMsg(mediaMsgModel, voicePath, length);
        msgTemporaryModel.setMediaMsgModel(mediaMsgModel);
        param.setSendMsgTemporaryModel(msgTemporaryModel);
        // Saved and displayed only (isSend false), like the other media builders.
        sendCommonConfig(param);
    }

    /**
     * 根据Uri发送文件
     *
     * @param param
     */
    public static void sendFile(Activity activity, Uri uri, ChatSendMsgParams param, int atType) {
        // Converts the content Uri to a filesystem path; when PathUtil yields null, the String
        // overload shows the file-error toast.
        sendFile(activity, PathUtil.getImageAbsolutePath(activity, uri), param, atType);
    }

    /**
     * Null-guarding entry point; a null uri is ignored without any toast.
     */
    public static void sendFileByType(Activity activity, Uri uri, ChatSendMsgParams param, int atType) {
        if (uri == null) {
            return;
        }
        sendFile(activity, uri, param, atType);
    }

    /**
     * 发送文件
     *
     * @param activity
     * @param filePath
     * @param param
     */
    public static void sendFile(Activity activity, String filePath, ChatSendMsgParams param, int atType) {
        // Checks the path first (null gives the file-error toast) and then the file (missing gives
        // the does-not-exist toast), and only then builds a type 6 message.
        if (filePath == null) {
            Utils.showShortToast(activity, activity.getString(R.string.toast_hint_chat_file_error));
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            Utils.showShortToast(activity, activity.getString(R.string.File_does_not_exist));
            return;
        }
        ConversationModel conversation = param.getConversation();
        long msgClientId = ClientTools.getId();
        long timesTamp = System.currentTimeMillis() / 1000L;
        setParameter(conversation, param);
        MsgTemporaryModel msgTemporaryModel = MsgHelper.newSendTemporaryMsg(localId, isPrivate, chatType, referenceMsgId, msgClientId, msgClientId, atType, getSendId(), timesTamp);
        msgTemporaryModel.setMsgType(6);
        //生成媒体消息体
        MediaMsgModel mediaMsgModel = MsgHelper.newMediaMsgModel(msgClientId, msgClientId, localId, isPrivate, chatType, 6, getSendId(), timesTamp, 0);
        // file.length() is cast to int, so a size above 2147483647 bytes does not keep its true
        // value.
        MsgHelper.newSendFileMsg(mediaMsgModel, filePath, (int) file.length(), file.getName());
        msgTemporaryModel.setMediaMsgModel(mediaMsgModel);
        param.setSendMsgTemporaryModel(msgTemporaryModel);
        sendCommonConfig(param);
    }

    /**
     * 发送位置消息
     *
     * @param data  位置消息参数
     * @param param 发送内容参数
     */
    public static void sendLocationMsg(Intent data, ChatSendMsgParams param, int atType) {
        // Reads the picker result; missing latitude or longitude extras default to 0.0 and a
        // missing address stays null; a null Intent sends nothing.
        if (data != null) {
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String address = data.getStringExtra("address");
            sendLocationMsg(latitude, longitude, address, param, atType);
        }
    }

    /**
     * 创建并发送位置消息
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param address   地址详情
     * @param param     发送内容参数
     */
    private static void sendLocationMsg(double latitude, double longitude, String address, ChatSendMsgParams param, int atType) {
        // Builds a type 1 location message; the coordinates travel as text, e.g. 31.2 becomes
        // "31.2", and the message is sent to the server immediately.
        ConversationModel conversation = param.getConversation();
        long msgClientId = ClientTools.getId();
        long timesTamp = System.currentTimeMillis() / 1000L;
        ItalkLog.sysOut("发送消息msgClientId:" + msgClientId);
        setParameter(conversation, param);
        MsgTemporaryModel msgTemporaryModel = MsgHelper.newSendTemporaryMsg(localId, isPrivate, chatType, referenceMsgId, msgClientId, msgClientId, atType, getSendId(), timesTamp);
        msgTemporaryModel.setMsgType(1);
        PositionMsgModel positionMsgModel = MsgHelper.newPositionMsgModel(msgClientId, msgClientId, localId, isPrivate, chatType);
        MsgHelper.newPositionMsg(positionMsgModel, address, String.valueOf(latitude), String.valueOf(longitude));
        msgTemporaryModel.setPositionMsgModel(positionMsgModel);
        param.setSendMsgTemporaryModel(msgTemporaryModel);
        sendCommonConfig(param, true);
    }

    /**
     * 发送名片消息
     */
    public static void sendCardMessage(Activity activity, ContactModel contactModel, ConversationModel conversation, ChatSendMsgParams chatSendMsgParams, int atType) {
        // A null contact does nothing; otherwise a confirmation dialog is shown, and only its
        // callback builds and sends the card.
        if (contactModel != null) {
            new SendCardDialog(activity, conversation, contactModel, new CommonCallBack() {
                @Override
                public void callback() {
                    sendCardMessage(contactModel, chatSendMsgParams, atType);
                }
            }).show();
        }
    }

    /**
     * 发送消息名片
     *
     * @param contactModel 名片联系人
     */
    private static void sendCardMessage(ContactModel contactModel, ChatSendMsgParams param, int atType) {
        // Card messages use type 45; the card subtype passed to newCadeMsg is 1, and the shown
        // name comes from ShowNameUtils.
        ConversationModel conversation = param.getConversation();
        long msgClientId = ClientTools.getId();
        long timesTamp = System.currentTimeMillis() / 1000L;
        setParameter(conversation, param);
        MsgTemporaryModel sendMsgTemporaryModel = MsgHelper.newSendTemporaryMsg(localId, isPrivate, chatType, referenceMsgId, msgClientId, msgClientId, atType, getSendId(), timesTamp);
        sendMsgTemporaryModel.setMsgType(45);
        CardMsgModel msgModel = MsgHelper.newCadeMsgModel(msgClientId, msgClientId, localId, isPrivate, chatType);
        MsgHelper.newCadeMsg(msgModel, 1, contactModel.getUid(), contactModel.getAvatar(), ShowNameUtils.showNameCard(contactModel));
        sendMsgTemporaryModel.setCadeMsgModel(msgModel);
        param.setSendMsgTemporaryModel(sendMsgTemporaryModel);
        // Sent to the server at once (isSend true).
        sendCommonConfig(param, true);
    }


    /**
     * 发送小程序消息
     *
     * @param mini
     */
    public static void sendMiniMessage(MiniLocalModel mini, long timesTamp, ChatSendMsgParams param, int atType) {
        // Unlike the other builders, the timestamp comes from the caller rather than the clock;
        // the message is type 67 and the field after the URL is sent as an empty string.
        ConversationModel conversation = param.getConversation();
        long msgClientId = ClientTools.getId();
        ItalkLog.d("msg-pull", "sendMiniMessage：" + msgClientId);
        setParameter(conversation, param);
        MsgTemporaryModel sendMsgTemporaryModel = MsgHelper.newSendTemporaryMsg(localId, isPrivate, chatType, referenceMsgId, msgClientId, msgClientId, atType, getSendId(), timesTamp);
        sendMsgTemporaryModel.setMsgType(67);
        MiniProgramModel miniProgramModel = MsgHelper.newMiniProgramMsgModel(msgClientId, msgClientId, localId, isPrivate, chatType);
        MsgHelper.newMiniProgramMsg(miniProgramModel, mini.getIcon(), mini.getProgramName(), mini.getUrl(), "", mini.getProgramId());
        sendMsgTemporaryModel.setMiniProgramModel(miniProgramModel);
        param.setSendMsgTemporaryModel(sendMsgTemporaryModel);
        sendCommonConfig(param, true);
    }


    /**
     * 发送图片,图片描述问题
     *
     * @param activity
     * @param desc
     * @param data
     * @param param
     * @param atType
     */
    public static void sendLocalSelectImages(Activity activity, String desc, String data, ChatSendMsgParams param, int atType) {
        // Chooses between video and picture by the MIME type of the file at data; a null data does
        // nothing.
        if (data != null) {
            File file = new File(data);
            String contentType = FileUtils.getMIMEType(file);
            ItalkLog.sysOut("MIME类型:"+contentType);
            Uri uri = Uri.parse(data);
            if (uri != null) {
                if (contentType.contains("video")) {
                    int videoTime = 0;
                    MediaPlayer mp = null;
                    // Reads the video duration through MediaPlayer in milliseconds and truncates
                    // it to seconds, e.g. 12900 ms gives 12; any failure leaves 0, and the player
                    // is released in every case.
                    try {
                        mp = new MediaPlayer();
                        mp.setDataSource(file.getPath());
                        mp.prepare();
                        videoTime = mp.getDuration() / 1000;
                        ItalkLog.sysOut("vodeo--get video length success :" + videoTime);
                    } catch (Exception e) {
                        ItalkLog.sysOut("vodeo--get video length error");
                    } finally {
                        if (mp != null) {
                            mp.release();
                        }
                    }
                    // A thumbnail JPEG is written to the image folder first, then the video is
                    // sent with it.
                    String thumbPath = getVideoThumb(activity, file.getPath());
                    sendVideo(desc, file.getPath(), thumbPath, videoTime, param, atType);
                } else {
                    // Non-video files go through sendPicByUri, which resolves the path through the
                    // content resolver.
                    sendPicByUri(activity, desc, uri, param, atType);
                }
            }
        }
    }


    /**
     * 发送多张图片
     *
     * @param activity
     * @param videoTag
     * @param emojiDescs
     * @param imagePaths
     * @param param
     * @param atType
     */
    public static void sendLocalSelectPhotos(Activity activity, String videoTag, List<SendMediaModel> emojiDescs, ArrayList<String> imagePaths, ChatSendMsgParams param, int atType) {
        // All items of one album share a single client id and timestamp, which sendPhonos also
        // uses for the album message itself.
        List<MediaMsgModel> photos = new ArrayList<>();
        long msgClientId = ClientTools.getId();
        long timesTamp = System.currentTimeMillis() / 1000L;
        if (imagePaths != null && imagePaths.size() > 0) {
            ConversationModel conversation = param.getConversation();
            // This local String shadows the static localId: it uses the conversation's user id
            // when isPrivate is 1 and its local id otherwise, and the item models are built from
            // it, while isPrivate and chatType come from setParameter.
            String localId = conversation.getIsPrivate() == 1 ? conversation.getUserId() : conversation.getLocalId();
            setParameter(conversation, param);
            for (int i = 0; i < imagePaths.size(); i++) {
                // Each item starts as a type 60 media body; the loop index i is passed on as the
                // item's position within the album.
                MediaMsgModel photosModel = MsgHelper.newMediaMsgModel(msgClientId, msgClientId, Long.valueOf(localId), isPrivate, chatType, 60, getSendId(), timesTamp, 0);
                File file = new File(imagePaths.get(i));
                String contentType = FileUtils.getMIMEType(file);
                ItalkLog.sysOut("MIME类型:"+contentType);
                Uri uri = Uri.parse(imagePaths.get(i));
                if (uri != null) {
                    // Video items get their duration the same way as sendLocalSelectImages
                    // (milliseconds truncated to seconds, 0 on failure) plus a thumbnail written
                    // to disk.
                    if (contentType.contains("video")) {
                        int videoTime = 0;
                        MediaPlayer mp = null;
                        try {
                            mp = new MediaPlayer();
                            mp.setDataSource(file.getPath());
                            mp.prepare();
                            videoTime = mp.getDuration() / 1000;
                            ItalkLog.sysOut("vodeo--get video length success :" + videoTime);
                        } catch (Exception e) {
                            ItalkLog.sysOut("vodeo--get video length error");
                        } finally {
                            if (mp != null) {
                                mp.release();
                            }
                        }
                        String thumbPath = getVideoThumb(activity, file.getPath());
                        MediaMsgModel photosVideoModel = getPhotosVideoModel(photosModel, file.getPath(), thumbPath, videoTime, i);
                        if (photosVideoModel != null) {
                            // Each item's caption is looked up by its path in emojiDescs through
                            // ConfigManager.
                            String caption = ConfigManager.getInstance().getCaption(imagePaths.get(i), emojiDescs);
                            photosVideoModel.setCaption(caption);
                            photos.add(photosVideoModel);
                        }
                    } else {
                        // Images resolve their real path through the content resolver; a null
                        // result (missing file or path) leaves the item out of photos.
                        MediaMsgModel photosImageModel = getPhotosImageModel(activity, photosModel, uri, i);
                        if (photosImageModel != null) {
                            String caption = ConfigManager.getInstance().getCaption(imagePaths.get(i), emojiDescs);
                            photosImageModel.setCaption(caption);
                            photos.add(photosImageModel);
                        }
                    }
                }
            }
        }
        //有任一媒体组装失败时不发送
        if (imagePaths != null && photos.size() == imagePaths.size()) {
            sendPhonos(photos, videoTag, param, atType, msgClientId, timesTamp);
        }
    }

    /**
     * 组装多图视频消息
     *
     * @param photosModel
     * @param localPath
     * @param thumbPath
     * @param time
     * @param type
     * @return
     */
    public static MediaMsgModel getPhotosVideoModel(MediaMsgModel photosModel, String localPath, String thumbPath, int time, int type) {
        // Returns null when the video file is missing; otherwise fills photosModel in place and
        // returns that same instance.
        File videoFile = new File(localPath);
        if (!videoFile.exists()) {
            return null;
        }
        //生成视频消息
        MsgHelper.newSendPhonosVideo(photosModel, localPath, thumbPath, time, type);
        return photosModel;
    }

    /**
     * 组装多图图片消息
     *
     * @param activity
     * @param photosModel
     * @param uri
     * @param type
     * @return
     */
    public static MediaMsgModel getPhotosImageModel(Activity activity, MediaMsgModel photosModel, Uri uri, int type) {
        // Resolves the image path from the content resolver's DATA column of the first row; when
        // the resolver returns no cursor, the Uri's own path is used as a plain file path instead.
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaColumns.DATA);
            String filePath = cursor.getString(index);
            cursor.close();
            ItalkLog.e("sendPicture", "msg:" + index);
            // A null path or the literal text "null" counts as not found: the caller gets null and
            // a toast is shown.
            if (filePath == null || "null".equals(filePath)) {
                Utils.showShortToast(activity, activity.getString(R.string.cant_find_pictures));
                return null;
            }
            // The width and height stored with the item are read from the image file before the
            // model is filled.
            FileUtil.ImageSize imageSize = FileUtil.getImageSize(filePath);
            //生成图片消息
            MsgHelper.newSendPhonosImage(photosModel, filePath, imageSize.getImageWidth(), imageSize.getImageHeight(), type);
        } else {
            if (uri.getPath() == null) {
                Utils.showShortToast(activity, activity.getString(R.string.cant_find_pictures));
                return null;
            }
            File file = new File(uri.getPath());
            if (!file.exists()) {
                Utils.showShortToast(activity, activity.getString(R.string.cant_find_pictures));
                return null;
            }
            String filePath = file.getAbsolutePath();
            FileUtil.ImageSize imageSize = FileUtil.getImageSize(filePath);
            //生成图片消息
            MsgHelper.newSendPhonosImage(photosModel, file.getAbsolutePath(), imageSize.getImageWidth(), imageSize.getImageHeight(), type);
        }
        // The returned model is the same photosModel instance that was passed in, now filled.
        return photosModel;
    }

    /**
     * 发送多图消息
     *
     * @param photosModels
     * @param videoTag
     * @param param
     * @param atType
     * @param msgClientId
     * @param timesTamp
     */
    public static void sendPhonos(List<MediaMsgModel> photosModels, String videoTag, ChatSendMsgParams param, int atType, long msgClientId, long timesTamp) {
        // Wraps the item models in one type 60 message whose caption is videoTag; the id and
        // timestamp are those shared by the items.
        ConversationModel conversation = param.getConversation();
        setParameter(conversation, param);
        MsgTemporaryModel msgTemporaryModel = MsgHelper.newSendTemporaryMsg(localId, isPrivate, chatType,referenceMsgId, msgClientId, msgClientId, atType, getSendId(), timesTamp);
        msgTemporaryModel.setMsgType(60);
        msgTemporaryModel.setPhotos(photosModels);
        msgTemporaryModel.setCaption(videoTag);
        param.setSendMsgTemporaryModel(msgTemporaryModel);
        // Saved and displayed only (isSend false).
        sendCommonConfig(param);
    }

    /**
     * 本地相册及拍摄视频发送
     *
     * @param activity
     * @param data
     * @param param
     */
    public static void sendLocalSelectVideo(Activity activity, Intent data, ChatSendMsgParams param, int atType) {
        // Reads the capture result extras "dur" (seconds), "path" and "strCaption"; a path ending
        // in ".jpg" or ".png" (case-sensitive test) is sent as a picture instead of a video.
        if (data == null) {
            return;
        }
        int videoTime = data.getIntExtra("dur", 0);
        String path=data.getStringExtra("path");
        String desc = data.getStringExtra("strCaption");
        if(!TextUtils.isEmpty(path)&&(path.endsWith(".jpg")||path.endsWith(".png"))){
            sendPicture(desc,path,param,atType);
            return;
        }
        // Any other path is treated as a video: a thumbnail is generated, then sendVideo checks
        // that the file exists.
        String thumbPath = getVideoThumb(activity, path);
        sendVideo(desc, path, thumbPath, videoTime, param, atType);
    }

    /**
     * 根据URI发送图片消息
     *
     * @param activity
     * @param desc     图片语音描述
     * @param uri
     * @param param
     * @param atType
     */
    public static void sendPicByUri(Activity activity, String desc, Uri uri, ChatSendMsgParams param, int atType) {
        // Same path resolution as getPhotosImageModel, but each failure only shows a toast and
        // returns, and success sends a single picture.
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaColumns.DATA);
            String filePath = cursor.getString(index);
            cursor.close();
            ItalkLog.e("sendPicture", "msg:" + index);
            if (filePath == null || "null".equals(filePath)) {
                Utils.showShortToast(activity, activity.getString(R.string.cant_find_pictures));
                return;
            }
            sendPicture(desc, filePath, param, atType);
        } else {
            if (uri.getPath() == null) {
                Utils.showShortToast(activity, activity.getString(R.string.cant_find_pictures));
                return;
            }
            File file = new File(uri.getPath());
            if (!file.exists()) {
                Utils.showShortToast(activity, activity.getString(R.string.cant_find_pictures));
                return;
            }
            ItalkLog.sysOut("sendPicture:" + file.getAbsolutePath());
            sendPicture(desc, file.getAbsolutePath(), param, atType);
        }
    }

    /**
     * 显示多媒体消息界面
     *
     * @param activity
     * @param path
     * @param thumbPath
     * @param videoTime 大于0时发送视频，否则发送图片
     */
    public static void showMediaMsgTextDialog(Activity activity, String path, String thumbPath, int videoTime, ChatSendMsgParams chatSendMsgParams, int atType) {
        // Shows the caption dialog for a picked item; the typed caption s goes into the message,
        // and a positive videoTime selects the video path, otherwise the picture path.
        new MediaMsgTextDialog(activity, thumbPath, false, videoTime, new MediaMsgTextDialog.ComommonItemClick() {
            @Override
            public void callback(String s) {
                if (videoTime > 0) {
                    sendVideo(s, path, thumbPath, videoTime, chatSendMsgParams, atType);
                } else {
                    sendPicture(s, path, chatSendMsgParams, atType);
                }
            }
        }).show();
    }

    /**
     * 根据本地图片路径发送图片
     * @param activity
     * @param path
     * @param chatSendMsgParams
     * @param atType
     */
    public static void sendPictureTextDialog(Activity activity, String path, ChatSendMsgParams chatSendMsgParams, int atType) {
        // A local picture serves as its own preview, and videoTime 0 selects the picture branch of
        // the dialog.
        showMediaMsgTextDialog(activity, path, path, 0, chatSendMsgParams, atType);
    }

    /**
     * 创建并发送图片消息
     *
     * @param desc    描述
     * @param picPath 图片路径
     * @param param   发送内容参数
     */
    public static void sendPicture(String desc, String picPath, ChatSendMsgParams param, int atType) {
        // The picture's dimensions are measured before the message is built, and the same local
        // path is used for both the raw image and the thumbnail.
        FileUtil.ImageSize imageSize = FileUtil.getImageSize(picPath);
        ConversationModel conversation = param.getConversation();
        long msgClientId = ClientTools.getId();
        long timesTamp = System.currentTimeMillis() / 1000L;
        setParameter(conversation, param);
        MsgTemporaryModel msgTemporaryModel = MsgHelper.newSendTemporaryMsg(localId, isPrivate, chatType, referenceMsgId, msgClientId, msgClientId, atType, getSendId(), timesTamp);
        msgTemporaryModel.setMsgType(2);
        //生成媒体消息体
        MediaMsgModel imageMsgModel = MsgHelper.newMediaMsgModel(msgClientId, msgClientId, localId, isPrivate, chatType, 2, getSendId(), timesTamp, 0);
        //生成图片消息
        MsgHelper.newSendImageMsg(imageMsgModel, picPath, picPath, imageSize.getImageWidth(), imageSize.getImageHeight());
        msgTemporaryModel.setCaption(desc);
        msgTemporaryModel.setMediaMsgModel(imageMsgModel);
        param.setSendMsgTemporaryModel(msgTemporaryModel);
        // Saved and displayed only (isSend false).
        sendCommonConfig(param);
    }

    /**
     * 创建并发送视频消息
     *
     * @param desc      描述
     * @param localPath 视频路径
     * @param param     发送内容参数
     */
    public static void sendVideo(String desc, String localPath, String thumbPath, int time, ChatSendMsgParams param, int atType) {
        // A missing video file returns silently; the stored width and height are those of the
        // thumbnail image, not of the video frames.
        File videoFile = new File(localPath);
        if (!videoFile.exists()) {
            return;
        }
        FileUtil.ImageSize imageSize = FileUtil.getImageSize(thumbPath);
        ConversationModel conversation = param.getConversation();
        long msgClientId = ClientTools.getId();
        long timesTamp = System.currentTimeMillis() / 1000L;
        setParameter(conversation, param);
        MsgTemporaryModel msgTemporaryModel = MsgHelper.newSendTemporaryMsg(localId, isPrivate, chatType, referenceMsgId, msgClientId, msgClientId, atType, getSendId(), timesTamp);
        msgTemporaryModel.setMsgType(3);
        //生成媒体消息体
        MediaMsgModel imageMsgModel = MsgHelper.newMediaMsgModel(msgClientId, msgClientId, localId, isPrivate, chatType, 3, getSendId(), timesTamp, 0);
        //生成视频消息
        MsgHelper.newSendVideoMsg(imageMsgModel, localPath, thumbPath, imageSize.getImageWidth(), imageSize.getImageHeight(), time);
        // The caption is set on the outer message, not on the media body.
        msgTemporaryModel.setCaption(desc);
        msgTemporaryModel.setMediaMsgModel(imageMsgModel);
        param.setSendMsgTemporaryModel(msgTemporaryModel);
        sendCommonConfig(param);
    }

    /**
     * 对当前会话最后一条接收的消息发送已读
     *
     * @param conversation 当前会话
     */
    public static void sendLastReceiveHasReaded(Activity activity, ConversationModel conversation, PrivacySettingsModel privactSetting) {
        // Sends a receipt for the newest received message only when a conversation and privacy
        // settings exist, the conType is neither 1 nor 5, and that message's read status is not
        // yet 1.
        if (conversation == null) {
            return;
        }
        if (privactSetting == null) {
            return;
        }
        if (conversation.getConType() == 1 || conversation.getConType() == 5) {
            return;
        }
        //获取当前会话的最后一条接收到的消息，是否已读（没有就不发送已读）
        MsgTemporaryModel lastRecMsg = DbHelper.getInstance().getLastRecMsg(conversation);
        if (lastRecMsg != null && lastRecMsg.getMsgReadStatus() != 1) {
            sendHasRead(lastRecMsg, conversation, privactSetting);
        }
    }

    /**
     * 发送聊天界面已读
     *
     * @param msgTemporaryModel
     * @param conversation
     * @param privactSetting
     */
    private static void sendHasRead(MsgTemporaryModel msgTemporaryModel, ConversationModel conversation, PrivacySettingsModel privactSetting) {
        // Marks the anchor message read and saves it first; the loop then marks every other
        // received message (directType 1) in memory and saves each one that changed, skipping the
        // anchor because it was already saved.
        msgTemporaryModel.setMsgReadStatus(1);
        DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);
        List<MsgTemporaryModel> msgTemporaryModelList = new ArrayList<>();
        if (conversation.getMsgTemporaryModels() != null) {
            msgTemporaryModelList = conversation.getMsgTemporaryModels();
        }
        for (MsgTemporaryModel msg : msgTemporaryModelList) {
            if (msg.getDirectType() != 1) {
                continue;
            }
            if (msg.getMsgReadStatus() != 1) {
                msg.setMsgReadStatus(1);
                if (msg.getClientMsgId() != msgTemporaryModel.getClientMsgId()) {
                    DbHelper.getInstance().updateMsgByClientId(msg);
                }
            }
        }
        // Records the anchor's server id as the last read message before the receipt goes out.
        DbHelper.getInstance().updateLastRecSingleReadMsg(conversation.getIsPrivate(), conversation.getChatType(), conversation.getLocalId(), msgTemporaryModel.getMsgId());
        Log.e("sendHasReadMsg:", "" + msgTemporaryModel.getMsgId());
        sendHasReadMsg(msgTemporaryModel.getMsgId(), msgTemporaryModel.getClientMsgId(), conversation);
    }

    /**
     * 发送已读消息
     * @param msgId
     * @param conversation
     */
    public static void sendHasReadMsg(long msgId, long clientMsgId, ConversationModel conversation) {
        // The receipt setting is consulted only when the conversation has no destroy time: a "NO"
        // value then suppresses the receipt, while conversations with a non-zero destroy time
        // always send it.
        if (conversation == null) {
            return;
        }
        if (conversation.getDestroyTime() == 0) {
            PrivacySettingsModel privactSetting = DbHelper.getInstance().getPrivactSetting(UCManager.getInstance().getUserId());
            if (privactSetting != null && "NO".equals(privactSetting.getReceipt())) {
                return;
            }
        }
        // A message whose server id still equals its client id is skipped; the other paths in this
        // class pass either the stored client id or 0.
        if (clientMsgId != msgId) {
            MsgTemporaryModel msg = new MsgTemporaryModel();
            // Chat type 2 uses receipt type 73, every other chat type 70; the receipt carries the
            // message id, local id, sender and privacy flag.
            msg.setMsgType(conversation.getChatType() == 2 ? 73 : 70);
            msg.setMsgId(msgId);
            msg.setLocalId(Long.valueOf(conversation.getLocalId()));
            msg.setSendUid(UCManager.getInstance().getUserId());
            msg.setIsPrivate(conversation.getIsPrivate());
            // 发送已读消息
            LinkTransportConnector.getInstance().sendMsgItem(msg);
            ItalkLog.d("hasread", "send:" + msgId);
        }

    }

    /**
     * Looks up the stored failed receipt for this conversation and compares it with the receipt
     * just confirmed: e.g. a stored 100 against a confirmed 120 is deleted, while a stored 120
     * against 100 is sent again.
     */
    public static void successSendReadFailedMsg(int isPriavite, long msgId, long localId, int chatType) {
        SendReadFailedModel readFailedModel = SendReadFailedDao.getSendReadFailedModel(isPriavite, localId, chatType);
        //发送已读消息
        if (readFailedModel != null && readFailedModel.getMsgId() <= msgId) {

            DbHelper.getInstance().deleteSendReadFailedMsg(readFailedModel);
        } else if (readFailedModel != null && readFailedModel.getMsgId() > msgId) {

            // The list that collects handled records is discarded, so this branch resends without
            // deleting the stored record.
            List<SendReadFailedModel> sendReadMsg = new ArrayList<>();
            sendReadFailedMsg(readFailedModel, sendReadMsg);
        }

    }

    /**
     * 发送发送已读失败的消息
     */
    public static void sendReadFailedMsg() {
        // Retries every stored failed receipt; with none stored it returns immediately.
        List<SendReadFailedModel> sendReadMsg = LitePal.findAll(SendReadFailedModel.class);
        if (sendReadMsg == null || sendReadMsg.size() == 0) {
            return;
        }
        List<SendReadFailedModel> readFailedModels = new ArrayList<>();
        for (SendReadFailedModel failedModel : sendReadMsg) {
            sendReadFailedMsg(failedModel, readFailedModels);
        }
        // Deletion runs after the loop, so the list read from LitePal is never changed while it is
        // being iterated.
        for (SendReadFailedModel model : readFailedModels) {
            DbHelper.getInstance().deleteSendReadFailedMsg(model);
        }
    }

    /**
     * Reloads the conversation and forces destroy time 0, so sendHasReadMsg applies the user's
     * receipt setting; when no conversation is found, sendHasReadMsg returns at once, yet the
     * record is still added for deletion.
     */
    public static void sendReadFailedMsg(SendReadFailedModel model, List<SendReadFailedModel> readFailedModels) {
        ConversationModel conversation = DbHelper.getInstance().getConversationByLocalId("" + model.getLocalId(), model.getIsPrivate());
        if(conversation!=null){
            conversation.setDestroyTime(0);
            conversation.setGroup(model.getChatType()==2);
            conversation.setLocalId(String.valueOf(model.getLocalId()));
            conversation.setIsPrivate(model.getIsPrivate());
        }
        if (DbHelper.getInstance().hasDeleteSendReadFailedModel(model.getIsPrivate(), model.getChatType(), model.getMsgId())) {
            readFailedModels.add(model);
        }
        // The last read id is updated whether or not a receipt is actually sent.
        DbHelper.getInstance().updateLastRecSingleReadMsg(model.getIsPrivate(), model.getChatType(), String.valueOf(model.getLocalId()), model.getMsgId());
        readFailedModels.add(model);
        // Client id 0 is passed so the equality check in sendHasReadMsg passes for any non-zero
        // message id.
        sendHasReadMsg(model.getMsgId(), 0, conversation);
    }

    /**
     * Wall-clock millis of the last typing notice; it is one value for the whole process, so a
     * notice in one conversation also holds back the others; 0 means none has been sent yet.
     */
    private static long inputTimestamp;

    /**
     * 发送输入消息，5秒限制一次。
     *
     * @param conversation
     * @param targetInputStatus
     * @param inputType
     */
    public static void sendInputMessage(ConversationModel conversation, boolean hasInput, int targetInputStatus, int inputType) {
        // Typing notices are skipped for chat types 1 and 2, for conType 5, and whenever hasInput
        // is false.
        if (conversation == null) {
            return;
        }
        if (conversation.getChatType() == 1) {
            return;
        }
        if (conversation.getChatType() == 2) {
            return;
        }
        //文件助手会话无效
        if (conversation.getConType() == 5) {
            return;
        }
        if (!hasInput) {
            return;
        }
        // Throttles to one notice per 5000 ms, e.g. last sent at 10000, a call at 13000 is dropped
        // (3000 < 5000) and a call at 15000 is sent and becomes the new mark.
        long nowMillis = System.currentTimeMillis();
        if (inputTimestamp != 0) {
            long elapsedMillis = nowMillis - inputTimestamp;
            if (elapsedMillis < 5000) {
                return;
            }
        }
        inputTimestamp = nowMillis;
        // The notice is type 46 and carries only the local id, sender, input type and status; it
        // is never stored.
        MsgTemporaryModel msgTemporaryModel = new MsgTemporaryModel();
        msgTemporaryModel.setLocalId(Long.valueOf(conversation.getLocalId()));
        msgTemporaryModel.setSendUid(UCManager.getInstance().getUserId());
        msgTemporaryModel.setMsgType(46);
        msgTemporaryModel.setInputType(inputType);
        msgTemporaryModel.setInputStatus(targetInputStatus);
        LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
    }

    /**
     * 发送唤醒好友消息
     */
    public static void sendWakeUpMessage(long recId) {

        // Builds the raw protocol message directly and enqueues it on LinkQueue, bypassing
        // LinkTransportConnector and the database; the receiver id travels as text.
        ItalkMindMessage italkMindMessage = ClientTools.fetchRawMessage(ClientTools.getId(), 49, 1);
        SystemMessage.WakeupFriendMessage.Builder builder = SystemMessage.WakeupFriendMessage.newBuilder();
        builder.setRecType(1);
        builder.setRecId(String.valueOf(recId));
        italkMindMessage.setBody(builder.build());
        LinkQueue.INSTANCE.enqueue(italkMindMessage);
    }


    /**
     * 重发失败消息
     *
     * @param context
     * @param conversation                            当前会话
     * @param groupProfile                            当前群属性
     * @param groupRightsModel
     * @param groupAdminModel
     * @param failMsgs                                消息集合
     * @param isCheckRight                            检测权限
     */
    public static void resendFailMsgs(ChatActivity context, ConversationModel conversation, GroupProfile groupProfile, GroupRightsModel groupRightsModel, GroupAdminModel groupAdminModel, List<MsgTemporaryModel> failMsgs, boolean isCheckRight) {
        // Retries the given failed messages; an empty list, or checkNetAndLink returning true,
        // ends the call before anything is done.
        if (CollectionUtils.isEmpty(failMsgs)) {
            return;
        }
        boolean isNetLink = NetUtils.checkNetAndLink(context);
        if (isNetLink) {
            return;
        }
        // The callback receives null when nothing needs a re-upload and an empty list when group
        // rights blocked the resend, so only a non-null list reaches the loop.
        resendFaiMsgs(context, conversation, failMsgs, groupProfile, groupRightsModel, groupAdminModel, isCheckRight, new MsgTemporarysCallBackl() {
            @Override
            public void callback(List<MsgTemporaryModel> msgTemporaryModels) {
                if (msgTemporaryModels != null) {
                    long timesTamp = System.currentTimeMillis() / 1000L;
                    boolean isReplace = false;
                    // For each returned message, every entry in the conversation list with the
                    // same client id is replaced, in place, by a copy set to status 6 with
                    // sendFailType 0.
                    for (MsgTemporaryModel msg : msgTemporaryModels) {
                        int pos = 0;
                        for (MsgTemporaryModel msgFailTemporary : conversation.getMsgTemporaryModels()) {
                            if (msgFailTemporary.getClientMsgId() == msg.getClientMsgId()) {
                                if (msgFailTemporary.getMsgType() == 2 || msgFailTemporary.getMsgType() == 4 || msgFailTemporary.getMsgType() == 3
                                        || msgFailTemporary.getMsgType() == 6 || msgFailTemporary.getMsgType() == 60) {
                                    // Own messages (directType 0) get now plus their list position
                                    // in seconds, e.g. now 1000 at position 7 gives 1007; other
                                    // messages keep their original time.
                                    long time=0;
                                    if(msgFailTemporary.getDirectType()==0){
                                        time=timesTamp+pos;
                                        ItalkLog.d("resendFailMsgs","timesTamps:"+time+"  text:"+msgFailTemporary.getText());
                                    }else{
                                        time=msgFailTemporary.getTimesTamp();
                                    }
                                    MsgTemporaryModel msgTemporaryModel = ChatHelper.newMsgTemporaryModel(msgFailTemporary);
                                    msgTemporaryModel.setStatus(6);
                                    msgTemporaryModel.setSendFailType(0);
                                    msgTemporaryModel.setTimesTamp(time);
                                    // Album messages copy each item and stamp the same time on it;
                                    // single media messages copy their one media body the same
                                    // way.
                                    if (msgFailTemporary.getMsgType() == 60) {
                                        List<MediaMsgModel> photos = new ArrayList<>();
                                        for (MediaMsgModel photosModel : msgTemporaryModel.getPhotos()) {
                                            MediaMsgModel addMediaMsgModel = ChatHelper.newMediaMsgModel(photosModel);
                                            addMediaMsgModel.setTimesTamp(time);
                                            photos.add(addMediaMsgModel);
                                        }
                                        msgTemporaryModel.setPhotos(photos);
                                        ChatHelper.replaceAll(conversation.getMsgTemporaryModels(), pos, msgTemporaryModel);
                                    } else {
                                        MediaMsgModel addMediaMsgModel = ChatHelper.newMediaMsgModel(msgTemporaryModel.getMediaMsgModel());
                                        addMediaMsgModel.setTimesTamp(time);
                                        msgTemporaryModel.setMediaMsgModel(addMediaMsgModel);
                                        ChatHelper.replaceAll(conversation.getMsgTemporaryModels(), pos, msgTemporaryModel);
                                    }
                                    isReplace = true;
                                }
                            }
                            pos += 1;
                        }
                    }
                    // The adapter is refreshed once, after all replacements, and only if at least
                    // one entry changed.
                    if (isReplace) {
                        ChatHelper.replaceData(context.getAdapter(), conversation.getMsgTemporaryModels());
                    }
                }
            }
        });
    }

    /**
     * Collects the conversation's messages that may be resent; it returns a new empty list when
     * there is nothing to scan.
     */
    public static List<MsgTemporaryModel> getSendFailMsgs(ConversationModel conversation, boolean isEditStatus) {
        if (conversation == null || conversation.getMsgTemporaryModels() == null || conversation.getMsgTemporaryModels().size() == 0) {
            return new ArrayList<>();
        }
        List<MsgTemporaryModel> failMsgs = new ArrayList<>();
        for (MsgTemporaryModel msgTemporary : conversation.getMsgTemporaryModels()) {
            //发送的消息；接收到的消息时不包括文字消息
            if (msgTemporary.getDirectType() == 0) {
                if (msgTemporary.getMsgType() == 0 || msgTemporary.getMsgType() == 1 || msgTemporary.getMsgType() == 2
                        || msgTemporary.getMsgType() == 3 || msgTemporary.getMsgType() == 4 || msgTemporary.getMsgType() == 6
                        || msgTemporary.getMsgType() == 19 || msgTemporary.getMsgType() == 21 || msgTemporary.getMsgType() == 45
                        || msgTemporary.getMsgType() == 60 || msgTemporary.getMsgType() == 67) {
                    // In edit mode a message qualifies with sendFailType 1; otherwise it needs
                    // sendFailType 0 and must also not be status 7 or 9, and status 4 and 8 are
                    // excluded in both modes.
                    if (isEditStatus) {//编辑消息判断
                        if (msgTemporary.getStatus() != 4 && msgTemporary.getSendFailType() == 1 && msgTemporary.getStatus() != 8) {
                            failMsgs.add(msgTemporary);
                        }
                    } else {
                        if (msgTemporary.getStatus() != 4 && msgTemporary.getSendFailType() == 0 && msgTemporary.getStatus() != 8 &&
                                (msgTemporary.getStatus() != 7 && msgTemporary.getStatus() != 9)) {
                            failMsgs.add(msgTemporary);
                        }
                    }
                }
            } else {
                if (msgTemporary.getMsgType() == 2 || msgTemporary.getMsgType() == 3|| msgTemporary.getMsgType() == 4|| msgTemporary.getMsgType() == 6|| msgTemporary.getMsgType() == 60) {
                    if (isEditStatus) {//编辑消息判断
                        if (msgTemporary.getStatus() != 4 && msgTemporary.getSendFailType() == 1 && msgTemporary.getStatus() != 8) {
                            failMsgs.add(msgTemporary);
                        }
                    } else {
                        if (msgTemporary.getStatus() != 4 && msgTemporary.getSendFailType() == 0 && msgTemporary.getStatus() != 8 &&
                                (msgTemporary.getStatus() != 7 && msgTemporary.getStatus() != 9)) {
                            failMsgs.add(msgTemporary);
                        }

                    }
                }

            }

        }
        return failMsgs;
    }


    /**
     * 编辑失败消息
     *
     * @param activity
     * @param conversation      当前会话
     * @param failMsgs          消息集合
     * @param isCheckRight      检测权限，@关注等
     * @param groupProfile
     * @param groupRightsModel
     * @param myCaption
     */
    public static void resendFaiMsgs(Activity activity, ConversationModel conversation, List<MsgTemporaryModel> failMsgs, GroupProfile groupProfile, GroupRightsModel groupRightsModel, GroupAdminModel myCaption, boolean isCheckRight, MsgTemporarysCallBackl msgTemporarysCallBackl) {
        // The guards run in this order: the conversation exists; when a callback is given, the
        // conversation has messages; failMsgs is not empty; conType is not 2; a group (chat type
        // 2) has a profile with an owner id; and checkNetAndLink returns false.
        if (conversation == null) {
            return;
        }
        if (msgTemporarysCallBackl != null) {
            if (conversation.getMsgTemporaryModels() == null || conversation.getMsgTemporaryModels().size() == 0) {
                return;
            }
        }
        if (failMsgs == null || failMsgs.size() == 0) {
            return;
        }

        if (conversation.getConType() == 2) {
            return;
        }
        if (conversation.getChatType() == 2 && groupProfile == null) {
            return;
        }
        if (conversation.getChatType() == 2 && TextUtils.isEmpty(groupProfile.getOwner_id())) {
            return;
        }
        boolean isNetLink = NetUtils.checkNetAndLink(activity);
        if (isNetLink) {
            return;
        }
        //检测是否可以发，权限判断
        boolean isMediaType = true;
        // isMediaType stays true only when every failed message is type 2, 3, 4 or 6, e.g. a
        // picture plus a text gives false; albums (type 60) also make it false.
        for (MsgTemporaryModel failMsg : failMsgs) {
            if (failMsg.getMsgType() != 2 && failMsg.getMsgType() != 4 && failMsg.getMsgType() != 3 && failMsg.getMsgType() != 6) {
                isMediaType = false;
            }
        }
        // Rights are checked only when a rights model is present and the user is not the group
        // owner, and the decision matches saveMsg's: the group flags read at positions 1 and 62
        // come first, then the member's role rights when the role level is 0 and the role rights
        // are non-zero.
        if (groupRightsModel != null && !String.valueOf(UCManager.getInstance().getUserId()).equals(groupProfile.getOwner_id())) {
            boolean sendDirectMsgRights = GMSettingUtil.getBoolByRight(1, groupRightsModel.getRights());
            boolean sendMediaMsgRights = GMSettingUtil.getBoolByRight(62, groupRightsModel.getRights());
            if (sendDirectMsgRights && sendMediaMsgRights) {
                if (myCaption != null && myCaption.getRoleLevel() == 0 && myCaption.getRoleRights() != 0) {
                    boolean myCaptionMediaRights = GMSettingUtil.getBoolByRight(62, myCaption.getRoleRights());
                    boolean myCaptionDirectRights = GMSettingUtil.getBoolByRight(1, myCaption.getRoleRights());
                    if (myCaptionDirectRights && !myCaptionMediaRights) {
                        if (isMediaType) {//不能发多媒体消息
                            if (isCheckRight) {
                                // When blocked, a single tip message is built from the first
                                // failed message, but only if isCheckRight is set, and the
                                // callback then gets an empty list; the method returns in either
                                // case.
                                saveGroupRightTipMsg(MsgHelper.getGroupRightsTipMsg(failMsgs.get(0), StringHelper.GROUPRIGHT_CANT_SEND_MEDIA), conversation);
                                if (msgTemporarysCallBackl != null) {
                                    msgTemporarysCallBackl.callback(new ArrayList<>());
                                }
                            }
                            return;
                        }
                    } else if (!myCaptionDirectRights && !myCaptionMediaRights) {
                        if (isMediaType) {//都不能发多媒体消息
                            if (isCheckRight) {
                                saveGroupRightTipMsg(MsgHelper.getGroupRightsTipMsg(failMsgs.get(0), StringHelper.GROUPRIGHT_CANT_SEND_MEDIA), conversation);
                                if (msgTemporarysCallBackl != null) {
                                    msgTemporarysCallBackl.callback(new ArrayList<>());
                                }
                            }
                            return;
                        } else {//都不能发消息
                            if (isCheckRight) {
                                saveGroupRightTipMsg(MsgHelper.getGroupRightsTipMsg(failMsgs.get(0), StringHelper.GROUPRIGHT_CANT_SEND_MEDIA2), conversation);
                                if (msgTemporarysCallBackl != null) {
                                    msgTemporarysCallBackl.callback(new ArrayList<>());
                                }
                            }
                            return;
                        }
                    }
                }
            } else if (sendDirectMsgRights && !sendMediaMsgRights) {
                if (isMediaType) {
                    if (isCheckRight) {
                        saveGroupRightTipMsg(MsgHelper.getGroupRightsTipMsg(failMsgs.get(0), StringHelper.GROUPRIGHT_CANT_SEND_MEDIA), conversation);
                        if (msgTemporarysCallBackl != null) {
                            msgTemporarysCallBackl.callback(new ArrayList<>());
                        }
                    }
                    return;
                }
            } else if (!sendDirectMsgRights && !sendMediaMsgRights) {
                if (isMediaType) {//不能发多媒体消息
                    if (isCheckRight) {
                        saveGroupRightTipMsg(MsgHelper.getGroupRightsTipMsg(failMsgs.get(0), StringHelper.GROUPRIGHT_CANT_SEND_MEDIA2), conversation);
                        if (msgTemporarysCallBackl != null) {
                            msgTemporarysCallBackl.callback(new ArrayList<>());
                        }
                    }
                    return;
                } else {//都不能发消息
                    if (isCheckRight) {
                        saveGroupRightTipMsg(MsgHelper.getGroupRightsTipMsg(failMsgs.get(0), StringHelper.GROUPRIGHT_CANT_SEND_MEDIA2), conversation);
                        if (msgTemporarysCallBackl != null) {
                            msgTemporarysCallBackl.callback(new ArrayList<>());
                        }
                    }
                    return;
                }
            }
        }
        // Edited messages are sent as type 20 edits inside getResendFaiMsgsByNoEditStatus and are
        // left out of the returned list.
        List<MsgTemporaryModel> editFailMsgs = new ArrayList<>();
        List<MsgTemporaryModel> msgTemporaryEditModels = getResendFaiMsgsByNoEditStatus(failMsgs);
        if (msgTemporaryEditModels.size() == 0) {
            return;
        }
        for (MsgTemporaryModel failMsgModel : msgTemporaryEditModels) {
            // Status and fail type are reset only on the in-memory objects here; the stored copies
            // are not written.
            failMsgModel.setStatus(6);
            failMsgModel.setSendFailType(0);
            //非媒体类消息直接重发
            if (failMsgModel.getMsgType() == 0 || failMsgModel.getMsgType() == 21 || failMsgModel.getMsgType() == 19 || failMsgModel.getMsgType() == 1 || failMsgModel.getMsgType() == 45 || failMsgModel.getMsgType() == 67) {
                MsgTemporaryModel msgTemporaryModel = DbHelper.getInstance().getMsgByClientId(failMsgModel.getClientMsgId(), failMsgModel.getIsPrivate(), failMsgModel.getChatType());
                if (msgTemporaryModel != null && msgTemporaryModel.getStatus() == 4 && msgTemporaryModel.getCmdType31() == 1) {

                } else {
                    if (msgTemporaryModel != null) {
                        ItalkLog.d("resendFailMsgs","timesTamps:"+failMsgModel.getTimesTamp()+"  DirectType:"+msgTemporaryModel.getDirectType()+"  text:"+msgTemporaryModel.getText());
                    }
                    LinkTransportConnector.getInstance().sendMsgItem(failMsgModel);
                }
            }
            // Albums and single media are not sent here: they are collected for the callback under
            // the same stored-copy check.
            if (failMsgModel.getMsgType() == 60) {
                MsgTemporaryModel msgTemporaryModel = DbHelper.getInstance().getMsgByClientId(failMsgModel.getClientMsgId(), failMsgModel.getIsPrivate(), failMsgModel.getChatType());
                if (msgTemporaryModel != null && msgTemporaryModel.getStatus() == 4 && msgTemporaryModel.getCmdType31() == 1) {

                } else {
                    editFailMsgs.add(failMsgModel);
                }
            }
            //若发送失败的消息是图片、语音、视频、文件，重新上传，更新消息发送状态。
            if (failMsgModel.getMsgType() == 2 || failMsgModel.getMsgType() == 4 ||
                    failMsgModel.getMsgType() == 3 || failMsgModel.getMsgType() == 6) {
                MsgTemporaryModel msgTemporaryModel = DbHelper.getInstance().getMsgByClientId(failMsgModel.getClientMsgId(), failMsgModel.getIsPrivate(), failMsgModel.getChatType());
                if (msgTemporaryModel != null && msgTemporaryModel.getStatus() == 4 && msgTemporaryModel.getCmdType31() == 1) {

                } else {
                    editFailMsgs.add(failMsgModel);
                }
            }
        }
        if (msgTemporarysCallBackl != null) {
            // The callback gets null rather than an empty list when no media message needs
            // handling.
            msgTemporarysCallBackl.callback(editFailMsgs.size() == 0 ? null : editFailMsgs);
        }
    }

    /**
     * 获取非编辑状态的被 重发的消息
     *
     * @param failMsgs
     * @return
     */
    public static List<MsgTemporaryModel> getResendFaiMsgsByNoEditStatus(List<MsgTemporaryModel> failMsgs) {
        // Splits failMsgs by edit state: each edited one is sent straight away as a copy of type
        // 20 with status 6 that references the original id, and the rest are returned in their
        // original order.
        List<MsgTemporaryModel> editMsgs = new ArrayList<>();
        List<MsgTemporaryModel> msgs = new ArrayList<>();
        for (MsgTemporaryModel msg : failMsgs) {
            if (msg.isEditStatus()) {
                editMsgs.add(msg);
            } else {
                msgs.add(msg);
            }
        }
        for (MsgTemporaryModel msg : editMsgs) {
            MsgTemporaryModel msgTemporaryModel = ChatHelper.newMsgTemporaryModel(msg);
            msgTemporaryModel.setMsgType(20);
            msgTemporaryModel.setStatus(6);
            msgTemporaryModel.setReferenceMsgId(msg.getMsgId());
            LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
        }
        return msgs;
    }


    /**
     * 撤回消息
     *
     * @param context
     * @param stringUid
     * @param conversation 当前会话
     * @param flyMsgEvent
     * @param revokeType   0.撤回消息，1.生成一条撤回消息,并删除。
     */
    public static void revokeMsg(ChatActivity context, String stringUid, ConversationModel conversation, FlyMsgEvent flyMsgEvent, int revokeType) {
        // Turns the message itself into a revoke (type 5 carrying revokeType), saves it and sends
        // it; flyMsgEvent must not be null, and a null message inside it does nothing.
        if (conversation == null) {
            return;
        }
        MsgTemporaryModel msgTemporaryModel = flyMsgEvent.getMsgTemporaryModel();
        if (msgTemporaryModel != null) {
            msgTemporaryModel.setMsgType(5);
            msgTemporaryModel.setOprType(revokeType);
            DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);
            LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
            //仅保留撤回提示，删除原消息
            if (revokeType == 1) {
                ChatSendMsgHelper.deleteMessage(context, stringUid, conversation, msgTemporaryModel);
            } else {
                FlyMsgEvent event = new FlyMsgEvent("event_update_chat_revoke", msgTemporaryModel);
                event.setIsPrivate(msgTemporaryModel.getIsPrivate());
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * 删除消息
     *
     * @param context
     * @param stringUid
     * @param conversation
     * @param msgTemporaryModel
     */
    public static void deleteMessage(ChatActivity context, String stringUid, ConversationModel conversation, MsgTemporaryModel msgTemporaryModel) {
        // conType 5 conversations delete through the cloud helper first and only then locally; all
        // other conversations delete locally at once.
        if (conversation.getConType() == 5) {
            List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
            msgTemporaryModels.add(msgTemporaryModel);
            deleteCloudDisk(context, stringUid, conversation, msgTemporaryModels, true);
        } else {
            deleteSingleMsg(context, conversation, msgTemporaryModel);
        }
    }

    /**
     * 删除多选的文件助手消息
     *
     * @param context
     * @param stringUid
     * @param conversation,
     * @param msgTemporaryModel,
     * @param isSingle                         true.单个文件删除，false,多个文件删除
     */
    public static void deleteCloudDisk(ChatActivity context, String stringUid, ConversationModel conversation, List<MsgTemporaryModel> msgTemporaryModel, boolean isSingle) {
        // Local removal waits for the cloud callback; a single delete uses the first list entry,
        // while a multi delete removes the adapter's checked list rather than the passed list and
        // then closes the edit bar.
        CloudMsgHelper.deleteCloudDisk(context, stringUid, msgTemporaryModel, new CloudMsgHelper.CloudMsgActionCall() {
            @Override
            public void cloudActionBack(int type, List<MsgTemporaryModel> msgTemporaryModels) {
                if (isSingle) {
                    deleteSingleMsg(context, conversation, msgTemporaryModel.get(0));
                } else {
                    DbHelper.getInstance().deleteMsgs(context.getAdapter().getCheckMsgTemporaryList());
                    conversation.getMsgTemporaryModels().removeAll(context.getAdapter().getCheckMsgTemporaryList());
                    context.getAdapter().notifyDataSetChanged();
                    context.closeEditBar();
                }
            }
        });
    }

    /**
     * 删除消息列表和数据库中的信息
     *
     * @param context
     * @param conversation      当前会话
     * @param msgTemporaryModel
     */
    public static void deleteSingleMsg(ChatActivity context, ConversationModel conversation, MsgTemporaryModel msgTemporaryModel) {
        // Deletes the message from the database by client id, then scans the in-memory list from
        // the end and removes the first match found, i.e. the last one in the list, before
        // refreshing the screen.
        DbHelper.getInstance().deleteMsgByClientId(msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getMsgType(), conversation.getIsPrivate(), conversation.getChatType());
        List<MsgTemporaryModel> msgTemporaryModels = conversation.getMsgTemporaryModels();
        for (int i = msgTemporaryModels.size() - 1; i >= 0; i--) {
            MsgTemporaryModel msgTemporaryModel1 = msgTemporaryModels.get(i);
            if (msgTemporaryModel1.getClientMsgId() == msgTemporaryModel.getClientMsgId()) {
                msgTemporaryModels.remove(i);
                break;
            }
        }
        context.refreshData(false);
    }

    /**
     * 发送的消息，存入数据库，当前客户端显示，刷新列表，不通知服务器
     *
     * @param p
     */
    public static void sendCommonConfig(ChatSendMsgParams p) {
        // Used by the media builders: the message is stored and shown, but never handed to
        // LinkTransportConnector here.
        sendCommonConfig(p, false);
    }

    /**
     * 发送的消息，存入数据库，当前客户端显示，刷新列表，是否发送服务器
     *
     * @param p
     * @param isSend 是否通知服务器
     */
    public static void sendCommonConfig(ChatSendMsgParams p, boolean isSend) {
        // Saving comes first, so the message is already in the list and the database when sendMsg
        // posts the refresh event.
        sendMessageCommonConfig(p);
        sendMsg(p, isSend);
    }

    /**
     * 发送的消息，存入数据库，当前客户端显示
     *
     * @param p
     */
    public static void sendMessageCommonConfig(ChatSendMsgParams p) {
        // A null params object does nothing; a missing conversation is handled inside saveMsg.
        if (p == null) {
            return;
        }
        ConversationModel conversation = p.getConversation();
        saveMsg(conversation, p);

    }

    /**
     * 将消息加入会话列表并存入数据库
     *
     * @param conversation
     * @param chatSendMsgParams
     */
    private static void saveMsg(ConversationModel conversation, ChatSendMsgParams chatSendMsgParams) {
        // Requires the params to carry a built sendMsgTemporaryModel; a missing params object or
        // conversation makes this a no-op.
        if (chatSendMsgParams == null || conversation == null) {
            return;
        }
        GroupProfile groupProfile = chatSendMsgParams.getGroupProfile();
        GroupRightsModel groupRightsModel = chatSendMsgParams.getGroupRights();
        GroupAdminModel groupAdminModel = chatSendMsgParams.getMyInfo();
        boolean isOnline = chatSendMsgParams.isOnline();

        /*聊天界面显示创建消息*/
        MsgTemporaryModel sendMsgTemporarys = chatSendMsgParams.getSendMsgTemporaryModel();
        // Non-text messages start at status 6, while text keeps the status MsgHelper gave it; read
        // status starts at 2 when the params say the peer is online and 0 otherwise.
        if (sendMsgTemporarys.getMsgType() != 0) {
            sendMsgTemporarys.setStatus(6);
        }
        sendMsgTemporarys.setDestroySeconds(conversation.getDestroyTime());
        sendMsgTemporarys.setDirectType(0);
        sendMsgTemporarys.setUnread(false);
        sendMsgTemporarys.setMsgReadStatus(isOnline ? 2 : 0);

        // Edit messages (type 20) receive the fields above but are neither appended nor saved,
        // because the edited message is already present.
        if (sendMsgTemporarys.getMsgType() == 20) {
            return;
        }

        boolean isMediaType = false;
        if (sendMsgTemporarys.getMsgType() == 2 || sendMsgTemporarys.getMsgType() == 4 ||
                sendMsgTemporarys.getMsgType() == 3 || sendMsgTemporarys.getMsgType() == 6||
                sendMsgTemporarys.getMsgType() == 60) {
            isMediaType = true;
        }

        MsgTemporaryModel groupRightsModel1 = null;
        // 检测当前用户是否可以发消息以及相关的提示
        if (groupRightsModel != null && groupProfile != null && groupProfile.getOwner_id() != null && !(groupProfile.getOwner_id().equals(String.valueOf(UCManager.getInstance().getUserId())))) {

            boolean sendDirectMsgRights = GMSettingUtil.getBoolByRight(1, groupRightsModel.getRights());
            boolean sendMediaMsgRights = GMSettingUtil.getBoolByRight(62, groupRightsModel.getRights());
            // When both group flags are set, the member's role rights are checked instead, but
            // only for role level 0 with non-zero role rights; a group with flag 62 set and flag 1
            // clear matches no branch, so the message is allowed.
            if (sendDirectMsgRights && sendMediaMsgRights) {
                if (groupAdminModel != null && groupAdminModel.getRoleLevel() == 0 && groupAdminModel.getRoleRights() != 0) {
                    boolean myCaptionMediaRights = GMSettingUtil.getBoolByRight(62, groupAdminModel.getRoleRights());
                    boolean myCaptionDirectRights = GMSettingUtil.getBoolByRight(1, groupAdminModel.getRoleRights());
                    if (myCaptionDirectRights && !myCaptionMediaRights) {
                        if (isMediaType) {//不能发多媒体消息
                            sendMsgTemporarys.setStatus(5);
                            sendMsgTemporarys.setSendFailType(1);
                            groupRightsModel1 = MsgHelper.getGroupRightsTipMsg(sendMsgTemporarys, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA);
                        }
                    } else if (!myCaptionDirectRights && !myCaptionMediaRights) {
                        if (isMediaType) {//不能发多媒体消息
                            sendMsgTemporarys.setStatus(5);
                            sendMsgTemporarys.setSendFailType(1);
                            groupRightsModel1 = MsgHelper.getGroupRightsTipMsg(sendMsgTemporarys, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA);
                        } else {//都不能发消息
                            sendMsgTemporarys.setStatus(5);
                            sendMsgTemporarys.setSendFailType(1);
                            groupRightsModel1 = MsgHelper.getGroupRightsTipMsg(sendMsgTemporarys, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA2);
                        }
                    }
                }
            } else if (sendDirectMsgRights && !sendMediaMsgRights) {
                if (isMediaType) {//不能发多媒体消息
                    sendMsgTemporarys.setStatus(5);
                    sendMsgTemporarys.setSendFailType(1);
                    groupRightsModel1 = MsgHelper.getGroupRightsTipMsg(sendMsgTemporarys, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA);
                }
            } else if (!sendDirectMsgRights && !sendMediaMsgRights) {
                if (isMediaType) {//不能发多媒体消息
                    sendMsgTemporarys.setStatus(5);
                    sendMsgTemporarys.setSendFailType(1);
                    groupRightsModel1 = MsgHelper.getGroupRightsTipMsg(sendMsgTemporarys, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA);
                } else {//都不能发消息
                    sendMsgTemporarys.setStatus(5);
                    sendMsgTemporarys.setSendFailType(1);
                    groupRightsModel1 = MsgHelper.getGroupRightsTipMsg(sendMsgTemporarys, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA2);
                }
            }
        }

        // The message is appended and saved before the tip, so the tip is placed after it in the
        // list.
        List<MsgTemporaryModel> temporaryModels = conversation.getMsgTemporaryModels();
        temporaryModels.add(sendMsgTemporarys);
        MsgHelper.saveMsgItem(sendMsgTemporarys, false, true);
        saveGroupRightTipMsg(groupRightsModel1, conversation);
    }

    /**
     * 保存群权限提示消息
     *
     * @param msgTemporaryModel
     * @param conversation
     */
    public static void saveGroupRightTipMsg(MsgTemporaryModel msgTemporaryModel, ConversationModel conversation) {
        // A null tip does nothing; otherwise it is appended to the in-memory list and saved like
        // any other message.
        if (msgTemporaryModel != null) {
            conversation.getMsgTemporaryModels().add(msgTemporaryModel);
            MsgHelper.saveMsgItem(msgTemporaryModel, false, true);
        }
    }

    /**
     * 消息发送操作，并判断是否发送成功
     *
     * @param p
     * @param isSend 是否通知服务器
     */
    private static void sendMsg(ChatSendMsgParams p, boolean isSend) {
        // Repeats saveMsg's rights decision to compute isSendSuccess; both copies must change
        // together, or a message marked status 5 would be sent, or an allowed one held back.
        GroupProfile groupProfile = p.getGroupProfile();
        GroupRightsModel groupRightsModel = p.getGroupRights();
        GroupAdminModel groupAdminModel = p.getMyInfo();
        boolean isMediaType = false;
        int msgType=p.getSendMsgTemporaryModel().getMsgType();
        if ( msgType== 2 || msgType== 4 ||
                msgType == 3 ||msgType== 6||
                msgType== 60) {
            isMediaType = true;
        }
        // Defaults to true, so a message with no rights data, or from the group owner, is always
        // sent when isSend is true.
        boolean isSendSuccess = true;// 记录消息是否发送成功（判断是否发送消息使用）
        // 检测当前用户是否可以发消息以及相关的提示
        if (groupRightsModel != null && groupProfile != null && groupProfile.getOwner_id() != null && !(groupProfile.getOwner_id().equals(String.valueOf(UCManager.getInstance().getUserId())))) {
            boolean sendDirectMsgRights = GMSettingUtil.getBoolByRight(1, groupRightsModel.getRights());
            boolean sendMediaMsgRights = GMSettingUtil.getBoolByRight(62, groupRightsModel.getRights());
            if (sendDirectMsgRights && sendMediaMsgRights) {
                if (groupAdminModel != null && groupAdminModel.getRoleLevel() == 0 && groupAdminModel.getRoleRights() != 0) {
                    boolean myCaptionMediaRights = GMSettingUtil.getBoolByRight(62, groupAdminModel.getRoleRights());
                    boolean myCaptionDirectRights = GMSettingUtil.getBoolByRight(1, groupAdminModel.getRoleRights());
                    if (myCaptionDirectRights && !myCaptionMediaRights) {
                        isSendSuccess = isMediaType ? false : true;//不能发多媒体消息
                    } else if (!myCaptionDirectRights && !myCaptionMediaRights) {//都不能发消息,不能发多媒体消息
                        isSendSuccess = false;
                    }
                }

            } else if (sendDirectMsgRights && !sendMediaMsgRights) {
                isSendSuccess = isMediaType ? false : true;//不能发多媒体消息

            } else if (!sendDirectMsgRights && !sendMediaMsgRights) {
                isSendSuccess = false;//不能发消息
            }
        }

        //通知服务器发送消息
        if (isSend) {
            if (isSendSuccess) {
                LinkTransportConnector.getInstance().sendMsgItem(p.getSendMsgTemporaryModel());
            }

        }


        //刷新聊天界面
        EventBus.getDefault().post(new ChatRefreshAddEvent(p.getSendMsgTemporaryModel()));
    }

    /**
     * 获取视频缩略图
     *
     * @param context
     * @param videoPath
     * @return
     */
    public static String getVideoThumb(Context context, String videoPath) {
        // The thumbnail file name is "thvideo" plus the current millis, with no extension, and its
        // parent folder is created if needed.
        File thumbFile = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
        Bitmap videoThumb = null;
        FileOutputStream outStream = null;
        try {
            if (!thumbFile.getParentFile().exists()) {
                thumbFile.getParentFile().mkdirs();
            }
            // The kind argument 2 is passed straight to ThumbnailUtils; when it yields no frame,
            // the bundled video icon is written instead.
            videoThumb = ThumbnailUtils.createVideoThumbnail(videoPath, 2);
            if (videoThumb == null) {
                videoThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_panel_video_icon);
            }
            outStream = new FileOutputStream(thumbFile);
            // The bitmap is written as JPEG at quality 100 and recycled after the stream is
            // closed; any exception is only printed, so the returned path may name a file that was
            // never written.
            videoThumb.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (videoThumb != null) {
                videoThumb.recycle();
            }
        }
        return thumbFile.getAbsolutePath();
    }

    //发送消息的参数
    public static class ChatSendMsgParams {
        /**
         * Conversation that receives the message; every builder reads its ids through
         * setParameter.
         */
        private ConversationModel conversation;
        private GroupProfile groupProfile;
        private GroupRightsModel groupRights;
        /**
         * The sender's own membership record; saveMsg and sendMsg read its role level and role
         * rights.
         */
        private GroupAdminModel myInfo;
        /**
         * Decides the initial read status in saveMsg: 2 when true, 0 when false.
         */
        private boolean isOnline;
        /**
         * Existing message being quoted or edited; setParameter takes referenceMsgId from it, and
         * sendText's quote and edit paths require it to be non-null.
         */
        private MsgTemporaryModel msgTemporaryModel;
        /**
         * Message under construction: a builder sets it, and then saveMsg and sendMsg read it.
         */
        private MsgTemporaryModel sendMsgTemporaryModel;

        /**
         * sendMsgTemporaryModel starts null and must be set before sendCommonConfig, which reads
         * it without a null check.
         */
        public ChatSendMsgParams(ConversationModel conversation, GroupProfile groupProfile, GroupRightsModel groupRights, GroupAdminModel myInfo, boolean isOnline, MsgTemporaryModel msgTemporaryModel) {
            this.conversation = conversation;
            this.groupProfile = groupProfile;
            this.groupRights = groupRights;
            this.myInfo = myInfo;
            this.isOnline = isOnline;
            this.msgTemporaryModel = msgTemporaryModel;
        }

        public ConversationModel getConversation() {
            return conversation;
        }

        public void setConversation(ConversationModel conversation) {
            this.conversation = conversation;
        }

        public GroupProfile getGroupProfile() {
            return groupProfile;
        }

        public void setGroupProfile(GroupProfile groupProfile) {
            this.groupProfile = groupProfile;
        }

        public GroupRightsModel getGroupRights() {
            return groupRights;
        }

        public void setGroupRights(GroupRightsModel groupRights) {
            this.groupRights = groupRights;
        }

        public GroupAdminModel getMyInfo() {
            return myInfo;
        }

        public void setMyInfo(GroupAdminModel myInfo) {
            this.myInfo = myInfo;
        }

        public boolean isOnline() {
            return isOnline;
        }

        public void setOnline(boolean online) {
            isOnline = online;
        }

        public MsgTemporaryModel getMsgTemporaryModel() {
            return msgTemporaryModel;
        }

        public void setMsgTemporaryModel(MsgTemporaryModel msgTemporaryModel) {
            this.msgTemporaryModel = msgTemporaryModel;
        }

        public MsgTemporaryModel getSendMsgTemporaryModel() {
            return sendMsgTemporaryModel;
        }

        public void setSendMsgTemporaryModel(MsgTemporaryModel sendMsgTemporaryModel) {
            this.sendMsgTemporaryModel = sendMsgTemporaryModel;
        }
    }
}
