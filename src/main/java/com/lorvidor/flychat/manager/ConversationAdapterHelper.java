package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.event.ChatMsgReadEvent;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.InputEvent;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.ConversationCallBack;
import com.lorvidor.flychat.listener.ConversationListCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.model.MiniLocalDataList;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rules of the conversation list. The list holds one TOP_TYPE row (network banner) first, the
 * CON_TYPE rows (conversations) and one BOTTOM_TYPE row (count footer) last. A conversation is
 * identified by localId together with isPrivate. The list operations report the changed index
 * (-1 when nothing changed) through the callback. The singleton keeps the list loaded at start
 * and the mini program lists between screens.
 */
public class ConversationAdapterHelper {
    public static final int TOP_TYPE = 0;
    public static final int CON_TYPE = 1;
    public static final int BOTTOM_TYPE = 2;
    private static final String TAG = "ConversationAdapterHelper";

    private static ConversationAdapterHelper instance;
    private List<ConversationModel> localConversationList;
    private List<MiniLocalDataList> miniLocalDataLists;

    private ConversationAdapterHelper() {
    }

    public static synchronized ConversationAdapterHelper getInstance() {
        if (instance == null) {
            instance = new ConversationAdapterHelper();
        }
        return instance;
    }

    public List<ConversationModel> getLocalConversationList() {
        return localConversationList;
    }

    public void setLocalConversationList(List<ConversationModel> localConversationList) {
        this.localConversationList = localConversationList;
    }

    public List<MiniLocalDataList> getMiniLocalDataLists() {
        return miniLocalDataLists;
    }

    public void setMiniLocalDataLists(List<MiniLocalDataList> miniLocalDataLists) {
        this.miniLocalDataLists = miniLocalDataLists;
    }

    /**
     * Loads the stored conversations on a background thread, sorts them, adds the banner and
     * footer rows, keeps the result as the local list and hands it to callBack on the main thread.
     */
    public void setConversationList(ConversationListCallBack callBack) {
        new Thread(() -> {
            List<ConversationModel> list = new ArrayList<>();
            List<ConversationModel> stored = DbHelper.getInstance().getConversations();
            if (stored != null) {
                for (ConversationModel model : stored) {
                    DbHelper.getInstance().setsetUnreadMsgCount(model);
                    list.add(model);
                }
            }
            sortConversationByLastChatTime(list);
            addTopView(list);
            addBottomView(list);
            new Handler(Looper.getMainLooper()).post(() -> {
                localConversationList = list;
                if (callBack != null) {
                    callBack.callback(list);
                }
            });
        }, "ConversationList").start();
    }

    /**
     * The chat input draft saved for this conversation, "" when none.
     */
    public String getInputStrByCon(ConversationModel model) {
        if (model == null || TextUtils.isEmpty(model.getLocalId())) {
            return "";
        }
        Object draft = SharedPreferencesUtils.getParam(App.getInstance(),
                ChatHelper.getDrafKeyByCon(model.getLocalId(), model.getIsPrivate()), "");
        return draft instanceof String ? (String) draft : "";
    }

    // ---- rows and lookups ----

    private static boolean same(ConversationModel a, ConversationModel b) {
        if (a == null || b == null || a.getType() != CON_TYPE || b.getType() != CON_TYPE) {
            return false;
        }
        return TextUtils.equals(a.getLocalId(), b.getLocalId()) && a.getIsPrivate() == b.getIsPrivate();
    }

