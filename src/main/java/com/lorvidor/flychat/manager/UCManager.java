/*
 * Keeps the signed-in user's session state in one lazily created instance. It caches the uid,
 * token and file auth id in fields that reload from the login and user info DAOs when empty. It
 * also keeps a list of remembered accounts in shared preferences under ACCOUNT_NUMBER. The login,
 * switch, cancel and logout paths share a teardown order: clear notifications, cancel pending HTTP
 * calls, log out of the link client, reset the cached strings through initStringData, and point
 * LitePal at the per-uid database. Account list edits read a fresh list from getAccountNumbers,
 * change entries in place and write the whole list back with putListData.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.dao.LinkInfoDao;
import com.lorvidor.dao.LoginInfoDao;
import com.lorvidor.dao.UserInfoDao;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.StartMainActEven;
import com.lorvidor.flychat.listener.ConversationListCallBack;
import com.lorvidor.flychat.model.litepalmodel.AccountNumberModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.LinkInfoModel;
import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.CheckUpdateUtils;
import com.lorvidor.flychat.utils.NotificationUtil;
import com.lorvidor.flychat.utils.PathUtil;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;
import com.network.link.LinkClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.LitePalDB;

/**
 * 涉及登录注册获取的信息，缓存在这里
 */
public class UCManager {
    /**
     * Single instance, created on the first getInstance call and kept for the life of the process.
     */
    private static UCManager ucManager;
    /**
     * Cached uid; 0 means not loaded yet, and getUserId then reloads it from the stored user info
     * and the default uid.
     */
    private long userId;                    //user id
    /**
     * Cached token; an empty value makes getTokenId query the stored login info again.
     */
    private String tokenId;                 //token
    /**
     * Cached file auth id; an empty value makes getFileAuthId reload it from the stored login
     * info.
     */
    private String fileAuthId;              //authority information of the file
    /**
     * Held only in memory; initStringData does not reset it, so it survives account switches but
     * not a process restart.
     */
    private String currentInputAccount = "";   //current account of the login page, including email, mobile phone number
    /**
     * Preference key of the remembered-account list that getAccountNumbers reads and every
     * list-editing method rewrites in full.
     */
    public static String ACCOUNT_NUMBER = "account_number_2";                 //account information
    /**
     * Preference key of the one-shot flag that stops changAccountInfoBy154 from running its
     * migration twice.
     */
    public static String CHANGACCOUNTINFOBY154 = "changAccountInfoBy1542";   //version 1.5.4 supplements missing area data information
    /**
     * Read by getDefaultUid with 0 as the missing value; a non-zero value overrides the stored
     * user's uid in getUserId.
     */
    public static String LOGIN_DEFAULT_UID = "login_default_uid";             //The default login uid, which is the uid of the account that you just logged in successfully last, which determines which database the application uses
    public static String LOGIN_OUT="login_out_2";                         // Identify an account to log out of a login state
    public static String ACCOUNT_CHANGE_LOGIN_OUT="account_change_login_out_2"; // Logout state flag used when changing accounts
    /**
     * Compared with the login account type stored in LoginInfoModel and passed in as loginType;
     * getAccount also uses these strings directly as preference keys when no user info is stored.
     */
    public static String LOGIN_TYPE_EMAIL = "login_type_email";  //Marked as an email
    public static String LOGIN_TYPE_PHOTO = "login_type_photo";  //Marked as mobile phone

    /**
     * Creates the instance on first use; later calls return the same object, so the cached fields
     * are shared by all callers.
     */
    public static UCManager getInstance() {
        if (ucManager == null) {
            ucManager = new UCManager();
        }
        return ucManager;
    }

    private UCManager() {
    }

    public void setCurrentInputAccount(String currentInputAccount) {
        this.currentInputAccount = currentInputAccount;
    }

    public String getCurrentInputAccount() {
        return currentInputAccount;
    }

