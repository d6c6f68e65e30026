/*
 * Wraps LitePal queries on the MsgGroupModel table, where each row is one message found by msgId,
 * clientMsgId or its conversation key localId, and further filtered by isPrivate, chatType,
 * msgType, directType, status and read flags. A lazily created singleton is the entry point; it
 * holds no fields of its own, so every call goes straight to the database. Some methods build on
 * others: the deletes first look a row up through the getters, and paging counts the conversation
 * before it picks a window. The bulk updates build a blank model, and the fields set on it become
 * the columns that updateAll writes.
 */
package com.lorvidor.dao;

import android.text.TextUtils;

import com.lorvidor.flychat.model.litepalmodel.MsgGroupModel;
import com.lorvidor.flychat.utils.ItalkLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MsgGroupDao {
    /**
     * Sole instance, assigned only inside getInstance when still null.
     */
    private static MsgGroupDao instance;

    private MsgGroupDao() {
    }

    /**
     * Synchronized so two threads calling at once cannot each build an instance; later calls
     * return the same object.
     */
    public synchronized static MsgGroupDao getInstance() {
        if (null == instance) {
            instance = new MsgGroupDao();
        }
        return instance;
    }

    /**
     * 获取消息通过消息ID
     *
     * @param msgId
     */
    public MsgGroupModel getMsgByMsgId(long msgId) {
        // Returns the first matching row in LitePal's default order, or null; rows of different
        // conversations sharing a msgId are not told apart here, unlike the two-argument overload.
        return LitePal.where("msgId = ?", String.valueOf(msgId)).findFirst(MsgGroupModel.class);
    }

    /**
     * 获取消息通过客户端ID
     *
     * @param clientMsgId
     */
    public MsgGroupModel getMsgByClientId(long clientMsgId) {
        return LitePal.where("clientMsgId = ?", String.valueOf(clientMsgId)).findFirst(MsgGroupModel.class);
    }


    /**
     * 获取会话中阅后即焚自毁时间的消息
     *
     */
    public MsgGroupModel getMsgByDestroyTime(long localId) {
        // msgType 48, isPrivate 0 and status 4 are fixed literals, so only rows with exactly those
        // values in this conversation can be returned; the first in default order, or null.
        return LitePal.where("localId = ? and msgType = 48 and isPrivate = 0 and status = 4", String.valueOf(localId)).findFirst(MsgGroupModel.class);
    }

    /**
     * 获取创建时间小于被删除聊天的时间
     *
     * @param Time
     * @return
     */
    public List<MsgGroupModel> getMsgByDeleteChat(long localId, long Time,int isPrivate,int chatType) {
        // The Time argument is compared with the msgId column: for Time 100 a row with msgId 99 is
        // returned and one with msgId 100 is not.
        return LitePal.where("localId = ? and isPrivate = ? and chatType = ?and msgId < ? ", String.valueOf(localId), String.valueOf(isPrivate),String.valueOf(chatType), String.valueOf(Time)).find(MsgGroupModel.class);
    }
    /**
     * 获取创建时间大于被删除聊天的时间
     *
     * @param fromTime
     * @return
     */
    public List<MsgGroupModel> getMsgByFromMsgIdToMsgId(long localId, long fromTime,long toMsgId,int isPrivate,int chatType) {
        // Both bounds are inclusive, so fromTime 100 and toMsgId 120 return rows with msgId 100
        // through 120; toMsgId is bound first to match the order of the placeholders.
        return LitePal.where("localId = ? and isPrivate = ? and chatType = ? and msgId <= ? and msgId >= ? ", String.valueOf(localId), String.valueOf(isPrivate),String.valueOf(chatType), String.valueOf(toMsgId),String.valueOf(fromTime)).find(MsgGroupModel.class);
    }
    /**
     * 获取消息通过消息ID
     *
     * @param msgId
     */
    public MsgGroupModel getMsgByMsgId(long msgId, long localId) {
        // findLast with no order gives the highest-id match, so if a msgId was stored twice in one
        // conversation the later-inserted row is returned.
        return LitePal.where(" msgId = ? and localId = ? ", String.valueOf(msgId), String.valueOf(localId)).findLast(MsgGroupModel.class);

    }


    /**
     * 删除消息通过客户端Id
     */
    public void deleteMsgByClientMsgId(long cliendMsgId) {
        // Only the first row with this clientMsgId is removed; any other rows sharing it remain.
        MsgGroupModel msgItem = getMsgByClientId(cliendMsgId);
        if (null != msgItem) {
            msgItem.delete();
        }
    }

    /**
     * 删除消息通过msgid
     */
    public int deleteMsgByMsgId(long msgid) {
        // Stays -1 when no row matched; otherwise it holds the msgType read before delete()
        // removes the row.
        int type = -1;
        MsgGroupModel msgItem = getMsgByMsgId(msgid);
        if (null != msgItem) {
            type = msgItem.getMsgType();
            msgItem.delete();

        }
        return type;
    }

    /**
     * 删除信息通过本地地址
     * @param localid
     */
    public void deleteMsgByLocalId(String localid) {
        // Removes every row of the conversation in one statement, whatever its isPrivate or
        // chatType.
        LitePal.deleteAll(MsgGroupModel.class,"localId = ? ",localid);
    }

    /**
     * 增加消息通过客户端Id
     */
    public void updateMsgByClientId(MsgGroupModel msgItem) {
        if (null == msgItem) {
            return;
        }
        // updateAll writes the item's non-default fields into every row with this clientMsgId and
        // inserts nothing when none match; saveOrUpdateMsgByClientId is the inserting variant.
        msgItem.updateAll("clientMsgId = ?", String.valueOf(msgItem.getClientMsgId()));
    }

    /**
     * 更新消息通过消息ID
     */
    public void updateMsgByMsgId(MsgGroupModel msgItem) {

        if (null == msgItem) {
            return;
        }
        msgItem.updateAll("msgId = ?", String.valueOf(msgItem.getMsgId()));

    }

    /**
     * 更新或者增加消息通过clientMsgId
     */
    public void saveOrUpdateMsgByClientId(MsgGroupModel msgItem) {
        if (null == msgItem) {
            return;
        }
        // Updates all rows with this clientMsgId or, when there are none, saves the item as a new
        // row.
        msgItem.saveOrUpdate("clientMsgId = ?", String.valueOf(msgItem.getClientMsgId()));
    }

    /**
     * 更新或者增加消息通过msgId
     */
    public void saveOrUpdateMsgByMsgId(MsgGroupModel msgItem) {
        if (null == msgItem) {
            return;
        }
        msgItem.saveOrUpdate("msgId = ?", String.valueOf(msgItem.getMsgId()));
    }


    /**
     * Matches on the previous msgId, not the item's own, so a row can be rewritten after its msgId
     * changes; oldMsgId 0 skips the write. msgItem is dereferenced without a null check.
     */
    public void saveOrUpdateMsgByMsgId(long oldMsgId, MsgGroupModel msgItem) {
        if (0 == oldMsgId) {
            return;
        }
        msgItem.saveOrUpdate("msgId = ?", String.valueOf(oldMsgId));

    }

    /**
     * Same as the msgId overload but keyed on the previous clientMsgId; 0 skips the write.
     */
    public void saveOrUpdateMsgByclientgId(long oldclientMsgId, MsgGroupModel msgItem) {
        if (0 == oldclientMsgId) {
            return;
        }

        msgItem.saveOrUpdate("clientMsgId = ?", String.valueOf(oldclientMsgId));

    }

    /**
     * 获取消息通过消息ID
     *
     * @param msgId
     */
    public MsgGroupModel getQuoteMsgByMsgId(long msgId, long localId) {
        return LitePal.where(" msgId = ? and localId = ? ", String.valueOf(msgId), String.valueOf(localId)).findLast(MsgGroupModel.class);

    }


    /**
     * 获取最后发送的消息
     *
     * @return
     */
    public MsgGroupModel getLastSendMsg(String localid) {

        // Ascending timesTamp order makes findLast return the directType 0 row with the largest
        // timesTamp in the conversation, or null.
        return LitePal.where("directType = ? and localId = ?", "0", localid).order("timesTamp").findLast(MsgGroupModel.class);

    }

    /**
     * 获取会话最后一条消息
     *
     * @param localid
     * @return
     */
    public MsgGroupModel getLastMsgItem(String localid) {

        return LitePal.where("localId = ? ", localid).order("timesTamp").findLast(MsgGroupModel.class);
    }

    /**
     * @param localid 获取最后接收的消息
     * @return
     */
    public MsgGroupModel getLastRecMsg(String localid) {
        return LitePal.where("directType = ? and localId = ? ", "1", localid).order("timesTamp").findLast(MsgGroupModel.class);
    }

    /**
     * 获取会话的msg
     *
     * @param localid 第一条消息
     * @return
     */
    public MsgGroupModel getFirstMsg(String localid) {
        // msgType 23 rows are skipped; findFirst after the ascending order returns the row with
        // the smallest timesTamp.
        return LitePal.where("localId = ? and msgType != 23", localid).order("timesTamp").findFirst(MsgGroupModel.class);
    }


    /**
     * 获取会话中未读状态的接收消息
     *
     * @param localid 会话id
     * @return
     */
    public List<MsgGroupModel> getAllRecMsgByMsgReadStatus(String localid) {
        // Any msgReadStatus other than 1 counts as unread here; an SQL NULL in that column fails
        // the != test and is left out.
        return LitePal.where("directType = ? and localId = ? and msgReadStatus != 1", "1", localid).find(MsgGroupModel.class);
    }

    /**
     * 更新已读状态
     *
     * @param localid conversation存储DiiiMobile或者gid值
     * @param msgid   message的MsgId值
     */
    public void updateLastRecSingleReadMsg(String localid, long msgid) {
        // The fresh model carries only msgReadStatus, so updateAll changes just that column in the
        // matching rows.
        MsgGroupModel msgItem = new MsgGroupModel();
        // 跟新readstatus标志位为已读，本地自己
        msgItem.setMsgReadStatus(1);
        // Marks every directType 1 row up to and including msgid: with msgid 105, rows 100, 103
        // and 105 become 1 while 107 is untouched; rows already at 1 are not rewritten.
        msgItem.updateAll(" directType = ? and localId = ?  and msgId <= ? and msgReadStatus != 1", "1", localid, String.valueOf(msgid));

    }

    /**
     * 获取unread为1的数量
     *
     * @param localid
     * @return
     */
    public int getConversationUnreadCount(String localid) {

        return LitePal.where(" unread = 1 and localId = ?", localid).count(MsgGroupModel.class);
    }

    /**
     * 分页加载聊天数据
     *
     * @param localid
     * @param offset  偏移量
     * @param limit   获取个数
     * @return
     */
    public List<MsgGroupModel> getMsgsByOffset(String localid, int offset, int limit) {
        // The window is taken from the end of the timestamp-ordered list, so the total is needed
        // first; offset counts back from the newest row.
        int count_msg = getcountMsgByConversation(localid);
        if (offset >= count_msg) {
            return new ArrayList<MsgGroupModel>();//此时则可认为没有更多消息
        }
        // With 50 rows and limit 20: offset 0 gives reOffset 30 and rows 30 to 49, the newest 20;
        // offset 20 gives rows 10 to 29.
        int reOffset = count_msg - offset - limit;
        // When fewer than limit rows remain, start at the oldest and shrink limit: offset 40 gives
        // reOffset -10, so it becomes 0 and limit becomes 10, returning rows 0 to 9 with no
        // overlap with the previous page.
        if (reOffset < 0) {
            reOffset = 0;
            limit = count_msg - offset >= 0 ? (count_msg - offset) : count_msg;
        }
        return LitePal.where(" localId = ?", localid).order("timesTamp").offset(reOffset).limit(limit).find(MsgGroupModel.class);

    }

    /**
     * 获取上一条数据
     *
     * @param localid
     * @param offset  偏移量
     * @param limit   获取个数
     * @return
     */
    public MsgGroupModel getUpMsgByOffset(String localid, int offset, int limit) {
        // Picks one row counted back from the newest: offset 0 is the newest, offset 1 the one
        // before it; an offset at or past the total returns null.
        int count_msg = getcountMsgByConversation(localid);
        if (offset >= count_msg) {
            return null;
        }
        // With 50 rows and offset 10, reOffset is 39, the eleventh newest row, which findFirst
        // then returns.
        int reOffset = count_msg - offset - 1;
        if (reOffset < 0) {
            reOffset = 0;
            limit = count_msg - offset >= 0 ? (count_msg - offset) : count_msg;
        }
        return LitePal.where(" localId = ?", localid).order("timesTamp").offset(reOffset).limit(limit).findFirst(MsgGroupModel.class);
    }

    /**
     * 获取聊天框中该Uid对应的所有聊天条目
     *
     * @return
     */
    public List<MsgGroupModel> getMsgItemByLocalId(String localId) {
        return LitePal.where("localId = ?  and msgType != 23 ", localId).find(MsgGroupModel.class);

    }

    /**
     * 获取会话总的消息数
     *
     * @param localid
     * @return
     */
    public int getcountMsgByConversation(String localid) {
        // The paging methods rely on this using the same localId filter as the rows they page
        // over.
        return LitePal.where(" localId = ?", localid).count(MsgGroupModel.class);

    }

    /**
     * 将所有消息设为已读状态
     *
     * @param targetid
     */
    public void setUnread(String targetid) {
        MsgGroupModel msgItem = new MsgGroupModel();
        // LitePal skips fields holding their default value on update, so setToDefault is what
        // makes updateAll write unread back to its default for every row of the conversation.
        msgItem.setToDefault("unread");
        msgItem.updateAll("localId = ?", targetid);
    }

    public void updateConversationTxtDestroyTime(String localId) {
        MsgGroupModel msgItem = new MsgGroupModel();
        msgItem.setReadStatus(1);
        // Only rows still at readStatus 0 with msgType 0 move to 1; other types keep their value.
        msgItem.updateAll(" localId = ? and readStatus = ? and msgType = ?", localId, "0", "0");
    }

    /**
     * 清空该会话未读消息
     *
     * @param targetid
     */
    public void updateConversationUnread(String targetid) {
        // Resets the conversation-level marker through DbHelper before clearing the per-message
        // unread column here.
        DbHelper.getInstance().updateConversationMarkUnread(targetid, 0, 0);
        ItalkLog.sysOut("conversation localId:" + targetid);
        // Leaves a non-null id unchanged; a null id becomes the text "null".
        targetid = String.valueOf(targetid);
        MsgGroupModel msgItem = new MsgGroupModel();
        msgItem.setToDefault("unread");
        msgItem.updateAll("localId = ?", targetid);
    }


    public List<MsgGroupModel> getConversationUnreadMsgs(String targetid) {
        return LitePal.where(" unread = ? and localId = ?   ", "1", targetid).find(MsgGroupModel.class);
    }

    /**
     * 获取当前登录用户对应某类型消息
     *
     * @param msgType MSG_TYPE_xx开头的确定的某种消息
     * @return
     */
    public List<MsgGroupModel> getMsgByMsgType(int msgType, int offset, int limit) {

        // No order is applied, so pages follow LitePal's default row order, across all
        // conversations.
        return LitePal.where(" msgType = ?", String.valueOf(msgType)).offset(offset).limit(limit).find(MsgGroupModel.class);
    }

    /**
     * 获取当前登录用户对应某类型消息
     *
     * @param msgType MSG_TYPE_xx开头的确定的某种消息
     * @return
     */
    public List<MsgGroupModel> getMsgByMsgType(int msgType) {

        return LitePal.where("msgType = ?", String.valueOf(msgType)).find(MsgGroupModel.class);
    }

    /**
     * 获取本地保存的本地地址成功的文件名
     *
     * @param localpath
     */
    public MsgGroupModel getMsgByLocalpath(String localpath) {
        // A null or empty path returns null without querying; otherwise only status 7 rows match.
        if (android.text.TextUtils.isEmpty(localpath)) {
            return null;
        }
        return LitePal.where(" localpath = ? and status = ?", localpath, "7").findFirst(MsgGroupModel.class);
    }

    /**
     * 模糊查询目录
     *
     * @param keyword
     * @return
     */
    public List<MsgGroupModel> getMsgByText(String keyword) {
        // An empty keyword gives null, not an empty list. The keyword sits unescaped between %
        // wildcards, so a % or _ in it also acts as a wildcard; only msgType 0 rows are searched.
        if (android.text.TextUtils.isEmpty(keyword))
            return null;
        return LitePal.where(" text like ? and msgType = 0", "%" + keyword + "%").find(MsgGroupModel.class);
    }

    /**
     * 获取聊天消息个数
     */
    public int countMsgByConversation(String localid) {
        return LitePal.where(" localId = ? ", localid).count(MsgGroupModel.class);
    }

    /**
     * 更新发送消息的已读状态
     *
     * @param localid
     * @param msgid
     * @param status
     */
    public void updateMsgRead(long localid, long msgid, int status) {
        MsgGroupModel msgItem = new MsgGroupModel();
        msgItem.setMsgReadStatus(status);
        // Like updateLastRecSingleReadMsg but for directType 0 rows with the caller's status: with
        // msgid 105 it reaches rows 100 and 105 not yet at 1.
        msgItem.updateAll(" directType = ? and localId = ? and msgId <= ? and msgReadStatus != 1", "0", String.valueOf(localid), String.valueOf(msgid));

    }

    /**
     * 获取所有未读消息数字
     */
    public int getUnreadMsgCount() {
        return LitePal.where(" unread = ?", "1").count(MsgGroupModel.class);
    }

    /**
     * 更新未读
     *
     * @param oprId
     */
    public void saveOrUpdateGroupUnreadMsg(long oprId) {
        // Each loaded row is written back keyed on its msgId, so any other row sharing that msgId
        // is updated as well.
        List<MsgGroupModel> recordLst = LitePal.where(" unread = ? and oprId = ? and msgType = ?", "1", String.valueOf(oprId), "10").find(MsgGroupModel.class);
        for (MsgGroupModel item : recordLst) {
            item.setUnread(false);
            item.saveOrUpdate("msgId = ? ", String.valueOf(item.getMsgId()));
        }
    }

    /**
     * 更新所有消息发送失败状态
     *
     * @param sendFailType
     */
    public void updateSendFailTypeStatusAll(int sendFailType) {
        MsgGroupModel msgItem = new MsgGroupModel();
        msgItem.setSendFailType(sendFailType);
        msgItem.setStatus(5);
        // Only directType 0 rows not at status 4 whose sendFailType is still 0 get the given
        // sendFailType and status 5; rows that already carry a nonzero sendFailType keep it.
        msgItem.updateAll("directType = ? and status != ? and sendFailType = ?", "0", "4", "0");
    }

    public void updateSendFailStatusAll() {
        MsgGroupModel msgItem = new MsgGroupModel();
        msgItem.setStatus(6);
        // directType 1 rows not at status 4 all move to status 6 in one statement.
        msgItem.updateAll("directType = ? and status != ? ", "1", "4");
    }

    /**
     * 群成员发消息
     *
     * @param sendId
     * @param localId
     * @return
     */
    public int getMsgCountBySend(String sendId, String localId) {
        return LitePal.where("sendUid = ? and localId = ?", sendId, localId).count(MsgGroupModel.class);
    }

    /**
     * 群成员发消息关键字
     *
     * @param sendId  发送人id
     * @param localId 会话id
     * @param str     关键字
     * @return
     */
    public int getMsgCountBySendIdAndStr(String sendId, String localId, String str) {
        // Unedited rows (isEditStatus 0) are searched in text and edited rows (isEditStatus 1) in
        // textContent, so each msgType 0 row counts at most once; with str "hi" a row edited from
        // "hi" to "ok" is not counted.
        int i =

                LitePal.where("text like ?   and sendUid= ? and localId = ? and isEditStatus = ? and msgType = ?", "%" + str + "%", sendId, localId, "0", "0").count(MsgGroupModel.class)
                        + LitePal.where("textContent like ?   and sendUid= ? and localId = ? and isEditStatus = ? and msgType = ? ", "%" + str + "%", sendId, localId, "1", "0").count(MsgGroupModel.class);
        return i;

    }

    /**
     * 获取关键字数量
     *
     * @param localId 会话id
     * @param str     关键字
     * @return
     */
    public int getMsgCountByStr(String localId, String str) {
        // Same two-part sum as getMsgCountBySendIdAndStr, without the sender filter.
        return LitePal.where(" text like ?    and localId = ? and isEditStatus = ? and msgType = ?", "%" + str + "%", localId, "0", "0").count(MsgGroupModel.class)
                + LitePal.where(" textContent like ?   and localId = ? and isEditStatus = ? and msgType = ?", "%" + str + "%", localId, "1", "0").count(MsgGroupModel.class);
    }


    /**
     * 获取大于timesTamp后的第一个msgItem
     *
     * @param localId
     * @return
     */
    public MsgGroupModel getLastMsgClientIdByTimesTamp(String localId, long timesTamp) {
        // No order is applied, so this is the first match in id order among rows later than
        // timesTamp, not necessarily the one with the smallest timestamp.
        return LitePal.where(" timesTamp > ? and localId = ?", String.valueOf(timesTamp), localId).findFirst(MsgGroupModel.class);
    }
    /**
     * 获取指定时间内的消息
     *
     * @param localId
     * @return
     */
    public List<MsgGroupModel> getMsgsByTimesTamp(String localId, long start,long end) {
        // Both ends are inclusive and msgType 23 is excluded; the list comes back in default row
        // order, not sorted by time.
        return LitePal.where(" timesTamp >= ? and timesTamp <= ? and localId = ? and msgType != 23", String.valueOf(start),String.valueOf(end), localId).find(MsgGroupModel.class);
    }

    /**
     * 获取最后一条发送成功的消息
     *
     * @param localId
     * @return
     */
    public MsgGroupModel getLastSendSuccessMsg(String localId) {
        // findLast after the ascending order gives the newest directType 0 row at status 4.
        return LitePal.where("directType = ? and status = ? and localId = ?", "0", "4", localId).order("timesTamp").findLast(MsgGroupModel.class);
    }


    /**
     * 获取最后一条接收的消息
     *
     * @param localId
     * @return
     */
    public MsgGroupModel getLastReceiveSuccessMsg(String localId) {
        return LitePal.where("directType = ? and localId = ?", "1", localId).order("timesTamp").findLast(MsgGroupModel.class);
    }
    public List<MsgGroupModel> getMsgItemBySendFailType(String localId) {
        // Conversation rows whose sendFailType is 0 and whose status is not 4; SQLite accepts ==
        // as equality.
        return LitePal.where("localId = ? and sendFailType == 0 and status != 4",localId).find(MsgGroupModel.class);
    }
}
