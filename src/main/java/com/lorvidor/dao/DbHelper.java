/*
 * Routes the app's storage calls to per-table DAO singletons or directly to LitePal, so callers
 * never pick a table themselves. Message calls take isPrivate and chatType and go through isGroup
 * and isPrivateChat to one of three message tables. Rows come back converted by MsgHelper. Each
 * message also has a content row in a separate table (text, position, media, card, mini program,
 * call or mixed), keyed by client id before the server acknowledges the message and by server id
 * after, so deletes and id changes have to reach both rows. Most other helpers find or create a
 * row, change a few fields and save it; nothing is cached here, and every read goes to the
 * database.
 */
package com.lorvidor.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.lorvidor.flychat.https.http.model.MsgIndex;
import com.lorvidor.flychat.https.http.model.MsgListRequest;
import com.lorvidor.flychat.manager.MsgHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.CalendarModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;
import com.lorvidor.flychat.model.litepalmodel.AesKeyModel;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.CardMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ChatPullHistoricalMessages;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.FetchLatestMsgFromIndexModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupImageVideoModel;
import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupReadModel;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.model.litepalmodel.HtmlCacheModel;
import com.lorvidor.flychat.model.litepalmodel.JoinSaveGroupsModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.model.litepalmodel.MiniProgramModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.model.litepalmodel.MsgDefaultModel;
import com.lorvidor.flychat.model.litepalmodel.MsgGroupModel;
import com.lorvidor.flychat.model.litepalmodel.MsgHasReadedModel;
import com.lorvidor.flychat.model.litepalmodel.MsgPrivateModel;
import com.lorvidor.flychat.model.litepalmodel.MsgSelfDestroyModel;
import com.lorvidor.flychat.model.litepalmodel.PositionMsgModel;
import com.lorvidor.flychat.model.litepalmodel.PrivacySettingsModel;
import com.lorvidor.flychat.model.litepalmodel.PullMsgReverseOrderModel;
import com.lorvidor.flychat.model.litepalmodel.PullMsgReverseOrderPersonalMode;
import com.lorvidor.flychat.model.litepalmodel.RequestLastMsgModel;
import com.lorvidor.flychat.model.litepalmodel.SendReadFailedModel;
import com.lorvidor.flychat.model.litepalmodel.StickMessageModel;
import com.lorvidor.flychat.model.litepalmodel.StickerModel;
import com.lorvidor.flychat.model.litepalmodel.SystemServiceMsgModel;
import com.lorvidor.flychat.model.litepalmodel.TextMsgModel;
import com.lorvidor.flychat.model.litepalmodel.VoiceSettingModel;
import com.lorvidor.italk.R;

import org.litepal.LitePal;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.SecretKey;

/**
 * Facade over the com.lorvidor.dao.*Dao classes, the one entry point the screens and managers use
 * for stored data.
 * <p>
 * Messages live in three tables, chosen by (isPrivate, chatType) as ChatTypeHelper does:
 * isPrivate 1 is a private (secret) chat (MsgPrivateModel), else chatType 2 a group chat
 * (MsgGroupModel) and anything else the default one-to-one chat (MsgDefaultModel). Callers get
 * them back as MsgTemporaryModel, converted by MsgHelper, which also loads the message's own content (text, media, card...) from
 * the content tables.
 */
public class DbHelper {
    /**
     * The single instance, created on first use by getInstance.
     */
    private static DbHelper dbHelper;

    private DbHelper() {
    }

    /**
     * Synchronized so that two threads calling it first at the same moment cannot create two
     * instances; every call returns the same object afterwards.
     */
    public static synchronized DbHelper getInstance() {
        if (dbHelper == null) {
            dbHelper = new DbHelper();
        }
        return dbHelper;
    }

    /** As ChatTypeHelper: isPrivate 1 wins, then chatType 2 is a group. */
    private static boolean isGroup(int isPrivate, int chatType) {
        // Worked cases: (isPrivate 1, chatType 2) gives false and goes to the private table, (0,
        // 2) gives true and goes to the group table, and (0, 1) gives false and goes to the
        // default table.
        return isPrivate != 1 && chatType == 2;
    }

    private static boolean isPrivateChat(int isPrivate) {
        // Only the exact value 1 counts as private; every other isPrivate value falls through to
        // the group or default branch.
        return isPrivate == 1;
    }

    private static long myUid() {
        // The signed-in user's id is used to exclude the user from read receipts, to clear
        // self-caused group notices and to own new pull positions.
        return UCManager.getInstance().getUserId();
    }

