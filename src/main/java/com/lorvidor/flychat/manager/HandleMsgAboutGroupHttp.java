/*
 * Fills in group data that is missing locally for one group id. The profile, own-info and rights
 * checks each read the local database through DbHelper; only when the record is absent do they ask
 * the server, then stamp the group id on the answer and save it. httpModels records each (group
 * id, interface name) request in flight. An entry is added before the request and removed first
 * thing in its callback, so a repeat check for the same group and interface returns at once while
 * the first is outstanding. The single shared instance from getInstance means every caller sees
 * the same pending list.
 */
package com.lorvidor.flychat.manager;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.listener.GroupProfileCallBakc;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.GroupAdminCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.GroupRightsCallBack;
import com.lorvidor.flychat.model.HandleMsgAboutHttpModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 本地缺少群信息时从服务器拉取，同一群同一接口的请求不重复发起
 */
public class HandleMsgAboutGroupHttp {

    private static HandleMsgAboutGroupHttp instance;

    /**
     * Pending requests: the group id is kept in the model's uid and paired with an interface-name
     * string. Duplicates are kept out only because every add is preceded by containHttpModel.
     */
    public List<HandleMsgAboutHttpModel> httpModels = new ArrayList<>();

    private HandleMsgAboutGroupHttp() {
    }

    /**
     * Synchronized so that two threads making the first call at the same moment still end up with
     * one instance.
     */
    public static synchronized HandleMsgAboutGroupHttp getInstance() {
        if (instance == null) {
            instance = new HandleMsgAboutGroupHttp();
        }
        return instance;
    }

    /**
     * 是否包含相同的gid 和 interName
     * @param gid
     * @param interName
     * @return
     */
    private boolean containHttpModel(final long gid, final String interName) {
        // The list is public and could be set to null from outside; it is recreated here and
        // treated as holding no pending request.
        if (httpModels == null) {
            httpModels = new ArrayList<>();
            return false;
        }
        if (httpModels.size() == 0) {
            return false;
        }
        for (HandleMsgAboutHttpModel model : httpModels) {
            // Both parts must match, so gid 5 with "getGroupRights" and gid 5 with
            // "getGroupProfile" count as two separate pending requests.
            if (model.getUid() == gid && model.getInterfaceName().equals(interName)) {
                return true;
            }
        }
        return false;
    }

    private HandleMsgAboutHttpModel newHandleMsgAboutHttpModel(final long gid, final String interfaceName) {
        HandleMsgAboutHttpModel model = new HandleMsgAboutHttpModel();
        model.setUid(gid);
        model.setInterfaceName(interfaceName);
        return model;
    }

    private void addHandleMsgAboutHttpModel(final long gid, final String interfaceName) {
        HandleMsgAboutHttpModel model = newHandleMsgAboutHttpModel(gid, interfaceName);
        httpModels.add(model);
    }

    /**
     * Removes at most the first matching entry. Breaking out before calling remove keeps the list
     * unchanged during the for-each, which would otherwise throw ConcurrentModificationException.
     */
    private void removeHandleMsgAboutHttpModel(final long gid, final String interfaceName) {
        HandleMsgAboutHttpModel model = null;
        for (HandleMsgAboutHttpModel mo : httpModels) {
            if (mo.getUid() == gid && mo.getInterfaceName().equals(interfaceName)) {
                model = mo;
                break;
            }
        }
        if (model != null) {
            httpModels.remove(model);
        }
    }

    /**
     * Each check returns early by itself when local data exists or its request is already pending,
     * so calling this again for the same group does not repeat work already under way.
     */
    public void saveGroupInfo(final long gId) {
        handleGroupProfile(gId);
        handleGroupAdminModel(gId);
        handleGroupRightsModel(gId);
        handleFetchMembers(gId);
    }

