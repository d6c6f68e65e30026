package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.AesKeyModel;
import com.lorvidor.flychat.model.litepalmodel.BlackListModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupImageVideoModel;
import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MixedMsgListItemModel;
import com.lorvidor.flychat.model.litepalmodel.MsgItemModel;
import com.lorvidor.flychat.model.litepalmodel.PrivateMsgItemModel;
import com.lorvidor.flychat.utils.CheckUpdateUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.view.dialog.ImportantDataDialog;

import java.util.List;

import org.litepal.LitePal;

/*
 * Version-upgrade logic: checks the stored data version, runs the one-time
 * migration steps that are still needed, and records progress per user.
 */
public class VersionDataChangeHelper {

    /**
     * The global version key, without a user suffix. It is only read, to seed the per-user key
     * below.
     */
    public static String SHARE_VERSION_CODE = "share_version_code";
    /**
     * The user id is appended to form a once-per-user flag for clearing AesKeyModel rows.
     */
    public static final String E2EE_KEYID_53BIT_CLEARED_KEY = "e2ee_keyid_53bit_cleared_";
    /**
     * The per-user version checkpoint. The user id is appended to it.
     */
    public static String SHARE_VERSION_CODE_NEW = "share_version_code_";
    public static ImportantDataDialog importantDataDialog;
    private static Activity mcontext;
    private static boolean hasDatabaseReconstruction = false;
    private static boolean hasAddMixMsgModelLocalId = false;
    private static boolean hasAddfriendFollowauthid = false;
    private static boolean hasblackFried = false;
    private static boolean hasContactAddLetter = false;
    private static boolean hasCheckLastMsg = false;
    private static boolean hasBLACKFRIEND = false;
    private static boolean hasCAPTIONMOVE = false;
    private static boolean hasLOGININFOMODEL = false;
    public static final String USER_DATABASERECONSTRUCTION_KEY = "user_databasereconstruction_key_";
    public static final String USER_ADDMIXMSGMODELLOCALID_KEY = "user_addmixmsgmodellocalid_key_";
    public static final String USER_BLACKFriend_KEY = "user_black_key_";
    public static final String ADDFRIEND_FOLLOWAUTHID = "addfriend_followauthid";
    public static final String CONTACT_ADD_LETTER_KEY = "contact_add_letter_KEY";
    public static final String CHECK_LASTMSG_KEY = "check_lastmsg_key_";
    public static final String BLACKFRIEND = "blackFriend";
    public static final String CAPTIONMOVE = "captionMove";
    public static final String LOGININFOMODEL = "LoginInfoModel";


