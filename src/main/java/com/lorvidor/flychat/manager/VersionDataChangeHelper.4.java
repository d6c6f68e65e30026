package com.lorvidor.flychat.manager;
import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

/**
 * Static helpers that copy rows between LitePal tables with raw SQL. Each call inserts every
 * matching row anew and nothing here skips rows copied before, so each method is meant to run once
 * per data set.
 */
public class VersionDataChangeHelper {
    private static final String MEDIA_MSG_MODEL = "MediaMsgModel";
    private static final String MIXMSG_MODEL = "MixMsgModel";
    private static final String MSG_ITEM_MODEL = "MsgItemModel";
    private static final String PRIVATE_MSG_ITEM_MODEL = "PrivateMsgItemModel";
    private static final String MIX_MSG_ITEM_MODEL = "MixedMsgListItemModel";

    // Copies private video messages (msgType 3) into the media message table.
    public static void insertPrivateVideoMsgModel() {
        Cursor cursor = null;
        try {

            // Only the msgType value is bound. The table name is joined in from a constant, since
            // a placeholder cannot stand for a table name.
            cursor = LitePal.findBySQL("select * from " + PRIVATE_MSG_ITEM_MODEL + " where msgType = ?", String.valueOf(3));

            // No matching rows, or a null cursor, leaves the media table untouched.
            if (cursor == null || !cursor.moveToFirst()) return;
            do {
                long msgId;
                long clientMsgId;
                long localId;
                int isPrivate;
                int second;
                String localThumbUrl;
                String localPath;
                String thumbUrl;
                String url;
                int chatType;
                int type;
                long sendUid;
                long timestamp;
                int directType;
                int status;
                // Each name must exist in the result. A missing one throws
                // IllegalArgumentException, which ends the whole copy at the outer catch, while
                // rows inserted before it stay in place because no transaction wraps them.
                msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                second = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                localThumbUrl = cursor.getString(cursor.getColumnIndexOrThrow("localthumburl"));
                localPath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                thumbUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumburl"));
                url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));

                final ContentValues values = new ContentValues();
                values.put("status", status);
                values.put("directType", directType);
                values.put("sendUid", sendUid);
                values.put("timestamp", timestamp);
                values.put("msgId", msgId);
                values.put("clientMsgId", clientMsgId);
                values.put("localId", localId);
                values.put("isPrivate", isPrivate);
                // The source column names differ from the target ones. Here second goes to
                // duration, localthumburl to localThumbPath, thumburl to thumbRemotePath, url to
                // rawRemotePath, and type below goes to downFail.
                values.put("duration", second);
                values.put("localThumbPath", localThumbUrl);
                values.put("localPath", localPath);
                values.put("thumbRemotePath", thumbUrl);
                values.put("rawRemotePath", url);
                // Fixed to 3, which matches the query filter, rather than read from the row.
                values.put("msgType", 3);
                values.put("chatType", chatType);
                values.put("downFail", type);
                // Every copied row gets position -1 whatever the source holds.
                values.put("position", -1);

                // SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing,
                // so one rejected row does not stop the loop.
                LitePal.getDatabase().insert(MEDIA_MSG_MODEL, null, values);

            } while (cursor.moveToNext());

        } catch (Exception e) {
            // Errors are only printed, so callers cannot tell a partial copy from a full one.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    // Copies the child items of mixed messages (msgType 19) into the mixed message table.
    public static void insertMixdModel() {
        Cursor cursor = null;
        try {

            // Parent rows are read only for their clientMsgId, chatType and localId. Their
            // children come from a separate query for each parent.
            cursor = LitePal.findBySQL("select * from " + MSG_ITEM_MODEL + " where msgType = ?", String.valueOf(19));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));

                    Cursor cursor2 = null;
                    // This inner try keeps a failure within one parent's children from aborting
                    // the outer loop. Copying resumes with the next parent, and children already
                    // inserted for the failing parent remain.
                    try {
                        // The parent's clientMsgId is bound as text, so a parent with no children
                        // simply yields an empty cursor.
                        cursor2 = LitePal.findBySQL("select * from " + MIX_MSG_ITEM_MODEL + " where parentClientMsgId = ?", String.valueOf(clientMsgId));
                        if (cursor2 != null && cursor2.moveToFirst()) {
                            do {
                                long parentClientMsgId = cursor2.getLong(cursor2.getColumnIndexOrThrow("parentclientmsgid"));
                                long clientMsgId2 = cursor2.getLong(cursor2.getColumnIndexOrThrow("clientmsgid"));
                                long msgId = cursor2.getLong(cursor2.getColumnIndexOrThrow("msgid"));
                                long sendUid = cursor2.getLong(cursor2.getColumnIndexOrThrow("senduid"));
                                String sendName = cursor2.getString(cursor2.getColumnIndexOrThrow("sendname"));
                                int msgType = cursor2.getInt(cursor2.getColumnIndexOrThrow("msgtype"));
                                long timestamp = cursor2.getLong(cursor2.getColumnIndexOrThrow("timestamp"));
                                int isPrivate2 = cursor2.getInt(cursor2.getColumnIndexOrThrow("isprivate"));

                                String textBody = cursor2.getString(cursor2.getColumnIndexOrThrow("textbody"));
                                String thumbRemotePath = cursor2.getString(cursor2.getColumnIndexOrThrow("thumbremotepath"));
                                String rawRemotePath = cursor2.getString(cursor2.getColumnIndexOrThrow("rawremotepath"));
                                int width = cursor2.getInt(cursor2.getColumnIndexOrThrow("width"));
                                int height = cursor2.getInt(cursor2.getColumnIndexOrThrow("height"));
                                String filename = cursor2.getString(cursor2.getColumnIndexOrThrow("filename"));
                                int duration = cursor2.getInt(cursor2.getColumnIndexOrThrow("duration"));
                                int size = cursor2.getInt(cursor2.getColumnIndexOrThrow("size"));
                                String remotePath = cursor2.getString(cursor2.getColumnIndexOrThrow("remotepath"));
                                String localPath = cursor2.getString(cursor2.getColumnIndexOrThrow("localpath"));
                                String title = cursor2.getString(cursor2.getColumnIndexOrThrow("title"));


                                final ContentValues values = new ContentValues();
                                values.put("clientMsgId", clientMsgId2);
                                values.put("parentClientMsgId", parentClientMsgId);
                                values.put("msgId", msgId);
                                // localId and chatType come from the parent row. Every other field
                                // comes from the child, so all children of one parent share these
                                // two values.
                                values.put("localId", localId);
                                values.put("sendName", sendName);
                                values.put("msgType", msgType);
                                // isPrivate is taken from the child row, not from the parent.
                                values.put("isPrivate", isPrivate2);
                                values.put("chatType", chatType);
                                values.put("timestamp", timestamp);
                                values.put("sendUid", sendUid);
                                values.put("textBody", textBody);
                                values.put("thumbRemotePath", thumbRemotePath);
                                values.put("width", width);
                                values.put("rawRemotePath", rawRemotePath);
                                values.put("height", height);
                                values.put("filename", filename);
                                values.put("duration", duration);
                                values.put("size", size);
                                // SQLite matches column names without regard to case, so these
                                // lowercase keys fill the same columns as camelCase keys would.
                                values.put("remotepath", remotePath);
                                values.put("localpath", localPath);
                                values.put("title", title);

                                LitePal.getDatabase().insert(MIXMSG_MODEL, null, values);

                            } while (cursor2.moveToNext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The child cursor is closed for every parent, including when its loop
                        // threw, so cursors do not pile up across parents.
                        if(cursor2 != null) cursor2.close();
                    }

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing here also covers an early exit when the outer query or a parent column
            // lookup throws.
            if (cursor != null) cursor.close();
        }

    }

    // Copies the child items of private mixed messages (msgType 19) into the mixed message table.
    public static void insertMixMsgPrivateModel() {
        Cursor cursor = null;
        try {

            // This is the same copy as insertMixdModel, but parents come from the private item
            // table. The children still come from the shared mixed item table and go into the same
            // target table.
            cursor = LitePal.findBySQL("select * from " + PRIVATE_MSG_ITEM_MODEL + " where msgType = ?", String.valueOf(19));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));

                    Cursor cursor2 = null;
                    try {
                        // A parent present in both item tables with the same clientMsgId gets its
                        // children copied twice when both methods run.
                        cursor2 = LitePal.findBySQL("select * from " + MIX_MSG_ITEM_MODEL + " where parentClientMsgId = ?", String.valueOf(clientMsgId));
                        if (cursor2 != null && cursor2.moveToFirst()) {
                            do {
                                long parentClientMsgId = cursor2.getLong(cursor2.getColumnIndexOrThrow("parentclientmsgid"));
                                long clientMsgId2 = cursor2.getLong(cursor2.getColumnIndexOrThrow("clientmsgid"));
                                long msgId = cursor2.getLong(cursor2.getColumnIndexOrThrow("msgid"));
                                long sendUid = cursor2.getLong(cursor2.getColumnIndexOrThrow("senduid"));
                                String sendName = cursor2.getString(cursor2.getColumnIndexOrThrow("sendname"));
                                int msgType = cursor2.getInt(cursor2.getColumnIndexOrThrow("msgtype"));
                                long timestamp = cursor2.getLong(cursor2.getColumnIndexOrThrow("timestamp"));
                                // Child isPrivate is copied as stored. The private parent table
                                // does not force it to 1.
                                int isPrivate2 = cursor2.getInt(cursor2.getColumnIndexOrThrow("isprivate"));

                                String textBody = cursor2.getString(cursor2.getColumnIndexOrThrow("textbody"));
                                String thumbRemotePath = cursor2.getString(cursor2.getColumnIndexOrThrow("thumbremotepath"));
                                String rawRemotePath = cursor2.getString(cursor2.getColumnIndexOrThrow("rawremotepath"));
                                int width = cursor2.getInt(cursor2.getColumnIndexOrThrow("width"));
                                int height = cursor2.getInt(cursor2.getColumnIndexOrThrow("height"));
                                String filename = cursor2.getString(cursor2.getColumnIndexOrThrow("filename"));
                                int duration = cursor2.getInt(cursor2.getColumnIndexOrThrow("duration"));
                                int size = cursor2.getInt(cursor2.getColumnIndexOrThrow("size"));
                                String remotePath = cursor2.getString(cursor2.getColumnIndexOrThrow("remotepath"));
                                String localPath = cursor2.getString(cursor2.getColumnIndexOrThrow("localpath"));
                                String title = cursor2.getString(cursor2.getColumnIndexOrThrow("title"));


                                final ContentValues values = new ContentValues();
                                values.put("clientMsgId", clientMsgId2);
                                values.put("parentClientMsgId", parentClientMsgId);
                                values.put("msgId", msgId);
                                values.put("localId", localId);
                                values.put("sendName", sendName);
                                values.put("msgType", msgType);
                                values.put("isPrivate", isPrivate2);
                                values.put("chatType", chatType);
                                values.put("timestamp", timestamp);
                                values.put("sendUid", sendUid);
                                values.put("textBody", textBody);
                                values.put("thumbRemotePath", thumbRemotePath);
                                values.put("width", width);
                                values.put("rawRemotePath", rawRemotePath);
                                values.put("height", height);
                                values.put("filename", filename);
                                values.put("duration", duration);
                                values.put("size", size);
                                values.put("remotepath", remotePath);
                                values.put("localpath", localPath);
                                values.put("title", title);

                                LitePal.getDatabase().insert(MIXMSG_MODEL, null, values);

                            } while (cursor2.moveToNext());
                        }
                    } catch (Exception e) {
                        // Only this parent's remaining children are skipped. The outer loop
                        // continues with the next private parent.
                        e.printStackTrace();
                    } finally {
                        if (cursor2 != null) cursor2.close();
                    }

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
    }

}
