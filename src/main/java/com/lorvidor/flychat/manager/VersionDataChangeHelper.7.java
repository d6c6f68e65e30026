package com.lorvidor.flychat.manager;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

/**
 * Each method copies matching rows from a message table into its type table. Nothing checks for
 * earlier copies, so calling a method twice inserts the same rows twice.
 */
public class VersionDataChangeHelper {

    // -------------------------------- 位置消息 ------------------------------------------

    /**
     * 将 MsgItemModel 中的位置消息写入 PositionMsgModel
     */
    public static void insertPositionMsgModel() {
        Cursor cursor = null;
        try {
            // msgType 1 selects position rows. isPrivate is taken from each row rather than from
            // the table it came from.
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ?", String.valueOf(1));
            // moveToFirst is false on an empty result. The method then returns with nothing
            // inserted, and finally still closes the cursor.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            do {
                // Columns are looked up by their lowercase names and written back under camelCase
                // keys. Both spellings must match the two table schemas.
                long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                String latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
                String longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
                String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));

                ContentValues contentValues_config = new ContentValues();
                contentValues_config.put("msgId", msgId);
                contentValues_config.put("clientMsgId", clientMsgId);
                contentValues_config.put("localId", localId);
                contentValues_config.put("isPrivate", isPrivate);
                contentValues_config.put("chatType", chatType);
                contentValues_config.put("latitude", latitude);
                contentValues_config.put("longitude", longitude);
                contentValues_config.put("address", address);

                // SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, so
                // one rejected row does not stop the rest.
                LitePal.getDatabase().insert("PositionMsgModel", null, contentValues_config);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            // A missing column makes getColumnIndexOrThrow throw, which ends the loop here. Rows
            // inserted before that stay, because the inserts run outside a transaction.
            e.printStackTrace();
        } finally {
            // Closing here covers the early return, normal completion and the exception path
            // alike.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 将 PrivateMsgItemModel 中的位置消息写入 PositionMsgModel
     */
    public static void insertPrivatePositionMsgModel() {
        Cursor cursor = null;
        try {
            // Same copy as insertPositionMsgModel, but from PrivateMsgItemModel. Both sources
            // write into the same PositionMsgModel table.
            cursor = LitePal.findBySQL("select * from PrivateMsgItemModel where msgType = ?", String.valueOf(1));
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }

            do {
                long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                String latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
                String longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
                String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));

                ContentValues contentValues_config = new ContentValues();
                contentValues_config.put("msgId", msgId);
                contentValues_config.put("clientMsgId", clientMsgId);
                contentValues_config.put("localId", localId);
                contentValues_config.put("isPrivate", isPrivate);
                contentValues_config.put("chatType", chatType);
                contentValues_config.put("latitude", latitude);
                contentValues_config.put("longitude", longitude);
                contentValues_config.put("address", address);

                // Rows from both sources share the table, so a msgId present in both is inserted
                // twice.
                LitePal.getDatabase().insert("PositionMsgModel", null, contentValues_config);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // -------------------------------- 本地通话消息 ------------------------------------------

    /**
     * 将 MsgItemModel 中的本地通话消息写入 CallMsgModel
     */
    public static void insertLocalCallMsgModel() {
        Cursor cursor = null;
        try {
            // msgType 100 selects local call rows from MsgItemModel.
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ?", String.valueOf(100));

            if (null == cursor || !cursor.moveToFirst()) {
                return;
            }

            do {
                long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));

                // The source column "type" becomes callType.
                int callType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                // Any positive videotype counts as video. A NULL or 0 reads as 0 through getInt
                // and gives false.
                boolean videoChat = cursor.getInt(cursor.getColumnIndexOrThrow("videotype")) > 0;
                // The caller flag is read from the "size" column, not from a column of its own; a
                // value of 2 gives true, 0 gives false.
                boolean caller = cursor.getInt(cursor.getColumnIndexOrThrow("size")) > 0;
                String roomId = cursor.getString(cursor.getColumnIndexOrThrow("roomid"));
                // Duration comes from the "second" column and is copied unchanged.
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                String liveId = cursor.getString(cursor.getColumnIndexOrThrow("liveid"));
                long initiatorId = cursor.getLong(cursor.getColumnIndexOrThrow("initiatorid"));  // 发起者用户ID
                // The value read from "roomname" is written under the key roomName.
                String initiationName = cursor.getString(cursor.getColumnIndexOrThrow("roomname"));
                String playbackUrl = cursor.getString(cursor.getColumnIndexOrThrow("playbackurl"));
                String cloud = cursor.getString(cursor.getColumnIndexOrThrow("cloud"));

                String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                // The source column is "timestamp", but it is written under the key timesTamp,
                // which must match the target schema.
                long timesTamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));

                ContentValues values = new ContentValues();
                values.put("text", text);
                values.put("timesTamp", timesTamp);

                values.put("msgId", msgId);
                values.put("clientMsgId", clientMsgId);
                values.put("localId", localId);
                values.put("isPrivate", isPrivate);
                values.put("chatType", chatType);
                // This is hard-coded to 100 to match the query filter, so every copied row keeps
                // the same type.
                values.put("msgType", 100);

                values.put("callType", callType );
                // A boolean in ContentValues is stored by SQLite as 1 or 0.
                values.put("videoChat", videoChat );
                values.put("caller", caller);
                values.put("roomId", roomId);
                values.put("duration", duration);
                values.put("liveId", liveId);
                values.put("initiatorId", initiatorId);
                values.put("roomName", initiationName );
                values.put("playbackUrl", playbackUrl);
                values.put("cloud", cloud);

                // NULL string columns stay NULL, because getString returns null and put stores it
                // as NULL.
                LitePal.getDatabase().insert("CallMsgModel", null, values);

            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }  finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 将 PrivateMsgItemModel 中的本地通话消息写入 CallMsgModel
     */
    public static void insertPrivateLocalCallMsgModel() {
        Cursor cursor = null;
        try {
            // Same copy as insertLocalCallMsgModel, from PrivateMsgItemModel into the same
            // CallMsgModel table.
            cursor = LitePal.findBySQL("select * from PrivateMsgItemModel where msgType = ?", String.valueOf(100));

            if (null == cursor || !cursor.moveToFirst()) {
                return;
            }

            do {
                long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));

                int callType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                // Any value above 0 in videotype or size counts as true.
                boolean videoChat = cursor.getInt(cursor.getColumnIndexOrThrow("videotype")) > 0;
                boolean caller = cursor.getInt(cursor.getColumnIndexOrThrow("size")) > 0;
                String roomId = cursor.getString(cursor.getColumnIndexOrThrow("roomid"));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                String liveId = cursor.getString(cursor.getColumnIndexOrThrow("liveid"));
                long initiatorId = cursor.getLong(cursor.getColumnIndexOrThrow("initiatorid"));  // 发起者用户ID
                String initiationName = cursor.getString(cursor.getColumnIndexOrThrow("roomname"));
                String playbackUrl = cursor.getString(cursor.getColumnIndexOrThrow("playbackurl"));
                String cloud = cursor.getString(cursor.getColumnIndexOrThrow("cloud"));

                String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                long timesTamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));

                ContentValues values = new ContentValues();
                values.put("text", text);
                values.put("timesTamp", timesTamp);

                values.put("msgId", msgId);
                values.put("clientMsgId", clientMsgId);
                values.put("localId", localId);
                values.put("isPrivate", isPrivate);
                values.put("chatType", chatType);
                values.put("msgType", 100);

                values.put("callType", callType );
                values.put("videoChat", videoChat );
                values.put("caller", caller);
                values.put("roomId", roomId);
                values.put("duration", duration);
                values.put("liveId", liveId);
                values.put("initiatorId", initiatorId);
                values.put("roomName", initiationName );
                values.put("playbackUrl", playbackUrl);
                values.put("cloud", cloud);

                LitePal.getDatabase().insert("CallMsgModel", null, values);

            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }  finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }


    // -------------------------------- 默认消息 ------------------------------------------

    /**
     * 将 MsgItemModel 中 msgType 为 18 的非私密消息写入 MsgDefaultModel
     */
    public static void insertMsgServiceModel() {
        Cursor cursor = null;
        try {
            // Only rows with msgType 18 and isPrivate 0 are copied. Rows with any other isPrivate
            // value are left out.
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ? and isPrivate = ?", String.valueOf(18), String.valueOf(0));
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }

            do {
                long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                long timesTamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                long orderId = cursor.getLong(cursor.getColumnIndexOrThrow("orderid"));
                // msgType is read back from the row, so it is always 18 here.
                int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("msgtype"));
                long recId = cursor.getLong(cursor.getColumnIndexOrThrow("recid"));
                int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                int readStatus = cursor.getInt(cursor.getColumnIndexOrThrow("readstatus"));
                boolean unread = cursor.getInt(cursor.getColumnIndexOrThrow("unread")) > 0;
                int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                String textContent = cursor.getString(cursor.getColumnIndexOrThrow("textcontent"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                boolean isEditStatus = cursor.getInt(cursor.getColumnIndexOrThrow("iseditstatus")) > 0;
                long destroySeconds = cursor.getLong(cursor.getColumnIndexOrThrow("destroyseconds"));

                int oprType = cursor.getInt(cursor.getColumnIndexOrThrow("oprtype"));
                int inputType = cursor.getInt(cursor.getColumnIndexOrThrow("inputtype"));
                int inputStatus = cursor.getInt(cursor.getColumnIndexOrThrow("inputstatus"));
                int singleReadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("singlereadstatus"));
                int sendFailType = cursor.getInt(cursor.getColumnIndexOrThrow("sendfailtype"));
                long destroyTime = cursor.getLong(cursor.getColumnIndexOrThrow("destroytime"));
                long cmdType31 = cursor.getLong(cursor.getColumnIndexOrThrow("cmdtype31"));
                int accountId = cursor.getInt(cursor.getColumnIndexOrThrow("accountid"));
                long fromId = cursor.getLong(cursor.getColumnIndexOrThrow("fromid"));
                String fromName = cursor.getString(cursor.getColumnIndexOrThrow("fromname"));
                long referenceMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("referencemsgid"));
                // The generic "type" column becomes referenceMsgType, next to the referenced
                // message's id.
                int referenceMsgType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));

                ContentValues values = new ContentValues();

                values.put("msgId", msgId);
                values.put("clientMsgId", clientMsgId);
                values.put("localId", localId);
                values.put("sendUid", sendUid);
                values.put("timesTamp", timesTamp);
                values.put("orderId", orderId);
                values.put("msgType", msgType);
                values.put("recId", recId);
                values.put("status", status);
                values.put("readStatus", readStatus);
                // unread is stored as 1 when the source value is positive, and as 0 otherwise,
                // including for NULL.
                values.put("unread", unread);
                values.put("directType", directType);

                values.put("text", text);
                values.put("textContent", textContent);
                values.put("title", title);
                values.put("isEditStatus", isEditStatus);
                values.put("destroySeconds", destroySeconds);
                values.put("oprType", oprType);

                values.put("inputType", inputType);
                values.put("inputStatus", inputStatus);
                // The source column singlereadstatus is renamed to msgReadStatus in the target.
                values.put("msgReadStatus", singleReadStatus);
                values.put("sendFailType", sendFailType);

                values.put("destroyTime", destroyTime);
                values.put("cmdType31", cmdType31);

                values.put("accountId", accountId);
                values.put("fromId", fromId);
                values.put("fromName", fromName);

                values.put("referenceMsgId", referenceMsgId);
                values.put("referenceMsgType", referenceMsgType);

                // Every column listed above must exist in MsgItemModel. One missing name aborts
                // the remaining rows through the catch below.
                LitePal.getDatabase().insert("MsgDefaultModel", null, values);

            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
