/*
 * Builds display names for contacts, group entries, users and call participants. Most overloads
 * use the same order: a non-empty remark wins, then a "last first" combination when either name
 * part is non-empty, then the username, else "". showNameNoRemark, showNameCard, showNameAlt and
 * the UserInfoModel overload skip the remark step. The MobileContactModel overload has no username
 * fallback, and the group-item overload falls back to the literal "group". showName(Context,
 * MultiCallModel) picks its source the same way the avatar helper does and reuses these overloads;
 * getGroupMunber finds one member in a group's list from the database.
 */
package com.lorvidor.flychat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.GroupBlackModel;
import com.lorvidor.flychat.model.MultiCallModel;
import com.lorvidor.flychat.model.RightsModel;
import com.lorvidor.flychat.model.litepalmodel.BlackListModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;

import java.util.List;

public class ShowNameUtils {

    /**
     * Null input gives "".
     */
    public static String showNameNoRemark(ContactModel contactModel) {
        if (contactModel == null) {
            return "";
        }
        String name = "";
        // The last name goes first, joined with a space. For example, first "Ann" and last "Lee"
        // give "Lee Ann"; first "Ann" and last null give "Ann"; first empty and last "Lee" give
        // "Lee " with a trailing space; first "Ann" and last "" give " Ann" with a leading space.
        if (!TextUtils.isEmpty(contactModel.getFirstName()) || !TextUtils.isEmpty(contactModel.getLastName())) {
            // Only a null last name, not an empty one, takes this branch; the outer check then
            // guarantees the first name is non-empty.
            if (contactModel.getLastName() == null) {
                name = contactModel.getFirstName();
            } else {
                if (!TextUtils.isEmpty(contactModel.getFirstName())) {
                    name = contactModel.getFirstName();
                }
                name = contactModel.getLastName() + " " + name;
            }
        } else if (!TextUtils.isEmpty(contactModel.getUsername())) {
            name = contactModel.getUsername();
        }
        return name;
    }

    public static String showName(ContactModel contactModel) {
        if (contactModel == null) {
            return "";
        }
        String name = "";


        // A non-empty remark replaces the whole name computation; otherwise the result matches
        // showNameNoRemark.
        if (!TextUtils.isEmpty(contactModel.getRemark())) {
            name = contactModel.getRemark();
        } else {
            if (!TextUtils.isEmpty(contactModel.getFirstName()) || !TextUtils.isEmpty(contactModel.getLastName())) {
                if (contactModel.getLastName() == null) {
                    name = contactModel.getFirstName();
                } else {
                    if (!TextUtils.isEmpty(contactModel.getFirstName())) {
                        name = contactModel.getFirstName();
                    }
                    name = contactModel.getLastName() + " " + name;
                }
            } else if (!TextUtils.isEmpty(contactModel.getUsername())) {
                name = contactModel.getUsername();
            }
        }
        return name;
    }

    public static String showName(GroupItemModel contactModel) {
        if (contactModel == null) {
            return "";
        }
        String name = "";
        // A null or empty group name gives the literal "group", never "".
        if (!TextUtils.isEmpty(contactModel.getGroupName())) {

            name = contactModel.getGroupName();
        } else {
            name = "group";
        }

        return name;
    }

    /**
     * Returns the same result as showNameNoRemark for every contact: no remark, the last-first
     * combination, then the username.
     */
    public static String showNameCard(ContactModel contactModel) {
        if (contactModel == null) {
            return "";
        }
        String name = "";
        if (!TextUtils.isEmpty(contactModel.getFirstName()) || !TextUtils.isEmpty(contactModel.getLastName())) {
            if (contactModel.getLastName() == null) {
                name = contactModel.getFirstName();
            } else {
                if (!TextUtils.isEmpty(contactModel.getFirstName())) {
                    name = contactModel.getFirstName();
                }
                name = contactModel.getLastName() + " " + name;
            }
        } else if (!TextUtils.isEmpty(contactModel.getUsername())) {
            name = contactModel.getUsername();
        }


        return name;
    }


    /**
     * 群成员显示名称
     */

