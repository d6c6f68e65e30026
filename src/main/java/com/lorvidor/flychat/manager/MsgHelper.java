/*
 * Converts chat messages between the stored row types (MsgDefaultModel, MsgPrivateModel,
 * MsgGroupModel) and the in-memory MsgTemporaryModel. It also builds, attaches and saves the
 * per-type content of a message: text, media, group photos, card, location, mini program or call,
 * all linked by the client message id. Loading runs a newTemporaryBy* method to copy the row, then
 * setSpecificMsg to fetch the content through the DbHelper singleton. Sending runs
 * newSendTemporaryMsg to build a message with a fresh row, then addSpecificMsg to build content
 * from a MsgContentModel, then saveMsgItem to write both. setSpecificMsg and addSpecificMsg both
 * switch on msgType, so msgType, clientMsgId, isPrivate and chatType must be set on the message
 * before either is called. Every method except setSpecificMsgs is static, and the class keeps no
 * fields of its own.
 */
package com.lorvidor.flychat.manager;

import android.text.TextUtils;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.listener.ChatTypeCallBcak;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.CardMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ChatPullHistoricalMessages;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MiniProgramModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MsgContentModel;
import com.lorvidor.flychat.model.litepalmodel.MsgDefaultModel;
import com.lorvidor.flychat.model.litepalmodel.MsgGroupModel;
import com.lorvidor.flychat.model.litepalmodel.MsgPrivateModel;
import com.lorvidor.flychat.model.litepalmodel.PositionMsgModel;
import com.lorvidor.flychat.model.litepalmodel.SystemServiceMsgModel;
import com.lorvidor.flychat.model.litepalmodel.TextMsgModel;
import com.lorvidor.flychat.utils.FileUtil;
import com.network.utils.ClientTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息相关转换
 */
public class MsgHelper {

    /**
     * 对象拷贝
     */
    public static List<MsgTemporaryModel> newTemporarysByTemporary(List<MsgTemporaryModel> msgTemportarys) {
        // Builds a new list of the same length and order, one newTemporaryByTemporary copy per
        // element. A null element becomes a null entry, and a null list makes the loop throw
        // NullPointerException.
        List<MsgTemporaryModel> temporaryModels = new ArrayList<>();
        for (MsgTemporaryModel temporaryModel : msgTemportarys) {
            temporaryModels.add(newTemporaryByTemporary(temporaryModel));
        }
        return temporaryModels;
    }

    /**
     * 对象拷贝
     */
    public static MsgTemporaryModel newTemporaryByTemporary(MsgTemporaryModel temporaryModel) {
        // A null source yields null rather than an empty model.
        if (temporaryModel == null)
            return null;

        // Field-by-field copy into a fresh object. Nested objects such as the row models, the
        // media model, photos and msgList are handed to the setters exactly as the getters return
        // them, so no new nested instances are made here. Fields not listed, for example
        // groupReadCount, oprId and uids, keep the fresh object's initial values.
        MsgTemporaryModel msg = new MsgTemporaryModel();
        msg.setMsgId(temporaryModel.getMsgId());
        msg.setClientMsgId(temporaryModel.getClientMsgId());
        msg.setSendUid(temporaryModel.getSendUid());
        msg.setTimesTamp(temporaryModel.getTimesTamp());
        msg.setOrderId(temporaryModel.getOrderId());
        msg.setMsgType(temporaryModel.getMsgType());
        msg.setLocalId(temporaryModel.getLocalId());
        msg.setRecId(temporaryModel.getRecId());
        msg.setShowTime(temporaryModel.isShowTime());
        msg.setStatus(temporaryModel.getStatus());
        msg.setReadStatus(temporaryModel.getReadStatus());
        msg.setUnread(temporaryModel.isUnread());
        msg.setDirectType(temporaryModel.getDirectType());
        msg.setDestroySeconds(temporaryModel.getDestroySeconds());
        msg.setIsShowName(temporaryModel.getIsShowName());
        msg.setIsShowAvatar(temporaryModel.getIsShowAvatar());
        msg.setGroupMembers(temporaryModel.getGroupMembers());
        msg.setOprType(temporaryModel.getOprType());
        msg.setInputType(temporaryModel.getInputType());
        msg.setInputStatus(temporaryModel.getInputStatus());
        msg.setMsgReadStatus(temporaryModel.getMsgReadStatus());
        msg.setSendFailType(temporaryModel.getSendFailType());
        msg.setDestroyTime(temporaryModel.getDestroyTime());
        msg.setAccountId(temporaryModel.getAccountId());
        msg.setEditStatus(temporaryModel.isEditStatus());
        msg.setText(temporaryModel.getText());
        msg.setType(temporaryModel.getType());
        msg.setTextContent(temporaryModel.getTextContent());
        msg.setTitle(temporaryModel.getTitle());
        msg.setFromId(temporaryModel.getFromId());
        msg.setCmdType31(temporaryModel.getCmdType31());
        msg.setFromName(temporaryModel.getFromName());
        msg.setReferenceMsgId(temporaryModel.getReferenceMsgId());
        msg.setReferenceMsgType(temporaryModel.getReferenceMsgType());
        msg.setIsPrivate(temporaryModel.getIsPrivate());
        msg.setChatType(temporaryModel.getChatType());
        msg.setMsgDefaultModel(temporaryModel.getMsgDefaultModel());
        msg.setMsgGroupModel(temporaryModel.getMsgGroupModel());
        msg.setMsgDefaultModel(temporaryModel.getMsgDefaultModel());
        msg.setMsgPrivateModel(temporaryModel.getMsgPrivateModel());
        msg.setEdit(temporaryModel.isEdit());
        msg.setSelect(temporaryModel.isSelect());
        msg.setSearch(temporaryModel.isSearch());
        msg.setSearchStr(temporaryModel.getSearchStr());
        msg.setIsStranger(temporaryModel.getIsStranger());
        msg.setShowNewMsgTip(temporaryModel.isShowNewMsgTip());
        msg.setReferenceMsgDel(temporaryModel.isReferenceMsgDel());
        msg.setMembers(temporaryModel.getMembers());
        msg.setShowGroupLink(temporaryModel.isShowGroupLink());
        msg.setTextMsgModel(temporaryModel.getTextMsgModel());
        msg.setMediaMsgModel(temporaryModel.getMediaMsgModel());
        msg.setPhotos(temporaryModel.getPhotos());
        msg.setMsgList(temporaryModel.getMsgList());
        msg.setCadeMsgModel(temporaryModel.getCadeMsgModel());
        msg.setPositionMsgModel(temporaryModel.getPositionMsgModel());
        msg.setCallMsgModel(temporaryModel.getCallMsgModel());
        msg.setMiniProgramModel(temporaryModel.getMiniProgramModel());
        msg.setHttpShowName(temporaryModel.getHttpShowName());
        msg.setCode_80006(temporaryModel.isCode_80006());
        msg.setSmoothScrollToPosition(temporaryModel.isSmoothScrollToPosition());
        msg.setCaption(temporaryModel.getCaption());
        return msg;
    }

    /**
     * 转换
     */
    public static List<MsgTemporaryModel> newTemporarysByDefault(List<MsgDefaultModel> msgPrivates) {
        // Converts each row and keeps it unless its msgType is 18 and its text is null or empty
        // after setSpecificMsg has put the service message content into it. For example, a type-18
        // row whose service record has null content gets text "" and is dropped, while a type-0
        // row is kept whatever its text.
        List<MsgTemporaryModel> temporaryModels = new ArrayList<>();
        for (MsgDefaultModel msgDefaultModel : msgPrivates) {
            // A null row makes newTemporaryByDefault return null, so the getMsgType call below
            // throws for it.
            MsgTemporaryModel temporaryModel = newTemporaryByDefault(msgDefaultModel);
            //过滤18类型且没有消息内容的
            if (temporaryModel.getMsgType() == 18) {
                // The object added is a second newTemporaryByDefault conversion of the same row,
                // not temporaryModel. The DbHelper lookups in setSpecificMsg therefore run once
                // more for each kept row, including the status write-back for type 60.
                if (!TextUtils.isEmpty(temporaryModel.getText()))
                    temporaryModels.add(newTemporaryByDefault(msgDefaultModel));
            } else {
                // Every other type is kept, again as a second conversion of the row.
                temporaryModels.add(newTemporaryByDefault(msgDefaultModel));
            }
        }
        return temporaryModels;
    }

