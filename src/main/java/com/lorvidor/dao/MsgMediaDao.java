/*
 * Reads and writes MediaMsgModel rows through LitePal. One message may own several rows, told
 * apart by position and found by clientMsgId or msgId together with isPrivate, chatType and
 * msgType. Path lookups skip the query when the path is empty, returning null from single-row
 * forms and an empty list from list forms. Rows of msgType 60 can also be grouped under a
 * fatherClientMsgId, with their own query, update and delete helpers. A lazily created, fieldless
 * singleton is the entry point, so every call goes straight to the database.
 */
package com.lorvidor.dao;

import android.text.TextUtils;

import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MsgMediaDao {
    private static MsgMediaDao instance;

    private MsgMediaDao() {
    }

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public synchronized static MsgMediaDao getInstance() {
        if (null == instance) {
            instance = new MsgMediaDao();
        }
        return instance;
    }

    /**
     * 获取消息通过客户端ID
     */
    public MediaMsgModel getMsgByClientId(long clientMsgId, int isPrivate, int chatType, int msgType, int position) {
        // All five columns must match; the delete helpers pass position -1, so they only reach
        // rows stored with that position.
        return LitePal.where("clientMsgId = ? and isPrivate = ? and chatType = ? and msgType = ? and position = ?", String.valueOf(clientMsgId), String.valueOf(isPrivate), String.valueOf(chatType), String.valueOf(msgType), String.valueOf(position)).findFirst(MediaMsgModel.class);
    }

    /**
     * 获取消息通过消息ID
     */
    public MediaMsgModel getMsgByMsgId(long msgId, int isPrivate, int chatType, int msgType, int position) {
        return LitePal.where("msgId = ? and isPrivate = ? and chatType = ? and msgType = ? and position = ?", String.valueOf(msgId), String.valueOf(isPrivate), String.valueOf(chatType), String.valueOf(msgType), String.valueOf(position)).findFirst(MediaMsgModel.class);
    }

    /**
     * 获取消息通过图片或视频路径
     *
     * @param rawRemotePath
     */
    public MediaMsgModel getMsgByRawRemotePath(String rawRemotePath) {
        if (TextUtils.isEmpty(rawRemotePath))
            return null;
        // Returns only the first row using this remote path even when several share it;
        // getMsgsByRawRemotePath returns all of them.
        return LitePal.where(" rawRemotePath = ? ", rawRemotePath).findFirst(MediaMsgModel.class);
    }

    public List<MediaMsgModel> getMsgsByRawRemotePath(String rawRemotePath) {
        if (TextUtils.isEmpty(rawRemotePath))
            return new ArrayList<>();
        return LitePal.where(" rawRemotePath = ? ", rawRemotePath).find(MediaMsgModel.class);
    }

    public List<MediaMsgModel> getMsgsByRawRemotePath(String rawRemotePath, int msgType) {
        if (TextUtils.isEmpty(rawRemotePath))
            return new ArrayList<>();
        // msgType is bound as its decimal text alongside the path.
        return LitePal.where(" rawRemotePath = ? and msgType=? ", rawRemotePath, "" + msgType).find(MediaMsgModel.class);
    }

    public List<MediaMsgModel> getMsgsByLocalPath(String localPath, int msgType) {
        if (TextUtils.isEmpty(localPath))
            return new ArrayList<>();
        return LitePal.where(" localPath = ? and msgType=? ", localPath, "" + msgType).find(MediaMsgModel.class);
    }
    /**
     * 获取图片视频缩略图路径
     *
     * @param thumbRemotePath
     * @return
     */
    public List<MediaMsgModel> getMsgsByRawthumbRemotePath(String thumbRemotePath) {
        if (TextUtils.isEmpty(thumbRemotePath))
            return new ArrayList<>();
        return LitePal.where(" thumbRemotePath = ? ", thumbRemotePath).find(MediaMsgModel.class);
    }
    /**
     * 获取图片视频缩略图路径
     *
     * @param localThumbPath
     * @return
     */
    public List<MediaMsgModel> getMsgsByLocalThumbPath(String localThumbPath) {
        if (TextUtils.isEmpty(localThumbPath))
            return new ArrayList<>();
        return LitePal.where(" localThumbPath = ? ", localThumbPath).find(MediaMsgModel.class);
    }
    /**
     * 获取图片视频路径
     *
     * @param localPath
     * @return
     */
    public List<MediaMsgModel> getMsgsByLocalPath(String localPath) {
        if (TextUtils.isEmpty(localPath))
            return new ArrayList<>();
        // SQLite column names are case-insensitive, so LocalPath is the same column as localPath;
        // unlike the two-argument overload, no msgType filter applies.
        return LitePal.where(" LocalPath = ? ", localPath).find(MediaMsgModel.class);
    }

    /**
     * 获取消息通过图片或视频路径
     *
     * @param localPath
     */
    public MediaMsgModel getMsgByLocalPath(String localPath) {
        if (TextUtils.isEmpty(localPath))
            return null;
        // Only status 4 rows match; getInprogressMsgByLocalPath is the same lookup for status 7.
        return LitePal.where(" localPath = ? and status = ?", localPath, "4").findFirst(MediaMsgModel.class);
    }

    /**
     * 获取消息通过图片或视频路径
     *
     * @param localPath
     */
    public MediaMsgModel getInprogressMsgByLocalPath(String localPath) {
        if (TextUtils.isEmpty(localPath))
            return null;
        return LitePal.where(" localPath = ? and status = ?", localPath, "7").findFirst(MediaMsgModel.class);
    }

    /**
     * 获取会话中某类型的消息
     *
     * @param localId
     */
    public List<MediaMsgModel> getMsgByLocalId(String localId, int isPrivate, int msgType) {
        return LitePal.where("localId = ? and isPrivate = ? and msgType = ?", localId, String.valueOf(isPrivate), String.valueOf(msgType)).find(MediaMsgModel.class);
    }

    /**
     * 获取所有带标题的图片和视频消息
     */
    public List<MediaMsgModel> getImageAndVideoMsg() {
        List<MediaMsgModel> msgItems = new ArrayList<>();
        // msgType 2 and msgType 3 rows are loaded by separate queries; the result lists the
        // captioned msgType 2 rows first, then the captioned msgType 3 rows.
        List<MediaMsgModel> msgPhotoItems = LitePal.where("msgType = 2").find(MediaMsgModel.class);
        List<MediaMsgModel> msgVideoItems = LitePal.where("msgType = 3").find(MediaMsgModel.class);
        if (null != msgPhotoItems && 0 < msgPhotoItems.size()) {
            for (MediaMsgModel item : msgPhotoItems) {
                // A null or empty caption drops the row.
                if (!TextUtils.isEmpty(item.getCaption())) {
                    msgItems.add(item);
                }
            }
        }
        if (null != msgVideoItems && 0 < msgVideoItems.size()) {
            for (MediaMsgModel item : msgVideoItems) {
                if (!TextUtils.isEmpty(item.getCaption())) {
                    msgItems.add(item);
                }
            }
        }
        return msgItems;
    }

    /**
     * 更新
     */
    public void updateMsg(MediaMsgModel MediaMsgModel) {
        if (null == MediaMsgModel) {
            return;
        }
        // The key is all five of clientMsgId, isPrivate, chatType, msgType and position, taken
        // from the item, so only rows at that position are updated and nothing is inserted when
        // none match.
        MediaMsgModel.updateAll("clientMsgId = ? and isPrivate = ? and chatType = ? and msgType = ? and position = ?", String.valueOf(MediaMsgModel.getClientMsgId()), String.valueOf(MediaMsgModel.getIsPrivate()), String.valueOf(MediaMsgModel.getChatType()), String.valueOf(MediaMsgModel.getMsgType()), String.valueOf(MediaMsgModel.getPosition()));
    }

    /**
     * 更新或者增加附件消息通过MsgId
     */
    public void saveOrUpdateMsgByMsgId(long oldMsgId, MediaMsgModel item) {
        // 0 skips the write. position is not in the key, so every row of the message across
        // positions is updated; when none match, the item is inserted.
        if (0 == oldMsgId) {
            return;
        }
        item.saveOrUpdate("msgId = ? and chatType = ? and isPrivate = ? and msgType = ?", String.valueOf(oldMsgId), String.valueOf(item.getChatType()), String.valueOf(item.getIsPrivate()), String.valueOf(item.getMsgType()));
    }

    /**
     * 更新或者增加附件消息通过clientMsgId
     */
    public void saveOrUpdateMsgByclientId(long oldclientId, MediaMsgModel item) {
        // Same as saveOrUpdateMsgByMsgId but keyed on the previous clientMsgId; 0 skips the write.
        if (0 == oldclientId) {
            return;
        }
        item.saveOrUpdate("clientMsgId = ? and chatType = ? and isPrivate = ? and msgType = ?", String.valueOf(oldclientId), String.valueOf(item.getChatType()), String.valueOf(item.getIsPrivate()), String.valueOf(item.getMsgType()));
    }

    /**
     * 删除消息通过客户端Id
     */
    public void deleteMsgByClientId(long clientId, int isPrivate, int chatType, int msgType) {
        // With position fixed at -1, only a row stored at -1 is found and deleted; nothing happens
        // when none exists.
        MediaMsgModel mediaItem = getMsgByClientId(clientId, isPrivate, chatType, msgType, -1);
        if (null == mediaItem) {
            return;
        }
        mediaItem.delete();
    }

    public void deleteMsgByLessMsgId(long msgId, int isPrivate, int chatType, int msgType) {
        // Deletes the first row whose msgId equals msgId exactly, again with position -1.
        MediaMsgModel msgItem = getMsgByMsgId(msgId, isPrivate, chatType, msgType, -1);
        if (null == msgItem) {
            return;
        }
        msgItem.delete();
    }

    /**
     * 删除消息通过localid
     */
    public void deleteMsgBylocalId(String localId, int isPrivate) {
        // Clears a conversation's rows for one isPrivate value in one statement.
        LitePal.deleteAll(MediaMsgModel.class, " localId = ? and isPrivate = ?", localId, String.valueOf(isPrivate));

    }

    public MediaMsgModel getPhotosMsgByFatherClientId(long fatherClientId, int isPrivate, int chatType, int msgType, int position) {
        return LitePal.where("fatherClientMsgId = ? and isPrivate = ? and chatType = ? and msgType = ? and position = ?", String.valueOf(fatherClientId), String.valueOf(isPrivate), String.valueOf(chatType), String.valueOf(msgType), String.valueOf(position)).findFirst(MediaMsgModel.class);
    }

    public List<MediaMsgModel> getPhonosByFatherClientId(long FatherClientMsgId, int isPrivate, int chatType) {
        // msgType is fixed at 60, so other types under the same fatherClientMsgId are not
        // returned.
        return LitePal.where("fatherClientMsgId = ? and isPrivate = ? and msgType = ? and chatType = ?", String.valueOf(FatherClientMsgId), String.valueOf(isPrivate), "60", String.valueOf(chatType)).find(MediaMsgModel.class);
    }

    public List<MediaMsgModel> getPhonosByLocalId(String localId, int isPrivate) {
        return LitePal.where("localId = ? and isPrivate = ? and msgType = ?", localId, String.valueOf(isPrivate), "60").find(MediaMsgModel.class);
    }
    public List<MediaMsgModel> getPhonosImagesByLocalId(String localId, int isPrivate) {
        // videoType 2 selects this subset of the msgType 60 rows; getPhonosVideosByLocalId uses
        // videoType 3.
        return LitePal.where("localId = ? and isPrivate = ? and msgType = ? and videoType = ?", localId, String.valueOf(isPrivate), "60", "2").find(MediaMsgModel.class);
    }
    public List<MediaMsgModel> getPhonosVideosByLocalId(String localId, int isPrivate) {
        return LitePal.where("localId = ? and isPrivate = ? and msgType = ? and videoType = ?", localId, String.valueOf(isPrivate), "60", "3").find(MediaMsgModel.class);
    }

    public void deletePhonosByFatherClientId(long fatherClientId, int isPrivate, int chatType) {
        // Removes every msgType 60 row under this fatherClientMsgId for the given isPrivate and
        // chatType.
        LitePal.deleteAll(MediaMsgModel.class, " fatherClientMsgId = ? and isPrivate = ?  and msgType = ?  and chatType = ? ", String.valueOf(fatherClientId), String.valueOf(isPrivate), "60", String.valueOf(chatType));
    }

    public void deletePhonosByMsgId(long msgId, int isPrivate, int chatType) {
        LitePal.deleteAll(MediaMsgModel.class, " msgId = ? and isPrivate = ?  and msgType = ?  and chatType = ?  ", String.valueOf(msgId), String.valueOf(isPrivate), "60", String.valueOf(chatType));

    }

    public void deletePhonosByLocalId(long localId, int isPrivate) {
        // The long localId is bound as its decimal text.
        LitePal.deleteAll(MediaMsgModel.class, " localId = ? and isPrivate = ?  and msgType = ? ", String.valueOf(localId), String.valueOf(isPrivate), "60");

    }

    public void updatePhonos(MediaMsgModel item) {
        if (null == item) {
            return;
        }
        // msgType is fixed at 60 instead of the item's own, and position is in the key, so only
        // that row of the group is updated.
        item.updateAll("clientMsgId = ? and isPrivate = ? and position = ? and msgType = ? and chatType = ?", String.valueOf(item.getClientMsgId()), String.valueOf(item.getIsPrivate()), String.valueOf(item.getPosition()), "60", String.valueOf(item.getChatType()));
    }

    /**
     * 获取所有数据
     */
    public List<MediaMsgModel> getAllMsg() {
        // Loads every row of the table into memory at once.
        return LitePal.findAll(MediaMsgModel.class);
    }

    public void updateSendFailStatusAll() {
        MediaMsgModel msgItem = new MediaMsgModel();
        msgItem.setStatus(6);
        // directType 1 rows not at status 4 all move to status 6.
        msgItem.updateAll("directType = ? and status != ? ", "1", "4");
    }

    public List<MediaMsgModel> getDetailsByLocalPath() {
        // Rows whose msgType is not 4 and that hold a non-empty stored path (a NULL localPath does
        // not satisfy "!=").
        return LitePal.where(" msgType != 4 and localPath != ?", "").find(MediaMsgModel.class);
    }

    public void deleteMsgByLessMsgId(long localId, long oprId, int isPrivate, int chatType) {
        // Deletes every row in the conversation whose msgId is strictly below oprId: with oprId
        // 500, msgId 499 goes and 500 stays.
        LitePal.deleteAll(MediaMsgModel.class, "localId = ? and  msgId < ? and isPrivate = ? and chatType = ?", String.valueOf(localId), String.valueOf(oprId), String.valueOf(isPrivate), String.valueOf(chatType));
    }
}
