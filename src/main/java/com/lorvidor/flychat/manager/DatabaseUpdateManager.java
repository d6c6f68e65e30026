/*
 * Moves one account's data out of LitePal's default database into a per-account database named
 * MELON_DB_ plus the uid, and picks which database LitePal uses at start and after login.
 * IsolationData is the entry point. It checks the app version code and login state, then does one
 * of three things: opens the account database directly, opens it after an earlier copy finished,
 * or deletes it and runs the copy steps on a background thread before switching to it on the UI
 * thread. Each copy step reads from the default database and writes to the target, so each one
 * changes LitePal's process-wide active database and must start from the default. A per-uid
 * preference flag and the static copyFailed field decide whether a copy counts as done, and the
 * caller learns the result through an integer callback.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;

import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ContactPublicKeyInfo;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.CheckUpdateUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.LitePalDB;

/**
 * 数据库升级数据隔离
 * 数据隔离升级(数据迁移),把默认数据库的数据迁移到MELON_DB_uid
 */
public class DatabaseUpdateManager {
    /**
     * Prefix of every per-account database name; for uid 42 the name is MELON_DB_42.
     * useDefaultUidDbIfNeeded and setCurUserDb also look for this text in the active database path
     * to tell whether some account database, for any uid, is already in use.
     */
    public static final String MELON_DB_NAME = "MELON_DB_";
    /**
     * Prefix of the shared-preferences key for the per-account "copy finished" flag. IsolationData
     * appends the default uid and setHasIsolation appends the current user id, so for uid 42 both
     * use user_isolation_key42.
     */
    public static final String USER_ISOLATION_KEY = "user_isolation_key";
    /**
     * Set by a copy step that threw, so the migration is not flagged finished and the next start
     * copies again.
     */
    private static boolean copyFailed;

    /**
     * Builds the name from the user id UCManager holds at call time, so the result follows whoever
     * is logged in now; user 42 gives MELON_DB_42. A user id of 0 is not treated specially and
     * gives MELON_DB_0.
     */
    public static String getDbNameByCurrentUid() {
        return MELON_DB_NAME + UCManager.getInstance().getUserId();
    }

    /**
     * Same naming rule, taking the uid from the argument instead of UCManager;
     * useDefaultUidDbIfNeeded passes the default uid here so the choice does not depend on the
     * current user id.
     */
    public static String getDbNameByCurrentUid(long defaultUid) {
        return MELON_DB_NAME + defaultUid;
    }