    /**
     * 转换
     */
    public static MsgTemporaryModel newTemporaryByDefault(MsgDefaultModel msgDefaultModel) {
        if (msgDefaultModel == null)
            return null;

        // Copies the fields shared with the row. Display flags such as showTime, isShowName and
        // isShowAvatar are not set here and keep their initial values.
        MsgTemporaryModel msg = new MsgTemporaryModel();
        msg.setMsgId(msgDefaultModel.getMsgId());
        msg.setClientMsgId(msgDefaultModel.getClientMsgId());
        msg.setSendUid(msgDefaultModel.getSendUid());
        msg.setTimesTamp(msgDefaultModel.getTimesTamp());
        msg.setOrderId(msgDefaultModel.getOrderId());
        msg.setMsgType(msgDefaultModel.getMsgType());
        msg.setLocalId(msgDefaultModel.getLocalId());
        msg.setRecId(msgDefaultModel.getRecId());
        msg.setStatus(msgDefaultModel.getStatus());
        msg.setReadStatus(msgDefaultModel.getReadStatus());
        msg.setUnread(msgDefaultModel.isUnread());
        msg.setDirectType(msgDefaultModel.getDirectType());
        msg.setDestroySeconds(msgDefaultModel.getDestroySeconds());
        msg.setOprType(msgDefaultModel.getOprType());
        msg.setInputType(msgDefaultModel.getInputType());
        msg.setInputStatus(msgDefaultModel.getInputStatus());
        msg.setMsgReadStatus(msgDefaultModel.getMsgReadStatus());
        msg.setSendFailType(msgDefaultModel.getSendFailType());
        msg.setDestroyTime(msgDefaultModel.getDestroyTime());
        msg.setAccountId(msgDefaultModel.getAccountId());
        msg.setEditStatus(msgDefaultModel.isEditStatus());
        msg.setText(msgDefaultModel.getText());
        msg.setTextContent(msgDefaultModel.getTextContent());
        msg.setTitle(msgDefaultModel.getTitle());
        msg.setFromId(msgDefaultModel.getFromId());
        msg.setCmdType31(msgDefaultModel.getCmdType31());
        msg.setFromName(msgDefaultModel.getFromName());
        msg.setReferenceMsgId(msgDefaultModel.getReferenceMsgId());
        msg.setReferenceMsgType(msgDefaultModel.getReferenceMsgType());
        msg.setIsPrivate(msgDefaultModel.getIsPrivate());
        // chatType is fixed at 1 rather than taken from the row, while isPrivate comes from the
        // row; setSpecificMsg uses both as lookup keys.
        msg.setChatType(1);
        msg.setMsgDefaultModel(msgDefaultModel);
        msg.setCaption(msgDefaultModel.getCaption());
        // setSpecificMsg runs last because it reads msgType, clientMsgId, isPrivate and chatType
        // set above. It fills the matching content model and returns the same object.
        return setSpecificMsg(msg);
    }

    /**
     * 转换
     */
    public static List<MsgTemporaryModel> newTemporarysByPrivate(List<MsgPrivateModel> msgPrivates) {
        // One conversion per row in order, with no type-18 filtering here; a null row becomes a
        // null entry.
        List<MsgTemporaryModel> temporaryModels = new ArrayList<>();
        for (MsgPrivateModel msgPrivateModel : msgPrivates) {
            temporaryModels.add(newTemporaryByPrivate(msgPrivateModel));
        }
        return temporaryModels;
    }

    /**
     * 转换
     */
    public static MsgTemporaryModel newTemporaryByPrivate(MsgPrivateModel msgPrivateModel) {
        if (msgPrivateModel == null)
            return null;

        // Mirrors newTemporaryByDefault, except that accountId is not copied and the row is
        // attached as the private model.
        MsgTemporaryModel msg = new MsgTemporaryModel();
        msg.setMsgId(msgPrivateModel.getMsgId());
        msg.setClientMsgId(msgPrivateModel.getClientMsgId());
        msg.setSendUid(msgPrivateModel.getSendUid());
        msg.setTimesTamp(msgPrivateModel.getTimesTamp());
        msg.setOrderId(msgPrivateModel.getOrderId());
        msg.setMsgType(msgPrivateModel.getMsgType());
        msg.setLocalId(msgPrivateModel.getLocalId());
        msg.setRecId(msgPrivateModel.getRecId());
        msg.setStatus(msgPrivateModel.getStatus());
        msg.setReadStatus(msgPrivateModel.getReadStatus());
        msg.setUnread(msgPrivateModel.isUnread());
        msg.setDirectType(msgPrivateModel.getDirectType());
        msg.setDestroySeconds(msgPrivateModel.getDestroySeconds());
        msg.setOprType(msgPrivateModel.getOprType());
        msg.setInputType(msgPrivateModel.getInputType());
        msg.setInputStatus(msgPrivateModel.getInputStatus());
        msg.setMsgReadStatus(msgPrivateModel.getMsgReadStatus());
        msg.setSendFailType(msgPrivateModel.getSendFailType());
        msg.setDestroyTime(msgPrivateModel.getDestroyTime());
        msg.setEditStatus(msgPrivateModel.isEditStatus());
        msg.setText(msgPrivateModel.getText());
        msg.setTextContent(msgPrivateModel.getTextContent());
        msg.setTitle(msgPrivateModel.getTitle());
        msg.setFromId(msgPrivateModel.getFromId());
        msg.setCmdType31(msgPrivateModel.getCmdType31());
        msg.setFromName(msgPrivateModel.getFromName());
        msg.setReferenceMsgId(msgPrivateModel.getReferenceMsgId());
        msg.setReferenceMsgType(msgPrivateModel.getReferenceMsgType());
        msg.setIsPrivate(msgPrivateModel.getIsPrivate());
        // chatType is fixed at 1, as for default rows.
        msg.setChatType(1);
        msg.setMsgPrivateModel(msgPrivateModel);
        msg.setCaption(msgPrivateModel.getCaption());
        return setSpecificMsg(msg);
    }

    /**
     * 转换
     */
    public static List<MsgTemporaryModel> newTemporarysByGroup(List<MsgGroupModel> msgGroups) {
        // One conversion per group row, order kept, no filtering; a null row becomes a null entry.
        List<MsgTemporaryModel> temporaryModels = new ArrayList<>();
        for (MsgGroupModel msgGroupModel : msgGroups) {
            temporaryModels.add(newTemporaryByGroup(msgGroupModel));
        }
        return temporaryModels;
    }

    /**
     * 转换
     */
    public static MsgTemporaryModel newTemporaryByGroup(MsgGroupModel msgGroupModel) {
        if (msgGroupModel == null)
            return null;
        // Unlike the default and private conversions, destroySeconds and destroyTime are not
        // copied. The group-only fields groupReadCount, type, oprId and uids are copied.
        MsgTemporaryModel msg = new MsgTemporaryModel();
        msg.setMsgId(msgGroupModel.getMsgId());
        msg.setClientMsgId(msgGroupModel.getClientMsgId());
        msg.setSendUid(msgGroupModel.getSendUid());
        msg.setTimesTamp(msgGroupModel.getTimesTamp());
        msg.setOrderId(msgGroupModel.getOrderId());
        msg.setMsgType(msgGroupModel.getMsgType());
        msg.setLocalId(msgGroupModel.getLocalId());
        msg.setRecId(msgGroupModel.getRecId());
        msg.setStatus(msgGroupModel.getStatus());
        msg.setReadStatus(msgGroupModel.getReadStatus());
        msg.setUnread(msgGroupModel.isUnread());
        msg.setDirectType(msgGroupModel.getDirectType());
        msg.setOprType(msgGroupModel.getOprType());
        msg.setInputType(msgGroupModel.getInputType());
        msg.setInputStatus(msgGroupModel.getInputStatus());
        msg.setMsgReadStatus(msgGroupModel.getMsgReadStatus());
        msg.setSendFailType(msgGroupModel.getSendFailType());
        msg.setEditStatus(msgGroupModel.isEditStatus());
        msg.setText(msgGroupModel.getText());
        msg.setTextContent(msgGroupModel.getTextContent());
        msg.setTitle(msgGroupModel.getTitle());
        msg.setFromId(msgGroupModel.getFromId());
        msg.setCmdType31(msgGroupModel.getCmdType31());
        msg.setFromName(msgGroupModel.getFromName());
        msg.setReferenceMsgId(msgGroupModel.getReferenceMsgId());
        msg.setReferenceMsgType(msgGroupModel.getReferenceMsgType());
        msg.setIsPrivate(msgGroupModel.getIsPrivate());
        // Group rows get chatType 2, which setSpecificMsg then passes to every content lookup that
        // takes chatType.
        msg.setChatType(2);
        msg.setGroupReadCount(msgGroupModel.getGroupReadCount());
        msg.setType(msgGroupModel.getType());
        msg.setOprId(msgGroupModel.getOprId());
        msg.setUids(msgGroupModel.getUids());
        msg.setMsgGroupModel(msgGroupModel);
        msg.setCaption(msgGroupModel.getCaption());
        return setSpecificMsg(msg);
    }

