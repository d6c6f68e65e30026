package com.lorvidor.flychat.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MsgDefaultModel;

import org.litepal.LitePal;

import java.util.List;

/**
 * Copies rows from the older message tables (MsgItemModel, PrivateMsgItemModel) into the
 * per-chat-type tables, and stamps chatType on conversations and default messages. chatType 1
 * marks one-to-one chats and 2 marks group chats throughout this class.
 */
public class VersionDataChangeHelper {


    /**
     * 插入MsgDefaultModel
     */
    public static void insertMsgDefaultModel() {
        Cursor cursor = null;
        try {
            // Takes only rows with chatType 1 and isPrivate 0. findBySQL binds its arguments as
            // strings, hence String.valueOf. Each call inserts another copy of every matching row,
            // so run it once per migration unless the target table rejects duplicates.
            cursor = LitePal.findBySQL("select * from MsgItemModel where chatType = ? and isPrivate = ?", String.valueOf(1), String.valueOf(0));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Source columns are read by their lowercase names. getColumnIndexOrThrow
                    // throws if any column is absent, which jumps to the catch and stops the copy,
                    // leaving rows already inserted in place.
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    long sendUId = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                    long timesTamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    long orderId = cursor.getLong(cursor.getColumnIndexOrThrow("orderid"));
                    int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("msgtype"));
                    long recId = cursor.getLong(cursor.getColumnIndexOrThrow("recid"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int readStatus = cursor.getInt(cursor.getColumnIndexOrThrow("readstatus"));
                    // Booleans are stored as integers, so any nonzero value reads as true.
                    boolean unRead = cursor.getInt(cursor.getColumnIndexOrThrow("unread")) > 0;
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                    String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    String textContent = cursor.getString(cursor.getColumnIndexOrThrow("textcontent"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    boolean isEditStatus = cursor.getInt(cursor.getColumnIndexOrThrow("iseditstatus")) > 0;
                    long destroySeconds = cursor.getLong(cursor.getColumnIndexOrThrow("destroyseconds"));
                    int oprType = cursor.getInt(cursor.getColumnIndexOrThrow("oprtype"));
                    int inputType = cursor.getInt(cursor.getColumnIndexOrThrow("inputtype"));
                    int inputStatus = cursor.getInt(cursor.getColumnIndexOrThrow("inputstatus"));
                    // The source column singlereadstatus is written to the target as
                    // msgReadStatus.
                    int msgReadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("singlereadstatus"));
                    int sendFailType = cursor.getInt(cursor.getColumnIndexOrThrow("sendfailtype"));
                    long destroyTime = cursor.getLong(cursor.getColumnIndexOrThrow("destroytime"));
                    // The cmdtype31 value is held as seq but written back under the key cmdType31.
                    long seq = cursor.getLong(cursor.getColumnIndexOrThrow("cmdtype31"));
                    int accountId = cursor.getInt(cursor.getColumnIndexOrThrow("accountid"));
                    long fromId = cursor.getLong(cursor.getColumnIndexOrThrow("fromid"));
                    String fromName = cursor.getString(cursor.getColumnIndexOrThrow("fromname"));
                    long referenceMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("referencemsgid"));
                    // The source column "type" becomes referenceMsgType here. The group copy keeps
                    // it as "type" instead.
                    int referenceMsgType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));

                    ContentValues values = new ContentValues();
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("sendUid", sendUId);
                    // Keys must match the target column names exactly, including the spelling
                    // "timesTamp".
                    values.put("timesTamp", timesTamp);
                    values.put("orderId", orderId);
                    values.put("msgType", msgType);
                    // Fixed at 1 rather than copied, which agrees with the chatType filter in the
                    // query.
                    values.put("chatType", 1);
                    values.put("recId", recId);
                    values.put("status", status);
                    values.put("readStatus", readStatus);
                    values.put("unread", unRead);
                    values.put("directType", directType);
                    values.put("text", text);
                    values.put("textContent", textContent);
                    values.put("title", title);
                    values.put("isEditStatus", isEditStatus);
                    values.put("destroySeconds", destroySeconds);
                    values.put("oprType", oprType);
                    values.put("inputType", inputType);
                    values.put("inputStatus", inputStatus);
                    values.put("msgReadStatus", msgReadStatus);
                    values.put("sendFailType", sendFailType);
                    values.put("destroyTime", destroyTime);
                    values.put("cmdType31", seq);
                    values.put("accountId", accountId);
                    values.put("fromId", fromId);
                    values.put("fromName", fromName);
                    values.put("referenceMsgId", referenceMsgId);
                    values.put("referenceMsgType", referenceMsgType);
                    // Each insert commits on its own with no surrounding transaction.
                    // SQLiteDatabase.insert returns -1 instead of throwing on a constraint
                    // failure, so such a row is skipped and the loop goes on.
                    SQLiteDatabase database = LitePal.getDatabase();
                    database.insert("MsgDefaultModel", null, values);


                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Failures are only printed, so the caller cannot tell a full copy from a partial one.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 插入MsgPrivateModel
     */
    public static void insertMsgPrivateModel() {
        Cursor cursor = null;
        try {
            // Copies every row of PrivateMsgItemModel with no filter. Unlike the default copy, no
            // accountId column is read or written.
            cursor = LitePal.findBySQL("select * from PrivateMsgItemModel");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    long sendUId = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                    long timesTamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    long orderId = cursor.getLong(cursor.getColumnIndexOrThrow("orderid"));
                    int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("msgtype"));
                    long recId = cursor.getLong(cursor.getColumnIndexOrThrow("recid"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int readStatus = cursor.getInt(cursor.getColumnIndexOrThrow("readstatus"));
                    boolean unRead = cursor.getInt(cursor.getColumnIndexOrThrow("unread")) > 0;
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                    String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    String textContent = cursor.getString(cursor.getColumnIndexOrThrow("textcontent"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    boolean isEditStatus = cursor.getInt(cursor.getColumnIndexOrThrow("iseditstatus")) > 0;
                    long destroySeconds = cursor.getLong(cursor.getColumnIndexOrThrow("destroyseconds"));
                    int oprType = cursor.getInt(cursor.getColumnIndexOrThrow("oprtype"));
                    int inputType = cursor.getInt(cursor.getColumnIndexOrThrow("inputtype"));
                    int inputStatus = cursor.getInt(cursor.getColumnIndexOrThrow("inputstatus"));
                    int msgReadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("singlereadstatus"));
                    int sendFailType = cursor.getInt(cursor.getColumnIndexOrThrow("sendfailtype"));
                    long destroyTime = cursor.getLong(cursor.getColumnIndexOrThrow("destroytime"));
                    long seq = cursor.getLong(cursor.getColumnIndexOrThrow("cmdtype31"));
                    long fromId = cursor.getLong(cursor.getColumnIndexOrThrow("fromid"));
                    String fromName = cursor.getString(cursor.getColumnIndexOrThrow("fromname"));
                    long referenceMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("referencemsgid"));
                    int referenceMsgType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));

                    ContentValues values = new ContentValues();
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("sendUid", sendUId);
                    values.put("timesTamp", timesTamp);
                    values.put("orderId", orderId);
                    values.put("msgType", msgType);
                    // Private messages are also stamped chatType 1. MsgPrivateModel, not the
                    // chatType value, is what separates them from default messages.
                    values.put("chatType", 1);
                    values.put("recId", recId);
                    values.put("status", status);
                    values.put("readStatus", readStatus);
                    values.put("unread", unRead);
                    values.put("directType", directType);
                    values.put("text", text);
                    values.put("textContent", textContent);
                    values.put("title", title);
                    values.put("isEditStatus", isEditStatus);
                    values.put("destroySeconds", destroySeconds);
                    values.put("oprType", oprType);
                    values.put("inputType", inputType);
                    values.put("inputStatus", inputStatus);
                    values.put("msgReadStatus", msgReadStatus);
                    values.put("sendFailType", sendFailType);
                    values.put("destroyTime", destroyTime);
                    values.put("cmdType31", seq);
                    values.put("fromId", fromId);
                    values.put("fromName", fromName);
                    values.put("referenceMsgId", referenceMsgId);
                    values.put("referenceMsgType", referenceMsgType);
                    SQLiteDatabase database = LitePal.getDatabase();
                    // Each row is inserted separately, so a second call duplicates rows just as
                    // the default copy does.
                    database.insert("MsgPrivateModel", null, values);


                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 插入MsgGroupModel
     */
    public static void insertMsgGroupMsgModel() {
        Cursor cursor = null;
        try {
            // Takes every MsgItemModel row with chatType 2, with no isPrivate filter. The destroy
            // columns are not copied, while groupreadcount, oprid and atlist are.
            cursor = LitePal.findBySQL("select * from MsgItemModel where chatType = ?", String.valueOf(2));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    long sendUId = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                    long timesTamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    long orderId = cursor.getLong(cursor.getColumnIndexOrThrow("orderid"));
                    int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("msgtype"));
                    long recId = cursor.getLong(cursor.getColumnIndexOrThrow("recid"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int readStatus = cursor.getInt(cursor.getColumnIndexOrThrow("readstatus"));
                    boolean unRead = cursor.getInt(cursor.getColumnIndexOrThrow("unread")) > 0;
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                    String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    String textContent = cursor.getString(cursor.getColumnIndexOrThrow("textcontent"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    boolean isEditStatus = cursor.getInt(cursor.getColumnIndexOrThrow("iseditstatus")) > 0;
                    // Here "type" keeps its own name in the target, unlike the one-to-one copies,
                    // which store it as referenceMsgType.
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    int oprType = cursor.getInt(cursor.getColumnIndexOrThrow("oprtype"));
                    int inputType = cursor.getInt(cursor.getColumnIndexOrThrow("inputtype"));
                    int inputStatus = cursor.getInt(cursor.getColumnIndexOrThrow("inputstatus"));
                    int msgReadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("singlereadstatus"));
                    int sendFailType = cursor.getInt(cursor.getColumnIndexOrThrow("sendfailtype"));
                    long seq = cursor.getLong(cursor.getColumnIndexOrThrow("cmdtype31"));
                    int groupReadCount = cursor.getInt(cursor.getColumnIndexOrThrow("groupreadcount"));
                    long oprId = cursor.getLong(cursor.getColumnIndexOrThrow("oprid"));
                    long fromId = cursor.getLong(cursor.getColumnIndexOrThrow("fromid"));
                    String fromName = cursor.getString(cursor.getColumnIndexOrThrow("fromname"));
                    long referenceMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("referencemsgid"));
                    String atList = cursor.getString(cursor.getColumnIndexOrThrow("atlist"));


                    ContentValues values = new ContentValues();
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("sendUid", sendUId);
                    values.put("timesTamp", timesTamp);
                    values.put("orderId", orderId);
                    values.put("msgType", msgType);
                    // Fixed at 2, which agrees with the query filter.
                    values.put("chatType", 2);
                    values.put("recId", recId);
                    values.put("status", status);
                    values.put("readStatus", readStatus);
                    values.put("unread", unRead);
                    values.put("directType", directType);
                    values.put("text", text);
                    values.put("textContent", textContent);
                    values.put("title", title);
                    values.put("isEditStatus", isEditStatus);
                    values.put("type", type);
                    values.put("oprType", oprType);
                    values.put("inputType", inputType);
                    values.put("inputStatus", inputStatus);
                    values.put("msgReadStatus", msgReadStatus);
                    values.put("sendFailType", sendFailType);
                    values.put("cmdType31", seq);
                    values.put("groupReadCount", groupReadCount);
                    values.put("oprId", oprId);
                    values.put("fromId", fromId);
                    values.put("fromName", fromName);
                    values.put("referenceMsgId", referenceMsgId);
                    values.put("atList", atList);
                    SQLiteDatabase database = LitePal.getDatabase();
                    database.insert("MsgGroupModel", null, values);


                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets chatType on each conversation returned by getAllNoBlackConversations: 2 when isGroup()
     * is true, 1 otherwise. Each conversation is written back with its own update call. Running it
     * again only rewrites the same values.
     */
    public static void insertConversationModelModel(){
        // The list is iterated without a null check, so a null result throws here.
        List<ConversationModel> conversationModels = DbHelper.getInstance().getAllNoBlackConversations();
        for (ConversationModel conversationModel : conversationModels){
            if (conversationModel.isGroup()){
                conversationModel.setChatType(2);
            }else {
                conversationModel.setChatType(1);
            }
            DbHelper.getInstance().updateConversation(conversationModel);
        }

    }

    /**
     * Static, so its value lasts only for the life of the process. While it is true,
     * updateMsgDefaultModel does nothing.
     */
    private static boolean hasDatabaseReconstruction;

    /**
     * Rewrites chatType to 1 on every MsgDefaultModel, the same value insertMsgDefaultModel
     * writes. It is safe to repeat.
     */
    public static void updateMsgDefaultModel(){

        if (hasDatabaseReconstruction){
            return;
        }

        // Loads all rows into memory and updates them one at a time, so cost grows with the table
        // size.
        List<MsgDefaultModel> allMsgDefaultModels = DbHelper.getInstance().getAllMsgDefaultModels();
        for (MsgDefaultModel msgDefaultModel : allMsgDefaultModels){
            msgDefaultModel.setChatType(1);
            DbHelper.getInstance().updateMsgDefaultModel(msgDefaultModel);
        }

    }




}
