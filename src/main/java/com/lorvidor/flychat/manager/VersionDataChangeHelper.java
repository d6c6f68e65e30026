/*
 * Brings one user's local chat data up to the installed app version: a stored per-user version
 * checkpoint is compared with the app's version code, and each one-time migration step still due
 * is run in turn. checkDataUpdate runs at most one step per call, and that step's callback writes
 * a new checkpoint and calls checkDataUpdate again, so the chain advances until the checkpoint
 * equals the installed code or a step ends it. Some steps rewrite rows through DbHelper and
 * LitePal models. The rebuild step copies rows with raw SQL from the older MsgItemModel and
 * PrivateMsgItemModel tables into per-type tables, then stamps chatType. Static state links the
 * methods: mcontext posts completions to the UI thread, copyFailed decides whether source tables
 * may be emptied afterwards, and the has* fields cache per-user done flags read from preferences.
 * The IntegerCallBack receives 1 when nothing is left to do, 3 before most longer steps, and 2
 * before and after the caption step.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.BlackFriendRequestCallBack;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.model.BlackFriendRequest;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.ResetMaxMsgIdModel;
import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;
import com.lorvidor.flychat.model.litepalmodel.AesKeyModel;
import com.lorvidor.flychat.model.litepalmodel.BlackListModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupImageVideoModel;
import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MixedMsgListItemModel;
import com.lorvidor.flychat.model.litepalmodel.MsgDefaultModel;
import com.lorvidor.flychat.model.litepalmodel.MsgItemModel;
import com.lorvidor.flychat.model.litepalmodel.PrivateMsgItemModel;
import com.lorvidor.flychat.model.litepalmodel.RequestLastMsgModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.CheckUpdateUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.view.dialog.ImportantDataDialog;
import java.util.List;
import org.litepal.LitePal;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Version-upgrade logic: checks the stored data version, runs the one-time
 * migration steps that are still needed, and records progress per user.
 * <p>
 * Rewrites locally stored data in place and reports completion through CommonCallBack. Most
 * methods do the work on a new thread.
 * <p>
 * 版本更新兼容数据管理器
 * <p>
 * Static helpers that copy rows between LitePal tables with raw SQL. Each call inserts every
 * matching row anew and nothing here skips rows copied before, so each method is meant to run once
 * per data set.
 * <p>
 * 迁移数据
 * <p>
 * des:版本数据变更读取    会话消息某张表中，某些字段改动了  将旧版本的数据转成到新版本的数据库中
 * <p>
 * Each method copies matching rows from a message table into its type table. Nothing checks for
 * earlier copies, so calling a method twice inserts the same rows twice.
 * <p>
 * Copies rows from the older message tables (MsgItemModel, PrivateMsgItemModel) into the
 * per-chat-type tables, and stamps chatType on conversations and default messages. chatType 1
 * marks one-to-one chats and 2 marks group chats throughout this class.
 */
public class VersionDataChangeHelper {

    /**
     * Global key that holds a version code not tied to any user. checkDataUpdate reads it only to
     * seed a user's own checkpoint when that user has none yet.
     */
    public static String SHARE_VERSION_CODE = "share_version_code";
    /**
     * Prefix of the per-uid flag that clearLegacyAesKeysOnce writes after emptying the AesKeyModel
     * table. For uid 42 the full key is "e2ee_keyid_53bit_cleared_42".
     */
    public static final String E2EE_KEYID_53BIT_CLEARED_KEY = "e2ee_keyid_53bit_cleared_";
    /**
     * Prefix of the per-user version checkpoint; userId 123 gives "share_version_code_123". Each
     * finished step writes a version under this key, and the next checkDataUpdate call compares
     * that value with the installed version code.
     */
    public static String SHARE_VERSION_CODE_NEW = "share_version_code_";
    /**
     * Progress dialog shown while the private-message step for checkpoints below 73 runs. It is
     * dismissed in that step's callback, which is why it sits in a static field the anonymous
     * callback can reach.
     */
    public static ImportantDataDialog importantDataDialog;
    /**
     * Used for reading preferences and for posting callbacks to the UI thread. While it is null,
     * the thread-based methods here finish without calling callBack.
     * <p>
     * Not assigned anywhere in this class. While it is null, both background jobs still run to the
     * end but never invoke their callback.
     */
    private static Activity mcontext;
    /**
     * Holds the last value read for the per-user rebuild done flag, filled inside the below-93
     * branch. updateMsgDefaultModel also reads it and returns early while it is true. Being
     * static, it keeps its value across calls and across users until it is read again.
     */
    private static boolean hasDatabaseReconstruction = false;
    /**
     * Set by a copy step that threw (the private messages' copy or a rebuild step), so the rows it
     * copies from are not deleted after it.
     */
    private static boolean copyFailed;
    /**
     * Last value read for the per-user flag of the mixed-message localId step. Like the other has*
     * fields, it is filled from preferences just before the step decides whether to run. The
     * lasting record is the preference; the field only caches it.
     */
    private static boolean hasAddMixMsgModelLocalId = false;
    /**
     * Cached done flag for the step that fills empty followAuthId values (checkpoints below 140).
     */
    private static boolean hasAddfriendFollowauthid = false;
    /**
     * Cached done flag for the step that merges the server black list into contacts (checkpoints
     * below 96).
     */
    private static boolean hasblackFried = false;
    /**
     * Cached done flag for the step that sets index letters on contacts, groups and members
     * (checkpoints below 129).
     */
    private static boolean hasContactAddLetter = false;
    /**
     * Cached done flag for the step that syncs RequestLastMsgModel msgIds (checkpoints below 114).
     */
    private static boolean hasCheckLastMsg = false;
    /**
     * Cached done flag for the step that marks conversations of blacklisted friends (checkpoints
     * below 163).
     */
    private static boolean hasBLACKFRIEND = false;
    /**
     * Cached done flag for the step that moves media captions into message rows (checkpoints below
     * 173).
     */
    private static boolean hasCAPTIONMOVE = false;
    /**
     * Cached done flag for the step that fills the account on LoginInfoModel (checkpoints below
     * 153).
     */
    private static boolean hasLOGININFOMODEL = false;
    /**
     * Prefixes of per-user done flags, each joined directly with the user id, e.g.
     * "user_databasereconstruction_key_123". Prefixes without a trailing underscore run straight
     * into the digits: ADDFRIEND_FOLLOWAUTHID with user 123 becomes "addfriend_followauthid123".
     */
    public static final String USER_DATABASERECONSTRUCTION_KEY = "user_databasereconstruction_key_";
    public static final String USER_ADDMIXMSGMODELLOCALID_KEY = "user_addmixmsgmodellocalid_key_";
    /**
     * Flag prefix for the black-list merge step (below 96). It is separate from BLACKFRIEND, which
     * marks the later conversation step (below 163). The two flags are stored under different
     * keys.
     */
    public static final String USER_BLACKFriend_KEY = "user_black_key_";
    public static final String ADDFRIEND_FOLLOWAUTHID = "addfriend_followauthid";
    public static final String CONTACT_ADD_LETTER_KEY = "contact_add_letter_KEY";
    public static final String CHECK_LASTMSG_KEY = "check_lastmsg_key_";
    /**
     * Joined with the user id to flag the conversation black-marking step as done, e.g.
     * "blackFriend123".
     */
    public static final String BLACKFRIEND = "blackFriend";
    /**
     * Joined with the user id to flag the caption move as done, e.g. "captionMove123".
     */
    public static final String CAPTIONMOVE = "captionMove";
    /**
     * Joined with the user id to flag the login-info step as done, e.g. "LoginInfoModel123".
     */
    public static final String LOGININFOMODEL = "LoginInfoModel";