    /**
     * 转换
     */
    public static MsgTemporaryModel newTemporaryMediaMsgModel(MediaMsgModel mediaMsgModel) {
        if (mediaMsgModel == null)
            return null;
        // Only identity, status and routing fields are taken from the media row, and
        // setSpecificMsg is not called, so the result carries just this media model. chatType is
        // read from the media row instead of being fixed.
        MsgTemporaryModel msg = new MsgTemporaryModel();
        msg.setMsgId(mediaMsgModel.getMsgId());
        msg.setClientMsgId(mediaMsgModel.getClientMsgId());
        msg.setSendUid(mediaMsgModel.getSendUid());
        msg.setTimesTamp(mediaMsgModel.getTimesTamp());
        msg.setMsgType(mediaMsgModel.getMsgType());
        msg.setLocalId(mediaMsgModel.getLocalId());
        msg.setStatus(mediaMsgModel.getStatus());
        msg.setDirectType(mediaMsgModel.getDirectType());
        msg.setIsPrivate(mediaMsgModel.getIsPrivate());
        msg.setChatType(mediaMsgModel.getChatType());
        msg.setType(mediaMsgModel.getType());
        msg.setMediaMsgModel(mediaMsgModel);
        return msg;
    }

    /**
     * 设置具体消息
     */
    public List<MsgTemporaryModel> setSpecificMsgs(List<MsgTemporaryModel> msgTemportary) {
        // Instance method, unlike the rest. It fills content on each element in place and returns
        // the same list object; a null element throws inside setSpecificMsg.
        for (MsgTemporaryModel msg : msgTemportary) {
            setSpecificMsg(msg);
        }
        return msgTemportary;
    }

    /**
     * 设置具体消息
     */
    public static MsgTemporaryModel setSpecificMsg(MsgTemporaryModel msg) {
        // These four values are the lookup keys, and every DbHelper query below is keyed on
        // client_msg_id. A msgType with no case here, such as 5 or 25, leaves msg unchanged, and a
        // null msg throws on the first getter.
        int isPrivate = msg.getIsPrivate();
        int chatType = msg.getChatType();
        int msgType = msg.getMsgType();
        long client_msg_id = msg.getClientMsgId();
        switch (msgType) {
            case 0:  //文本
                // The text body is looked up by client id, isPrivate and chatType, and the result
                // replaces any text model already set.
                msg.setTextMsgModel(DbHelper.getInstance().getTextMsgByClientId(client_msg_id, isPrivate, chatType));
                break;
            case 1://位置
                msg.setPositionMsgModel(DbHelper.getInstance().getPositionMsgByClientId(client_msg_id, isPrivate, chatType));
                break;
            case 2://图片
                // Types 2, 3, 4 and 6 share getMediaMsgByClientId, each passing its own msgType as
                // the fourth argument and -1 as the fifth.
                msg.setMediaMsgModel(DbHelper.getInstance().getMediaMsgByClientId(client_msg_id, isPrivate, chatType, 2, -1));
                break;
            case 3://视频
                msg.setMediaMsgModel(DbHelper.getInstance().getMediaMsgByClientId(client_msg_id, isPrivate, chatType, 3, -1));
                break;
            case 4://语音
                msg.setMediaMsgModel(DbHelper.getInstance().getMediaMsgByClientId(client_msg_id, isPrivate, chatType, 4, -1));

                break;
            case 6://文件
                msg.setMediaMsgModel(DbHelper.getInstance().getMediaMsgByClientId(client_msg_id, isPrivate, chatType, 6, -1));
                break;
            case 45:// 名片
                msg.setCadeMsgModel(DbHelper.getInstance().getCadeMsgByClientId(client_msg_id, isPrivate, chatType));
                break;
            case 67://小程序
                msg.setMiniProgramModel(DbHelper.getInstance().getMiniMsgByClientId(client_msg_id, isPrivate, chatType));
                break;
            case 19://图文
                // Mixed image-and-text messages load a list of items rather than one model, stored
                // with setMsgList.
                msg.setMsgList(DbHelper.getInstance().getMixMsgByPClinetId(client_msg_id, isPrivate, chatType));
                break;
            case 60://组图
                // Group photos load every item saved under the parent's client id; an empty or
                // null result is still assigned to photos below.
                List<MediaMsgModel> photosByclientId = DbHelper.getInstance().getPhotosByclientId(client_msg_id, isPrivate, chatType);
                if (photosByclientId != null && photosByclientId.size() > 0)  //发送失败的组图, 各项同步为失败状态
                {
                    // When the parent has status 5 and sendFailType 1, which the comment above
                    // calls a failed group photo, each item not already at status 5 is moved to 5
                    // and written back with updateMedia. Items and parent then share one state.
                    // For example, a 5/1 parent with item statuses 6, 5 and 6 ends with 5, 5 and 5
                    // after two updates.
                    if ((msg.getStatus() == 5) && (msg.getSendFailType() == 1)) {
                        for (MediaMsgModel msgModel : photosByclientId) {
                            if (msgModel.getStatus() != 5) {
                                msgModel.setStatus(5);
                                DbHelper.getInstance().updateMedia(msgModel);
                            }
                        }
                    }
                }
                msg.setPhotos(photosByclientId);
                break;
            case 18:// 系统服务消息
                // System service content is looked up by client_msg_id alone, without isPrivate or
                // chatType, and replaces the message text. Null content becomes "", so
                // newTemporarysByDefault then drops the message. If no record is found, the row's
                // own text stays.
                SystemServiceMsgModel serviceMsgByMsgId = DbHelper.getInstance().getServiceMsgByMsgId(client_msg_id);
                if (serviceMsgByMsgId != null) {
                    msg.setText(serviceMsgByMsgId.getMsgContent() == null ? "" : serviceMsgByMsgId.getMsgContent());
                }
                break;
            //通话
            case 61:
            case 63:
            case 64:
            case 100:
                // Types 61, 63, 64 and 100 share one lookup. msgType is passed so that each finds its
                // own row.
                msg.setCallMsgModel(DbHelper.getInstance()
                        .getCallMsgByClientId(client_msg_id, isPrivate, chatType, msgType));
                break;
        }
        return msg;
    }

    /**
     * 消息封装成默认消息
     */
    public static void newMsgDefaultByTemporary(MsgTemporaryModel message) {
        // Builds a MsgDefaultModel from the temporary message and attaches it to that message
        // instead of returning it. Caption is not copied here, unlike newDefaultByTemporary.
        MsgDefaultModel defaultModel = new MsgDefaultModel();
        defaultModel.setMsgId(message.getMsgId());
        defaultModel.setClientMsgId(message.getClientMsgId());
        defaultModel.setSendUid(message.getSendUid());
        defaultModel.setTimesTamp(message.getTimesTamp());
        defaultModel.setOrderId(message.getOrderId());
        defaultModel.setMsgType(message.getMsgType());
        defaultModel.setLocalId(message.getLocalId());
        defaultModel.setRecId(message.getRecId());
        defaultModel.setStatus(message.getStatus());
        defaultModel.setReadStatus(message.getReadStatus());
        defaultModel.setUnread(message.isUnread());
        defaultModel.setDirectType(message.getDirectType());
        defaultModel.setDestroySeconds(message.getDestroySeconds());
        defaultModel.setOprType(message.getOprType());
        defaultModel.setInputType(message.getInputType());
        defaultModel.setInputStatus(message.getInputStatus());
        defaultModel.setMsgReadStatus(message.getMsgReadStatus());
        // Both branches store the same value; the zero case also calls setToDefault on the field
        // name. In LitePal this marks the column to be written as its default on update, because
        // updates skip fields that hold their default value.
        if (message.getSendFailType() == 0) {
            defaultModel.setSendFailType(message.getSendFailType());
            defaultModel.setToDefault("sendFailType");
        } else {
            defaultModel.setSendFailType(message.getSendFailType());
        }
        defaultModel.setDestroyTime(message.getDestroyTime());
        defaultModel.setAccountId(message.getAccountId());
        defaultModel.setEditStatus(message.isEditStatus());
        defaultModel.setText(message.getText());
        defaultModel.setTextContent(message.getTextContent());
        defaultModel.setTitle(message.getTitle());
        defaultModel.setFromId(message.getFromId());
        defaultModel.setCmdType31(message.getCmdType31());
        defaultModel.setFromName(message.getFromName());
        defaultModel.setReferenceMsgId(message.getReferenceMsgId());
        defaultModel.setReferenceMsgType(message.getReferenceMsgType());
        message.setMsgDefaultModel(defaultModel);
    }

