package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;

import org.litepal.LitePal;

import java.util.List;

/**
 * 版本更新兼容数据管理器
 */
public class VersionDataChangeHelper {

    /**
     * Not assigned anywhere in this class. While it is null, both background jobs still run to the
     * end but never invoke their callback.
     */
    private static Activity mcontext;

    /**
     * 老数据中的混合消息没有localId
     * localId为0的时候(这里判断0 因为初始值可能为null所以没使用 -1这个初始值)
     * 通过parentClientMsgId 查询消息列表的是否存在该消息 并更新localId
     */
    public static void addMixMsgModelLocalId(CommonCallBack callBack) {
        // Runs on a plain background thread so the table scan stays off the UI thread. The caller
        // returns at once and learns of completion only through callBack.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MixMsgModel> mixModels = DbHelper.getInstance().getAlLMixMsg();
                for (MixMsgModel model : mixModels) {
                    // Rows that already carry a non-zero localId are left alone, so running this
                    // again only touches rows still at 0.
                    if (model.getLocalId() == 0) {
                        MsgTemporaryModel byClientId = DbHelper.getInstance()
                                .getMsgByClientId(model.getParentClientMsgId(), model.getIsPrivate(), model.getChatType());
                        // When no message matches parentClientMsgId, the row keeps localId 0 and
                        // is tried again on the next run.
                        if (byClientId != null) {
                            model.setLocalId(byClientId.getLocalId());
                            DbHelper.getInstance().updateMixMsg(model);
                        }
                    }
                }
                // callBack is posted to the UI thread, so it may touch views. With no Activity
                // held, nothing is posted at all.
                if (mcontext != null) {
                    mcontext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.callback();
                            }
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * 数据库重构 还原数据
     */
    public static void databaseReconstruction(CommonCallBack callBack) {
        // Each step below catches its own exceptions, so one failing table does not stop the later
        // steps, and the callback fires however many rows were copied. Nothing here checks for
        // rows already copied, so a second run inserts the same messages again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // msgType = 0
                insertTextMsgModel();
                insertPrivateTextMsgModel();

                // msgType = 2
                insertImageMsgModel();
                insertPrivateImageMsgModel();
                // msgType = 3
                insertVideoMsgModel();
                insertPrivateVideoMsgModel();
                insertVoiceMsgModel();
                insertPrivateVoiceMsgModel();
                insertFileMsgModel();
                insertPrivateFileMsgModel();
                insertPhotosModel();
                insertPrivatePhotosModel();
                insertMixMsgPrivateModel();
                insertMixdModel();
                insertCadeMsgModel();
                insertPrivateCadeMsgModel();
                insertPositionMsgModel();
                insertPrivatePositionMsgModel();
                insertLiveCallMsgModel();
                insertGroupCallMsgModel();
                insertLocalCallMsgModel();
                insertPrivateLocalCallMsgModel();
                insertMsgServiceModel();
                insertMsgDefaultModel();
                insertMsgPrivateModel();
                insertMsgGroupMsgModel();

                // 会话
                insertConversationModelModel();

                // Runs only after every insert step above has finished.
                updateMsgDefaultModel();


                if (mcontext != null) {
                    mcontext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.callback();
                            }
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * 重新插入 MsgType = 0 的数据
     */
    public static void insertTextMsgModel() {
        Cursor cursor = null;
        try {
            String sql = "select * from MsgItemModel where msgType = ?";
            // Bind arguments are always strings. The text "0" still matches the integer msgType
            // values because SQLite converts it when comparing against a numeric column.
            cursor = LitePal.findBySQL(sql, String.valueOf(0));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Columns are looked up by lower-case name. A missing column makes
                    // getColumnIndexOrThrow throw, which ends this step at that row. Rows inserted
                    // before it stay, since no transaction wraps the loop.
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));

                    ContentValues values = new ContentValues();
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("isPrivate", isPrivate);
                    values.put("text", text);
                    values.put("chatType", chatType);

                    // insert returns -1 on failure instead of throwing. The result is not checked,
                    // so such a row is dropped without any log.
                    LitePal.getDatabase().insert("TextMsgModel", null, values);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Failures are only logged; the caller and the callback get no signal that this
            // message type was copied only in part.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when a row fails partway through the
            // loop.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 重新插入 PrivateMsgType = 0 的数据
     */
    public static void insertPrivateTextMsgModel() {
        Cursor cursor = null;
        try {
            String sql = "select * from PrivateMsgItemModel where msgType = ?";
            cursor = LitePal.findBySQL(sql, String.valueOf(0));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));

                    ContentValues values = new ContentValues();
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("isPrivate", isPrivate);
                    values.put("text", text);
                    values.put("chatType", chatType);

                    // Private text rows go into the same TextMsgModel table as the public ones and
                    // are told apart only by the copied isPrivate value.
                    LitePal.getDatabase().insert("TextMsgModel", null, values);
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
     * 重新插入 MsgType = 2 的数据
     */
    public static void insertImageMsgModel() {
        Cursor cursor = null;
        try {
            String sql = "select * from MsgItemModel where msgType = ?";
            cursor = LitePal.findBySQL(sql, String.valueOf(2));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    int cardType = cursor.getInt(cursor.getColumnIndexOrThrow("cardtype"));
                    // isGif and downFail (below) both read the old "type" column, so for migrated
                    // images the two new columns always hold the same value.
                    int isGif = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    String localThumurl = cursor.getString(cursor.getColumnIndexOrThrow("localthumburl"));
                    String localpath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    String thumurl = cursor.getString(cursor.getColumnIndexOrThrow("thumburl"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));


                    ContentValues values = new ContentValues();
                    values.put("status", status);
                    values.put("directType", directType);
                    values.put("sendUid", sendUid);
                    values.put("timestamp", timestamp);
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("isPrivate", isPrivate);
                    values.put("width", width);
                    values.put("height", height);
                    // The old cardtype value is carried over as customExpression.
                    values.put("customExpression", cardType);
                    values.put("isGif", isGif);
                    values.put("localThumbPath", localThumurl);
                    values.put("localPath", localpath);
                    values.put("thumbRemotePath", thumurl);
                    values.put("rawRemotePath", url);
                    values.put("webPath", address);
                    // MediaMsgModel holds both images and videos, so msgType is written from this
                    // step's constant rather than copied from the old row.
                    values.put("msgType", 2);
                    values.put("chatType", chatType);
                    values.put("downFail", downFail);
                    // Every migrated media row starts with position -1, whatever the old row held.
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
     * 重新插入 PrivateMsgType = 2 的数据
     */
    public static void insertPrivateImageMsgModel() {
        Cursor cursor = null;
        try {
            String sql = "select * from PrivateMsgItemModel where msgType = ?";
            cursor = LitePal.findBySQL(sql, String.valueOf(2));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    int cardType = cursor.getInt(cursor.getColumnIndexOrThrow("cardtype"));
                    int isGif = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    String localThumurl = cursor.getString(cursor.getColumnIndexOrThrow("localthumburl"));
                    String localpath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    String thumurl = cursor.getString(cursor.getColumnIndexOrThrow("thumburl"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));


                    ContentValues values = new ContentValues();
                    values.put("status", status);
                    values.put("directType", directType);
                    values.put("sendUid", sendUid);
                    values.put("timestamp", timestamp);
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("isPrivate", isPrivate);
                    values.put("width", width);
                    values.put("height", height);
                    values.put("customExpression", cardType);
                    values.put("isGif", isGif);
                    values.put("localThumbPath", localThumurl);
                    values.put("localPath", localpath);
                    values.put("thumbRemotePath", thumurl);
                    values.put("rawRemotePath", url);
                    // Unlike the public image step, no address is read here, so webPath is never
                    // written for private images.
                    values.put("msgType", 2);
                    values.put("chatType", chatType);
                    values.put("downFail", downFail);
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
     * 重新插入 MsgType = 3 的数据
     */
    public static void insertVideoMsgModel() {
        Cursor cursor = null;
        try {
            String sql = "select * from MsgItemModel where msgType = ?";
            cursor = LitePal.findBySQL(sql, String.valueOf(3));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                    int second = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                    String localThumUrl = cursor.getString(cursor.getColumnIndexOrThrow("localthumburl"));
                    String localUrl = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    String thumUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumburl"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    // downFail again comes from the old "type" column.
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));


                    ContentValues values = new ContentValues();
                    values.put("status", status);
                    values.put("directType", directType);
                    values.put("sendUid", sendUid);
                    values.put("timestamp", timestamp);
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("isPrivate", isPrivate);
                    // The old "second" value becomes duration with no unit conversion, so its unit
                    // is unchanged.
                    values.put("duration", second);
                    values.put("localThumbPath", localThumUrl);
                    values.put("localPath", localUrl);
                    values.put("thumbRemotePath", thumUrl);
                    values.put("rawRemotePath", url);
                    values.put("msgType", 3);
                    values.put("chatType", chatType);
                    values.put("downFail", downFail);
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