    /**
     * Runs at most one migration step per call. Each step stores a new checkpoint in the per-user
     * version key and then calls this method again, so the next lower bound is tested against the
     * updated value. The callback receives 1 when there is nothing left to run, 3 before a step
     * that has a per-user flag, and 2 both before and after the caption step.
     */
    public static void checkDataUpdate(final Activity context, final IntegerCallBack callBack) {
        if (context == null) {
            return;
        }
        // 一次性清空舊 AES KEY 表，清完設旗標。
        final long clearUid = UCManager.getInstance().getUserId();
        // This runs before the recreate and account-change check, so old keys are cleared even
        // when the rest of the upgrade is skipped.
        clearLegacyAesKeysOnce(context, clearUid);
        if (App.getInstance2().isRecreate() || App.getInstance2().isChangeAccount()) {
            callBack.callback(1);
            return;
        }
        final long userId = UCManager.getInstance().getUserId();
        mcontext = context;
        final int currentVersionCode = CheckUpdateUtils.getVersionCode(context);
        int versionShare = (int)(SharedPreferencesUtils.getParam(mcontext, SHARE_VERSION_CODE
				,0) != null ? SharedPreferencesUtils.getParam(mcontext, SHARE_VERSION_CODE
				,0): 0);
        final String key = SHARE_VERSION_CODE_NEW + userId;
        // The global key is older and is shared by all users. The per-user key is what the steps
        // below compare and advance.
        int oldVersionCode =(int)(SharedPreferencesUtils.getParam(mcontext, key
				,0) != null ? SharedPreferencesUtils.getParam(mcontext, key
				,0): 0);
        // Seeds the per-user key from the global one. For example, global 120 with per-user 0
        // gives per-user 120, so the steps from the "< 129" branch onward still run. If both are
        // 0, the install is treated as current and the equality check below returns at once.
        if(versionShare > 0 && oldVersionCode == 0){
            SharedPreferencesUtils.setParam(mcontext, key, versionShare);
        }else if(versionShare == 0 && oldVersionCode == 0){
            SharedPreferencesUtils.setParam(mcontext, key, currentVersionCode);
        }
        // Read again because one of the branches above may have just written the value.
        oldVersionCode =(int)(SharedPreferencesUtils.getParam(mcontext, key
				,0) != null ? SharedPreferencesUtils.getParam(mcontext, key
				,0): 0);
        if(currentVersionCode == oldVersionCode){
            callBack.callback(1);
            return;
        }
        if (oldVersionCode < 23) {
            getResetMaxMsgId(new CommonCallBack() {
                @Override
                public void callback() {
                    // Writes 23 instead of the current version, so the re-entry continues with the
                    // "< 73" branch.
                    SharedPreferencesUtils.setParam(mcontext, key, 23);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 73) {
            // Held in a static field so the completion callback can dismiss it after the step.
            importantDataDialog = new ImportantDataDialog(mcontext);
            importantDataDialog.show();
            addGroupPhonosPrivate(new CommonCallBack() {
                @Override
                public void callback() {
                    // Removes only this user's private rows from MsgItemModel, and only after
                    // addGroupPhonosPrivate has called back.
                    LitePal.deleteAll(MsgItemModel.class, "jid = ? and isPrivate = ?",String.valueOf(UCManager.getInstance().getUserId()),"1");
                    if (importantDataDialog != null && importantDataDialog.isShowing()) {
                        importantDataDialog.dismiss();
                    }
                    SharedPreferencesUtils.setParam(mcontext, key, 73);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 93) {
            final String databaseReconstructionKey = USER_DATABASERECONSTRUCTION_KEY + userId;
            if (SharedPreferencesUtils.getParam(mcontext, databaseReconstructionKey, false) != null) {
                hasDatabaseReconstruction = (boolean) SharedPreferencesUtils.getParam(mcontext, databaseReconstructionKey, false);
            }
            if (hasDatabaseReconstruction) {
                callBack.callback(1);
                return;
            }
            if (callBack != null) {
                callBack.callback(3);
            }
            databaseReconstruction(new CommonCallBack() {
                @Override
                public void callback() {
                    // These tables are emptied only after databaseReconstruction has called back.
                    // The done flag is written before the version checkpoint.
                    LitePal.deleteAll(MsgItemModel.class);
                    LitePal.deleteAll(PrivateMsgItemModel.class);
                    LitePal.deleteAll(GroupImageVideoModel.class);
                    LitePal.deleteAll(MixedMsgListItemModel.class);
                    SharedPreferencesUtils.setParam(mcontext, databaseReconstructionKey, true);
                    SharedPreferencesUtils.setParam(mcontext, key, 93);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 95) {
            final String addMixMsgModelLocalIdKey = USER_ADDMIXMSGMODELLOCALID_KEY + userId;
            if (SharedPreferencesUtils.getParam(mcontext, addMixMsgModelLocalIdKey, false) != null) {
                hasAddMixMsgModelLocalId = (boolean) SharedPreferencesUtils.getParam(mcontext, addMixMsgModelLocalIdKey, false);
            }
            if (hasAddMixMsgModelLocalId) {
                callBack.callback(1);
                return;
            }
            if (callBack != null) {
                callBack.callback(3);
            }
            addMixMsgModelLocalId(new CommonCallBack() {
                @Override
                public void callback() {
                    SharedPreferencesUtils.setParam(mcontext, addMixMsgModelLocalIdKey, true);
                    SharedPreferencesUtils.setParam(mcontext, key, 95);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 96) {
            final String blackFriendKey = USER_BLACKFriend_KEY + userId;
            if (SharedPreferencesUtils.getParam(mcontext, blackFriendKey, false) != null) {
                hasblackFried = (boolean) SharedPreferencesUtils.getParam(mcontext, blackFriendKey, false);
            }
            if (hasblackFried) {
                callBack.callback(1);
                return;
            }
            if (callBack != null) {
                callBack.callback(3);
            }
            addBalckFriend(new CommonCallBack() {
                @Override
                public void callback() {
                    // Runs after addBalckFriend has called back. The per-user flag then keeps this
                    // step from running a second time for the same user.
                    LitePal.deleteAll(BlackListModel.class);
                    SharedPreferencesUtils.setParam(mcontext, blackFriendKey, true);
                    SharedPreferencesUtils.setParam(mcontext, key, 96);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 114) {
            final String CheckLatMsgKey = CHECK_LASTMSG_KEY + userId;
            if (SharedPreferencesUtils.getParam(mcontext, CheckLatMsgKey, false) != null) {
                hasCheckLastMsg = (boolean) SharedPreferencesUtils.getParam(mcontext, CheckLatMsgKey, false);
            }
            if (hasCheckLastMsg) {
                callBack.callback(1);
                return;
            }
            if (callBack != null) {
                callBack.callback(3);
            }
            CheckOncetToGetSubscript(new CommonCallBack() {
                @Override
                public void callback() {
                    SharedPreferencesUtils.setParam(mcontext, key, 114);
                    SharedPreferencesUtils.setParam(mcontext, CheckLatMsgKey, true);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 129) {
            final String contactAddLetterKey = CONTACT_ADD_LETTER_KEY + userId;
            if (SharedPreferencesUtils.getParam(mcontext, contactAddLetterKey, false) != null) {
                hasContactAddLetter = (boolean) SharedPreferencesUtils.getParam(mcontext, contactAddLetterKey, false);
            }
            if (hasContactAddLetter) {
                callBack.callback(1);
                return;
            }
            if (callBack != null) {
                callBack.callback(3);
            }
            addContactModelLetter(new CommonCallBack() {
                @Override
                public void callback() {
                    SharedPreferencesUtils.setParam(mcontext, key, 129);
                    SharedPreferencesUtils.setParam(mcontext, contactAddLetterKey, true);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 140) {
            final String addfriendFollowauthidKey = ADDFRIEND_FOLLOWAUTHID + userId;
            if (SharedPreferencesUtils.getParam(mcontext, addfriendFollowauthidKey, false) != null) {
                hasAddfriendFollowauthid = (boolean) SharedPreferencesUtils.getParam(mcontext, addfriendFollowauthidKey, false);
            }
            if (hasAddfriendFollowauthid) {
                callBack.callback(1);
                return;
            }
            if (callBack != null) {
                callBack.callback(3);
            }
            addfriendFollowauthid(new CommonCallBack() {
                @Override
                public void callback() {
                    SharedPreferencesUtils.setParam(mcontext, key, 140);
                    SharedPreferencesUtils.setParam(mcontext, addfriendFollowauthidKey, true);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 153) {
            final String addLoginInfoModelKey = LOGININFOMODEL + userId;
            if (SharedPreferencesUtils.getParam(mcontext, addLoginInfoModelKey, false) != null) {
                hasLOGININFOMODEL = (boolean) SharedPreferencesUtils.getParam(mcontext, addLoginInfoModelKey, false);
            }
            if (hasLOGININFOMODEL) {
                if (currentVersionCode != oldVersionCode) {
                    // This branch writes the current version code rather than 153.
                    SharedPreferencesUtils.setParam(mcontext, key, currentVersionCode);
                }
                callBack.callback(1);
                return;
            }
            // A stored login row with an empty account returns without setting the flag, so this
            // check runs again on the next call.
            LoginInfoModel loginInfo = LitePal.findFirst(LoginInfoModel.class);
            if (loginInfo != null) {
                if (!TextUtils.isEmpty(loginInfo.getAccount())) {
                    SharedPreferencesUtils.setParam(mcontext, addLoginInfoModelKey, true);
                    if (currentVersionCode != oldVersionCode) {
                        SharedPreferencesUtils.setParam(mcontext, key, currentVersionCode);
                    }
                }
                callBack.callback(1);
                return;
            }
            if (callBack != null) {
                callBack.callback(3);
            }
            final int finalOldVersionCode = oldVersionCode;
            addLoginInfoMode(new CommonCallBack() {
                @Override
                public void callback() {
                    SharedPreferencesUtils.setParam(mcontext, addLoginInfoModelKey, true);
                    if (currentVersionCode != finalOldVersionCode) {
                        SharedPreferencesUtils.setParam(mcontext, key, currentVersionCode);
                    }
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 163) {
            // The BLACKFRIEND prefix is a different key from USER_BLACKFriend_KEY, so this step's
            // flag is separate from the one used by the "< 96" branch.
            final String blackFriendKey = BLACKFRIEND + userId;
            if (SharedPreferencesUtils.getParam(mcontext, blackFriendKey, false) != null) {
                hasBLACKFRIEND = (boolean) SharedPreferencesUtils.getParam(mcontext, blackFriendKey, false);
            }
            if (hasBLACKFRIEND) {
                if (currentVersionCode != oldVersionCode) {
                    SharedPreferencesUtils.setParam(mcontext, key, currentVersionCode);
                }
                callBack.callback(1);
                return;
            }
            if (callBack != null) {
                callBack.callback(3);
            }
            final int finalOldVersionCode1 = oldVersionCode;
            blackConversationModel(new CommonCallBack() {
                @Override
                public void callback() {
                    SharedPreferencesUtils.setParam(mcontext, blackFriendKey, true);
                    if (currentVersionCode != finalOldVersionCode1) {
                        SharedPreferencesUtils.setParam(mcontext, key, currentVersionCode);
                    }
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 173) {
            final String captionMoveKey = CAPTIONMOVE + userId;
            if (SharedPreferencesUtils.getParam(mcontext, captionMoveKey, false) != null) {
                hasCAPTIONMOVE = (boolean) SharedPreferencesUtils.getParam(mcontext, captionMoveKey, false);
            }
            if (hasCAPTIONMOVE) {
                if (currentVersionCode != oldVersionCode) {
                    SharedPreferencesUtils.setParam(mcontext, key, currentVersionCode);
                }
                callBack.callback(1);
                return;
            }
            if (callBack != null) {
                callBack.callback(2);
            }
            final int finalOldVersionCode2 = oldVersionCode;
            // This step's callback does not call checkDataUpdate again. It finishes by calling the
            // caller's callback with 2.
            captionMove(new CommonCallBack() {
                @Override
                public void callback() {
                    SharedPreferencesUtils.setParam(mcontext, captionMoveKey, true);
                    if (currentVersionCode != finalOldVersionCode2) {
                        SharedPreferencesUtils.setParam(mcontext, key, currentVersionCode);
                    }
                    callBack.callback(2);
                }
            });
        } else {
            callBack.callback(1);
        }
    }


    /** 清空本地 AES KEY 表。每 uid 只清一次。 */
    private static void clearLegacyAesKeysOnce(Context context, long uid) {
        // Uid 0 is skipped, so no flag is ever written under the suffix 0.
        if (uid == 0) return;
        String key = E2EE_KEYID_53BIT_CLEARED_KEY + uid;
        Object cleared = SharedPreferencesUtils.getParam(context, key, false);
        // The instanceof test also handles a null or non-boolean stored value, which counts as not
        // yet cleared.
        if (cleared instanceof Boolean && (Boolean) cleared) return;
        try {
            int deleted = LitePal.deleteAll(AesKeyModel.class);
            ItalkLog.e("E2EE", "keyId 改 53 bit：清空本地金鑰表 uid=" + uid +
                    " 刪除 " + deleted + " 筆");
            // The flag is set only after a successful delete, so a failure is retried on the next
            // call.
            SharedPreferencesUtils.setParam(context, key, true);
        } catch (Exception e) {
            ItalkLog.e("E2EE", "keyId 改 53 bit：清空金鑰表失敗 " + e);
        }
    }

    /**
     * 把图片和视频消息的说明文字迁移到对应的消息记录中，然后清空媒体记录里的说明文字
     */
    public static void captionMove(final CommonCallBack callBack) {
        // Runs on a plain background thread because it reads and writes every image and video row.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MediaMsgModel> imageAndVideoMsg = DbHelper.getInstance().getImageAndVideoMsg();
                if (imageAndVideoMsg != null && imageAndVideoMsg.size() > 0) {
                    //给文字赋值 迁移到消息模型中
                    for (MediaMsgModel mediaMsgModel : imageAndVideoMsg) {
                        // The lookup uses the media row's msgId, privacy flag and chat type. When
                        // no message matches, nothing is copied for that row.
                        MsgTemporaryModel msgByMsgId = DbHelper.getInstance().getMsgByMsgId(mediaMsgModel.getMsgId(), mediaMsgModel.getIsPrivate(), mediaMsgModel.getChatType());
                        if (msgByMsgId != null) {
                            msgByMsgId.setCaption(mediaMsgModel.getCaption());
                            DbHelper.getInstance().saveByMsgId(msgByMsgId,msgByMsgId.getIsPrivate(),msgByMsgId.getChatType(),msgByMsgId.getMsgId());
                        }
                    }
                    // Captions are cleared in a second pass, after every matching message has been
                    // given its caption. Clearing them in the first loop would lose the text
                    // before it is copied.
                    for (MediaMsgModel mediaMsgModel : imageAndVideoMsg) {
                        mediaMsgModel.setCaption("");
                        DbHelper.getInstance().updateMedia(mediaMsgModel);
                    }
                }
                // The callback is posted to the UI thread only while mcontext is set. If it is
                // null, the callback is never called.
                if (null != mcontext) {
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
     *  把黑名单好友对应的单聊会话标记为拉黑
     */
    public static void blackConversationModel(final CommonCallBack callBack) {
        // Runs on a background thread. The work is every black contact times every conversation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 1, 获取黑名单
                List<ContactModel> blackContacts = DbHelper.getInstance().getBlackContacts();
                if (blackContacts != null && blackContacts.size() > 0) {
                    // 2, 修改会话
                    List<ConversationModel> allConversations = DbHelper.getInstance().getAllConversations();
                    if (allConversations != null && allConversations.size() > 0) {
                        for (ContactModel contactModel: blackContacts) {
                            for (ConversationModel conversationModel : allConversations) {
                                //黑名单
                                if (contactModel.getBlackFriend() == 1) {
                                    //好友
                                    if (conversationModel.getLocalId().equals(String.valueOf(contactModel.getUid()))
                                            && conversationModel.getChatType() == 1) {
                                        conversationModel.setBlackFriend(1);
                                        DbHelper.getInstance().saveConversation(conversationModel);
                                    }
                                }
                            }
                        }
                    }
                }
                // The callback is posted to the UI thread only while mcontext is set. If it is
                // null, the callback is never called.
                if (null != mcontext) {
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

}