    /**
     * 消息封装成私聊消息
     */
    public static void newMsgPrivateByTemporary(MsgTemporaryModel message) {
        // Same as newMsgDefaultByTemporary, but builds the private row without accountId and
        // attaches it as the private model.
        MsgPrivateModel privateModel = new MsgPrivateModel();
        privateModel.setMsgId(message.getMsgId());
        privateModel.setClientMsgId(message.getClientMsgId());
        privateModel.setSendUid(message.getSendUid());
        privateModel.setTimesTamp(message.getTimesTamp());
        privateModel.setOrderId(message.getOrderId());
        privateModel.setMsgType(message.getMsgType());
        privateModel.setLocalId(message.getLocalId());
        privateModel.setRecId(message.getRecId());
        privateModel.setStatus(message.getStatus());
        privateModel.setReadStatus(message.getReadStatus());
        privateModel.setUnread(message.isUnread());
        privateModel.setDirectType(message.getDirectType());
        privateModel.setDestroySeconds(message.getDestroySeconds());
        privateModel.setOprType(message.getOprType());
        privateModel.setInputType(message.getInputType());
        privateModel.setInputStatus(message.getInputStatus());
        privateModel.setMsgReadStatus(message.getMsgReadStatus());
        // A zero failure type is also marked with setToDefault, as in the default-row builder.
        if (message.getSendFailType() == 0) {
            privateModel.setSendFailType(message.getSendFailType());
            privateModel.setToDefault("sendFailType");
        } else {
            privateModel.setSendFailType(message.getSendFailType());
        }
        privateModel.setDestroyTime(message.getDestroyTime());
        privateModel.setEditStatus(message.isEditStatus());
        privateModel.setText(message.getText());
        privateModel.setTextContent(message.getTextContent());
        privateModel.setTitle(message.getTitle());
        privateModel.setFromId(message.getFromId());
        privateModel.setCmdType31(message.getCmdType31());
        privateModel.setFromName(message.getFromName());
        privateModel.setReferenceMsgId(message.getReferenceMsgId());
        privateModel.setReferenceMsgType(message.getReferenceMsgType());
        message.setMsgPrivateModel(privateModel);
    }

    /**
     * 消息封装成群聊消息
     */
    public static void newMsgGroupByTemporary(MsgTemporaryModel message) {
        // Group version: no destroy fields, plus groupReadCount, type, oprId and uids; the result
        // is attached as the group model.
        MsgGroupModel groupModel = new MsgGroupModel();
        groupModel.setMsgId(message.getMsgId());
        groupModel.setClientMsgId(message.getClientMsgId());
        groupModel.setSendUid(message.getSendUid());
        groupModel.setTimesTamp(message.getTimesTamp());
        groupModel.setOrderId(message.getOrderId());
        groupModel.setMsgType(message.getMsgType());
        groupModel.setLocalId(message.getLocalId());
        groupModel.setRecId(message.getRecId());
        groupModel.setStatus(message.getStatus());
        groupModel.setReadStatus(message.getReadStatus());
        groupModel.setUnread(message.isUnread());
        groupModel.setDirectType(message.getDirectType());
        groupModel.setOprType(message.getOprType());
        groupModel.setInputType(message.getInputType());
        groupModel.setInputStatus(message.getInputStatus());
        groupModel.setMsgReadStatus(message.getMsgReadStatus());
        // A zero failure type is also marked with setToDefault, as in the other two row builders.
        if (message.getSendFailType() == 0) {
            groupModel.setSendFailType(message.getSendFailType());
            groupModel.setToDefault("sendFailType");
        } else {
            groupModel.setSendFailType(message.getSendFailType());
        }
        groupModel.setEditStatus(message.isEditStatus());
        groupModel.setText(message.getText());
        groupModel.setTextContent(message.getTextContent());
        groupModel.setTitle(message.getTitle());
        groupModel.setFromId(message.getFromId());
        groupModel.setCmdType31(message.getCmdType31());
        groupModel.setFromName(message.getFromName());
        groupModel.setReferenceMsgId(message.getReferenceMsgId());
        groupModel.setReferenceMsgType(message.getReferenceMsgType());
        groupModel.setGroupReadCount(message.getGroupReadCount());
        groupModel.setType(message.getType());
        groupModel.setOprId(message.getOprId());
        groupModel.setUids(message.getUids());
        message.setMsgGroupModel(groupModel);
    }

    /**
     * 封装一条发送消息临时消息
     */
    public static MsgTemporaryModel newSendTemporaryMsg(long localId, int isPrivate, int chatType, long refMsgId, long msgId, long cMsgId
            , int isLocal, long sendUid, long timesTamp) {
        // final is needed because the anonymous callback below captures message. Only identity,
        // routing, time and sender are set here; msgType, text and content are left to the caller,
        // as getGroupRightsTipMsg does.
        final MsgTemporaryModel message = new MsgTemporaryModel();
        message.setLocalId(localId);
        message.setMsgId(msgId);
        message.setClientMsgId(cMsgId);
        message.setIsPrivate(isPrivate);
        message.setChatType(chatType);
        message.setTimesTamp(timesTamp);
        message.setSendUid(sendUid);
        // The reference id is kept only when isLocal is 1. Any other value ignores refMsgId and
        // leaves referenceMsgId at its initial value.
        if (isLocal == 1)
            message.setReferenceMsgId(refMsgId);
        // ChatTypeHelper picks one of the three callbacks from isPrivate and chatType. That
        // callback builds the matching row from the message's fields and attaches it, so the row
        // holds only what was set on message when the callback runs.
        ChatTypeHelper.getChatType(isPrivate, chatType, new ChatTypeCallBcak() {
            @Override
            public void defaultChat() {
                newMsgDefaultByTemporary(message);
            }

            @Override
            public void privateChat() {
                newMsgPrivateByTemporary(message);
            }

            @Override
            public void groupChat() {
                newMsgGroupByTemporary(message);
            }
        });
        return message;
    }

    /**
     * 为临时消息添加具体消息
     */
    public static void addSpecificMsg(MsgTemporaryModel msg, MsgContentModel contentModel) {
        // Builds the content model for msg from the parsed contentModel, chosen by msgType, and
        // sets it on msg; saving happens later in saveMsgItem. Every handled type reads
        // contentModel, so a null contentModel throws for them. Unhandled types, including 18 and
        // 19, leave msg untouched.
        int msgType = msg.getMsgType();
        long msgId = msg.getMsgId();
        long client_msg_id = msg.getClientMsgId();
        long localId = msg.getLocalId();
        int isPrivate = msg.getIsPrivate();
        int chatType = msg.getChatType();
        long sendUid = msg.getSendUid();
        long timesTamp = msg.getTimesTamp();
        int directType = msg.getDirectType();
        switch (msgType) {
            //文本
            case 0:
                msg.setTextMsgModel(newTextMsg(newTextMsgModel(msgId, client_msg_id, localId, isPrivate, chatType), contentModel.getTextMsg()));
                break;
            //图片
            case 2:
                // Single media starts from newMediaMsgModel, so status 6 and position -1 apply
                // before the remote details are added.
                MediaMsgModel msgModelI = newMediaMsgModel(msgId, client_msg_id, localId, isPrivate, chatType, msgType, sendUid, timesTamp, directType);
                msg.setCaption(contentModel.getCaption());
                // newRecImageMsg falls back to the full image path when no thumbnail path is
                // given.
                msg.setMediaMsgModel(newRecImageMsg(msgModelI, contentModel.getRawRemotePath(), contentModel.getThumbRemotePath(), contentModel.getWidth(), contentModel.getHeight()));
                break;
            //图集
            case 60:
                msg.setCaption(contentModel.getCaption());
                // Group photos become one MediaMsgModel per item, built by newPhotos with msgType
                // 60 and a position index each.
                msg.setPhotos(newPhotos(msgId, client_msg_id, localId, isPrivate, chatType, contentModel, sendUid, timesTamp, directType));
                break;
            //视频
            case 3:
                MediaMsgModel msgModelV = newMediaMsgModel(msgId, client_msg_id, localId, isPrivate, chatType, msgType, sendUid, timesTamp, directType);
				msg.setCaption(contentModel.getCaption());
                msg.setMediaMsgModel(newRecVideoMsg(msgModelV, contentModel.getRawRemotePath(), contentModel.getThumbRemotePath(), contentModel.getWidth(), contentModel.getHeight(), contentModel.getDuration()));
                break;
            //语音
            case 4:
                MediaMsgModel msgModelVo = newMediaMsgModel(msgId, client_msg_id, localId, isPrivate, chatType, msgType, sendUid, timesTamp, directType);
                // Voice takes its remote path from getRemotepath, not getRawRemotePath.
                msg.setMediaMsgModel(newRecVoiceMsg(msgModelVo, contentModel.getRemotepath(), contentModel.getDuration()));
                break;
            //文件
            case 6:
                MediaMsgModel msgModelF = newMediaMsgModel(msgId, client_msg_id, localId, isPrivate, chatType, msgType, sendUid, timesTamp, directType);
                // contentModel.getSize goes into newRecFileMsg's duration parameter, so a received
                // file's size ends up in the media model's duration field.
                msg.setMediaMsgModel(newRecFileMsg(msgModelF, contentModel.getRemotepath(), contentModel.getSize(), contentModel.getFilename()));
                break;
            //卡片
            case 45:
                CardMsgModel cardMsgModel = newCadeMsgModel(msgId, client_msg_id, localId, isPrivate, chatType);
                // The card name is taken from contentModel.getFilename.
                msg.setCadeMsgModel(newCadeMsg(cardMsgModel, contentModel.getCardType(), contentModel.getCardId(), contentModel.getAvatar(), contentModel.getFilename()));

                break;
            //位置
            case 1:
                PositionMsgModel positionMsgModel = newPositionMsgModel(msgId, client_msg_id, localId, isPrivate, chatType);
                // Latitude and longitude are passed through as strings, unparsed.
                msg.setPositionMsgModel(newPositionMsg(positionMsgModel, contentModel.getAddress(), contentModel.getLatitude(), contentModel.getLongitude()));
                break;
            //小程序
            case 67:
                MiniProgramModel miniProgramModel = newMiniMsgModel(msgId, client_msg_id, localId, isPrivate, chatType);
                msg.setMiniProgramModel(newMiniMsg(miniProgramModel, contentModel.getProgramLogo(), contentModel.getProgramUrl(), contentModel.getProgramName(), contentModel.getProgramId()));
                break;

            //通话
            case 61:
            case 63:
            case 64:
            case 100:
                // The call model carries msgType and the timestamp, matching the msgType key
                // setSpecificMsg uses to tell the four call types apart.
                CallMsgModel callMsgModel = newCallMsgModel(msgId, client_msg_id, localId, isPrivate, chatType, timesTamp, msgType);
                msg.setCallMsgModel(newCallMsg(callMsgModel, contentModel));
                break;

            default:
                break;
        }

    }