    private static long now() {
        // Unix time in whole seconds (milliseconds divided by 1000, truncated); new conversations
        // store it as a string timestamp.
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- conversations

    public ConversationModel getConversationByLocalId(String localId, int isPrivate) {
        // Looks a conversation up by localId together with isPrivate, the same pair that the
        // update helpers below use in their where clauses.
        return ConversationDao.getInstance().getConversationByLocalId(localId, isPrivate);
    }

    public List<ConversationModel> getConversationsByLocalId(String localId) {
        return ConversationDao.getInstance().getConversationsByLocalId(localId);
    }

    public List<ConversationModel> getAllConversations() {
        return ConversationDao.getInstance().getAllConversations();
    }

    /** The conversation list: every conversation whose peer is not blacklisted. */
    public List<ConversationModel> getConversations() {
        // Kept as a second name for getAllNoBlackConversations; both return the same list.
        return getAllNoBlackConversations();
    }

    public List<ConversationModel> getAllNoBlackConversations() {
        // Queries LitePal directly; passing true to find loads associated models eagerly. Only
        // rows whose blackFriend is exactly "1" are left out, so 0 and any other value count as
        // not blacklisted.
        return LitePal.where("blackFriend != ?", "1").find(ConversationModel.class, true);
    }

    public List<ConversationModel> getAllBlackConversations() {
        return ConversationDao.getInstance().getBlackConversations();
    }

    public void saveConversation(ConversationModel conversation) {
        // Inserts or updates through ConversationDao; used by the find-or-create helpers below
        // whenever they save.
        ConversationDao.getInstance().saveOrUpdate(conversation);
    }

    public void updateConversation(ConversationModel conversation) {
        ConversationDao.getInstance().update(conversation);
    }

    /** Removes the conversation row only; its messages stay. */
    public void deleteConversation(ConversationModel conversation) {
        // Matches on localId and isPrivate only, so the message rows of this conversation stay in
        // their tables.
        ConversationDao.getInstance().deleteMsgByLocalId(conversation.getLocalId(), conversation.getIsPrivate());
    }

    public void deleteConversationAndMsgs(ConversationModel conversation) {
        // The conversation's own chatType picks the message table to clear.
        deleteConversationAndMsgs(conversation.getLocalId(), conversation.getIsPrivate(), conversation.getChatType());
    }

    public void deleteConversationAndMsgs(String localId, int isPrivate, int chatType) {
        // Messages and their content rows go first through deleteMsgByLocalId, then the
        // conversation row is removed by localId and isPrivate.
        deleteMsgByLocalId(localId, isPrivate, chatType);
        ConversationDao.getInstance().deleteMsgByLocalId(localId, isPrivate);
    }

    public void deleteAllConversations() {
        // Removes every conversation row at once; the message tables are left unchanged.
        LitePal.deleteAll(ConversationModel.class);
    }

    public void updateConversationContype(String localId, int conType, int isPrivate) {
        // The new model only carries the columns to change; updateAll writes those and leaves the
        // other columns of the matched rows alone.
        ConversationModel model = new ConversationModel();
        model.setConType(conType);
        // LitePal's update skips fields that hold a Java default value such as 0, so 0 is written
        // only when it is named through setToDefault.
        if (conType == 0) {
            model.setToDefault("conType");
        }
        // Updates every row with this localId and isPrivate, which covers the single conversation
        // found by getConversationByLocalId.
        model.updateAll("localId = ? and isPrivate = ?", localId, String.valueOf(isPrivate));
    }

    public void updateConversationDestroyTime(String localId, long destroySeconds, int isPrivate) {
        ConversationModel model = new ConversationModel();
        model.setDestroyTime(destroySeconds);
        // A destroy time of 0 has to go through setToDefault, because a plain 0 would be skipped
        // by updateAll and the old time would stay.
        if (destroySeconds == 0) {
            model.setToDefault("destroyTime");
        }
        model.updateAll("localId = ? and isPrivate = ?", localId, String.valueOf(isPrivate));
    }

    public void updateConversationMarkUnread(String localId, int markStatus, int isPrivate) {
        ConversationModel model = new ConversationModel();
        model.setMarkStatus(markStatus);
        // Clearing the mark (0) needs setToDefault for the same reason; any non-zero status is
        // written as is.
        if (markStatus == 0) {
            model.setToDefault("markStatus");
        }
        model.updateAll("localId = ? and isPrivate = ?", localId, String.valueOf(isPrivate));
    }

    /** Marks every message of the conversation read and clears its unread count. */
    public void updateConversationUnread(String localId, int isPrivate, int chatType) {
        // Read flags are reset in the one message table chosen as in isGroup; only the private
        // branch also clears the manual unread mark.
        if (isGroup(isPrivate, chatType)) {
            MsgGroupDao.getInstance().updateConversationUnread(localId);
        } else if (isPrivateChat(isPrivate)) {
            // Passing 0 makes updateConversationMarkUnread write the default through setToDefault,
            // so a mark the user set by hand is removed too.
            updateConversationMarkUnread(localId, 0, isPrivate);
            MsgPrivateDao.getInstance().setUnread(localId);
        } else {
            MsgDefaultDao.getInstance().updateConversationUnread(localId);
        }
        ConversationModel model = new ConversationModel();
        // The stored counter is zeroed through setToDefault, since a plain 0 would be skipped by
        // updateAll.
        model.setToDefault("unreadMsgCount");
        model.updateAll("localId = ? and isPrivate = ?", localId, String.valueOf(isPrivate));
    }

    /** Sets the conversation's unread count from its stored unread messages (not saved here). */
    public void setsetUnreadMsgCount(ConversationModel conversation) {
        // The count is recomputed from the message table instead of trusting the stored counter;
        // the caller still has to save the conversation.
        conversation.setUnreadMsgCount(getConversationUnreadCount(conversation.getLocalId(),
                conversation.getIsPrivate(), conversation.getChatType()));
    }

    public int getConversationUnreadCount(String localId, int isPrivate, int chatType) {
        if (isGroup(isPrivate, chatType)) {
            // Each branch asks only its own table, so a conversation is counted in exactly one
            // table as chosen by isGroup and isPrivateChat.
            return MsgGroupDao.getInstance().getConversationUnreadCount(localId);
        } else if (isPrivateChat(isPrivate)) {
            return MsgPrivateDao.getInstance().getConversationUnreadCount(localId);
        }
        return MsgDefaultDao.getInstance().getConversationUnreadCount(localId);
    }

    public int getUnreadMsgCount() {
        // Adds up the three tables' unread counts without the blacklist and mute filters that
        // getUnreadCountForBadge applies, so the two totals can differ.
        return MsgDefaultDao.getInstance().getUnreadMsgCount() + MsgGroupDao.getInstance().getUnreadMsgCount()
                + MsgPrivateDao.getInstance().getUnreadMsgCount();
    }

    /** Unread messages of the conversations that are not muted, for the launcher badge. */
    public int getUnreadCountForBadge() {
        int count = 0;
        // One count query runs per shown conversation. For example, unmuted conversations with 2,
        // 0 and 5 unread plus a muted one with 4 give a badge of 7.
        for (ConversationModel conversation : getAllNoBlackConversations()) {
            if (!conversation.isDisturb()) {
                count += getConversationUnreadCount(conversation.getLocalId(), conversation.getIsPrivate(),
                        conversation.getChatType());
            }
        }
        return count;
    }

    /** Clears the unread flag of the group notices the current user caused himself. */
    public void updateGroupUnreadMsg() {
        // Passes the signed-in uid, so the DAO can pick out the group notices this user caused.
        MsgGroupDao.getInstance().saveOrUpdateGroupUnreadMsg(myUid());
    }

    private ConversationModel findOrNew(String localId, int isPrivate, int chatType) {
        // An existing row is returned unchanged; a new one gets userId equal to localId and the
        // current time, and is not saved here.
        ConversationModel model = getConversationByLocalId(localId, isPrivate);
        if (model == null) {
            model = new ConversationModel();
            model.setLocalId(localId);
            model.setUserId(localId);
            model.setIsPrivate(isPrivate);
            model.setChatType(chatType);
            model.setTimestamp(String.valueOf(now()));
        }
        return model;
    }

    /** The one-to-one conversation with a friend, made if missing; saved when save is true. */
    public ConversationModel foundFriendsConversation(String localId, int isPrivate, String name, String avatar,
                                                      int star, boolean save) {
        // A new row gets chatType 1, while an existing row keeps its stored chatType; name and
        // avatar are overwritten either way.
        ConversationModel model = findOrNew(localId, isPrivate, 1);
        model.setUsername(name);
        model.setImgurl(avatar);
        if (save) {
            saveConversation(model);
        }
        return model;
    }

    /** The conversation of a group, made if missing; saved when save is true. */
    public ConversationModel foundGroupConversation(String localId, String name, String avatar, boolean save) {
        // isPrivate 0 with chatType 2 makes isGroup true for this row, so its messages go to the
        // group table.
        ConversationModel model = findOrNew(localId, 0, 2);
        model.setGroup(true);
        model.setUsername(name);
        model.setImgurl(avatar);
        if (save) {
            saveConversation(model);
        }
        return model;
    }

    /** The user's own cloud-disk conversation (conType 5), made and saved if missing. */
    public ConversationModel foundCloundConversation(Context context, String localId, String avatar) {
        // conType 5 is written on every call, even over an existing row, and the row is always
        // saved.
        ConversationModel model = findOrNew(localId, 0, 1);
        model.setConType(5);
        // Without a context the stored name stays, which is null for a row that was just created.
        model.setUsername(context != null ? context.getString(R.string.cloud_disk) : model.getUsername());
        model.setImgurl(avatar);
        saveConversation(model);
        return model;
    }

    /** The conversation of the service account (system notices), made and saved if missing. */
    public void foundSystemConversation(String localId) {
        ConversationModel model = findOrNew(localId, 0, 1);
        SystemServiceMsgModel last = null;
        // A linear scan for the newest service message; because the comparison is strict, the
        // first of several equal timestamps is kept.
        for (SystemServiceMsgModel item : SystemServiceMsgDao.getInstance().getAllMsgs()) {
            if (last == null || item.getTimestamp() > last.getTimestamp()) {
                last = item;
            }
        }
        // With no service messages, the timestamp stays as it was: the current time for a new row,
        // or the stored one for an existing row.
        if (last != null) {
            model.setTimestamp(String.valueOf(last.getTimestamp()));
        }
        saveConversation(model);
    }

    /** The stored conversation or a new one (not saved: the caller saves it with the name it sets). */
    public ConversationModel foundTemporaryConversation(String localId, int isPrivate, int chatType) {
        ConversationModel model = findOrNew(localId, isPrivate, chatType);
        // The group flag is worked out again on every call from isPrivate and chatType, even for a
        // stored row.
        model.setGroup(isGroup(isPrivate, chatType));
        return model;
    }

    public ConversationModel foundTemporaryConversation(ConversationModel conversation) {
        ConversationModel model = findOrNew(conversation.getLocalId(), conversation.getIsPrivate(),
                conversation.getChatType());
        // Name and avatar are filled in only where the stored row has none, so stored values win;
        // the row is saved on every call.
        if (TextUtils.isEmpty(model.getUsername())) {
            model.setUsername(conversation.getUsername());
        }
        if (TextUtils.isEmpty(model.getImgurl())) {
            model.setImgurl(conversation.getImgurl());
        }
        model.setGroup(isGroup(conversation.getIsPrivate(), conversation.getChatType()));
        saveConversation(model);
        return model;
    }

    // ---------------------------------------------------------------- contacts

    public ContactModel getContactById(String uid) {
        // Looks up by uid in string form regardless of friend, stranger or blacklist status;
        // updateContact and setFriendToStranger use it as an "already stored?" test.
        return ContactDao.getInstance().getContactById(uid);
    }

    public ContactModel getFriendContact(String uid) {
        return ContactDao.getInstance().getFriendContactById(uid);
    }

    /** Friends (neither strangers nor blacklisted), sorted by index letter. */
    public List<ContactModel> getFriendContacts() {
        // The filtering and sorting belong to ContactDao.getUserContacts.
        return ContactDao.getInstance().getUserContacts();
    }

    public List<ContactModel> getAllContacts() {
        return ContactDao.getInstance().getAllContacts();
    }

    public List<ContactModel> getBlackContacts() {
        return ContactDao.getInstance().getBlackContacts();
    }

    public ContactModel getBlackContactById(String uid) {
        return ContactDao.getInstance().getBlcakContactById(uid);
    }

    public ContactModel getStrangerContactById(String uid) {
        return ContactDao.getInstance().getStrangerContactById(uid);
    }

    public ContactModel getContactByAccountName(String accountName) {
        return ContactDao.getInstance().getContactByAccountName(accountName);
    }

    /** Replaces the stored friend list with the server's; strangers and blacklisted rows stay. */
    public void saveContacts(List<ContactModel> contacts) {
        // The old friend rows are deleted before any insert, so an empty list leaves no friends
        // stored, and a null list throws NullPointerException after the deletion has already run.
        ContactDao.getInstance().deleteContacts();
        for (ContactModel contact : contacts) {
            // Each contact is upserted by ContactDao one at a time; contacts are not saved in a
            // single transaction here.
            ContactDao.getInstance().saveOrUpdate(contact);
        }
    }

    public void saveOrUpdateContact(ContactModel contact) {
        ContactDao.getInstance().saveOrUpdate(contact);
    }

    /** Stores the contact: its row is updated, or inserted when none is stored yet (a friend just accepted). */
    public void updateContact(ContactModel contact) {
        // The uid is turned into a string for the lookup; an unknown contact is saved with
        // saveOrUpdate, while a known one goes through update.
        if (getContactById(String.valueOf(contact.getUid())) == null) {
            ContactDao.getInstance().saveOrUpdate(contact);
        } else {
            ContactDao.getInstance().update(contact);
        }
    }

    public void delContactModelByUid(long uid) {
        // The long uid is passed in string form, matching the key the other contact lookups use.
        ContactDao.getInstance().delete(String.valueOf(uid));
    }

    /**
     * Applies to every conversation row whose localId equals the uid, whatever its isPrivate, so
     * ordinary and private chats with that user change together.
     */
    private void setConversationsBlack(long uid, int blackFriend) {
        ConversationModel model = new ConversationModel();
        model.setBlackFriend(blackFriend);
        // Un-blacklisting writes 0 through setToDefault, because updateAll would skip a plain 0.
        if (blackFriend == 0) {
            model.setToDefault("blackFriend");
        }
        model.updateAll("localId = ?", String.valueOf(uid));
    }

    public void setBlackFriend(ContactModel contact) {
        // The contact is flagged and saved, then all of its conversations are flagged so that
        // getAllNoBlackConversations hides them.
        contact.setBlackFriend(1);
        ContactDao.getInstance().saveOrUpdate(contact);
        setConversationsBlack(contact.getUid(), 1);
    }

    public void setBlackFriends(List<ContactModel> contacts) {
        // Each contact gets its own save and conversation update; an error partway through leaves
        // the earlier contacts already blacklisted.
        for (ContactModel contact : contacts) {
            setBlackFriend(contact);
        }
    }

    /** A contact never stored (a blocked stranger whose profile was not kept) has nothing to change. */
    public void shiftOutBlackFriend(ContactModel contact) {
        if (contact == null) {
            return;
        }
        contact.setBlackFriend(0);
        // setBlackFriend(0) alone would be skipped by update as a default value; setToDefault
        // makes the 0 reach the row.
        contact.setToDefault("blackFriend");
        ContactDao.getInstance().update(contact);
        // Clears the flag on every conversation with this uid, so those conversations show in the
        // list again.
        setConversationsBlack(contact.getUid(), 0);
    }

    public void removeBlackFriendByContactById(String uid) {
        // An unknown uid does nothing.
        ContactModel contact = getContactById(uid);
        if (contact != null) {
            shiftOutBlackFriend(contact);
        }
    }

    /** The contact stops being a friend but is kept (stranger 1), and so are its conversations. */
    public void setFriendToStranger(ContactModel contact) {
        // The flag is set before either branch, so both the insert and the update store stranger
        // 1.
        contact.setStranger(1);
        if (getContactById(String.valueOf(contact.getUid())) == null) {
            contact.save();   // a user not stored yet is kept as a stranger (callers read it back)
        } else {
            ContactDao.getInstance().update(contact);
        }
        ConversationModel model = new ConversationModel();
        // 1 is not a default value, so updateAll writes it without setToDefault; the matched
        // conversations stay in the list.
        model.setStranger(1);
        model.updateAll("localId = ?", String.valueOf(contact.getUid()));
    }

    /** Keeps a group member as a stranger contact unless the uid is already stored. */
    public void saveStrangerContactByGroupMemberModel(GroupMemberModel member) {
        // Returns early for a null member or for any stored contact with this uid, including
        // friends and blacklisted users, so existing rows keep their flags.
        if (member == null || getContactById(String.valueOf(member.getUid())) != null) {
            return;
        }
        ContactModel contact = new ContactModel();
        contact.setUid(member.getUid());
        contact.setUsername(member.getUsername());
        contact.setFirstName(member.getFirstName());
        contact.setLastName(member.getLastName());
        contact.setAvatar(member.getAvatar());
        // Only the member's uid, names and avatar are copied, and the row is marked as a stranger.
        contact.setStranger(1);
        ContactDao.getInstance().saveOrUpdate(contact);
    }

    // ---------------------------------------------------------------- friend requests

    public AddFriendItemModel getAddFriendItem(long uid, String followAuthId) {
        // A friend request is identified by the pair (uid, followAuthId), not by uid alone.
        return AddFriendItemDao.getInstance().getAddFriendItem(uid, followAuthId);
    }

    public List<AddFriendItemModel> getAllAddFriendItems() {
        return AddFriendItemDao.getInstance().getAllAddFriendItems();
    }

    public List<AddFriendItemModel> getAllAddFriendItemsByStatus(int status) {
        return AddFriendItemDao.getInstance().getAllAddFriendItemsByStatus(status);
    }

    public List<AddFriendItemModel> getAllAddFriendItemsByStatus(Long uid, int status) {
        return AddFriendItemDao.getInstance().getAllAddFriendItemsByStatus(uid, status);
    }

    public void saveAddFriendItem(AddFriendItemModel item) {
        // A plain LitePal save inserts an item that has not been saved before;
        // saveOrUpdateAddFriendItem leaves the matching to the DAO.
        item.save();
    }

    public void saveOrUpdateAddFriendItem(AddFriendItemModel item) {
        AddFriendItemDao.getInstance().saveOrUpdate(item);
    }

    public void deleteAddFriendIteByUid(long uid) {
        // Removes every friend request with this uid, whatever its status or followAuthId.
        LitePal.deleteAll(AddFriendItemModel.class, "uid = ?", String.valueOf(uid));
    }

    // ---------------------------------------------------------------- groups

    public GroupProfile getGroupProfile(String groupId) {
        // Profiles are looked up by groupId; clearGroup and delGroupProfiles remove them by the
        // "groupid" column.
        return GroupProfileDao.getInstance().getGroupProfile(groupId);
    }

    public List<GroupProfile> getAllGroupProfiles() {
        return GroupProfileDao.getInstance().getAllGroupProfiles();
    }

    public void saveGroupProfile(GroupProfile groupProfile) {
        GroupProfileDao.getInstance().saveOrUpdate(groupProfile);
    }

    /** Stores a profile from the server's group list, replacing the stored one of that group. */
    public void saveGroupProfileByGroupProfile(GroupProfile groupProfile) {
        // Makes the same DAO call as saveGroupProfile, so the two behave alike.
        GroupProfileDao.getInstance().saveOrUpdate(groupProfile);
    }

    public void updateGroupProFile(GroupProfile groupProfile) {
        // Updates every row with this groupid; as with every updateAll, fields holding 0, false or
        // null on the profile are not written.
        groupProfile.updateAll("groupid = ?", groupProfile.getGroupid());
    }

    public void delGroupProfiles(List<GroupProfile> groupProfiles) {
        // One delete per profile, matched by its groupid; profiles of other groups stay.
        for (GroupProfile profile : groupProfiles) {
            LitePal.deleteAll(GroupProfile.class, "groupid = ?", profile.getGroupid());
        }
    }

    public GroupRightsModel getGroupRights(String groupId) {
        return GroupRightsDao.getInstance().getGroupRights(groupId);
    }

    public void saveGroupRighits(GroupRightsModel rights) {
        GroupRightsDao.getInstance().saveOrUpdate(rights);
    }

    public GroupAdminModel getmyInfoInGroup(String groupId) {
        // The user's own role entry in the group comes from GroupAdminDao; clearGroup removes it
        // by the "gid" column.
        return GroupAdminDao.getInstance().getmyInfoInGroup(groupId);
    }

    public void saveMyInfoInGroup(GroupAdminModel myInfo) {
        GroupAdminDao.getInstance().saveOrUpdate(myInfo);
    }

    public List<GroupMemberModel> getMembersByGId(long groupId) {
        return GroupMemberDao.getInstance().getMembersByGId(groupId);
    }

    public List<GroupMemberModel> getMembersByGIdDescRoleLevel(long groupId) {
        return GroupMemberDao.getInstance().getMembersByGIdDescRoleLevel(groupId);
    }

    public List<GroupMemberModel> getMembersByGIdDescLetter(long groupId) {
        return GroupMemberDao.getInstance().getMembersByGIdDescLetter(groupId);
    }

    public List<GroupMemberModel> getMembers() {
        return GroupMemberDao.getInstance().getMembers();
    }

    public GroupMemberModel getMemberByUid(long uid) {
        return GroupMemberDao.getInstance().getMemberByUid(uid);
    }

    public GroupMemberModel getMemberByGidByUid(long groupId, long uid) {
        return GroupMemberDao.getInstance().getMemberByGidAndUid(groupId, uid);
    }

    /** Replaces the stored member list of the group with the given one. */
    public void saveGroupMembers(List<GroupMemberModel> members, long groupId) {
        // The group's rows are deleted first, so members missing from the new list disappear; a
        // null list leaves the group with no stored members.
        GroupMemberDao.getInstance().deleteByGroupId(groupId);
        if (members == null) {
            return;
        }
        for (GroupMemberModel member : members) {
            // Each member is stamped with the groupId it was listed under before saving, whatever
            // group it carried before.
            member.setGroupId(groupId);
            GroupMemberDao.getInstance().saveOrUpdate(member);
        }
    }

    public void saveOrUpdateGroupMember(GroupMemberModel member) {
        GroupMemberDao.getInstance().saveOrUpdate(member);
    }

    public void deleteMemberByGidAndUid(long groupId, Long uid) {
        // Removes only the one membership of this uid in this group; the same uid in other groups
        // stays.
        LitePal.deleteAll(GroupMemberModel.class, "groupId = ? and uid = ?", String.valueOf(groupId), String.valueOf(uid));
    }

    public List<GroupItemModel> getGroupItems() {
        return GroupItemDao.getInstance().getGroupItems();
    }

    public List<GroupItemModel> getGroupItemsByLetter() {
        return GroupItemDao.getInstance().getGroupItemsByLetter();
    }

    public GroupItemModel getGroupItemByGid(String groupId) {
        return GroupItemDao.getInstance().getGroupItemByGid(groupId);
    }

    public void saveGroupItems(List<GroupItemModel> items) {
        // Items are only upserted, so groups missing from the list stay stored; deleteAllGroupItem
        // or deleteGroupItemByGid removes them.
        for (GroupItemModel item : items) {
            GroupItemDao.getInstance().saveOrUpdate(item);
        }
    }

    public void saveOrUpdateGroupItem(GroupItemModel item) {
        GroupItemDao.getInstance().saveOrUpdate(item);
    }

    public void deleteAllGroupItem() {
        GroupItemDao.getInstance().deleteAll();
    }

    public void deleteGroupItemByGid(String groupId) {
        // Group items are matched by the "gid" column, whereas profiles use "groupid".
        LitePal.deleteAll(GroupItemModel.class, "gid = ?", groupId);
    }

    public List<JoinSaveGroupsModel> getAllJoinSaveGroupsModelByUid(String uid) {
        return JoinSaveGroupsDao.getInstance().getAllJoinSaveGroupsModelByUid(uid);
    }

    /** Replaces the stored list of groups shared with the user uid. */
    public void saveOrUpdateJoinSaveGroupsModel(Long uid, List<Long> groupIds) {
        // The uid's rows are cleared and one row is inserted per group id, so an empty list leaves
        // none.
        JoinSaveGroupsDao.getInstance().delAll(uid);
        for (Long groupId : groupIds) {
            JoinSaveGroupsModel model = new JoinSaveGroupsModel();
            model.setUid(uid);
            model.setGroupId(groupId);
            JoinSaveGroupsDao.getInstance().saveOrUpdate(model);
        }
    }

    /**
     * Drops what is stored about a group the user is no longer in: profile, rights, own role,
     * members and pinned message; with deleteConversation also its conversation and messages.
     */
    public void clearGroup(String groupId, ConversationModel conversation, boolean deleteConversation) {
        // Each table names the group column differently ("groupid", "gid", "groupId"), so each
        // delete spells its own column.
        LitePal.deleteAll(GroupProfile.class, "groupid = ?", groupId);
        LitePal.deleteAll(GroupRightsModel.class, "gid = ?", groupId);
        LitePal.deleteAll(GroupAdminModel.class, "gid = ?", groupId);
        LitePal.deleteAll(GroupMemberModel.class, "groupId = ?", groupId);
        // The pinned message is removed through deleteStickMessage, which looks it up before
        // deleting.
        deleteStickMessage(groupId);
        if (deleteConversation && conversation != null) {
            // The conversation supplies only isPrivate; chatType is forced to 2, so an isPrivate
            // of 1 still routes the delete to the private table.
            deleteConversationAndMsgs(groupId, conversation.getIsPrivate(), 2);
        }
    }

    /** Members other than me who have read up to at least msgId. */
    public List<GroupReadModel> getGroupReads(Long groupId, long msgId) {
        // The signed-in uid is passed so the DAO can leave the user's own read marker out.
        return GroupReadDao.getInstance().getGroupReads(groupId, msgId, myUid());
    }

    public int countGroupReadByMsg(Long groupId, long msgId) {
        // Counts with the same uid exclusion as getGroupReads.
        return GroupReadDao.getInstance().countGroupReadByMsg(groupId, msgId, myUid());
    }

    /** Records that member uid of group gid has read up to message index. */
    public void saveGroupRead(long gid, long uid, long index) {
        // One marker per (group, member) pair, which only moves forward. With a stored index of
        // 40, index 35 or 40 returns at once, while index 50 stores 50.
        GroupReadModel model = GroupReadDao.getInstance().getGroupRead(gid, uid);
        if (model == null) {
            model = new GroupReadModel();
            model.setGid(gid);
            model.setUid(uid);
        } else if (model.getIndex() >= index) {
            return;
        }
        // A new marker starts from the given index; an existing one is raised to it.
        model.setIndex(index);
        GroupReadDao.getInstance().saveOrUpdate(model);
    }

    public StickMessageModel getStickMessage(String groupId) {
        return StickMessageDao.getInstance().getStickMessage(groupId);
    }

    public void saveStickMessage(StickMessageModel model) {
        // Upserted by gid, so a group keeps at most one pinned message row written through this
        // method.
        model.saveOrUpdate("gid = ?", String.valueOf(model.getGid()));
    }

    public void deleteStickMessage(String groupId) {
        // The pinned row is looked up first and the row found is handed to the DAO for deletion.
        StickMessageDao.getInstance().delete(getStickMessage(groupId));
    }

    // ---------------------------------------------------------------- messages

    private static MsgTemporaryModel temp(MsgDefaultModel model) {
        // One overload per table type, so every dispatch branch can convert its own row type
        // through the same name.
        return MsgHelper.newTemporaryByDefault(model);
    }

    private static MsgTemporaryModel temp(MsgGroupModel model) {
        return MsgHelper.newTemporaryByGroup(model);
    }

    private static MsgTemporaryModel temp(MsgPrivateModel model) {
        return MsgHelper.newTemporaryByPrivate(model);
    }

    public MsgTemporaryModel getMsgByClientId(long clientMsgId, int isPrivate, int chatType) {
        if (isGroup(isPrivate, chatType)) {
            // Each branch fetches from one table by client id and converts the result, so callers
            // get a MsgTemporaryModel whichever table the row is in.
            return temp(MsgGroupDao.getInstance().getMsgByClientId(clientMsgId));
        } else if (isPrivateChat(isPrivate)) {
            return temp(MsgPrivateDao.getInstance().getMsgByClientId(clientMsgId));
        }
        return temp(MsgDefaultDao.getInstance().getMsgByClientId(clientMsgId));
    }

    public MsgTemporaryModel getMsgByMsgId(long msgId, int isPrivate, int chatType) {
        if (isGroup(isPrivate, chatType)) {
            // Same routing as the client-id lookup, but by the server's message id.
            return temp(MsgGroupDao.getInstance().getMsgByMsgId(msgId));
        } else if (isPrivateChat(isPrivate)) {
            return temp(MsgPrivateDao.getInstance().getMsgByMsgId(msgId));
        }
        return temp(MsgDefaultDao.getInstance().getMsgByMsgId(msgId));
    }

    public MsgDefaultModel getMsgDefaulByClientId(long clientMsgId) {
        return MsgDefaultDao.getInstance().getMsgByClientId(clientMsgId);
    }

    public MsgGroupModel getMsgGroupByClientId(long clientMsgId) {
        return MsgGroupDao.getInstance().getMsgByClientId(clientMsgId);
    }

    public MsgPrivateModel getMsgPrivateByClientId(long clientMsgId) {
        return MsgPrivateDao.getInstance().getMsgByClientId(clientMsgId);
    }

    public MsgDefaultModel getMsgDefaultByMsgId(long msgId) {
        return MsgDefaultDao.getInstance().getMsgByMsgId(msgId);
    }

    public MsgDefaultModel getMsgDefaultModelByDestroyTime(long localId) {
        return MsgDefaultDao.getInstance().getMsgByDestroyTime(localId);
    }

    public MsgGroupModel getMsgGroupModelByDestroyTime(long localId) {
        return MsgGroupDao.getInstance().getMsgByDestroyTime(localId);
    }

    public List<MsgDefaultModel> getAllMsgDefaultModels() {
        // Loads every row of the default table at once, across all conversations.
        return LitePal.findAll(MsgDefaultModel.class);
    }

    public void updateMsgDefaultModel(MsgDefaultModel model) {
        // Default rows are updated by client id here, while updateGroupMsg updates group rows by
        // server id.
        MsgDefaultDao.getInstance().updateMsgByClientId(model);
    }

    public void updateGroupMsg(MsgGroupModel model) {
        MsgGroupDao.getInstance().updateMsgByMsgId(model);
    }

    /** Saves an outgoing message, keyed by its client id. */
    public void saveByclientId(MsgTemporaryModel msg, int isPrivate, int chatType, long clientMsgId) {
        if (isGroup(isPrivate, chatType)) {
            // The temporary model is converted into the table's own model, then upserted under the
            // client id given by the caller rather than one read from msg.
            MsgGroupDao.getInstance().saveOrUpdateMsgByclientgId(clientMsgId, MsgHelper.newGroupByTemporary(msg));
        } else if (isPrivateChat(isPrivate)) {
            MsgPrivateDao.getInstance().saveOrUpdateMsgByclientgId(clientMsgId, MsgHelper.newPrivateByTemporary(msg));
        } else {
            MsgDefaultDao.getInstance().saveOrUpdateMsgByclientgId(clientMsgId, MsgHelper.newDefaultByTemporary(msg));
        }
    }

    /** Saves a received message, keyed by its server id. */
    public void saveByMsgId(MsgTemporaryModel msg, int isPrivate, int chatType, long msgId) {
        if (isGroup(isPrivate, chatType)) {
            // Same routing as saveByclientId, but keyed by the server id of a received message.
            MsgGroupDao.getInstance().saveOrUpdateMsgByMsgId(msgId, MsgHelper.newGroupByTemporary(msg));
        } else if (isPrivateChat(isPrivate)) {
            MsgPrivateDao.getInstance().saveOrUpdateMsgByMsgId(msgId, MsgHelper.newPrivateByTemporary(msg));
        } else {
            MsgDefaultDao.getInstance().saveOrUpdateMsgByMsgId(msgId, MsgHelper.newDefaultByTemporary(msg));
        }
    }

    public void saveOrUpdateMsgByClientId(MsgTemporaryModel msg) {
        // The table is chosen from the message's own isPrivate and chatType, so those have to be
        // set before calling.
        if (isGroup(msg.getIsPrivate(), msg.getChatType())) {
            MsgGroupDao.getInstance().saveOrUpdateMsgByClientId(MsgHelper.newGroupByTemporary(msg));
        } else if (isPrivateChat(msg.getIsPrivate())) {
            MsgPrivateDao.getInstance().saveOrUpdateMsgByClientId(MsgHelper.newPrivateByTemporary(msg));
        } else {
            MsgDefaultDao.getInstance().saveOrUpdateMsgByClientId(MsgHelper.newDefaultByTemporary(msg));
        }
    }

    public void saveOrUpdateMsgByClientId(MsgGroupModel msg) {
        MsgGroupDao.getInstance().saveOrUpdateMsgByClientId(msg);
    }

    public void saveOrUpdateMsgByMsgId(MsgTemporaryModel msg) {
        if (isGroup(msg.getIsPrivate(), msg.getChatType())) {
            MsgGroupDao.getInstance().saveOrUpdateMsgByMsgId(MsgHelper.newGroupByTemporary(msg));
        } else if (isPrivateChat(msg.getIsPrivate())) {
            MsgPrivateDao.getInstance().saveOrUpdateMsgByMsgId(MsgHelper.newPrivateByTemporary(msg));
        } else {
            MsgDefaultDao.getInstance().saveOrUpdateMsgByMsgId(MsgHelper.newDefaultByTemporary(msg));
        }
    }

    /** Writes the message's changed fields to its stored row (sendFailType 0 included). */
    public void updateMsgByClientId(MsgTemporaryModel msg) {
        // Passes false, so a status of 0 on msg is not forced into the row; updateMsgStatus is the
        // path that writes 0.
        updateMsgByClientId(msg, false);
    }

    private void updateMsgByClientId(MsgTemporaryModel msg, boolean statusToDefault) {
        if (isGroup(msg.getIsPrivate(), msg.getChatType())) {
            // MsgHelper fills the group model held by msg, and the code then reads that model back
            // from msg for the update.
            MsgHelper.newMsgGroupByTemporary(msg);
            if (statusToDefault) {
                // A status of 0 is a default value that update would skip, so it is named with
                // setToDefault to make sure it is written.
                msg.getMsgGroupModel().setToDefault("status");
            }
            MsgGroupDao.getInstance().updateMsgByClientId(msg.getMsgGroupModel());
        } else if (isPrivateChat(msg.getIsPrivate())) {
            MsgHelper.newMsgPrivateByTemporary(msg);
            if (statusToDefault) {
                msg.getMsgPrivateModel().setToDefault("status");
            }
            MsgPrivateDao.getInstance().updateMsgByClientId(msg.getMsgPrivateModel());
        } else {
            MsgHelper.newMsgDefaultByTemporary(msg);
            if (statusToDefault) {
                msg.getMsgDefaultModel().setToDefault("status");
            }
            MsgDefaultDao.getInstance().updateMsgByClientId(msg.getMsgDefaultModel());
        }
    }

    public void updateMsgStatus(MsgTemporaryModel msg, int status) {
        msg.setStatus(status);
        // A status of 0 takes the setToDefault path. For example, status 2 is written as a normal
        // field, while status 0 is forced in.
        updateMsgByClientId(msg, status == 0);
    }

    /**
     * After the server acknowledged an outgoing message: gives its content row (found by client
     * id) the server id the message now has.
     */
    public void updateMsgSpecific31(MsgTemporaryModel msg, long clientMsgId, int isPrivate, int chatType) {
        // msg is expected to carry the server id already; the content row is still found by its
        // old client id and given that server id.
        long msgId = msg.getMsgId();
        switch (msg.getMsgType()) {
            case 0: {
                TextMsgModel model = MsgTextDao.getInstance().getMsgByClientId(clientMsgId, isPrivate, chatType);
                if (model != null) {
                    model.setMsgId(msgId);
                    MsgTextDao.getInstance().updateMsg(model);
                }
                break;
            }
            case 1: {
                PositionMsgModel model = MsgPositionDao.getInstance().getMsgByClientId(clientMsgId, isPrivate, chatType);
                if (model != null) {
                    model.setMsgId(msgId);
                    MsgPositionDao.getInstance().updateMsg(model);
                }
                break;
            }
            case 2:
            case 3:
            case 4:
            case 6: {
                // The media lookup also needs msgType and a position, and -1 is passed as the
                // position.
                MediaMsgModel model = MsgMediaDao.getInstance().getMsgByClientId(clientMsgId, isPrivate, chatType,
                        msg.getMsgType(), -1);
                if (model != null) {
                    model.setMsgId(msgId);
                    MsgMediaDao.getInstance().updateMsg(model);
                }
                break;
            }
            case 45: {
                CardMsgModel model = MsgCardDao.getInstance().getMsgByClientId(clientMsgId, isPrivate, chatType);
                if (model != null) {
                    model.setMsgId(msgId);
                    MsgCardDao.getInstance().updateMsg(model);
                }
                break;
            }
            case 67: {
                MiniProgramModel model = MsgMiniDao.getInstance().getMsgByClientId(clientMsgId, isPrivate, chatType);
                if (model != null) {
                    model.setMsgId(msgId);
                    MsgMiniDao.getInstance().updateMsg(model);
                }
                break;
            }
            case 60:
                // Every item of a type-60 message shares the parent's client id, and each one is
                // given the new server id on its own.
                for (MediaMsgModel model : MsgMediaDao.getInstance().getPhonosByFatherClientId(clientMsgId, isPrivate, chatType)) {
                    model.setMsgId(msgId);
                    MsgMediaDao.getInstance().updatePhonos(model);
                }
                break;
            // Other message types change no content row here.
            default:
                break;
        }
    }

    /** Deletes a message and its content row, both found by client id. */
    public void deleteMsgByClientId(long clientMsgId, int msgType, int isPrivate, int chatType) {
        // The message row is removed first, then the content row chosen by msgType.
        if (isGroup(isPrivate, chatType)) {
            MsgGroupDao.getInstance().deleteMsgByClientMsgId(clientMsgId);
        } else if (isPrivateChat(isPrivate)) {
            MsgPrivateDao.getInstance().deleteMsgByClientMsgId(clientMsgId);
        } else {
            MsgDefaultDao.getInstance().deleteMsgByClientMsgId(clientMsgId);
        }
        switch (msgType) {
            case 0:
                MsgTextDao.getInstance().deleteMsgByClientId(clientMsgId, isPrivate, chatType);
                break;
            case 1:
                MsgPositionDao.getInstance().deleteMsgByClientId(clientMsgId, isPrivate, chatType);
                break;
            case 2:
            case 3:
            case 4:
            case 6:
                MsgMediaDao.getInstance().deleteMsgByClientId(clientMsgId, isPrivate, chatType, msgType);
                break;
            case 19:
                // Type 19 keeps its parts in the mixed table under the parent client id.
                MsgMixDao.getInstance().deletePhonosByFatherClientId(clientMsgId, isPrivate, chatType);
                break;
            case 45:
                MsgCardDao.getInstance().deleteMsgByClientId(clientMsgId, isPrivate, chatType);
                break;
            case 60:
                // Type 60 items are removed as a group through the parent client id.
                MsgMediaDao.getInstance().deletePhonosByFatherClientId(clientMsgId, isPrivate, chatType);
                break;
            case 67:
                MsgMiniDao.getInstance().deleteMsgByClientId(clientMsgId, isPrivate, chatType);
                break;
            case 61:
            case 63:
            case 64:
            case 100:
                // Call types 61, 63, 64 and 100 share one table, so msgType is passed to tell them
                // apart.
                MsgCallDao.getInstance().deleteMsgByClientId(clientMsgId, isPrivate, chatType, msgType);
                break;
            default:
                break;
        }
    }

    /** Deletes the message row with this server id (its content row is left to deleteSpecificMsgByMsgId). */
    public void deleteMsgByMsgId(long msgId, int isPrivate, int chatType) {
        if (isGroup(isPrivate, chatType)) {
            MsgGroupDao.getInstance().deleteMsgByMsgId(msgId);
        } else if (isPrivateChat(isPrivate)) {
            MsgPrivateDao.getInstance().deleteMsgByMsgId(msgId);
        } else {
            MsgDefaultDao.getInstance().deleteMsgByMsgId(msgId);
        }
    }

    /** Deletes the content row (text, media, card...) of the message with this server id. */
    public void deleteSpecificMsgByMsgId(long msgId, int isPrivate, int msgType, int chatType) {
        // LitePal takes where arguments as strings, so the ids are converted once here.
        String id = String.valueOf(msgId);
        String p = String.valueOf(isPrivate);
        String c = String.valueOf(chatType);
        switch (msgType) {
            case 0:
                LitePal.deleteAll(TextMsgModel.class, "msgId = ? and isPrivate = ? and chatType = ?", id, p, c);
                break;
            case 1:
                LitePal.deleteAll(PositionMsgModel.class, "msgId = ? and isPrivate = ? and chatType = ?", id, p, c);
                break;
            case 2:
            case 3:
            case 4:
            case 6:
                // The media and call tables also filter on msgType, because several message types
                // share each of them.
                LitePal.deleteAll(MediaMsgModel.class, "msgId = ? and isPrivate = ? and chatType = ? and msgType = ?",
                        id, p, c, String.valueOf(msgType));
                break;
            case 19:
                // Types 19 and 60 are removed through their DAOs by the parent's server id instead
                // of a direct delete.
                MsgMixDao.getInstance().deletePhonosByFatherMsgId(msgId, isPrivate, chatType);
                break;
            case 45:
                LitePal.deleteAll(CardMsgModel.class, "msgId = ? and isPrivate = ? and chatType = ?", id, p, c);
                break;
            case 60:
                MsgMediaDao.getInstance().deletePhonosByMsgId(msgId, isPrivate, chatType);
                break;
            case 67:
                LitePal.deleteAll(MiniProgramModel.class, "msgId = ? and isPrivate = ? and chatType = ?", id, p, c);
                break;
            case 61:
            case 63:
            case 64:
            case 100:
                LitePal.deleteAll(CallMsgModel.class, "msgId = ? and isPrivate = ? and chatType = ? and msgType = ?",
                        id, p, c, String.valueOf(msgType));
                break;
            default:
                break;
        }
    }

    public void deleteMsgs(List<MsgTemporaryModel> msgs) {
        for (MsgTemporaryModel msg : msgs) {
            deleteMsgByClientId(msg.getClientMsgId(), msg.getMsgType(), msg.getIsPrivate(), msg.getChatType());
            // A server id of 0 means the message never got one, so only the client-id delete runs;
            // otherwise the server-id rows are removed too.
            if (msg.getMsgId() != 0) {
                deleteMsgByMsgId(msg.getMsgId(), msg.getIsPrivate(), msg.getChatType());
                deleteSpecificMsgByMsgId(msg.getMsgId(), msg.getIsPrivate(), msg.getMsgType(), msg.getChatType());
            }
        }
    }

    public void deleteMsgsByMsgIds(List<Long> msgIds, int isPrivate, int chatType) {
        for (Long msgId : msgIds) {
            // The message is looked up first because its msgType decides which content table to
            // clear; if it is missing, only the message row delete runs.
            MsgTemporaryModel msg = getMsgByMsgId(msgId, isPrivate, chatType);
            if (msg != null) {
                deleteSpecificMsgByMsgId(msgId, isPrivate, msg.getMsgType(), chatType);
            }
            deleteMsgByMsgId(msgId, isPrivate, chatType);
        }
    }

    /** Deletes every message of a conversation and their content rows. */
    public void deleteMsgByLocalId(String localId, int isPrivate, int chatType) {
        if (isGroup(isPrivate, chatType)) {
            // Every message of the conversation goes from the one table chosen by isGroup.
            MsgGroupDao.getInstance().deleteMsgByLocalId(localId);
        } else if (isPrivateChat(isPrivate)) {
            MsgPrivateDao.getInstance().deleteMsgByLocalId(localId);
        } else {
            MsgDefaultDao.getInstance().deleteMsgByLocalId(localId);
        }
        String p = String.valueOf(isPrivate);
        String c = String.valueOf(chatType);
        // Content rows are cleared in all content tables by localId, isPrivate and chatType,
        // whatever their msgType.
        LitePal.deleteAll(TextMsgModel.class, "localId = ? and isPrivate = ? and chatType = ?", localId, p, c);
        LitePal.deleteAll(PositionMsgModel.class, "localId = ? and isPrivate = ? and chatType = ?", localId, p, c);
        LitePal.deleteAll(MediaMsgModel.class, "localId = ? and isPrivate = ? and chatType = ?", localId, p, c);
        LitePal.deleteAll(CardMsgModel.class, "localId = ? and isPrivate = ? and chatType = ?", localId, p, c);
        LitePal.deleteAll(MiniProgramModel.class, "localId = ? and isPrivate = ? and chatType = ?", localId, p, c);
        LitePal.deleteAll(CallMsgModel.class, "localId = ? and isPrivate = ? and chatType = ?", localId, p, c);
        LitePal.deleteAll(MixMsgModel.class, "localId = ? and isPrivate = ? and chatType = ?", localId, p, c);
    }

    /** Deletes the messages of a conversation up to and including msgId (a "clear history" from another device). */
    public void delAllMsgByLessMsgId(int isPrivate, int chatType, long localId, long msgId) {
        // msgId <= makes the cut inclusive: with msgId 100, rows with ids 1 to 100 go and 101
        // stays.
        String l = String.valueOf(localId);
        String m = String.valueOf(msgId);
        if (isGroup(isPrivate, chatType)) {
            LitePal.deleteAll(MsgGroupModel.class, "localId = ? and msgId <= ?", l, m);
        } else if (isPrivateChat(isPrivate)) {
            LitePal.deleteAll(MsgPrivateModel.class, "localId = ? and msgId <= ?", l, m);
        } else {
            LitePal.deleteAll(MsgDefaultModel.class, "localId = ? and msgId <= ?", l, m);
        }
        // Each content table is cut at the same msgId through its own DAO, so content rows match
        // the deleted messages.
        MsgTextDao.getInstance().deleteMsgByLessMsgId(localId, msgId, isPrivate, chatType);
        MsgPositionDao.getInstance().deleteMsgByLessMsgId(localId, msgId, isPrivate, chatType);
        MsgMediaDao.getInstance().deleteMsgByLessMsgId(localId, msgId, isPrivate, chatType);
        MsgCardDao.getInstance().deleteMsgByLessMsgId(localId, msgId, isPrivate, chatType);
        MsgMiniDao.getInstance().deleteMsgByLessMsgId(localId, msgId, isPrivate, chatType);
        MsgCallDao.getInstance().deleteMsgByLessMsgId(localId, msgId, isPrivate, chatType);
        MsgMixDao.getInstance().deleteMsgByLessMsgId(localId, msgId, isPrivate, chatType);
    }

    public MsgTemporaryModel getFirstMsg(int isPrivate, int chatType, String localId) {
        if (isGroup(isPrivate, chatType)) {
            // The first stored message of the conversation, from the table chosen by isGroup.
            return temp(MsgGroupDao.getInstance().getFirstMsg(localId));
        } else if (isPrivateChat(isPrivate)) {
            return temp(MsgPrivateDao.getInstance().getFirstMsg(localId));
        }
        return temp(MsgDefaultDao.getInstance().getFirstMsg(localId));
    }

    public MsgTemporaryModel getLastSendMsg(String localId, int isPrivate, int chatType) {
        if (isGroup(isPrivate, chatType)) {
            return temp(MsgGroupDao.getInstance().getLastSendMsg(localId));
        } else if (isPrivateChat(isPrivate)) {
            return temp(MsgPrivateDao.getInstance().getLastSendMsg(localId));
        }
        return temp(MsgDefaultDao.getInstance().getLastSendMsg(localId));
    }

    public MsgTemporaryModel getLastRecMsg(ConversationModel conversation) {
        String localId = conversation.getLocalId();
        if (isGroup(conversation.getIsPrivate(), conversation.getChatType())) {
            return temp(MsgGroupDao.getInstance().getLastRecMsg(localId));
        } else if (isPrivateChat(conversation.getIsPrivate())) {
            return temp(MsgPrivateDao.getInstance().getLastRecMsg(localId));
        }
        return temp(MsgDefaultDao.getInstance().getLastRecMsg(localId));
    }

    /** The quoted message msgId of conversation localId. */
    public MsgTemporaryModel getReplyMsg(int isPrivate, int chatType, long msgId, long localId) {
        if (isGroup(isPrivate, chatType)) {
            return temp(MsgGroupDao.getInstance().getQuoteMsgByMsgId(msgId, localId));
        } else if (isPrivateChat(isPrivate)) {
            // The private branch reuses the DAO's getMsgByMsgId with the conversation id, while
            // the other two branches use a quote lookup.
            return temp(MsgPrivateDao.getInstance().getMsgByMsgId(msgId, localId));
        }
        return temp(MsgDefaultDao.getInstance().getQuoteMsgByMsgId(msgId, localId));
    }

    public MsgTemporaryModel getUpMsgsByOffset(int isPrivate, int chatType, String localId, int offset, int limit) {
        if (isGroup(isPrivate, chatType)) {
            // Returns a single message, not a page, even though an offset and limit are given.
            return temp(MsgGroupDao.getInstance().getUpMsgByOffset(localId, offset, limit));
        } else if (isPrivateChat(isPrivate)) {
            return temp(MsgPrivateDao.getInstance().getUpMsgByOffset(localId, offset, limit));
        }
        return temp(MsgDefaultDao.getInstance().getUpMsgByOffset(localId, offset, limit));
    }

    public List<MsgTemporaryModel> getMsgItemsOffset(String localId, int offset, int limit, int isPrivate, int chatType) {
        if (isGroup(isPrivate, chatType)) {
            // A page of the conversation's messages, with each row converted to MsgTemporaryModel.
            return MsgHelper.newTemporarysByGroup(MsgGroupDao.getInstance().getMsgsByOffset(localId, offset, limit));
        } else if (isPrivateChat(isPrivate)) {
            return MsgHelper.newTemporarysByPrivate(MsgPrivateDao.getInstance().getMsgsByOffset(localId, offset, limit));
        }
        return MsgHelper.newTemporarysByDefault(MsgDefaultDao.getInstance().getMsgsByOffset(localId, offset, limit));
    }

    public List<MsgTemporaryModel> getMsgByMsgType(int msgType, int isPrivate, int chatType) {
        if (isGroup(isPrivate, chatType)) {
            // Messages of one msgType within a single table, chosen by isGroup and isPrivateChat.
            return MsgHelper.newTemporarysByGroup(MsgGroupDao.getInstance().getMsgByMsgType(msgType));
        } else if (isPrivateChat(isPrivate)) {
            return MsgHelper.newTemporarysByPrivate(MsgPrivateDao.getInstance().getMsgByMsgType(msgType));
        }
        return MsgHelper.newTemporarysByDefault(MsgDefaultDao.getInstance().getMsgByMsgType(msgType));
    }

    /** Messages of all three tables whose text contains the search string. */
    public List<MsgTemporaryModel> getMsgByText(String text) {
        // Results are listed default first, then group, then private, not sorted by time; a table
        // that returns null is skipped.
        List<MsgTemporaryModel> list = new ArrayList<>();
        List<MsgDefaultModel> defaults = MsgDefaultDao.getInstance().getMsgByText(text);
        if (defaults != null) {
            list.addAll(MsgHelper.newTemporarysByDefault(defaults));
        }
        List<MsgGroupModel> groups = MsgGroupDao.getInstance().getMsgByText(text);
        if (groups != null) {
            list.addAll(MsgHelper.newTemporarysByGroup(groups));
        }
        List<MsgPrivateModel> privates = MsgPrivateDao.getInstance().getMsgByText(text);
        if (privates != null) {
            list.addAll(MsgHelper.newTemporarysByPrivate(privates));
        }
        return list;
    }

    public List<MsgTemporaryModel> getDestroyDefaultMsgs() {
        // Only the default and private tables have destroy queries here; group messages are not
        // included.
        return MsgHelper.newTemporarysByDefault(MsgDefaultDao.getInstance().getDestroyMsgs());
    }

    public List<MsgTemporaryModel> getDestroyPrivateMsgs() {
        return MsgHelper.newTemporarysByPrivate(MsgPrivateDao.getInstance().getDestroyMsgs());
    }

    public List<MsgTemporaryModel> getDestroyDefaultMsgsByOffset(String localId, int count) {
        // Limited to one conversation and at most the given count, as far as the DAO applies it.
        return MsgHelper.newTemporarysByDefault(MsgDefaultDao.getInstance().getDestroyMsgsByOffset(localId, count));
    }

    public List<MsgTemporaryModel> getDestroyPrivateMsgsByOffset(String localId, int count) {
        return MsgHelper.newTemporarysByPrivate(MsgPrivateDao.getInstance().getDestroyMsgsByOffset(localId, count));
    }

    /** Marks my sent messages up to msgId as read by the peer. */
    public void updateMsgRead(long localId, long msgId, int isPrivate, int chatType, int status) {
        // Routed like the other message writes; the read status value is passed through unchanged.
        if (isGroup(isPrivate, chatType)) {
            MsgGroupDao.getInstance().updateMsgRead(localId, msgId, status);
        } else if (isPrivateChat(isPrivate)) {
            MsgPrivateDao.getInstance().updateMsgRead(localId, msgId, status);
        } else {
            MsgDefaultDao.getInstance().updateMsgRead(localId, msgId, status);
        }
    }

    /** Marks received messages up to msgId as read by me. */
    public void updateLastRecSingleReadMsg(int isPrivate, int chatType, String localId, long msgId) {
        // Routed by isPrivate and chatType; the conversation id and message id are handed to the
        // chosen DAO.
        if (isGroup(isPrivate, chatType)) {
            MsgGroupDao.getInstance().updateLastRecSingleReadMsg(localId, msgId);
        } else if (isPrivateChat(isPrivate)) {
            MsgPrivateDao.getInstance().updateLastRecSingleReadMsg(localId, msgId);
        } else {
            MsgDefaultDao.getInstance().updateLastRecSingleReadMsg(localId, msgId);
        }
    }

    public MsgHasReadedModel getMsgHasReaded(String localId, int isPrivate) {
        return MsgHasReadedDao.getInstance().getMsgHasReaded(localId, isPrivate);
    }

    public void updateMsgHasReaded(MsgHasReadedModel model, int isPrivate) {
        // isPrivate is stamped on the model before saving, so the row always records the chat kind
        // it was saved for.
        model.setIsPrivate(isPrivate);
        MsgHasReadedDao.getInstance().saveOrUpdate(model);
    }

    public MsgSelfDestroyModel getMsgDestroyTime(long fuid, int isPrivate) {
        return MsgSelfDestroyDao.getInstance().getMsgDestroyTime(fuid, isPrivate);
    }

    /** Stores the burn-after-reading time (seconds) set for the chat with fuid. */
    public void saveDestroyTime(long fuid, int isPrivate, long seconds) {
        MsgSelfDestroyModel model = getMsgDestroyTime(fuid, isPrivate);
        if (model == null) {
            model = new MsgSelfDestroyModel();
            model.setFuid(fuid);
            model.setIsPrivate(isPrivate);
        }
        // The seconds are cast to int, so a value above Integer.MAX_VALUE wraps around.
        model.setSendAndRecDestroySecond((int) seconds);
        MsgSelfDestroyDao.getInstance().saveOrUpdate(model);
    }

    /**
     * One entry per day that has messages in the conversation, oldest first: the day's first
     * message time (seconds) and id, for the jump-to-date calendar.
     */
    public List<CalendarModel> getCalendarModel(int isPrivate, int chatType, String localId) {
        // Each row is reduced to its id and timestamp, which is all the day grouping below needs.
        List<MsgTemporaryModel> msgs = new ArrayList<>();
        if (isGroup(isPrivate, chatType)) {
            for (MsgGroupModel m : MsgGroupDao.getInstance().getMsgItemByLocalId(localId)) {
                msgs.add(shallow(m.getMsgId(), m.getTimesTamp()));
            }
        } else if (isPrivateChat(isPrivate)) {
            for (MsgPrivateModel m : MsgPrivateDao.getInstance().getMsgItemByLocalId(localId)) {
                msgs.add(shallow(m.getMsgId(), m.getTimesTamp()));
            }
        } else {
            for (MsgDefaultModel m : MsgDefaultDao.getInstance().getMsgItemByLocalId(localId)) {
                msgs.add(shallow(m.getMsgId(), m.getTimesTamp()));
            }
        }
        // Sorting ascending by timestamp brings each day's earliest message first;
        // Collections.sort is stable, so equal timestamps keep their table order.
        java.util.Collections.sort(msgs, (a, b) -> Long.compare(a.getTimesTamp(), b.getTimesTamp()));
        List<CalendarModel> days = new ArrayList<>();
        // Calendar.getInstance uses the device's default time zone, so days split at local
        // midnight.
        Calendar calendar = Calendar.getInstance();
        int lastKey = -1;
        for (MsgTemporaryModel msg : msgs) {
            // Timestamps are seconds, so they are multiplied by 1000 for Calendar's milliseconds.
            calendar.setTimeInMillis(msg.getTimesTamp() * 1000L);
            // Calendar months start at 0, hence the +1; month index 10 and day 5 add 1105, so each
            // day of a year gets its own key.
            int key = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                    + calendar.get(Calendar.DAY_OF_MONTH);
            // Because the list is sorted, a new key means a new day, and only the first message of
            // each day adds an entry; lastKey -1 never equals a real key.
            if (key != lastKey) {
                CalendarModel day = new CalendarModel();
                day.setYear(calendar.get(Calendar.YEAR));
                day.setMonth(calendar.get(Calendar.MONTH) + 1);
                day.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                day.setTimesTamp(msg.getTimesTamp());
                day.setMsgId(msg.getMsgId());
                day.setType(CalendarModel.CON);
                days.add(day);
                lastKey = key;
            }
        }
        return days;
    }

    private static MsgTemporaryModel shallow(long msgId, long timesTamp) {
        MsgTemporaryModel msg = new MsgTemporaryModel();
        msg.setMsgId(msgId);
        msg.setTimesTamp(timesTamp);
        return msg;
    }

    // ---------------------------------------------------------------- read receipts that failed to send

    public void saveSendReadFailedMsg(int msgType, long msgId, Long localId, int isPrivate) {
        // A new row is inserted on every call; updateSendMsgReadFaile removes older rows for the
        // same message.
        SendReadFailedModel model = new SendReadFailedModel();
        model.setMsgType(msgType);
        model.setMsgId(msgId);
        model.setLocalId(localId);
        model.setIsPrivate(isPrivate);
        model.save();
    }

    /** Drops earlier failed receipts of this message, so the one saved next is the only one. */
    public void updateSendMsgReadFaile(long msgId, int isPrivate, int chatType) {
        // Matches msgId and isPrivate only, so every failed receipt stored for that message is
        // removed.
        LitePal.deleteAll(SendReadFailedModel.class, "MsgId = ? and isPrivate = ?", String.valueOf(msgId),
                String.valueOf(isPrivate));
    }

    public void deleteSendReadFailedMsg(SendReadFailedModel model) {
        // Removes this row after its receipt has gone out or no longer applies.
        model.delete();
    }

    /** True when the message the failed receipt is about no longer exists locally. */
    public boolean hasDeleteSendReadFailedModel(int isPrivate, int chatType, long msgId) {
        // Relies on getMsgByMsgId, so the table is chosen by isPrivate and chatType like other
        // message reads.
        return getMsgByMsgId(msgId, isPrivate, chatType) == null;
    }

    // ---------------------------------------------------------------- message content tables

    public TextMsgModel getTextMsgByClientId(long clientMsgId, int isPrivate, int chatType) {
        return MsgTextDao.getInstance().getMsgByClientId(clientMsgId, isPrivate, chatType);
    }

    public void saveTextByclientId(TextMsgModel model, long clientMsgId) {
        // Text content rows are upserted by client id for outgoing messages and by server id for
        // received ones, like the message rows themselves.
        MsgTextDao.getInstance().saveOrUpdateMsgByclientId(clientMsgId, model);
    }

    public void saveTextByMsgId(TextMsgModel model, long msgId) {
        MsgTextDao.getInstance().saveOrUpdateMsgByMsgId(msgId, model);
    }

    public CardMsgModel getCadeMsgByClientId(long clientMsgId, int isPrivate, int chatType) {
        return MsgCardDao.getInstance().getMsgByClientId(clientMsgId, isPrivate, chatType);
    }

    public void saveCadeByclientId(CardMsgModel model, long clientMsgId) {
        MsgCardDao.getInstance().saveOrUpdateMsgByclientId(clientMsgId, model);
    }

    public void saveCadeByMsgId(CardMsgModel model, long msgId) {
        MsgCardDao.getInstance().saveOrUpdateMsgByMsgId(msgId, model);
    }

    public void updateCade(CardMsgModel model) {
        MsgCardDao.getInstance().updateMsg(model);
    }

    public MiniProgramModel getMiniMsgByClientId(long clientMsgId, int isPrivate, int chatType) {
        return MsgMiniDao.getInstance().getMsgByClientId(clientMsgId, isPrivate, chatType);
    }

    public void saveMiniByclientId(MiniProgramModel model, long clientMsgId) {
        MsgMiniDao.getInstance().saveOrUpdateMsgByclientId(clientMsgId, model);
    }

    public void saveMiniByMsgId(MiniProgramModel model, long msgId) {
        MsgMiniDao.getInstance().saveOrUpdateMsgByMsgId(msgId, model);
    }

    public PositionMsgModel getPositionMsgByClientId(long clientMsgId, int isPrivate, int chatType) {
        return MsgPositionDao.getInstance().getMsgByClientId(clientMsgId, isPrivate, chatType);
    }

    public void savePositionByclientId(PositionMsgModel model, long clientMsgId) {
        MsgPositionDao.getInstance().saveOrUpdateMsgByclientId(clientMsgId, model);
    }

    public void savePositionByMsgId(PositionMsgModel model, long msgId) {
        MsgPositionDao.getInstance().saveOrUpdateMsgByMsgId(msgId, model);
    }

    public CallMsgModel getCallMsgByClientId(long clientMsgId, int isPrivate, int chatType, int msgType) {
        // Call rows also need msgType, because several call types share the table.
        return MsgCallDao.getInstance().getMsgByClientId(clientMsgId, isPrivate, chatType, msgType);
    }

    public void saveCallByclientId(CallMsgModel model, long clientMsgId) {
        MsgCallDao.getInstance().saveOrUpdateMsgByclientId(clientMsgId, model);
    }

    public void saveCallByMsgId(CallMsgModel model, long msgId) {
        MsgCallDao.getInstance().saveOrUpdateMsgByMsgId(msgId, model);
    }

    public void updateCall(CallMsgModel model) {
        MsgCallDao.getInstance().updateMsg(model);
    }

    public CallMsgModel getCallMsgItemByRoomID(String roomId, int modelType) {
        // The DAO finds a call row by room id; modelType is passed through unchanged.
        return MsgCallDao.getInstance().getCallMsgItemByRoomID(roomId, modelType);
    }

    public CallMsgModel getHangUpCallMsgItemByRoomID(String roomId, int modelType) {
        return MsgCallDao.getInstance().getHangUpCallMsgItemByRoomID(roomId, modelType);
    }

    public CallMsgModel getMsgCallByRomId(String localId, String roomId) {
        return MsgCallDao.getInstance().getMsgCallByRomId(localId, roomId);
    }

    public CallMsgModel getMsgCallByLiveId(String localId, String liveId) {
        return MsgCallDao.getInstance().getMsgCallByLiveId(localId, liveId);
    }

    public MediaMsgModel getMediaMsgByClientId(long clientMsgId, int isPrivate, int chatType, int msgType, int position) {
        // Media lookups need msgType and the item position, because one message can own several
        // media rows.
        return MsgMediaDao.getInstance().getMsgByClientId(clientMsgId, isPrivate, chatType, msgType, position);
    }

    public MediaMsgModel getMediaMsgByRawRemotePath(String rawRemotePath) {
        return MsgMediaDao.getInstance().getMsgByRawRemotePath(rawRemotePath);
    }

    public void saveMediaByclientId(MediaMsgModel model, long clientMsgId) {
        MsgMediaDao.getInstance().saveOrUpdateMsgByclientId(clientMsgId, model);
    }

    public void saveMediaByMsgId(MediaMsgModel model, long msgId) {
        MsgMediaDao.getInstance().saveOrUpdateMsgByMsgId(msgId, model);
    }

    public void updateMedia(MediaMsgModel model) {
        MsgMediaDao.getInstance().updateMsg(model);
    }

    public void updatePhonos(MediaMsgModel model) {
        MsgMediaDao.getInstance().updatePhonos(model);
    }

    /** The items of a group-photo message (msgType 60), by the parent message's client id. */
    public List<MediaMsgModel> getPhotosByclientId(long fatherClientMsgId, int isPrivate, int chatType) {
        // Returns all items of one group-photo message through its parent client id.
        return MsgMediaDao.getInstance().getPhonosByFatherClientId(fatherClientMsgId, isPrivate, chatType);
    }

    public List<MediaMsgModel> getMediasBylocalId(String localId, int isPrivate, int msgType) {
        return MsgMediaDao.getInstance().getMsgByLocalId(localId, isPrivate, msgType);
    }

    public List<MediaMsgModel> getPhonosImagesByLocalId(String localId, int isPrivate) {
        return MsgMediaDao.getInstance().getPhonosImagesByLocalId(localId, isPrivate);
    }

    public List<MediaMsgModel> getPhonosVideosByLocalId(String localId, int isPrivate) {
        return MsgMediaDao.getInstance().getPhonosVideosByLocalId(localId, isPrivate);
    }

    public List<MediaMsgModel> getDetailsByLocalPath() {
        return MsgMediaDao.getInstance().getDetailsByLocalPath();
    }

    public List<MediaMsgModel> getImageAndVideoMsg() {
        return MsgMediaDao.getInstance().getImageAndVideoMsg();
    }

    private static boolean exists(String path) {
        // Empty or null paths are rejected before a File is made; otherwise the file has to be on
        // disk.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** The downloaded copy of a remote file, if any media or mixed-message row has one on disk; else null. */
    public String getLocalPathByRawRemotePath(String rawRemotePath) {
        // An empty remote path returns null without any query.
        if (TextUtils.isEmpty(rawRemotePath)) {
            return null;
        }
        // Media rows are checked before mixed-message rows, and the first row whose local file
        // still exists wins; rows whose file was deleted are skipped.
        for (MediaMsgModel model : MsgMediaDao.getInstance().getMsgsByRawRemotePath(rawRemotePath)) {
            if (exists(model.getLocalPath())) {
                return model.getLocalPath();
            }
        }
        for (MixMsgModel model : MsgMixDao.getInstance().getMsgsByRawRemotePath(rawRemotePath)) {
            if (exists(model.getLocalpath())) {
                return model.getLocalpath();
            }
        }
        return null;
    }

    /** The downloaded thumbnail of a remote thumbnail, if one is on disk; else null. */
    public String getLocalThumbPathByThumbRemotePath(String thumbRemotePath) {
        // Same search as getLocalPathByRawRemotePath, but over thumbnail paths.
        if (TextUtils.isEmpty(thumbRemotePath)) {
            return null;
        }
        for (MediaMsgModel model : MsgMediaDao.getInstance().getMsgsByRawthumbRemotePath(thumbRemotePath)) {
            if (exists(model.getLocalThumbPath())) {
                return model.getLocalThumbPath();
            }
        }
        for (MixMsgModel model : MsgMixDao.getInstance().getMsgsByRawthumbRemotePath(thumbRemotePath)) {
            if (exists(model.getLocalThumbPath())) {
                return model.getLocalThumbPath();
            }
        }
        return null;
    }

    /** Saves the items of an outgoing group-photo message, each keyed by client id and position. */
    public void saveGroupListItemsmsgid(long clientMsgId, List<MediaMsgModel> photos) {
        for (MediaMsgModel item : photos) {
            // The key includes the position, so saving the same list again updates each item
            // instead of adding duplicates.
            item.saveOrUpdate("fatherClientMsgId = ? and isPrivate = ? and chatType = ? and msgType = ? and position = ?",
                    String.valueOf(clientMsgId), String.valueOf(item.getIsPrivate()), String.valueOf(item.getChatType()),
                    String.valueOf(item.getMsgType()), String.valueOf(item.getPosition()));
        }
    }

    /** Saves the items of a received group-photo message, each keyed by message id and position. */
    public void receiveGroupListItems(long msgId, List<MediaMsgModel> photos) {
        for (MediaMsgModel item : photos) {
            // Same keying as the outgoing case, but with the server id in place of the parent
            // client id.
            item.saveOrUpdate("msgId = ? and isPrivate = ? and chatType = ? and msgType = ? and position = ?",
                    String.valueOf(msgId), String.valueOf(item.getIsPrivate()), String.valueOf(item.getChatType()),
                    String.valueOf(item.getMsgType()), String.valueOf(item.getPosition()));
        }
    }

    public void updatePhotosStatus(int status, long fatherClientMsgId, int isPrivate, int chatType) {
        // Every item of the message gets the same status, each saved separately through
        // updatePhonos.
        for (MediaMsgModel item : getPhotosByclientId(fatherClientMsgId, isPrivate, chatType)) {
            item.setStatus(status);
            MsgMediaDao.getInstance().updatePhonos(item);
        }
    }

    /** Gives the parent of a downloaded group-photo item the download status. */
    public void updateFileDownMsgByMedia(int isPrivate, int chatType, long fatherClientMsgId, int downLoadStatus) {
        // 0 means the item has no parent message, so there is nothing to update.
        if (fatherClientMsgId == 0) {
            return;
        }
        MsgTemporaryModel parent = getMsgByClientId(fatherClientMsgId, isPrivate, chatType);
        if (parent != null) {
            parent.setStatus(downLoadStatus);
            // A download status of 0 takes the setToDefault path, so it actually replaces the
            // stored status.
            updateMsgByClientId(parent, downLoadStatus == 0);
        }
    }

    public List<GroupImageVideoModel> getgroupImageVideoModelsbymsgId(long msgId) {
        // Queries the table directly by msgId with no isPrivate or chatType filter.
        return LitePal.where("msgId = ?", String.valueOf(msgId)).find(GroupImageVideoModel.class);
    }

    public List<MixMsgModel> getMixMsgByPClinetId(long parentClientMsgId, int isPrivate, int chatType) {
        return MsgMixDao.getInstance().getMsgByPClinetId(parentClientMsgId, isPrivate, chatType);
    }

    public MixMsgModel getMixMsg(long parentClientMsgId, long clientMsgId, int isPrivate, int chatType) {
        return MsgMixDao.getInstance().getMsg(parentClientMsgId, clientMsgId, isPrivate, chatType);
    }

    public void updateMixMsg(MixMsgModel model) {
        MsgMixDao.getInstance().updateMsg(model);
    }

    public List<MixMsgModel> getAlLMixMsg() {
        return MsgMixDao.getInstance().getAllMsg();
    }

    /** Saves the parts of a mixed (text and pictures) message under its parent client id. */
    public void saveMixedListItems(long localId, long parentClientMsgId, int isPrivate, int chatType, List<MixMsgModel> items) {
        for (MixMsgModel item : items) {
            // Each part is stamped with its parent and chat before the upsert, so the stored row
            // and the where clause agree.
            item.setLocalId(localId);
            item.setParentClientMsgId(parentClientMsgId);
            item.setIsPrivate(isPrivate);
            item.setChatType(chatType);
            // The parent and part client ids together key each row, so saving the same parts again
            // updates them.
            item.saveOrUpdate("parentClientMsgId = ? and clientMsgId = ? and isPrivate = ? and chatType = ?",
                    String.valueOf(parentClientMsgId), String.valueOf(item.getClientMsgId()),
                    String.valueOf(isPrivate), String.valueOf(chatType));
        }
    }

    // ---------------------------------------------------------------- history pulls

    public ChatPullHistoricalMessages getChatPullHistoricalMessages(long localId, int isPrivate, int chatType) {
        return ChatPullHistoricalMessagesDao.getInstance().getModel(localId, isPrivate, chatType);
    }

    public void deleteChatPullHistoricalMessages(long localId, int msgType, int isPrivate, int chatType) {
        // Removes one stored edit list, identified by conversation, msgType, isPrivate and
        // chatType.
        ChatPullHistoricalMessagesDao.getInstance().delete(localId, msgType, isPrivate, chatType);
    }

    public void saveOrUpdateChatPullHistoricalMessages(ChatPullHistoricalMessages model) {
        ChatPullHistoricalMessagesDao.getInstance().saveOrUpdate(model);
    }

    /**
     * Keeps an edit (msgType 20) that arrived before the message it edits: the text for msgId is
     * applied when that message is saved (MsgHelper.saveMsgItem).
     */
    public void saveOrUpdateChatPullHistoricalMessages(long localId, int msgType, int isPrivate, int chatType,
                                                       String textContent, long msgId) {
        // Looked up with msgType, so edit lists of different message types in one conversation
        // stay separate.
        ChatPullHistoricalMessages model = ChatPullHistoricalMessagesDao.getInstance().getModel(localId, msgType, isPrivate, chatType);
        if (model == null) {
            model = new ChatPullHistoricalMessages();
            model.setLocalId(localId);
            model.setMsgType(msgType);
            model.setIsPrivate(isPrivate);
            model.setChatType(chatType);
        }
        // msgIds and texts are parallel lists, position i of one going with position i of the
        // other; missing lists start empty.
        List<Long> msgIds = model.getMsgIds() != null ? model.getMsgIds() : new ArrayList<Long>();
        List<String> texts = model.getTextContents() != null ? model.getTextContents() : new ArrayList<String>();
        int index = msgIds.indexOf(msgId);
        // An existing id has its text replaced in place: with ids [7, 9] and texts [a, b], a new
        // text c for 9 gives [a, c], while id 11 is appended. The size check keeps an index past
        // the end of texts from being used.
        if (index >= 0 && index < texts.size()) {
            texts.set(index, textContent);
        } else {
            msgIds.add(msgId);
            texts.add(textContent);
        }
        model.setMsgIds(msgIds);
        model.setTextContents(texts);
        ChatPullHistoricalMessagesDao.getInstance().saveOrUpdate(model);
    }

    public List<RequestLastMsgModel> getAllLastRequestMsgs() {
        return RequestLastMsgDao.getInstance().getAllMsgs();
    }

    /** The pull position of the personal (one-to-one) messages. */
    public List<RequestLastMsgModel> getAllLastType1RequestMsgs() {
        return RequestLastMsgDao.getInstance().getMsgsBySendType(1);
    }

    /** The pull positions of the groups. */
    public List<RequestLastMsgModel> getAllLastType2RequestMsgs() {
        return RequestLastMsgDao.getInstance().getMsgsBySendType(2);
    }

    public void deleteRequestLastMsgModel(List<RequestLastMsgModel> models) {
        RequestLastMsgDao.getInstance().deleteAll(models);
    }

    public void saveOrUpdateLastRequestMsg(RequestLastMsgModel model) {
        RequestLastMsgDao.getInstance().saveOrUpdateMsg(model);
    }

    /** Creates the personal pull position (from the start) and returns it. */
    public RequestLastMsgModel saveLastType1RequestMsgs() {
        // A new personal position starting at message 0, owned by the signed-in user with sendId
        // 0.
        RequestLastMsgModel model = new RequestLastMsgModel();
        model.setJid(myUid());
        model.setSendId(0);
        model.setSendType(1);
        model.setMsgId(0);
        RequestLastMsgDao.getInstance().savePersonalMsg(model);
        return model;
    }

    /**
     * Moves the pull position of sender sendId (sendType 1: the personal one, 2: a group) to msgId;
     * it never moves back.
     */
    public void saveRequestLastMsg(long sendId, long msgId, int sendType) {
        // The personal position is found without sendId; a group's position is found by sendId and
        // sendType.
        RequestLastMsgModel model = sendType == 1 ? RequestLastMsgDao.getInstance().getSendType1Msg()
                : RequestLastMsgDao.getInstance().getSendTypeMsg(sendId, sendType);
        // Positions only move forward: with 500 stored, msgId 480 or 500 returns at once, while
        // 520 is saved.
        if (model != null && model.getMsgId() >= msgId) {
            return;
        }
        if (model == null) {
            model = new RequestLastMsgModel();
            model.setJid(myUid());
            // A personal position always gets sendId 0, whatever sendId was passed.
            model.setSendId(sendType == 1 ? 0 : sendId);
            model.setSendType(sendType);
        }
        model.setMsgId(msgId);
        // Personal positions are saved through savePersonalMsg, and group positions through
        // saveOrUpdateMsg.
        if (sendType == 1) {
            RequestLastMsgDao.getInstance().savePersonalMsg(model);
        } else {
            RequestLastMsgDao.getInstance().saveOrUpdateMsg(model);
        }
    }

    /** Forgets the pull position of a group the user has left. */
    public void clearRequestLastMsg(long groupId, boolean pullMode) {
        // Deletes only group rows (sendType 2) for this group id; the personal position stays.
        LitePal.deleteAll(RequestLastMsgModel.class, "sendId = ? and sendType = ?", String.valueOf(groupId), "2");
    }

    /** The highest id of a message that reached the server, for the personal chats or group sendId. */
    public long getLastSuccessMsgId(String sendId, int sendType) {
        // Starts at 0, so when there are no matching messages the result is 0.
        long max = 0;
        if (sendType == 2) {
            MsgGroupModel sent = MsgGroupDao.getInstance().getLastSendSuccessMsg(sendId);
            MsgGroupModel received = MsgGroupDao.getInstance().getLastReceiveSuccessMsg(sendId);
            // A missing row counts as 0. For example, sent 12 and received 30 give 30.
            max = Math.max(sent == null ? 0 : sent.getMsgId(), received == null ? 0 : received.getMsgId());
        } else {
            MsgDefaultModel sent = MsgDefaultDao.getInstance().getLastSendSuccessMsg();
            MsgDefaultModel received = MsgDefaultDao.getInstance().getLastReceiveSuccessMsg();
            MsgPrivateModel secret = MsgPrivateDao.getInstance().getLastSuccessMsg();
            // Personal chats cover the default table and the private table; with sent 12, received
            // 30 and a private message at 45, the result is 45.
            max = Math.max(sent == null ? 0 : sent.getMsgId(), received == null ? 0 : received.getMsgId());
            max = Math.max(max, secret == null ? 0 : secret.getMsgId());
        }
        return max;
    }

    /** The fromIndex the request asked for sender (sendId, sendType); 0 when it has none. */
    public long getFromMsgIdByMsgListRequest(MsgListRequest request, long sendId, int sendType) {
        // A missing request or index list gives 0, the same as having no entry for the sender.
        if (request == null || request.getMsgIndex() == null) {
            return 0;
        }
        for (MsgIndex index : request.getMsgIndex()) {
            // The first entry that matches both sendType and sendId wins; null entries are
            // skipped.
            if (index != null && index.getSendType() == sendType && index.getSendId() == sendId) {
                return index.getFromIndex();
            }
        }
        return 0;
    }

    /** Remembers that personal messages between fromMsgId and toMsgId are still to be pulled. */
    public void savePullMsgReverseOrder(long toMsgId, long fromMsgId) {
        // The personal record is stored under sendId 0 and created on first use.
        PullMsgReverseOrderPersonalMode model = PullMsgReverseOrderPersonalDao.getInstance().getModel(0);
        if (model == null) {
            model = new PullMsgReverseOrderPersonalMode();
            model.setSendId(0);
        }
        // Ranges are appended as parallel to/from entries, and the same range can be added more
        // than once.
        model.getToMsgIds().add(toMsgId);
        model.getFromMsgIds().add(fromMsgId);
        PullMsgReverseOrderPersonalDao.getInstance().saveOrUpdate(model);
    }

    /** Remembers that the group's messages between fromMsgId and toMsgId are still to be pulled. */
    public void savePullMsgReverseOrder(long toMsgId, long fromMsgId, long sendId, int sendType) {
        PullMsgReverseOrderModel model = PullMsgReverseOrderDao.getInstance().getModel(sendId, sendType);
        if (model == null) {
            model = new PullMsgReverseOrderModel();
            model.setSendId(sendId);
            model.setSendType(sendType);
        }
        // Group ranges are kept per (sendId, sendType) in their own table, in the same
        // parallel-list form.
        model.getToMsgIds().add(toMsgId);
        model.getFromMsgIds().add(fromMsgId);
        PullMsgReverseOrderDao.getInstance().saveOrUpdate(model);
    }

    /** The personal pull that started at fromMsgId has finished: its open ranges are dropped. */
    public void delPullMsgReverseOrderByPersonal(long fromMsgId) {
        PullMsgReverseOrderPersonalMode model = PullMsgReverseOrderPersonalDao.getInstance().getModel(0);
        if (model == null) {
            return;
        }
        List<Long> from = model.getFromMsgIds();
        List<Long> to = model.getToMsgIds();
        // Walking backwards keeps the indexes not yet visited valid after each removal; the Long
        // element is unboxed, so the ids are compared by value.
        for (int i = from.size() - 1; i >= 0; i--) {
            if (from.get(i) == fromMsgId) {
                from.remove(i);
                // The size check skips the paired removal when the to list is shorter than the
                // from list.
                if (i < to.size()) {
                    to.remove(i);
                }
            }
        }
        // When no ranges remain the record is deleted instead of being saved with empty lists.
        if (from.isEmpty()) {
            PullMsgReverseOrderPersonalDao.getInstance().delete(0);
        } else {
            PullMsgReverseOrderPersonalDao.getInstance().saveOrUpdate(model);
        }
    }

    // ---------------------------------------------------------------- service account, settings, misc

    public FetchLatestMsgFromIndexModel getFetchLatestMsgFromIndexModel() {
        return FetchLatestMsgFromIndexDao.getInstance().getMsgs();
    }

    /** Stores a service-account message fetched from the server (once per message id). */
    public void saveFetchLatestMessageModel(SystemServiceMsgModel model) {
        // Upserted by msgId, so a message fetched again overwrites its stored row.
        model.saveOrUpdate("msgId = ?", String.valueOf(model.getMsgId()));
    }

    public void deleteFetchLatestMessageModelByLocalId(String localId) {
        // Service messages are matched by their accountId column, using the given localId as the
        // value.
        LitePal.deleteAll(SystemServiceMsgModel.class, "accountId = ?", localId);
    }

    public SystemServiceMsgModel getServiceMsgByMsgId(long msgId) {
        return SystemServiceMsgDao.getInstance().getMsgByMsgId(msgId);
    }

    public PrivacySettingsModel getPrivactSetting(long uid) {
        return PrivacySettingsDao.getInstance().getPrivactSetting(uid);
    }

    /** Stores every field of the settings (false and 0 included), one row per uid. */
    public void savePrivacySettings(PrivacySettingsModel model) {
        // Upserted by uid, so each user keeps a single settings row.
        model.saveOrUpdate("uid = ?", String.valueOf(model.getUid()));
    }

    public VoiceSettingModel getVoiceSetting(long uid) {
        return VoiceSettingDao.getInstance().getVoiceSetting(uid);
    }

    /** Stores every field of the settings (false and 0 included), one row per uid. */
    public void saveVoiceSettings(VoiceSettingModel model) {
        model.saveOrUpdate("uid = ?", String.valueOf(model.getUid()));
    }

    public List<StickerModel> getStickers() {
        return StickerDao.getInstance().getStickers();
    }

    public StickerModel getStickerByUrl(String url) {
        return StickerDao.getInstance().getStickerByUrl(url);
    }

    public StickerModel getStickerByLocalUrl(String localUrl) {
        return StickerDao.getInstance().getStickerByLocalUrl(localUrl);
    }

    public void saveOrUpdateSticker(StickerModel model) {
        // Stickers are upserted one by one through StickerDao; saveStickers runs the same call for
        // each item of a list.
        StickerDao.getInstance().saveOrUpdate(model);
    }

    public void saveStickers(List<StickerModel> stickers) {
        for (StickerModel model : stickers) {
            StickerDao.getInstance().saveOrUpdate(model);
        }
    }

    public void deleteStickerById(long stickerId) {
        StickerDao.getInstance().deleteByStickerId(stickerId);
    }

    public void deleteStickers() {
        StickerDao.getInstance().delete();
    }

    public HtmlCacheModel getHtmlCacheByUrl(String url) {
        return HtmlCacheDao.getInstance().getHtmlCacheByUrl(url);
    }

    public void saveHtmlCache(HtmlCacheModel model) {
        HtmlCacheDao.getInstance().saveOrUpdate(model);
    }

    public List<MiniLocalModel> getMinisBytimesTamp(int pageSize) {
        return MiniLocalDao.getInstance().getMinisBytimesTamp(pageSize);
    }

    public MiniLocalModel getMiniByProgramId(long programId) {
        // The program id is passed to the DAO as a string.
        return MiniLocalDao.getInstance().getMiniByProgramId(String.valueOf(programId));
    }

    public void saveOrUpdateMini(MiniLocalModel model) {
        MiniLocalDao.getInstance().saveOrUpdate(model);
    }

    public void deleteMini(MiniLocalModel model) {
        MiniLocalDao.getInstance().delete(model);
    }

    public void deleteMinis() {
        LitePal.deleteAll(MiniLocalModel.class);
    }

    public List<MobileContactModel> getUploadContacts() {
        return MobileContactDao.getInstance().getUploadContacts();
    }

    public List<MobileContactModel> getUploadAndRegisterContacts() {
        return MobileContactDao.getInstance().getUploadAndRegisterContacts();
    }

    public List<MobileContactModel> getUploadAndNoRegisterContacts() {
        return MobileContactDao.getInstance().getUploadAndNoRegisterContacts();
    }

    public void deleteUploadMobileContacts(List<MobileContactModel> contacts) {
        for (MobileContactModel model : contacts) {
            // One delete per number, matched by mobile, so duplicate rows for that number go
            // together.
            LitePal.deleteAll(MobileContactModel.class, "mobile = ?", String.valueOf(model.getMobile()));
        }
    }

    public void updateUploadAndRegisterContacts(List<MobileContactModel> contacts) {
        for (MobileContactModel model : contacts) {
            // Upserted by mobile, so each number keeps a single row.
            model.saveOrUpdate("mobile = ?", String.valueOf(model.getMobile()));
        }
    }

    /**
     * Stores the phone contacts the server returned after an upload, one row per number; a first
     * upload (isNew) replaces the whole table.
     */
    public void updateUploadContacts(List<MobileContactModel> contacts, boolean isNew) {
        if (isNew) {
            // A first upload clears the table before the upsert, so numbers the server did not
            // return are gone.
            MobileContactDao.getInstance().delete();
        }
        updateUploadAndRegisterContacts(contacts);
    }

    /** Stores an end-to-end AES key shared for a user or group under keyId (Base64 of its bytes). */
    public void saveAesKeyToDB(String userOrGroupId, SecretKey key, long keyId) {
        AesKeyModel model = new AesKeyModel();
        model.setUserOrGroupId(userOrGroupId);
        model.setKeyId(keyId);
        // The key's encoded bytes are stored as Base64 with NO_WRAP, so the string has no line
        // breaks; the upsert by user or group and keyId replaces a key saved under the same id.
        model.setAesKey(Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP));
        model.saveOrUpdate("userOrGroupId = ? and keyId = ?", userOrGroupId, String.valueOf(keyId));
    }
}
