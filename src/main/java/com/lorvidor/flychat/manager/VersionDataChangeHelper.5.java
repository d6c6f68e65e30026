package com.lorvidor.flychat.manager;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

/**
 * 迁移数据
 */
public class VersionDataChangeHelper {

    /**
     * Copies every msgType 60 row of MsgItemModel into MediaMsgModel, one insert per matching
     * GroupImageVideoModel row. No rows are checked or removed, so each call inserts the full set
     * again. Run it once per migration.
     */
    public static void insertPhotosModel() {
        Cursor cursor = null; // 指向MsgItemModel的游标
        String executeSql = "select * from MsgItemModel where msgType = ?";
        try {
            cursor = LitePal.findBySQL(executeSql, String.valueOf(60));
            // A null cursor or an empty result is treated as nothing to migrate. In that case no
            // insert happens.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    //在循环设置变量值以供后续使用
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    // downFail is taken from the source column "type", not from a column of the
                    // same name.
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long senduid = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));

                    //图片视频信息
                    String sqlPhoto = "select * from GroupImageVideoModel where msgId = ?";
                    Cursor photoCursor = null;
                    try {
                        photoCursor = LitePal.findBySQL(sqlPhoto, String.valueOf(msgId));
                        if (photoCursor != null && photoCursor.moveToFirst()) {
                            do {
                                // A missing column here only ends the media loop for the current
                                // message. The outer loop still moves on to the next message.
                                int duration = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("duration"));
                                int isGif = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("isgif"));
                                int status = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("status"));
                                int videoType = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("videotype"));
                                // Source columns localthumbremotepath and localrawremotepath are
                                // written to localThumbPath and localPath in the target.
                                String localThumbPath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("localthumbremotepath"));
                                String localPath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("localrawremotepath"));
                                String thumbRemotePath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("thumbremotepath"));
                                String rawRemotePath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("rawremotepath"));
                                String webPath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("webpath"));
                                String poition = photoCursor.getString(photoCursor.getColumnIndexOrThrow("poition"));
                                ContentValues values = new ContentValues();
                                values.put("directType", directType);
                                values.put("sendUid", senduid);
                                values.put("timestamp", timestamp);
                                values.put("msgId", msgId);
                                values.put("clientMsgId", clientMsgId);
                                // fatherClientMsgId is the parent message's clientMsgId. Every
                                // media row copied from the same message gets the same value, and
                                // that value links them back to the message.
                                values.put("fatherClientMsgId", clientMsgId);
                                values.put("localId", localId);
                                values.put("isPrivate", isPrivate);
                                values.put("chatType", chatType);
                                values.put("duration", duration);
                                values.put("isGif", isGif);
                                values.put("localThumbPath", localThumbPath);
                                values.put("localPath", localPath);
                                values.put("thumbRemotePath", thumbRemotePath);
                                values.put("rawRemotePath", rawRemotePath);
                                values.put("webPath", webPath);
                                values.put("status", status);
                                values.put("videoType", videoType);
                                // Integer.valueOf throws NumberFormatException when poition is
                                // null or not a whole number. The inner catch then ends this
                                // message's media loop, so its later media rows are skipped, while
                                // rows already inserted for it stay.
                                values.put("position", Integer.valueOf(poition));
                                values.put("downFail", downFail);
                                values.put("msgType", 60);
                                // SQLiteDatabase.insert returns -1 on a failed row instead of
                                // throwing. That result is ignored, so a rejected row is dropped
                                // silently and the loop goes on.
                                LitePal.getDatabase().insert("MediaMsgModel", null, values);
                            } while (photoCursor.moveToNext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (photoCursor != null) {
                            photoCursor.close();
                        }
                    }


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
     * Same copy as insertPhotosModel, but it reads msgType 60 rows from PrivateMsgItemModel. The
     * values written per media row are the same, including msgType 60.
     */
    public static void insertPrivatePhotosModel() {
        Cursor cursor = null; // 指向PrivateMsgItemModel的游标
        String executeSql = "select * from PrivateMsgItemModel where msgType = ?";
        try {
            cursor = LitePal.findBySQL(executeSql, String.valueOf(60));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    //在循环设置变量值以供后续使用
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long senduid = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));

                    //图片视频信息
                    String sqlPhoto = "select * from GroupImageVideoModel where msgId = ?";
                    Cursor photoCursor = null;
                    try {
                        photoCursor = LitePal.findBySQL(sqlPhoto, String.valueOf(msgId));
                        if (photoCursor != null && photoCursor.moveToFirst()) {
                            do {
                                int duration = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("duration"));
                                int isGif = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("isgif"));
                                int status = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("status"));
                                int videoType = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("videotype"));
                                String localThumbPath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("localthumbremotepath"));
                                String localPath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("localrawremotepath"));
                                String thumbRemotePath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("thumbremotepath"));
                                String rawRemotePath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("rawremotepath"));
                                String webPath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("webpath"));
                                String poition = photoCursor.getString(photoCursor.getColumnIndexOrThrow("poition"));
                                ContentValues values = new ContentValues();
                                values.put("directType", directType);
                                values.put("sendUid", senduid);
                                values.put("timestamp", timestamp);
                                values.put("msgId", msgId);
                                values.put("clientMsgId", clientMsgId);
                                values.put("fatherClientMsgId", clientMsgId);
                                values.put("localId", localId);
                                values.put("isPrivate", isPrivate);
                                values.put("chatType", chatType);
                                values.put("duration", duration);
                                values.put("isGif", isGif);
                                values.put("localThumbPath", localThumbPath);
                                values.put("localPath", localPath);
                                values.put("thumbRemotePath", thumbRemotePath);
                                values.put("rawRemotePath", rawRemotePath);
                                values.put("webPath", webPath);
                                values.put("status", status);
                                values.put("videoType", videoType);
                                values.put("position", Integer.valueOf(poition));
                                values.put("msgType", 60);
                                values.put("downFail", downFail);
                                LitePal.getDatabase().insert("MediaMsgModel", null, values);
                            } while (photoCursor.moveToNext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (photoCursor != null) {
                            photoCursor.close();
                        }
                    }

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
     * Copies every msgType 4 row of MsgItemModel straight into MediaMsgModel, one target row per
     * source row. No second table is read. Repeated calls insert duplicates.
     */
    public static void insertVoiceMsgModel() {
        Cursor cursor = null; // 指向MsgItemModel的游标
        String executeSql = "select * from MsgItemModel where msgType = ?";
        try {
            cursor = LitePal.findBySQL(executeSql, String.valueOf(4));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    //在循环设置变量值以供后续使用
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    // The source column "second" becomes duration, and "url" becomes
                    // rawRemotePath.
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    String localPath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    // Any value above 0 in islisten counts as listened. A negative value reads as
                    // not listened.
                    boolean isListen = (cursor.getInt(cursor.getColumnIndexOrThrow("islisten")) > 0);
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));

                    ContentValues values = new ContentValues();
                    values.put("status", status);
                    values.put("directType", directType);
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("isPrivate", isPrivate);
                    values.put("chatType", chatType);
                    values.put("duration", duration);
                    values.put("rawRemotePath", url);
                    values.put("localPath", localPath);
                    // The Boolean goes into ContentValues and is stored by SQLite as 1 or 0.
                    values.put("isListen", isListen);
                    values.put("downFail", downFail);
                    values.put("msgType", 4);
                    // Voice rows always get position -1. Media rows instead take their position
                    // from poition.
                    values.put("position", -1);
                    LitePal.getDatabase().insert("MediaMsgModel", null, values);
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
     * Same as insertVoiceMsgModel, but the source is PrivateMsgItemModel. Rows from both sources
     * land in the same MediaMsgModel table with the same msgType 4.
     */
    public static void insertPrivateVoiceMsgModel() {
        Cursor cursor = null; // 指向PrivateMsgItemModel的游标
        String executeSql = "select * from PrivateMsgItemModel where msgType = ?";
        try {
            cursor = LitePal.findBySQL(executeSql, String.valueOf(4));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    //在循环设置变量值以供后续使用
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    String localPath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    boolean isListen = (cursor.getInt(cursor.getColumnIndexOrThrow("islisten")) > 0);
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    ContentValues values = new ContentValues();
                    values.put("status", status);
                    values.put("directType", directType);
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("isPrivate", isPrivate);
                    values.put("chatType", chatType);
                    values.put("duration", duration);
                    values.put("rawRemotePath", url);
                    values.put("localPath", localPath);
                    values.put("isListen", isListen);
                    values.put("downFail", downFail);
                    values.put("msgType", 4);
                    values.put("position", -1);
                    LitePal.getDatabase().insert("MediaMsgModel", null, values);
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