    /**
     * 创建文本消息模型
     */
    public static TextMsgModel newTextMsgModel(long msgId, long client_msg_id, long localId, int isPrivate, int chatType) {
        // Sets only the keys that tie the text row to its message; newTextMsg adds the text
        // itself.
        TextMsgModel textMsgModel = new TextMsgModel();
        textMsgModel.setMsgId(msgId);
        textMsgModel.setClientMsgId(client_msg_id);
        textMsgModel.setLocalId(localId);
        textMsgModel.setIsPrivate(isPrivate);
        textMsgModel.setChatType(chatType);
        return textMsgModel;
    }

    /**
     * 创建文本消息
     */
    public static TextMsgModel newTextMsg(TextMsgModel textMsgModel, String text) {
        // Mutates and returns the same object, so the two builders can be nested as in
        // addSpecificMsg.
        textMsgModel.setText(text);
        return textMsgModel;
    }

    /**
     * 创建多媒体消息模型
     */
    public static MediaMsgModel newMediaMsgModel(long msgId, long client_msg_id, long localId, int isPrivate, int chatType,
                                                 int msgType, long sendUid, long timesTamp, int directType) {
        // Fresh media model for one message. fatherClientMsgId and clientMsgId both start as the
        // message's client id, status starts at 6 and position at -1. Group-photo items later get
        // their list index 0, 1, 2 and so on from newRecPhotos* or newSendPhonos*.
        MediaMsgModel mediaMsgModel = new MediaMsgModel();
        mediaMsgModel.setMsgId(msgId);
        mediaMsgModel.setFatherClientMsgId(client_msg_id);
        mediaMsgModel.setClientMsgId(client_msg_id);
        mediaMsgModel.setLocalId(localId);
        mediaMsgModel.setIsPrivate(isPrivate);
        mediaMsgModel.setChatType(chatType);
        mediaMsgModel.setMsgType(msgType);
        mediaMsgModel.setSendUid(sendUid);
        mediaMsgModel.setTimesTamp(timesTamp);
        mediaMsgModel.setDirectType(directType);
        mediaMsgModel.setStatus(6);
        mediaMsgModel.setPosition(-1);
        return mediaMsgModel;
    }

    /**
     * 创建多媒体消息模型
     */
    public static MediaMsgModel newMediaMsgModel(MediaMsgModel msg) {
        // The object is allocated before the null check, and a null argument still returns null.
        MediaMsgModel mediaMsgModel = new MediaMsgModel();
        if (msg == null)
            return null;
        mediaMsgModel.setMsgId(msg.getMsgId());
        mediaMsgModel.setFatherClientMsgId(msg.getFatherClientMsgId());
        mediaMsgModel.setClientMsgId(msg.getClientMsgId());
        mediaMsgModel.setLocalId(msg.getLocalId());
        mediaMsgModel.setIsPrivate(msg.getIsPrivate());
        mediaMsgModel.setChatType(msg.getChatType());
        mediaMsgModel.setMsgType(msg.getMsgType());
        mediaMsgModel.setSendUid(msg.getSendUid());
        mediaMsgModel.setTimesTamp(msg.getTimesTamp());
        mediaMsgModel.setDirectType(msg.getDirectType());
        // Status is reset to 6 rather than copied. Fields not listed, such as caption, keep their
        // initial values; the rest, including local and remote paths and progress, is carried
        // over.
        mediaMsgModel.setStatus(6);
        mediaMsgModel.setPosition(msg.getPosition());
        mediaMsgModel.setDownFail(msg.getDownFail());
        mediaMsgModel.setDuration(msg.getDuration());
        mediaMsgModel.setHeight(msg.getHeight());
        mediaMsgModel.setWidth(msg.getWidth());
        mediaMsgModel.setIsGif(msg.getIsGif());
        mediaMsgModel.setVideoType(msg.getVideoType());
        mediaMsgModel.setListen(msg.isListen());
        mediaMsgModel.setLocalPath(msg.getLocalPath());
        mediaMsgModel.setLocalThumbPath(msg.getLocalThumbPath());
        mediaMsgModel.setMixedMsgFile(msg.getMixedMsgFile());
        mediaMsgModel.setRawRemotePath(msg.getRawRemotePath());
        mediaMsgModel.setThumbRemotePath(msg.getThumbRemotePath());
        mediaMsgModel.setWebPath(msg.getWebPath());
        mediaMsgModel.setFileName(msg.getFileName());
        mediaMsgModel.setProgress(msg.getProgress());
        return mediaMsgModel;
    }


    /**
     * 创建图片消息
     */
    public static MediaMsgModel newRecImageMsg(MediaMsgModel mediaMsgModel, String rawRemotePath, String thumbRemotePath, int width, int height) {
        // The thumbnail path falls back to the raw path only when it is null. For example, a null
        // thumbnail with raw path "a.jpg" gives "a.jpg" for both, while an empty thumbnail string
        // is kept as is.
        mediaMsgModel.setRawRemotePath(rawRemotePath);
        mediaMsgModel.setThumbRemotePath(thumbRemotePath != null ? thumbRemotePath : rawRemotePath);
        mediaMsgModel.setWidth(width);
        mediaMsgModel.setHeight(height);
        return mediaMsgModel;
    }

    /**
     * 创建发送图片消息
     */
    public static MediaMsgModel newSendImageMsg(MediaMsgModel mediaMsgModel, String localPath, String thumbPath, int width, int height) {
        // Sending fills local paths instead of remote ones. There is no fallback as in
        // newRecImageMsg, so a null thumbPath stays null.
        mediaMsgModel.setLocalPath(localPath);
        mediaMsgModel.setLocalThumbPath(thumbPath);
        mediaMsgModel.setWidth(width);
        mediaMsgModel.setHeight(height);
        return mediaMsgModel;
    }

    /**
     * 创建视频消息
     */
    public static MediaMsgModel newRecVideoMsg(MediaMsgModel mediaMsgModel, String rawRemotePath, String thumbRemotePath, int width, int height, int duration) {
        // No thumbnail fallback here, so a null thumbRemotePath stays null.
        mediaMsgModel.setRawRemotePath(rawRemotePath);
        mediaMsgModel.setThumbRemotePath(thumbRemotePath);
        mediaMsgModel.setWidth(width);
        mediaMsgModel.setHeight(height);
        mediaMsgModel.setDuration(duration);
        return mediaMsgModel;
    }

    /**
     * 发送视频消息
     */
    public static MediaMsgModel newSendVideoMsg(MediaMsgModel mediaMsgModel, String localPath, String localThumbPath, int width, int height, int duration) {
        // Send-side counterpart of newRecVideoMsg, using local paths.
        mediaMsgModel.setLocalPath(localPath);
        mediaMsgModel.setLocalThumbPath(localThumbPath);
        mediaMsgModel.setWidth(width);
        mediaMsgModel.setHeight(height);
        mediaMsgModel.setDuration(duration);
        return mediaMsgModel;
    }

    /**
     * 创建语音消息
     */
    public static MediaMsgModel newRecVoiceMsg(MediaMsgModel mediaMsgModel, String rawRemotePath, int duration) {
        // Voice sets only the remote path and duration; width, height and thumbnail are left as
        // they were.
        mediaMsgModel.setRawRemotePath(rawRemotePath);
        mediaMsgModel.setDuration(duration);
        return mediaMsgModel;
    }

    /**
     * 创建发送语音消息
     */
    public static MediaMsgModel newSendVoiceMsg(MediaMsgModel mediaMsgModel, String localPath, int duration) {
        mediaMsgModel.setLocalPath(localPath);
        mediaMsgModel.setDuration(duration);
        return mediaMsgModel;
    }