    /**
     * Runs at most one migration step per call, chosen by the first version bound above the stored
     * checkpoint, and re-enters itself from that step's callback. Trace with stored 100 and
     * installed 180: the below-114 step writes 114, the next calls write 129 and 140, and the
     * below-153 step writes 180. The call after that sees equal values and reports 1. No step is
     * re-entered concurrently by this method itself; each call waits for a callback before the
     * next begins.
     */
    public static void checkDataUpdate(final Activity context, final IntegerCallBack callBack) {
        // A null context returns without invoking callBack, so a caller waiting for the callback
        // hears nothing.
        if (context == null) {
            return;
        }
        // 一次性清空舊 AES KEY 表，清完設旗標。
        final long clearUid = UCManager.getInstance().getUserId();
        clearLegacyAesKeysOnce(context, clearUid);
        // When the app was recreated or the account changed, no step runs and 1 is reported at
        // once. Nothing is written, so the stored checkpoint stays where it was.
        if (App.getInstance2().isRecreate() || App.getInstance2().isChangeAccount()) {
            callBack.callback(1);
            return;
        }
        final long userId = UCManager.getInstance().getUserId();
        // Must be set before any step starts. The worker-thread steps post their completion
        // through it, and while it is null they finish without calling back.
        mcontext = context;
        final int currentVersionCode = CheckUpdateUtils.getVersionCode(context);
        // getParam is called twice: once for the null test and once for the value. A null result
        // becomes 0, which the seeding rules below treat as "no legacy version".
        int versionShare = (int)(SharedPreferencesUtils.getParam(mcontext, SHARE_VERSION_CODE
				,0) != null ? SharedPreferencesUtils.getParam(mcontext, SHARE_VERSION_CODE
				,0): 0);
        final String key = SHARE_VERSION_CODE_NEW + userId;
        int oldVersionCode =(int)(SharedPreferencesUtils.getParam(mcontext, key
				,0) != null ? SharedPreferencesUtils.getParam(mcontext, key
				,0): 0);
        // Seeding rules for a user with no checkpoint (0). If the global key holds, say, 90, the
        // user inherits 90 and the below-93 branch runs next. If both are 0, the installed version
        // is stored, so the equality check below ends the call without any migration. A checkpoint
        // that already exists is never overwritten here.
        if(versionShare > 0 && oldVersionCode == 0){
            SharedPreferencesUtils.setParam(mcontext, key, versionShare);
        }else if(versionShare == 0 && oldVersionCode == 0){
            SharedPreferencesUtils.setParam(mcontext, key, currentVersionCode);
        }
        // Read again after seeding so the comparison below sees the value just written.
        oldVersionCode =(int)(SharedPreferencesUtils.getParam(mcontext, key
				,0) != null ? SharedPreferencesUtils.getParam(mcontext, key
				,0): 0);
        // The normal exit: the checkpoint already equals the installed code. The test is exact
        // equality, so a stored value above the installed code goes on to the branch chain. Any
        // value of 173 or more reaches the final else, which also reports 1 without writing.
        if(currentVersionCode == oldVersionCode){
            callBack.callback(1);
            return;
        }
        // The oldest step asks the server for a message id bound and renumbers old rows; no 3 is
        // reported before it. The continuation writes 23 rather than the installed version, so the
        // next call lands in the following branch. If onFailure sees a cancelled call, this
        // continuation is never invoked and the chain stops here.
        if (oldVersionCode < 23) {
            getResetMaxMsgId(new CommonCallBack() {
                @Override
                public void callback() {
                    SharedPreferencesUtils.setParam(mcontext, key, 23);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 73) {
            // The dialog is built on the activity held in mcontext and shown before any copying
            // starts.
            importantDataDialog = new ImportantDataDialog(mcontext);
            importantDataDialog.show();
            // addGroupPhonosPrivate runs its album pass on the calling thread, then starts the
            // private-message copy thread. That thread invokes this callback from its finally
            // block, so the deletion, dialog dismissal and recursive check below run on the copy
            // thread, not on the UI thread.
            addGroupPhonosPrivate(new CommonCallBack() {
                @Override
                public void callback() {
                    // Removes only this user's private rows from MsgItemModel, and only after
                    // addGroupPhonosPrivate has called back with a copy that did not throw.
                    if (!copyFailed) {
                        LitePal.deleteAll(MsgItemModel.class, "jid = ? and isPrivate = ?",String.valueOf(UCManager.getInstance().getUserId()),"1");
                    }
                    if (importantDataDialog != null && importantDataDialog.isShowing()) {
                        importantDataDialog.dismiss();
                    }
                    // The checkpoint moves to 73 whether or not the copy threw. A failure only
                    // keeps the source rows in MsgItemModel.
                    SharedPreferencesUtils.setParam(mcontext, key, 73);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 93) {
            // The done flag is per user. When it is already set, this branch reports 1 and returns
            // without writing the checkpoint, so the stored version stays below 93.
            final String databaseReconstructionKey = USER_DATABASERECONSTRUCTION_KEY + userId;
            // When getParam gives null, hasDatabaseReconstruction keeps whatever value an earlier
            // call left in it.
            if (SharedPreferencesUtils.getParam(mcontext, databaseReconstructionKey, false) != null) {
                hasDatabaseReconstruction = (boolean) SharedPreferencesUtils.getParam(mcontext, databaseReconstructionKey, false);
            }
            if (hasDatabaseReconstruction) {
                callBack.callback(1);
                return;
            }
            // 3 tells the caller that a longer step is starting; the final result arrives later
            // through the same callback.
            if (callBack != null) {
                callBack.callback(3);
            }
            // databaseReconstruction copies on its own worker thread and posts this continuation
            // to the UI thread through mcontext.
            databaseReconstruction(new CommonCallBack() {
                @Override
                public void callback() {
                    // These tables are emptied only after databaseReconstruction has called back,
                    // and only when none of its steps threw; otherwise their rows are kept.
                    // The done flag is written before the version checkpoint.
                    if (!copyFailed) {
                        LitePal.deleteAll(MsgItemModel.class);
                        LitePal.deleteAll(PrivateMsgItemModel.class);
                        LitePal.deleteAll(GroupImageVideoModel.class);
                        LitePal.deleteAll(MixedMsgListItemModel.class);
                    }
                    // The flag and the checkpoint are both written after the deletions, even when
                    // copyFailed kept the source tables. A later call therefore does not retry the
                    // rebuild for this user.
                    SharedPreferencesUtils.setParam(mcontext, databaseReconstructionKey, true);
                    SharedPreferencesUtils.setParam(mcontext, key, 93);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 95) {
            // The mixed-message localId step for checkpoints below 95 follows the same pattern as
            // the rebuild: flag check, report 3, run, then write the flag and checkpoint 95 and
            // re-enter.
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
            // The black-list merge for checkpoints below 96 uses the USER_BLACKFriend_KEY flag.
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
                    // The whole BlackListModel table is emptied, not filtered by user, once
                    // addBalckFriend calls back. addBalckFriend reports no failure, so nothing
                    // here holds back the deletion.
                    LitePal.deleteAll(BlackListModel.class);
                    SharedPreferencesUtils.setParam(mcontext, blackFriendKey, true);
                    SharedPreferencesUtils.setParam(mcontext, key, 96);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 114) {
            // The step for checkpoints below 114 syncs the saved last message ids. Its
            // continuation writes checkpoint 114 before the done flag, the reverse of the steps
            // above.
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
            // CheckOncetToGetSubscript posts its completion to the UI thread, so this continuation
            // runs there.
            CheckOncetToGetSubscript(new CommonCallBack() {
                @Override
                public void callback() {
                    SharedPreferencesUtils.setParam(mcontext, key, 114);
                    SharedPreferencesUtils.setParam(mcontext, CheckLatMsgKey, true);
                    checkDataUpdate(mcontext, callBack);
                }
            });
        } else if (oldVersionCode < 129) {
            // The letter step for checkpoints below 129 rewrites every contact, group and group
            // member row before writing checkpoint 129.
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
            // The followAuthId step for checkpoints below 140 only touches add-friend items with
            // an empty followAuthId.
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
            // From this branch on, a finished step writes the installed version instead of the
            // branch's bound. The next call therefore ends at the equality check. Example: stored
            // 140 and installed 180 give a checkpoint of 180 after this step, and the branches for
            // 163 and 173 are not visited on that path.
            final String addLoginInfoModelKey = LOGININFOMODEL + userId;
            if (SharedPreferencesUtils.getParam(mcontext, addLoginInfoModelKey, false) != null) {
                hasLOGININFOMODEL = (boolean) SharedPreferencesUtils.getParam(mcontext, addLoginInfoModelKey, false);
            }
            // A set flag still moves the checkpoint to the installed version before reporting 1,
            // unlike the earlier branches, which leave it unchanged.
            if (hasLOGININFOMODEL) {
                if (currentVersionCode != oldVersionCode) {
                    SharedPreferencesUtils.setParam(mcontext, key, currentVersionCode);
                }
                callBack.callback(1);
                return;
            }
            // If a LoginInfoModel row already has a non-empty account, the step counts as done:
            // the flag and checkpoint are written and 1 is reported. If the row's account is
            // empty, 1 is reported but nothing is written, so the next call reaches this branch
            // again. addLoginInfoMode runs only when no row exists at all.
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
            // oldVersionCode is reassigned above, so it cannot be captured by the anonymous class.
            // This final copy is what the callback compares against. The same applies to the
            // copies in the next two branches.
            final int finalOldVersionCode = oldVersionCode;
            // addLoginInfoMode only edits an existing LoginInfoModel row, and none was found just
            // above. Unless a row appears in between, it writes nothing, yet this callback still
            // sets the done flag.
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
            // The step for checkpoints below 163 marks one-to-one conversations whose contact is
            // blacklisted, under the BLACKFRIEND flag.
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
            // blackConversationModel reads contacts that the earlier black-list merge marked, so
            // its result depends on that step having run before.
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
            // The caption step for checkpoints below 173 is the last in the chain. It reports 2
            // rather than 3, and its callback does not call checkDataUpdate again.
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
            // captionMove posts its completion to the UI thread through mcontext; while mcontext
            // is null the final 2 is never sent.
            captionMove(new CommonCallBack() {
                @Override
                public void callback() {
                    SharedPreferencesUtils.setParam(mcontext, captionMoveKey, true);
                    if (currentVersionCode != finalOldVersionCode2) {
                        SharedPreferencesUtils.setParam(mcontext, key, currentVersionCode);
                    }
                    // The chain ends here with a second 2. The checkpoint already holds the
                    // installed version, so a later call exits at the equality check.
                    callBack.callback(2);
                }
            });
        } else {
            // Reached when the stored checkpoint is 173 or more but differs from the installed
            // code. No step runs, 1 is reported and nothing is written.
            callBack.callback(1);
        }
    }


    /** 清空本地 AES KEY 表。每 uid 只清一次。 */
    private static void clearLegacyAesKeysOnce(Context context, long uid) {
        // Uid 0 skips the clear entirely and writes no flag, so the first call with a real uid
        // still clears the table.
        if (uid == 0) return;
        String key = E2EE_KEYID_53BIT_CLEARED_KEY + uid;
        Object cleared = SharedPreferencesUtils.getParam(context, key, false);
        // The flag is tested with instanceof, so a missing, null or non-Boolean value counts as
        // "not cleared yet".
        if (cleared instanceof Boolean && (Boolean) cleared) return;
        try {
            // deleteAll without conditions removes every AesKeyModel row, not just this uid's. The
            // returned count only feeds the log line.
            int deleted = LitePal.deleteAll(AesKeyModel.class);
            ItalkLog.e("E2EE", "keyId 改 53 bit：清空本地金鑰表 uid=" + uid +
                    " 刪除 " + deleted + " 筆");
            // The flag is written only after the delete returns. If deleteAll throws, the catch
            // logs it, the flag stays unset, and the next call tries again.
            SharedPreferencesUtils.setParam(context, key, true);
        } catch (Exception e) {
            ItalkLog.e("E2EE", "keyId 改 53 bit：清空金鑰表失敗 " + e);
        }
    }

    /**
     * 把图片和视频消息的说明文字迁移到对应的消息记录中，然后清空媒体记录里的说明文字
     */
    public static void captionMove(final CommonCallBack callBack) {
        // All database work here runs on a new worker thread. The two passes below go over the
        // same in-memory list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MediaMsgModel> imageAndVideoMsg = DbHelper.getInstance().getImageAndVideoMsg();
                // A null or empty media list skips both passes and goes straight to the completion
                // post.
                if (imageAndVideoMsg != null && imageAndVideoMsg.size() > 0) {
                    //给文字赋值 迁移到消息模型中
                    for (MediaMsgModel mediaMsgModel : imageAndVideoMsg) {
                        // The message is looked up by msgId together with the media row's
                        // isPrivate and chatType, which pick the table DbHelper reads. Media rows
                        // with no matching message are skipped in this pass.
                        MsgTemporaryModel msgByMsgId = DbHelper.getInstance().getMsgByMsgId(mediaMsgModel.getMsgId(), mediaMsgModel.getIsPrivate(), mediaMsgModel.getChatType());
                        if (msgByMsgId != null) {
                            msgByMsgId.setCaption(mediaMsgModel.getCaption());
                            DbHelper.getInstance().saveByMsgId(msgByMsgId,msgByMsgId.getIsPrivate(),msgByMsgId.getChatType(),msgByMsgId.getMsgId());
                        }
                    }
                    // Clearing starts only after every caption has been copied, so each caption is
                    // already saved on its message before the media row loses it. The pass clears
                    // every media row in the list, including ones whose message was not found
                    // above.
                    for (MediaMsgModel mediaMsgModel : imageAndVideoMsg) {
                        mediaMsgModel.setCaption("");
                        DbHelper.getInstance().updateMedia(mediaMsgModel);
                    }
                }
                // The completion is posted to the UI thread, so the continuation in
                // checkDataUpdate runs there rather than on this worker.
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
                                        // Each matching conversation is saved immediately, so a
                                        // crash partway leaves earlier matches already marked.
                                        DbHelper.getInstance().saveConversation(conversationModel);
                                    }
                                }
                            }
                        }
                    }
                }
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
     * Runs on a worker thread. It does nothing unless some UserInfoModel row exists, and then it
     * only fills an existing LoginInfoModel row; it never creates one.
     */
    public static void addLoginInfoMode(final CommonCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UserInfoModel temp = LitePal.findFirst(UserInfoModel.class);
                if (temp != null) {
                    // The stored login type is read from preferences. A null result becomes "",
                    // and an empty type falls back to UCManager.LOGIN_TYPE_PHOTO.
                    String accounttype = (String) SharedPreferencesUtils.getParam(mcontext, "login_account_type", "");
                    accounttype = accounttype == null ? "" : (String) SharedPreferencesUtils.getParam(mcontext, "login_account_type", "");
                    if (TextUtils.isEmpty(accounttype)) {
                        accounttype = UCManager.LOGIN_TYPE_PHOTO;
                    }

                    LoginInfoModel loginInfoModel = LitePal.findFirst(LoginInfoModel.class);
                    if (loginInfoModel != null) {
                        loginInfoModel.setLoginAccountType(accounttype);
                        String account;
                        // When the type equals UCManager.LOGIN_TYPE_PHOTO, the account comes from
                        // the "login_account" preference. Any other type reads
                        // "login_account_email".
                        if (accounttype.equals(UCManager.LOGIN_TYPE_PHOTO)) {
                            account = (String) SharedPreferencesUtils.getParam(mcontext, "login_account", "");
                        } else {
                            account = (String) SharedPreferencesUtils.getParam(mcontext, "login_account_email", "");
                        }
                        loginInfoModel.setAccount(account);
                        // saveOrUpdate writes both the type and the account back to the row that
                        // findFirst returned.
                        loginInfoModel.saveOrUpdate();
                    }
                }

                // The completion is posted only while mcontext is set; otherwise the step ends
                // silently.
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
                // Every add-friend item with an empty followAuthId gets the literal text
                // "followAuthId" and is saved. Items that already have a value are untouched, so
                // running the step again changes nothing more.
                List<AddFriendItemModel> items = DbHelper.getInstance().getAllAddFriendItems();
                for(AddFriendItemModel item : items){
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

    public static void addContactModelLetter(final CommonCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every contact, group and group member row is rewritten with a letter computed by
                // SetLeeterHelper, not only rows that lack one. The three tables are done in this
                // fixed order on the worker thread.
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

    public static void addGroupPhonosPrivate(final CommonCallBack callBack) {
        // Runs on the calling thread up to the point where updatePrivateMsg starts its own worker.
        // The per-user flag key is "add_groupphonos_private" followed by the user id.
        long userId = UCManager.getInstance().getUserId();
        String spPrivateKey = "add_groupphonos_private" + userId;
        // A set flag skips the album pass, but the private-message copy below still runs.
        if ((Boolean) SharedPreferencesUtils.getParam(mcontext, spPrivateKey, false) != null && (Boolean) SharedPreferencesUtils.getParam(mcontext, spPrivateKey, false))
        {
            updatePrivateMsg(callBack);
            return;
        }

        // Selects this user's album messages (jid equal to the user id, msgType 60). Each album
        // item in GroupImageVideoModel with the same msgId takes the parent's isPrivate value and
        // is saved.
        List<MsgItemModel> msgItemModels = LitePal.where("jid = ? and msgType = ?", String.valueOf(userId), "60").find(MsgItemModel.class);
        // The flag is written only when at least one album message was found. With none, this pass
        // simply runs again on the next call and again finds nothing.
        if(!CollectionUtils.isEmpty(msgItemModels)) {
        for (MsgItemModel msgItemModel : msgItemModels) {
            List<GroupImageVideoModel> groupImageVideoModels = DbHelper.getInstance().getgroupImageVideoModelsbymsgId(msgItemModel.getMsgId());
            if (!CollectionUtils.isEmpty(groupImageVideoModels)) {
                for (GroupImageVideoModel groupImageVideoModel : groupImageVideoModels) {
                    groupImageVideoModel.setIsPrivate(msgItemModel.getIsPrivate());
                    groupImageVideoModel.save();
                }
            }
        }

            SharedPreferencesUtils.setParam(mcontext, spPrivateKey, true);
        }

        // The private copy runs on both paths, whether or not the album pass ran.
        updatePrivateMsg(callBack);
    }

    private static void updatePrivateMsg(final CommonCallBack callBack) {

        // The user id is read on the calling thread before the worker starts and captured by the
        // Runnable.
        long userId = UCManager.getInstance().getUserId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare gives this worker a message queue. The callback runs on this
                // thread, so code reached from it that builds a Handler on the current thread
                // finds a Looper.
                Looper.prepare();
                // Reset before the copy so the callback sees only this run's outcome, not a value
                // left by an earlier step.
                copyFailed = false;
                Cursor cursor = null;
                try {
                    // Only this user's rows with isPrivate 1 are copied from MsgItemModel into
                    // PrivateMsgItemModel.
                    cursor = LitePal.findBySQL("select * from MsgItemModel where jid = ? and isPrivate = ?",
                            String.valueOf(userId), "1");
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                            long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                            long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                            long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                            long orderId = cursor.getLong(cursor.getColumnIndexOrThrow("orderId"));
                            int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("msgType"));
                            long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                            long recId = cursor.getLong(cursor.getColumnIndexOrThrow("recId"));
                            int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                            int readStatus = cursor.getInt(cursor.getColumnIndexOrThrow("readStatus"));
                            // SQLite has no boolean type: 0 or 1 is read as false or true here,
                            // and the Boolean put below is stored back as 1 or 0.
                            boolean isUnread = cursor.getInt(cursor.getColumnIndexOrThrow("unread")) > 0;
                            boolean isGroup = cursor.getInt(cursor.getColumnIndexOrThrow("isGroup")) > 0;
                            int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                            int direcType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
                            int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                            String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                            long jid = cursor.getLong(cursor.getColumnIndexOrThrow("jid"));
                            String atList = cursor.getString(cursor.getColumnIndexOrThrow("atList"));
                            long destroySeconds = cursor.getLong(cursor.getColumnIndexOrThrow("destroySeconds"));
                            int oprType = cursor.getInt(cursor.getColumnIndexOrThrow("oprType"));
                            int inputType = cursor.getInt(cursor.getColumnIndexOrThrow("inputType"));
                            int inputStatus = cursor.getInt(cursor.getColumnIndexOrThrow("inputStatus"));
                            int singleReadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("singleReadStatus"));
                            int sendFailType = cursor.getInt(cursor.getColumnIndexOrThrow("sendFailType"));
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
                            long referenceMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("referenceMsgId"));
                            String textContent = cursor.getString(cursor.getColumnIndexOrThrow("textContent"));
                            boolean isEditStatus = cursor.getInt(cursor.getColumnIndexOrThrow("isEditStatus")) > 0;
                            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                            long cardId = cursor.getLong(cursor.getColumnIndexOrThrow("cardId"));
                            int cardType = cursor.getInt(cursor.getColumnIndexOrThrow("cardType"));
                            String latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
                            String longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
                            String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                            long fromId = cursor.getLong(cursor.getColumnIndexOrThrow("fromId"));
                            String fromName = cursor.getString(cursor.getColumnIndexOrThrow("fromName"));
                            long destroyTime = cursor.getLong(cursor.getColumnIndexOrThrow("destroyTime"));
                            // Every column read above is written back under the same name, so
                            // PrivateMsgItemModel must have each of these columns or the insert
                            // fails.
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
                            // SQLiteDatabase.insert returns -1 on a failed row instead of
                            // throwing. Such a row is skipped without setting copyFailed.
                            LitePal.getDatabase().insert("PrivateMsgItemModel", null, values);

                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // A throw, for example from a missing column, stops the copy at that row. Rows
                    // already inserted stay, and copyFailed stops the caller from deleting the
                    // source rows.
                    copyFailed = true;
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }

                    // Called in finally, so it fires after success and after failure alike, on
                    // this worker thread.
                    callBack.callback();
                }
                // Looper.loop blocks and keeps this worker alive to handle messages posted to its
                // queue. Nothing shown here quits it.
                Looper.loop();

            }
        }).start();


    }