    //One Click Login
    public void saveLoginInfo(final Activity activity, LoginInfoModel loginInfoModel, String areaKey) {

        // Sets the area key only on the passed model object; the steps below switch databases and
        // directories but do not write this model to any DAO.
        loginInfoModel.setKeyArea(areaKey);

        //version 1.5.4 suppleents the missing area data data information
        getInstance().changAccountInfoBy154(activity);

        //Set the default uid to log in
        UCManager.getInstance().setDefaultUid(loginInfoModel.getUserInfo().getUid());

        // Teardown runs before the default uid takes effect in the database: notifications,
        // pending HTTP calls and the link session of the previous account are stopped before the
        // cached ids are reset and LitePal moves to the new uid's database.
        NotificationUtil.with(activity).removeAll();

        //Completely remove previous request data
        HttpCallCancelHelper.getInstance().cancelAllCall();

        //Cut out link
        try {
            // Logs out only while connected; any exception from the link client is printed and
            // swallowed so the login sequence continues.
            if (LinkClient.getInstance().getConnectStatus()) {
                LinkClient.getInstance().logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //initialization
        initStringData();

        //Start using this user's own database
        saveLoginInfoToDb(loginInfoModel, false);

        //reinit the user's directories
        PathUtil.getInstance().initDirs("user", String.valueOf(loginInfoModel.getUserInfo().getUid()), App.getInstance());

        //One-click login reinitializes the session list
        ConversationAdapterHelper.getInstance().setConversationList(new ConversationListCallBack() {
            @Override
            public void callback(List<ConversationModel> conversationModels) {
            }
        });
    }

    /**
     *supplement the account data
     * @param loginInfoModel
     * @param account       target account
     * @param loginType    account type (email,mobile)
     */
    public void supplementAndSaveLoginInfo(LoginInfoModel loginInfoModel, String account, String loginType) {
        // The default uid is written and the logged-out flag cleared before the account list is
        // touched, so later getDefaultUid and isLoginOutStatus reads already see this account.
        long uid = loginInfoModel.getUserInfo().getUid();
        //Set the default uid to log in
        UCManager.getInstance().setDefaultUid(uid);
        UCManager.getInstance().setLoginOutStatus(false);
        String tokenId = loginInfoModel.getTokenId();
        // showName is evaluated twice; a null or empty display name is stored as the empty string.
        String name = TextUtils.isEmpty(ShowNameUtils.showName(loginInfoModel.getUserInfo())) ? "" : ShowNameUtils.showName(loginInfoModel.getUserInfo());
        String avatar = loginInfoModel.getUserInfo().getAvatar();
        // getAccountNumbers never returns null, so this size check only decides whether to look
        // for an existing entry; both the not-found case and the empty case append a new entry.
        List<AccountNumberModel> accountList = getAccountNumbers();
        if (accountList.size() > 0) {
            AccountNumberModel accountNumberModel1 = null;
            // Entries are matched by uid, so logging in again refreshes token, avatar, name,
            // email, area code and mobile of the existing entry instead of adding a duplicate.
            for (AccountNumberModel accountNumberModel2 : accountList) {
                if (accountNumberModel2.getUid() == uid) {
                    accountNumberModel1 = accountNumberModel2;
                    break;
                }
            }
            if (accountNumberModel1 != null) {
                accountNumberModel1.setTokenId(tokenId);
                accountNumberModel1.setAvatar(avatar);
                accountNumberModel1.setName(name);
                accountNumberModel1.setEmail(loginInfoModel.getUserInfo().getEmail());
                accountNumberModel1.setAreaCode(loginInfoModel.getUserInfo().getAreaCode());
                accountNumberModel1.setMobile(loginInfoModel.getUserInfo().getMobile());
                LoginInfoModel infoModel = UCManager.getInstance().getLoginInfo();
                if (infoModel != null) {
                    String type = infoModel.getLoginAccountType();
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals(UCManager.LOGIN_TYPE_PHOTO)) {

                        } else if (type.equals(UCManager.LOGIN_TYPE_EMAIL)) {
                        }
                    }
                }
                // accountNumberModel1 is an element of accountList, so writing the whole list back
                // persists the edits made above.
                SharedPreferencesUtils.putListData(App.getInstance(), UCManager.ACCOUNT_NUMBER, accountList);
            } else {
                AccountNumberModel accountNumberModel = null;
                // The new entry gets the area code only for phone logins, but the setAreaCode two
                // lines below overwrites it with the user info area code for either login type.
                accountNumberModel = getAccountNumberModel(uid, account, name, "", avatar, tokenId, loginType.equals(LOGIN_TYPE_PHOTO) ? loginInfoModel.getUserInfo().getAreaCode() : "");
                accountNumberModel.setEmail(loginInfoModel.getUserInfo().getEmail());
                accountNumberModel.setAreaCode(loginInfoModel.getUserInfo().getAreaCode());
                accountNumberModel.setMobile(loginInfoModel.getUserInfo().getMobile());
                accountList.add(accountNumberModel);
                SharedPreferencesUtils.putListData(App.getInstance(), ACCOUNT_NUMBER, accountList);
            }
        } else {
            AccountNumberModel accountNumberModel = null;
            accountNumberModel = getAccountNumberModel(uid, account, name, "", avatar, tokenId, loginType.equals(LOGIN_TYPE_PHOTO) ? loginInfoModel.getUserInfo().getAreaCode() : "");
            accountNumberModel.setEmail(loginInfoModel.getUserInfo().getEmail());
            accountNumberModel.setAreaCode(loginInfoModel.getUserInfo().getAreaCode());
            accountNumberModel.setMobile(loginInfoModel.getUserInfo().getMobile());
            accountList.add(accountNumberModel);
            SharedPreferencesUtils.putListData(App.getInstance(), ACCOUNT_NUMBER, accountList);
        }
        //Delete other accounts with the same account and area code
        String account1 = "";
        String account2 = "";
        // Phone logins use the mobile as the primary key and the email as the secondary one; email
        // logins swap them.
        if (loginType.equals(LOGIN_TYPE_PHOTO)) {
            account1 = loginInfoModel.getUserInfo().getMobile();
            account2 = loginInfoModel.getUserInfo().getEmail();
        } else {
            account1 = loginInfoModel.getUserInfo().getEmail();
            account2 = loginInfoModel.getUserInfo().getMobile();
        }
        // Keeps this uid's entry and deletes every other uid whose stored account and area code
        // equal account1, including that uid's database.
        clearAccountByAccount(account1, loginInfoModel.getUserInfo().getAreaCode(), account2, loginInfoModel.getUserInfo().getUid());

        // The login model is saved only after the account list is settled; the account and type
        // set here are what changAccountInfo later reads back through getLoginInfo.
        loginInfoModel.setAccount(account);
        loginInfoModel.setLoginAccountType(loginType);
        // Login, link and user info are saved through three separate DAOs, all into the database
        // selected for the current uid.
        LoginInfoDao.getInstance().saveOrUpdate(loginInfoModel);
        LinkInfoDao.getInstance().saveOrUpdate(loginInfoModel.getLinkInfo());
        UserInfoDao.getInstance().saveOrUpdate(loginInfoModel.getUserInfo());
    }