    private static int indexOf(List<ConversationModel> list, String localId, int isPrivate) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            ConversationModel model = list.get(i);
            if (model.getType() == CON_TYPE && TextUtils.equals(model.getLocalId(), localId) && model.getIsPrivate() == isPrivate) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the row of the same conversation, or -1.
     */
    public static int hasConversation(ConversationModel model, List<ConversationModel> list) {
        if (list == null || model == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (same(list.get(i), model)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The row of list that is the same conversation as model, or null.
     */
    public static ConversationModel hasCon(List<ConversationModel> list, ConversationModel model) {
        int index = hasConversation(model, list);
        return index == -1 ? null : list.get(index);
    }

    /**
     * True when the list holds at least one conversation row.
     */
    public static boolean hasCon(List<ConversationModel> list) {
        return getConsNum(list) > 0;
    }

    public static ConversationModel getCon(List<ConversationModel> list, ConversationModel model) {
        return hasCon(list, model);
    }

    /**
     * The stored conversation in list that matches model, with its unread count read from its messages (the stored
     * count is not kept), as the rows it replaces show it; null when none matches.
     */
    public static ConversationModel getConversation(List<ConversationModel> list, ConversationModel model) {
        ConversationModel con = hasCon(list, model);
        if (con != null) DbHelper.getInstance().setsetUnreadMsgCount(con);
        return con;
    }

    /**
     * The conversation rows only, in list order.
     */
    public static List<ConversationModel> getCons(List<ConversationModel> list) {
        List<ConversationModel> cons = new ArrayList<>();
        if (list != null) {
            for (ConversationModel model : list) {
                if (model.getType() == CON_TYPE) {
                    cons.add(model);
                }
            }
        }
        return cons;
    }

    public static int getConsNum(List<ConversationModel> list) {
        return getCons(list).size();
    }

    public static boolean hasTopCon(List<ConversationModel> list) {
        if (list != null) {
            for (ConversationModel model : list) {
                if (model.getType() == TOP_TYPE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The banner row; a new one showing the current network state when the list has none.
     */
    public static ConversationModel getTopCon(List<ConversationModel> list) {
        if (list != null) {
            for (ConversationModel model : list) {
                if (model.getType() == TOP_TYPE) {
                    return model;
                }
            }
        }
        return newConTop(NetUtils.getNetWorkState(App.getInstance()) != NetUtils.NETWORK_NONE);
    }

    /**
     * True when no friend in contacts has the uid localId, that is, a chat with localId is a
     * chat with a stranger.
     */
    public static boolean hasStranger(List<ContactModel> contacts, String localId) {
        if (contacts != null) {
            for (ContactModel contact : contacts) {
                if (String.valueOf(contact.getUid()).equals(localId) && contact.getStranger() != 1) {
                    return false;
                }
            }
        }
        return true;
    }

    public static ConversationModel newConTop(boolean network) {
        ConversationModel model = new ConversationModel();
        model.setType(TOP_TYPE);
        model.setNetwork(network);
        return model;
    }

    public static ConversationModel newConBottom(int conNum) {
        ConversationModel model = new ConversationModel();
        model.setType(BOTTOM_TYPE);
        model.setConNum(conNum);
        return model;
    }

    /**
     * Puts exactly one banner row first, keeping the network state of the banner already there.
     */
    public static void addTopView(List<ConversationModel> list) {
        ConversationModel top = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getType() == TOP_TYPE) {
                top = list.remove(i);
            }
        }
        if (top == null) {
            top = newConTop(NetUtils.getNetWorkState(App.getInstance()) != NetUtils.NETWORK_NONE);
        }
        list.add(0, top);
    }

    /**
     * Puts exactly one footer row last, carrying the current number of conversations.
     */
    public static void addBottomView(List<ConversationModel> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getType() == BOTTOM_TYPE) {
                list.remove(i);
            }
        }
        list.add(newConBottom(getConsNum(list)));
    }

    /**
     * Banner first, footer last; conversations pinned to the top first (latest pinned first),
     * then by the time of their last message, newest first.
     */
    public static void sortConversationByLastChatTime(List<ConversationModel> list) {
        if (list == null || list.size() < 2) {
            return;
        }
        Collections.sort(list, new Comparator<ConversationModel>() {
            @Override
            public int compare(ConversationModel a, ConversationModel b) {
                int byType = Integer.compare(rank(a), rank(b));
                if (byType != 0 || a.getType() != CON_TYPE) {
                    return byType;
                }
                if (a.isMsgsettop() != b.isMsgsettop()) {
                    return a.isMsgsettop() ? -1 : 1;
                }
                if (a.isMsgsettop()) {
                    int byTop = Long.compare(parse(b.getSetTopTimestamp()), parse(a.getSetTopTimestamp()));
                    if (byTop != 0) {
                        return byTop;
                    }
                }
                return Long.compare(lastTime(b), lastTime(a));
            }
        });
    }

    private static int rank(ConversationModel model) {
        return model.getType() == TOP_TYPE ? 0 : model.getType() == BOTTOM_TYPE ? 2 : 1;
    }

    private static long lastTime(ConversationModel model) {
        if (model.getMsgTemporaryModel() != null) {
            return model.getMsgTemporaryModel().getTimesTamp();
        }
        return parse(model.getTimestamp());
    }

    private static long parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- copies ----

    /**
     * A field-by-field copy (the stored row id included), so a changed copy can replace the row
     * and be saved as the same conversation.
     */
    public static ConversationModel newConversation(ConversationModel model) {
        ConversationModel copy = new ConversationModel();
        for (Class<?> type = ConversationModel.class; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(copy, field.get(model));
                } catch (IllegalAccessException | RuntimeException e) {
                    ItalkLog.e(TAG, "newConversation: " + field.getName() + " " + e);
                }
            }
        }
        return copy;
    }

    public static ConversationModel newConversation(ConversationModel model, boolean isEit) {
        ConversationModel copy = newConversation(model);
        copy.setEit(isEit);
        // Out of edit mode no row stays checked.
        if (!isEit) {
            copy.setCheck(false);
        }
        return copy;
    }

    // ---- changes of one conversation ----

    /**
     * Read/unread switch: a conversation with unread messages or an unread mark becomes read
     * (count and mark cleared, messages marked read, receipt sent); otherwise it gets the unread
     * mark.
     */
    public static void setConversationUnread(Activity activity, ConversationModel model, List<ConversationModel> list, IntegerCallBack callBack) {
        int index = hasConversation(model, list);
        if (index == -1) {
            callBack.callback(-1);
            return;
        }
        ConversationModel copy = newConversation(list.get(index));
        if (copy.getUnreadMsgCount() > 0 || copy.getMarkStatus() > 0) {
            copy.setUnreadMsgCount(0);
            copy.setMarkStatus(0);
            DbHelper.getInstance().updateConversation(copy);
            DbHelper.getInstance().updateConversationUnread(copy.getLocalId(), copy.getIsPrivate(), copy.getChatType());
            ChatSendMsgHelper.sendLastReceiveHasReaded(activity, copy,
                    DbHelper.getInstance().getPrivactSetting(UCManager.getInstance().getUserId()));
        } else {
            copy.setMarkStatus(1);
            DbHelper.getInstance().updateConversation(copy);
        }
        list.set(index, copy);
        callBack.callback(index);
    }

    /**
     * Pins the conversation to the top or unpins it; the pin time orders pinned rows.
     */
    public static void setConversationTop(ConversationModel model, List<ConversationModel> list, IntegerCallBack callBack) {
        int index = hasConversation(model, list);
        boolean top = !model.isMsgsettop();
        model.setMsgsettop(top);
        model.setSetTopTimestamp(top ? String.valueOf(System.currentTimeMillis() / 1000) : "");
        DbHelper.getInstance().updateConversation(model);
        if (index != -1) {
            list.set(index, model);
        }
        callBack.callback(index);
    }

    /**
     * Switches "do not disturb" on the given model itself (callers read the new value from it
     * afterwards) and stores it.
     */
    public static void setConversationDisturb(ConversationModel model, List<ConversationModel> list, IntegerCallBack callBack) {
        int index = hasConversation(model, list);
        model.setDisturb(!model.isDisturb());
        DbHelper.getInstance().updateConversation(model);
        if (index != -1) {
            list.set(index, model);
        }
        callBack.callback(index);
    }

    /**
     * Stores the friend (0) or stranger (1) state and replaces the row at index.
     */
    public static void setConversationStranger(ConversationModel model, int stranger, int index, List<ConversationModel> list) {
        ConversationModel copy = newConversation(model);
        copy.setStranger(stranger);
        DbHelper.getInstance().updateConversation(copy);
        if (index >= 0 && index < list.size()) {
            list.set(index, copy);
        }
    }

    /**
     * Tells the server whether the group's messages are pushed (pushable 1) or muted (0).
     */
    public static void postUpdatepushable(Context context, String groupId, int pushable, boolean showDialog) {
        HttpUtils.postUpdatepushable(context, TAG, groupId, String.valueOf(pushable), UCManager.getInstance().getTokenId(),
                showDialog, 0, new Response<BaseResponse<Object>>() {
                    @Override
                    public void next(BaseResponse<Object> data, int requestCode) {
                        ItalkLog.d(TAG, "pushable " + pushable + " set for group " + groupId);
                    }

                    @Override
                    public void error(ResponseErrorException e, int requestCode) {
                        ItalkLog.e(TAG, "updatePushable failed for group " + groupId + ": " + e.getMessage());
                    }

                    @Override
                    public Type getTypeToken(int requestCode) {
                        return new TypeToken<BaseResponse<Object>>() {
                        }.getType();
                    }
                });
    }

    /**
     * Removes the rows of the conversation; reports the first removed index.
     */
    public static void delConversation(long localId, int isPrivate, List<ConversationModel> list, IntegerCallBack callBack) {
        String id = String.valueOf(localId);
        int first = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            ConversationModel model = list.get(i);
            if (model.getType() == CON_TYPE && id.equals(model.getLocalId()) && model.getIsPrivate() == isPrivate) {
                list.remove(i);
                first = i;
            }
        }
        callBack.callback(first);
    }

