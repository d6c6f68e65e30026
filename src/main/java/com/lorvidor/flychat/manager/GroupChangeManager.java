/*
 * Turns group system messages (creation, member removal, profile edits, role changes, dissolution)
 * into display text on MsgTemporaryModel records. Operator and target names come from the local
 * member table first, then contacts, then FriendManager's network lookup. Most paths save the
 * message through DbHelper or RecMsgManagerHelper, then post a CommentEvent or FlyMsgEvent on the
 * default EventBus so screens can refresh. Member lists and group profiles are fetched from the
 * server when needed, and those replies are dropped if the session token changed while the request
 * was pending. The static getMsgListByNewGroupId links applyGroup with handleGroupMsg so a freshly
 * joined group's history is requested once, and the singleton instance holds only a small list of
 * uids.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.ChatExcessActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.entity.friend.CommonData;
import com.lorvidor.flychat.event.ActivityFinishEvent;
import com.lorvidor.flychat.event.AddGroup;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.https.http.model.MsgIndex;
import com.lorvidor.flychat.https.http.model.MsgListRequest;
import com.lorvidor.flychat.listener.GroupProfileCallBack;
import com.lorvidor.flychat.listener.StringCallBack;
import com.lorvidor.flychat.model.MemberListModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.GetRequestProgress;
import com.lorvidor.flychat.view.dialog.ShowGroupInforDlalog;
import com.lorvidor.flychat.wallet.listener.CallBack;
import com.lorvidor.italk.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;

public class GroupChangeManager {
    /**
     * Lazily created single instance; only the groupUids list belongs to it, every other member
     * here is static.
     */
    private static GroupChangeManager groupChangeManager;

    private GroupChangeManager() {
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards; the null
     * check has no synchronization around it.
     */
    public static GroupChangeManager getInstance() {
        if (groupChangeManager == null) {
            groupChangeManager = new GroupChangeManager();
        }
        return groupChangeManager;
    }

    /**
     * 获取操作人名字。
     * 操作人为自己时：isCreate 为 true 使用 StringHelper.YOU_STR，否则使用资源字符串
     */
    public static String parseOprName(long opr, List<GroupMemberModel> membersList, boolean isCreate) {
        // Stays empty when opr is neither a listed member nor the current user; several callers
        // test for empty to fall back to contacts or the network.
        String oprName = "";
        // The loop does not stop at the first match, so if the list holds the same uid twice, the
        // last entry's display name is the one kept.
        for (GroupMemberModel model : membersList) {
            if (model.getUid() == opr) {
                oprName = ShowNameUtils.showName(model);
            }
        }

        // The current-user check runs after the loop and overrides any member name. For example,
        // opr equal to your own id yields YOU_STR when isCreate is true and the you_str resource
        // text otherwise, never your nickname.
        if (UCManager.getInstance().getUserId() == opr) {
            oprName = isCreate ? StringHelper.YOU_STR : Utils.getStringByRes(R.string.you_str);
        }
        return oprName;
    }

    /**
     * 获取被操作人名字
     */
    public static String parseUname(List<Long> uid, List<GroupMemberModel> membersList) {
        // Names are joined with a full-width comma. For uid [self, 42, 57], with 42 and 57 listed
        // as A and B, this builds "you_str，A，B，" before the trailing separator is cut.
        StringBuilder unameBuilder = new StringBuilder();
        for (int i = 0; i < uid.size(); i++) {
            Long mUid = uid.get(i);
            // The current user is written as the literal you_str text rather than a looked-up
            // name, and the member search is skipped for that entry.
            if (mUid == UCManager.getInstance().getUserId()) {
                unameBuilder.append("you_str，");
                continue;
            }
            // Uids absent from membersList add nothing, so the result can name fewer people than
            // uid holds, or be empty.
            for (GroupMemberModel model : membersList) {
                if (mUid == model.getUid()) {
                    unameBuilder.append(ShowNameUtils.showName(model)).append("，");
                }
            }
        }
        // Drops the one trailing separator character left by the last append; the length check
        // keeps substring from getting -1 on an empty builder.
        if (unameBuilder.length() > 0) {
            unameBuilder = new StringBuilder(unameBuilder.substring(0, unameBuilder.length() - 1));
        }
        return unameBuilder.toString();
    }


    /**
     * Resolves names for a group-creation or invite message. If none of the uids appear among the
     * locally stored members, the local list is treated as stale and members are fetched from the
     * server first; otherwise the local list is used directly. Processing then continues in
     * handleGroupMsg, possibly later, after the HTTP reply.
     */
    public static void handleCreateGroupMsg(final long opr, final long groupId, final List<Long> uid, final MsgTemporaryModel msgItemModel, final boolean refreshCountUnread, final boolean isEnvent) {
        final List<GroupMemberModel> membersList = DbHelper.getInstance().getMembersByGId(groupId);
        // Becomes true as soon as any member matches any uid; the outer loop keeps scanning but
        // never resets it.
        boolean hasMember = false;
        if (membersList != null && membersList.size() > 0) {
            for (GroupMemberModel groupMemberModel : membersList) {
                for (Long mUid : uid) {
                    if (groupMemberModel.getUid() == mUid) {
                        hasMember = true;
                        break;
                    }
                }
            }
        }

        if (!hasMember) {
            final String tokenid = UCManager.getInstance().getTokenId();
            Map<String, String> map = new HashMap<>();
            map.put("tokenId", tokenid);
            map.put("groupId", String.valueOf(groupId));
            HttpUtils.doPostFormMap(App.getInstance(), UCManager.getInstance().getFlyMainActivityName(), "api/v2/group/fetchMembers", map, false, 23, new Response<Object>() {

                @Override
                public void next(Object data, int requestWhat) {
                    // Drops the reply when the token changed since the request was sent, so
                    // members fetched under an earlier session are neither saved nor used. In that
                    // case the message is left unprocessed.
                    if (!tokenid.equals(UCManager.getInstance().getTokenId())) {
                        return;
                    }
                    // The HTTP layer hands over the parsed inner model as Object, matching the
                    // type token below.
                    MemberListModel getMember = (MemberListModel) data;
                    if (getMember != null && getMember.getMembers() != null) {
                        // The fresh list is stored before handling, so later lookups by group id
                        // see the new members.
                        DbHelper.getInstance().saveGroupMembers(getMember.getMembers(), groupId);
                        handleGroupMsg(getMember.getMembers(), opr, groupId, uid, msgItemModel, refreshCountUnread, isEnvent);
                    }
                }

                @Override
                public void error(ResponseErrorException e, int requestWhat) {
                    // On failure the message is still rendered from the cached list, or from an
                    // empty list. An empty list leaves every name blank except the current user's.
                    handleGroupMsg(membersList != null ? membersList : new ArrayList<GroupMemberModel>(), opr, groupId, uid, msgItemModel, refreshCountUnread, isEnvent);
                }

                @Override
                public Type getTypeToken(int requestWhat) {
                    // Tells the HTTP layer to parse the body as BaseResponse wrapping
                    // MemberListModel.
                    return new TypeToken<BaseResponse<MemberListModel>>() {
                    }.getType();
                }
            });
        } else {
            handleGroupMsg(membersList, opr, groupId, uid, msgItemModel, refreshCountUnread, isEnvent);
        }
    }

    /**
     * Writes the creation text: the operator's name goes into text and the other joined names into
     * textContent. It then persists the message, and when the current user was the one added, it
     * triggers a history pull for the group.
     */
    private static void handleGroupMsg(List<GroupMemberModel> mMemberListBeans, final long opr, final long groupId,
                                       final List<Long> uid, final MsgTemporaryModel msgItemModel, final boolean refreshCountUnread, boolean isEnvent) {
        String oprName = parseOprName(opr, mMemberListBeans, true);
        List<Long> list = new ArrayList<>();
        for (Long mUid : uid) {
            // Excludes the operator, so a creator who is also in uid is not listed as joining. For
            // example, opr 7 with uid [7, 9] names only 9.
            if (mUid != opr) {
                list.add(mUid);
            }
        }
        String uname = parseUname(list, mMemberListBeans);
        ItalkLog.d("msg-pull", "创建群消息：" + oprName + uname);
        msgItemModel.setText(StringHelper.CREATE_GROUP_TIN2T_ + oprName);
        msgItemModel.setTextContent(uname);

        // When refreshCountUnread is false, the message is saved and an update event is posted
        // before the unread insert; when true, only the insert runs.
        if (!refreshCountUnread) {
            sendUpdateGroupChatEvent(msgItemModel, "event_update_chat_goup");
        }
        // Runs in every case, passing refreshCountUnread and isEnvent through unchanged.
        RecMsgManagerHelper.AllinsertOrReplaceUnreadMsg(msgItemModel, refreshCountUnread, isEnvent);

        // Only when the message names the current user as the sole added member, that is, this
        // device just joined, is the group's latest message fetched.
        if ((!refreshCountUnread) && uid.size() == 1 && uid.get(0) == UCManager.getInstance().getUserId()) {
            // applyGroup sets this id before making the same fetch itself. A match here consumes
            // the marker and skips a second fetch; any other group id leaves the marker untouched.
            if (getMsgListByNewGroupId != 0 && getMsgListByNewGroupId == groupId) {
                getMsgListByNewGroupId = 0;
                return;
            }
            ItalkLog.sysOut("applyGroup：2");
            // One index entry with sendType 2, sendId the group, and from and to index 0, sorted
            // descending; this is the same request applyGroup builds.
            MsgIndex[] msgIndexs = new MsgIndex[1];
            MsgIndex index = new MsgIndex();
            index.setSendType(2);
            index.setSendId(groupId);
            index.setFromIndex(0);
            index.setToIndex(0);
            msgIndexs[0] = index;
            MsgListRequest request = new MsgListRequest();
            request.setTokenId(UCManager.getInstance().getTokenId());
            request.setMsgIndex(msgIndexs);
            request.setSort(MsgListRequest.DESC);
            // May be null when no activity is tracked; it is passed to getMsgListByNewGroup as is.
            final Activity mActivity = MyActivityManager.getInstance().getCurrentActivity();
            //保存群信息
            HandleMsgAboutGroupHttp.getInstance().saveGroupInfo(groupId);
            RecMsgManager.getInstance().getMsgListByNewGroup(mActivity, request, groupId, false, null);
        }
    }

    /**
     * 删除或退出群时消息处理。
     */
    public static void handleRemoveGroupMsg(final String actName, final long opr, final long groupId, final List<Long> uid,
                                            final MsgTemporaryModel msgItemModel, final boolean refreshCountUnread, final boolean isEnvent) {
        // Nothing is done for a null or empty target list. Only uid.get(0) is used below, so extra
        // entries are ignored.
        if (uid == null || uid.size() == 0) {
            return;
        }
        String oprName, uname;
        List<GroupMemberModel> membersList = DbHelper.getInstance().getMembersByGId(groupId);
        // Returns early when no members are cached for the group, so no removal text is written in
        // that case.
        if (membersList.size() == 0) {
            return;
        }
        // The current user as operator is written as YOU_STR, the same value parseOprName gives
        // for isCreate true.
        if (opr == UCManager.getInstance().getUserId()) {
            oprName = StringHelper.YOU_STR;
        } else {
            oprName = parseOprName(opr, membersList, true);
        }
        // The target is likewise YOU_STR when the current user is the one removed.
        if (uid.get(0) == UCManager.getInstance().getUserId()) {
            uname = StringHelper.YOU_STR;
        } else {
            // Reads the stored member row for the target. This happens before the deletion below,
            // so the removed member's name can still be found.
            uname = ShowNameUtils.showName(DbHelper.getInstance().getMemberByGidByUid(groupId, uid.get(0)));
        }

        // For live messages, the removed member's row is deleted, and a refresh_group_member event
        // carries the group id, the removed uid and the message's private flag.
        if (isEnvent) {
            DbHelper.getInstance().deleteMemberByGidAndUid(groupId, uid.get(0));
            CommentEvent memberEvent = new CommentEvent("refresh_group_member");
            memberEvent.setParamLong(groupId);
            memberEvent.setUid(uid.get(0));
            memberEvent.setIsPrivate(msgItemModel.getIsPrivate());
            EventBus.getDefault().post(memberEvent);
        }
        // Second source for a name is the contacts table, keyed by the uid as a string.
        if (oprName.isEmpty()) {
            ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(opr));
            if (contactModel != null) {
                oprName = ShowNameUtils.showName(contactModel);
            }
        }

        if (uname.isEmpty()) {
            ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(uid.get(0)));
            if (contactModel != null) {
                uname = ShowNameUtils.showName(contactModel);
            }
        }
        // Copies for the anonymous callbacks, which need effectively final values.
        String finalUName = uname;
        final String finalOprName = oprName;
        // Four cases, chosen by which names are still empty. Both known: send at once. One empty:
        // fetch only that one through FriendManager. Both empty: fetch the operator first.
        if (!TextUtils.isEmpty(oprName) && !TextUtils.isEmpty(uname)) {
            sendRemoveMember(opr, uid, oprName, uname, msgItemModel, refreshCountUnread, isEnvent);
        } else if ((TextUtils.isEmpty(oprName)) && (!TextUtils.isEmpty(uname))) {
            // Only the operator name is empty, so it is looked up by opr while the known target
            // name is reused.
            FriendManager.getOprName(actName, opr, new StringCallBack() {

                @Override
                public void callback(String s) {
                    // An empty result or the code_80006 value stops the message from being written
                    // at all.
                    if (TextUtils.isEmpty(s)) return;
                    if (s.equals("code_80006")) return;
                    sendRemoveMember(opr, uid, s, finalUName, msgItemModel, refreshCountUnread, isEnvent);
                }
            });
        } else if ((!TextUtils.isEmpty(oprName)) && (TextUtils.isEmpty(uname))) {
            // Only the target name is empty, so it is looked up by the first uid while the known
            // operator name is reused.
            FriendManager.getOprName(actName, uid.get(0), new StringCallBack() {

                @Override
                public void callback(String s) {
                    if (TextUtils.isEmpty(s)) return;
                    if (s.equals("code_80006")) return;
                    sendRemoveMember(opr, uid, finalOprName, s, msgItemModel, refreshCountUnread, isEnvent);
                }
            });
        } else {
            FriendManager.getOprName(actName, opr, new StringCallBack() {
                @Override
                public void callback(final String oprName) {
                    if (TextUtils.isEmpty(oprName)) return;
                    if (oprName.equals("code_80006")) return;
                    // When the operator removed themself, the one fetched name fills both slots
                    // and no second request is made. Otherwise the target is fetched inside the
                    // first callback, so both names are known before sending.
                    if (opr == (uid.get(0))) {
                        sendRemoveMember(opr, uid, oprName, oprName, msgItemModel, refreshCountUnread, isEnvent);
                    } else {
                        FriendManager.getOprName(actName, uid.get(0), new StringCallBack() {
                            @Override
                            public void callback(String s) {
                                if (TextUtils.isEmpty(s)) return;
                                if (s.equals("code_80006")) return;
                                sendRemoveMember(opr, uid, oprName, s, msgItemModel, refreshCountUnread, isEnvent);
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Chooses the removal wording and stores the message; uid.get(0) must exist, which
     * handleRemoveGroupMsg ensures.
     */
    public static void sendRemoveMember(long opr, List<Long> uid, String oprName, String uname, MsgTemporaryModel msgItemModel,
                                        boolean refreshCountUnread, boolean isEnvent) {
        // Operator equal to target means the member left by themself, so textContent gets the
        // fixed REMOVE_GROUP_TINT4_ text in place of a name. For example, opr 5 with uid [5] uses
        // TINT4, while opr 5 with uid [8] uses the name of 8.
        if (opr == (uid.get(0))) {
            msgItemModel.setText(StringHelper.REMOVE_GROUP_TINT_ + oprName);
            msgItemModel.setTextContent(StringHelper.REMOVE_GROUP_TINT4_);
        } else {
            msgItemModel.setText(StringHelper.REMOVE_GROUP_TINT_ + oprName);
            msgItemModel.setTextContent(uname);
        }
        // The insert always receives true for its last flag, whatever isEnvent is; isEnvent only
        // controls the chat update event after it.
        RecMsgManagerHelper.AllinsertOrReplaceUnreadMsg(msgItemModel, refreshCountUnread, true);
        if (isEnvent) {
            sendUpdateGroupChatEvent(msgItemModel, "event_update_chat_goup");
        }
    }

    /**
     * 处理群操作消息（修改群头像、群名称、群公告、转让群主、群简介）
     */
    public static void handleMsgByGroupProfile(long opration, final long type, final String content, final long mType,
                                               final MsgTemporaryModel msgGroupModel,
                                               List<GroupMemberModel> mMemberListBeans, boolean isEnvent) {
        // mType selects the change: 1 name, 2 master transfer (content holds the new master's
        // uid), 3 notice, 4 head, 5 introduction. Any other value only sets the type before the
        // final save below.
        msgGroupModel.setType(mType);
        if (mType == 1) {
            // Each branch resolves a name in the same three steps: the members list, then
            // contacts, then FriendManager over the network under the main activity's name.
            String oprName = parseOprName(opration, mMemberListBeans, true);
            if (TextUtils.isEmpty(oprName)) {
                ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(opration));
                if (contactModel != null) {
                    String name = ShowNameUtils.showName(contactModel);
                    if (TextUtils.isEmpty(name)) {
                        // On the network path, the callback writes the text and saves and posts
                        // again itself. By the time it runs, the save at the end of this method
                        // has already happened without that text.
                        FriendManager.getOprName(UCManager.getInstance().getFlyMainActivityName(), opration, new StringCallBack() {
                            @Override
                            public void callback(String s) {
                                if (TextUtils.isEmpty(s)) return;
                                if (s.equals("code_80006")) return;
                                msgGroupModel.setText(StringHelper.GROUP_INFO_NAME_NEW_ + s);
                                msgGroupModel.setTextContent(content);
                                sendeGroupInfoChatEvent(msgGroupModel, mType, content, "event_update_chat_goup_info", isEnvent);
                            }
                        });
                    } else {
                        msgGroupModel.setText(StringHelper.GROUP_INFO_NAME_NEW_ + name);
                        msgGroupModel.setTextContent(content);
                    }
                } else {
                    FriendManager.getOprName(UCManager.getInstance().getFlyMainActivityName(), opration, new StringCallBack() {
                        @Override
                        public void callback(String s) {
                            if (TextUtils.isEmpty(s)) return;
                            if (s.equals("code_80006")) return;
                            msgGroupModel.setText(StringHelper.GROUP_INFO_NAME_NEW_ + s);
                            msgGroupModel.setTextContent(content);
                            sendeGroupInfoChatEvent(msgGroupModel, mType, content, "event_update_chat_goup_info", isEnvent);
                        }
                    });
                }
            } else {
                msgGroupModel.setText(StringHelper.GROUP_INFO_NAME_NEW_ + oprName);
                msgGroupModel.setTextContent(content);
            }
        } else if (mType == 2) {
            // content must parse as a long here, since Long.valueOf throws NumberFormatException
            // otherwise. If the new master is the current user, YOU_STR is written.
            if (Long.valueOf(content) == UCManager.getInstance().getUserId()) {
                msgGroupModel.setText(StringHelper.GROUP_INFO_MASTER_NEW_ + StringHelper.YOU_STR);
            } else {
                // The name looked up here is the new master's, taken from content, not the
                // operator's.
                String oprName = parseOprName(Long.valueOf(content), mMemberListBeans, true);
                if (TextUtils.isEmpty(oprName)) {
                    ContactModel contactModel = DbHelper.getInstance().getContactById(content);
                    if (contactModel != null) {
                        String name = ShowNameUtils.showName(contactModel);
                        if (TextUtils.isEmpty(name)) {
                            FriendManager.getOprName(UCManager.getInstance().getFlyMainActivityName(), Long.valueOf(content), new StringCallBack() {
                                @Override
                                public void callback(String s) {
                                    if (TextUtils.isEmpty(s)) return;
                                    if (s.equals("code_80006")) return;
                                    msgGroupModel.setText(StringHelper.GROUP_INFO_MASTER_NEW_ + s);
                                    sendeGroupInfoChatEvent(msgGroupModel, mType, content, "event_update_chat_goup_info", isEnvent);
                                }
                            });
                        } else {
                            msgGroupModel.setText(StringHelper.GROUP_INFO_MASTER_NEW_ + name);
                        }
                    } else {
                        FriendManager.getOprName(UCManager.getInstance().getFlyMainActivityName(), Long.valueOf(content), new StringCallBack() {
                            @Override
                            public void callback(String s) {
                                if (TextUtils.isEmpty(s)) return;
                                if (s.equals("code_80006")) return;
                                msgGroupModel.setText(StringHelper.GROUP_INFO_MASTER_NEW_ + s);
                                sendeGroupInfoChatEvent(msgGroupModel, mType, content, "event_update_chat_goup_info", isEnvent);
                            }
                        });
                    }
                } else {
                    msgGroupModel.setText(StringHelper.GROUP_INFO_MASTER_NEW_ + oprName);
                }
            }
            // Only the master-change branch also posts an update_group_info CommentEvent with
            // argument 1, and only for live messages.
            if (isEnvent) {
                EventBus.getDefault().post(new CommentEvent("update_group_info", 1));
            }
        } else if (mType == 3) {
            String oprName = parseOprName(opration, mMemberListBeans, true);
            if (TextUtils.isEmpty(oprName)) {
                ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(opration));
                if (contactModel != null) {
                    String name = ShowNameUtils.showName(contactModel);
                    if (TextUtils.isEmpty(name)) {
                        FriendManager.getOprName(UCManager.getInstance().getFlyMainActivityName(), opration, new StringCallBack() {
                            @Override
                            public void callback(String s) {
                                if (TextUtils.isEmpty(s)) return;
                                if (s.equals("code_80006")) return;
                                msgGroupModel.setText(StringHelper.GROUP_INFO_NOTICE_NEW_ + s);
                                msgGroupModel.setTextContent(content);
                                sendeGroupInfoChatEvent(msgGroupModel, mType, content, "event_update_chat_goup_info", isEnvent);
                            }
                        });
                    } else {
                        msgGroupModel.setText(StringHelper.GROUP_INFO_NOTICE_NEW_ + name);
                        msgGroupModel.setTextContent(content);
                    }
                } else {
                    FriendManager.getOprName(UCManager.getInstance().getFlyMainActivityName(), opration, new StringCallBack() {
                        @Override
                        public void callback(String s) {
                            if (TextUtils.isEmpty(s)) return;
                            if (s.equals("code_80006")) return;
                            msgGroupModel.setText(StringHelper.GROUP_INFO_NOTICE_NEW_ + s);
                            msgGroupModel.setTextContent(content);
                            sendeGroupInfoChatEvent(msgGroupModel, mType, content, "event_update_chat_goup_info", isEnvent);
                        }
                    });
                }

            } else {
                msgGroupModel.setText(StringHelper.GROUP_INFO_NOTICE_NEW_ + oprName);
                msgGroupModel.setTextContent(content);
            }

        } else if (mType == 4) {
            // The head and introduction branches set only text, not textContent; content still
            // reaches sendeGroupInfoChatEvent as a separate argument.
            String oprName = parseOprName(opration, mMemberListBeans, true);
            if (TextUtils.isEmpty(oprName)) {
                ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(opration));
                if (contactModel != null) {
                    String name = ShowNameUtils.showName(contactModel);
                    if (TextUtils.isEmpty(name)) {
                        FriendManager.getOprName(UCManager.getInstance().getFlyMainActivityName(), opration, new StringCallBack() {
                            @Override
                            public void callback(String s) {
                                if (TextUtils.isEmpty(s)) return;
                                if (s.equals("code_80006")) return;
                                msgGroupModel.setText(StringHelper.GROUP_INFO_HEAD_NEW_ + s);
                                sendeGroupInfoChatEvent(msgGroupModel, mType, content, "event_update_chat_goup_info", isEnvent);
                            }
                        });
                    } else {
                        msgGroupModel.setText(StringHelper.GROUP_INFO_HEAD_NEW_ + name);
                    }
                } else {
                    FriendManager.getOprName(UCManager.getInstance().getFlyMainActivityName(), opration, new StringCallBack() {
                        @Override
                        public void callback(String s) {
                            if (TextUtils.isEmpty(s)) return;
                            if (s.equals("code_80006")) return;
                            msgGroupModel.setText(StringHelper.GROUP_INFO_HEAD_NEW_ + s);
                            sendeGroupInfoChatEvent(msgGroupModel, mType, content, "event_update_chat_goup_info", isEnvent);
                        }
                    });
                }

            } else {
                msgGroupModel.setText(StringHelper.GROUP_INFO_HEAD_NEW_ + oprName);
            }

        } else if (mType == 5) {
            String oprName = parseOprName(opration, mMemberListBeans, true);
            if (TextUtils.isEmpty(oprName)) {
                ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(opration));
                if (contactModel != null) {
                    String name = ShowNameUtils.showName(contactModel);
                    if (TextUtils.isEmpty(name)) {
                        FriendManager.getOprName(UCManager.getInstance().getFlyMainActivityName(), opration, new StringCallBack() {
                            @Override
                            public void callback(String s) {
                                if (TextUtils.isEmpty(s)) return;
                                if (s.equals("code_80006")) return;
                                msgGroupModel.setText(StringHelper.GROUP_INFO_INTRODUCTION_NEW_ + s);
                                sendeGroupInfoChatEvent(msgGroupModel, mType, content, "event_update_chat_goup_info", isEnvent);
                            }
                        });
                    } else {
                        msgGroupModel.setText(StringHelper.GROUP_INFO_INTRODUCTION_NEW_ + name);
                    }
                } else {
                    FriendManager.getOprName(UCManager.getInstance().getFlyMainActivityName(), opration, new StringCallBack() {
                        @Override
                        public void callback(String s) {
                            if (TextUtils.isEmpty(s)) return;
                            if (s.equals("code_80006")) return;
                            msgGroupModel.setText(StringHelper.GROUP_INFO_INTRODUCTION_NEW_ + s);
                            sendeGroupInfoChatEvent(msgGroupModel, mType, content, "event_update_chat_goup_info", isEnvent);
                        }
                    });
                }

            } else {
                msgGroupModel.setText(StringHelper.GROUP_INFO_INTRODUCTION_NEW_ + oprName);
            }
        }

        // Runs for every mType, including while a name lookup is still pending. Such messages are
        // saved once here and again from the callback.
        sendeGroupInfoChatEvent(msgGroupModel, mType, content, "event_update_chat_goup_info", isEnvent);
    }


    /**
     * Persists the message first. For live messages it then either refetches group base info (head
     * changes) or copies content into the cached GroupProfile, and posts a FlyMsgEvent carrying
     * type and content.
     */
    public static void sendeGroupInfoChatEvent(MsgTemporaryModel msgGroupModel, long mType, String content, String eventType, boolean isEnvent) {
        DbHelper.getInstance().saveOrUpdateMsgByClientId(msgGroupModel);
        // Head changes never use content locally: the new avatar comes from the server in
        // getGroupHead. When isEnvent is false nothing is fetched or posted.
        if (mType == 4) {
            if (!isEnvent) return;
            getGroupHead(msgGroupModel);
            return;
        }
        // Non-live messages stop after being saved, with no profile update and no event.
        if (!isEnvent) return;
        FlyMsgEvent flyMsgEvent = new FlyMsgEvent(eventType, msgGroupModel, mType, content);
        // The profile is looked up by the message's localId as a string. Without a cached profile
        // the event is still posted, but no field is updated.
        GroupProfile groupProfile = DbHelper.getInstance().getGroupProfile(String.valueOf(msgGroupModel.getLocalId()));
        if (groupProfile != null) {
            // A name change also renames the conversation, so its username matches the new group
            // name.
            if (mType == 1) {
                groupProfile.setName(content);
                ConversationModel conversation = DbHelper.getInstance().getConversationByLocalId(String.valueOf(msgGroupModel.getLocalId()), msgGroupModel.getIsPrivate());
                if (conversation != null) {
                    conversation.setUsername(groupProfile.getName());
                    DbHelper.getInstance().updateConversation(conversation);
                }
            }
            if (mType == 3) {
                groupProfile.setAnnouncement(content);
            }
            if (mType == 5) {
                groupProfile.setDescription(content);
            }
            if (mType == 4) {
                groupProfile.setAvatar(content);
            }
            // Written back once, after whichever field mType selected.
            DbHelper.getInstance().updateGroupProFile(groupProfile);
        }
        EventBus.getDefault().post(flyMsgEvent);
    }


    /**
     * Fetches the group's base info to learn the new avatar. It saves the returned profile,
     * updates the conversation image and posts the head-change event with the avatar as its
     * content.
     */
    private static void getGroupHead(final MsgTemporaryModel msgGroupModel) {
        final String tokenid = UCManager.getInstance().getTokenId();
        Map<String, String> map = new HashMap<>();
        map.put("tokenId", UCManager.getInstance().getTokenId());
        map.put("groupId", String.valueOf(msgGroupModel.getLocalId()));
        HttpUtils.doPostFormMap(App.getInstance(), UCManager.getInstance().getFlyMainActivityName(), "api/v2/group/fetchBaseInfo", map, false, 19, new Response<Object>() {
            @Override
            public void next(Object data, int requestWhat) {
                // Ignored if the session token changed while waiting.
                if (!tokenid.equals(UCManager.getInstance().getTokenId())) {
                    return;
                }
                GroupProfile groupProfile = (GroupProfile) data;
                if (groupProfile != null) {
                    // Sets the group id from the message's localId before saving the profile.
                    groupProfile.setGroupid(String.valueOf(msgGroupModel.getLocalId()));
                    DbHelper.getInstance().saveGroupProfile(groupProfile);

                    FlyMsgEvent flyMsgEvent = new FlyMsgEvent("event_update_chat_goup_info", msgGroupModel, 4L, groupProfile.getAvatar());
                    ConversationModel conversation = DbHelper.getInstance().getConversationByLocalId(String.valueOf(msgGroupModel.getLocalId()), msgGroupModel.getIsPrivate());
                    if (conversation != null) {
                        conversation.setImgurl(groupProfile.getAvatar());
                        DbHelper.getInstance().updateConversation(conversation);
                    }
                    EventBus.getDefault().post(flyMsgEvent);
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestWhat) {
                // Failures only show a toast; the already saved message keeps its text and no
                // event is posted.
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestWhat) {
                return new TypeToken<BaseResponse<GroupProfile>>() {
                }.getType();
            }
        });
    }

    /**
     * Saves the message, then posts a FlyMsgEvent of the given type with the message and its
     * private flag.
     */
    public static void sendUpdateGroupChatEvent(MsgTemporaryModel msgGroupModel, String eventType) {
        DbHelper.getInstance().saveOrUpdateMsgByClientId(msgGroupModel);
        FlyMsgEvent flyMsgEvent = new FlyMsgEvent(eventType);
        flyMsgEvent.setMsgTemporaryModel(msgGroupModel);
        flyMsgEvent.setIsPrivate(msgGroupModel.getIsPrivate());
        // For msgContent types 1 and 4, the conversation's username and image are refreshed from
        // the cached profile; both the profile and the conversation must exist for that.
        if (msgGroupModel.getMsgContent().getType() == 1 || msgGroupModel.getMsgContent().getType() == 4) {
            GroupProfile groupProfile = DbHelper.getInstance().getGroupProfile(String.valueOf(msgGroupModel.getLocalId()));
            ConversationModel conversation = DbHelper.getInstance().getConversationByLocalId(String.valueOf(msgGroupModel.getLocalId()), msgGroupModel.getIsPrivate());
            if (conversation != null && groupProfile != null) {
                conversation.setUsername(groupProfile.getName());
                conversation.setImgurl(groupProfile.getAvatar());
                DbHelper.getInstance().updateConversation(conversation);
            }
        }
        EventBus.getDefault().post(flyMsgEvent);
    }

    /**
     * Overload that uses the current activity and the main activity's name, passing mUid on to the
     * refresh event.
     */
    public static void updateGroupMembers(long mGroupId, long mUid, MsgTemporaryModel msgItemModel, boolean refreshCountUnread) {
        Activity mActivity = MyActivityManager.getInstance().getCurrentActivity();
        updateGroupMembers(UCManager.getInstance().getFlyMainActivityName(), mGroupId, mUid, msgItemModel, mActivity, false, refreshCountUnread);
    }

    /**
     * Overload with an explicit activity and activity name; the refresh event carries uid 0.
     */
    public static void updateGroupMembers(Activity mActivity, String activityName, long mGroupId, MsgTemporaryModel msgItemModel, boolean refreshCountUnread) {
        updateGroupMembers(activityName, mGroupId, 0, msgItemModel, mActivity, false, refreshCountUnread);
    }

    /**
     * Overload like the first, but the refresh event carries uid 0.
     */
    public static void updateGroupMembers(long mGroupId, MsgTemporaryModel msgItemModel, boolean refreshCountUnread) {
        Activity mActivity = MyActivityManager.getInstance().getCurrentActivity();
        updateGroupMembers(UCManager.getInstance().getFlyMainActivityName(), mGroupId, 0, msgItemModel, mActivity, false, refreshCountUnread);
    }

    /**
     * Fetches the group's members on the activity's UI thread. On success it saves them and posts
     * refresh_group_member with uid; when a message is given, it sets the message text to its
     * sender's name from the new list and inserts it. With no activity nothing is requested.
     */
    private static void updateGroupMembers(final String activityName, final long mGroupId, final long uid, final MsgTemporaryModel msgItem, final Activity mActivity,
                                           final boolean isProgressDialog, final boolean refreshCountUnread) {
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                final String tokenid = UCManager.getInstance().getTokenId();
                Map<String, String> map = new HashMap<>();
                map.put("tokenId", tokenid);
                map.put("groupId", String.valueOf(mGroupId));
                HttpUtils.doPostFormMap(mActivity, activityName, "api/v2/group/fetchMembers", map, isProgressDialog, 23, new Response<Object>() {

                    @Override
                    public void next(Object data, int requestWhat) throws IOException {
                        // Ignored if the session token changed while waiting.
                        if (!tokenid.equals(UCManager.getInstance().getTokenId())) {
                            return;
                        }
                        MemberListModel getMember = (MemberListModel) data;
                        List<GroupMemberModel> membersList = getMember != null ? getMember.getMembers() : null;
                        if (getMember != null && membersList != null) {
                            DbHelper.getInstance().saveGroupMembers(membersList, mGroupId);
                            sendUpdateGroupMemberEvent(mGroupId, uid);
                            if (msgItem != null) {
                                // The sender uid from msgContent goes through Long.valueOf. The
                                // name comes only from the fresh list, so it is empty for a sender
                                // no longer in the group, unless that sender is the current user.
                                msgItem.setText(parseOprName(Long.valueOf(msgItem.getMsgContent().getUid()), membersList, true));
                                RecMsgManagerHelper.AllinsertOrReplaceUnreadMsg(msgItem, refreshCountUnread, true);
                            }
                        }
                    }

                    @Override
                    public void error(ResponseErrorException e, int requestWhat) {
                        // Errors show as a toast and leave the stored members unchanged.
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int requestWhat) {
                        return new TypeToken<BaseResponse<MemberListModel>>() {
                        }.getType();
                    }
                });
            }
        });
    }

    /**
     * Handles a role-change message for the member whose uid is in msgContent. For live messages
     * it updates that member's stored roleLevel, then sets the message text to the member's name
     * and stores it.
     */
    public static void getOprName(long groupId, final MsgTemporaryModel msgTemporaryModel, boolean isAdmin, boolean refreshCountUnread, boolean isEnvent) {
        if (msgTemporaryModel != null) {
            List<GroupMemberModel> membersList = DbHelper.getInstance().getMembersByGId(groupId);
            if (isEnvent) {
                // isAdmin true sets roleLevel 2. False resets the roleLevel column to its default
                // through setToDefault, and the row is saved either way.
                for (GroupMemberModel model : membersList) {
                    if (model.getUid() == Long.valueOf(msgTemporaryModel.getMsgContent().getUid())) {
                        if (isAdmin) {
                            model.setRoleLevel(2);
                        } else {
                            model.setToDefault("roleLevel");
                        }
                        DbHelper.getInstance().saveOrUpdateGroupMember(model);
                    }
                }
            }

            String oprName = parseOprName(Long.valueOf(msgTemporaryModel.getMsgContent().getUid()), membersList, true);
            // Falls back to the contacts table when the member list gives no name.
            if (oprName.isEmpty()) {
                ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(msgTemporaryModel.getMsgContent().getUid()));
                if (contactModel != null) {
                    oprName = ShowNameUtils.showName(contactModel);
                }
            }

            // Still empty after contacts, so the name is requested from FriendManager over the
            // network.
            if (oprName.isEmpty()) {
                long uid = Long.valueOf(msgTemporaryModel.getMsgContent().getUid());
                FriendManager.getOprName(UCManager.getInstance().getFlyMainActivityName(), uid, new StringCallBack() {
                    @Override
                    public void callback(String s) {
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        if (s.equals("code_80006")) {
                            return;
                        }
                        // The network name arrives later, so the callback sets it and stores the
                        // message again, replacing the earlier insert made without a name.
                        msgTemporaryModel.setText(s);
                        RecMsgManagerHelper.AllinsertOrReplaceUnreadMsg(msgTemporaryModel, refreshCountUnread, isEnvent);
                    }
                });
            } else {
                msgTemporaryModel.setText(oprName);
            }
            // Runs in both cases, so a message waiting for a network name is first stored with
            // whatever text it already had.
            RecMsgManagerHelper.AllinsertOrReplaceUnreadMsg(msgTemporaryModel, refreshCountUnread, isEnvent);
        }
        // The member refresh event fires for live messages even when msgTemporaryModel is null,
        // and always with uid 0.
        if (isEnvent) {
            sendUpdateGroupMemberEvent(groupId, 0);
        }
    }

    /**
     * Posts refresh_group_member for the group with the given uid, always marked as not private.
     */
    public static void sendUpdateGroupMemberEvent(long mGroupId, long uid) {
        CommentEvent commentEvent = new CommentEvent("refresh_group_member");
        commentEvent.setParamLong(mGroupId);
        commentEvent.setUid(uid);
        commentEvent.setIsPrivate(0);
        EventBus.getDefault().post(commentEvent);
    }

    /**
     * An empty event type posts nothing. groupId must be a numeric string, because Long.valueOf
     * throws otherwise.
     */
    public static void addGroupEvent(String groupId, String eventType) {
        if (TextUtils.isEmpty(eventType)) return;
        CommentEvent newCommentEvent = new CommentEvent(eventType);
        newCommentEvent.setParamLong(Long.valueOf(groupId));
        newCommentEvent.setIsPrivate(0);
        EventBus.getDefault().post(newCommentEvent);
    }

    /**
     * Opens a group from an id. An existing group conversation opens the chat directly. Otherwise
     * membership is judged from the cached members, and the group profile, cached or fetched,
     * decides between the join flow and opening a newly found conversation. With isfinish, the
     * calling activity is finished afterwards.
     */
    public static void getGroupInfo(final Activity context, final String actName, final String mGroupId, final boolean isfinish) {
        boolean isAddGroup = false;
        // Looks up a non-private conversation by id; finding one is enough to open the chat with
        // chat type 2.
        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(mGroupId + "", 0);
        if (conversationModel != null) {
            if (Utils.isDestroy(context)) {
                return;
            }
            ChatActivity.startChatActivity(context, conversationModel.getLocalId(), 2);
            if (isfinish) {
                context.finish();
            }
        } else {
            final boolean finalIsAddGroup;
            List<GroupMemberModel> membersListList = DbHelper.getInstance().getMembersByGId(Long.valueOf(mGroupId));
            // No cached members means the current user is treated as outside the group. With
            // members cached, joining is needed only when the current user is not among them.
            if (membersListList == null || membersListList.size() <= 0) {
                finalIsAddGroup = true;
            } else {
                isAddGroup = true;
                for (GroupMemberModel mGroupMember : membersListList) {
                    if (mGroupMember.getUid() == UCManager.getInstance().getUserId()) {
                        isAddGroup = false;
                        break;
                    }
                }
                finalIsAddGroup = isAddGroup;
            }
            GroupProfile groupProfile = DbHelper.getInstance().getGroupProfile(mGroupId);
            if (groupProfile != null) {
                if (finalIsAddGroup) {
                    // With isfinish, the join is handed off through an AddGroup event carrying the
                    // activity name from ActivityNameHelper, instead of showing the dialog here.
                    if (isfinish) {
                        String activityName = ActivityNameHelper.upActivityName(context);
                        EventBus.getDefault().post(new AddGroup(mGroupId, groupProfile, activityName));
                    } else {
                        showAddGroupDialog(context, UCManager.getInstance().getFlyMainActivityName(), groupProfile, mGroupId);
                    }
                } else {
                    // Builds or finds the group conversation from the profile's name and avatar,
                    // then opens it.
                    ConversationModel conversationNew = DbHelper.getInstance().foundGroupConversation(mGroupId, groupProfile.getName(), groupProfile.getAvatar(), true);
                    if (Utils.isDestroy(context)) {
                        return;
                    }
                    ChatActivity.startChatActivity(context, conversationNew.getLocalId(), 2);
                }
                if (isfinish) {
                    context.finish();
                }
            } else {
                // Without a cached profile, the info is fetched over Retrofit with the id filled
                // into the {gid} path. The reply repeats the same choice after saving the profile.
                Map<String, String> map = new HashMap<>();
                map.put("tokenId", UCManager.getInstance().getTokenId());
                String url = HttpUtils.getGroupInfoUrlByParams(map, "api/v2/group/fetchInfo/{gid}", mGroupId);
                ThirdLibs.getInstanceGet().getgroupinfor(context, actName, url, true, new Callback<BaseResponse<GroupProfile>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<GroupProfile>> call, retrofit2.Response<BaseResponse<GroupProfile>> response) {
                        // The caller may have been destroyed while waiting; in that case the reply
                        // is dropped.
                        if (Utils.isDestroy(context)) {
                            return;
                        }
                        BaseResponse<GroupProfile> baseResponse = response.body();
                        if (baseResponse != null) {
                            GroupProfile groupProfile = baseResponse.getData();
                            if (groupProfile != null) {
                                if (Utils.isDestroy(context)) {
                                    return;
                                }
                                groupProfile.setGroupid(mGroupId);
                                DbHelper.getInstance().saveGroupProfile(groupProfile);
                                if (finalIsAddGroup) {
                                    if (isfinish) {
                                        String activityName = ActivityNameHelper.upActivityName(context);
                                        EventBus.getDefault().post(new AddGroup(mGroupId, groupProfile, activityName));
                                    } else {
                                        showAddGroupDialog(context, UCManager.getInstance().getFlyMainActivityName(), groupProfile, mGroupId);
                                    }
                                } else {
                                    ConversationModel conversationNew = DbHelper.getInstance().foundGroupConversation(mGroupId, groupProfile.getName(), groupProfile.getAvatar(), true);
                                    if (Utils.isDestroy(context)) {
                                        return;
                                    }
                                    ChatActivity.startChatActivity(context, conversationNew.getLocalId(), 2);
                                }
                                if (isfinish) {
                                    context.finish();
                                }
                            } else {
                                // A body without data shows its message and code as an error
                                // toast; a null body does nothing.
                                HttpErrorManager.showErrorToast(new ResponseErrorException(baseResponse.getMessage(), baseResponse.getCode()));
                            }
                        }
                    }

                    // Network failures do nothing here.
                    @Override
                    public void onFailure(Call<BaseResponse<GroupProfile>> call, Throwable t) {
                    }
                });
            }
        }
    }

    /**
     * Shows the group's info dialog, and choosing item position 1 sends a join request under the
     * main activity's name. The destroyed check comes after building the dialog and before show,
     * so a destroyed activity never shows it.
     */
    public static void showAddGroupDialog(final Activity context, String activityName, GroupProfile groupProfile, final String mGroupId) {
        if (context == null) {
            return;
        }
        ShowGroupInforDlalog showGroupInforDlalog = new ShowGroupInforDlalog(context, groupProfile, new ShowGroupInforDlalog.OnItemClick() {
            @Override
            public void itemClick(int position) {
                if (position == 1) {
                    applyGroup(context, UCManager.getInstance().getFlyMainActivityName(), mGroupId);
                }
            }
        });
        if (Utils.isDestroy(context)) {
            return;
        }
        showGroupInforDlalog.show();
    }

    /**
     * Requests to join the group. On success it pulls the group's latest messages, then opens
     * ChatExcessActivity from the main activity.
     */
    public static void applyGroup(final Activity context, String acitName, final String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenId", UCManager.getInstance().getTokenId());
        map.put("groupId", groupId);
        HttpUtils.doPostFormMap(context, acitName, "api/v2/group/applyGroupMember", map, true, 107, new Response<Object>() {
            @Override
            public void next(Object data, int requestWhat) {
                // Any caller other than the main activity, compared by simple class name, is
                // finished right away.
                if (!context.getClass().getSimpleName().equals("FlyMainActivity")) {
                    context.finish();
                }

                ItalkLog.sysOut("applyGroup：1");
                // Marks this group so handleGroupMsg skips its own history fetch when the join's
                // creation message arrives.
                getMsgListByNewGroupId = Long.valueOf(groupId);
                MsgIndex[] indexs = new MsgIndex[1];
                MsgIndex index = new MsgIndex();
                index.setSendType(2);
                index.setSendId(Long.valueOf(groupId));
                index.setFromIndex(0);
                index.setToIndex(0);
                indexs[0] = index;
                MsgListRequest request = new MsgListRequest();
                request.setTokenId(UCManager.getInstance().getTokenId());
                request.setMsgIndex(indexs);
                request.setSort(MsgListRequest.DESC);
                // The progress dialog is shown here and dismissed in the callback, which also
                // clears mDialog so it is not dismissed twice.
                final GetRequestProgress getRequestProgress = new GetRequestProgress(context, true, false);
                if (getRequestProgress.mDialog != null) {
                    getRequestProgress.mDialog.show();
                }
                //保存群信息
                HandleMsgAboutGroupHttp.getInstance().saveGroupInfo(Long.valueOf(groupId));
                // Uses the main activity instance rather than context, since context may already
                // have been finished above.
                RecMsgManager.getInstance().getMsgListByNewGroup(FlyMainActivity.getInstance(), request, Long.valueOf(groupId), true, new CallBack() {
                    @Override
                    public void callBack() {
                        if (getRequestProgress != null && getRequestProgress.mDialog != null) {
                            getRequestProgress.mDialog.dismiss();
                            getRequestProgress.mDialog = null;
                        }
                        if (!context.getClass().getSimpleName().equals("FlyMainActivity")) {
                            context.finish();
                        }
                        ChatExcessActivity.startChatExcess(FlyMainActivity.getInstance(), groupId, 0, 2);
                    }
                });
            }

            @Override
            public void error(ResponseErrorException e, int requestWhat) {
                // A failed join only shows a toast; the marker and dialog are not touched.
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestWhat) {
                return new TypeToken<BaseResponse<CommonData>>() {
                }.getType();
            }
        });
    }

    /**
     * Returns true when GMSettingUtil.getBoolByRight accepts 16384 against the stored group
     * rights, or when the current user's role level in the group is above 0. Returns false when
     * neither record is stored.
     */
    public static boolean hasDelPower(String gid) {
        boolean hasDelPower = false;
        GroupRightsModel groupRightsModel = DbHelper.getInstance().getGroupRights(gid);
        if (groupRightsModel != null) {
            if (GMSettingUtil.getBoolByRight(16384, groupRightsModel.getRights())) {
                hasDelPower = true;
            }
        }
        GroupAdminModel mGroupAdminModel = DbHelper.getInstance().getmyInfoInGroup(gid);
        if (mGroupAdminModel != null) {
            if (mGroupAdminModel.getRoleLevel() > 0) {
                hasDelPower = true;
            }
        }
        return hasDelPower;
    }

    /**
     * Set by applyGroup and cleared by handleGroupMsg; 0 means no join is pending. Because it is a
     * single static field, only one pending group is tracked, and a second applyGroup overwrites
     * the first.
     */
    private static long getMsgListByNewGroupId = 0;

    /**
     * Fetches base info for a group, saves it under localId and passes it to callBack. A destroyed
     * activity or a changed token drops the result, and errors are ignored.
     */
    public static void getGroupInfo(final Activity mActivity, String activityName, String localId, boolean isProgressDialog, final GroupProfileCallBack callBack) {
        final String tokenid = UCManager.getInstance().getTokenId();
        Map<String, String> map = new HashMap<>();
        map.put("tokenId", tokenid);
        map.put("groupId", localId);
        HttpUtils.doPostFormMap(mActivity, activityName, "api/v2/group/fetchBaseInfo", map, isProgressDialog, 19, new Response<Object>() {
            @Override
            public void next(Object data, int requestWhat) {
                if (Utils.isDestroy(mActivity)) {
                    return;
                }
                if (!tokenid.equals(UCManager.getInstance().getTokenId())) {
                    return;
                }
                GroupProfile groupProfile = (GroupProfile) data;
                if (groupProfile != null) {
                    groupProfile.setGroupid(localId);
                    DbHelper.getInstance().saveGroupProfile(groupProfile);
                    if (callBack != null) {
                        callBack.callback(groupProfile);
                    }
                }
            }

            @Override
            public Type getTypeToken(int requestWhat) {
                return new TypeToken<BaseResponse<GroupProfile>>() {
                }.getType();
            }

            @Override
            public void error(ResponseErrorException e, int requestWhat) {

            }
        });
    }


    /**
     * Per-instance list of uids; duplicates are kept, since addGroupUid does not check for them.
     */
    private List<Long> groupUids = new ArrayList<>();

    public void addGroupUid(long uid) {
        if (groupUids == null) {
            groupUids = new ArrayList<>();
        }
        groupUids.add(uid);
    }

    /**
     * Linear search; returns false for a null or empty list.
     */
    public boolean hasGroupUid(long uid) {
        boolean hasUid = false;
        if (groupUids == null || groupUids.size() == 0) {
            return hasUid;
        }
        for (long mUid : groupUids) {
            if (uid == mUid) {
                hasUid = true;
                break;
            }
        }
        return hasUid;
    }

    /**
     * remove receives a boxed Long here, so it removes by value, not by index, and only the first
     * occurrence.
     */
    public void removeGroupUid(long uid) {
        if (groupUids == null || groupUids.size() == 0) {
            return;
        }
        if (groupUids.contains(uid)) {
            groupUids.remove(uid);
        }
    }


    /**
     * 群不存在（群被删除、退群、被踢群）
     * notifyUi:(通知列表界面更新UI),
     * gotoMain (返回主界面)
     */
    public static void groupAbsent(long mGroupId, long getuid, int type, boolean notifyUi, boolean gotoMain) {
        // Loads the group's non-private conversation. When none exists, a placeholder with chat
        // type 2 is built so clearGroup always receives a conversation.
        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(String.valueOf(mGroupId), 0);
        String username = "";
        if (conversationModel == null) {
            conversationModel = new ConversationModel();
            conversationModel.setLocalId(String.valueOf(mGroupId));
            conversationModel.setChatType(2);
            conversationModel.setIsPrivate(0);
        } else {
            // The name is captured before clearing, so the final event can still carry it.
            username = conversationModel.getUsername();
        }
        DbHelper.getInstance().clearGroup(String.valueOf(mGroupId), conversationModel, true);
        String eventType = "";
        // Only type 65 maps to an event name, notify_disband; for other types no CommentEvent is
        // posted.
        if (type == 65) {
            eventType = "notify_disband";
        }
        if (!TextUtils.isEmpty(eventType) && notifyUi) {
            CommentEvent commentEvent = new CommentEvent(eventType);
            commentEvent.setParamLong(mGroupId);
            EventBus.getDefault().post(commentEvent);
        }
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
            // Only when notifyUi is set and a ChatActivity exists behind the current screen is it
            // checked; if it shows this group, it is restarted with the group id.
            if (notifyUi && MyActivityManager.getInstance().isActivityExist("ChatActivity") && !activity.getLocalClassName().contains("ChatActivity")) {
                ChatActivity chatActivity = (ChatActivity) MyActivityManager.getInstance().getChatActivity(activity);
                if (chatActivity != null) {
                    if (chatActivity.getLocalId() == mGroupId) {
                        ItalkLog.d("msg-pull ChatActivity.startChatActivity");
                        ChatActivity.startChatActivity(chatActivity, String.valueOf(mGroupId));
                    }
                }
            }
            // gotoMain opens the main activity from whichever screen is current.
            if (gotoMain) {
                FlyMainActivity.startMainActivity(activity);
            }
        } else {
            // With no tracked activity, an ActivityFinishEvent for the group is posted instead of
            // any navigation.
            EventBus.getDefault().post(new ActivityFinishEvent(mGroupId));
        }
        // Always posted last, carrying the type, the saved username and getuid, so the
        // conversation list can update.
        EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", mGroupId, 0, type, username, true, false, getuid));
        ItalkLog.d("msg-pull 群解散或者被或者直接退群", "  mGroupId: " + mGroupId + "  getMsgType:" + type);
    }
}