    /**
     * clears account information by the account
     *
     * @param key      account to match (mobile number or email)
     * @param areaCode area code
     * @param key2     the other account
     */
    public void clearAccountByAccount(String key, String areaCode, String key2, long uid) {
        // An entry is removed only when its account equals key, its area code equals areaCode
        // (null or empty stored values count as ""), and its uid differs from uid. Example:
        // entries uid 5 and uid 7 both with account "a" and area "x", called with key "a", area
        // "x", uid 7: only uid 5 is removed.
        List<AccountNumberModel> accountList = getAccountNumbers();
        List<AccountNumberModel> removeList = new ArrayList<>();
        if (accountList != null && accountList.size() > 0) {
            for (AccountNumberModel m : accountList) {
                String account = TextUtils.isEmpty(m.getAccount()) ? "" : m.getAccount();
                String areaCode1 = TextUtils.isEmpty(m.getAreaCode()) ? "" : m.getAreaCode();
                // A null key never matches, because equals on a non-null string with null is
                // false; the caller's own uid is never removed.
                if (account.equals(key) && areaCode1.equals(areaCode) && uid != m.getUid()) {
                    removeList.add(m);
                }
            }
        }
        // Matches are gathered first and removed afterwards, so the list is not changed while the
        // loop iterates over it.
        int removeListSize = removeList.size();
        if (removeListSize > 0) {
            for (AccountNumberModel item2 : removeList) {
                // Each removed account also loses its per-uid LitePal database, not just its list
                // entry.
                String dbName = DatabaseUpdateManager.getDbNameByCurrentUid(item2.getUid());
                LitePal.deleteDatabase(dbName);
            }
            // The collected items are the same objects taken from accountList, so removeAll finds
            // each of them; the list is rewritten only when something was removed.
            accountList.removeAll(removeList);
            SharedPreferencesUtils.putListData(App.getInstance(), UCManager.ACCOUNT_NUMBER, accountList);
        }
    }

    /**
     * With false, nothing is written from loginInfoModel; it only switches LitePal to the uid's
     * own database and sets that uid's isolation flag. With true, LitePal is given no database.
     */
    private void saveLoginInfoToDb(LoginInfoModel loginInfoModel, boolean isclearAllData) {
        if (isclearAllData) {
            //switch to no database
            DatabaseUpdateManager.useDatabase(null);
        } else {
            //reuse database of current account
            DatabaseUpdateManager.useDatabase(LitePalDB.fromDefault(DatabaseUpdateManager.getDbNameByCurrentUid(loginInfoModel.getUserInfo().getUid())));
            // The key is the prefix followed by the uid digits, for example uid 42 gives
            // user_isolation_key42.
            final String userIsolationKey = "user_isolation_key" + loginInfoModel.getUserInfo().getUid();
            SharedPreferencesUtils.setParam(App.getInstance(), userIsolationKey, true);
        }
    }

    /**
     * Switching account
     */
    public void changeAccount(final Activity activity, final long uid) {
        // exitAccount completes the teardown, switches the database and starts the login request
        // before the event is posted and the main activity is started.
        exitAccount(activity, uid);
        EventBus.getDefault().post(new StartMainActEven(StartMainActEven.EXCESS, -2));
        FlyMainActivity.startMainActivity(activity);
    }