    /**
     * Reads the conversation back from the database and hands a copy to callBack (null when it is
     * not stored), carrying its latest message when the user sent it; a later message (one the user
     * sent) moves the stored time on, as a received one does.
     */
    public static void notifyConversation(String actName, long localId, int isPrivate, int chatType, Activity activity,
                                          List<ConversationModel> list, ConversationCallBack callBack) {
        ConversationModel found = null;
        List<ConversationModel> stored = DbHelper.getInstance().getConversationsByLocalId(String.valueOf(localId));
        if (stored != null) {
            for (ConversationModel model : stored) {
                if (model.getIsPrivate() == isPrivate && model.getChatType() == chatType) {
                    found = model;
                    break;
                }
            }
        }
        if (found == null) {
            callBack.callback(null);
            return;
        }
        MsgTemporaryModel last = DbHelper.getInstance().getUpMsgsByOffset(isPrivate, chatType, found.getLocalId(), 0, 1);
        if (last != null && last.getTimesTamp() > parse(found.getTimestamp())) {
            found.setTimestamp(String.valueOf(last.getTimesTamp()));
            DbHelper.getInstance().updateConversation(found);
        }
        ConversationModel copy = newConversation(found);
        if (last != null && last.getDirectType() == 0) {
            copy.setMsgTemporaryModel(last); // nothing else on the row changes for the user's own (a received one changes its count)
        }
        callBack.callback(copy);
    }