    /**
     * Chooses the database for this start and reports through callBack. It sends 2 on the paths
     * that end without opening a per-account database, 0 just before a background copy begins, and
     * 1 after the switch to the account database has been requested. callBack may be null, and
     * every report checks it first. act is used only on the copy path, to run the final switch on
     * its UI thread, so the Activity is held until the copy thread finishes.
     */
    public static void IsolationData(Activity act, final IntegerCallBack callBack) {
        // Current user id. It matters only in the version-150 check below; the database itself is
        // chosen later from the default uid, not from this value.
        final long userId = UCManager.getInstance().getUserId();
        // Version code of the installed app. It is only compared, against 150 here and against 91
        // further down, to choose a branch.
        int courrentAppvercode=CheckUpdateUtils.getVersionCode(App.getInstance());
        // With version code 150 and a default uid of 0, the logout status is skipped and only a
        // current user id of 0 stops here with 2. For example, version 150 with default uid 0 and
        // user id 5 falls through to supplementAccountNumber. Any other combination goes to the
        // else branch, which stops only when the logout status is set.
        if(courrentAppvercode==150&&UCManager.getInstance().getDefaultUid()==0){//当前版本为150且没有默认uid
            if(userId==0){
                if (callBack != null) {
                    callBack.callback(2);
                }
                // No database switch has happened on this path, so LitePal stays on whatever
                // database it was already using.
                return;
            }
        }else{
            //已登出，返回数据库启用失败
            if (UCManager.getInstance().isLoginOutStatus()) {
                // A logged-out state ends here with 2 before supplementAccountNumber runs, so
                // nothing is supplemented for a logged-out user.
                if (callBack != null) {
                    callBack.callback(2);
                }
                return;
            }
        }

        //升级的时候要把默认账户补充上去
        UCManager.getInstance().supplementAccountNumber();
        //defaultUid为0时需要重新登录
        if (UCManager.getInstance().getDefaultUid() != 0) {
            // The default uid is read again after supplementAccountNumber instead of reusing the
            // earlier read, and every key and name below comes from it. For default uid 42 the
            // flag key is user_isolation_key42 and the database is MELON_DB_42.
            final long finalCurUserId = UCManager.getInstance().getDefaultUid();//oldUserId
            final String finalKey = USER_ISOLATION_KEY + finalCurUserId;
            final String finalDbName = MELON_DB_NAME + finalCurUserId;
            // Version code 91 and above skips the copy entirely and opens MELON_DB_<uid> by name
            // from the default configuration. Below 91 the finished flag decides between opening
            // directly and running the copy.
            if(courrentAppvercode>=91) {
                LitePalDB litePalDB = LitePalDB.fromDefault(finalDbName);
                // A null descriptor means the account database cannot be opened. The code returns
                // LitePal to the default database, clears the default uid and sets the logout
                // status, so a later call finds no default account and the user has to log in
                // again.
                if(litePalDB==null){
                    LitePal.useDefault();
                    UCManager.getInstance().setDefaultUid(0);//清除默认uid，重新登录
                    UCManager.getInstance().setLoginOutStatus(true);
                    if (callBack != null) {
                        callBack.callback(2);
                    }
                }else{
                    // Switches the whole process to the account database before reporting 1, so
                    // the callback can read account data straight away.
                    LitePal.use(litePalDB);
                    if (callBack != null) {
                        callBack.callback(1);
                    }
                }
            }else{//账号隔离
                // Reads the finished flag that only the end of a copy with no failed step writes;
                // a missing key yields the supplied default false. The result is cast to Boolean,
                // so the stored value is expected to be one.
                Boolean param = (Boolean) SharedPreferencesUtils.getParam(App.getInstance(), finalKey, false);
                boolean isFinished = false;
                // getParam returns an Object, so null is checked before unboxing; only a stored
                // true counts as finished.
                if (param != null && param) {
                    isFinished = true;
                }
                if (isFinished) {
                    // The copy already finished earlier, so the database is opened with no data
                    // moved. useDatabase falls back to the default database if this descriptor is
                    // null.
                    LitePalDB lidb = LitePalDB.fromDefault(finalDbName);
                    useDatabase(lidb);
                    if (callBack != null) {
                        callBack.callback(1);
                    }
                } else {
                    // 0 goes out on the calling thread before the copy starts, so the caller knows
                    // a migration is running; the completion report 1 arrives later from the UI
                    // thread, never from the copy thread.
                    if (callBack != null) {
                        callBack.callback(0);
                    }
                    //先删除原有的账号数据库，然后重新插入一份
                    LitePal.deleteDatabase(finalDbName);
                    // The descriptor is built after the delete and passed to every step. A step
                    // switches LitePal to it only when it has rows to write, and the final switch
                    // happens on the UI thread.
                    final LitePalDB lidb = LitePalDB.fromDefault(finalDbName);
                    // The steps run one after another on this single thread in the order written.
                    // Each one resets LitePal to the default database before its query, so no step
                    // ever reads from the half-written target left active by the step before it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Reset at the start of every run, so a failure recorded by an earlier
                            // run cannot block the flag this time. Any step that throws sets it,
                            // and the later steps still run, so a failure in one table does not
                            // stop the others from copying.
                            copyFailed = false;
                            //先登录相关的信息迁移过去
                            insertLoginInfoModel(finalCurUserId, lidb);
                            // 19 of the 28 steps keep only this account's rows. UserInfo,
                            // PrivacySettings, VoiceSetting and GroupAdmin filter on uid, and the
                            // others filter on jid. LoginInfo, LinkInfo, GroupMember,
                            // GroupProfile, MixedMsgListItem, GroupRead, GroupImageVideo,
                            // MyDeviceKey and AesKey are copied whole.
                            insertUserInfoModel(finalCurUserId, lidb);
                            insertLinkInfoModel(finalCurUserId, lidb);

                            // Messages are chosen by jid equal to the account uid, passed as a
                            // bound string argument; uid 42 is bound as "42".
                            insertMsgItemModel(finalCurUserId, lidb);//消息数据
                            // The conversation and contact steps use LitePal model objects and
                            // saveAll; all the other steps read through a raw cursor and insert
                            // ContentValues.
                            insertConversationModel(finalCurUserId, lidb);//会话数据
                            insertContactModel(finalCurUserId, lidb);//好友列表
                            //步骤4:AddFriendItemModel根据jid匹配获取 添加好友数据库
                            insertAddFriendItemModel(finalCurUserId, lidb);
                            //步骤5:RequestLastMsgModel根据jid匹配获取
                            insertRequestLastMsgModel(finalCurUserId, lidb);
                            //步骤6:黑名单
                            insertBlackListModel(finalCurUserId, lidb);
                            //步骤7:群成员
                            insertGroupMemberModel(finalCurUserId, lidb);
                            //步骤8:群信息
                            insertGroupItemModel(finalCurUserId, lidb);
                            //步骤9:隐私设置
                            insertPrivacySettingsModel(finalCurUserId, lidb);
                            //步骤10,群组管理中心信息(群昵称等)
                            insertGroupProfile(finalCurUserId, lidb);
                            //步骤11,声与屏设置
                            insertVoiceSettingModel(finalCurUserId, lidb);
                            //步骤12,群组管理中心权限
                            insertGroupRightsModel(finalCurUserId, lidb);
                            //步骤13,群添加删除管理员(群备注)
                            insertGroupAdminModel(finalCurUserId, lidb);
                            //步骤14,置顶消息
                            insertStickMessageModel(finalCurUserId, lidb);
                            //步骤15,MixedMsgListItemModel数据库
                            insertMixedMsgListItemModel(finalCurUserId, lidb);
                            //步骤16,通讯录手机联系人
                            insertMobileContactModel(finalCurUserId, lidb);
                            //步骤17,表情包数据库
                            insertStickerModel(finalCurUserId, lidb);
                            //步骤18,阅后即焚
                            insertMsgSelfDestroyModel(finalCurUserId, lidb);
                            //步骤19,群消息已读数
                            insertGroupReadModel(finalCurUserId, lidb);
                            //步骤20,群图片视频
                            insertGroupImageVideoModel(finalCurUserId, lidb);
                            //步骤21,系统服务消息
                            insertSystemServiceMsgModel(finalCurUserId, lidb);
                            //步骤22,fetchLatestMsgFromIndex
                            insertFetchLatestMsgFromIndexModel(finalCurUserId, lidb);
                            //步骤23,私密聊天的消息
                            insertPrivateMsgItemModel(finalCurUserId, lidb);

                            //步骤24,数据库隔离安全存储
                            insertMyDeviceKeyModel(lidb);
                            // The two key tables come last and take no uid, so every row they hold
                            // moves into this account's database.
                            insertAesKeyModel(lidb);


                            // The final switch, the flag write and the callback all run on act's
                            // UI thread, and only after every step above has returned.
                            act.runOnUiThread(() -> {
                                //切换到迁移后的用户数据库
                                useDatabase(lidb);
                                // The finished flag is written only here, at the very end. If the
                                // process stops part-way through the copy, the flag stays false.
                                // The next call then deletes the partial MELON_DB_<uid> file and
                                // copies everything again, as it does after a step that threw.
                                if (!copyFailed) {
                                    SharedPreferencesUtils.setParam(App.getInstance(), finalKey, true);
                                }
                                // Code 1 follows a partial copy just as it follows a full one; the
                                // difference is recorded only in the finished flag, which stays
                                // unset when a step failed.
                                if (callBack != null) {
                                    callBack.callback(1);
                                }
                            });
                        }
                    }).start();
                }
            }
        } else {
            //没有默认账号，需要登录
            if (callBack != null) {
                // Still no default account after supplementAccountNumber: nothing is switched, and
                // 2 tells the caller a login is needed.
                callBack.callback(2);
            }
        }
    }


    /**
     * Copy step for LoginInfoModel, taking every row with no uid filter. All copy steps share one
     * pattern. LitePal is pointed at the default database to read, and only if the query returns
     * at least one row is it pointed at lidb for the inserts. With an empty source table, a step
     * inserts nothing and leaves LitePal on the default database. Columns are read by the names
     * the tables keep (litepal.xml keeps the fields' case), as a cursor matches them case for
     * case. The id column is never copied, so lidb assigns fresh row ids.
     */
    public static void insertLoginInfoModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            // Each step must begin with this switch, because the step before may have left LitePal
            // on lidb, and without it the query would read the target database instead of the
            // source.
            LitePal.useDefault();
            // No account filter applies here, so every stored login entry is carried over,
            // whichever account wrote it.
            cursor = LitePal.findBySQL("select * from LoginInfoModel");
            // moveToFirst returns false for an empty result, so the do-while body only runs when
            // there is at least one row and never on an empty cursor.
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    // getColumnIndexOrThrow raises IllegalArgumentException when a column is
                    // absent. That ends the whole step in the catch below, keeping any rows
                    // already inserted for this table.
                    String tokenid = cursor.getString(cursor.getColumnIndexOrThrow("tokenId"));
                    String authid = cursor.getString(cursor.getColumnIndexOrThrow("fileAuthId"));
                    String keyArea = cursor.getString(cursor.getColumnIndexOrThrow("keyArea"));
                    ContentValues values = new ContentValues();
                    values.put("tokenId", tokenid);
                    values.put("fileAuthId", authid);
                    values.put("keyArea", keyArea);
                    // Writes through the SQLiteDatabase that LitePal currently holds, which is
                    // lidb after the switch above. SQLiteDatabase.insert returns -1 instead of
                    // throwing when a row fails, so such a row is skipped without setting
                    // copyFailed.
                    LitePal.getDatabase().insert("LoginInfoModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any exception in the query, the reads or the inserts lands here. Rows inserted
            // before it stay in lidb, and the flag stops the run from being marked finished.
            copyFailed = true;
            e.printStackTrace();
        } finally {
            // Closes the source cursor on every exit, including after an exception or an empty
            // result.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's own profile rows, matched on uid rather than jid. sex is carried as a
     * long. Text cells that are null are read as null by getString and stored as null, so empty
     * fields stay empty rather than turning into text.
     */
    public static void insertUserInfoModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            // For account uid 42 only rows whose uid is 42 are read; other accounts' profiles stay
            // only in the default database.
            cursor = LitePal.findBySQL("select * from UserInfoModel where uid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                    String remarks = cursor.getString(cursor.getColumnIndexOrThrow("remarks"));
                    String areacode = cursor.getString(cursor.getColumnIndexOrThrow("areaCode"));
                    String area = cursor.getString(cursor.getColumnIndexOrThrow("area"));
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
                    String mobile = cursor.getString(cursor.getColumnIndexOrThrow("mobile"));
                    String signature = cursor.getString(cursor.getColumnIndexOrThrow("signature"));
                    String username = cursor.getString(cursor.getColumnIndexOrThrow("username"));
                    String companyName = cursor.getString(cursor.getColumnIndexOrThrow("companyName"));
                    String companyId = cursor.getString(cursor.getColumnIndexOrThrow("companyId"));
                    String email = cursor.getString(cursor.getColumnIndexOrThrow("email"));
                    long sex = cursor.getLong(cursor.getColumnIndexOrThrow("sex"));
                    String localAvatar = cursor.getString(cursor.getColumnIndexOrThrow("localAvatar"));
                    String accountName = cursor.getString(cursor.getColumnIndexOrThrow("accountName"));
                    String lastName = cursor.getString(cursor.getColumnIndexOrThrow("lastName"));
                    String firstName = cursor.getString(cursor.getColumnIndexOrThrow("firstName"));
                    String birthday = cursor.getString(cursor.getColumnIndexOrThrow("birthDay"));
                    ContentValues values = new ContentValues();
                    values.put("uid", uid);
                    values.put("remarks", remarks);
                    values.put("areaCode", areacode);
                    values.put("area", area);
                    values.put("avatar", avatar);
                    values.put("mobile", mobile);
                    values.put("signature", signature);
                    values.put("username", username);
                    values.put("companyName", companyName);
                    values.put("companyId", companyId);
                    values.put("email", email);
                    values.put("sex", sex);
                    values.put("localAvatar", localAvatar);
                    values.put("accountName", accountName);
                    values.put("lastName", lastName);
                    values.put("firstName", firstName);
                    values.put("birthday", birthday);
                    LitePal.getDatabase().insert("UserInfoModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies every stored connection entry with no account filter: two addresses with their int
     * ports, and authId.
     */
    public static void insertLinkInfoModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from LinkInfoModel");
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    String majorLinkIp = cursor.getString(cursor.getColumnIndexOrThrow("majorLinkIp"));
                    // Ports are moved as ints on both sides, so the value is written back with the
                    // same type it was read as.
                    int majorLinkPort = cursor.getInt(cursor.getColumnIndexOrThrow("majorLinkPort"));
                    String secondaryLinkIp = cursor.getString(cursor.getColumnIndexOrThrow("secondaryLinkIp"));
                    int secondaryLinkPort = cursor.getInt(cursor.getColumnIndexOrThrow("secondaryLinkPort"));
                    String authId = cursor.getString(cursor.getColumnIndexOrThrow("authId"));
                    ContentValues values = new ContentValues();
                    values.put("majorLinkIp", majorLinkIp);
                    values.put("majorLinkPort", majorLinkPort);
                    values.put("secondaryLinkIp", secondaryLinkIp);
                    values.put("secondaryLinkPort", secondaryLinkPort);
                    values.put("authId", authId);
                    LitePal.getDatabase().insert("LinkInfoModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's messages, matched on jid equal to the account uid, column by column.
     * The row id is not carried, so lidb numbers the rows afresh while msgId, clientMsgId and
     * localId keep their stored values.
     */
    public static void insertMsgItemModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from MsgItemModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long msgid = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientmsgid = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long senduid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    long orderid = cursor.getLong(cursor.getColumnIndexOrThrow("orderId"));
                    int msgtype = cursor.getInt(cursor.getColumnIndexOrThrow("msgType"));
                    long localid = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    long recid = cursor.getLong(cursor.getColumnIndexOrThrow("recId"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int readstatus = cursor.getInt(cursor.getColumnIndexOrThrow("readStatus"));
                    // Integer flags become booleans through > 0, and ContentValues writes a
                    // Boolean back as 1 or 0. So a stored 2 arrives as 1, and 0 or a null cell
                    // arrives as 0.
                    boolean unread = cursor.getInt(cursor.getColumnIndexOrThrow("unread")) > 0;
                    boolean isgroup = cursor.getInt(cursor.getColumnIndexOrThrow("isGroup")) > 0;
                    int chattype = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    int directtype = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
                    // isPrivate stays an int instead of going through the boolean conversion, so a
                    // stored 2 arrives as 2.
                    int isprivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    String atlist = cursor.getString(cursor.getColumnIndexOrThrow("atList"));
                    long destroyseconds = cursor.getLong(cursor.getColumnIndexOrThrow("destroySeconds"));
                    int oprtype = cursor.getInt(cursor.getColumnIndexOrThrow("oprType"));
                    int inputtype = cursor.getInt(cursor.getColumnIndexOrThrow("inputType"));
                    int inputstatus = cursor.getInt(cursor.getColumnIndexOrThrow("inputStatus"));
                    int singlereadstatus = cursor.getInt(cursor.getColumnIndexOrThrow("singleReadStatus"));
                    int sendfailtype = cursor.getInt(cursor.getColumnIndexOrThrow("sendFailType"));
                    String localpath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    String thumburl = cursor.getString(cursor.getColumnIndexOrThrow("thumburl"));
                    String localthumburl = cursor.getString(cursor.getColumnIndexOrThrow("localthumburl"));
                    String localurl = cursor.getString(cursor.getColumnIndexOrThrow("localurl"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    int second = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                    String filename = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
                    int size = cursor.getInt(cursor.getColumnIndexOrThrow("size"));
                    long type = cursor.getLong(cursor.getColumnIndexOrThrow("type"));
                    long referencemsgid = cursor.getLong(cursor.getColumnIndexOrThrow("referenceMsgId"));
                    String textcontent = cursor.getString(cursor.getColumnIndexOrThrow("textContent"));
                    // isEditStatus goes through the same > 0 conversion as unread and isGroup, so
                    // any non-zero value is stored as 1.
                    boolean iseditstatus = cursor.getInt(cursor.getColumnIndexOrThrow("isEditStatus")) > 0;
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    long cardid = cursor.getLong(cursor.getColumnIndexOrThrow("cardId"));
                    int cardtype = cursor.getInt(cursor.getColumnIndexOrThrow("cardType"));
                    String latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
                    String longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
                    String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                    long fromid = cursor.getLong(cursor.getColumnIndexOrThrow("fromId"));
                    String fromname = cursor.getString(cursor.getColumnIndexOrThrow("fromName"));
                    long destroytime = cursor.getLong(cursor.getColumnIndexOrThrow("destroyTime"));

                    ContentValues values = new ContentValues();
                    values.put("msgId", msgid);
                    values.put("clientMsgId", clientmsgid);
                    values.put("sendUid", senduid);
                    values.put("timestamp", timestamp);
                    values.put("orderId", orderid);
                    values.put("msgType", msgtype);
                    values.put("localId", localid);
                    values.put("recId", recid);
                    values.put("status", status);
                    values.put("readStatus", readstatus);
                    values.put("unread", unread);
                    values.put("isGroup", isgroup);
                    values.put("chatType", chattype);
                    values.put("directType", directtype);
                    values.put("isPrivate", isprivate);
                    values.put("text", text);
                    values.put("jid", jid);
                    values.put("atList", atlist);
                    values.put("destroySeconds", destroyseconds);
                    values.put("oprType", oprtype);
                    values.put("inputType", inputtype);
                    values.put("inputStatus", inputstatus);
                    values.put("singleReadStatus", singlereadstatus);
                    values.put("sendFailType", sendfailtype);
                    values.put("localpath", localpath);
                    values.put("width", width);
                    values.put("height", height);
                    values.put("thumburl", thumburl);
                    values.put("localthumburl", localthumburl);
                    values.put("localurl", localurl);
                    values.put("url", url);
                    values.put("second", second);
                    values.put("filename", filename);
                    values.put("size", size);
                    values.put("type", type);
                    values.put("referenceMsgId", referencemsgid);
                    values.put("textContent", textcontent);
                    values.put("isEditStatus", iseditstatus);
                    values.put("title", title);
                    values.put("cardId", cardid);
                    values.put("cardType", cardtype);
                    values.put("latitude", latitude);
                    values.put("longitude", longitude);
                    values.put("address", address);
                    values.put("fromId", fromid);
                    values.put("fromName", fromname);
                    values.put("destroyTime", destroytime);
                    // One insert per source row with no transaction around them, so each row is
                    // committed by itself and a throw part-way leaves the earlier messages in
                    // lidb.
                    LitePal.getDatabase().insert("MsgItemModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's conversations through LitePal's model layer. Rows with jid equal to the
     * account uid are loaded as objects from the default database, rebuilt field by field, and
     * saved into lidb with one saveAll. No cursor is opened, so the method has no finally block.
     */
    public static void insertConversationModel(long curUserId, LitePalDB lidb) {
        try {
            LitePal.useDefault();
            // LitePal's where(...).find builds the same jid filter as the cursor steps, with the
            // uid bound as a string.
            List<ConversationModel> conversationModels = LitePal.where("jid = ?", String.valueOf(curUserId)).find(ConversationModel.class);
            if (conversationModels != null && !conversationModels.isEmpty()) {
                LitePal.use(lidb);
                List<ConversationModel> insertConversationModelList = new ArrayList<>();
                for (ConversationModel p : conversationModels) {
                    // A fresh object is built instead of saving p itself. p is already tied to a
                    // row of the default database, while the new object has no saved id, so
                    // saveAll treats it as a new row for lidb.
                    ConversationModel p1 = new ConversationModel();
                    p1.setLocalId(p.getLocalId());
                    p1.setUserId(p.getUserId());
                    p1.setJid(p.getJid());
                    p1.setUnreadMsgCount(p.getUnreadMsgCount());
                    p1.setUsername(p.getUsername());
                    p1.setGroup(p.isGroup());
                    p1.setMembers(p.getMembers());
                    p1.setTimestamp(p.getTimestamp());
                    p1.setSetTopTimestamp(p.getSetTopTimestamp());
                    p1.setImgurl(p.getImgurl());
                    p1.setDisturb(p.isDisturb());
                    p1.setMsgsettop(p.isMsgsettop());
                    p1.setIsPrivate(p.getIsPrivate());
                    p1.setConType(p.getConType());
                    p1.setDestroyTime(p.getDestroyTime());
                    p1.setMarkStatus(p.getMarkStatus());
                    // Only the fields set above are carried; anything else on the model keeps the
                    // fresh object's default value.
                    insertConversationModelList.add(p1);
                }
                //批量保存到用户数据库
                LitePal.saveAll(insertConversationModelList);
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Copies the account's contacts the same way as the conversations, rebuilding each
     * ContactModel and also rebuilding its public key entries, then saving all contacts into lidb
     * with one saveAll.
     */
    public static void insertContactModel(long curUserId, LitePalDB lidb) {
        try {
            LitePal.useDefault();
            List<ContactModel> contactModels = LitePal.where("jid = ?", String.valueOf(curUserId)).find(ContactModel.class);
            if (contactModels != null && !contactModels.isEmpty()) {
                LitePal.use(lidb);
                List<ContactModel> insertContactModelList = new ArrayList<>();
                for (ContactModel p : contactModels) {
                    ContactModel p1 = new ContactModel();
                    p1.setUid(p.getUid());
                    p1.setFirstName(p.getFirstName());
                    p1.setLastName(p.getLastName());
                    p1.setAvatar(p.getAvatar());
                    p1.setRemark(p.getRemark());
                    p1.setFriend(p.isFriend());
                    p1.setStar(p.getStar());
                    p1.setLastLogin(p.getLastLogin());
                    p1.setLastOnline(p.getLastOnline());
                    p1.setJid(p.getJid());
                    p1.setMobile(p.getMobile());
                    p1.setSex(p.getSex());
                    p1.setStatus(p.getStatus());
                    p1.setStranger(p.getStranger());
                    p1.setAccountName(p.getAccountName());
                    p1.setAreaCode(p.getAreaCode());
                    p1.setArea(p.getArea());
                    // Keys are taken from the loaded contact; when it has none, whether null or an
                    // empty list, the new contact gets no key list at all.
                    List<ContactPublicKeyInfo> keys = p.getKeys();
                    if (keys != null && !keys.isEmpty()) {
                        List<ContactPublicKeyInfo> keyList = new ArrayList<>();
                        for (ContactPublicKeyInfo key : keys) {
                            ContactPublicKeyInfo contactPublicKeyInfo = new ContactPublicKeyInfo();
                            contactPublicKeyInfo.setDeviceId(key.getDeviceId());
                            contactPublicKeyInfo.setPk(key.getPk());
                            // Each copied key points at the new contact p1, not at the source
                            // contact p, so the association stays among the objects being saved to
                            // lidb.
                            contactPublicKeyInfo.setContactModel(p1);
                            keyList.add(contactPublicKeyInfo);
                        }
                        p1.setKeys(keyList);
                    }
                    insertContactModelList.add(p1);
                }
                //批量保存到用户数据库
                LitePal.saveAll(insertContactModelList);
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Copies the account's friend-request entries, matched on jid. status is carried as an int and
     * timestamp as a long, the same types on both sides.
     */
    public static void insertAddFriendItemModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from AddFriendItemModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    String username = cursor.getString(cursor.getColumnIndexOrThrow("username"));
                    long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                    String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    String followauthid = cursor.getString(cursor.getColumnIndexOrThrow("followAuthId"));
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    ContentValues values = new ContentValues();
                    values.put("username", username);
                    values.put("uid", uid);
                    values.put("info", info);
                    values.put("avatar", avatar);
                    values.put("status", status);
                    values.put("followAuthId", followauthid);
                    values.put("jid", jid);
                    values.put("timestamp", timestamp);
                    // Every value is put under the same column name it was read from, so the rows
                    // in the target line up with the source schema.
                    LitePal.getDatabase().insert("AddFriendItemModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's last-message request markers by jid: four columns per row, with
     * sendType carried as an int and the ids as longs.
     */
    public static void insertRequestLastMsgModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from RequestLastMsgModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long sendId = cursor.getLong(cursor.getColumnIndexOrThrow("sendId"));
                    int sendType = cursor.getInt(cursor.getColumnIndexOrThrow("sendType"));
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    ContentValues values = new ContentValues();
                    values.put("msgId", msgId);
                    values.put("sendId", sendId);
                    values.put("sendType", sendType);
                    values.put("jid", jid);
                    LitePal.getDatabase().insert("RequestLastMsgModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's blocked users by jid. The values are put in a slightly different order
     * from the reads, which does not matter because ContentValues is keyed by column name.
     */
    public static void insertBlackListModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from BlackListModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    String username = cursor.getString(cursor.getColumnIndexOrThrow("username"));
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
                    long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                    String remark = cursor.getString(cursor.getColumnIndexOrThrow("remark"));
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    String accountname = cursor.getString(cursor.getColumnIndexOrThrow("accountName"));
                    String lastname = cursor.getString(cursor.getColumnIndexOrThrow("lastName"));
                    String firstname = cursor.getString(cursor.getColumnIndexOrThrow("firstName"));
                    String areacode = cursor.getString(cursor.getColumnIndexOrThrow("areaCode"));
                    ContentValues values = new ContentValues();
                    values.put("username", username);
                    values.put("avatar", avatar);
                    values.put("remark", remark);
                    values.put("uid", uid);
                    values.put("jid", jid);
                    values.put("accountName", accountname);
                    values.put("lastName", lastname);
                    values.put("firstName", firstname);
                    values.put("areaCode", areacode);
                    LitePal.getDatabase().insert("BlackListModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies every group member row with no account filter, so member rows for all groups in the
     * default database go into this account's database. groupId is carried as a long and roleLevel
     * as an int.
     */
    public static void insertGroupMemberModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from GroupMemberModel");
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    String username = cursor.getString(cursor.getColumnIndexOrThrow("username"));
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
                    long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                    String remark = cursor.getString(cursor.getColumnIndexOrThrow("remark"));
                    String lastname = cursor.getString(cursor.getColumnIndexOrThrow("lastName"));
                    String firstname = cursor.getString(cursor.getColumnIndexOrThrow("firstName"));
                    long groupid = cursor.getLong(cursor.getColumnIndexOrThrow("groupId"));
                    int rolelevel = cursor.getInt(cursor.getColumnIndexOrThrow("roleLevel"));
                    ContentValues values = new ContentValues();
                    values.put("username", username);
                    values.put("avatar", avatar);
                    values.put("remark", remark);
                    values.put("uid", uid);
                    values.put("lastName", lastname);
                    values.put("firstName", firstname);
                    values.put("groupId", groupid);
                    values.put("roleLevel", rolelevel);
                    LitePal.getDatabase().insert("GroupMemberModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's groups by jid; gid and jid are carried as longs, and groupName and
     * avatar as text.
     */
    public static void insertGroupItemModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from GroupItemModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long gid = cursor.getLong(cursor.getColumnIndexOrThrow("gid"));
                    String groupName = cursor.getString(cursor.getColumnIndexOrThrow("groupName"));
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));

                    ContentValues values = new ContentValues();
                    values.put("gid", gid);
                    values.put("groupName", groupName);
                    values.put("avatar", avatar);
                    values.put("jid", jid);
                    LitePal.getDatabase().insert("GroupItemModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the privacy settings saved under uid equal to the account uid. Each setting and each
     * allow or deny user list is read and written as text, so whatever format the lists use passes
     * through unchanged.
     */
    public static void insertPrivacySettingsModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from PrivacySettingsModel where uid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                    String showMobile = cursor.getString(cursor.getColumnIndexOrThrow("showMobile"));
                    String showMobileAlwaysAllowUsers = cursor.getString(cursor.getColumnIndexOrThrow("showMobileAlwaysAllowUsers"));
                    String showMobileAlwaysNotAllowUsers = cursor.getString(cursor.getColumnIndexOrThrow("showMobileAlwaysNotAllowUsers"));
                    String sendMessage = cursor.getString(cursor.getColumnIndexOrThrow("sendMessage"));
                    String sendMessageAlwaysAllowUsers = cursor.getString(cursor.getColumnIndexOrThrow("sendMessageAlwaysAllowUsers"));
                    String sendMessageAlwaysNotAllowUsers = cursor.getString(cursor.getColumnIndexOrThrow("sendMessageAlwaysNotAllowUsers"));
                    String sendCall = cursor.getString(cursor.getColumnIndexOrThrow("sendCall"));
                    String sendCallAlwaysAllowUsers = cursor.getString(cursor.getColumnIndexOrThrow("sendCallAlwaysAllowUsers"));
                    String sendCallAlwaysNotAllowUsers = cursor.getString(cursor.getColumnIndexOrThrow("sendCallAlwaysNotAllowUsers"));
                    String lastLogin = cursor.getString(cursor.getColumnIndexOrThrow("lastLogin"));
                    String lastLoginAlwaysAllowUsers = cursor.getString(cursor.getColumnIndexOrThrow("lastLoginAlwaysAllowUsers"));
                    String lastLoginAlwaysNotAllowUsers = cursor.getString(cursor.getColumnIndexOrThrow("lastLoginAlwaysNotAllowUsers"));
                    String seaarchNameAllow = cursor.getString(cursor.getColumnIndexOrThrow("searchNameAllow"));
                    String searchMobileAllow = cursor.getString(cursor.getColumnIndexOrThrow("searchMobileAllow"));
                    String receipt = cursor.getString(cursor.getColumnIndexOrThrow("receipt"));
                    String syncContacts = cursor.getString(cursor.getColumnIndexOrThrow("syncContacts"));
                    ContentValues values = new ContentValues();
                    values.put("uid", uid);
                    values.put("showMobile", showMobile);
                    values.put("showMobileAlwaysAllowUsers", showMobileAlwaysAllowUsers);
                    values.put("showMobileAlwaysNotAllowUsers", showMobileAlwaysNotAllowUsers);
                    values.put("sendMessage", sendMessage);
                    values.put("sendMessageAlwaysAllowUsers", sendMessageAlwaysAllowUsers);
                    values.put("sendMessageAlwaysNotAllowUsers", sendMessageAlwaysNotAllowUsers);
                    values.put("sendCall", sendCall);
                    values.put("sendCallAlwaysAllowUsers", sendCallAlwaysAllowUsers);
                    values.put("sendCallAlwaysNotAllowUsers", sendCallAlwaysNotAllowUsers);
                    values.put("lastLogin", lastLogin);
                    values.put("lastLoginAlwaysAllowUsers", lastLoginAlwaysAllowUsers);
                    values.put("lastLoginAlwaysNotAllowUsers", lastLoginAlwaysNotAllowUsers);
                    values.put("searchNameAllow", seaarchNameAllow);
                    values.put("searchMobileAllow", searchMobileAllow);
                    values.put("receipt", receipt);
                    values.put("syncContacts", syncContacts);
                    // At most the rows matching this one uid are inserted; a user with no saved
                    // settings leaves the table empty in lidb.
                    LitePal.getDatabase().insert("PrivacySettingsModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies every group profile row with no account filter. Reads and writes use identical column
     * names, including owner_id and the lower-case ones. groupid is handled as text here, and
     * freeze goes through the > 0 conversion, so any non-zero value is stored as 1.
     */
    public static void insertGroupProfile(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from GroupProfile");
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    String groupid = cursor.getString(cursor.getColumnIndexOrThrow("groupid"));
                    String ownerid = cursor.getString(cursor.getColumnIndexOrThrow("owner_id"));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    String introduction = cursor.getString(cursor.getColumnIndexOrThrow("introduction"));
                    String description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                    String notification = cursor.getString(cursor.getColumnIndexOrThrow("notification"));
                    // The member counts and applyjoinoption are carried as ints, with read and
                    // write names matching the lower-case columns.
                    int currentMemberCount = cursor.getInt(cursor.getColumnIndexOrThrow("currentmembercount"));
                    String faceurl = cursor.getString(cursor.getColumnIndexOrThrow("faceurl"));
                    int apllyJoinOption = cursor.getInt(cursor.getColumnIndexOrThrow("applyjoinoption"));
                    boolean freeze = cursor.getInt(cursor.getColumnIndexOrThrow("freeze")) > 0;
                    int maxmemberCount = cursor.getInt(cursor.getColumnIndexOrThrow("maxmembercount"));
                    String qrcode = cursor.getString(cursor.getColumnIndexOrThrow("qrcode"));
                    String announcement = cursor.getString(cursor.getColumnIndexOrThrow("announcement"));
                    int groupType = cursor.getInt(cursor.getColumnIndexOrThrow("groupType"));
                    String joinurl = cursor.getString(cursor.getColumnIndexOrThrow("joinUrl"));

                    ContentValues values = new ContentValues();
                    values.put("avatar", avatar);
                    values.put("jid", jid);
                    values.put("groupid", groupid);
                    values.put("owner_id", ownerid);
                    values.put("type", type);
                    values.put("name", name);
                    values.put("introduction", introduction);
                    values.put("description", description);
                    values.put("notification", notification);
                    values.put("currentmembercount", currentMemberCount);
                    values.put("faceurl", faceurl);
                    values.put("applyjoinoption", apllyJoinOption);
                    values.put("freeze", freeze);
                    values.put("maxmembercount", maxmemberCount);
                    values.put("qrcode", qrcode);
                    values.put("announcement", announcement);
                    values.put("groupType", groupType);
                    values.put("joinUrl", joinurl);
                    LitePal.getDatabase().insert("GroupProfile", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's notification sound settings by uid. Each value is text, and the three
     * group columns are addressed with capitalised names that are identical on read and write.
     */
    public static void insertVoiceSettingModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from VoiceSettingModel where uid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                    String remind = cursor.getString(cursor.getColumnIndexOrThrow("remind"));
                    String preview = cursor.getString(cursor.getColumnIndexOrThrow("preview"));
                    String voice = cursor.getString(cursor.getColumnIndexOrThrow("voice"));
                    String groupremind = cursor.getString(cursor.getColumnIndexOrThrow("GroupRemind"));
                    String grouppreview = cursor.getString(cursor.getColumnIndexOrThrow("GroupPreview"));
                    String groupvioce = cursor.getString(cursor.getColumnIndexOrThrow("GroupVioce"));
                    ContentValues values = new ContentValues();
                    values.put("uid", uid);
                    values.put("remind", remind);
                    values.put("preview", preview);
                    values.put("voice", voice);
                    values.put("GroupRemind", groupremind);
                    values.put("GroupPreview", grouppreview);
                    values.put("GroupVioce", groupvioce);
                    LitePal.getDatabase().insert("VoiceSettingModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's group rights by jid. rights is an int, and gid is read and written as
     * text here, whereas GroupItemModel and GroupAdminModel read their gid as a long.
     */
    public static void insertGroupRightsModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from GroupRightsModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    int rights = cursor.getInt(cursor.getColumnIndexOrThrow("rights"));
                    String gid = cursor.getString(cursor.getColumnIndexOrThrow("gid"));
                    ContentValues values = new ContentValues();
                    values.put("jid", jid);
                    values.put("rights", rights);
                    values.put("gid", gid);
                    LitePal.getDatabase().insert("GroupRightsModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies group admin rows whose uid equals the account uid, so only entries naming the account
     * itself are carried and rows for other admins stay in the default database. roleLevel and
     * roleRights are ints.
     */
    public static void insertGroupAdminModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from GroupAdminModel where uid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    String username = cursor.getString(cursor.getColumnIndexOrThrow("username"));
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
                    long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                    String remark = cursor.getString(cursor.getColumnIndexOrThrow("remark"));
                    String lastname = cursor.getString(cursor.getColumnIndexOrThrow("lastName"));
                    String firstname = cursor.getString(cursor.getColumnIndexOrThrow("firstName"));
                    long gid = cursor.getLong(cursor.getColumnIndexOrThrow("gid"));
                    int rolelevel = cursor.getInt(cursor.getColumnIndexOrThrow("roleLevel"));
                    int rolerights = cursor.getInt(cursor.getColumnIndexOrThrow("roleRights"));

                    ContentValues values = new ContentValues();
                    values.put("username", username);
                    values.put("avatar", avatar);
                    values.put("remark", remark);
                    values.put("uid", uid);
                    values.put("lastName", lastname);
                    values.put("firstName", firstname);
                    values.put("gid", gid);
                    values.put("roleLevel", rolelevel);
                    values.put("roleRights", rolerights);
                    LitePal.getDatabase().insert("GroupAdminModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's pinned messages by jid. jid is read and written as text here instead of
     * a long, so the target receives the value as the cursor returned it, and hasDismiss is turned
     * into a 1 or 0 flag.
     */
    public static void insertStickMessageModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from StickMessageModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long gid = cursor.getLong(cursor.getColumnIndexOrThrow("gid"));
                    long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long addtime = cursor.getLong(cursor.getColumnIndexOrThrow("addtime"));
                    long type = cursor.getLong(cursor.getColumnIndexOrThrow("type"));
                    boolean hasDismiss = cursor.getInt(cursor.getColumnIndexOrThrow("hasDismiss")) > 0;
                    String jid = cursor.getString(cursor.getColumnIndexOrThrow("jid"));
                    ContentValues values = new ContentValues();
                    values.put("uid", uid);
                    values.put("gid", gid);
                    values.put("msgId", msgId);
                    values.put("addtime", addtime);
                    values.put("type", type);
                    values.put("hasDismiss", hasDismiss);
                    values.put("jid", jid);
                    LitePal.getDatabase().insert("StickMessageModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies every mixed-message list item with no account filter. parentClientMsgId and
     * clientMsgId are carried unchanged, so links expressed through them survive the copy even
     * though row ids are renumbered.
     */
    public static void insertMixedMsgListItemModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from MixedMsgListItemModel");
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long parentClientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("parentClientMsgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long senduid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    String sendName = cursor.getString(cursor.getColumnIndexOrThrow("sendName"));
                    int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("msgType"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    String textBody = cursor.getString(cursor.getColumnIndexOrThrow("textBody"));
                    String thumbRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("thumbRemotePath"));
                    String rawRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("rawRemotePath"));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    String filename = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                    int size = cursor.getInt(cursor.getColumnIndexOrThrow("size"));
                    String remotepath = cursor.getString(cursor.getColumnIndexOrThrow("remotepath"));
                    String localpath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    int isprivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    ContentValues values = new ContentValues();
                    values.put("parentClientMsgId", parentClientMsgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("msgId", msgId);
                    values.put("sendUid", senduid);
                    values.put("sendName", sendName);
                    values.put("msgType", msgType);
                    values.put("timestamp", timestamp);
                    values.put("textBody", textBody);
                    values.put("thumbRemotePath", thumbRemotePath);
                    values.put("rawRemotePath", rawRemotePath);
                    values.put("width", width);
                    values.put("height", height);
                    values.put("filename", filename);
                    values.put("duration", duration);
                    values.put("size", size);
                    values.put("remotepath", remotepath);
                    values.put("localpath", localpath);
                    values.put("title", title);
                    values.put("isPrivate", isprivate);

                    // Text paths, sizes and dimensions are copied as read; isPrivate stays an int,
                    // so its value is unchanged.
                    LitePal.getDatabase().insert("MixedMsgListItemModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's phone-book contacts by jid, including the raw number next to the area
     * code and mobile.
     */
    public static void insertMobileContactModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from MobileContactModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    String areaCode = cursor.getString(cursor.getColumnIndexOrThrow("areaCode"));
                    String mobile = cursor.getString(cursor.getColumnIndexOrThrow("mobile"));
                    String firstname = cursor.getString(cursor.getColumnIndexOrThrow("firstName"));
                    String lastname = cursor.getString(cursor.getColumnIndexOrThrow("lastName"));
                    String rawnumber = cursor.getString(cursor.getColumnIndexOrThrow("rawNumber"));
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
                    ContentValues values = new ContentValues();
                    values.put("uid", uid);
                    values.put("jid", jid);
                    values.put("areaCode", areaCode);
                    values.put("mobile", mobile);
                    values.put("firstName", firstname);
                    values.put("lastName", lastname);
                    values.put("rawNumber", rawnumber);
                    values.put("avatar", avatar);
                    LitePal.getDatabase().insert("MobileContactModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's stickers by jid. orderId is carried as an int, and stickerId and
     * updateTime as longs.
     */
    public static void insertStickerModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from StickerModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long stickerId = cursor.getLong(cursor.getColumnIndexOrThrow("stickerId"));
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    int orderId = cursor.getInt(cursor.getColumnIndexOrThrow("orderId"));
                    String stickerUrl = cursor.getString(cursor.getColumnIndexOrThrow("stickerUrl"));
                    String localUrl = cursor.getString(cursor.getColumnIndexOrThrow("localUrl"));
                    long updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("updateTime"));
                    ContentValues values = new ContentValues();
                    values.put("stickerId", stickerId);
                    values.put("jid", jid);
                    values.put("orderId", orderId);
                    values.put("stickerUrl", stickerUrl);
                    values.put("localUrl", localUrl);
                    values.put("updateTime", updateTime);
                    LitePal.getDatabase().insert("StickerModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's per-chat self-destroy settings by jid: fuid as a long, and isPrivate
     * and sendAndRecDestroySecond as ints.
     */
    public static void insertMsgSelfDestroyModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from MsgSelfDestroyModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    long fuid = cursor.getLong(cursor.getColumnIndexOrThrow("fuid"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int sendAndRecDestroySecond = cursor.getInt(cursor.getColumnIndexOrThrow("sendAndRecDestroySecond"));
                    ContentValues values = new ContentValues();
                    values.put("jid", jid);
                    values.put("fuid", fuid);
                    values.put("isPrivate", isPrivate);
                    values.put("sendAndRecDestroySecond", sendAndRecDestroySecond);
                    LitePal.getDatabase().insert("MsgSelfDestroyModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies every group read-count row with no account filter. The index value uses the column
     * name index_lpcolumn on both read and write, exactly as the table holds it.
     */
    public static void insertGroupReadModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from GroupReadModel");
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                    long index = cursor.getLong(cursor.getColumnIndexOrThrow("index_lpcolumn"));
                    ContentValues values = new ContentValues();
                    values.put("jid", jid);
                    values.put("uid", uid);
                    values.put("index_lpcolumn", index);
                    LitePal.getDatabase().insert("GroupReadModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the GroupImageVideoModel table with the same query and columns as
     * insertGroupImageVideoModel. Neither one checks for existing rows, so running both against
     * one lidb would store every row twice.
     */
    public static void insertPhotosModel(long curUserId, LitePalDB lidb) {

        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from GroupImageVideoModel");
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    String webPath = cursor.getString(cursor.getColumnIndexOrThrow("webPath"));
                    String thumbRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("thumbRemotePath"));
                    String rawRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("rawRemotePath"));
                    String localthumbRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("localthumbRemotePath"));
                    String localrawRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("localrawRemotePath"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int videoType = cursor.getInt(cursor.getColumnIndexOrThrow("videoType"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long msgid = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    String poition = cursor.getString(cursor.getColumnIndexOrThrow("poition"));
                    // isGif stays an int and is not converted to a boolean, so its stored value
                    // passes through unchanged.
                    int isGif = cursor.getInt(cursor.getColumnIndexOrThrow("isGif"));

                    ContentValues values = new ContentValues();
                    values.put("duration", duration);
                    values.put("width", width);
                    values.put("height", height);
                    values.put("webPath", webPath);
                    values.put("thumbRemotePath", thumbRemotePath);
                    values.put("rawRemotePath", rawRemotePath);
                    values.put("localthumbRemotePath", localthumbRemotePath);
                    values.put("localrawRemotePath", localrawRemotePath);
                    values.put("status", status);
                    values.put("videoType", videoType);
                    values.put("clientMsgId", clientMsgId);
                    values.put("msgId", msgid);
                    values.put("poition", poition);
                    values.put("isGif", isGif);
                    LitePal.getDatabase().insert("GroupImageVideoModel", null, values);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }

    /**
     * GroupImageVideoModel is copied whole, with no uid filter: the table has no jid column.
     */
    public static void insertGroupImageVideoModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from GroupImageVideoModel");
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    String webPath = cursor.getString(cursor.getColumnIndexOrThrow("webPath"));
                    String thumbRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("thumbRemotePath"));
                    String rawRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("rawRemotePath"));
                    String localthumbRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("localthumbRemotePath"));
                    String localrawRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("localrawRemotePath"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int videoType = cursor.getInt(cursor.getColumnIndexOrThrow("videoType"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long msgid = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    String poition = cursor.getString(cursor.getColumnIndexOrThrow("poition"));
                    // As in the other steps, isGif and status keep their int values, and every
                    // path column is carried as text under the same name it is read from.
                    int isGif = cursor.getInt(cursor.getColumnIndexOrThrow("isGif"));
                    ContentValues values = new ContentValues();

                    values.put("duration", duration);
                    values.put("width", width);
                    values.put("height", height);
                    values.put("webPath", webPath);
                    values.put("thumbRemotePath", thumbRemotePath);
                    values.put("rawRemotePath", rawRemotePath);
                    values.put("localthumbRemotePath", localthumbRemotePath);
                    values.put("localrawRemotePath", localrawRemotePath);
                    values.put("status", status);
                    values.put("videoType", videoType);
                    values.put("clientMsgId", clientMsgId);
                    values.put("msgId", msgid);
                    values.put("poition", poition);
                    values.put("isGif", isGif);


                    // Every row of the source table is inserted, so the target ends with one copy
                    // of each media entry from the default database.
                    LitePal.getDatabase().insert("GroupImageVideoModel", null, values);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's system and service messages by jid. indexId is carried as an int, and
     * accountId, uid and timestamp as longs.
     */
    public static void insertSystemServiceMsgModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from SystemServiceMsgModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    int indexId = cursor.getInt(cursor.getColumnIndexOrThrow("indexId"));
                    long accountId = cursor.getLong(cursor.getColumnIndexOrThrow("accountId"));
                    String msgContent = cursor.getString(cursor.getColumnIndexOrThrow("msgContent"));
                    long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    ContentValues values = new ContentValues();
                    values.put("indexId", indexId);
                    values.put("accountId", accountId);
                    values.put("msgContent", msgContent);
                    values.put("uid", uid);
                    values.put("timestamp", timestamp);
                    values.put("jid", jid);
                    LitePal.getDatabase().insert("SystemServiceMsgModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the fetch start index kept for rows whose jid equals the account uid; fromIndex is an
     * int.
     */
    public static void insertFetchLatestMsgFromIndexModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from FetchLatestMsgFromIndexModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    int fromIndex = cursor.getInt(cursor.getColumnIndexOrThrow("fromIndex"));
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    ContentValues values = new ContentValues();
                    values.put("fromIndex", fromIndex);
                    values.put("jid", jid);
                    LitePal.getDatabase().insert("FetchLatestMsgFromIndexModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the account's private-chat messages into PrivateMsgItemModel with the same column set
     * and the same boolean conversions as insertMsgItemModel. It is private and is called only
     * from the copy thread in IsolationData.
     */
    private static void insertPrivateMsgItemModel(long curUserId, LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from PrivateMsgItemModel where jid = ?", String.valueOf(curUserId));
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    long msgid = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientmsgid = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long senduid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    long orderid = cursor.getLong(cursor.getColumnIndexOrThrow("orderId"));
                    int msgtype = cursor.getInt(cursor.getColumnIndexOrThrow("msgType"));
                    long localid = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    long recid = cursor.getLong(cursor.getColumnIndexOrThrow("recId"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int readstatus = cursor.getInt(cursor.getColumnIndexOrThrow("readStatus"));
                    boolean unread = cursor.getInt(cursor.getColumnIndexOrThrow("unread")) > 0;
                    boolean isgroup = cursor.getInt(cursor.getColumnIndexOrThrow("isGroup")) > 0;
                    int chattype = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    int directtype = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
                    int isprivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                    String atlist = cursor.getString(cursor.getColumnIndexOrThrow("atList"));
                    long destroyseconds = cursor.getLong(cursor.getColumnIndexOrThrow("destroySeconds"));
                    int oprtype = cursor.getInt(cursor.getColumnIndexOrThrow("oprType"));
                    int inputtype = cursor.getInt(cursor.getColumnIndexOrThrow("inputType"));
                    int inputstatus = cursor.getInt(cursor.getColumnIndexOrThrow("inputStatus"));
                    int singlereadstatus = cursor.getInt(cursor.getColumnIndexOrThrow("singleReadStatus"));
                    int sendfailtype = cursor.getInt(cursor.getColumnIndexOrThrow("sendFailType"));
                    String localpath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    String thumburl = cursor.getString(cursor.getColumnIndexOrThrow("thumburl"));
                    String localthumburl = cursor.getString(cursor.getColumnIndexOrThrow("localthumburl"));
                    String localurl = cursor.getString(cursor.getColumnIndexOrThrow("localurl"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    int second = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                    String filename = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
                    int size = cursor.getInt(cursor.getColumnIndexOrThrow("size"));
                    long type = cursor.getLong(cursor.getColumnIndexOrThrow("type"));
                    long referencemsgid = cursor.getLong(cursor.getColumnIndexOrThrow("referenceMsgId"));
                    String textcontent = cursor.getString(cursor.getColumnIndexOrThrow("textContent"));
                    boolean iseditstatus = cursor.getInt(cursor.getColumnIndexOrThrow("isEditStatus")) > 0;
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    long cardid = cursor.getLong(cursor.getColumnIndexOrThrow("cardId"));
                    int cardtype = cursor.getInt(cursor.getColumnIndexOrThrow("cardType"));
                    String latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
                    String longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
                    String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                    long fromid = cursor.getLong(cursor.getColumnIndexOrThrow("fromId"));
                    String fromname = cursor.getString(cursor.getColumnIndexOrThrow("fromName"));
                    long destroytime = cursor.getLong(cursor.getColumnIndexOrThrow("destroyTime"));

                    ContentValues values = new ContentValues();
                    values.put("msgId", msgid);
                    values.put("clientMsgId", clientmsgid);
                    values.put("sendUid", senduid);
                    values.put("timestamp", timestamp);
                    values.put("orderId", orderid);
                    values.put("msgType", msgtype);
                    values.put("localId", localid);
                    values.put("recId", recid);
                    values.put("status", status);
                    values.put("readStatus", readstatus);
                    values.put("unread", unread);
                    values.put("isGroup", isgroup);
                    values.put("chatType", chattype);
                    values.put("directType", directtype);
                    values.put("isPrivate", isprivate);
                    values.put("text", text);
                    values.put("jid", jid);
                    values.put("atList", atlist);
                    values.put("destroySeconds", destroyseconds);
                    values.put("oprType", oprtype);
                    values.put("inputType", inputtype);
                    values.put("inputStatus", inputstatus);
                    values.put("singleReadStatus", singlereadstatus);
                    values.put("sendFailType", sendfailtype);
                    values.put("localpath", localpath);
                    values.put("width", width);
                    values.put("height", height);
                    values.put("thumburl", thumburl);
                    values.put("localthumburl", localthumburl);
                    values.put("localurl", localurl);
                    values.put("url", url);
                    values.put("second", second);
                    values.put("filename", filename);
                    values.put("size", size);
                    values.put("type", type);
                    values.put("referenceMsgId", referencemsgid);
                    values.put("textContent", textcontent);
                    values.put("isEditStatus", iseditstatus);
                    values.put("title", title);
                    values.put("cardId", cardid);
                    values.put("cardType", cardtype);
                    values.put("latitude", latitude);
                    values.put("longitude", longitude);
                    values.put("address", address);
                    values.put("fromId", fromid);
                    values.put("fromName", fromname);
                    values.put("destroyTime", destroytime);
                    // As with MsgItemModel, each row is inserted and committed on its own, and the
                    // id column is left for lidb to assign.
                    LitePal.getDatabase().insert("PrivateMsgItemModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies every device key row, deviceId and pk as text. It takes no uid and applies no filter,
     * so all keys in the default database go into this account's database.
     */
    private static void insertMyDeviceKeyModel(LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from MyDeviceKeyModel");
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    String deviceId = cursor.getString(cursor.getColumnIndexOrThrow("deviceId"));
                    String pk = cursor.getString(cursor.getColumnIndexOrThrow("pk"));

                    ContentValues values = new ContentValues();
                    values.put("deviceId", deviceId);
                    values.put("pk", pk);

                    LitePal.getDatabase().insert("MyDeviceKeyModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies every AES key with its keyId and userOrGroupId, with no filter, so keys stored for
     * any user or group land in this account's database.
     */
    private static void insertAesKeyModel(LitePalDB lidb) {
        Cursor cursor = null;
        try {
            LitePal.useDefault();
            cursor = LitePal.findBySQL("select * from AesKeyModel");
            if (cursor != null && cursor.moveToFirst()) {
                LitePal.use(lidb);
                do {
                    String aesKey = cursor.getString(cursor.getColumnIndexOrThrow("aesKey"));
                    String keyId = cursor.getString(cursor.getColumnIndexOrThrow("keyId"));
                    String userOrGroupId = cursor.getString(cursor.getColumnIndexOrThrow("userOrGroupId"));

                    ContentValues values = new ContentValues();
                    values.put("aesKey", aesKey);
                    values.put("keyId", keyId);
                    values.put("userOrGroupId", userOrGroupId);

                    LitePal.getDatabase().insert("AesKeyModel", null, values);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Switches LitePal while tolerating null: a null descriptor selects the default database
     * instead of being passed to LitePal.use. IsolationData uses it after a completed copy and on
     * the copy-already-finished path.
     */
    public static void useDatabase(LitePalDB lidb) {
        if (lidb == null) {
            LitePal.useDefault();
        } else {
            LitePal.use(lidb);
        }
    }

    public static void setHasIsolation(boolean hasIsolation) {
        // The key is built from the current user id, not the default uid that IsolationData reads,
        // so the two refer to the same flag only when those ids are equal; user 7 gives
        // user_isolation_key7.
        String key = USER_ISOLATION_KEY + UCManager.getInstance().getUserId();
        // Writing false makes the next below-91 IsolationData run for that uid delete the account
        // database and copy again; writing true makes it open the database with no copy.
        SharedPreferencesUtils.setParam(App.getInstance(), key, hasIsolation);
    }

    //删除当前用户的数据库
    public static void deleteLitepalDb() {
        // Deletes the database file of the user logged in now; user 42 loses MELON_DB_42.
        long userId = UCManager.getInstance().getUserId();
        // With user id 0 nothing is deleted, so MELON_DB_0 is never removed through this method.
        if (userId == 0) {
            return;
        }
        String currentUserDbName = MELON_DB_NAME + userId;
        LitePal.deleteDatabase(currentUserDbName);
    }

    /**
     * 有默认uid且当前未使用用户隔离库时，切换到默认uid的数据库
     */
    public static void useDefaultUidDbIfNeeded() {
        // Does nothing without a default uid.
        long defaultUid = UCManager.getInstance().getDefaultUid();
        if (defaultUid == 0) {
            return;
        }
        // Any active path containing MELON_DB_ counts as already isolated, whatever uid it holds.
        // With default uid 42, an active MELON_DB_42 or even MELON_DB_7 stops here. Only a path
        // without the prefix, such as the default database, leads on to the switch.
        if (LitePal.getDatabase().getPath().contains(MELON_DB_NAME)) {
            return;
        }
        String currentUidDb = getDbNameByCurrentUid(defaultUid);
        // No data is copied here; the account database is opened with whatever it already holds,
        // built from the default configuration.
        LitePal.use(LitePalDB.fromDefault(currentUidDb));
    }

    /*设置登录之后使用本uid的默认数据库*/
    public static void setCurUserDb() {
        // Same prefix test as useDefaultUidDbIfNeeded: once any account database is active, the
        // login path does not switch again, even to a different uid.
        if (LitePal.getDatabase().getPath().contains(MELON_DB_NAME)) {
            return;
        }
        // The name comes from the current user id; a user id of 0 gives MELON_DB_0, which is
        // opened like any other.
        String currentUserUid = getDbNameByCurrentUid();
        LitePalDB litePalDB = LitePalDB.fromDefault(currentUserUid);
        LitePal.use(litePalDB);
    }
}