    public void exitAccount(final Activity activity, final long uid) {
        // Same teardown as saveLoginInfo, but the default uid is set before the link logout and
        // the database switch is done inline instead of through saveLoginInfoToDb.
        NotificationUtil.with(activity).removeAll();

        //Completely remove previous request data
        HttpCallCancelHelper.getInstance().cancelAllCall();

        //Set the default uid to log in
        setDefaultUid(uid);
        // Logs out only while connected; exceptions are printed and ignored so the switch
        // continues.
        try {
            if (LinkClient.getInstance().getConnectStatus()) {
                LinkClient.getInstance().logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // LitePal is pointed at the target uid's database before initStringData clears the cache,
        // so the next getUserId and getTokenId calls reload from that account's data.
        DatabaseUpdateManager.useDatabase(LitePalDB.fromDefault(DatabaseUpdateManager.getDbNameByCurrentUid(uid)));
        final String userIsolationKey = "user_isolation_key" + uid;
        SharedPreferencesUtils.setParam(App.getInstance(), userIsolationKey, true);
        //initialization
        initStringData();
        App.getInstance2().getOnlyonceModel().clserData();
        //request the routing and log in with the account
        NecessaryRequestHelper.login();
    }

    /**
     * clears all the interface data except for the open screen interface before entering the main interface from the open screen interface
     */
    public void clearExcludeFlySplashActivity() {
        // Matching uses a substring of the local class name, so any activity whose name contains
        // FlySplashActivity is kept; null entries are skipped.
        List<Activity> activityList = MyActivityManager.getInstance().getActivities();
        if (activityList != null && activityList.size() > 0) {
            for (final Activity a : activityList) {

                if (a != null) {
                    if (!a.getLocalClassName().contains("FlySplashActivity")) {
                        Utils.finish(a);
                    }
                }

            }
        }
    }

    /**
     * deletes accounts from the account list
     *
     * @param uidOld the target uid
     * @return account exists
     */
    public boolean isClearAccount(long uidOld) {
        // Removes only the first entry with uidOld and returns true only when one was found and
        // the list was rewritten; an empty or non-matching list leaves preferences untouched.
        List<AccountNumberModel> accountList = getAccountNumbers();
        int size = accountList.size();
        boolean flag = false;
        if (size > 0) {
            int position = -1;
            for (int i = 0; i < size; i++) {
                AccountNumberModel accountNumberModel = accountList.get(i);
                if (uidOld == accountNumberModel.getUid()) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                accountList.remove(position);
                SharedPreferencesUtils.putListData(App.getInstance(), ACCOUNT_NUMBER, accountList);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns the uid of the first remaining entry after removal, or 0 when the list is empty.
     * Example: list uids [5, 7, 9] with uidOld 7 leaves [5, 9] and returns 5.
     */
    public long clearAccount(long uidOld) {
        isClearAccount(uidOld);
        // Re-reads preferences so the result reflects the rewrite that isClearAccount just made.
        List<AccountNumberModel> accountList = getAccountNumbers();

        if (accountList.size() > 0) {
            AccountNumberModel m = accountList.get(0);
            long uid = m.getUid();
            return uid;
        }

        return 0;

    }

    /**
     * clears the token of the specified account
     *
     * @param uidOld the target uid
     */
    public void changAccountToken(long uidOld) {
        // Blanks the token of the first matching entry but keeps the entry itself, so the account
        // stays in the switch list; preferences are written only when a match exists.
        List<AccountNumberModel> accountList = getAccountNumbers();

        if (accountList.size() > 0) {
            for (AccountNumberModel m : accountList) {
                if (uidOld == m.getUid()) {
                    m.setTokenId("");
                    SharedPreferencesUtils.putListData(App.getInstance(), ACCOUNT_NUMBER, accountList);
                    break;
                }
            }
        }

    }

    /**
     * When updated to version 1.5.4,the data is changed once and stored in the hard disk
     * application version # 154
     * The area code of the list may be empty, and the area code of the current landing default user needs to be set
     */
    public void changAccountInfoBy154(Activity activity) {
        //this operation can only be performed once
        boolean isChangAccountInfoBy154 = false;
        // getParam is called with the default false; the null check guards the Boolean cast below.
        if (SharedPreferencesUtils.getParam(activity, UCManager.CHANGACCOUNTINFOBY154, false) != null) {
            isChangAccountInfoBy154 = (Boolean) SharedPreferencesUtils.getParam(activity, UCManager.CHANGACCOUNTINFOBY154, false);
        }
        // Once the flag is stored as true the migration never runs again.
        if (isChangAccountInfoBy154) {
            return;
        }
        //only the old version is upgraded will the account information be updated
        if (CheckUpdateUtils.getVersionCode(activity) != 154) {
            // Runs only when the installed version code is exactly 154; every other version
            // returns before the flag is set.
            return;
        }
        List<AccountNumberModel> accountList = UCManager.getInstance().getAccountNumbers();
        if (accountList == null) {
            accountList = new ArrayList<>();
            return;
        }
        // The current user's entry is skipped; getUserId may reload the uid from the database here
        // if the cache is empty.
        for (AccountNumberModel m : accountList) {
            //loginInfo prevails, loginInfo does not need to be modified
            if (m.getUid() == UCManager.getInstance().getUserId()) {
                continue;
            }
            // A numeric account with no area code gets area code 852; email accounts and entries
            // that already have a code are left as they are.
            if (Utils.isNumeric(m.getAccount()) && TextUtils.isEmpty(m.getAreaCode())) {
                m.setAreaCode("852");
            }
        }
        // The done flag and the updated list are both written only after the loop has finished.
        SharedPreferencesUtils.setParam(activity, UCManager.CHANGACCOUNTINFOBY154, true);
        SharedPreferencesUtils.putListData(App.getInstance(), ACCOUNT_NUMBER, accountList);
    }

    /**
     * change account information
     *
     * @param uidOld
     */
    public void changAccountInfo(long uidOld) {
        // Updates at most the first entry whose uid equals uidOld, then rewrites the list in every
        // case, even when no entry matched.
        List<AccountNumberModel> accountList = UCManager.getInstance().getAccountNumbers();
        if (accountList == null) {
            accountList = new ArrayList<>();
            return;
        }

        for (AccountNumberModel m : accountList) {
            if (m.getUid() != uidOld) {
                continue;
            }
            //只更新当前登录人信息
            if (UCManager.getInstance().getUserId() == uidOld) {
                // For the signed-in uid the name and avatar come from the stored user info; a null
                // user info leaves the loop without changing the entry.
                UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
                if (userInfoModel == null) {
                    break;
                } else {
                    String name="";
                    if (!TextUtils.isEmpty(ShowNameUtils.showName(userInfoModel))){
                        name = ShowNameUtils.showName(userInfoModel);
                    }
                    String avatar = userInfoModel.getAvatar();

                    m.setName(name);
                    m.setAvatar(avatar);

                    LoginInfoModel loginInfoModel = UCManager.getInstance().getLoginInfo();
                    if (loginInfoModel != null) {
                        // The stored login account type decides which contact field becomes the
                        // displayed account; phone logins also copy the area code, email logins
                        // keep the old one.
                        if (loginInfoModel.getLoginAccountType().equals(LOGIN_TYPE_PHOTO)) {
                            m.setAccount(userInfoModel.getMobile());
                            m.setAreaCode(userInfoModel.getAreaCode());
                        } else if (loginInfoModel.getLoginAccountType().equals(LOGIN_TYPE_EMAIL)) {
                            m.setAccount(userInfoModel.getEmail());
                        }
                    }
                }

            } else {
                //for another account, take the name and avatar from the local contact with the same uid
                ContactModel userInfoModel = DbHelper.getInstance().getContactById(String.valueOf(uidOld));
                // A missing local contact leaves the entry unchanged.
                if (userInfoModel == null) {
                    break;
                } else {
                    String name="";
                    if (!TextUtils.isEmpty(ShowNameUtils.showName(userInfoModel))){
                        name = ShowNameUtils.showName(userInfoModel);
                    }
                    String avatar = userInfoModel.getAvatar();
                    m.setName(name);
                    m.setAvatar(avatar);
                }
            }
            // Stops after the first entry with uidOld has been handled.
            break;
        }
        SharedPreferencesUtils.putListData(App.getInstance(), ACCOUNT_NUMBER, accountList);
    }

    /**
     * determines whether this is in the list
     *
     * @param uidOld the target uid
     * @return whether
     */
    public boolean hasAccount(long uidOld) {
        // Linear scan by uid; an empty list returns false.
        List<AccountNumberModel> accountList = getAccountNumbers();
        if (accountList.size() > 0) {
            for (AccountNumberModel m : accountList) {
                if (uidOld == m.getUid()) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * shows the account exception prompt dialog and finishes the interface when it is dismissed
     *
     * @param mActivity interface instance
     */
    public void showDialog(final Activity mActivity) {
        CommonDialog commonDialog = new CommonDialog(mActivity, mActivity.getString(R.string.commondialog_title), mActivity.getString(R.string.exit_change_tip5), mActivity.getString(R.string.i_know), mActivity.getString(R.string.cancel), true, false, false, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int position) {
            }
        });
        commonDialog.show();
        // The activity is finished from this dismiss listener, so closing the dialog by any path
        // ends the activity.
        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mActivity.finish();
            }
        });
    }

    /**
     * cancels the account, and the cancel interface is called when the cancel account is successful
     */
    public void cancelAccount() {

        //Completely remove previous request data
        HttpCallCancelHelper.getInstance().cancelAllCall();

        //delete the database of the cancelled account
        LitePal.deleteDatabase(DatabaseUpdateManager.getDbNameByCurrentUid());

        //Remove the account from the list and get the next one, 0 if none
        long uid = clearAccount(getInstance().getUserId());

        //Reset the default account when there are accounts to switch to
        UCManager.getInstance().setDefaultUid(uid);

        //Use the default database
        if (uid > 0) {
            // The default uid read back here is the value setDefaultUid just stored, i.e. the uid
            // clearAccount returned; when no account remains, 0 was stored and LitePal is not
            // switched.
            DatabaseUpdateManager.useDatabase(LitePalDB.fromDefault(DatabaseUpdateManager.getDbNameByCurrentUid(UCManager.getInstance().getDefaultUid())));
        }

        //Cut out link
        try {
            // Logs out only while connected; exceptions are printed and ignored so the cancel
            // finishes.
            if (LinkClient.getInstance().getConnectStatus()) {
                LinkClient.getInstance().logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cache is reset and the logged-out flag set last, after the database and link changes
        // are done.
        initStringData();
        UCManager.getInstance().setLoginOutStatus(true);
    }

    /**
     * logs out of the current account: clears its token and the cached ucmanager data
     */
    public void clearLoginInfo() {
        //Completely remove previous request data
        HttpCallCancelHelper.getInstance().cancelAllCall();

        // Uses getUserId, so the uid is reloaded from the database when nothing has been cached yet.
        changAccountToken(getUserId());
        //Cut out link
        try {
            // Logs out only while connected; exceptions are printed and ignored.
            if (LinkClient.getInstance().getConnectStatus()) {
                LinkClient.getInstance().logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike cancelAccount, the account entry and its database are kept; only its token was
        // blanked, so it stays in the list with an empty token.
        initStringData();
        UCManager.getInstance().setLoginOutStatus(true);
    }


    //initialization
    private void initStringData() {
        // Zeroing these makes the next getTokenId, getUserId and getFileAuthId calls reload from
        // whichever database is active at that point; the conversation helper's local lists are
        // cleared as well.
        tokenId = "";
        userId = 0L;
        fileAuthId = "";
        ConversationAdapterHelper.getInstance().setLocalConversationList(null);
        ConversationAdapterHelper.getInstance().setMiniLocalDataLists(null);
    }

    /**
     * Queries UserInfoDao on every call; nothing is cached in this class.
     */
    public UserInfoModel getUserInfo() {
        return UserInfoDao.getInstance().getUserInfo();
    }

    public String getUserInfoEmail(){
        UserInfoModel user = getUserInfo();
        // A null user or an empty email both give "".
        return user != null && !TextUtils.isEmpty(user.getEmail()) ? user.getEmail():"";
    }

    /**
     * A non-empty cached token is returned directly. Otherwise it is reloaded from the stored
     * login info and cached as-is, so an empty stored token keeps the cache empty and every later
     * call queries again; with no login info the result is "".
     */
    public String getTokenId() {
        if (!TextUtils.isEmpty(tokenId)) {
            return tokenId;
        }
        LoginInfoModel loginInfoModel = LoginInfoDao.getInstance().getLoginInfo();
        if (loginInfoModel != null) {
            tokenId = loginInfoModel.getTokenId();
            return tokenId;
        }
        return "";
    }

    public LinkInfoModel getLinkServerInfo() {
        return LinkInfoDao.getInstance().getLinkInfo();
    }

    /**
     * Acts only when a link info row already exists. The auth id and the major and secondary
     * addresses and ports are copied into a new model, and updateAll without conditions applies
     * them to the LinkInfoModel rows of the active database.
     */
    public void updateLinkInfo(LinkInfoModel linkInfoModel) {
        LinkInfoModel linkInfoModel1 = getLinkServerInfo();
        if (linkInfoModel1 != null) {
            LinkInfoModel linkInfoModel2 = new LinkInfoModel();
            linkInfoModel2.setAuthId(linkInfoModel.getAuthId());
            linkInfoModel2.setMajorLinkIp(linkInfoModel.getMajorLinkIp());
            linkInfoModel2.setMajorLinkPort(linkInfoModel.getMajorLinkPort());
            linkInfoModel2.setSecondaryLinkIp(linkInfoModel.getSecondaryLinkIp());
            linkInfoModel2.setSecondaryLinkPort(linkInfoModel.getSecondaryLinkPort());
            linkInfoModel2.updateAll();
        }
    }

    /**
     * Same lazy-load pattern as getTokenId, reading the file auth id from the stored login info.
     */
    public String getFileAuthId() {
        if (!TextUtils.isEmpty(fileAuthId)) {
            return fileAuthId;
        }
        LoginInfoModel loginInfoModel = getLoginInfo();
        if (loginInfoModel != null) {
            fileAuthId = loginInfoModel.getFileAuthId();
            return fileAuthId;
        }
        return "";
    }

    /**
     * A null argument is ignored. The row is looked up by uid and only overwritten when it exists,
     * so this never inserts a user; it copies the local avatar but not the email.
     */
    public void updateUserInfo(UserInfoModel userInfoModel) {
        if (userInfoModel == null) return;
        UserInfoModel userInfoModelT = LitePal.where("uid = ?", String.valueOf(userInfoModel.getUid())).findFirst(UserInfoModel.class);
        if (userInfoModelT != null) {
            userInfoModelT.setAvatar(userInfoModel.getAvatar());
            userInfoModelT.setSex(userInfoModel.getSex());
            userInfoModelT.setRemarks(userInfoModel.getRemarks());
            userInfoModelT.setUsername(userInfoModel.getUsername());
            userInfoModelT.setMobile(userInfoModel.getMobile());
            userInfoModelT.setAreaCode(userInfoModel.getAreaCode());
            userInfoModelT.setSignature(userInfoModel.getSignature());
            userInfoModelT.setAccountName(userInfoModel.getAccountName());
            userInfoModelT.setFirstName(userInfoModel.getFirstName());
            userInfoModelT.setLastName(userInfoModel.getLastName());
            userInfoModelT.setBirthDay(userInfoModel.getBirthDay());
            userInfoModelT.setArea(userInfoModel.getArea());
            userInfoModelT.setLocalAvatar(userInfoModel.getLocalAvatar());
            userInfoModelT.updateAll("uid = ?", String.valueOf(userInfoModel.getUid()));
        }
    }

    /**
     * Same lookup-then-update by uid as updateUserInfo, but this one also copies the email and
     * leaves the local avatar as stored.
     */
    public void updateUserInfoSetting(UserInfoModel userInfoModel) {
        UserInfoModel userInfoModelT = LitePal.where("uid = ?", String.valueOf(userInfoModel.getUid())).findFirst(UserInfoModel.class);
        if (userInfoModelT != null) {
            userInfoModelT.setAvatar(userInfoModel.getAvatar());
            userInfoModelT.setSex(userInfoModel.getSex());
            userInfoModelT.setRemarks(userInfoModel.getRemarks());
            userInfoModelT.setUsername(userInfoModel.getUsername());
            userInfoModelT.setMobile(userInfoModel.getMobile());
            userInfoModelT.setSignature(userInfoModel.getSignature());
            userInfoModelT.setAccountName(userInfoModel.getAccountName());
            userInfoModelT.setFirstName(userInfoModel.getFirstName());
            userInfoModelT.setLastName(userInfoModel.getLastName());
            userInfoModelT.setBirthDay(userInfoModel.getBirthDay());
            userInfoModelT.setArea(userInfoModel.getArea());
            userInfoModelT.setEmail(userInfoModel.getEmail());
            userInfoModelT.setAreaCode(userInfoModel.getAreaCode());
            userInfoModelT.setSex(userInfoModel.getSex());
            userInfoModelT.updateAll("uid = ?", String.valueOf(userInfoModel.getUid()));
        }
    }

    /**
     * True when loginPage reports phone login, which includes the case where no account type is
     * stored.
     */
    public boolean getLoginTypeByPhono(Context context) {
        if (loginPage() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the cached uid when positive. Otherwise it loads the stored user info and lets a
     * non-zero default uid override the stored uid; for example stored uid 10 with default uid 20
     * caches and returns 20. Without stored user info it returns 0 and caches nothing, even when a
     * default uid is set.
     */
    public long getUserId() {
        if (userId > 0L) {
            return userId;
        }
        UserInfoModel userInfoModel = getUserInfo();
        if (userInfoModel != null) {
            userId = userInfoModel.getUid();
            //A set default uid takes precedence over the stored user info
            if (getDefaultUid() != 0L) {
                if (getDefaultUid() != userId) {
                    userId = getDefaultUid();
                }
            }
            return userId;
        }
        return 0L;
    }

    /**
     * getParam is given 0L as the default; the null check protects the Long cast.
     */
    public long getDefaultUid() {
        if (SharedPreferencesUtils.getParam(App.getInstance(), LOGIN_DEFAULT_UID, 0L) != null) {
            return (Long) SharedPreferencesUtils.getParam(App.getInstance(), LOGIN_DEFAULT_UID, 0L);
        } else {
            return 0L;
        }
    }

    /**
     * cancelAccount stores 0 here when no account remains, which getDefaultUid then returns as "no
     * default".
     */
    public void setDefaultUid(long uid) {
        SharedPreferencesUtils.setParam(App.getInstance(), LOGIN_DEFAULT_UID, uid);
    }

    /**
     * Defaults to false when the flag was never written.
     */
    public boolean isLoginOutStatus() {
        if (SharedPreferencesUtils.getParam(App.getInstance(), LOGIN_OUT, false) != null) {
            return (Boolean) SharedPreferencesUtils.getParam(App.getInstance(), LOGIN_OUT, false);
        }
        return false;
    }

    public void setLoginOutStatus(boolean status) {
        SharedPreferencesUtils.setParam(App.getInstance(), LOGIN_OUT, status);
    }
    public boolean isChangeAccountLoginOutStatus() {
        if (SharedPreferencesUtils.getParam(App.getInstance(), ACCOUNT_CHANGE_LOGIN_OUT, false) != null) {
            return (Boolean) SharedPreferencesUtils.getParam(App.getInstance(), ACCOUNT_CHANGE_LOGIN_OUT, false);
        }
        return false;
    }

    public void setChangeAccountLoginOutStatus(boolean status) {
        SharedPreferencesUtils.setParam(App.getInstance(), ACCOUNT_CHANGE_LOGIN_OUT, status);
    }

    /**
     * login interface, 0 mobile login, 1 email login
     *
     * @return
     */
    public int loginPage() {
        // Only an exact match with LOGIN_TYPE_EMAIL returns 1; a null, empty or any other stored
        // type returns 0.
        String loginSelected = LoginInfoDao.getInstance().getLoginAccountType();
        if (!TextUtils.isEmpty(loginSelected)) {
            if (loginSelected.equals(LOGIN_TYPE_EMAIL)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * With stored user info, key selects the mobile or the email, and an unknown key or empty
     * field gives "". Without user info, key is used as a preference key and the stored string is
     * returned.
     */
    public String getAccount(Context context, String key) {
        String temp = "";
        UserInfoModel userInfoModel = getUserInfo();
        if(userInfoModel!=null){
            if (key.equals(LOGIN_TYPE_PHOTO)) {
                if (!TextUtils.isEmpty(userInfoModel.getMobile())) {
                    temp = userInfoModel.getMobile();
                }
            } else if (key.equals(LOGIN_TYPE_EMAIL)) {
                if (!TextUtils.isEmpty(userInfoModel.getEmail())) {
                    temp = userInfoModel.getEmail();
                }
            }
        }else{
            temp = (String) SharedPreferencesUtils.getParam(context, key, "");
        }
        return temp;
    }

    /**
     * A null user or an empty area both give "".
     */
    public String getArea(){

        UserInfoModel userInfoModel = getUserInfo();
        return userInfoModel != null && !TextUtils.isEmpty(userInfoModel.getArea())?userInfoModel.getArea():"";
    }

    public LoginInfoModel getLoginInfo() {
        return LoginInfoDao.getInstance().getLoginInfo();
    }

    /**
     * Returns the same DAO value as getLinkServerInfo.
     */
    public LinkInfoModel LinkInfoModel() {
        return LinkInfoDao.getInstance().getLinkInfo();
    }

    /**
     * supplements the missing data in the account list
     */
    public void supplementAccountNumber() {
        // Does nothing without a uid. Only on version code 153 with no stored default uid does it
        // store the default uid, clear the logged-out flag and add the current user to the account
        // list if absent.
        if (getInstance().getUserId() == 0) {
            return;
        }
        int version = CheckUpdateUtils.getVersionCode(App.getInstance());
        //if the application version is 153 and the defaultUid is 0, then we need to supply the value
        if (version == 153 && getInstance().getDefaultUid() == 0) {
            //Set the default uid to log in
            UCManager.getInstance().setDefaultUid(getInstance().getUserId());
            UCManager.getInstance().setLoginOutStatus(false);
            String tokenId = UCManager.getInstance().getTokenId();
            String name = TextUtils.isEmpty(ShowNameUtils.showName(UCManager.getInstance().getUserInfo())) ? "" : ShowNameUtils.showName(UCManager.getInstance().getUserInfo());
            // The type and the account come from separate preference keys; a missing type falls
            // back to phone login, which reads login_account, otherwise login_account_email is
            // read.
            String type = SharedPreferencesUtils.getParam(App.getInstance(), "login_account_type", "") == null ? "" : (String) SharedPreferencesUtils.getParam(App.getInstance(), "login_account_type", "");
            if (TextUtils.isEmpty(type)) {
                type = UCManager.LOGIN_TYPE_PHOTO;
            }
            String account = "";
            if (type.equals(UCManager.LOGIN_TYPE_PHOTO)) {
                account = (String) SharedPreferencesUtils.getParam(App.getInstance(), "login_account", "");
            } else {
                account = (String) SharedPreferencesUtils.getParam(App.getInstance(), "login_account_email", "");
            }
            List<AccountNumberModel> accountList = getAccountNumbers();
            if (accountList.size() > 0) {
                boolean hasUser = false;
                // Scans by uid; an existing entry for the current user means nothing is added.
                for (AccountNumberModel accountNumberModel : accountList) {
                    if (accountNumberModel.getUid() == getInstance().getUserId()) {
                        hasUser = true;
                        break;
                    }
                }
                if (!hasUser) {
                    // The new entry gets area code 852 for phone logins, then takes the user info
                    // area code when user info exists.
                    AccountNumberModel accountNumberModel = getInstance().getAccountNumberModel(getInstance().getUserId(), account, name, "", getInstance().getUserInfo().getAvatar(), tokenId, type.equals(UCManager.LOGIN_TYPE_PHOTO) ? "852" : "");
                    if (getInstance().getUserInfo() != null) {
                        accountNumberModel.setEmail(getInstance().getUserInfo().getEmail());
                        accountNumberModel.setAreaCode(getInstance().getUserInfo().getAreaCode());
                        accountNumberModel.setMobile(getInstance().getUserInfo().getMobile());
                    }
                    accountList.add(accountNumberModel);
                    SharedPreferencesUtils.putListData(App.getInstance(), UCManager.ACCOUNT_NUMBER, accountList);
                }
            } else {
                AccountNumberModel accountNumberModel = getInstance().getAccountNumberModel(getInstance().getUserId(), account, name, "", getInstance().getUserInfo().getAvatar(), tokenId, type.equals(UCManager.LOGIN_TYPE_PHOTO) ? "852" : "");
                if (getInstance().getUserInfo() != null) {
                    accountNumberModel.setEmail(getInstance().getUserInfo().getEmail());
                    accountNumberModel.setAreaCode(getInstance().getUserInfo().getAreaCode());
                    accountNumberModel.setMobile(getInstance().getUserInfo().getMobile());
                }
                accountList.add(accountNumberModel);
                SharedPreferencesUtils.putListData(App.getInstance(), UCManager.ACCOUNT_NUMBER, accountList);
            }

        }
    }

    /**
     * Sets the displayed account of the first entry with this uid and the matching contact field;
     * an email update leaves the area code as it was.
     */
    public void updateAccount(long uid, String account, String areaCode, boolean isEmail) {
        List<AccountNumberModel> accountList = getAccountNumbers();
        if (accountList.size() > 0) {
            for (AccountNumberModel accountNumberModel : accountList) {
                if (accountNumberModel.getUid() == uid) {
                    accountNumberModel.setAccount(account);
                    if (isEmail) {
                        accountNumberModel.setEmail(account);
                    } else {
                        accountNumberModel.setAreaCode(areaCode);
                        accountNumberModel.setMobile(account);
                    }
                    SharedPreferencesUtils.putListData(App.getInstance(), UCManager.ACCOUNT_NUMBER, accountList);
                    break;
                }
            }
        }
    }

    /**
     * Like updateAccount, but the displayed account is kept and only the bound email, or mobile
     * with area code, is recorded.
     */
    public void updateBindAccount(long uid, String account, String areaCode, boolean isEmail) {
        List<AccountNumberModel> accountList = getAccountNumbers();
        if (accountList.size() > 0) {
            for (AccountNumberModel accountNumberModel : accountList) {
                if (accountNumberModel.getUid() == uid) {
                    if (isEmail) {
                        accountNumberModel.setEmail(account);
                    } else {
                        accountNumberModel.setAreaCode(areaCode);
                        accountNumberModel.setMobile(account);
                    }
                    SharedPreferencesUtils.putListData(App.getInstance(), UCManager.ACCOUNT_NUMBER, accountList);
                    break;
                }
            }
        }
    }

    /**
     * Refreshes email, area code, mobile, display name and avatar of the first entry with this uid
     * from the given user info.
     */
    public void updateBindAccount(long uid, UserInfoModel userInfoModel) {
        List<AccountNumberModel> accountList = getAccountNumbers();
        if (accountList.size() > 0) {
            for (AccountNumberModel accountNumberModel : accountList) {
                if (accountNumberModel.getUid() == uid) {
                    accountNumberModel.setEmail(userInfoModel.getEmail());
                    accountNumberModel.setAreaCode(userInfoModel.getAreaCode());
                    accountNumberModel.setMobile(userInfoModel.getMobile());
                    String name = TextUtils.isEmpty(ShowNameUtils.showName(userInfoModel)) ? "" : ShowNameUtils.showName(userInfoModel);
                    accountNumberModel.setName(name);
                    accountNumberModel.setAvatar(userInfoModel.getAvatar());
                    SharedPreferencesUtils.putListData(App.getInstance(), UCManager.ACCOUNT_NUMBER, accountList);
                    break;
                }
            }
        }
    }

    /**
     * An empty key2 means a phone check: an entry matches when its mobile equals key and its area
     * code equals areaCode. A non-empty key2 means an email check against the entry's email only,
     * with key and areaCode ignored. The first match returns true.
     */
    public boolean sameAccount(String key, String areaCode, String key2) {
        List<AccountNumberModel> accountList = getAccountNumbers();
        for (AccountNumberModel aAccount : accountList) {
            String account1 = "";
            String account2 = "";
            if (TextUtils.isEmpty(key2)) {
                account2 = TextUtils.isEmpty(aAccount.getMobile()) ? "" : aAccount.getMobile();
                String areaCode1 = TextUtils.isEmpty(aAccount.getAreaCode()) ? "" : aAccount.getAreaCode();
                if (account2.equals(key) && areaCode1.equals(areaCode)) {
                    return true;
                }
            } else {
                account1 = TextUtils.isEmpty(aAccount.getEmail()) ? "" : aAccount.getEmail();
                if (account1.equals(key2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a new entry that is not yet in the list; email and mobile are left for callers to set
     * afterwards.
     */
    public AccountNumberModel getAccountNumberModel(long uid, String account, String name, String sign, String avatar, String tokenId, String areaCode) {
        AccountNumberModel accountNumberModel = new AccountNumberModel();
        accountNumberModel.setAccount(account);
        accountNumberModel.setName(name);
        accountNumberModel.setAvatar(avatar);
        accountNumberModel.setUid(uid);
        accountNumberModel.setTokenId(tokenId);
        accountNumberModel.setAreaCode(areaCode.equals("") ? "" : areaCode);
        return accountNumberModel;
    }

    /**
     * gets a list of account data from the shared table
     *
     * @return
     */
    public List<AccountNumberModel> getAccountNumbers() {
        // Returns a new list on every call, empty when nothing is stored, so callers can add or
        // remove entries freely; changes persist only through putListData.
        List<AccountNumberModel> modelList = new ArrayList<>();
        List<AccountNumberModel> modelList2 = SharedPreferencesUtils.getListData(App.getInstance(), UCManager.ACCOUNT_NUMBER, AccountNumberModel.class);
        if (modelList2 != null && modelList2.size() > 0) {
            modelList.addAll(modelList2);
        }
        return modelList;
    }

    /**
     * Gets whether the specified account is logged in by default
     *
     * @param uid
     * @return
     */
    public boolean isDefaultAccount(long uid) {
        // True only when uid equals the stored default uid; with nothing stored the default is 0,
        // so uid 0 then counts as the default.
        return getDefaultUid() == uid ? true : false;
    }

    /**
     * The class name followed by the current uid, for example uid 42 gives FlyMainActivity42, or
     * FlyMainActivity0 when no uid is loaded.
     */
    public String getFlyMainActivityName() {
        return "FlyMainActivity" + UCManager.getInstance().getUserId();
    }

}