    /**
     * 重新设定最大msgId
     */
    public static void getResetMaxMsgId(final CommonCallBack callBack) {
        // The request goes through ThirdLibs with the name that UCManager supplies. The reply
        // arrives in one of the two callbacks below.
        ThirdLibs.getInstanceGet().getResetMaxMsgId(UCManager.getInstance().getFlyMainActivityName(),
                new Callback<BaseResponse<ResetMaxMsgIdModel>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<ResetMaxMsgIdModel>> call, Response<BaseResponse<ResetMaxMsgIdModel>> response) {
                        // body() is null on an unsuccessful HTTP response. In that case no rows
                        // are renumbered, but the callback below still fires and the chain moves
                        // on to 23.
                        final BaseResponse<ResetMaxMsgIdModel> data = response.body();
                        if (data != null && data.getData() != null) {
                            ResetMaxMsgIdModel resetMaxMsgIdModel = data.getData();
                            if(resetMaxMsgIdModel != null) {
                               long resetMaxMsgId = resetMaxMsgIdModel.getResetMaxMsgId();
                               // A bound of zero or less skips the renumbering.
                               if(resetMaxMsgId > 0){
                                   // Exceptions from the renumbering are only printed, so the
                                   // callback still runs and the checkpoint still moves.
                                   try{
                                       updateMsgIdBySql(resetMaxMsgId);
                                   } catch (Exception e){
                                       e.printStackTrace();
                                   }
                               }
                            }
                        }

                        callBack.callback();

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ResetMaxMsgIdModel>> call, Throwable t) {

                        //有可能是取消
                        if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage()) == true) {
                            return;
                        }