    /**
     * 创建文件消息
     */
    public static MediaMsgModel newRecFileMsg(MediaMsgModel mediaMsgModel, String rawRemotePath, int duration, String fileName) {
        // The duration argument is stored as is; addSpecificMsg passes the file size here.
        mediaMsgModel.setRawRemotePath(rawRemotePath);
        mediaMsgModel.setDuration(duration);
        mediaMsgModel.setFileName(fileName);
        return mediaMsgModel;
    }

    /**
     * 创建发送文件消息
     */
    public static MediaMsgModel newSendFileMsg(MediaMsgModel mediaMsgModel, String localPath, int duration, String fileName) {
        // Send-side file: local path, the duration argument and the file name.
        mediaMsgModel.setLocalPath(localPath);
        mediaMsgModel.setDuration(duration);
        mediaMsgModel.setFileName(fileName);
        return mediaMsgModel;
    }

    /**
     * 创建卡片消息模型
     */
    public static CardMsgModel newCadeMsgModel(long msgId, long client_msg_id, long localId, int isPrivate, int chatType) {
        // Key fields only; newCadeMsg adds the card details.
        CardMsgModel cardMsgModel = new CardMsgModel();
        cardMsgModel.setMsgId(msgId);
        cardMsgModel.setClientMsgId(client_msg_id);
        cardMsgModel.setLocalId(localId);
        cardMsgModel.setIsPrivate(isPrivate);
        cardMsgModel.setChatType(chatType);
        return cardMsgModel;
    }

    /**
     * 创建卡片消息
     */
    public static CardMsgModel newCadeMsg(CardMsgModel cardMsgModel, int msType, long cardId, String avatar, String cardName) {
        // msType is stored as the card type.
        cardMsgModel.setCardType(msType);
        cardMsgModel.setCardId(cardId);
        cardMsgModel.setAvatar(avatar);
        cardMsgModel.setCardName(cardName);
        return cardMsgModel;
    }

    /**
     * 创建小程序
     */
    public static MiniProgramModel newMiniMsgModel(long msgId, long client_msg_id, long localId, int isPrivate, int chatType) {
        // Same key fields as newMiniProgramMsgModel; either can seed newMiniMsg or
        // newMiniProgramMsg.
        MiniProgramModel miniProgramModel = new MiniProgramModel();
        miniProgramModel.setMsgId(msgId);
        miniProgramModel.setClientMsgId(client_msg_id);
        miniProgramModel.setLocalId(localId);
        miniProgramModel.setIsPrivate(isPrivate);
        miniProgramModel.setChatType(chatType);
        return miniProgramModel;
    }

    /**
     * 创建小程序
     */
    public static MiniProgramModel newMiniMsg(MiniProgramModel miniProgramModel, String programLogo, String programUrl, String programName, long programId) {
        // Argument order is logo, url, name, id, while newMiniProgramMsg takes logo, name, url,
        // category, id. Switching between the two builders needs the strings reordered.
        miniProgramModel.setProgramId(programId);
        miniProgramModel.setProgramLogo(programLogo);
        miniProgramModel.setProgramUrl(programUrl);
        miniProgramModel.setProgramName(programName);
        return miniProgramModel;
    }

    /**
     * 创建小程序
     */
    public static MiniProgramModel newMiniProgramMsgModel(long msgId, long client_msg_id, long localId, int isPrivate, int chatType) {
        // Sets exactly the same fields as newMiniMsgModel.
        MiniProgramModel miniProgramModel = new MiniProgramModel();
        miniProgramModel.setMsgId(msgId);
        miniProgramModel.setClientMsgId(client_msg_id);
        miniProgramModel.setLocalId(localId);
        miniProgramModel.setIsPrivate(isPrivate);
        miniProgramModel.setChatType(chatType);
        return miniProgramModel;
    }

    /**
     * 创建小程序
     */
    public static MiniProgramModel newMiniProgramMsg(MiniProgramModel miniProgramModel, String programLogo, String programName, String programUrl,
                                                     String category, long programId) {
        // Also sets category, which newMiniMsg leaves unset.
        miniProgramModel.setProgramLogo(programLogo);
        miniProgramModel.setProgramName(programName);
        miniProgramModel.setProgramUrl(programUrl);
        miniProgramModel.setCategory(category);
        miniProgramModel.setProgramId(programId);
        return miniProgramModel;
    }

    /**
     * 创建位置消息模型
     */
    public static PositionMsgModel newPositionMsgModel(long msgId, long client_msg_id, long localId, int isPrivate, int chatType) {
        // Key fields only; newPositionMsg adds address and coordinates.
        PositionMsgModel p = new PositionMsgModel();
        p.setMsgId(msgId);
        p.setClientMsgId(client_msg_id);
        p.setLocalId(localId);
        p.setIsPrivate(isPrivate);
        p.setChatType(chatType);
        return p;
    }

    /**
     * 创建位置消息
     */
    public static PositionMsgModel newPositionMsg(PositionMsgModel p, String address, String lat, String lon) {
        p.setAddress(address);
        p.setLatitude(lat);
        p.setLongitude(lon);
        return p;
    }

    /**
     * 组图逻辑
     */
    public static List<MediaMsgModel> newPhotos(long msgId, long client_msg_id, long localId, int isPrivate, int chatType,
                                                MsgContentModel msg, long sendUid, long timesTamp, int directType) {
        // Flattens the parsed group into one media model per item. Videos go first and images
        // after, and each output item's position is its index in that combined order. With 2
        // videos and 3 images, the videos get 0 and 1 and the images get 2, 3 and 4.
        List<MediaMsgModel> listMsg = new ArrayList<>();
        //获取图片列表
        List<MediaMsgModel> imageList = msg.getImages();
        //获取视频列表
        List<MediaMsgModel> videoList = msg.getVideos();

        List<MediaMsgModel> msgs = new ArrayList<>();
        // The videoType tags 3 and 2 are written onto the items in contentModel's own lists, and
        // they decide the branch taken below.
        if (videoList != null && videoList.size() > 0)//有视频
        {
            for (MediaMsgModel msg3 : videoList) {
                msg3.setVideoType(3);
            }
            msgs.addAll(videoList);
        }
        if (imageList != null && imageList.size() > 0) //有图片
        {
            for (MediaMsgModel msg2 : imageList) {
                msg2.setVideoType(2);
            }
            msgs.addAll(imageList);
        }
        // Each output item is a fresh model with msgType 60 and the parent's ids, so items carry
        // the parent's client id as both fatherClientMsgId and clientMsgId.
        if (msgs.size() > 0) {
            for (int i = 0; i < msgs.size(); i++) {
                if (msgs.get(i).getVideoType() == 3) {  //视频
                    // 组图json结构转换成单图
                    MediaMsgModel msgModelV = newMediaMsgModel(msgId, client_msg_id, localId, isPrivate, chatType, 60,
                            sendUid, timesTamp, directType);
					// Each item keeps its own caption from the parsed item; addSpecificMsg sets
					// the message-level caption separately.
					msgModelV.setCaption(msgs.get(i).getCaption());
                    listMsg.add(newRecPhotosVideo(msgModelV, msgs.get(i), i));
                } else if (msgs.get(i).getVideoType() == 2) { //图片
                    // 组图json结构转换成单图
                    MediaMsgModel msgModelI = newMediaMsgModel(msgId, client_msg_id, localId, isPrivate, chatType, 60,
                            sendUid, timesTamp, directType);
					msgModelI.setCaption(msgs.get(i).getCaption());
                    listMsg.add(newRecPhotosImage(msgModelI, msgs.get(i), i));
                }
            }
        }
        return listMsg;
    }

    /**
     * 接收组图
     */
    public static MediaMsgModel newRecPhotosImage(MediaMsgModel msg, MediaMsgModel model, int msgIndex) {
        // Copies remote paths and size from the parsed item and stamps position and videoType 2;
        // no duration is taken for images.
        msg.setRawRemotePath(model.getRawRemotePath());
        msg.setThumbRemotePath(model.getThumbRemotePath());
        msg.setWidth(model.getWidth());
        msg.setHeight(model.getHeight());
        msg.setPosition(msgIndex);
        msg.setVideoType(2);
        return msg;
    }

    /**
     * 接收组图视频
     */
    public static MediaMsgModel newRecPhotosVideo(MediaMsgModel msg, MediaMsgModel model, int msgIndex) {
        // Same as newRecPhotosImage plus duration, with videoType 3.
        msg.setRawRemotePath(model.getRawRemotePath());
        msg.setThumbRemotePath(model.getThumbRemotePath());
        msg.setWidth(model.getWidth());
        msg.setHeight(model.getHeight());
        msg.setPosition(msgIndex);
        msg.setDuration(model.getDuration());
        msg.setVideoType(3);
        return msg;
    }

