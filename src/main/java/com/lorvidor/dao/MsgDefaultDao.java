/*
 * Queries and bulk-updates MsgDefaultModel rows through LitePal, behind one lazily created shared
 * instance. Single messages are found by msgId or clientMsgId, and conversation queries filter on
 * localId and often order by timesTamp. Paging counts a conversation's rows first and then
 * computes a window measured from the newest end. Bulk updates build an empty model, set only the
 * fields to change and call updateAll with a condition; fields to be reset to their default go
 * through setToDefault, because LitePal's updateAll does not write default values otherwise.
 */
package com.lorvidor.dao;

import android.text.TextUtils;

import com.lorvidor.flychat.model.litepalmodel.MsgDefaultModel;
import com.lorvidor.flychat.utils.ItalkLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MsgDefaultDao {
    static MsgDefaultDao instance;

    /**
     * Synchronized lazy creation; all callers get the same instance.
     */
    public static synchronized MsgDefaultDao getInstance() {
        if (instance == null) {
            instance = new MsgDefaultDao();
        }
        return instance;
    }

    private MsgDefaultDao() {
    }

    /**
     * 根据msgid获取聊天消息，使用findfirst进行搜索，会在命中第一条记录后停止搜索
     *
     * @param msgId 聊天消息msgID
     * @return 聊天消息model对象
     */
    public MsgDefaultModel getMsgByMsgId(long msgId) {
        // With no localId filter, a msgId that appears in two conversations returns whichever row
        // comes first.
        return LitePal.where("msgId = ?", String.valueOf(msgId))
                .findFirst(MsgDefaultModel.class);
    }

    /**
     * 根据clientMsgId获取聊天消息，使用findfirst进行搜索，会在命中第一条记录后停止搜索
     *
     * @param clientMsgId 聊天消息clientMsgId
     * @return 聊天消息model对象
     */
    public MsgDefaultModel getMsgByClientId(long clientMsgId) {
        // Matches on clientMsgId alone, across all conversations.
        return LitePal.where("clientMsgId = ?", String.valueOf(clientMsgId))
                .findFirst(MsgDefaultModel.class);
    }

    /**
     * 按localId获取msgType为48、非私密、status为4的消息
     */
    public MsgDefaultModel getMsgByDestroyTime(long localId) {

        // The condition embeds fixed literals (msgType 48, isPrivate 0, status 4); only localId is
        // bound.
        return LitePal
                .where("localId = ? and msgType = 48 and isPrivate = 0 and status = 4", String.valueOf(localId))
                .findFirst(MsgDefaultModel.class);
    }

    /**
     * 获取会话中msgId小于指定值的消息
     */
    public List<MsgDefaultModel> getMsgByDeleteChat(long localId, long msgId, int isPrivate, int chatType) {
        // Strictly below msgId: for msgId 100, message 99 is returned and message 100 is not.
        return LitePal.where("localId = ? and isPrivate = ? and chatType = ? and msgId < ? ",
                String.valueOf(localId), String.valueOf(isPrivate), String.valueOf(chatType), String.valueOf(msgId))
                .find(MsgDefaultModel.class);
    }

    /**
     * 根据localId,isPrivate,chatType,获取指定范围的消息
     */
    public List<MsgDefaultModel> getMsgByFromMsgIdToMsgId(long localId, long fromMsgId, long toMsgId, int isPrivate, int chatType) {
        // Both bounds are inclusive: from 10 to 12 returns msgIds 10, 11 and 12. toMsgId is bound
        // before fromMsgId to match the placeholder order.
        return LitePal.where("localId = ? and isPrivate = ? and chatType = ? and msgId <= ? and msgId >= ? ",
                String.valueOf(localId), String.valueOf(isPrivate), String.valueOf(chatType),
                String.valueOf(toMsgId), String.valueOf(fromMsgId)).find(MsgDefaultModel.class);
    }

    /**
     * 根据accountId和clientMsgId获取msgType为18的消息
     *
     * @param accountId 聊天消息accountId
     * @return 聊天消息model对象
     */
    public MsgDefaultModel getMsgByAccountId(long accountId, long clientid) {
        // msgType is fixed at "18", and both ids must match.
        return LitePal.where(" accountId = ? and msgType = ? and clientMsgId = ?"
                , String.valueOf(accountId), "18",
                String.valueOf(clientid))
                .findFirst(MsgDefaultModel.class);
    }

    /**
     * 根据msgId和localId获取消息
     */
    public MsgDefaultModel getMsgByMsgId(long msgId, long localId) {
        // Unlike the one-argument overload, this picks the last match by id.
        return LitePal.where(" msgId = ? and localId = ?  ", String.valueOf(msgId),
                String.valueOf(localId))
                .findLast(MsgDefaultModel.class);
    }

    /**
     * 根据clientid删除一条聊天消息。
     *
     * @param clientid clientid
     */
    public void deleteMsgByClientMsgId(long clientid) {
        // A missing message is ignored; only the first row with that clientMsgId is deleted.
        MsgDefaultModel msgModel = getMsgByClientId(clientid);
        if (msgModel != null) {
            msgModel.delete();
        }
    }

    /**
     * 根据msgId删除一条聊天消息。
     *
     * @param msgId msgId
     * @return 被删除消息的msgType，消息不存在时为-1
     */
    public int deleteMsgByMsgId(long msgId) {
        // -1 is the sentinel for no row found, so callers can tell whether anything was deleted.
        int msgType = -1;
        MsgDefaultModel msgModel = getMsgByMsgId(msgId);
        if (msgModel != null) {
            // The type is read before delete so it is still available afterwards.
            msgType = msgModel.getMsgType();
            msgModel.delete();
        }
        return msgType;
    }

    /**
     * 根据localid删除聊天消息
     *
     * @param localId 这个会话的localid
     */
    public void deleteMsgByLocalId(String localId) {
        // Removes every message of the conversation, with no isPrivate or chatType filter.
        LitePal.deleteAll(MsgDefaultModel.class, "localId = ?  ", localId);
    }

    public void updateMsgByClientId(MsgDefaultModel msgModel) {
        if (msgModel == null) {
            return;
        }
        // Updates every row that shares the model's clientMsgId; a null model is ignored.
        msgModel.updateAll("clientMsgId = ?", String.valueOf(msgModel.getClientMsgId()));
    }

    public void updateMsgByMsgId(MsgDefaultModel msgModel) {
        if (msgModel == null) {
            return;
        }
        // Same as the clientMsgId update but keyed on the model's own msgId.
        msgModel.updateAll("msgId = ?", String.valueOf(msgModel.getMsgId()));
    }

    public void saveOrUpdateMsgByClientId(MsgDefaultModel msgModel) {
        if (msgModel == null) {
            return;
        }
        // Uses the model's own clientMsgId with no zero check: a model whose id is 0 matches and
        // updates every row with clientMsgId 0.
        msgModel.saveOrUpdate("clientMsgId = ?", String.valueOf(msgModel.getClientMsgId()));
    }

    public void saveOrUpdateMsgByMsgId(MsgDefaultModel msgModel) {
        if (msgModel == null) {
            return;
        }
        // Keyed on the model's own msgId; unlike the two-argument overload, a msgId of 0 is not
        // skipped.
        msgModel.saveOrUpdate("msgId = ?", String.valueOf(msgModel.getMsgId()));
    }

    public void saveOrUpdateMsgByMsgId(long msgId, MsgDefaultModel msgModel) {
        // An explicit msgId of 0 skips the write, and the id passed in is used rather than the
        // model's field.
        if (msgId == 0) {
            return;
        }
        msgModel.saveOrUpdate("msgId = ?", String.valueOf(msgId));
    }

    public void saveOrUpdateMsgByclientgId(long clientId, MsgDefaultModel msgModel) {
        // A clientId of 0 skips the write; otherwise matching rows are updated or the model is
        // inserted.
        if (clientId == 0) {
            return;
        }
        msgModel.saveOrUpdate("clientMsgId = ?", String.valueOf(clientId));
    }

    /**
     * 根据localId，msgId获取被引用的消息，取最后一条匹配记录
     *
     * @param msgId   消息msgId
     * @param localId 会话localId
     * @return MsgDefaultModel
     */
    public MsgDefaultModel getQuoteMsgByMsgId(long msgId, long localId) {
        // Same condition as the two-argument getMsgByMsgId, returning the last match.
        return LitePal
                .where(" msgId = ? and localId = ? ", String.valueOf(msgId), String.valueOf(localId))
                .findLast(MsgDefaultModel.class);
    }

    /**
     * 根据localId、directType获取最后一条发出的消息
     *
     * @param localId   should be localId of discussion or localId
     * @return MsgDefaultModel
     */
    public MsgDefaultModel getLastSendMsg(String localId) {
        // Ordered by timesTamp ascending, so findLast returns the newest message with directType
        // "0".
        return LitePal.where("directType = ? and localId = ?", "0", localId).order("timesTamp")
                .findLast(MsgDefaultModel.class);
    }

    /**
     * 根据localId获取最后一条消息
     *
     * @return MsgDefaultModel
     */
    public MsgDefaultModel getLastMsgItem(String localId) {
        // Newest message of the conversation by timesTamp, in any direction.
        return LitePal.where("localId = ? ", localId)
                .order("timesTamp").findLast(MsgDefaultModel.class);
    }

    /**
     * 根据localId、directType获取最后一条接收的消息
     *
     * @param localId should be localId of discussion or localId
     * @return MsgDefaultModel
     */
    public MsgDefaultModel getLastRecMsg(String localId) {
        // Newest message with directType "1".
        return LitePal.where("directType = ? and localId = ? ", "1", localId).order("timesTamp")
                .findLast(MsgDefaultModel.class);
    }

    /**
     * 根据localId获取最早的一条消息，不含msgType为23的消息
     *
     * @param localId should be localId of discussion or localId
     * @return MsgDefaultModel
     */
    public MsgDefaultModel getFirstMsg(String localId) {
        // Ascending timesTamp with findFirst gives the oldest row.
        return LitePal.where("localId = ? and msgType != 23", localId)
                .order("timesTamp").findFirst(MsgDefaultModel.class);
    }

    /**
     * 获取接收的、本地字段MsgReadSatus!=1的消息集合
     *
     * @param localId id字段
     * @return List<MsgDefaultModel>
     */
    public List<MsgDefaultModel> getAllRecMsgByMsgReadStatus(String localId) {
        // Rows where msgReadStatus equals 1 are excluded; all other values are returned.
        return LitePal.where("directType = ? and localId = ? and msgReadStatus != 1", "1", localId)
                .find(MsgDefaultModel.class);
    }

    /**
     * 更新会话中msgId不大于指定值且MsgReadSatus!=1的接收消息
     *
     * @param localId id字段
     */
    public void updateLastRecSingleReadMsg(String localId, long msgId) {
        // A fresh model carrying only msgReadStatus = 1, so updateAll changes only that column on
        // the matched rows.
        MsgDefaultModel msgModel = new MsgDefaultModel();
        msgModel.setMsgReadStatus(1);
        // Covers received rows (directType "1") up to and including msgId; rows already at 1 are
        // skipped.
        msgModel.updateAll(" directType = ? and localId = ?  and msgId <= ? and msgReadStatus != 1", "1", localId, String.valueOf(msgId));
    }

    /**
     * 根据localid获取该会话的未读消息数
     *
     * @return 该会话的未读消息数
     */
    public int getConversationUnreadCount(String localId) {
        // Counts only rows whose unread column is exactly 1.
        return LitePal.where(" unread = 1 and localId = ?", localId).count(MsgDefaultModel.class);
    }

    /**
     * 获取聊天消息条目
     *
     * @param localId 会话元id字段
     * @param start   起始
     * @param offset  范围
     * @return 消息model集合
     */
    public List<MsgDefaultModel> getMsgsByOffset(String localId, int start, int offset) {
        // The window is measured from the newest end: skip the newest start rows and take up to
        // offset rows older than them, returned oldest first.
        int msgCount = getcountMsgByConversation(localId);
        // Asking to skip at least as many rows as exist yields an empty list rather than a query.
        if (start >= msgCount) {
            return new ArrayList<>();
        }
        int total = msgCount - start;
        // Example with 50 messages, start 10 and offset 20: total 40, offset2 20, so rows 20 to 39
        // in timesTamp order.
        int offset2 = total - offset;
        // Example with 50 messages, start 40 and offset 20: total 10, offset2 -10 is clamped to 0
        // and offset becomes 10, so rows 0 to 9, the oldest ten.
        if (offset2 < 0) {
            offset2 = 0;
            if (total < 0) {
                offset = msgCount;
            } else {
                offset = total;
            }
        }
        // offset2 is the SQL OFFSET and offset the LIMIT; the two counts are separate queries, so
        // the window depends on the row count at the time of the first.
        return LitePal.where(" localId = ?", localId).order("timesTamp").offset(offset2).limit(offset).find(MsgDefaultModel.class);
    }

    /**
     * 获取分页范围内的第一条消息
     */
    public MsgDefaultModel getUpMsgByOffset(String localId, int start, int offset) {
        // Same window arithmetic as getMsgsByOffset, but returns null instead of an empty list
        // when start is past the end.
        int msgCount = getcountMsgByConversation(localId);
        if (start >= msgCount) {
            return null;
        }
        int total = msgCount - start;
        int offset2 = total - offset;
        if (offset2 < 0) {
            offset2 = 0;
            if (total < 0) {
                offset = msgCount;
            } else {
                offset = total;
            }
        }
        // findFirst on the ascending window gives its oldest message: for 50 rows, start 10 and
        // offset 20, that is row 20.
        return LitePal.where(" localId = ?", localId).order("timesTamp").offset(offset2).limit(offset).findFirst(MsgDefaultModel.class);
    }

    /**
     * 获取消息集合
     */
    public List<MsgDefaultModel> getMsgItemByLocalId(String localId) {
        // msgType 23 rows are excluded; no ordering is applied.
        return LitePal.where("localId = ? and msgType != 23", localId).find(MsgDefaultModel.class);
    }

    /**
     * 根据localId获取消息数量
     *
     * @param localId 会话唯一主键
     * @return MsgDefaultModel数量
     */
    public int getcountMsgByConversation(String localId) {

        // Total rows of the conversation; the paging methods depend on this count.
        return LitePal.where(" localId = ?", localId).count(MsgDefaultModel.class);
    }

    /**
     * 根据localId将消息的unread字段重置为默认值，此id字段为conversation的id字段
     */
    public void setUnread(String localId) {
        // setToDefault is needed because updateAll would otherwise skip a field left at its
        // default value.
        MsgDefaultModel msgModel = new MsgDefaultModel();
        msgModel.setToDefault("unread");
        msgModel.updateAll("localId = ?", localId);
    }

    /**
     * 根据localid获取sendFailType为0且status不为4的消息条目
     *
     * @return 消息model集合
     */
    public List<MsgDefaultModel> getMsgItemBySendFailType(String localId) {
        // == is SQLite's alternative spelling of =, so this keeps rows with sendFailType 0 and
        // excludes status 4.
        return LitePal.where("localId = ? and sendFailType == 0 and status != 4", localId)
                .find(MsgDefaultModel.class);
    }

    /**
     * 按localId更新文字阅后即焚消息的开始时间
     */
    public void updateConversationTxtDestroyTime(String localId) {
        // Destroy time is stored in whole seconds since the epoch, not milliseconds.
        long time = System.currentTimeMillis() / 1000;
        MsgDefaultModel msgDefaultModel = new MsgDefaultModel();
        msgDefaultModel.setDestroyTime(time);
        msgDefaultModel.setReadStatus(1);
        // Only rows with readStatus "0" and msgType "0" are stamped, and they are set to
        // readStatus 1 in the same statement, so a second call leaves them unchanged.
        msgDefaultModel.updateAll(" localId = ? and readStatus = ? and msgType = ?", localId, "0", "0");
    }

    /**
     * 根据localid更新数据未读，此id字段为conversation的id字段
     */
    public void updateConversationUnread(String localId) {
        // The conversation record is updated through DbHelper before its messages' unread flags
        // are reset.
        DbHelper.getInstance().updateConversationMarkUnread(localId, 0, 0);
        ItalkLog.sysOut("conversation localId:" + localId);
        String localkey = String.valueOf(localId);
        MsgDefaultModel msgModel = new MsgDefaultModel();
        // Same reset as setUnread: setToDefault forces the unread column to be written.
        msgModel.setToDefault("unread");
        msgModel.updateAll("localId = ?", localkey);
    }

    /**
     * 按localId获取指定条数的阅后即焚消息
     *
     * @param localId   should be localId of discussion or localId
     * @param msgNumber 根据条数获取消息
     * @return List<MsgDefaultModel>消息对象list
     */
    public List<MsgDefaultModel> getDestroyMsgsByOffset(String localId, int msgNumber) {
        // Oldest first, limited to msgNumber rows; only rows with a positive destroySeconds
        // qualify.
        return LitePal
                .where("  localId = ?  and destroySeconds > 0", localId)
                .order("timestamp").limit(msgNumber).find(MsgDefaultModel.class);
    }

    /**
     * 获取所有阅后即焚消息
     *
     * @return 返回消息的Model实体集合
     */
    public List<MsgDefaultModel> getDestroyMsgs() {
        // Every destroy-timer message across all conversations, ordered oldest first.
        return LitePal.where("destroySeconds >0").order("timestamp").find(MsgDefaultModel.class);
    }

    /**
     * 根据accountid获取最后一条消息
     *
     * @return MsgDefaultModel
     */
    public MsgDefaultModel getMsgItemByAccountId(long accountId) {
        // Last match by id, with no timestamp ordering.
        return LitePal.where(" accountId = ?", String.valueOf(accountId))
                .findLast(MsgDefaultModel.class);
    }

    /**
     * 获取本地字段unread为1的消息集合
     *
     * @param localId id字段
     * @return List<MsgDefaultModel>
     */
    public List<MsgDefaultModel> getConversationUnreadMsgs(String localId) {
        // Returns the rows that getConversationUnreadCount counts.
        return LitePal.where(" unread = ? and localId = ?", "1", localId)
                .find(MsgDefaultModel.class);
    }

    /**
     * @param msgType 消息类型
     * @return 消息集合
     */
    public List<MsgDefaultModel> getMsgByMsgType(int msgType, int start, int offset) {
        // start and offset are used directly as SQL OFFSET and LIMIT, with no count check and no
        // ordering.
        return LitePal
                .where(" msgType = ?", String.valueOf(msgType))
                .offset(start)
                .limit(offset)
                .find(MsgDefaultModel.class);
    }

    /**
     * @param msgType 消息类
     * @return 消息集合
     */
    public List<MsgDefaultModel> getMsgByMsgType(int msgType) {
        // No paging: every row of that type is loaded.
        return LitePal
                .where("msgType = ?", String.valueOf(msgType))
                .find(MsgDefaultModel.class);
    }

    /**
     * 查询通话记录
     * @param localId 唯一id
     * @param msgType 消息类型
     * @param isPrivate 是否私密
     */
    public List<MsgDefaultModel> getMsgCallsByLocalIdAndMsgType(String localId, int msgType, int isPrivate) {
        // All call-type rows of the conversation for the given isPrivate, unordered.
        return LitePal
                .where(" localId = ? and msgType = ? and isPrivate = ?", localId, String.valueOf(msgType), String.valueOf(isPrivate))
                .find(MsgDefaultModel.class);
    }

    /**
     * 根据本地路径获取status为7的消息
     *
     * @param localPath 本地路径
     * @return 消息，路径为空时返回null
     */
    public MsgDefaultModel getMsgByLocalpath(String localPath) {
        // An empty or null path returns null without querying.
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        // status is fixed at "7"; the first match is returned.
        return LitePal
                .where(" localPath = ? and status = ?", localPath, "7")
                .findFirst(MsgDefaultModel.class);
    }


    /**
     * 模糊搜索 根据 text
     *
     * @param key 搜索关键字
     */
    public List<MsgDefaultModel> getMsgByText(String key) {
        // An empty key returns null, not an empty list, so callers must handle null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The key is wrapped in % for a substring match; % or _ inside the key act as LIKE
        // wildcards too.
        return LitePal
                .where(" text like ? and msgType = 0 ", "%" + key + "%")
                .find(MsgDefaultModel.class);
    }


    /**
     * @param localId 所属会话
     */
    public int countMsgByConversation(String localId) {
        // Same count as getcountMsgByConversation.
        return LitePal
                .where(" localId = ? ", localId).count(MsgDefaultModel.class);
    }

    /************* 更新指定条件的消息已读状态*****************
     * @param localId 所属会话
     * @param status       已读状态
     */
    public void updateMsgRead(long localId, long msgId, int status) {
        // Stamps both the given status and the current time in seconds on the matched rows.
        MsgDefaultModel msgModel = new MsgDefaultModel();
        msgModel.setMsgReadStatus(status);
        msgModel.setDestroyTime(System.currentTimeMillis() / 1000);
        // Targets sent rows (directType "0") up to and including msgId whose msgReadStatus is not
        // already 1.
        msgModel.updateAll(" directType = ? and localId = ? and msgId <= ? and msgReadStatus != 1", "0", String.valueOf(localId), String.valueOf(msgId));
    }

    /**
     * 获取 未读消息条数
     */
    public int getUnreadMsgCount() {
        // Counts unread rows across all conversations.
        return LitePal.where(" unread = ?", "1").count(MsgDefaultModel.class);
    }

    /**
     * 将directType为0、status不为4、sendFailType为0的消息更新为status 5，并设置sendFailType
     */
    public void updateSendFailTypeStatusAll(int status) {
        // The argument is stored in sendFailType, while status is always set to 5.
        MsgDefaultModel msgModel = new MsgDefaultModel();
        msgModel.setSendFailType(status);
        msgModel.setStatus(5);
        // Only sent rows whose status is not "4" and whose sendFailType is still "0" are changed,
        // so rows already marked keep their earlier sendFailType.
        msgModel.updateAll("directType = ? and status != ? and sendFailType = ?", "0", "4", "0");
    }

    /**
     * 将directType为1且status不为4的消息更新为status 6
     */
    public void updateSendFailStatusAll() {
        // Received rows whose status is not "4" are set to status 6.
        MsgDefaultModel msgModel = new MsgDefaultModel();
        msgModel.setStatus(6);
        msgModel.updateAll("directType = ? and status != ? ", "1", "4");
    }

    /**
     * 统计会话中包含指定文字的消息数，不含msgType为5的消息
     */
    public int getMsgCountByStr(String localId, String msgText) {
        // Unedited messages (isEditStatus 0) are searched in the text column.
        int count = LitePal.where(" text like ?   and localId = ? and isEditStatus = ? and msgType != 5",
                "%" + msgText + "%", localId,
                "0").count(MsgDefaultModel.class);
        // Edited messages (isEditStatus 1) are searched in textContent, and the two counts are
        // added; a row with another isEditStatus is not counted.
        count += LitePal.where(" textContent like ?    and localId = ? and isEditStatus = ? and msgType != 5"
                , "%" + msgText + "%", localId,
                "1").count(MsgDefaultModel.class);
        return count;
    }

    /**
     * 查询会话中时间戳大于指定值的第一条消息
     */
    public MsgDefaultModel getLastMsgClientIdByTimesTamp(String localId, long timesTamp) {
        // No explicit ordering, so the first match in LitePal's default id order is returned, not
        // necessarily the earliest timestamp.
        MsgDefaultModel msgDefaultModel = LitePal.where(" timesTamp > ? and localId = ?"
                , String.valueOf(timesTamp), localId).findFirst(MsgDefaultModel.class);
        return msgDefaultModel;
    }

    /**
     * 查询介于某一时间戳间的消息
     */
    public List<MsgDefaultModel> getMsgsByTimesTamp(String localId, long fromTimesTamp, long toTimesTamp) {
        // Both time bounds are inclusive, and msgType 23 rows are excluded.
        return LitePal.where(" timesTamp >= ? and timesTamp <= ? and localId = ? and msgType != 23"
                , String.valueOf(fromTimesTamp), String.valueOf(toTimesTamp), localId)
                .find(MsgDefaultModel.class);
    }

    public MsgDefaultModel getLastSendSuccessMsg() {
        // Newest by timesTamp among rows with directType "0" and status "4", across all
        // conversations.
        return LitePal.where("directType = ? and status = ?", "0", "4").order("timesTamp")
                .findLast(MsgDefaultModel.class);
    }

    public MsgDefaultModel getLastReceiveSuccessMsg() {
        // Newest by timesTamp among all rows with directType "1", with no status filter.
        return LitePal.where("directType = ?", "1").order("timesTamp")
                .findLast(MsgDefaultModel.class);
    }

}