                        // Any other failure retries after 1000 ms on the Looper of the thread
                        // running onFailure. Retries continue with no limit while requests keep
                        // failing.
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

        Cursor cursor = null;
        // Renumbers this user's old rows directly in MsgItemModel with raw SQL, using the current
        // user id.
        long userId = UCManager.getInstance().getUserId();

        try {
            // Picks this user's rows whose msgid is below the server bound, ordered by msgid and
            // then timestamp. Rows at or above the bound are not read.
            cursor = LitePal.findBySQL("select * from MsgItemModel where jid = ? and msgid < ? order by msgid, timestamp asc",
                    String.valueOf(userId), String.valueOf(resetMaxMsgId));

            if (cursor != null && cursor.moveToFirst()) {
                // New ids count up from 1 in the query order. Example: msgIds 500, 502 and 510
                // with bound 600 become 1, 2 and 3, while a row with msgId 650 keeps 650.
                long newMsgId = 1; // 从1开始
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    ContentValues values = new ContentValues();
                    values.put("msgId", newMsgId);

                    // The where clause pins jid, the old msgId and localId so that each update
                    // hits the row just read, even when the same msgId appears in several
                    // conversations.
                    String whereCase = "jid = ? and msgId = ? and localId = ?";
                    LitePal.getDatabase().update("MsgItemModel", values, whereCase,
                            new String[]{String.valueOf(userId), String.valueOf(msgId), String.valueOf(localId)});

                    // The counter advances once per row read, whether or not the update matched
                    // anything.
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
        // Runs on a worker thread and posts its completion to the UI thread through mcontext.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<RequestLastMsgModel> requestLastMsgModels = DbHelper.getInstance().getAllLastRequestMsgs();
                // Declared outside the loop but overwritten on every pass, so no value carries
                // from one model to the next.
                long maxMsgId = 0;
                for(RequestLastMsgModel lastMsgModel : requestLastMsgModels){
                    // The last successful id is looked up by the model's sender id, as a string,
                    // and its send type.
                    maxMsgId = DbHelper.getInstance().getLastSuccessMsgId(String.valueOf(lastMsgModel.getSendId()), lastMsgModel.getSendType());
                 // A result of 0 means no successful message was found, and the model is left as
                 // it is. Only a non-zero value that differs from the stored msgId is saved.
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
        // The worker thread only starts the request. All the merging below runs in
        // BlackUserHelper's callback, on whatever thread delivers it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BlackUserHelper.getInstance().getBlackFriendList(new BlackFriendRequestCallBack() {
                    @Override
                    public void callback(final BlackFriendRequest request) {
                 // The server's black users arrive as ContactModel objects inside the request
                 // result.
                 List<ContactModel> blacks =  request.getBlackUsers();
                 for(ContactModel contactModel : blacks){
                     // Entries with uid 0 are skipped.
                     if(contactModel.getUid() != 0){
                         //有可能在联系人就有了  没有就新建  ，有就直接更新
                         ContactModel temp = DbHelper.getInstance().getContactById(String.valueOf(contactModel.getUid()));
                         // A user not yet in contacts is saved as a new contact marked stranger,
                         // built from the server model through setBlackFriend(ContactModel).
                         if(temp == null){
                             ContactModel blackFriend = new ContactModel();
                             blackFriend.setStranger(1);
                             blackFriend.setBlackFriend(contactModel);
                             DbHelper.getInstance().saveOrUpdateContact(blackFriend);
                         } else {
                             // An existing contact only gets its blackFriend flag set to 1; its
                             // other fields stay as stored.
                             temp.setBlackFriend(1);
                             DbHelper.getInstance().saveOrUpdateContact(temp);
                         }
                     }

                 }



                // The completion is posted from inside the black-list callback. If the request
                // never calls back, this step never finishes and the chain stops here.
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

    /**
     * 老数据中的混合消息没有localId
     * localId为0的时候(这里判断0 因为初始值可能为null所以没使用 -1这个初始值)
     * 通过parentClientMsgId 查询消息列表的是否存在该消息 并更新localId
     */
    public static void addMixMsgModelLocalId(CommonCallBack callBack) {
        // Runs on a worker thread over every MixMsgModel row and posts its completion through
        // mcontext.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MixMsgModel> mixModels = DbHelper.getInstance().getAlLMixMsg();
                for (MixMsgModel model : mixModels) {
                    // Only rows with localId 0 are resolved. A row whose parent message cannot be
                    // found keeps 0.
                    if (model.getLocalId() == 0) {
                        // The parent message is found by the row's parentClientMsgId together with
                        // its isPrivate and chatType, and its localId is copied onto the mixed
                        // row.
                        MsgTemporaryModel byClientId = DbHelper.getInstance()
                                .getMsgByClientId(model.getParentClientMsgId(), model.getIsPrivate(), model.getChatType());
                        if (byClientId != null) {
                            model.setLocalId(byClientId.getLocalId());
                            DbHelper.getInstance().updateMixMsg(model);
                        }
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
     * 数据库重构 还原数据
     */
    public static void databaseReconstruction(CommonCallBack callBack) {
        // Each step below catches its own exceptions, so one failing table does not stop the later
        // steps, and the callback fires however many rows were copied; a step that threw sets
        // copyFailed. Nothing here checks for rows already copied, so a second run inserts the
        // same messages again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reset at the start so that only failures from this run keep the source tables.
                copyFailed = false;
                // msgType = 0
                insertTextMsgModel();
                // Most message types are copied twice: first from MsgItemModel, then from
                // PrivateMsgItemModel, into the same target table.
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
                // Album messages (msgType 60) expand into one media row per album item, so they
                // come after the single-media copies.
                insertPhotosModel();
                insertPrivatePhotosModel();
                // Mixed messages (msgType 19) take their child items from MixedMsgListItemModel.
                // That table is emptied only after this step finishes without error.
                insertMixMsgPrivateModel();
                insertMixdModel();
                insertCadeMsgModel();
                insertPrivateCadeMsgModel();
                insertPositionMsgModel();
                insertPrivatePositionMsgModel();
                // Call messages of types 63, 61 and 100 all go into CallMsgModel.
                insertLiveCallMsgModel();
                insertGroupCallMsgModel();
                insertLocalCallMsgModel();
                insertPrivateLocalCallMsgModel();
                // The three whole-message copies follow the typed ones, so one source row can
                // appear both in a typed table and in a default, private or group table.
                insertMsgServiceModel();
                insertMsgDefaultModel();
                insertMsgPrivateModel();
                insertMsgGroupMsgModel();

                // 会话
                insertConversationModelModel();

                // Must run after insertMsgServiceModel and insertMsgDefaultModel, because it
                // stamps chatType 1 on the rows they inserted.
                updateMsgDefaultModel();


                // The completion is posted to the UI thread. While mcontext is null the
                // continuation in checkDataUpdate never runs.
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
        // Copies every user's msgType 0 rows from MsgItemModel (no jid filter) into TextMsgModel,
        // six columns per row.
        Cursor cursor = null;
        try {
            String sql = "select * from MsgItemModel where msgType = ?";
            cursor = LitePal.findBySQL(sql, String.valueOf(0));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Columns are looked up by the names the table keeps. A missing column makes
                    // getColumnIndexOrThrow throw, which ends this step at that row. Rows inserted
                    // before it stay, since no transaction wraps the loop.
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));

                    ContentValues values = new ContentValues();
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("isPrivate", isPrivate);
                    values.put("text", text);
                    values.put("chatType", chatType);

                    // insert returns -1 for a row it cannot write rather than throwing, so such a
                    // row is skipped without setting copyFailed.
                    LitePal.getDatabase().insert("TextMsgModel", null, values);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Failures are logged and set copyFailed, so the callback keeps the source tables.
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 重新插入 PrivateMsgType = 0 的数据
     */
    public static void insertPrivateTextMsgModel() {
        // Same six-column copy as insertTextMsgModel, but read from PrivateMsgItemModel. Both
        // write into TextMsgModel, and each row keeps its own isPrivate value.
        Cursor cursor = null;
        try {
            String sql = "select * from PrivateMsgItemModel where msgType = ?";
            cursor = LitePal.findBySQL(sql, String.valueOf(0));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));

                    ContentValues values = new ContentValues();
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("isPrivate", isPrivate);
                    values.put("text", text);
                    values.put("chatType", chatType);

                    LitePal.getDatabase().insert("TextMsgModel", null, values);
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
     * 重新插入 MsgType = 2 的数据
     */
    public static void insertImageMsgModel() {
        // Copies msgType 2 rows from MsgItemModel into MediaMsgModel, renaming columns to the
        // media table's names.
        Cursor cursor = null;
        try {
            String sql = "select * from MsgItemModel where msgType = ?";
            cursor = LitePal.findBySQL(sql, String.valueOf(2));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    int cardType = cursor.getInt(cursor.getColumnIndexOrThrow("cardType"));
                    // The old type column feeds both isGif here and downFail below, so both new
                    // columns get the same number; type 1 gives isGif 1 and downFail 1.
                    int isGif = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    String localThumurl = cursor.getString(cursor.getColumnIndexOrThrow("localthumburl"));
                    String localpath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    String thumurl = cursor.getString(cursor.getColumnIndexOrThrow("thumburl"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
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
                    // cardType is written as customExpression, and below address becomes webPath,
                    // localthumburl becomes localThumbPath, and url becomes rawRemotePath.
                    values.put("customExpression", cardType);
                    values.put("isGif", isGif);
                    values.put("localThumbPath", localThumurl);
                    values.put("localPath", localpath);
                    values.put("thumbRemotePath", thumurl);
                    values.put("rawRemotePath", url);
                    values.put("webPath", address);
                    values.put("msgType", 2);
                    values.put("chatType", chatType);
                    values.put("downFail", downFail);
                    // Single media rows get position -1. Album rows from insertPhotosModel carry
                    // their own position.
                    values.put("position", -1);

                    LitePal.getDatabase().insert("MediaMsgModel", null, values);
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
     * 重新插入 PrivateMsgType = 2 的数据
     */
    public static void insertPrivateImageMsgModel() {
        // Same mapping as insertImageMsgModel, read from PrivateMsgItemModel. The address column
        // is not read here, so these rows get no webPath.
        Cursor cursor = null;
        try {
            String sql = "select * from PrivateMsgItemModel where msgType = ?";
            cursor = LitePal.findBySQL(sql, String.valueOf(2));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    int cardType = cursor.getInt(cursor.getColumnIndexOrThrow("cardType"));
                    int isGif = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    String localThumurl = cursor.getString(cursor.getColumnIndexOrThrow("localthumburl"));
                    String localpath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    String thumurl = cursor.getString(cursor.getColumnIndexOrThrow("thumburl"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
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
                    values.put("msgType", 2);
                    values.put("chatType", chatType);
                    values.put("downFail", downFail);
                    values.put("position", -1);

                    LitePal.getDatabase().insert("MediaMsgModel", null, values);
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
     * 重新插入 MsgType = 3 的数据
     */
    public static void insertVideoMsgModel() {
        // Copies msgType 3 rows from MsgItemModel into MediaMsgModel. The old second column
        // becomes duration, and type becomes downFail.
        Cursor cursor = null;
        try {
            String sql = "select * from MsgItemModel where msgType = ?";
            cursor = LitePal.findBySQL(sql, String.valueOf(3));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int second = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                    String localThumUrl = cursor.getString(cursor.getColumnIndexOrThrow("localthumburl"));
                    String localUrl = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    String thumUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumburl"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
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
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Table names joined into the SQL and insert calls of the methods that follow. The methods
     * above spell the names inline instead.
     */
    private static final String MEDIA_MSG_MODEL = "MediaMsgModel";

    private static final String MIXMSG_MODEL = "MixMsgModel";

    private static final String MSG_ITEM_MODEL = "MsgItemModel";

    private static final String PRIVATE_MSG_ITEM_MODEL = "PrivateMsgItemModel";

    private static final String MIX_MSG_ITEM_MODEL = "MixedMsgListItemModel";

    // Copies private video messages (msgType 3) into the media message table.
    public static void insertPrivateVideoMsgModel() {
        // Same mapping as insertVideoMsgModel, read from PrivateMsgItemModel into MediaMsgModel.
        Cursor cursor = null;
        try {

            cursor = LitePal.findBySQL("select * from " + PRIVATE_MSG_ITEM_MODEL + " where msgType = ?", String.valueOf(3));

            // Returning inside try still runs finally, so a non-null cursor is closed even on this
            // early exit.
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
                msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                second = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                localThumbUrl = cursor.getString(cursor.getColumnIndexOrThrow("localthumburl"));
                localPath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                thumbUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumburl"));
                url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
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
                values.put("duration", second);
                values.put("localThumbPath", localThumbUrl);
                values.put("localPath", localPath);
                values.put("thumbRemotePath", thumbUrl);
                values.put("rawRemotePath", url);
                values.put("msgType", 3);
                values.put("chatType", chatType);
                values.put("downFail", type);
                values.put("position", -1);

                LitePal.getDatabase().insert(MEDIA_MSG_MODEL, null, values);

            } while (cursor.moveToNext());

        } catch (Exception e) {
            // Errors are printed and set copyFailed, so the callback keeps the source tables.
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    // Copies the child items of mixed messages (msgType 19) into the mixed message table.
    public static void insertMixdModel() {
        // For each msgType 19 parent in MsgItemModel, the child items in MixedMsgListItemModel
        // whose parentClientMsgId equals the parent's clientMsgId are copied into MixMsgModel.
        // Example: a parent with clientMsgId 77 and localId 5 gives its children with
        // parentClientMsgId 77 the localId 5.
        Cursor cursor = null;
        try {

            cursor = LitePal.findBySQL("select * from " + MSG_ITEM_MODEL + " where msgType = ?", String.valueOf(19));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));

                    // Each parent's children use their own cursor and try block. A failure there
                    // sets copyFailed and moves on to the next parent instead of ending the whole
                    // step.
                    Cursor cursor2 = null;
                    try {
                        cursor2 = LitePal.findBySQL("select * from " + MIX_MSG_ITEM_MODEL + " where parentClientMsgId = ?", String.valueOf(clientMsgId));
                        if (cursor2 != null && cursor2.moveToFirst()) {
                            do {
                                long parentClientMsgId = cursor2.getLong(cursor2.getColumnIndexOrThrow("parentClientMsgId"));
                                long clientMsgId2 = cursor2.getLong(cursor2.getColumnIndexOrThrow("clientMsgId"));
                                long msgId = cursor2.getLong(cursor2.getColumnIndexOrThrow("msgId"));
                                long sendUid = cursor2.getLong(cursor2.getColumnIndexOrThrow("sendUid"));
                                String sendName = cursor2.getString(cursor2.getColumnIndexOrThrow("sendName"));
                                int msgType = cursor2.getInt(cursor2.getColumnIndexOrThrow("msgType"));
                                long timestamp = cursor2.getLong(cursor2.getColumnIndexOrThrow("timestamp"));
                                int isPrivate2 = cursor2.getInt(cursor2.getColumnIndexOrThrow("isPrivate"));

                                String textBody = cursor2.getString(cursor2.getColumnIndexOrThrow("textBody"));
                                String thumbRemotePath = cursor2.getString(cursor2.getColumnIndexOrThrow("thumbRemotePath"));
                                String rawRemotePath = cursor2.getString(cursor2.getColumnIndexOrThrow("rawRemotePath"));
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
                                // localId and chatType come from the parent row; every other value
                                // comes from the child row.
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
                        copyFailed = true;
                        e.printStackTrace();
                    } finally {
                        // The inner cursor is closed on every pass before the outer cursor
                        // advances.
                        if(cursor2 != null) cursor2.close();
                    }

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

    }

    // Copies the child items of private mixed messages (msgType 19) into the mixed message table.
    public static void insertMixMsgPrivateModel() {
        // Same child copy as insertMixdModel for msgType 19 parents in PrivateMsgItemModel. The
        // children still come from the shared MixedMsgListItemModel table.
        Cursor cursor = null;
        try {

            cursor = LitePal.findBySQL("select * from " + PRIVATE_MSG_ITEM_MODEL + " where msgType = ?", String.valueOf(19));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));

                    Cursor cursor2 = null;
                    try {
                        // Matching uses the parent's clientMsgId, so a child linked to both a
                        // shared and a private parent with the same id would be copied by both
                        // methods.
                        cursor2 = LitePal.findBySQL("select * from " + MIX_MSG_ITEM_MODEL + " where parentClientMsgId = ?", String.valueOf(clientMsgId));
                        if (cursor2 != null && cursor2.moveToFirst()) {
                            do {
                                long parentClientMsgId = cursor2.getLong(cursor2.getColumnIndexOrThrow("parentClientMsgId"));
                                long clientMsgId2 = cursor2.getLong(cursor2.getColumnIndexOrThrow("clientMsgId"));
                                long msgId = cursor2.getLong(cursor2.getColumnIndexOrThrow("msgId"));
                                long sendUid = cursor2.getLong(cursor2.getColumnIndexOrThrow("sendUid"));
                                String sendName = cursor2.getString(cursor2.getColumnIndexOrThrow("sendName"));
                                int msgType = cursor2.getInt(cursor2.getColumnIndexOrThrow("msgType"));
                                long timestamp = cursor2.getLong(cursor2.getColumnIndexOrThrow("timestamp"));
                                int isPrivate2 = cursor2.getInt(cursor2.getColumnIndexOrThrow("isPrivate"));

                                String textBody = cursor2.getString(cursor2.getColumnIndexOrThrow("textBody"));
                                String thumbRemotePath = cursor2.getString(cursor2.getColumnIndexOrThrow("thumbRemotePath"));
                                String rawRemotePath = cursor2.getString(cursor2.getColumnIndexOrThrow("rawRemotePath"));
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
                        copyFailed = true;
                        e.printStackTrace();
                    } finally {
                        if (cursor2 != null) cursor2.close();
                    }

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Album messages (msgType 60): each matching GroupImageVideoModel item becomes its own
     * MediaMsgModel row. An album of 3 items gives 3 rows that share msgId and clientMsgId.
     */
    public static void insertPhotosModel() {
        Cursor cursor = null; // 指向MsgItemModel的游标
        String executeSql = "select * from MsgItemModel where msgType = ?";
        try {
            cursor = LitePal.findBySQL(executeSql, String.valueOf(60));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    //在循环设置变量值以供后续使用
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long senduid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));

                    //图片视频信息
                    String sqlPhoto = "select * from GroupImageVideoModel where msgId = ?";
                    Cursor photoCursor = null;
                    try {
                        // Album items are found by msgId alone, with no table or user filter.
                        photoCursor = LitePal.findBySQL(sqlPhoto, String.valueOf(msgId));
                        if (photoCursor != null && photoCursor.moveToFirst()) {
                            do {
                                int duration = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("duration"));
                                int isGif = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("isGif"));
                                int status = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("status"));
                                int videoType = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("videoType"));
                                String localThumbPath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("localthumbRemotePath"));
                                String localPath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("localrawRemotePath"));
                                String thumbRemotePath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("thumbRemotePath"));
                                String rawRemotePath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("rawRemotePath"));
                                String webPath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("webPath"));
                                // The position is stored as text and parsed below with
                                // Integer.valueOf. A null or non-numeric value throws, and the
                                // inner catch then sets copyFailed and skips that album's
                                // remaining items while the next message goes on.
                                String poition = photoCursor.getString(photoCursor.getColumnIndexOrThrow("poition"));
                                ContentValues values = new ContentValues();
                                values.put("directType", directType);
                                values.put("sendUid", senduid);
                                values.put("timestamp", timestamp);
                                values.put("msgId", msgId);
                                values.put("clientMsgId", clientMsgId);
                                // fatherClientMsgId repeats the parent's clientMsgId and links
                                // each item row back to its album.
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
                                // downFail comes from the parent row's type column, so every item
                                // of one album gets the same value.
                                values.put("downFail", downFail);
                                values.put("msgType", 60);
                                LitePal.getDatabase().insert("MediaMsgModel", null, values);
                            } while (photoCursor.moveToNext());
                        }
                    } catch (Exception e) {
                        copyFailed = true;
                        e.printStackTrace();
                    } finally {
                        if (photoCursor != null) {
                            photoCursor.close();
                        }
                    }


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
     * Same album expansion as insertPhotosModel for msgType 60 parents in PrivateMsgItemModel.
     * isPrivate comes from the parent row, not from the album item.
     */
    public static void insertPrivatePhotosModel() {
        Cursor cursor = null; // 指向PrivateMsgItemModel的游标
        String executeSql = "select * from PrivateMsgItemModel where msgType = ?";
        try {
            cursor = LitePal.findBySQL(executeSql, String.valueOf(60));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    //在循环设置变量值以供后续使用
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long senduid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));

                    //图片视频信息
                    String sqlPhoto = "select * from GroupImageVideoModel where msgId = ?";
                    Cursor photoCursor = null;
                    try {
                        photoCursor = LitePal.findBySQL(sqlPhoto, String.valueOf(msgId));
                        if (photoCursor != null && photoCursor.moveToFirst()) {
                            do {
                                int duration = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("duration"));
                                int isGif = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("isGif"));
                                int status = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("status"));
                                int videoType = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("videoType"));
                                String localThumbPath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("localthumbRemotePath"));
                                String localPath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("localrawRemotePath"));
                                String thumbRemotePath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("thumbRemotePath"));
                                String rawRemotePath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("rawRemotePath"));
                                String webPath = photoCursor.getString(photoCursor.getColumnIndexOrThrow("webPath"));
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
                        copyFailed = true;
                        e.printStackTrace();
                    } finally {
                        if (photoCursor != null) {
                            photoCursor.close();
                        }
                    }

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
     * Copies msgType 4 voice rows from MsgItemModel into MediaMsgModel. second becomes duration
     * and url becomes rawRemotePath. sendUid and timestamp are not copied.
     */
    public static void insertVoiceMsgModel() {
        Cursor cursor = null; // 指向MsgItemModel的游标
        String executeSql = "select * from MsgItemModel where msgType = ?";
        try {
            cursor = LitePal.findBySQL(executeSql, String.valueOf(4));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    //在循环设置变量值以供后续使用
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    String localPath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    // islisten is read as 0 or non-zero and stored as the Boolean column listen.
                    boolean isListen = (cursor.getInt(cursor.getColumnIndexOrThrow("islisten")) > 0);
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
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
                    values.put("listen", isListen);
                    values.put("downFail", downFail);
                    values.put("msgType", 4);
                    values.put("position", -1);
                    LitePal.getDatabase().insert("MediaMsgModel", null, values);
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
     * Same voice mapping as insertVoiceMsgModel, read from PrivateMsgItemModel.
     */
    public static void insertPrivateVoiceMsgModel() {
        Cursor cursor = null; // 指向PrivateMsgItemModel的游标
        String executeSql = "select * from PrivateMsgItemModel where msgType = ?";
        try {
            cursor = LitePal.findBySQL(executeSql, String.valueOf(4));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    //在循环设置变量值以供后续使用
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    String localPath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    boolean isListen = (cursor.getInt(cursor.getColumnIndexOrThrow("islisten")) > 0);
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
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
                    values.put("listen", isListen);
                    values.put("downFail", downFail);
                    values.put("msgType", 4);
                    values.put("position", -1);
                    LitePal.getDatabase().insert("MediaMsgModel", null, values);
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

    //文件类型消息 插入新版本中的一个特定表中，并初始化其他一些字段，旧数据中都没有
    public static void insertFileMsgModel() {
        // Copies msgType 6 file rows from MsgItemModel into MediaMsgModel, with position -1.
        Cursor cursor = null;
        try {
            // Old columns are read by the names the table keeps and new ones written by camelCase
            // names; SQLite matches the written names regardless of case.
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ?", String.valueOf(6));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    // The old size column is stored in the new duration column.
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("size"));
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
                    String rawRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    String localPath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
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
                    // mixedMsgFile takes the row's isPrivate value unchanged: 1 stays 1 and 0
                    // stays 0.
                    cv.put("mixedMsgFile", isPrivate);//群私密传递方式
                    cv.put("downFail", downFail);
                    cv.put("msgType", 6);
                    cv.put("position", -1);
                    LitePal.getDatabase().insert("MediaMsgModel",null,cv);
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
     * Same file mapping as insertFileMsgModel, read from PrivateMsgItemModel, except for how
     * mixedMsgFile is set.
     */
    public static void insertPrivateFileMsgModel() {
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from PrivateMsgItemModel where msgType = ?", String.valueOf(6));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("size"));
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
                    String rawRemotePath = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    String localPath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"));
                    int downFail = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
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
                    // Here mixedMsgFile is the inverse of isPrivate: isPrivate 0 gives 1, and 1 or
                    // any other non-zero value gives 0.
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
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies msgType 45 rows into CardMsgModel. Only the card columns listed here are set; status,
     * timestamp, msgType and any others get whatever the table gives unset columns.
     */
    public static void insertCadeMsgModel() {
        // Copies msgType 45 rows from MsgItemModel into CardMsgModel.
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ?", String.valueOf(45));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    // Old columns are reused under new names: filename holds the card name, url
                    // the avatar, and localurl the account name.
                    String cardName = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    long cardId = cursor.getLong(cursor.getColumnIndexOrThrow("cardId"));
                    int cardType = cursor.getInt(cursor.getColumnIndexOrThrow("cardType"));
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

                    LitePal.getDatabase().insert("CardMsgModel",null,cv);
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
     * Same copy as insertCadeMsgModel but reading PrivateMsgItemModel; both write into
     * CardMsgModel.
     */
    public static void insertPrivateCadeMsgModel() {
        // Reads msgType 45 rows from PrivateMsgItemModel with the same column reuse: filename
        // becomes cardName, url becomes avatar, and localurl becomes accountName.
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from PrivateMsgItemModel where msgType = ?", String.valueOf(45));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    String cardName = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    long cardId = cursor.getLong(cursor.getColumnIndexOrThrow("cardId"));
                    int cardType = cursor.getInt(cursor.getColumnIndexOrThrow("cardType"));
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

                    LitePal.getDatabase().insert("CardMsgModel",null,cv);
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
     * Copies msgType 63 rows from MsgItemModel into CallMsgModel. Rows of this type from
     * PrivateMsgItemModel are not read here.
     */
    public static void insertLiveCallMsgModel() {
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ?", String.valueOf(63));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    int callState = cursor.getInt(cursor.getColumnIndexOrThrow("callState"));
                    // The old timestampend and timestamp columns are written as timesTampEnd and
                    // timesTamp, the names CallMsgModel uses.
                    long timesTampEnd = cursor.getLong(cursor.getColumnIndexOrThrow("timestampend"));
                    String roomId = cursor.getString(cursor.getColumnIndexOrThrow("roomId"));
                    String liveId = cursor.getString(cursor.getColumnIndexOrThrow("liveId"));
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
                    cv.put("msgType", 63);
                    LitePal.getDatabase().insert("CallMsgModel",null,cv);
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
     * Copies msgType 61 rows from MsgItemModel into CallMsgModel with the same mapping as
     * insertLiveCallMsgModel, plus the videoChat flag.
     */
    public static void insertGroupCallMsgModel() {
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ?", String.valueOf(61));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                    int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
                    int callState = cursor.getInt(cursor.getColumnIndexOrThrow("callState"));
                    // videoChat is stored as 0 or 1 and read as non-zero means true.
                    boolean videoChat = cursor.getInt(cursor.getColumnIndexOrThrow("videoChat")) > 0;
                    long timesTampEnd = cursor.getLong(cursor.getColumnIndexOrThrow("timestampend"));
                    String roomId = cursor.getString(cursor.getColumnIndexOrThrow("roomId"));
                    String liveId = cursor.getString(cursor.getColumnIndexOrThrow("liveId"));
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
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    // -------------------------------- 位置消息 ------------------------------------------

    /**
     * 将 MsgItemModel 中的位置消息写入 PositionMsgModel
     */
    public static void insertPositionMsgModel() {
        // Copies msgType 1 rows from MsgItemModel into PositionMsgModel: the ids, isPrivate,
        // chatType, latitude, longitude and address.
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ?", String.valueOf(1));
            // With no matching rows, the method returns here. finally still closes the cursor, and
            // copyFailed is not set.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            do {
                // Columns are looked up by the names the table keeps and written back under
                // camelCase keys. Both spellings must match the two table schemas.
                long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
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

                LitePal.getDatabase().insert("PositionMsgModel", null, contentValues_config);
            } while (cursor.moveToNext());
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
     * 将 PrivateMsgItemModel 中的位置消息写入 PositionMsgModel
     */
    public static void insertPrivatePositionMsgModel() {
        // Same position copy as insertPositionMsgModel, read from PrivateMsgItemModel into
        // PositionMsgModel.
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from PrivateMsgItemModel where msgType = ?", String.valueOf(1));
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }

            do {
                long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));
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

                LitePal.getDatabase().insert("PositionMsgModel", null, contentValues_config);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            copyFailed = true;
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
        // Copies msgType 100 rows from MsgItemModel into CallMsgModel, reusing old columns under
        // new names.
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ?", String.valueOf(100));

            if (null == cursor || !cursor.moveToFirst()) {
                return;
            }

            do {
                long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));

                // Old columns are reused: type becomes callType, a non-zero videoType becomes
                // videoChat, a non-zero size becomes caller, and second becomes duration. Example:
                // size 1 and videoType 0 give a voice call with caller true.
                int callType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                boolean videoChat = cursor.getInt(cursor.getColumnIndexOrThrow("videoType")) > 0;
                boolean caller = cursor.getInt(cursor.getColumnIndexOrThrow("size")) > 0;
                String roomId = cursor.getString(cursor.getColumnIndexOrThrow("roomId"));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                String liveId = cursor.getString(cursor.getColumnIndexOrThrow("liveId"));
                long initiatorId = cursor.getLong(cursor.getColumnIndexOrThrow("initiatorId"));  // 发起者用户ID
                String initiationName = cursor.getString(cursor.getColumnIndexOrThrow("roomName"));
                String playbackUrl = cursor.getString(cursor.getColumnIndexOrThrow("playbackUrl"));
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
            copyFailed = true;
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
        // Same call mapping as insertLocalCallMsgModel, read from PrivateMsgItemModel.
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from PrivateMsgItemModel where msgType = ?", String.valueOf(100));

            if (null == cursor || !cursor.moveToFirst()) {
                return;
            }

            do {
                long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                int isPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate"));
                int chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chatType"));

                int callType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                // A non-zero videoType becomes videoChat true, and a non-zero size becomes caller
                // true, as in the shared-table version.
                boolean videoChat = cursor.getInt(cursor.getColumnIndexOrThrow("videoType")) > 0;
                boolean caller = cursor.getInt(cursor.getColumnIndexOrThrow("size")) > 0;
                String roomId = cursor.getString(cursor.getColumnIndexOrThrow("roomId"));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow("second"));
                String liveId = cursor.getString(cursor.getColumnIndexOrThrow("liveId"));
                long initiatorId = cursor.getLong(cursor.getColumnIndexOrThrow("initiatorId"));  // 发起者用户ID
                String initiationName = cursor.getString(cursor.getColumnIndexOrThrow("roomName"));
                String playbackUrl = cursor.getString(cursor.getColumnIndexOrThrow("playbackUrl"));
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
            copyFailed = true;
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
        // Copies msgType 18 rows with isPrivate 0 from MsgItemModel into MsgDefaultModel. No
        // chatType is written; updateMsgDefaultModel stamps chatType 1 on these rows later in the
        // rebuild.
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from MsgItemModel where msgType = ? and isPrivate = ?", String.valueOf(18), String.valueOf(0));
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }

            do {
                long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                long sendUid = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                long timesTamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                long orderId = cursor.getLong(cursor.getColumnIndexOrThrow("orderId"));
                int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("msgType"));
                long recId = cursor.getLong(cursor.getColumnIndexOrThrow("recId"));
                int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                int readStatus = cursor.getInt(cursor.getColumnIndexOrThrow("readStatus"));
                boolean unread = cursor.getInt(cursor.getColumnIndexOrThrow("unread")) > 0;
                int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
                String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                String textContent = cursor.getString(cursor.getColumnIndexOrThrow("textContent"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                boolean isEditStatus = cursor.getInt(cursor.getColumnIndexOrThrow("isEditStatus")) > 0;
                long destroySeconds = cursor.getLong(cursor.getColumnIndexOrThrow("destroySeconds"));

                int oprType = cursor.getInt(cursor.getColumnIndexOrThrow("oprType"));
                int inputType = cursor.getInt(cursor.getColumnIndexOrThrow("inputType"));
                int inputStatus = cursor.getInt(cursor.getColumnIndexOrThrow("inputStatus"));
                int singleReadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("singleReadStatus"));
                int sendFailType = cursor.getInt(cursor.getColumnIndexOrThrow("sendFailType"));
                long destroyTime = cursor.getLong(cursor.getColumnIndexOrThrow("destroyTime"));
                // cmdType31 and accountId keep their names. The old type column becomes
                // referenceMsgType below, and singleReadStatus becomes msgReadStatus.
                long cmdType31 = cursor.getLong(cursor.getColumnIndexOrThrow("cmdType31"));
                int accountId = cursor.getInt(cursor.getColumnIndexOrThrow("accountId"));
                long fromId = cursor.getLong(cursor.getColumnIndexOrThrow("fromId"));
                String fromName = cursor.getString(cursor.getColumnIndexOrThrow("fromName"));
                long referenceMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("referenceMsgId"));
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
                values.put("msgReadStatus", singleReadStatus);
                values.put("sendFailType", sendFailType);

                values.put("destroyTime", destroyTime);
                values.put("cmdType31", cmdType31);

                values.put("accountId", accountId);
                values.put("fromId", fromId);
                values.put("fromName", fromName);

                values.put("referenceMsgId", referenceMsgId);
                values.put("referenceMsgType", referenceMsgType);

                LitePal.getDatabase().insert("MsgDefaultModel", null, values);

            } while (cursor.moveToNext());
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
     * 插入MsgDefaultModel
     */
    public static void insertMsgDefaultModel() {
        // Copies every one-to-one, non-private row of any msgType from MsgItemModel into
        // MsgDefaultModel, with chatType written as 1. Rows already copied to a typed table above,
        // such as text or image, are copied here as well.
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from MsgItemModel where chatType = ? and isPrivate = ?", String.valueOf(1), String.valueOf(0));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Source columns are read by the names the table keeps. getColumnIndexOrThrow
                    // throws if any column is absent, which jumps to the catch and stops the copy,
                    // leaving rows already inserted in place.
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    long sendUId = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    long timesTamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    long orderId = cursor.getLong(cursor.getColumnIndexOrThrow("orderId"));
                    int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("msgType"));
                    long recId = cursor.getLong(cursor.getColumnIndexOrThrow("recId"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int readStatus = cursor.getInt(cursor.getColumnIndexOrThrow("readStatus"));
                    boolean unRead = cursor.getInt(cursor.getColumnIndexOrThrow("unread")) > 0;
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
                    String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    String textContent = cursor.getString(cursor.getColumnIndexOrThrow("textContent"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    boolean isEditStatus = cursor.getInt(cursor.getColumnIndexOrThrow("isEditStatus")) > 0;
                    long destroySeconds = cursor.getLong(cursor.getColumnIndexOrThrow("destroySeconds"));
                    int oprType = cursor.getInt(cursor.getColumnIndexOrThrow("oprType"));
                    int inputType = cursor.getInt(cursor.getColumnIndexOrThrow("inputType"));
                    int inputStatus = cursor.getInt(cursor.getColumnIndexOrThrow("inputStatus"));
                    int msgReadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("singleReadStatus"));
                    int sendFailType = cursor.getInt(cursor.getColumnIndexOrThrow("sendFailType"));
                    long destroyTime = cursor.getLong(cursor.getColumnIndexOrThrow("destroyTime"));
                    long seq = cursor.getLong(cursor.getColumnIndexOrThrow("cmdType31"));
                    int accountId = cursor.getInt(cursor.getColumnIndexOrThrow("accountId"));
                    long fromId = cursor.getLong(cursor.getColumnIndexOrThrow("fromId"));
                    String fromName = cursor.getString(cursor.getColumnIndexOrThrow("fromName"));
                    long referenceMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("referenceMsgId"));
                    int referenceMsgType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));

                    ContentValues values = new ContentValues();
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("sendUid", sendUId);
                    values.put("timesTamp", timesTamp);
                    values.put("orderId", orderId);
                    values.put("msgType", msgType);
                    // chatType is written as the literal 1, which matches the query's filter.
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
                    SQLiteDatabase database = LitePal.getDatabase();
                    database.insert("MsgDefaultModel", null, values);


                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Failures are printed and set copyFailed, so the callback keeps the source tables.
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 插入MsgPrivateModel
     */
    public static void insertMsgPrivateModel() {
        // With no where clause, every PrivateMsgItemModel row of any msgType and chatType goes
        // into MsgPrivateModel, with chatType forced to 1. accountId is not read or written here.
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from PrivateMsgItemModel");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    long sendUId = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    long timesTamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    long orderId = cursor.getLong(cursor.getColumnIndexOrThrow("orderId"));
                    int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("msgType"));
                    long recId = cursor.getLong(cursor.getColumnIndexOrThrow("recId"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int readStatus = cursor.getInt(cursor.getColumnIndexOrThrow("readStatus"));
                    boolean unRead = cursor.getInt(cursor.getColumnIndexOrThrow("unread")) > 0;
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
                    String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    String textContent = cursor.getString(cursor.getColumnIndexOrThrow("textContent"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    boolean isEditStatus = cursor.getInt(cursor.getColumnIndexOrThrow("isEditStatus")) > 0;
                    long destroySeconds = cursor.getLong(cursor.getColumnIndexOrThrow("destroySeconds"));
                    int oprType = cursor.getInt(cursor.getColumnIndexOrThrow("oprType"));
                    int inputType = cursor.getInt(cursor.getColumnIndexOrThrow("inputType"));
                    int inputStatus = cursor.getInt(cursor.getColumnIndexOrThrow("inputStatus"));
                    int msgReadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("singleReadStatus"));
                    int sendFailType = cursor.getInt(cursor.getColumnIndexOrThrow("sendFailType"));
                    long destroyTime = cursor.getLong(cursor.getColumnIndexOrThrow("destroyTime"));
                    long seq = cursor.getLong(cursor.getColumnIndexOrThrow("cmdType31"));
                    long fromId = cursor.getLong(cursor.getColumnIndexOrThrow("fromId"));
                    String fromName = cursor.getString(cursor.getColumnIndexOrThrow("fromName"));
                    long referenceMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("referenceMsgId"));
                    int referenceMsgType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));

                    ContentValues values = new ContentValues();
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("sendUid", sendUId);
                    values.put("timesTamp", timesTamp);
                    values.put("orderId", orderId);
                    values.put("msgType", msgType);
                    // chatType is written as 1 even for rows whose source chatType was something
                    // else.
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
                    database.insert("MsgPrivateModel", null, values);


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
     * 插入MsgGroupModel
     */
    public static void insertMsgGroupMsgModel() {
        // Copies every MsgItemModel row with chatType 2, private or not, into MsgGroupModel with
        // chatType 2.
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL("select * from MsgItemModel where chatType = ?", String.valueOf(2));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long msgId = cursor.getLong(cursor.getColumnIndexOrThrow("msgId"));
                    long clientMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("clientMsgId"));
                    long localId = cursor.getLong(cursor.getColumnIndexOrThrow("localId"));
                    long sendUId = cursor.getLong(cursor.getColumnIndexOrThrow("sendUid"));
                    long timesTamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    long orderId = cursor.getLong(cursor.getColumnIndexOrThrow("orderId"));
                    int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("msgType"));
                    long recId = cursor.getLong(cursor.getColumnIndexOrThrow("recId"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int readStatus = cursor.getInt(cursor.getColumnIndexOrThrow("readStatus"));
                    boolean unRead = cursor.getInt(cursor.getColumnIndexOrThrow("unread")) > 0;
                    int directType = cursor.getInt(cursor.getColumnIndexOrThrow("directType"));
                    String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                    String textContent = cursor.getString(cursor.getColumnIndexOrThrow("textContent"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    boolean isEditStatus = cursor.getInt(cursor.getColumnIndexOrThrow("isEditStatus")) > 0;
                    // Unlike the default and private copies, the old type column keeps its name
                    // here. groupReadCount, oprId and atList are copied, while destroySeconds and
                    // destroyTime are not.
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    int oprType = cursor.getInt(cursor.getColumnIndexOrThrow("oprType"));
                    int inputType = cursor.getInt(cursor.getColumnIndexOrThrow("inputType"));
                    int inputStatus = cursor.getInt(cursor.getColumnIndexOrThrow("inputStatus"));
                    int msgReadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("singleReadStatus"));
                    int sendFailType = cursor.getInt(cursor.getColumnIndexOrThrow("sendFailType"));
                    long seq = cursor.getLong(cursor.getColumnIndexOrThrow("cmdType31"));
                    int groupReadCount = cursor.getInt(cursor.getColumnIndexOrThrow("groupReadCount"));
                    long oprId = cursor.getLong(cursor.getColumnIndexOrThrow("oprId"));
                    long fromId = cursor.getLong(cursor.getColumnIndexOrThrow("fromId"));
                    String fromName = cursor.getString(cursor.getColumnIndexOrThrow("fromName"));
                    long referenceMsgId = cursor.getLong(cursor.getColumnIndexOrThrow("referenceMsgId"));
                    String atList = cursor.getString(cursor.getColumnIndexOrThrow("atList"));


                    ContentValues values = new ContentValues();
                    values.put("msgId", msgId);
                    values.put("clientMsgId", clientMsgId);
                    values.put("localId", localId);
                    values.put("sendUid", sendUId);
                    values.put("timesTamp", timesTamp);
                    values.put("orderId", orderId);
                    values.put("msgType", msgType);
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
            copyFailed = true;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs on the rebuild's worker thread. Each conversation that getAllNoBlackConversations
     * returns gets chatType 2 if it is a group and 1 otherwise. Conversations that query leaves
     * out keep their stored chatType.
     */
    public static void insertConversationModelModel(){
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
     * Stamps chatType 1 on every MsgDefaultModel row, including those insertMsgServiceModel wrote
     * without one.
     */
    public static void updateMsgDefaultModel(){

        // Returns at once while the cached rebuild flag is true. In the below-93 path it is false
        // by this point, because a true flag ends checkDataUpdate before the rebuild starts.
        if (hasDatabaseReconstruction){
            return;
        }

        // Rows are loaded and saved one at a time through DbHelper, so rows already stamped before
        // a failure stay stamped.
        List<MsgDefaultModel> allMsgDefaultModels = DbHelper.getInstance().getAllMsgDefaultModels();
        for (MsgDefaultModel msgDefaultModel : allMsgDefaultModels){
            msgDefaultModel.setChatType(1);
            DbHelper.getInstance().updateMsgDefaultModel(msgDefaultModel);
        }

    }

}
