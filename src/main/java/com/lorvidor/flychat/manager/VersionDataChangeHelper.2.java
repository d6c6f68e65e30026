package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.BlackFriendRequestCallBack;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.model.BlackFriendRequest;
import com.lorvidor.flychat.model.ResetMaxMsgIdModel;
import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.GroupImageVideoModel;
import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;
import com.lorvidor.flychat.model.litepalmodel.MsgItemModel;
import com.lorvidor.flychat.model.litepalmodel.RequestLastMsgModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;

import java.util.List;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rewrites locally stored data in place and reports completion through CommonCallBack. Most
 * methods do the work on a new thread.
 */
public class VersionDataChangeHelper {


    /**
     * Used for reading preferences and for posting callbacks to the UI thread. While it is null,
     * the thread-based methods here finish without calling callBack.
     */
    private static Activity mcontext;



    /**
     * Fills LoginInfoModel's account type and account from preferences. Nothing changes unless
     * both a UserInfoModel row and a LoginInfoModel row exist.
     */
    public static void addLoginInfoMode(final CommonCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UserInfoModel temp = LitePal.findFirst(UserInfoModel.class);
                if (temp != null) {
                    String accounttype = (String) SharedPreferencesUtils.getParam(mcontext, "login_account_type", "");
                    accounttype = accounttype == null ? "" : (String) SharedPreferencesUtils.getParam(mcontext, "login_account_type", "");
                    // An empty account type falls back to LOGIN_TYPE_PHOTO, which also makes the
                    // account come from "login_account" rather than "login_account_email".
                    if (TextUtils.isEmpty(accounttype)) {
                        accounttype = UCManager.LOGIN_TYPE_PHOTO;
                    }

                    LoginInfoModel loginInfoModel = LitePal.findFirst(LoginInfoModel.class);
                    if (loginInfoModel != null) {
                        loginInfoModel.setLoginAccountType(accounttype);
                        String account;
                        if (accounttype.equals(UCManager.LOGIN_TYPE_PHOTO)) {
                            account = (String) SharedPreferencesUtils.getParam(mcontext, "login_account", "");
                        } else {
                            account = (String) SharedPreferencesUtils.getParam(mcontext, "login_account_email", "");
                        }
                        loginInfoModel.setAccount(account);
                        loginInfoModel.saveOrUpdate();
                    }
                }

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




    public static void addfriendFollowauthid(final CommonCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AddFriendItemModel> items = DbHelper.getInstance().getAllAddFriendItems();
                for(AddFriendItemModel item : items){
                   // Only empty followAuthId values get the fixed placeholder, so running this
                   // again leaves filled rows unchanged.
                   if(TextUtils.isEmpty(item.getFollowAuthId())){
                       item.setFollowAuthId("followAuthId");
                       DbHelper.getInstance().saveOrUpdateAddFriendItem(item);
                   }
                }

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
     * Recomputes the index letter of every contact, group and group member, and saves each row
     * whether or not its letter changed.
     */
    public static void addContactModelLetter(final CommonCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ContactModel> contactModels = DbHelper.getInstance().getAllContacts();
                for(ContactModel contactModel : contactModels){
                    SetLeeterHelper.setContactLetter(contactModel);
                    DbHelper.getInstance().saveOrUpdateContact(contactModel);
                }

                List<GroupItemModel> groupItemModels = DbHelper.getInstance().getGroupItems();
                for(GroupItemModel contactModel : groupItemModels){
                    SetLeeterHelper.setGroupItemLetter(contactModel);
                    DbHelper.getInstance().saveOrUpdateGroupItem(contactModel);
                }

                List<GroupMemberModel> groupMemberModels = DbHelper.getInstance().getMembers();
                for(GroupMemberModel contactModel : groupMemberModels){
                    SetLeeterHelper.setGroupMembertLetter(contactModel);
                    DbHelper.getInstance().saveOrUpdateGroupMember(contactModel);
                }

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
     * Called on the thread that must do the msgType 60 pass, since that pass does not start its
     * own thread.
     */
    public static void addGroupPhonosPrivate(final CommonCallBack callBack) {
        long userId = UCManager.getInstance().getUserId();
        String spPrivateKey = "add_groupphonos_private" + userId;
        // The flag is per user; for userId 42 the key is "add_groupphonos_private42". Once it is
        // set, the msgType 60 pass is skipped and only the private copy runs. The null check comes
        // before the unboxing in the second call.
        if ((Boolean) SharedPreferencesUtils.getParam(mcontext, spPrivateKey, false) != null && (Boolean) SharedPreferencesUtils.getParam(mcontext, spPrivateKey, false))
        {
            updatePrivateMsg(callBack);
            return;
        }

        // This query and the saves below run on the calling thread, before the worker thread in
        // updatePrivateMsg starts.
        List<MsgItemModel> msgItemModels = LitePal.where("jid = ? and msgType = ?", String.valueOf(userId), "60").find(MsgItemModel.class);
        if(!CollectionUtils.isEmpty(msgItemModels)) {
        for (MsgItemModel msgItemModel : msgItemModels) {
            List<GroupImageVideoModel> groupImageVideoModels = DbHelper.getInstance().getgroupImageVideoModelsbymsgId(msgItemModel.getMsgId());
            if (!CollectionUtils.isEmpty(groupImageVideoModels)) {
                for (GroupImageVideoModel groupImageVideoModel : groupImageVideoModels) {
                    // Each image or video row tied to the message takes that message's isPrivate
                    // value.
                    groupImageVideoModel.setIsPrivate(msgItemModel.getIsPrivate());
                    groupImageVideoModel.save();
                }
            }
        }

            // The flag is set only when at least one msgType 60 message exists, so with none the
            // pass runs again next time.
            SharedPreferencesUtils.setParam(mcontext, spPrivateKey, true);
        }

        // Reached both after the pass and when no messages were found, so the private copy always
        // runs.
        updatePrivateMsg(callBack);
    }

    private static void updatePrivateMsg(final CommonCallBack callBack) {

        long userId = UCManager.getInstance().getUserId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // prepare lets Handlers be created on this worker thread. Looper.loop() at the end
                // blocks, so the thread stays alive processing messages after the copy instead of
                // exiting.
                Looper.prepare();
                Cursor cursor = null;
                try {
                    cursor = LitePal.findBySQL("select * from MsgItemModel where jid = ? and isPrivate = ?",
                            String.valueOf(userId), "1");
                    // Copies each private message of the current user (isPrivate = 1) into
                    // PrivateMsgItemModel as a new row, field by field.
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            // getColumnIndexOrThrow throws when a column is absent. The catch then
                            // ends the copy, and rows already inserted stay in place.
                            long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                            long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientmsgid"));
                            long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("senduid"));
                            long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                            long orderId = cursor.getLong(cursor.getColumnIndexOrThrow("orderid"));
                            int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("msgtype"));
                            long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                            long recId = cursor.getLong(cursor.getColumnIndexOrThrow("recid"));
                            int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                            int readStatus = cursor.getInt(cursor.getColumnIndexOrThrow("readstatus"));
                            boolean isUnread = cursor.getInt(cursor.getColumnIndexOrThrow("unread")) > 0;
                            boolean isGroup = cursor.getInt(cursor.getColumnIndexOrThrow("isgroup")) > 0;
                            int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                            int direcType = cursor.getInt(cursor.getColumnIndexOrThrow("directtype"));
                            int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isprivate"));
                            String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                            long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                            String atList = cursor.getString(cursor.getColumnIndexOrThrow("atlist"));
                            long destroySeconds = cursor.getLong(cursor.getColumnIndexOrThrow("destroyseconds"));
                            int oprType = cursor.getInt(cursor.getColumnIndexOrThrow("oprtype"));
                            int inputType = cursor.getInt(cursor.getColumnIndexOrThrow("inputtype"));
                            int inputStatus = cursor.getInt(cursor.getColumnIndexOrThrow("inputstatus"));
                            int singleReadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("singlereadstatus"));
                            int sendFailType = cursor.getInt(cursor.getColumnIndexOrThrow("sendfailtype"));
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
                            long referenceMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("referencemsgid"));
                            String textContent = cursor.getString(cursor.getColumnIndexOrThrow("textcontent"));
                            boolean isEditStatus = cursor.getInt(cursor.getColumnIndexOrThrow("iseditstatus")) > 0;
                            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                            long cardId = cursor.getLong(cursor.getColumnIndexOrThrow("cardid"));
                            int cardType = cursor.getInt(cursor.getColumnIndexOrThrow("cardtype"));
                            String latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
                            String longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
                            String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                            long fromId = cursor.getLong(cursor.getColumnIndexOrThrow("fromid"));
                            String fromName = cursor.getString(cursor.getColumnIndexOrThrow("fromname"));
                            long destroyTime = cursor.getLong(cursor.getColumnIndexOrThrow("destroytime"));
                            ContentValues values = new ContentValues();
                            values.put("msgId", msgId);
                            values.put("clientMsgId", clientMsgId);

                            values.put("sendUid", sendUid);
                            values.put("timestamp", timestamp);
                            values.put("orderId", orderId);
                            values.put("msgType", msgType);
                            values.put("localId", localId);
                            values.put("recId", recId);
                            values.put("status", status);
                            values.put("readStatus", readStatus);
                            values.put("unread", isUnread);
                            values.put("isGroup", isGroup);
                            values.put("chatType", chatType);
                            values.put("directType", direcType);
                            values.put("isPrivate", isPrivate);
                            values.put("text", text);
                            values.put("jid", jid);
                            values.put("atList", atList);
                            values.put("destroySeconds", destroySeconds);
                            values.put("oprType", oprType);
                            values.put("inputType", inputType);
                            values.put("inputStatus", inputStatus);
                            values.put("singleReadStatus", singleReadStatus);
                            values.put("sendFailType", sendFailType);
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
                            values.put("referenceMsgId", referenceMsgId);
                            values.put("textContent", textContent);
                            values.put("isEditStatus", isEditStatus);
                            values.put("title", title);

                            values.put("cardId", cardId);
                            values.put("cardType", cardType);
                            values.put("latitude", latitude);
                            values.put("longitude", longitude);
                            values.put("address", address);
                            values.put("fromId", fromId);
                            values.put("fromName", fromName);
                            values.put("destroyTime", destroyTime);
                            // SQLiteDatabase.insert reports failure by returning -1 rather than
                            // throwing, so a rejected row is skipped without notice.
                            LitePal.getDatabase().insert("PrivateMsgItemModel", null, values);

                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }

                    // Runs on this worker thread, not the UI thread, and also runs after an
                    // exception. callBack must be non-null here.
                    callBack.callback();
                }
                Looper.loop();

            }
        }).start();


    }

    /**
     * 重新设定最大msgId
     */
    public static void getResetMaxMsgId(final CommonCallBack callBack) {
        ThirdLibs.getInstanceGet().getResetMaxMsgId(UCManager.getInstance().getFlyMainActivityName(),
                new Callback<BaseResponse<ResetMaxMsgIdModel>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<ResetMaxMsgIdModel>> call, Response<BaseResponse<ResetMaxMsgIdModel>> response) {
                        final BaseResponse<ResetMaxMsgIdModel> data = response.body();
                        if (data != null && data.getData() != null) {
                            ResetMaxMsgIdModel resetMaxMsgIdModel = data.getData();
                            if(resetMaxMsgIdModel != null) {
                               long resetMaxMsgId = resetMaxMsgIdModel.getResetMaxMsgId();
                               // A reset value of 0 or less leaves the messages unchanged.
                               if(resetMaxMsgId > 0){
                                   try{
                                       updateMsgIdBySql(resetMaxMsgId);
                                   } catch (Exception e){
                                       e.printStackTrace();
                                   }
                               }
                            }
                        }

                        // Called after any response, including a null body or a failed
                        // renumbering. callBack must be non-null.
                        callBack.callback();

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ResetMaxMsgIdModel>> call, Throwable t) {

                        //有可能是取消
                        if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage()) == true) {
                            // A cancelled call ends here with no retry and without calling
                            // callBack.
                            return;
                        }

                        // Other failures retry after one second, with no limit on attempts, on the
                        // Looper of the thread delivering this callback.
                        final Handler handler = new Handler(Looper.myLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getResetMaxMsgId(callBack);
                            }
                        }, 1000);

                    }
                });
    }

    /**
     * 使用原始sql语句直接更新
     * 谨慎使用
     */
    public static void updateMsgIdBySql(long resetMaxMsgId) {

        // Any exception stops the renumbering at that row and is swallowed. The updates are not
        // wrapped in a transaction, so rows updated before the exception keep their new msgIds.
        Cursor cursor = null;
        long userId = UCManager.getInstance().getUserId();

        try {
            cursor = LitePal.findBySQL("select * from MsgItemModel where jid = ? and msgid < ? order by msgid, timestamp asc",
                    String.valueOf(userId), String.valueOf(resetMaxMsgId));

            if (cursor != null && cursor.moveToFirst()) {
                // Renumbers this user's messages below resetMaxMsgId densely from 1, in msgid then
                // timestamp order. For example, msgids 5, 9, 9, 40 with a reset value of 100
                // become 1, 2, 3, 4. Msgids of 100 and above keep their values.
                long newMsgId = 1; // 从1开始
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localid"));
                    ContentValues values = new ContentValues();
                    values.put("msgId", newMsgId);

                    // Matching localId as well as msgId picks out the single row read from the
                    // cursor when several rows share one msgId.
                    String whereCase = "jid = ? and msgId = ? and localId = ?";
                    LitePal.getDatabase().update("MsgItemModel", values, whereCase,
                            new String[]{String.valueOf(userId), String.valueOf(msgId), String.valueOf(localId)});

                    newMsgId++;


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
     * 订阅号检查：取本地数据库中最后成功的 msgId，
     * 与 RequestLastMsgModel 中的 msgId 不一致时同步更新
     */
    public static void CheckOncetToGetSubscript(final CommonCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<RequestLastMsgModel> requestLastMsgModels = DbHelper.getInstance().getAllLastRequestMsgs();
                long maxMsgId = 0;
                for(RequestLastMsgModel lastMsgModel : requestLastMsgModels){
                    // maxMsgId is overwritten for each row, so it holds this row's value, not a
                    // running maximum.
                    maxMsgId = DbHelper.getInstance().getLastSuccessMsgId(String.valueOf(lastMsgModel.getSendId()), lastMsgModel.getSendType());
                 // A result of 0 leaves the stored msgId as it is, and a save happens only when
                 // the value changes.
                 if(maxMsgId != 0 && maxMsgId != lastMsgModel.getMsgId()){
                      lastMsgModel.setMsgId(maxMsgId);
                     DbHelper.getInstance().saveOrUpdateLastRequestMsg(lastMsgModel);
                 }
                }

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
     * 黑名单数据需要挪到联系人中
     */
    public static void addBalckFriend(final CommonCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database writes below happen on whichever thread delivers the blacklist
                // callback.
                BlackUserHelper.getInstance().getBlackFriendList(new BlackFriendRequestCallBack() {
                    @Override
                    public void callback(final BlackFriendRequest request) {
                 List<ContactModel> blacks =  request.getBlackUsers();
                 for(ContactModel contactModel : blacks){
                     // Entries with uid 0 are skipped.
                     if(contactModel.getUid() != 0){
                         //有可能在联系人就有了  没有就新建  ，有就直接更新
                         ContactModel temp = DbHelper.getInstance().getContactById(String.valueOf(contactModel.getUid()));
                         if(temp == null){
                             ContactModel blackFriend = new ContactModel();
                             // A blocked user not yet in contacts is saved as a new stranger
                             // contact.
                             blackFriend.setStranger(1);
                             blackFriend.setBlackFriend(contactModel);
                             DbHelper.getInstance().saveOrUpdateContact(blackFriend);
                         } else {
                             temp.setBlackFriend(1);
                             DbHelper.getInstance().saveOrUpdateContact(temp);
                         }
                     }

                 }



                // This runs inside the blacklist callback, so callBack waits until
                // getBlackFriendList delivers its result.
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
                });
            }
        }).start();
    }

}