    /**
     * Shows or clears "typing" on a conversation: a group chat (type 2) is found by recId, a
     * one-to-one chat by the typing user sendId.
     */
    public static void updateInput(InputEvent event, List<ConversationModel> list, IntegerCallBack callBack) {
        Long id = event.getType() == 2 ? event.getRecId() : event.getSendId();
        int index = id == null ? -1 : indexOf(list, String.valueOf(id), event.getIsPrivate());
        if (index != -1) {
            ConversationModel copy = newConversation(list.get(index));
            copy.setInputStatus(event.getStatus());
            copy.setInputType(event.getType());
            list.set(index, copy);
        }
        callBack.callback(index);
    }

    /**
     * Shows the upload/download percent of a file message on its conversation.
     */
    public static void updataFileProgress(long targetId, int isPrivate, int progress, List<MediaMsgModel> medias,
                                          List<ConversationModel> list, IntegerCallBack callBack) {
        int index = indexOf(list, String.valueOf(targetId), isPrivate);
        if (index != -1) {
            ConversationModel copy = newConversation(list.get(index));
            copy.setPecent(progress);
            list.set(index, copy);
        }
        callBack.callback(index);
    }

    /**
     * After a read receipt the conversation's unread count is read again from the database.
     */
    public static void upUnReadNum(ChatMsgReadEvent event, List<ConversationModel> list, IntegerCallBack callBack) {
        int index = indexOf(list, String.valueOf(event.getUid()), event.getIsPrivate());
        if (index != -1) {
            ConversationModel copy = newConversation(list.get(index));
            DbHelper.getInstance().setsetUnreadMsgCount(copy);
            list.set(index, copy);
        }
        callBack.callback(index);
    }

    /**
     * The chat's history was cleared: its last message, unread count and mark go.
     */
    public static void clearMsg(CommentEvent event, List<ConversationModel> list, IntegerCallBack callBack) {
        int index = indexOf(list, String.valueOf(event.getParamLong()), event.getIsPrivate());
        if (index != -1) {
            ConversationModel copy = newConversation(list.get(index));
            copy.setMsgTemporaryModel(null);
            copy.setMsgTemporaryModels(null);
            copy.setUnreadMsgCount(0);
            copy.setMarkStatus(0);
            list.set(index, copy);
        }
        callBack.callback(index);
    }
}