    /**
     * 发送组图图片
     */
    public static MediaMsgModel newSendPhonosImage(MediaMsgModel msg, String localPath, int width, int height, int msgIndex) {
        // The local file serves as its own thumbnail. Each item gets a new clientMsgId from
        // ClientTools.getId, so send-side items no longer share the parent's clientMsgId, while
        // fatherClientMsgId keeps whatever it held.
        msg.setLocalPath(localPath);
        msg.setLocalThumbPath(localPath);
        msg.setWidth(width);
        msg.setHeight(height);
        msg.setPosition(msgIndex);
        msg.setVideoType(2);
        msg.setClientMsgId(ClientTools.getId());
        return msg;
    }

    /**
     * 发送组图视频
     */
    public static MediaMsgModel newSendPhonosVideo(MediaMsgModel msg, String localPath, String thumbPath, int duration, int msgIndex) {
        // Width and height come from the thumbnail image's size, read before any field is set.
        FileUtil.ImageSize imageSize = FileUtil.getImageSize(thumbPath);
        msg.setLocalPath(localPath);
        msg.setLocalThumbPath(thumbPath);
        msg.setPosition(msgIndex);
        msg.setDuration(duration);
        msg.setWidth(imageSize.getImageWidth());
        msg.setHeight(imageSize.getImageHeight());
        msg.setClientMsgId(ClientTools.getId());
        msg.setVideoType(3);
        return msg;
    }

    /**
     * 创建通话消息模型
     */
    public static CallMsgModel newCallMsgModel(long msgId, long client_msg_id, long localId, int isPrivate, int chatType,
                                               long timesTamp, int msgType) {
        // Key fields plus msgType and timestamp; newCallMsg or newLocalCallMsg fill in the
        // details.
        CallMsgModel callMsgModel = new CallMsgModel();
        callMsgModel.setMsgId(msgId);
        callMsgModel.setClientMsgId(client_msg_id);
        callMsgModel.setLocalId(localId);
        callMsgModel.setIsPrivate(isPrivate);
        callMsgModel.setChatType(chatType);
        callMsgModel.setMsgType(msgType);
        callMsgModel.setTimesTamp(timesTamp);
        return callMsgModel;
    }

    /**
     * 创建本地通话消息
     */
    public static CallMsgModel newLocalCallMsg(CallMsgModel callMsgModel, boolean isCall, int callType, int duration, boolean isGroupCall, String room_id) {
        // isGroupCall is stored with setVideoChat and isCall with setCaller.
        callMsgModel.setRoomId(room_id);
        callMsgModel.setVideoChat(isGroupCall);
        callMsgModel.setCallType(callType);
        callMsgModel.setDuration(duration);
        callMsgModel.setCaller(isCall);
        return callMsgModel;
    }

    /**
     * 创建通话消息
     */
    public static CallMsgModel newCallMsg(CallMsgModel callMsgModel, MsgContentModel msg) {
        // Copies the call details from the parsed content; here isVideoChat maps straight onto
        // setVideoChat.
        callMsgModel.setInitiatorId(msg.getInitiatorId());
        callMsgModel.setRoomId(msg.getRoomId());
        callMsgModel.setRoomName(msg.getRoomName());
        callMsgModel.setVideoChat(msg.isVideoChat());
        callMsgModel.setPlaybackUrl(msg.getPlaybackUrl());
        callMsgModel.setLiveId(msg.getLiveId());
        callMsgModel.setCloud(msg.getCloud());
        callMsgModel.setCallType(msg.getCallType());
        callMsgModel.setCallState(msg.getCallState());
        return callMsgModel;
    }

    /**
     * 存储msg
     */
    public static void saveMsgItem(MsgTemporaryModel msgTempore, boolean editflag, boolean showInput) {
        // Persists a message in three steps: merge any pending edited text, save the base row,
        // then save the content model that matches msgType. For the base row and most content
        // types, directType 0 saves by client_msg_id and any other value saves by msgId.
        int msgType = msgTempore.getMsgType();
        long client_msg_id = msgTempore.getClientMsgId();
        long msgId = msgTempore.getMsgId();
        int directType = msgTempore.getDirectType();
        int isPrivate = msgTempore.getIsPrivate();
        int chatType = msgTempore.getChatType();
        //特殊消息
        TextMsgModel msg = msgTempore.getTextMsgModel();
        // All content models are read up front, but only the one matching msgType is saved below.
        CardMsgModel cardMsgModel = msgTempore.getCadeMsgModel();
        MiniProgramModel miniProgramModel = msgTempore.getMiniProgramModel();
        PositionMsgModel positionMsgModel = msgTempore.getPositionMsgModel();
        CallMsgModel callMsgModel = msgTempore.getCallMsgModel();
        MediaMsgModel mediaMsgModel = msgTempore.getMediaMsgModel();
        List<MediaMsgModel> photos = msgTempore.getPhotos();
        List<MixMsgModel> msgList = msgTempore.getMsgList();

        //处理拉取历史消息时暂存的编辑信息
        ChatPullHistoricalMessages chatPullHistoricalMessages = DbHelper.getInstance().getChatPullHistoricalMessages(msgTempore.getLocalId(), isPrivate, chatType);
        if (chatPullHistoricalMessages != null) {
            List<Long> msgIds = chatPullHistoricalMessages.getMsgIds();
            if (msgIds != null && msgIds.contains(msgId) && chatPullHistoricalMessages.getMsgType() == 20) {
                List<String> textContents = chatPullHistoricalMessages.getTextContents();
                if (textContents != null) {
                    int index = 0;
                    boolean isContain = false;
                    // Finds the index of the first matching id to pick the parallel text. For
                    // example, msgIds [7, 9, 12], textContents ["a", "b", "c"] and msgId 9 give
                    // index 1 and text "b".
                    for (long id : msgIds) {
                        if (id == msgId) {
                            isContain = true;
                            break;
                        } else {
                            index++;
                        }
                    }
                    if (isContain) {
                        // If the text list is shorter than the id list, the message stays unedited
                        // and the record unchanged.
                        if (textContents.size() > index) {
                            String s = textContents.get(index);
                            msgTempore.setTextContent(s);
                            msgTempore.setEditStatus(true);
                            // Both lists drop the matched entry so they stay aligned. Long.valueOf
                            // selects remove(Object), which removes by value rather than by
                            // position; in the example above the lists become [7, 12] and ["a",
                            // "c"].
                            textContents.remove(index);
                            msgIds.remove(Long.valueOf(msgId));
                            // An emptied record is deleted, keyed by this message's msgType rather
                            // than the record's 20; otherwise the shortened lists are saved back.
                            if (msgIds.size() == 0) {
                                DbHelper.getInstance().deleteChatPullHistoricalMessages(msgTempore.getLocalId(), msgType, isPrivate, chatType);
                            } else {
                                chatPullHistoricalMessages.setMsgIds(msgIds);
                                chatPullHistoricalMessages.setTextContents(textContents);
                                DbHelper.getInstance().saveOrUpdateChatPullHistoricalMessages(chatPullHistoricalMessages);
                            }
                        }
                    }
                }
            }
        }


        // Sent messages (directType 0) are saved by client_msg_id and received ones by msgId; the
        // same split is used by most content saves below.
        if (directType == 0) {//发送
            DbHelper.getInstance().saveByclientId(msgTempore, isPrivate, chatType, client_msg_id);
        } else {//接收
            DbHelper.getInstance().saveByMsgId(msgTempore, isPrivate, chatType, msgId);
        }

        //保存消息
        if (msgType == 19 && msgList != null) { //保存图文列表
            DbHelper.getInstance().saveMixedListItems(msgTempore.getLocalId(), client_msg_id, isPrivate, chatType, msgList);
        } else if (msgType == 0 && msg != null) { //保存文本
            if (directType == 0) {//发送
                DbHelper.getInstance().saveTextByclientId(msg, client_msg_id);
            } else {//接收
                DbHelper.getInstance().saveTextByMsgId(msg, msgId);
            }
        } else if (msgType == 45 && cardMsgModel != null) { //卡片
            if (directType == 0) {//发送
                DbHelper.getInstance().saveCadeByclientId(cardMsgModel, client_msg_id);
            } else {//接收
                DbHelper.getInstance().saveCadeByMsgId(cardMsgModel, msgId);
            }
        } else if (msgType == 67 && miniProgramModel != null) { //小程序
            if (directType == 0) {//发送
                DbHelper.getInstance().saveMiniByclientId(miniProgramModel, client_msg_id);
            } else {//接收
                DbHelper.getInstance().saveMiniByMsgId(miniProgramModel, msgId);
            }
        } else if (msgType == 1 && positionMsgModel != null) { //位置
            if (directType == 0) {//发送
                DbHelper.getInstance().savePositionByclientId(positionMsgModel, client_msg_id);
            } else {//接收
                DbHelper.getInstance().savePositionByMsgId(positionMsgModel, msgId);
            }
        } else if (msgType == 61 || msgType == 63 || msgType == 64 || msgType == 100) { //通话
            if (callMsgModel != null) {
                if (directType == 0) {//发送
                    DbHelper.getInstance().saveCallByclientId(callMsgModel, client_msg_id);
                } else {//接收
                    DbHelper.getInstance().saveCallByMsgId(callMsgModel, msgId);
                }
            }
        } else if (msgType == 2 || msgType == 3 || msgType == 4 || msgType == 6) { //单图,视频,语音,文件
            // Single media follows the same pattern: the type matches first, then a null model
            // saves nothing.
            if (mediaMsgModel != null) {
                if (directType == 0) {//发送
                    DbHelper.getInstance().saveMediaByclientId(mediaMsgModel, client_msg_id);
                } else {//接收
                    DbHelper.getInstance().saveMediaByMsgId(mediaMsgModel, msgId);
                }
            }
        } else if (msgType == 60 && photos != null) { //组图
            // Sent group photos go to saveGroupListItemsmsgid under client_msg_id when editflag is
            // set, otherwise under msgId. Received ones use receiveGroupListItems with msgId.
            if (directType == 0) {//发送
                if (editflag) {
                    DbHelper.getInstance().saveGroupListItemsmsgid(client_msg_id, photos);
                } else {
                    DbHelper.getInstance().saveGroupListItemsmsgid(msgId, photos);
                }

            } else {
                DbHelper.getInstance().receiveGroupListItems(msgId, photos);
            }
        }
    }