    /**
     * 群的基本属性
     *
     * @param gid
     */
    public void handleGroupProfile(final long gid) {
        // Groups are keyed by string id locally, so the long gid is converted for the lookup here
        // and again when the answer is saved.
        GroupProfile groupProfile = DbHelper.getInstance().getGroupProfile(String.valueOf(gid));
        if (groupProfile == null) {
            //本地没有gid对应的群基本属性
            if (containHttpModel(gid, "getGroupProfile")) {
                return;
            }
            addHandleMsgAboutHttpModel(gid, "getGroupProfile");
            RecMsgManager.getInstance().getGroupProfile(UCManager.getInstance().getFlyMainActivityName(), gid, new GroupProfileCallBakc() {
                @Override
                public void back(GroupProfile profile) {
                    // Cleared before the null check, so a failed fetch that delivers null still
                    // frees the slot and a later call can retry.
                    removeHandleMsgAboutHttpModel(gid, "getGroupProfile");
                    if (profile != null) {
                        // The group id is set on the server answer so the saved row is found by
                        // the same String.valueOf(gid) lookup next time.
                        profile.setGroupid(String.valueOf(gid));
                        DbHelper.getInstance().saveGroupProfile(profile);
                    }
                }
            });
        }
    }

    /**
     * 自己在本群中的信息
     *
     * @param gid
     */
    public void handleGroupAdminModel(final long gid) {
        GroupAdminModel adminModel = DbHelper.getInstance().getmyInfoInGroup(String.valueOf(gid));
        if (adminModel == null) {
            if (containHttpModel(gid, "getGroupFetchmemberinifo")) {
                return;
            }
            addHandleMsgAboutHttpModel(gid, "getGroupFetchmemberinifo");
            HttpsGetRequestHelper.getGroupFetchmemberinifo(App.getInstance(), UCManager.getInstance().getFlyMainActivityName(), String.valueOf(gid), new GroupAdminCallBack() {
                @Override
                public void callBcak(GroupAdminModel model) {
                    // Cleared before the null check, so a null answer still allows a later retry.
                    removeHandleMsgAboutHttpModel(gid, "getGroupFetchmemberinifo");
                    if (model != null) {
                        model.setGid(String.valueOf(gid));
                        DbHelper.getInstance().saveMyInfoInGroup(model);
                    }
                }
            });
        }
    }

    /**
     * 群的权限信息
     *
     * @param gid
     */
    public void handleGroupRightsModel(final long gid) {
        GroupRightsModel rightsModel = DbHelper.getInstance().getGroupRights(String.valueOf(gid));
        if (rightsModel == null) {
            if (containHttpModel(gid, "getGroupRights")) {
                return;
            }
            addHandleMsgAboutHttpModel(gid, "getGroupRights");
            HttpsGetRequestHelper.getGroupRights(App.getInstance(), UCManager.getInstance().getFlyMainActivityName(), String.valueOf(gid), false, new GroupRightsCallBack() {
                @Override
                public void callBcak(GroupRightsModel model) {
                    // Cleared before the null check, so a null answer still allows a later retry.
                    removeHandleMsgAboutHttpModel(gid, "getGroupRights");
                    if (model != null) {
                        model.setGid(String.valueOf(gid));
                        DbHelper.getInstance().saveGroupRighits(model);
                    }
                }
            });
        }
    }


    /**
     * 群成员列表
     *
     * @param gid
     */
    public void handleFetchMembers(final long gid) {
        List<GroupMemberModel> members = DbHelper.getInstance().getMembersByGId(gid);
        // The fetch is skipped only when local members exist and include the current user, matched
        // by uid. Example: stored uids 3 and 7 with current user 7 returns here; with current user
        // 9, or with an empty list, it goes on.
        if (members != null && members.size() > 0) {
            boolean isContain = false;
            for (GroupMemberModel model : members) {
                if (model.getUid() == UCManager.getInstance().getUserId()) {
                    isContain = true;
                    break;
                }
            }
            if (isContain) {
                return;
            }
        }
        if (containHttpModel(gid, "handleFetchMembers")) {
            return;
        }
        addHandleMsgAboutHttpModel(gid, "handleFetchMembers");
        //查询群成员列表
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Request parameters are the session token and the group id as a string.
        hashMap.put("tokenId", UCManager.getInstance().getTokenId());
        hashMap.put("groupId", String.valueOf(gid));

    }
}