    public static String showName(GroupMemberModel groupMemberModel) {
        // Null gives "", the same as the other overloads.
        if (groupMemberModel == null) {
            return "";
        }
        String name = "";
        // The member's remark takes priority, then the last-first combination, then the username,
        // using the rules traced in showNameNoRemark.
        if (!TextUtils.isEmpty(groupMemberModel.getRemark())) {

            name = groupMemberModel.getRemark();

        } else {
            if (!TextUtils.isEmpty(groupMemberModel.getFirstName()) || !TextUtils.isEmpty(groupMemberModel.getLastName())) {
                if (groupMemberModel.getLastName() == null) {
                    name = groupMemberModel.getFirstName();
                } else {
                    if (!TextUtils.isEmpty(groupMemberModel.getFirstName())) {
                        name = groupMemberModel.getFirstName();
                    }
                    name = groupMemberModel.getLastName() + " " + name;
                }
            } else if (!TextUtils.isEmpty(groupMemberModel.getUsername())) {
                name = groupMemberModel.getUsername();
            }
        }

        return name;
    }


    /**
     * 群管理员显示名称
     */

    public static String showName(GroupAdminModel groupMemberModel) {
        // Same remark-first order as the GroupMemberModel overload, applied to a group admin.
        if (groupMemberModel == null) {
            return "";
        }
        String name = "";
        // For example, remark "Boss" returns "Boss" whatever the name fields hold.
        if (!TextUtils.isEmpty(groupMemberModel.getRemark())) {

            name = groupMemberModel.getRemark();

        } else {
            if (!TextUtils.isEmpty(groupMemberModel.getFirstName()) || !TextUtils.isEmpty(groupMemberModel.getLastName())) {
                if (groupMemberModel.getLastName() == null) {
                    name = groupMemberModel.getFirstName();
                } else {
                    if (!TextUtils.isEmpty(groupMemberModel.getFirstName())) {
                        name = groupMemberModel.getFirstName();
                    }
                    name = groupMemberModel.getLastName() + " " + name;
                }
            } else if (!TextUtils.isEmpty(groupMemberModel.getUsername())) {
                name = groupMemberModel.getUsername();
            }
        }

        return name;
    }

    /**
     * 会话群成员显示名称
     */
    public static String showNameAlt(GroupMemberModel groupMemberModel) {
        // Unlike showName(GroupMemberModel), the member's remark is ignored here, so the result
        // depends only on the name parts and username.
        if (groupMemberModel == null) {
            return "";
        }
        String name = "";
        if (!TextUtils.isEmpty(groupMemberModel.getFirstName()) || !TextUtils.isEmpty(groupMemberModel.getLastName())) {
            if (groupMemberModel.getLastName() == null) {
                name = groupMemberModel.getFirstName();
            } else {
                if (!TextUtils.isEmpty(groupMemberModel.getFirstName())) {
                    name = groupMemberModel.getFirstName();
                }
                name = groupMemberModel.getLastName() + " " + name;
            }
        } else if (!TextUtils.isEmpty(groupMemberModel.getUsername())) {
            name = groupMemberModel.getUsername();
        }
        return name;
    }


    public static String showName(GroupBlackModel groupMemberModel) {
        if (groupMemberModel == null) {
            return "";
        }
        String name = "";
        // Remark first, then the last-first combination, then the username.
        if (!TextUtils.isEmpty(groupMemberModel.getRemark())) {

            name = groupMemberModel.getRemark();

        } else {
            if (!TextUtils.isEmpty(groupMemberModel.getFirstName()) || !TextUtils.isEmpty(groupMemberModel.getLastName())) {
                if (groupMemberModel.getLastName() == null) {
                    name = groupMemberModel.getFirstName();
                } else {
                    if (!TextUtils.isEmpty(groupMemberModel.getFirstName())) {
                        name = groupMemberModel.getFirstName();
                    }
                    name = groupMemberModel.getLastName() + " " + name;
                }
            } else if (!TextUtils.isEmpty(groupMemberModel.getUsername())) {
                name = groupMemberModel.getUsername();
            }
        }

        return name;
    }

    public static String showName(RightsModel groupMemberModel) {
        if (groupMemberModel == null) {
            return "";
        }
        String name = "";
        // The same remark-first order, read from a RightsModel's getters.
        if (!TextUtils.isEmpty(groupMemberModel.getRemark())) {

            name = groupMemberModel.getRemark();

        } else {
            if (!TextUtils.isEmpty(groupMemberModel.getFirstName()) || !TextUtils.isEmpty(groupMemberModel.getLastName())) {
                if (groupMemberModel.getLastName() == null) {
                    name = groupMemberModel.getFirstName();
                } else {
                    if (!TextUtils.isEmpty(groupMemberModel.getFirstName())) {
                        name = groupMemberModel.getFirstName();
                    }
                    name = groupMemberModel.getLastName() + " " + name;
                }
            } else if (!TextUtils.isEmpty(groupMemberModel.getUsername())) {
                name = groupMemberModel.getUsername();
            }
        }

        return name;
    }

