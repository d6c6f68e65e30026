/*
 * Works out a label for the screen beneath a given activity, using the activity list kept by
 * MyActivityManager. Each public lookup scans that list for the first entry above index zero whose
 * local class name equals the given activity's, and takes the entry just before it.
 * getActivityName turns that predecessor into a string resource through the private overload. The
 * overload matches class-name substrings and, for FlyMainActivity and WalletActivity, also uses
 * the current tab index. upActivityName and upActivity return the predecessor's class name or the
 * instance itself. When no predecessor is found, the label falls back to R.string.back,
 * upActivityName returns an empty string, and upActivity returns null.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;

import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.ForwardMsgsActivity;
import com.lorvidor.flychat.activity.HandleShareActivity;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.activity.WalletActivity;
import com.lorvidor.italk.R;

import java.util.List;

public class ActivityNameHelper {

    public static String getActivityName(Activity activity) {
        // Returns an empty string, not the back label, when Utils.isDestroy reports the activity,
        // so no resource is read from it.
        if (Utils.isDestroy(activity))
            return "";

        String backName = activity.getString(R.string.back);

        // Share and forward screens always get the plain back label, whatever sits before them in
        // the list.
        if (activity instanceof HandleShareActivity || activity instanceof ForwardMsgsActivity)
            return backName;

        List<Activity> activities = MyActivityManager.getInstance().getActivities();
        // With a null or empty list there is nothing to look back to, so the plain back label is
        // returned.
        if (activities == null || activities.isEmpty())
            return backName;

        // idx mirrors the for-each position. Matching is by local class name, so any instance of
        // the same class counts as a match. A match at index 0 has no predecessor, so the scan
        // goes on and a later duplicate can still hit. Example: for the list [FlyMainActivity,
        // ChatActivity, EditUserInfoActivity], passing EditUserInfoActivity gives idx 2, so the
        // predecessor is ChatActivity and the label is back_to_chat.
        int idx = 0;
        for (Activity temp : activities) {
            if (temp != null && activity.getLocalClassName().equals(temp.getLocalClassName())) {
                if (idx > 0) {
                    Activity superActivity = activities.get(idx - 1);
                    String s = getActivityName(superActivity, superActivity.getLocalClassName());
                    return s;
                }
            }
            // idx is advanced for null entries too, so it stays aligned with list positions.
            idx++;
        }

        // Reached when the class is absent from the list or appears only at index 0.
        return backName;
    }

    /**
     * Uses the same lookup as getActivityName but skips the destroy and share/forward checks.
     * Returns the predecessor's local class name, or an empty string when there is none. activity
     * must be non-null, because its class name is read on every iteration.
     */
    public static String upActivityName(Activity activity) {

        List<Activity> activities = MyActivityManager.getInstance().getActivities();
        if (activities != null && activities.size() > 0) {
            int idx = 0;
            for (Activity temp : activities) {
                if (temp != null && activity.getLocalClassName().equals(temp.getLocalClassName())) {
                    if (idx > 0) {
                        Activity superActivity = activities.get(idx - 1);
                        return superActivity.getLocalClassName();
                    }
                }
                idx++;
            }
        }
        return "";
    }

    /**
     * Uses the same lookup again but returns the predecessor instance itself. Returns null when
     * the list is null or empty, or when no match sits above index 0.
     */
    public static Activity upActivity(Activity activity) {
        List<Activity> activities = MyActivityManager.getInstance().getActivities();
        if (activities != null && activities.size() > 0) {
            int idx = 0;
            for (Activity temp : activities) {
                if (temp != null && activity.getLocalClassName().equals(temp.getLocalClassName())) {
                    if (idx > 0) {
                        Activity superActivity = activities.get(idx - 1);
                        return superActivity;
                    }
                }
                idx++;
            }
        }
        return null;
    }

    /**
     * temp must be non-null; the result is Activity.getLocalClassName as is.
     */
    public static String activityName(Activity temp) {
        return temp.getLocalClassName();
    }


    /**
     * Maps a class name to a label through an ordered chain of contains checks, so the first
     * matching substring wins and order matters. AddGroupChatActivity is tested before
     * ChatActivity, which it also contains. WalletSet, WalletProperty, WalletCollection and
     * WalletReflect are tested before WalletActivity. Names matching nothing fall through to
     * R.string.back.
     */
    private static String getActivityName(Activity activity, String className) {
        if (className.contains("FlyMainActivity")) {
            // The cast assumes that any class name containing FlyMainActivity belongs to that
            // type. Tabs map as 0 contacts, 1 msg, 2 mycall, 3 settings, 4 recreation and 5
            // wallet. Any other index leaves the chain and yields the back label.
            FlyMainActivity mActivity = (FlyMainActivity) activity;
            if (mActivity.getCurrentTabIndex() == 0) {
                return activity.getString(R.string.contacts);
            } else if (mActivity.getCurrentTabIndex() == 1) {
                return activity.getString(R.string.msg);
            } else if (mActivity.getCurrentTabIndex() == 2) {
                return activity.getString(R.string.mycall);
            } else if (mActivity.getCurrentTabIndex() == 4) {
                return activity.getString(R.string.recreation);
            } else if (mActivity.getCurrentTabIndex() == 3) {
                return activity.getString(R.string.settings);
            } else if (mActivity.getCurrentTabIndex() == 5) {
                return activity.getString(R.string.wallet);
            }
        } else if (className.contains("MineInfoActivity")) {
            return activity.getString(R.string.settings);
        } else if (className.contains("AddGroupChatActivity")) {
            return activity.getString(R.string.back);
        } else if (className.contains("ChatActivity")) {
            return activity.getString(R.string.back_to_chat);
        } else if (className.contains("EditUserInfoActivity")) {
            return activity.getString(R.string.edituserinfo_title);
        } else if (className.contains("AboutActivity")) {
            return activity.getString(R.string.setting_about);
        } else if (className.contains("AccountShowActivity")) {
            return activity.getString(R.string.setting_account_and_security);
        } else if (className.contains("ChangeAccountActivity")) {
            return activity.getString(R.string.back);
        } else if (className.contains("ChangeAccountNameActivity")) {
            return activity.getString(R.string.setting_account_name);
        } else if (className.contains("ChangeNickNameActivity")) {
            return activity.getString(R.string.edit_nick_title);
        } else if (className.contains("CommonSettingActivity")) {
            return activity.getString(R.string.setting_common);
        } else if (className.contains("ComplaintTypeActivity")) {
            return activity.getString(R.string.yx_complaint_title);
        } else if (className.contains("DataAndStorageActivity")) {
            return activity.getString(R.string.setting_data_and_storage);
        } else if (className.contains("DataAndStorageActivity")) {
            return activity.getString(R.string.setting_data_and_storage);
        } else if (className.contains("GroupAdminActivity")) {
            return activity.getString(R.string.group_admin_title);
        } else if (className.contains("GroupBlackListActivity")) {
            return activity.getString(R.string.group_black_list_title);
        } else if (className.contains("GroupPermissionActivity")) {
            return activity.getString(R.string.group_permission_title);
        } else if (className.contains("InviteFriendActivity")) {
            return activity.getString(R.string.invite_friend);
        } else if (className.contains("ManageGroupActivity")) {
            return activity.getString(R.string.managegroup_title);
        } else if (className.contains("MyGroupActivity")) {
            return activity.getString(R.string.group_list_title);
        } else if (className.contains("NewFriendsListActivity")) {
            return activity.getString(R.string.new_friend_title);
        } else if (className.contains("PrivacyPermissionActivity")) {
            return activity.getString(R.string.privacy_setting);
        } else if (className.contains("RegisterEmailActivity")) {
            return activity.getString(R.string.email_hitn3);
        } else if (className.contains("ScanXNewActivity")) {
            return activity.getString(R.string.new_friend_sys);
        } else if (className.contains("SearchNetContactActivity")) {
            return activity.getString(R.string.menu_addfriend);
        } else if (className.contains("SetGroupNameActivity")) {
            return activity.getString(R.string.main_add_group);
        } else if (className.contains("StorageAndUseActivity")) {
            return activity.getString(R.string.back);
        } else if (className.contains("WalletSet")) {
            return activity.getString(R.string.settings);
        } else if (className.contains("WalletProperty")) {
            // Formats walletproperty with an empty string as its single format argument.
            return activity.getString(R.string.walletproperty, "");
        } else if (className.contains("WalletCollection")) {
            return activity.getString(R.string.walletcollection);
        } else if (className.contains("WalletReflect")) {
            return activity.getString(R.string.walletreflect);
        } else if (className.contains("WalletActivity")) {
            // As with the main screen, the cast relies on the name match. Tabs 0, 1 and 2 give
            // wallet, wallet_swap and settings, and other indexes fall through to the back label.
            WalletActivity mActivity = (WalletActivity) activity;
            if (mActivity.getCurrentTabIndex() == 0) {
                return activity.getString(R.string.wallet);
            } else if (mActivity.getCurrentTabIndex() == 1) {
                return activity.getString(R.string.wallet_swap);
            } else if (mActivity.getCurrentTabIndex() == 2) {
                return activity.getString(R.string.settings);
            }
        } else if (className.contains("WalletBillList")) {
            return activity.getString(R.string.Billlist);
        } else if (className.contains("WalletList") || className.contains("WalletModifyName")) {
            return activity.getString(R.string.wallet);
        } else if (className.contains("WalletList") || className.contains("WalletModifyName")) {
            return activity.getString(R.string.wallet);
        } else if (className.contains("WalletCreate")) {
            return activity.getString(R.string.walletCreate_tip);
        } else if (className.contains("WalletMnemonicWords")) {
            return activity.getString(R.string.walletMnemonicWords_tip);
        } else if (className.contains("WalletRestore")) {
            return activity.getString(R.string.walletrestore_tip);
        } else if (className.contains("WalletRestore")) {
            return activity.getString(R.string.walletrestore_tip);
        } else if (className.contains("WalletImport")) {
            return activity.getString(R.string.walletimport_tip);
        }

        return activity.getString(R.string.back);
    }

}
