package com.lorvidor.flychat.manager;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

/**
 * des:版本数据变更读取    会话消息某张表中，某些字段改动了  将旧版本的数据转成到新版本的数据库中
 */

public class VersionDataChangeHelper {

    //文件类型消息 插入新版本中的一个特定表中，并初始化其他一些字段，旧数据中都没有
    public static void insertFileMsgModel() {
        // Reads every old row with msgType 6 and inserts a copy into MediaMsgModel. Nothing checks
        // for an existing copy, so each extra call adds the same rows again.
        Cursor cursor = null;
        try {
            // Old columns are read by lowercase names and new ones written by camelCase names;
            // SQLite matches column names regardless of case.
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ?", String.valueOf(6));
            // An empty result makes moveToFirst return false, so nothing is inserted.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // A NULL numeric column reads back as 0 and a NULL text column as null, so old
                    // rows with missing values still produce a new row.
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("size"));
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
                    String rawRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    String localPath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                    int statusByOld = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    ContentValues cv = new ContentValues();
                    cv.put("status", statusByOld);
                    cv.put("directType", directType);
                    cv.put("sendUid", sendUid);
                    cv.put("timestamp", timestamp);
                    cv.put("msgId", msgId);
                    cv.put("clientMsgId", clientMsgId);
                    cv.put("localId", localId);
                    cv.put("isPrivate", isPrivate);
                    cv.put("chatType", chatType);
                    cv.put("fileName", fileName);
                    cv.put("duration", duration);
                    cv.put("rawRemotePath", rawRemotePath);
                    cv.put("localPath", localPath);
                    // For the group table mixedMsgFile is copied straight from isPrivate; the
                    // private-table copy inverts it instead.
                    cv.put("mixedMsgFile", isPrivate);//群私密传递方式
                    cv.put("downFail", downFail);
                    // The fixed 6 matches the query filter, so the new row keeps the old message
                    // type.
                    cv.put("msgType", 6);
                    // Every migrated row starts at position -1.
                    cv.put("position", -1);
                    // insert returns -1 instead of throwing when a row is rejected, so that row is
                    // silently skipped and the loop goes on.
                    LitePal.getDatabase().insert("MediaMsgModel",null,cv);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            // A missing column makes getColumnIndexOrThrow throw, which ends the loop here. Rows
            // inserted before that stay, since no transaction wraps them, and the caller is never
            // told.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal and the failed path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same copy as insertFileMsgModel but reading PrivateMsgItemModel; both write into
     * MediaMsgModel, and only the mixedMsgFile rule differs.
     */
    public static void insertPrivateFileMsgModel() {
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from PrivateMsgItemModel where msgType = ?", String.valueOf(6));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("size"));
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
                    String rawRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    String localPath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                    int statusByOld = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    ContentValues cv = new ContentValues();
                    cv.put("status", statusByOld);
                    cv.put("directType", directType);
                    cv.put("sendUid", sendUid);
                    cv.put("timestamp", timestamp);
                    cv.put("msgId", msgId);
                    cv.put("clientMsgId", clientMsgId);
                    cv.put("localId", localId);
                    cv.put("isPrivate", isPrivate);
                    cv.put("chatType", chatType);
                    cv.put("fileName", fileName);
                    cv.put("duration", duration);
                    cv.put("rawRemotePath", rawRemotePath);
                    cv.put("localPath", localPath);
                    // Here mixedMsgFile is the inverse of isPrivate. 0 gives 1, and any other
                    // value, e.g. 1 or 2, gives 0.
                    if(isPrivate == 0){
                        cv.put("mixedMsgFile", 1);
                    }else{
                        cv.put("mixedMsgFile", 0);
                    }
                    cv.put("downFail", downFail);
                    cv.put("msgType", 6);
                    cv.put("position", -1);
                    LitePal.getDatabase().insert("MediaMsgModel",null,cv);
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
     * Copies msgType 45 rows into CadeMsgModel. Only the card columns listed here are set; status,
     * timestamp, msgType and any others get whatever the table gives unset columns.
     */
    public static void insertCadeMsgModel() {
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ?", String.valueOf(45));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    int cardName = cursor.getInt(cursor.getColumnIndexOrThrow("filename"));
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    long cardId = cursor.getLong(cursor.getColumnIndexOrThrow("cardid"));
                    int cardType = cursor.getInt(cursor.getColumnIndexOrThrow("cardtype"));
                    String accountName = cursor.getString(cursor.getColumnIndexOrThrow("localurl"));
                    ContentValues cv = new ContentValues();
                    cv.put("msgId", msgId);
                    cv.put("clientMsgId", clientMsgId);
                    cv.put("localId", localId);
                    cv.put("isPrivate", isPrivate);
                    cv.put("chatType", chatType);
                    cv.put("cardName", cardName);
                    cv.put("avatar", avatar);
                    cv.put("cardId", cardId);
                    cv.put("cardType", cardType);
                    cv.put("accountName", accountName);

                    LitePal.getDatabase().insert("CadeMsgModel",null,cv);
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
     * Same copy as insertCadeMsgModel but reading PrivateMsgItemModel; both write into
     * CadeMsgModel.
     */
    public static void insertPrivateCadeMsgModel() {
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from PrivateMsgItemModel where msgType = ?", String.valueOf(45));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    int cardName = cursor.getInt(cursor.getColumnIndexOrThrow("filename"));
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    long cardId = cursor.getLong(cursor.getColumnIndexOrThrow("cardid"));
                    int cardType = cursor.getInt(cursor.getColumnIndexOrThrow("cardtype"));
                    String accountName = cursor.getString(cursor.getColumnIndexOrThrow("localurl"));
                    ContentValues cv = new ContentValues();
                    cv.put("msgId", msgId);
                    cv.put("clientMsgId", clientMsgId);
                    cv.put("localId", localId);
                    cv.put("isPrivate", isPrivate);
                    cv.put("chatType", chatType);
                    cv.put("cardName", cardName);
                    cv.put("avatar", avatar);
                    cv.put("cardId", cardId);
                    cv.put("cardType", cardType);
                    cv.put("accountName", accountName);

                    LitePal.getDatabase().insert("CadeMsgModel",null,cv);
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
     * Copies msgType 63 rows into CallMsgModel. videoChat is not set here, unlike the msgType 61
     * copy.
     */
    public static void insertLiveCallMsgModel() {
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ?", String.valueOf(63));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    int callState = cursor.getInt(cursor.getColumnIndexOrThrow("callstate"));
                    long timesTampEnd = cursor.getLong(cursor.getColumnIndexOrThrow("timestampend"));
                    String roomId = cursor.getString(cursor.getColumnIndexOrThrow("roomid"));
                    String liveId = cursor.getString(cursor.getColumnIndexOrThrow("liveid"));
                    String content = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    long timesTamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    ContentValues cv = new ContentValues();
                    cv.put("text", content);
                    cv.put("timesTamp", timesTamp);
                    cv.put("msgId", msgId);
                    cv.put("clientMsgId", clientMsgId);
                    cv.put("localId", localId);
                    cv.put("isPrivate", isPrivate);
                    cv.put("chatType", chatType);
                    cv.put("callState", callState);
                    cv.put("timesTampEnd", timesTampEnd);
                    cv.put("roomId", roomId);
                    cv.put("liveId", liveId);
                    // The msgType written back is what tells these rows apart from the msgType 61
                    // rows sharing CallMsgModel.
                    cv.put("msgType", 63);
                    LitePal.getDatabase().insert("CallMsgModel",null,cv);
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
     * Copies msgType 61 rows into the same CallMsgModel table that insertLiveCallMsgModel fills.
     */
    public static void insertGroupCallMsgModel() {
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ?", String.valueOf(61));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    int callState = cursor.getInt(cursor.getColumnIndexOrThrow("callstate"));
                    // Any positive stored value counts as true; 0, NULL and negatives become
                    // false. The boolean is written back as 1 or 0.
                    boolean videoChat = cursor.getInt(cursor.getColumnIndexOrThrow("videochat")) > 0;
                    long timesTampEnd = cursor.getLong(cursor.getColumnIndexOrThrow("timestampend"));
                    String roomId = cursor.getString(cursor.getColumnIndexOrThrow("roomid"));
                    String liveId = cursor.getString(cursor.getColumnIndexOrThrow("liveid"));
                    String content = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    long timesTamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    ContentValues cv = new ContentValues();
                    cv.put("text", content);
                    cv.put("timesTamp", timesTamp);
                    cv.put("msgId", msgId);
                    cv.put("clientMsgId", clientMsgId);
                    cv.put("localId", localId);
                    cv.put("isPrivate", isPrivate);
                    cv.put("chatType", chatType);
                    cv.put("callState", callState);
                    cv.put("videoChat", videoChat);
                    cv.put("timesTampEnd", timesTampEnd);
                    cv.put("roomId", roomId);
                    cv.put("liveId", liveId);
                    cv.put("msgType", 61);
                    LitePal.getDatabase().insert("CallMsgModel",null,cv);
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
}