    /**
     * 封装成新的msg
     */
    public static MsgDefaultModel newDefaultByTemporary(MsgTemporaryModel message) {
        // Returns a standalone row instead of attaching it. Unlike newMsgDefaultByTemporary, it
        // copies caption and stores sendFailType without setToDefault.
        MsgDefaultModel defaultModel = new MsgDefaultModel();
        defaultModel.setMsgId(message.getMsgId());
        defaultModel.setClientMsgId(message.getClientMsgId());
        defaultModel.setSendUid(message.getSendUid());
        defaultModel.setTimesTamp(message.getTimesTamp());
        defaultModel.setOrderId(message.getOrderId());
        defaultModel.setMsgType(message.getMsgType());
        defaultModel.setLocalId(message.getLocalId());
        defaultModel.setRecId(message.getRecId());
        defaultModel.setStatus(message.getStatus());
        defaultModel.setReadStatus(message.getReadStatus());
        defaultModel.setUnread(message.isUnread());
        defaultModel.setDirectType(message.getDirectType());
        defaultModel.setDestroySeconds(message.getDestroySeconds());
        defaultModel.setOprType(message.getOprType());
        defaultModel.setInputType(message.getInputType());
        defaultModel.setInputStatus(message.getInputStatus());
        defaultModel.setMsgReadStatus(message.getMsgReadStatus());
        defaultModel.setSendFailType(message.getSendFailType());
        defaultModel.setDestroyTime(message.getDestroyTime());
        defaultModel.setAccountId(message.getAccountId());
        defaultModel.setEditStatus(message.isEditStatus());
        defaultModel.setText(message.getText());
        defaultModel.setTextContent(message.getTextContent());
        defaultModel.setTitle(message.getTitle());
        defaultModel.setFromId(message.getFromId());
        defaultModel.setCmdType31(message.getCmdType31());
        defaultModel.setFromName(message.getFromName());
        defaultModel.setReferenceMsgId(message.getReferenceMsgId());
        defaultModel.setReferenceMsgType(message.getReferenceMsgType());
        defaultModel.setCaption(message.getCaption());
        return defaultModel;
    }

    /**
     * Standalone private row: the same fields as newDefaultByTemporary minus accountId, including
     * caption and with no setToDefault.
     */
    public static MsgPrivateModel newPrivateByTemporary(MsgTemporaryModel message) {
        MsgPrivateModel privateModel = new MsgPrivateModel();
        privateModel.setMsgId(message.getMsgId());
        privateModel.setClientMsgId(message.getClientMsgId());
        privateModel.setSendUid(message.getSendUid());
        privateModel.setTimesTamp(message.getTimesTamp());
        privateModel.setOrderId(message.getOrderId());
        privateModel.setMsgType(message.getMsgType());
        privateModel.setLocalId(message.getLocalId());
        privateModel.setRecId(message.getRecId());
        privateModel.setStatus(message.getStatus());
        privateModel.setReadStatus(message.getReadStatus());
        privateModel.setUnread(message.isUnread());
        privateModel.setDirectType(message.getDirectType());
        privateModel.setDestroySeconds(message.getDestroySeconds());
        privateModel.setOprType(message.getOprType());
        privateModel.setInputType(message.getInputType());
        privateModel.setInputStatus(message.getInputStatus());
        privateModel.setMsgReadStatus(message.getMsgReadStatus());
        privateModel.setSendFailType(message.getSendFailType());
        privateModel.setDestroyTime(message.getDestroyTime());
        privateModel.setEditStatus(message.isEditStatus());
        privateModel.setText(message.getText());
        privateModel.setTextContent(message.getTextContent());
        privateModel.setTitle(message.getTitle());
        privateModel.setFromId(message.getFromId());
        privateModel.setCmdType31(message.getCmdType31());
        privateModel.setFromName(message.getFromName());
        privateModel.setReferenceMsgId(message.getReferenceMsgId());
        privateModel.setReferenceMsgType(message.getReferenceMsgType());
        privateModel.setCaption(message.getCaption());
        return privateModel;
    }


    /**
     * Standalone group row: no destroy fields, adds groupReadCount, type, oprId and uids, plus
     * caption, with no setToDefault.
     */
    public static MsgGroupModel newGroupByTemporary(MsgTemporaryModel message) {
        MsgGroupModel groupModel = new MsgGroupModel();
        groupModel.setMsgId(message.getMsgId());
        groupModel.setClientMsgId(message.getClientMsgId());
        groupModel.setSendUid(message.getSendUid());
        groupModel.setTimesTamp(message.getTimesTamp());
        groupModel.setOrderId(message.getOrderId());
        groupModel.setMsgType(message.getMsgType());
        groupModel.setLocalId(message.getLocalId());
        groupModel.setRecId(message.getRecId());
        groupModel.setStatus(message.getStatus());
        groupModel.setReadStatus(message.getReadStatus());
        groupModel.setUnread(message.isUnread());
        groupModel.setDirectType(message.getDirectType());
        groupModel.setOprType(message.getOprType());
        groupModel.setInputType(message.getInputType());
        groupModel.setInputStatus(message.getInputStatus());
        groupModel.setMsgReadStatus(message.getMsgReadStatus());
        groupModel.setSendFailType(message.getSendFailType());
        groupModel.setEditStatus(message.isEditStatus());
        groupModel.setText(message.getText());
        groupModel.setTextContent(message.getTextContent());
        groupModel.setTitle(message.getTitle());
        groupModel.setFromId(message.getFromId());
        groupModel.setCmdType31(message.getCmdType31());
        groupModel.setFromName(message.getFromName());
        groupModel.setReferenceMsgId(message.getReferenceMsgId());
        groupModel.setReferenceMsgType(message.getReferenceMsgType());
        groupModel.setGroupReadCount(message.getGroupReadCount());
        groupModel.setType(message.getType());
        groupModel.setOprId(message.getOprId());
        groupModel.setUids(message.getUids());
        groupModel.setCaption(message.getCaption());
        return groupModel;
    }

    /**
     * Makes a local tip message in msg's conversation. A new id from ClientTools.getId serves as
     * both msgId and client id, and isLocal 0 leaves no reference. The sender is the current user,
     * and the timestamp is one more than msg's, so 1000 gives 1001. msgType 25 and the text are
     * set only after newSendTemporaryMsg returns; ignoreMsgType returns true for type 25.
     */
    public static MsgTemporaryModel getGroupRightsTipMsg(MsgTemporaryModel msg, String context) {
        final long serQuId = ClientTools.getId();
        MsgTemporaryModel msgTempore = newSendTemporaryMsg(msg.getLocalId(), msg.getIsPrivate(), msg.getChatType(),
                0L, serQuId, serQuId, 0, UCManager.getInstance().getUserId(), msg.getTimesTamp() + 1);
        msgTempore.setMsgType(25);
        msgTempore.setText(context);
        return msgTempore;
    }

    /**
     * Returns true for a fixed set of 17 msgType values, 25 among them, and false for every other
     * value, including 0. It is a plain chain of comparisons with no lookup or state.
     */
    public static boolean ignoreMsgType(int msgType) {

        if (msgType == 25
                || msgType == 9
                || msgType == 10
                || msgType == 30
                || msgType == 29
                || msgType == 26
                || msgType == 27
                || msgType == 31
                || msgType == 28
                || msgType == 11
                || msgType == 17
                || msgType == 48
                || msgType == 22
                || msgType == 23
                || msgType == 70
                || msgType == 73
                || msgType == 69) {
            return true;
        }

        return false;
    }
}
