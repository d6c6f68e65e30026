/*
 * Looks up, updates and deletes MixMsgModel rows, which are child items tied to a parent message
 * through parentClientMsgId and can also be found by remote or local file paths. The path queries
 * return an empty list for null or empty input instead of querying. Deleting children by a
 * parent's server msgId resolves the parent through DbHelper first, then reuses the delete by
 * parent client id. One lazily created instance is shared and keeps no state.
 */
package com.lorvidor.dao;

import android.text.TextUtils;

import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MsgMixDao {

    private static MsgMixDao instance;

    private MsgMixDao() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still end up with a single shared
     * instance.
     */
    public static synchronized MsgMixDao getInstance() {
        if (instance == null)
            instance = new MsgMixDao();
        return instance;
    }


    /**
     * Returns every stored row with no filter applied.
     */
    public List<MixMsgModel> getAllMsg() {
        return LitePal.findAll(MixMsgModel.class);
    }


    /**
     * TextUtils.isEmpty is true for both null and "", so neither value reaches the query; the
     * caller gets a new mutable list instead.
     */
    public List<MixMsgModel> getMsgsByRawthumbRemotePath(String thumbRemotePath) {
        if (TextUtils.isEmpty(thumbRemotePath))
            return new ArrayList<>();
        return LitePal.where(" thumbRemotePath = ? ", thumbRemotePath).find(MixMsgModel.class);
    }

    public List<MixMsgModel> getMsgsByLocalThumbPath(String rawLocalPath) {
        if (TextUtils.isEmpty(rawLocalPath))
            return new ArrayList<>();
        return LitePal.where(" localThumbPath = ? ", rawLocalPath).find(MixMsgModel.class);
    }

    /**
     * Runs two queries, one on rawRemotePath and one on remotepath, and appends their results in
     * that order without removing duplicates. A row whose two columns both equal the path
     * therefore appears twice.
     */
    public List<MixMsgModel> getMsgsByRawRemotePath(String rawRemotePath) {
        if (TextUtils.isEmpty(rawRemotePath))
            return new ArrayList<>();
        List<MixMsgModel> result = new ArrayList<>();
        List<MixMsgModel> sub = LitePal.where(" rawRemotePath = ? ", rawRemotePath).find(MixMsgModel.class);
        List<MixMsgModel> sub1 = LitePal.where(" remotepath = ? ", rawRemotePath).find(MixMsgModel.class);
        result.addAll(sub);
        result.addAll(sub1);
        return result;
    }

    public List<MixMsgModel> getMsgsByLocalPath(String path) {
        if (TextUtils.isEmpty(path))
            return new ArrayList<>();
        return LitePal.where(" localPath = ? ", path).find(MixMsgModel.class);
    }

    /**
     * Selects rows whose localpath is not the empty string. Under SQL comparison rules a NULL
     * localpath also fails the != test, so those rows are left out too.
     */
    public List<MixMsgModel> getDetailsByLocalPath() {
        return LitePal.where(" localpath != ?", "").find(MixMsgModel.class);
    }

    /**
     * Lists every child of one parent client message within the given isPrivate and chatType.
     */
    public List<MixMsgModel> getMsgByPClinetId(long clientMsgId, int isPrivate, int chatType) {
        return LitePal.where("parentClientMsgId = ? and isPrivate = ? and chatType = ?", String.valueOf(clientMsgId), String.valueOf(isPrivate), String.valueOf(chatType)).find(MixMsgModel.class);
    }

    /**
     * The key is the four-column tuple of parent client id, client id, isPrivate and chatType, so
     * a child is updated only inside its own parent. No row is inserted when none matches.
     */
    public void updateMsg(MixMsgModel msgModel) {
        msgModel.updateAll("parentClientMsgId = ? and clientMsgId = ? and isPrivate = ? and chatType = ?", String.valueOf(msgModel.getParentClientMsgId()), String.valueOf(msgModel.getClientMsgId()), String.valueOf(msgModel.getIsPrivate()), String.valueOf(msgModel.getChatType()));
    }


    /**
     * Returns the one child identified by those same four columns, or null.
     */
    public MixMsgModel getMsg(long parentClientMsgId, long clientMsgId, int isPrivate, int chatType) {
        return LitePal.where("parentClientMsgId = ? and clientMsgId = ? and isPrivate = ? and chatType = ?", String.valueOf(parentClientMsgId), String.valueOf(clientMsgId), String.valueOf(isPrivate), String.valueOf(chatType)).findFirst(MixMsgModel.class);
    }

    public void deleteMsgBylocalId(String localId, int isPrivate) {
        LitePal.deleteAll(MixMsgModel.class, " localId = ? and isPrivate = ?", localId, String.valueOf(isPrivate));
    }

    /**
     * Deletes every child of the parent in a single statement, however many there are.
     */
    public void deletePhonosByFatherClientId(long parentClientMsgId, int isPrivate, int chatType) {
        LitePal.deleteAll(MixMsgModel.class, " parentClientMsgId = ? and isPrivate = ?   and chatType = ? ", String.valueOf(parentClientMsgId), String.valueOf(isPrivate), String.valueOf(chatType));
    }

    public void deletePhonosByFatherMsgId(long parentMsgId, int isPrivate, int chatType) {
        // Children hold the parent's client id, so the parent is looked up by its server id first;
        // with no stored parent there is nothing to match.
        MsgTemporaryModel parent = DbHelper.getInstance().getMsgByMsgId(parentMsgId, isPrivate, chatType);
        if (parent != null) {
            deletePhonosByFatherClientId(parent.getClientMsgId(), isPrivate, chatType);
        }
    }

    /**
     * Returns the first child of the parent, or null. A non-null result tells the caller that at
     * least one child is already stored.
     */
    public MixMsgModel hasSameMixMsg(long parentClientMsgId, int isPrivate, int chatType) {
        return LitePal.where("parentClientMsgId = ?   and isPrivate = ? and chatType = ?", String.valueOf(parentClientMsgId), String.valueOf(isPrivate), String.valueOf(chatType)).findFirst(MixMsgModel.class);
    }

    /**
     * Uses a strict less-than on msgId: for msgId 50, rows up to 49 are removed and 50 is kept.
     */
    public void deleteMsgByLessMsgId(long localId, long msgId, int isPrivate, int chatType) {
        LitePal.deleteAll(MixMsgModel.class, "localId = ? and  msgId < ? and isPrivate = ? and chatType = ?", String.valueOf(localId), String.valueOf(msgId), String.valueOf(isPrivate), String.valueOf(chatType));
    }
}
