package com.lorvidor.dao;

import android.text.TextUtils;

import com.lorvidor.flychat.model.litepalmodel.MsgPrivateModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MsgPrivateDao {

    private static MsgPrivateDao instance;

    private MsgPrivateDao() {
    }

    public static synchronized MsgPrivateDao getInstance() {
        if (instance == null)
            instance = new MsgPrivateDao();
        return instance;
    }

    public MsgPrivateModel getMsgByMsgId(long msgId) {
        return LitePal.where("msgId = ?", String.valueOf(msgId)).findFirst(MsgPrivateModel.class);
    }


    public MsgPrivateModel getMsgByClientId(long clientId) {
        return LitePal.where("clientMsgId = ?", String.valueOf(clientId)).findFirst(MsgPrivateModel.class);
    }



    public MsgPrivateModel getMsgByMsgId(long msgId, long fuid) {
        // If several rows share msgId and localId, findLast returns the last one stored.
        return LitePal.where(" msgId = ? and localId = ? ", String.valueOf(msgId), String.valueOf(fuid)).findLast(MsgPrivateModel.class);
    }

    public void deleteMsgByClientMsgId(long clientMsgId) {
        MsgPrivateModel msgModel = this.getMsgByClientId(clientMsgId);
        if (msgModel != null) {
            msgModel.delete();
            msgModel.delete();
        }
    }

    public int deleteMsgByMsgId(long msgId) {
        MsgPrivateModel msgModel = this.getMsgByMsgId(msgId);
        // Returns -1 when no row exists; otherwise returns the deleted row's msgType, so callers
        // can tell what was removed.
        int msgType = -1;
        if (msgModel != null) {
            msgType = msgModel.getMsgType();
            msgModel.delete();
        }
        return msgType;
    }

    public void deleteMsgByLocalId(String localId) {
        LitePal.deleteAll(MsgPrivateModel.class, "localId = ? ", localId);
    }

    public void updateMsgByClientId(MsgPrivateModel model) {
        if (model == null) {
            return;
        }
        model.updateAll("clientMsgId = ?", String.valueOf(model.getClientMsgId()));
    }

    public void updateMsgByMsgId(MsgPrivateModel model) {
        if (model == null) {
            return;
        }
        model.updateAll("msgId = ?", String.valueOf(model.getMsgId()));
    }


    public void saveOrUpdateMsgByClientId(MsgPrivateModel msgModel) {
        if (msgModel == null) {
            return;
        }
        msgModel.saveOrUpdate("clientMsgId = ?", String.valueOf(msgModel.getClientMsgId()));
    }

    public void saveOrUpdateMsgByMsgId(MsgPrivateModel msgModel) {
        if (msgModel == null) {
            return;
        }
        msgModel.saveOrUpdate("msgId = ?", String.valueOf(msgModel.getMsgId()));
    }

    public void saveOrUpdateMsgByMsgId(long msgId, MsgPrivateModel msgModel) {
        // A zero msgId is treated as unset, and nothing is written.
        if (msgId == 0) {
            return;
        }
        msgModel.saveOrUpdate("msgId = ?", String.valueOf(msgId));
    }

    public void saveOrUpdateMsgByclientgId(long clientMsgId, MsgPrivateModel msgModel) {
        if (clientMsgId == 0) {
            return;
        }
        msgModel.saveOrUpdate("clientMsgId = ?", String.valueOf(clientMsgId));
    }


    public MsgPrivateModel getLastSendMsg(String localId) {
        // In this DAO, sent messages carry directType "0" and received ones "1". Ordering by
        // timesTamp ascending makes findLast the newest.
        return LitePal.where("directType = ? and localId = ?", "0", localId).order("timesTamp").findLast(MsgPrivateModel.class);
    }

    /**
     * 获取某聊天的最后一条消息
     *
     * @param localId
     * @return
     */
    public MsgPrivateModel getLastMsgItem(String localId) {
        return LitePal.where("localId = ? ", localId).order("timesTamp").findLast(MsgPrivateModel.class);
    }


    public MsgPrivateModel getLastRecMsg(String localId) {
        return LitePal.where("directType = ? and localId = ? ", "1", localId).order("timesTamp").findLast(MsgPrivateModel.class);
    }

    public MsgPrivateModel getFirstMsg(String localId) {
        return LitePal.where("localId = ? and msgType != 23", localId).order("timesTamp").findFirst(MsgPrivateModel.class);
    }

    public List<MsgPrivateModel> getAllRecMsgByMsgReadStatus(String localId) {
        return LitePal.where("directType = ? and localId = ? and msgReadStatus != 1", "1", localId).find(MsgPrivateModel.class);
    }

    public void updateLastRecSingleReadMsg(String localId, long msgId) {
        MsgPrivateModel msgModel = new MsgPrivateModel();
        msgModel.setMsgReadStatus(1);
        msgModel.updateAll(" directType = ? and localId = ?  and msgId <= ? and msgReadStatus != 1", "1", String.valueOf(localId), String.valueOf(msgId));
    }

    /**
     * 获取所有未读消息的数
     *
     * @param localId
     * @return
     */
    public int getConversationUnreadCount(String localId) {
        return LitePal.where(" unread = 1 and localId = ?", localId).count(MsgPrivateModel.class);
    }


    /**
     * 分页加载
     *
     * @param offset
     * @param limit
     * @return
     */
    public List<MsgPrivateModel> getMsgsByOffset(String localId, int offset, int limit) {
        // The offset counts back from the newest message, and the window is the limit rows that
        // end offset rows before the newest. For example, count 50, offset 10, limit 20 gives
        // remain 40 and start 20, so rows 20–39 in timestamp order are returned.
        int count = this.getcountMsgByConversation(localId);
        // An offset at or past the end, including any offset on an empty conversation, yields an
        // empty list.
        if (offset >= count) {
            return new ArrayList<>();
        }
        int remain = count - offset;
        offset = remain - limit;
        // The window would start before the oldest row, so it is clipped. For example, count 50,
        // offset 40, limit 20 gives remain 10, so the first 10 rows are returned from offset 0.
        if (offset < 0) {
            if (remain < 0) {
                limit = count;
            } else {
                limit = remain;
            }
            offset = 0;
        }
        return LitePal.where(" localId = ?", localId).order("timesTamp").offset(offset).limit(limit).find(MsgPrivateModel.class);
    }

    /**
     * Uses the same window arithmetic as getMsgsByOffset but returns only the oldest row of that
     * window, or null when offset is at or past the end.
     */
    public MsgPrivateModel getUpMsgByOffset(String localId, int offset, int limit) {
        int count = this.getcountMsgByConversation(localId);
        if (offset >= count) {
            return null;
        }
        int remain = count - offset;
        offset = remain - limit;
        if (offset < 0) {
            if (remain < 0)
                limit = count;
            else {
                limit = remain;
            }
            offset = 0;
        }
        return LitePal.where(" localId = ?", localId).order("timesTamp").offset(offset).limit(limit).findFirst(MsgPrivateModel.class);
    }


    public List<MsgPrivateModel> getMsgItemByLocalId(String localId) {
        return LitePal.where("localId = ?  and msgType != 23 ", localId).find(MsgPrivateModel.class);
    }

    public int getcountMsgByConversation(String localId) {
        return LitePal.where(" localId = ?", localId).count(MsgPrivateModel.class);
    }

    public void setUnread(String localId) {
        MsgPrivateModel msgItem = new MsgPrivateModel();
        // LitePal's updateAll skips fields left at their default value. setToDefault forces unread
        // to be written as its default for every row of the conversation.
        msgItem.setToDefault("unread");
        msgItem.updateAll("localId = ?", localId);
    }

    public List<MsgPrivateModel> getDestroyMsgsByOffset(String localId, int limit) {
        return LitePal.where(" localId = ?  and destroySeconds > 0", localId).order("timestamp").limit(limit).find(MsgPrivateModel.class);
    }

    public List<MsgPrivateModel> getDestroyMsgs() {
        return LitePal.where("destroySeconds >0").order("timestamp").find(MsgPrivateModel.class);
    }

    /**
     * 更新会话文本消息爆炸消息的消息爆炸时间
     */
    public void updateConversationTxtDestroyTime(String localId) {
        // Destroy times are stored in seconds, matching updateMsgRead.
        long currentTimeSec = System.currentTimeMillis() / 1000;
        MsgPrivateModel item = new MsgPrivateModel();
        item.setDestroyTime(currentTimeSec);
        item.setReadStatus(1);
        // Only rows still at readStatus 0 with msgType 0 are stamped. Rows already set to 1 keep
        // their first destroy time.
        item.updateAll(" localId = ? and readStatus = ? and msgType = ?", localId, "0", "0");
    }


    public List<MsgPrivateModel> getConversationUnreadMsgs(String localId) {
        return LitePal.where(" unread = ? and localId = ?  ", "1", localId).find(MsgPrivateModel.class);
    }

    public List<MsgPrivateModel> getMsgByMsgType(int msgType, int offset, int limit) {
        return LitePal.where(" msgType = ?", String.valueOf(msgType)).offset(offset).limit(limit).find(MsgPrivateModel.class);
    }

    public List<MsgPrivateModel> getMsgByMsgType(int msgType) {
        return LitePal.where("msgType = ?", String.valueOf(msgType)).find(MsgPrivateModel.class);
    }

    /**
     * 获取本地的文件消息
     *
     * @return
     */
    public MsgPrivateModel getMsgByLocalpath(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        return LitePal.where(" localpath = ? and status = ?", filePath, "7").findFirst(MsgPrivateModel.class);
    }

    /**
     * 根据文本搜素消息
     *
     * @param text
     * @return
     */
    public List<MsgPrivateModel> getMsgByText(String text) {
        if (TextUtils.isEmpty(text)) return null;
        // The text is placed inside the LIKE pattern as given, so any % or _ it contains act as
        // wildcards.
        return LitePal.where(" text like ? and msgType = 0", "%" + text + "%").find(MsgPrivateModel.class);
    }


    /**
     * 根据会话
     *
     * @return
     */
    public int countMsgByConversation(String localId) {
        return LitePal.where(" localId = ? ", localId).count(MsgPrivateModel.class);
    }


    public void updateMsgRead(long curFuid, long msgId, int msgReadStatus) {
        MsgPrivateModel model = new MsgPrivateModel();
        model.setMsgReadStatus(msgReadStatus);
        model.setDestroyTime(System.currentTimeMillis() / 1000);
        // Marks sent messages (directType "0") in this conversation up to and including msgId.
        // Rows already at msgReadStatus 1 are left untouched, so their destroy time is not reset.
        model.updateAll(" directType = ? and localId = ? and msgId <= ? and msgReadStatus != 1", "0", String.valueOf(curFuid), String.valueOf(msgId));

    }

    /**
     * 获取总的未读数
     *
     * @return
     */
    public int getUnreadMsgCount() {
        return LitePal.where(" unread = ?","1").count(MsgPrivateModel.class);
    }

    /**
     * 更新所有发送失败的typeStatus
     */
    public void updateSendFailTypeStatusAll(int sendFailType) {
        MsgPrivateModel msgModel = new MsgPrivateModel();
        msgModel.setSendFailType(sendFailType);
        // Messages at status 4 are skipped. The sendFailType = 0 filter means rows already given a
        // failure type keep their first one.
        msgModel.setStatus(5);
        msgModel.updateAll("directType = ? and status != ? and sendFailType = ?", "0", "4", "0");
    }

    public void updateSendFailStatusAll() {
        MsgPrivateModel msgModel = new MsgPrivateModel();
        msgModel.setStatus(6);
        // Received messages (directType "1") not at status 4 are moved to status 6.
        msgModel.updateAll("directType = ? and status != ? ", "1", "4");
    }

    /**
     * 根据内容搜索
     *
     * @param fuid
     * @return
     */
    public int getMsgCountByStr(String fuid, String search) {
        // Edited rows (isEditStatus 1) are searched in textContent and the rest in text. Because
        // the two filters are disjoint, summing them counts each row at most once.
        return LitePal.where("text like ?   and localId = ? and isEditStatus = ? and msgType != 5", "%" + search + "%", fuid, "0").count(MsgPrivateModel.class) +
                LitePal.where("textContent like ?    and localId = ? and isEditStatus = ? and msgType != 5", "%" + search + "%", fuid, "1").count(MsgPrivateModel.class);
    }


    /**
     * 根据时间搜索
     */
    public MsgPrivateModel getLastMsgClientIdByTimesTamp(String localId, long curKeepTime) {
        return LitePal.where(" timesTamp > ? and localId = ?", String.valueOf(curKeepTime), localId).findFirst(MsgPrivateModel.class);
    }


    /**
     * 根据时间搜索
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public List<MsgPrivateModel> getMsgsByTimesTamp(String localId, long startTime, long endTime) {
        // Both bounds are inclusive.
        return LitePal.where(" timesTamp >= ? and timesTamp <= ? and localId = ? and msgType != 23", String.valueOf(startTime), String.valueOf(endTime), localId).find(MsgPrivateModel.class);
    }


    public MsgPrivateModel getLastSuccessMsg() {
        return LitePal.where(" status = ?", "4").findLast(MsgPrivateModel.class);
    }

    //获取会话项目
    public List<MsgPrivateModel> getMsgItemBySendFailType(String chatUId) {
        // In SQLite, == means the same as =.
        return LitePal.where("localId = ? and sendFailType == 0 and status != 4", chatUId).find(MsgPrivateModel.class);
    }
}