    public static String showName(BlackListModel groupMemberModel) {
        if (groupMemberModel == null) {
            return "";
        }
        String name = "";
        // The same remark-first order, read from a BlackListModel's getters.
        if (!TextUtils.isEmpty(groupMemberModel.getRemark())) {

            name = groupMemberModel.getRemark();

        } else {
            if (!TextUtils.isEmpty(groupMemberModel.getFirstName()) || !TextUtils.isEmpty(groupMemberModel.getLastName())) {
                if (groupMemberModel.getLastName() == null) {
                    name = groupMemberModel.getFirstName();
                } else {
                    if (!TextUtils.isEmpty(groupMemberModel.getFirstName())) {
                        name = groupMemberModel.getFirstName();
                    }
                    name = groupMemberModel.getLastName() + " " + name;
                }
            } else if (!TextUtils.isEmpty(groupMemberModel.getUsername())) {
                name = groupMemberModel.getUsername();
            }
        }

        return name;
    }


    public static String showName(UserInfoModel mInfoModel) {
        if (mInfoModel == null) {
            return "";
        }

        String name = "";

        // The user model is not checked for a remark; it goes straight to the last-first
        // combination, then the username. showName(Context, MultiCallModel) uses this overload for
        // the signed-in user.
        if (!TextUtils.isEmpty(mInfoModel.getFirstName()) || !TextUtils.isEmpty(mInfoModel.getLastName())) {
            if (mInfoModel.getLastName() == null) {
                name = mInfoModel.getFirstName();
            } else {
                if (!TextUtils.isEmpty(mInfoModel.getFirstName())) {
                    name = mInfoModel.getFirstName();
                }
                name = mInfoModel.getLastName() + " " + name;
            }
        } else if (!TextUtils.isEmpty(mInfoModel.getUsername())) {
            name = mInfoModel.getUsername();
        }
        return name;
    }


    public static String showName(MobileContactModel contact) {
        if (contact == null) {
            return "";
        }
        String name = "";

        // With no username fallback, a contact whose two name parts are both null or empty gives
        // "".
        if (!TextUtils.isEmpty(contact.getFirstName()) || !TextUtils.isEmpty(contact.getLastName())) {
            if (contact.getLastName() == null) {
                name = contact.getFirstName();
            } else {
                if (!TextUtils.isEmpty(contact.getFirstName())) {
                    name = contact.getFirstName();
                }
                name = contact.getLastName() + " " + name;
            }
        }

        return name;
    }


    public static String showName(Context mContext, MultiCallModel model) {
        // Compared as a decimal string against the model's uid, as in the avatar helper.
        long userId = UCManager.getInstance().getUserId();
        // name[0] stays "" when no source is found.
        String[] name = {""};

        if (String.valueOf(userId).equals(model.getUid())) {
            // The signed-in user's name comes from UCManager's user info rather than from any
            // contact record.
            name[0] = showName(UCManager.getInstance().getUserInfo());
        } else {

            if (model.getContactModel() != null) {
                // A contact cached on the model, for example one set by the avatar helper's remote
                // callback, is used before the database.
                name[0] = showName(model.getContactModel());

            } else {
                // A contact read from the database is not stored back on the model, so each call
                // repeats this lookup.
                ContactModel model1 = DbHelper.getInstance().getContactById(String.valueOf(model.getUid()));
                if (model1 != null) {
                    name[0] = showName(model1);
                }


            }
        }
        return name[0];
    }


    //通过gid查找群下的用户
    public static GroupMemberModel getGroupMunber(long gid, long uid) {
        // Loads every member of the group and scans them in order; the first member with a
        // matching uid is returned, and null comes back when the list is null, empty or has no
        // match.
        List<GroupMemberModel> groupMemberModelList = DbHelper.getInstance().getMembersByGId(gid);
        if (groupMemberModelList != null && groupMemberModelList.size() > 0) {

            for (GroupMemberModel model : groupMemberModelList) {
                if (model.getUid() == uid) {
                    return model;
                }
            }
        }
        return null;
    }
}
