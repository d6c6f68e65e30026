/*
 * Pulls offline messages over HTTP for the default account by turning per-conversation cursor
 * records (sendType 1 private, 2 group) into batched requests, then decrypting, filtering and
 * timestamp-adjusting the results, handing them on and advancing the cursors. getMsgList starts a
 * pull, fetching the joined groups first the first time; pullMsgs and LoopExecution then send one
 * batch per request, with the shared position, num and in-progress flags tracking the chain and a
 * delayed retry restarting it after errors. It also builds conversations and group profiles for
 * incoming messages, handles long-link pushes, and saves and reshares AES keys from type 69
 * messages.
 */
package com.lorvidor.flychat.framework.common;

import android.app.Activity;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.AesKeyDao;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.dao.LoginInfoDao;
import com.lorvidor.dao.RequestLastMsgDao;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.entity.msg.SystemMessageItem;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.DefaultPull;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.https.http.model.MsgIndex;
import com.lorvidor.flychat.https.http.model.MsgListRequest;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.listener.FetchJoinGroupModelCallBack;
import com.lorvidor.flychat.listener.GetMsgListCallBack;
import com.lorvidor.flychat.listener.GroupMembersCallBack;
import com.lorvidor.flychat.listener.GroupProfileCallBakc;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.SystemMessageCallBack;
import com.lorvidor.flychat.manager.FriendManager;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.HandleMsgAboutGroupHttp;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.MsgHelper;
import com.lorvidor.flychat.manager.NecessaryRequestHelper;
import com.lorvidor.flychat.manager.RecMsgManagerHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.FetchJoinGroupModel;
import com.lorvidor.flychat.model.KeyInfoModel;
import com.lorvidor.flychat.model.MemberListModel;
import com.lorvidor.flychat.model.MsgInfoItemGroupModel;
import com.lorvidor.flychat.model.MsgListModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.SendKeyInfoMessageModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;
import com.lorvidor.flychat.model.litepalmodel.MsgContentModel;
import com.lorvidor.flychat.model.litepalmodel.MsgDefaultModel;
import com.lorvidor.flychat.model.litepalmodel.MsgGroupModel;
import com.lorvidor.flychat.model.litepalmodel.RequestLastMsgModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.queue.FetchUserMsgPicker;
import com.lorvidor.flychat.repository.ChatRepository;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.E2EEHelper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.NotifyAndVoiceUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.wallet.listener.CallBack;
import com.lorvidor.italk.R;
import com.network.protocol.link.body.SendItalkMessage;
import com.network.utils.ClientTools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;

//获取离线消息的时候，本地没有群，网络请求获取group，全部拉取回来，然后再根据解析出需要删除的group
public class RecMsgManager {
    //需要拉取的数据的集合;
    List<RequestLastMsgModel> lastModels;
    //分组后的请求数据的集合
    List<List<RequestLastMsgModel>> grouplist;

    /**
     * The request most recently built by setMsgIndices or by the no-group branch of pullMsgs,
     * exposed through getMsgListRequest; the follow-up page request for private chats is kept
     * local and does not replace it.
     */
    MsgListRequest msgListRequest;
    /**
     * Created lazily by the synchronized getInstance, so every caller shares the cursor lists,
     * batch index, paging counters and retry state held below.
     */
    private static RecMsgManager instance = null;
    //数组下标;
    private int position = 0;
    //判断是不是已经获取数据；
    public static boolean hasHttpPullMsgFirst = false;

    //是否正在拉取消息；
    public static boolean hasHttpPullMsgInProgress = false;
    /**
     * Set to true once the joined-group callback runs; while it is false, getMsgList routes
     * through getJoinGroups instead of pulling directly.
     */
    public static boolean hasGetJoinGroups = false;
    /**
     * Number of group cursors sent per request: 45 group records are split into batches of 20, 20
     * and 5.
     */
    private final static int maxiNum = 20;
    /**
     * Private-chat cursor list; getLastModels reduces it to the single record with the highest
     * msgId, which becomes batch 0 of a pull.
     */
    List<RequestLastMsgModel> lastType1Models;
    /**
     * Group cursor list, one record per joined group, refreshed from the database by getJoinGroups
     * and getLastModels.
     */
    List<RequestLastMsgModel> lastType2Models;
    /**
     * Number of batches in the current pull; LoopExecution stops when the callback's next index
     * equals it.
     */
    private int num;
    /**
     * Only read and written through its accessor pair in this class.
     */
    private boolean isFireBaseGetMsgList = false;

    /**
     * Consecutive failed-request counter shared by all pulls; a response of any content and
     * clearDate put it back to 1.
     */
    private static int repullTimes = 1;
    /**
     * Backoff: while repullTimes times 3000 is below 33000 the retry waits 3000 ms, so counts 1
     * through 10 give ten 3-second retries; at 11 the product is 33000, no longer below the limit,
     * and each further retry waits 33 seconds until a response resets the count.
     */
    private static final int MAX_RECONNECT_TIME = 33000;
    private static final int RECONNECT_BASE_INTERVAL = 3000;
    /**
     * Minimum gap between key reshares to one session; lastReshareAt holds the last send time in
     * milliseconds per session id string.
     */
    private static final long RESHARE_MIN_INTERVAL_MS = 30_000L;
    private final Map<String, Long> lastReshareAt = new ConcurrentHashMap<>();

    /**
     * Private so that getInstance is the only way to obtain the shared manager.
     */
    private RecMsgManager() {
    }

    /**
     * Synchronized so that two first calls cannot each build their own instance.
     */
    public static synchronized RecMsgManager getInstance() {
        if (instance == null) {
            instance = new RecMsgManager();
        }
        return instance;
    }

    public boolean isFireBaseGetMsgList() {
        return isFireBaseGetMsgList;
    }

    public void setFireBaseGetMsgList(boolean fireBaseGetMsgList) {
        isFireBaseGetMsgList = fireBaseGetMsgList;
    }

    /**
     * position is the index of the batch being requested; LoopExecution advances it, while
     * clearDate and the error retry set it back to 0.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public MsgListRequest getMsgListRequest() {
        return msgListRequest;
    }

    /**
     * 数组切割
     *
     * @param datas 需要分割的数组
     * @param count 写多大的切割
     * @return 切割好多结果
     */
    public <T> List<List<T>> groupListByQuantity(List<T> datas, int count) {
        // Null, not an empty list, comes back for null or empty input, so callers must check
        // before calling size or add.
        if (null == datas || datas.size() == 0) {
            return null;
        }
        if (count <= 0) {
            new IllegalArgumentException("Wrong quantity.");
        }
        List<List<T>> result = new ArrayList<List<T>>();
        // Each chunk is copied out of the subList view so later changes to datas do not reach it;
        // with 45 items and count 20 the offsets are 0, 20 and 40 and the chunks end at 20, 40 and
        // 45.
        for (int offect = 0; offect < datas.size(); offect += count) {
            int end = Math.min(offect + count, datas.size());
            result.add(new ArrayList<T>(datas.subList(offect, end)));
        }

        return result;
    }


    /**
     * 获取加入的群组以及上次的组消息ID；
     */
    public void getJoinGroups(String activityName, long defaultUid) {
        // Runs only for the default account; the callback checks again because the account may
        // change while the request is in flight.
        if (!UCManager.getInstance().isDefaultAccount(defaultUid)) {
            return;
        }
        NecessaryRequestHelper.getInstance().getJoinGroups(activityName, new FetchJoinGroupModelCallBack() {
            @Override
            public void callback(FetchJoinGroupModel fetchJoinGroupModel) {
                if (!UCManager.getInstance().isDefaultAccount(defaultUid)) {
                    return;
                }
                // Set before any processing, so even when the server reports no groups later
                // getMsgList calls go straight to pullMsgs.
                hasGetJoinGroups = true;
                //数据库的群组;
                List<GroupProfile> groupProfileList1 = DbHelper.getInstance().getAllGroupProfiles();
                //数据库的请求的msg;
                List<RequestLastMsgModel> beforModelList = new ArrayList<>();

                // The previous group cursors, from memory when loaded or else from the database;
                // these are the ones deleted when the server reports no groups.
                if (lastType2Models != null && lastType2Models.size() > 0) {
                    beforModelList.addAll(lastType2Models);
                } else {
                    beforModelList = DbHelper.getInstance().getAllLastType2RequestMsgs();
                }
                /**
                 * model存储了网络请求过来的list和group；
                 */
                if (fetchJoinGroupModel == null) {
                    // No data from the server is treated as membership in no groups: local group
                    // profiles and their cursors are removed and only private chats are pulled.
                    lastType2Models = new ArrayList<>();
                    DbHelper.getInstance().delGroupProfiles(groupProfileList1);
                    DbHelper.getInstance().deleteRequestLastMsgModel(beforModelList);
                    pullMsgs(defaultUid, false);

                    return;
                }

                // A response without a group list is handled the same way as a missing response.
                if (fetchJoinGroupModel == null || fetchJoinGroupModel.getGroups() == null) {
                    lastType2Models = new ArrayList<>();
                    DbHelper.getInstance().delGroupProfiles(groupProfileList1);
                    DbHelper.getInstance().deleteRequestLastMsgModel(beforModelList);
                    pullMsgs(defaultUid, false);
                    return;
                }

                // Reconciles local state with the server list in three steps; an exception, such
                // as a group id that Long.valueOf cannot parse, abandons the remaining steps, but
                // the pull below still runs with whatever lastType2Models held before.
                if (fetchJoinGroupModel.getGroups().size() > 0) {
                    try {
                        List<GroupProfile> groupProfileList = fetchJoinGroupModel.getGroups();
                        //1.保存group数据；

                        for (GroupProfile profile : groupProfileList) {
                            // Every profile from the server is written, so names and avatars of
                            // existing groups are refreshed as well.
                            DbHelper.getInstance().saveGroupProfileByGroupProfile(profile);
                        }

                        //2.补充本地没有的数据
                        List<RequestLastMsgModel> list = new ArrayList<>();

                        // Adds a cursor with starting index 0 for each server group that has no
                        // type 2 record yet, so newly joined groups enter the batches.
                        for (GroupProfile profile : groupProfileList) {
                            String groupId = profile.getGroupid();
                            getNewType2RequestMsgs2(list, groupId);
                        }
                        if (list.size() > 0) {
                            for (RequestLastMsgModel model : list) {
                                RequestLastMsgDao.getInstance().saveOrUpdateMsg(model);
                            }
                        }

                        //3.删除不存在的数据；
                        List<RequestLastMsgModel> list2 = DbHelper.getInstance().getAllLastType2RequestMsgs();
                        // templist collects the cursors whose sendId matches a server group; what
                        // remains of list2 after removeAll belongs to groups absent from the
                        // server list and is deleted. Local cursors for groups 1, 2 and 3 against
                        // server groups 1 and 3 leave only group 2's cursor to delete.
                        List<RequestLastMsgModel> templist = new ArrayList<>();

                        for (GroupProfile profile : groupProfileList) {
                            long pid = Long.valueOf(profile.getGroupid());

                            for (RequestLastMsgModel model : list2) {
                                if (pid == model.getSendId()) {
                                    templist.add(model);
                                }
                            }
                        }
                        list2.removeAll(templist);
                        if (list2.size() > 0) {
                            RequestLastMsgDao.getInstance().deleteAll(list2);
                        }
                        // Reloaded from the database so the in-memory list matches the additions
                        // and deletions above.
                        lastType2Models = DbHelper.getInstance().getAllLastType2RequestMsgs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    lastType2Models = new ArrayList<>();
                    DbHelper.getInstance().delGroupProfiles(groupProfileList1);
                    DbHelper.getInstance().deleteRequestLastMsgModel(beforModelList);
                }
                // Reached from both the non-empty and empty branches, with history false so
                // pullMsgs keeps any cached cursor lists that are non-empty.
                pullMsgs(defaultUid, false);
            }
        });
    }

    /**
     * 本地没有该群的拉取记录时，新建一条Type == 2 的拉取记录；
     *
     * @param list
     * @param groupId
     */
    private void getNewType2RequestMsgs2(List<RequestLastMsgModel> list, String groupId) {
        boolean has = false;
        // The lookup by group id and sendType 2 decides whether a record exists; only missing ones
        // are appended to list, and the caller saves them.
        has = RequestLastMsgDao.getInstance().getSendTypeMsg(Long.valueOf(groupId), 2) == null ? false : true;

        if (!has) {
            RequestLastMsgModel model2 = new RequestLastMsgModel();
            model2.setJid(UCManager.getInstance().getUserId());
            model2.setSendId(Long.valueOf(groupId));
            model2.setSendType(2);
            model2.setMsgId(0L);
            list.add(model2);
        }
    }

    /**
     * 拉取消息；尚未获取群组时先获取群组；
     */
    public void getMsgList(long uid) {
        // The first pull goes through getJoinGroups, which ends in pullMsgs with history false;
        // later pulls reset the batch count and index and call pullMsgs with history true,
        // reloading the cursors from the database.
        if (!hasGetJoinGroups) {
            getJoinGroups(UCManager.getInstance().getFlyMainActivityName(), uid);
            ItalkLog.e("msg-pull", "拉取消息+getJoinGroups（）");
        } else {
            num = 0;
            position = 0;
            pullMsgs(uid, true);
        }
    }

    private void pullMsgs(long uid, boolean history) {
        // Calls for an account other than the default are dropped without touching the pull flags.
        if (!UCManager.getInstance().isDefaultAccount(uid)) {
            ItalkLog.e("msg-pull", "用户id不相同getDefaultUid():" + UCManager.getInstance().getDefaultUid() + "  uid:" + uid);
            return;
        }
        // Without the main activity the pull is abandoned and the retry count and both pull flags
        // are reset, so a later call can start afresh.
        if (App.getInstance2().getMainActivity() == null) {
            repullTimes = 1;
            hasHttpPullMsgInProgress = false;
            hasHttpPullMsgFirst = false;
            ItalkLog.e("msg-pull", "App.getInstance2().getMainActivity() == null");
            return;
        }
        // Guards against overlapping pulls; the flag is cleared when the batch chain ends, by
        // clearDate, or by the delayed retry just before it restarts.
        if (hasHttpPullMsgInProgress) {
            ItalkLog.e("msg-pull", "拉取消息中");
            return;
        }
        hasHttpPullMsgInProgress = true;

        ItalkLog.e("msg-pull", "拉取消息+getMsgList（）");

        // Must run first: it leaves exactly one record in lastType1Models and the group cursors in
        // lastModels, both used below.
        getLastModels(history);
        ItalkLog.e("msg-pull", "拉取消息+getMsgList（）" + (lastModels == null ? "0" : lastModels.size() + ""));
        // The private cursor's msgId becomes the lower bound for follow-up private pages in
        // getMsgList, and the page counter restarts so each pull gets its own run of follow-ups.
        fromIndexByPersonal = lastType1Models.get(0).getMsgId();
        PullingTimesBypersonal = 0;
        if (lastModels != null && lastModels.size() > 0) {
            // The private batch is inserted at index 0 ahead of the group batches, so position 0
            // requests private chats; 45 group cursors give 3 group batches and num 4.
            grouplist = groupListByQuantity(lastModels, maxiNum);
            //将个人的数据加入请求的数据；
            grouplist.add(0, lastType1Models);//获取个人的最后一条数据；
            num = grouplist.size();//个人和组全部加起来；
            ItalkLog.e("msg-pull", "拉取消息+getMsgList（） 多组数据拉取:" + num);
            LoopExecution(grouplist, uid);
        } else {
            lastModels = new ArrayList<>();
            msgListRequest = new MsgListRequest();
            msgListRequest.setTokenId(UCManager.getInstance().getTokenId());
            msgListRequest.setSort(MsgListRequest.DESC);
            //默认获取个人的最新消息；
            MsgIndex[] msgIndices = new MsgIndex[1];
            MsgIndex msgIndex = new MsgIndex();
            msgIndex.setSendType(1);
            msgIndex.setSendId(0L);
            msgIndex.setFromIndex(0L);
            msgIndex.setToIndex(0L);
            msgIndices[0] = msgIndex;
            msgListRequest.setMsgIndex(msgIndices);
            // position is whatever the field holds, 0 after getMsgList or clearDate.
            getMsgList(msgListRequest, position, uid, null);
        }
    }

    /**
     * Loads both cursor lists from the database and empties lastModels without starting a pull, so
     * a later pull with history false reuses these cached lists.
     */
    public void getFirstLastModels() {
        lastModels = new ArrayList<>();
        lastType1Models = DbHelper.getInstance().getAllLastType1RequestMsgs();
        lastType2Models = DbHelper.getInstance().getAllLastType2RequestMsgs();
    }

    /**
     * 获取组list，用于网络请求；
     */
    private void getLastModels(boolean history) {
        // Builds the request lists from the cursor tables; history true forces a database reload,
        // otherwise the cached lists are reused when non-empty.
        lastModels = new ArrayList<>();
        if (history || lastType1Models == null || lastType1Models.size() == 0) {
            lastType1Models = DbHelper.getInstance().getAllLastType1RequestMsgs();
        }
        List<RequestLastMsgModel> newType1Models = new ArrayList<>();
        // Several private cursors are merged into one holding the highest msgId: with msgIds 5, 9,
        // 9 the 5 is replaced by the first 9 and the second 9 is deleted as a duplicate, then all
        // old records are deleted and one record with msgId 9 is saved.
        if (lastType1Models.size() > 1) {
            for (RequestLastMsgModel model : lastType1Models) {
                if (newType1Models.size() == 0) {
                    newType1Models.add(model);
                } else {
                    if (newType1Models.get(0).getMsgId() < model.getMsgId()) {
                        newType1Models.clear();
                        newType1Models.add(model);
                    } else if (newType1Models.get(0).getMsgId() == model.getMsgId()) {
                        model.delete();
                    }
                }
            }
            DbHelper.getInstance().deleteRequestLastMsgModel(lastType1Models);
            DbHelper.getInstance().saveRequestLastMsg(newType1Models.get(0).getSendId(),
                    newType1Models.get(0).getMsgId(),
                    newType1Models.get(0).getSendType());
        } else if (lastType1Models.size() == 0) {
            // With no private cursor the database creates a default one, which becomes the single
            // entry.
            newType1Models.add(DbHelper.getInstance().saveLastType1RequestMsgs());
        } else {
            newType1Models.addAll(lastType1Models);
        }
        if (history || lastType2Models == null || lastType2Models.size() == 0) {
            lastType2Models = DbHelper.getInstance().getAllLastType2RequestMsgs();
        }
        // Cleared and refilled in place so lastType1Models holds only the chosen record;
        // lastModels receives the group cursors only, the private batch being added by pullMsgs.
        lastType1Models.clear();
        lastType1Models.addAll(newType1Models);
        lastModels.clear();
        lastModels.addAll(lastType2Models);
    }

    /**
     * 循环拉取消息；
     */
    private void LoopExecution(List<List<RequestLastMsgModel>> grouplist, long uid) {
        // Recursive driver: each call requests the batch at the current position, and the response
        // callback either ends the pull or calls LoopExecution again with the next index, so
        // batches are sent one after another rather than in parallel.
        if (!UCManager.getInstance().isDefaultAccount(uid)) {
            ItalkLog.e("msg-pull", " 0  uid不对");
            return;
        }
        setMsgIndices(grouplist.get(position), uid, new GetMsgListCallBack() {
            @Override
            public void callback(boolean hasData, int position) {
                if (!UCManager.getInstance().isDefaultAccount(uid)) {
                    ItalkLog.e("msg-pull", " 1  uid不对");
                    return;
                }
                // The next index equals num only after the last batch has been answered; the pull
                // is then marked done and DefaultPull is posted for listeners.
                if (position == num) {
                    if (!hasHttpPullMsgFirst) {
                        hasHttpPullMsgFirst = true;
                    }
                    hasHttpPullMsgInProgress = false;
                    ItalkLog.e("msg-pull", "结束消息拉取");
                    EventBus.getDefault().post(new DefaultPull());
                    return;
                }
                // Stored in the field before recursing because setMsgIndices reads the field, not
                // the callback argument.
                RecMsgManager.this.position = position;
                // With hasData the batches are rebuilt from freshly reloaded group cursors,
                // without the private batch at index 0, and num follows the new batch count;
                // otherwise the same batch list is walked onward.
                if (hasData) {
                    getLastModels(true);
                    RecMsgManager.this.grouplist = groupListByQuantity(lastModels, maxiNum);
                    num = RecMsgManager.this.grouplist.size();
                    LoopExecution(RecMsgManager.this.grouplist, uid);
                } else {
                    LoopExecution(grouplist, uid);
                }
            }
        });
    }

    /**
     * 离线消息的index设置（用于http拉取数据的时候拿数据）；
     */
    private void setMsgIndices(List<RequestLastMsgModel> list, long uid, GetMsgListCallBack getMsgListCallBack) {
        if (!UCManager.getInstance().isDefaultAccount(uid)) {
            ItalkLog.e("msg-pull", "2 uid不对");
            return;
        }
        // One MsgIndex per cursor: sendId 0 for private cursors and the group id for group ones,
        // starting at the cursor's msgId with end index 0. Group cursors 7 and 8 at msgIds 100 and
        // 0 give indices (2, 7, 100, 0) and (2, 8, 0, 0).
        MsgIndex[] msgIndices = new MsgIndex[list.size()];

        for (int i = 0; i < list.size(); i++) {
            RequestLastMsgModel model = list.get(i);
            MsgIndex msgIndex = new MsgIndex();
            msgIndex.setSendType(model.getSendType());
            msgIndex.setSendId(model.getSendType() == 1 ? 0L : model.getSendId());
            msgIndex.setFromIndex(model.getMsgId());
            msgIndex.setToIndex(0L);
            msgIndices[i] = msgIndex;
        }
        // Kept in the field as well; the batch index passed on is the field position, which
        // LoopExecution has already updated.
        msgListRequest = new MsgListRequest();
        msgListRequest.setTokenId(UCManager.getInstance().getTokenId());
        msgListRequest.setMsgIndex(msgIndices);
        msgListRequest.setSort(MsgListRequest.DESC);
        getMsgList(msgListRequest, position, uid, getMsgListCallBack);

    }

    /**
     * Resets what blocks or steers the next pull: the retry count, the batch index and the
     * in-progress flag; hasHttpPullMsgFirst is left as it is.
     */
    public void clearDate() {
        repullTimes = 1;
        position = 0;
        hasHttpPullMsgInProgress = false;
    }

    //将下标position放到这里来；
    private void getMsgList(MsgListRequest msgListRequest, final int position, long uid, GetMsgListCallBack getMsgListCallBack) {
        // A changed account or missing network ends the pull through clearDate without calling the
        // callback, so the in-progress flag is released and LoopExecution does not continue.
        if (!UCManager.getInstance().isDefaultAccount(uid)) {
            ItalkLog.e("msg-pull", "3 uid不对");
            clearDate();
            return;
        }
        if (NetUtils.checkNoNet(App.getContext(), false)) {
            ItalkLog.e("msg-pull", "没网络");
            clearDate();
            return;
        }
        // The response handler below receives the parsed MsgListModel or an error; the captured
        // position parameter, not responsePosition, decides the next batch index.
        HttpUtils.getMsgList(App.getContext(), UCManager.getInstance().getFlyMainActivityName(), position, "api/v2/message/fetchUserMsg", msgListRequest, false, 34, new Response<Object>() {
                    @Override
                    public void next(Object o, int responsePosition) throws IOException {
                        if (!UCManager.getInstance().isDefaultAccount(uid)) {
                            ItalkLog.e("msg-pull", "4 uid不对");
                            return;
                        }
                        // Any response resets the backoff, so the next failure again retries after
                        // 3 seconds.
                        repullTimes = 1;
                        MsgListModel model = (MsgListModel) o;
                        // An empty answer moves the chain to the next batch; with no callback,
                        // which is the single request from pullMsgs, the pull is closed here. This
                        // branch reads the field position, which matches the parameter during a
                        // chained pull.
                        if (model == null) {
                            ItalkLog.e("msg-pull", "拉取消息为空");
                            if (getMsgListCallBack != null) {
                                getMsgListCallBack.callback(false, RecMsgManager.this.position + 1);
                            } else {
                                if (!hasHttpPullMsgFirst) {
                                    hasHttpPullMsgFirst = true;
                                }
                                hasHttpPullMsgInProgress = false;
                            }
                            return;
                        }
                        List<MsgInfoItemGroupModel> msgs = model.getMsgs();
                        // A response whose list is missing or empty is handled like an empty
                        // answer, here using the parameter position.
                        if (msgs == null || msgs.isEmpty()) {
                            ItalkLog.e("msg-pull", "拉取消息为空" + position);
                            if (getMsgListCallBack != null) {
                                getMsgListCallBack.callback(false, position + 1);
                            } else {
                                if (!hasHttpPullMsgFirst) {
                                    hasHttpPullMsgFirst = true;
                                }
                                hasHttpPullMsgInProgress = false;
                            }
                            return;
                        }
                        // Runs before the loop so keys from type 69 messages are stored and other
                        // messages are decrypted in place before they are converted below;
                        // messages that fail decryption have already been removed from their
                        // lists.
                        decryptHistoryAndShareAesKey(msgs);
                        List<MsgTemporaryModel> allMsgList = new ArrayList<>();
                        boolean reverseDataOrder = false;
                        boolean hasMoreMsgs = false;
                        long selectId = 0;
                        long fromIndexByPersonal2 = 0;
                        // Conversations are walked from last to first, and their messages too;
                        // hasMoreMsgs and reverseDataOrder record whether any conversation
                        // returned a full page of 50 or more, reverseDataOrder only for groups.
                        for (int i = msgs.size() - 1; i >= 0; i--) {
                            MsgInfoItemGroupModel item = msgs.get(i);//第一层  本人id 和  分组类型 sendType 1 私聊 2 群聊
                            if (item.getMsgInfoItems() == null) {
                                continue;
                            }
                            List<MsgTemporaryModel> msgTemporaryModels = item.getMsgInfoItems();
                            List<MsgTemporaryModel> realOne = new ArrayList<>();
                            if (msgTemporaryModels.size() >= 50) {
                                reverseDataOrder = item.getSendType() == 2 ? true : false;
                                // The starting index this request used for that conversation, with
                                // private chats looked up by sendId 0, is later saved together
                                // with selectId as a reverse-order record.
                                fromIndexByPersonal2 = DbHelper.getInstance().getFromMsgIdByMsgListRequest(msgListRequest, item.getSendType() == 1 ? 0L : item.getSendId(), item.getSendType());
                                hasMoreMsgs = true;
                            }
                            long timestemp = 0;
                            int diff = 0;
                            for (int j = msgTemporaryModels.size() - 1; j >= 0; j--) {
                                MsgTemporaryModel tempMsg = msgTemporaryModels.get(j);
                                ItalkLog.d("msg-pull TimesTamp", " imestamp:" + tempMsg.getTimesTamp() + "  date:" + DateUtils.getTimeString24(App.getContext(), tempMsg.getTimesTamp() * 1000L, true));
                                // Makes timestamps strictly rising in walk order by bumping equal
                                // or earlier values with a growing diff. Walking 100, 100, 100
                                // gives 100, 101, 102; a following 105 is larger, keeps its value
                                // and resets the chain, and the next message starts a new chain
                                // from its own timestamp.
                                if (timestemp == 0) {
                                    timestemp = tempMsg.getTimesTamp();
                                } else if (timestemp == tempMsg.getTimesTamp() || timestemp > tempMsg.getTimesTamp()) {
                                    diff++;
                                    timestemp = tempMsg.getTimesTamp() + diff;
                                    tempMsg.setTimesTamp(timestemp);
                                } else {
                                    timestemp = 0;
                                    diff = 0;
                                }
                                tempMsg.setIsPrivate(0);
                                tempMsg.setMsgContent(tempMsg.getMsgContent());
                                // Private messages are filed under their sender, group messages
                                // under the group id.
                                if (item.getSendType() == 1) {
                                    tempMsg.setLocalId(tempMsg.getSendUid());
                                    tempMsg.setChatType(1);
                                } else {
                                    tempMsg.setLocalId(item.getSendId());
                                    tempMsg.setChatType(2);
                                }
                                // Each pulled message gets a new client id from ClientTools.
                                tempMsg.setClientMsgId(ClientTools.getId());
                                // When the resolved local id is the user's own, as for a private
                                // message the user sent, the conversation is the recipient's and
                                // the message is outgoing (directType 0); otherwise it is incoming
                                // (1).
                                if (tempMsg.getLocalId() == UCManager.getInstance().getUserId()) {
                                    tempMsg.setLocalId(tempMsg.getRecId());
                                    tempMsg.setDirectType(0);
                                } else {
                                    tempMsg.setDirectType(1);
                                }
                                // Processing stops here when the account is no longer the default.
                                if (!UCManager.getInstance().isDefaultAccount(uid)) {
                                    return;
                                }
                                // The cursor advances for every message, including those dropped
                                // below, so dropped messages still move the starting index of the
                                // next pull.
                                DbHelper.getInstance().saveRequestLastMsg(item.getSendId(), tempMsg.getMsgId(), item.getSendType());
                                // Dropped types still refresh the group conversation; a type 23
                                // message whose content has delType 3 refreshes the group too, is
                                // passed to delAllMsgByLessMsgId with its conversation and msgId,
                                // and is not kept.
                                if (ignoringMsgType(tempMsg)) {
                                    if (tempMsg.getChatType() == 2) {
                                        handleGroupIgnoring(item.getSendId());
                                    }
                                } else if (tempMsg.getMsgType() == 23 && tempMsg.getMsgContent() != null
                                        && tempMsg.getMsgContent().getDelType() == 3) {
                                    if (tempMsg.getChatType() == 2) {
                                        handleGroupIgnoring(item.getSendId());
                                    }
                                    DbHelper.getInstance().delAllMsgByLessMsgId(0, tempMsg.getChatType(), tempMsg.getLocalId(), tempMsg.getMsgId());
                                } else {
                                    realOne.add(tempMsg);
                                }
                            }
                            // selectId is the msgId of the list's last entry, the first one
                            // walked; across conversations it ends up holding the value from the
                            // one processed last, the first in the response.
                            if (!msgTemporaryModels.isEmpty()) {
                                selectId = msgTemporaryModels.get(msgTemporaryModels.size() - 1).getMsgId();
                            }
                            if (!UCManager.getInstance().isDefaultAccount(uid)) {
                                return;
                            }
                            // Kept messages are collected for the sound check below and passed
                            // with the uid to FetchUserMsgPicker.
                            if (!realOne.isEmpty()) {
                                allMsgList.addAll(realOne);
                                FetchUserMsgPicker.getInstance().startHandleMsgs(realOne, uid);
                            }
                            // A full group page saves a reverse-order record from selectId to the
                            // starting index for that group, and the chain moves to the next batch
                            // below rather than paging it here.
                            if (msgTemporaryModels.size() >= 50 && item.getSendType() == 2 && selectId != 0) {
                                DbHelper.getInstance().savePullMsgReverseOrder(selectId, fromIndexByPersonal2, item.getSendId(), item.getSendType());
                            }
                        }
                        ItalkLog.e("msg-pull", "拉取消息数量" + allMsgList.size() + " 下标：" + position);
                        try {
                            ItalkLog.e("setMsgVoice", "setMsgVoice" + allMsgList.size());
                            // Sound errors are caught so they cannot stop the chain.
                            NotifyAndVoiceUtil.setMsgVoice(allMsgList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Completion is chosen in this order: a full group page moves on to the
                        // next batch; a full private page only requests another private page; with
                        // no full page the private reverse-order record for fromIndexByPersonal is
                        // removed and the chain moves on.
                        if (reverseDataOrder) {
                            if (getMsgListCallBack != null) {
                                getMsgListCallBack.callback(false, position + 1);
                            } else {
                                if (!hasHttpPullMsgFirst) {
                                    hasHttpPullMsgFirst = true;
                                }
                                hasHttpPullMsgInProgress = false;
                            }
                        } else if (hasMoreMsgs) {
                            if (selectId != 0) {
                                DbHelper.getInstance().savePullMsgReverseOrder(selectId, fromIndexByPersonal2);
                            }
                            // Follow-up private pages run from fromIndexByPersonal up to selectId
                            // with the same batch index and callback. The counter starts at 0 and
                            // is raised before the check, so counts 1 to 7 send a request and the
                            // eighth full page moves on, giving at most 8 private pages per pull.
                            PullingTimesBypersonal++;
                            if (PullingTimesBypersonal < maxiPullingTimes) {
                                ItalkLog.sysOut("savePullMsgReverseOrder：" + PullingTimesBypersonal);
                                MsgIndex[] msgIndices = new MsgIndex[1];
                                MsgIndex msgIndex = new MsgIndex();
                                msgIndex.setSendType(1);
                                msgIndex.setSendId(0L);
                                msgIndex.setToIndex(selectId);
                                msgIndex.setFromIndex(fromIndexByPersonal);
                                msgIndices[0] = msgIndex;
                                MsgListRequest msgListRequest1 = new MsgListRequest();
                                msgListRequest1.setTokenId(UCManager.getInstance().getTokenId());
                                msgListRequest1.setMsgIndex(msgIndices);
                                msgListRequest1.setSort(MsgListRequest.DESC);
                                getMsgList(msgListRequest1, position, uid, getMsgListCallBack);
                            } else {
                                if (getMsgListCallBack != null) {
                                    getMsgListCallBack.callback(false, position + 1);
                                } else {
                                    if (!hasHttpPullMsgFirst) {
                                        hasHttpPullMsgFirst = true;
                                    }
                                    hasHttpPullMsgInProgress = false;
                                }
                            }
                        } else {
                            DbHelper.getInstance().delPullMsgReverseOrderByPersonal(fromIndexByPersonal);
                            if (getMsgListCallBack != null) {
                                getMsgListCallBack.callback(false, position + 1);
                            } else {
                                // Without a callback the first-pull flag is set outright here,
                                // with the same effect as the guarded assignments in the other
                                // branches.
                                hasHttpPullMsgFirst = true;
                                hasHttpPullMsgInProgress = false;
                            }
                        }
                    }

                    @Override
                    public void error(ResponseErrorException e, int responsePosition) {
                        // The known error messages, cancelled calls and the codes 71000 and 60000
                        // end the pull through clearDate with no retry.
                        if (e != null) {
                            if ((e.getMessage()).contains(HttpErrorManager.defaultErrStr) || (e.getMessage()).contains(HttpErrorManager.defaultErrStr2)) {
                                clearDate();
                                return;
                            }
                            if (HttpCallCancelHelper.getInstance().callCancelString(e.getMessage())) {
                                clearDate();
                                return;
                            }
                            if (e.getErrorCode() == 71000 || e.getErrorCode() == 60000) {
                                clearDate();
                                return;
                            }
                        }
                        ItalkLog.e("msg-pull", "拉取消息-失败:" + e.getErrorCode() + ":" + e.getMessage());
                        // Other failures restart the whole pull from batch 0 through the public
                        // getMsgList after the backoff delay; the in-progress flag stays set until
                        // the delayed task clears it, so pulls requested in between are refused.
                        if (repullTimes * RECONNECT_BASE_INTERVAL < MAX_RECONNECT_TIME) {
                            repullTimes++;
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                RecMsgManager.this.position = 0;
                                hasHttpPullMsgInProgress = false;
                                getMsgList(uid);
                            }, RECONNECT_BASE_INTERVAL);
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                RecMsgManager.this.position = 0;
                                hasHttpPullMsgInProgress = false;
                                getMsgList(uid);
                            }, MAX_RECONNECT_TIME);
                        }
                    }

                    @Override
                    public Type getTypeToken(int responsePosition) {
                        Type type = new TypeToken<BaseResponse<MsgListModel>>() {
                        }.getType();
                        return type;
                    }
                }
        );
    }

    /**
     * Private-chat paging state for the current pull: the starting msgId taken from the private
     * cursor, the number of full private pages seen, and the cap of 8.
     */
    private long fromIndexByPersonal = 0;
    private int PullingTimesBypersonal = 0;
    private int maxiPullingTimes = 8;

    /**
     * One-off pull for a caller-built request outside the batch chain: it decrypts, filters,
     * adjusts timestamps and forwards messages like the chained pull, and calls callBack once on
     * each shown exit path, errors included. It makes no account check and requests no follow-up
     * pages.
     */
    public void getMsgListByNewGroup(Activity activity, MsgListRequest msgListRequest, long uid, boolean history, CallBack callBack) {
        HttpUtils.getMsgListByGroup(activity, UCManager.getInstance().getFlyMainActivityName(), 0, "api/v2/message/fetchUserMsg", msgListRequest, history, 34, new Response<Object>() {
                    @Override
                    public void next(Object o, int position) throws IOException {
                        MsgListModel model = (MsgListModel) o;
                        if (model == null) {
                            if (callBack != null) {
                                callBack.callBack();
                            }
                            return;
                        }
                        List<MsgInfoItemGroupModel> msgs = model.getMsgs();
                        if (msgs == null || msgs.isEmpty()) {
                            if (callBack != null) {
                                callBack.callBack();
                            }
                            return;
                        }
                        decryptHistoryAndShareAesKey(msgs);
                        // Local value that shadows the field; it is set for each conversation with
                        // a full page and saved in that conversation's reverse-order record.
                        long fromIndexByPersonal = 0;
                        for (MsgInfoItemGroupModel item : msgs) {
                            if (item.getMsgInfoItems() == null) {
                                continue;
                            }
                            List<MsgTemporaryModel> msgTemporaryModels = item.getMsgInfoItems();
                            boolean reverseDataOrder = false;
                            // Each conversation with 50 or more messages, private or group, gets
                            // its own reverse-order record below instead of further paging.
                            if (msgTemporaryModels.size() >= 50) {
                                fromIndexByPersonal = DbHelper.getInstance().getFromMsgIdByMsgListRequest(msgListRequest, item.getSendId(), item.getSendType());
                                reverseDataOrder = true;
                            }
                            List<MsgTemporaryModel> realOne = new ArrayList<>();
                            long timestemp = 0;
                            int diff = 0;
                            for (int j = msgTemporaryModels.size() - 1; j >= 0; j--) {
                                MsgTemporaryModel tempMsg = msgTemporaryModels.get(j);
                                // Same timestamp adjustment as the chained pull: equal or earlier
                                // values are bumped by a growing diff.
                                if (timestemp == 0) {
                                    timestemp = tempMsg.getTimesTamp();
                                } else if (timestemp == tempMsg.getTimesTamp() || timestemp > tempMsg.getTimesTamp()) {
                                    diff++;
                                    timestemp = tempMsg.getTimesTamp() + diff;
                                    tempMsg.setTimesTamp(timestemp);
                                } else {
                                    timestemp = 0;
                                    diff = 0;
                                }
                                tempMsg.setIsPrivate(0);
                                tempMsg.setMsgContent(tempMsg.getMsgContent());
                                if (item.getSendType() == 1) {
                                    tempMsg.setLocalId(tempMsg.getSendUid());
                                    tempMsg.setChatType(1);
                                } else {
                                    tempMsg.setLocalId(item.getSendId());
                                    tempMsg.setChatType(2);
                                }
                                tempMsg.setClientMsgId(ClientTools.getId());
                                if (tempMsg.getLocalId() == UCManager.getInstance().getUserId()) {
                                    tempMsg.setLocalId(tempMsg.getRecId());
                                    tempMsg.setDirectType(0);
                                } else {
                                    tempMsg.setDirectType(1);
                                }
                                // The cursor advances for every message, including those dropped
                                // below.
                                DbHelper.getInstance().saveRequestLastMsg(item.getSendId(), tempMsg.getMsgId(), item.getSendType());
                                if (ignoringMsgType(tempMsg)) {
                                    if (tempMsg.getChatType() == 2) {
                                        handleGroupIgnoring(item.getSendId());
                                    }
                                } else if (tempMsg.getMsgType() == 23 && tempMsg.getMsgContent() != null
                                        && tempMsg.getMsgContent().getDelType() == 3) {
                                    if (tempMsg.getChatType() == 2) {
                                        handleGroupIgnoring(item.getSendId());
                                    }
                                    DbHelper.getInstance().delAllMsgByLessMsgId(0, tempMsg.getChatType(), tempMsg.getLocalId(), tempMsg.getMsgId());
                                } else {
                                    realOne.add(tempMsg);
                                }
                            }
                            long selectId = msgTemporaryModels.isEmpty() ? 0 : msgTemporaryModels.get(msgTemporaryModels.size() - 1).getMsgId();
                            if (reverseDataOrder && selectId != 0) {
                                DbHelper.getInstance().savePullMsgReverseOrder(selectId, fromIndexByPersonal, item.getSendId(), item.getSendType());
                            }
                            if (realOne.size() > 0) {
                                // Uses the current default uid, since this method takes no uid.
                                FetchUserMsgPicker.getInstance().startHandleMsgs(realOne, UCManager.getInstance().getDefaultUid());
                            }
                        }
                        if (callBack != null) {
                            callBack.callBack();
                        }
                    }

                    @Override
                    public void error(ResponseErrorException e, int position) {
                        if (callBack != null) {
                            callBack.callBack();
                        }
                    }

                    @Override
                    public Type getTypeToken(int position) {
                        Type type = new TypeToken<BaseResponse<MsgListModel>>() {
                        }.getType();
                        return type;
                    }
                }
        );
    }

    /**
     * Returns true for messages the pulls drop. It must run after chatType and localId are set,
     * because type 48 looks up the destroy record by both.
     */
    public boolean ignoringMsgType(MsgTemporaryModel msg) {
        switch (msg.getMsgType()) {
            case 48:
                // Type 48 is dropped only when the conversation's destroy record has a larger
                // msgId: a record at 120 and a message at 100 drop it, while no record leaves
                // myDestroyTime at 0 and keeps it.
                long myDeleteOne = msg.getMsgId();
                long myDestroyTime = 0;
                if (msg.getChatType() == 1) {
                    MsgDefaultModel def = DbHelper.getInstance().getMsgDefaultModelByDestroyTime(msg.getLocalId());
                    if (def != null) {
                        myDestroyTime = def.getMsgId();
                    }
                } else if (msg.getChatType() == 2) {
                    MsgGroupModel group = DbHelper.getInstance().getMsgGroupModelByDestroyTime(msg.getLocalId());
                    if (group != null) {
                        myDestroyTime = group.getMsgId();
                    }
                }
                if (myDestroyTime > myDeleteOne) {//本地销毁记录的msgId大于该消息的msgId，就忽略这个消息
                    return true;
                }
                break;
            // These types are dropped whatever their content; any type not listed returns false.
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
            case 15:
            case 16:
            case 22:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                return true;
        }
        return false;
    }

    /**
     * 收到需要忽略的群消息时，如果本地没有群资料，先从网络拉取群资料后再更新会话。
     *
     * @param sendId 群ID
     */
    public void handleGroupIgnoring(long sendId) {
        // Looked up, or created as a temporary conversation, with isPrivate 0 and chatType 2, so
        // the group appears in the list even though its message is dropped.
        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(String.valueOf(sendId), 0);
        if (conversationModel == null) {
            conversationModel = DbHelper.getInstance().foundTemporaryConversation(String.valueOf(sendId), 0, 2);
        }
        conversationModel.setGroup(true);

        GroupProfile groupProfile = DbHelper.getInstance().getGroupProfile(String.valueOf(sendId));
        // The admin, rights and member requests are started on each call, whether or not the
        // profile is cached.
        HandleMsgAboutGroupHttp.getInstance().handleGroupAdminModel(sendId);
        HandleMsgAboutGroupHttp.getInstance().handleGroupRightsModel(sendId);
        HandleMsgAboutGroupHttp.getInstance().handleFetchMembers(sendId);

        // With a cached profile the update event is posted at once; otherwise the unnamed
        // conversation is saved first and named when the fetched profile arrives. A null profile
        // from the fetch leaves it unnamed and posts no event.
        if (groupProfile != null) {
            conversationModel.setUsername(groupProfile.getName());
            conversationModel.setImgurl(groupProfile.getAvatar());
            DbHelper.getInstance().saveConversation(conversationModel);
            EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", sendId, 0, 2, false));
        } else {
            DbHelper.getInstance().saveConversation(conversationModel);
            getGroupProfile(UCManager.getInstance().getFlyMainActivityName(), sendId, new GroupProfileCallBakc() {
                @Override
                public void back(GroupProfile groupProfile) {
                    if (groupProfile != null) {
                        // Re-read from the database because the conversation saved above may have
                        // changed by the time the profile arrives.
                        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(String.valueOf(sendId), 0);
                        if (conversationModel != null) {
                            conversationModel.setUsername(groupProfile.getName());
                            conversationModel.setImgurl(groupProfile.getAvatar());
                            DbHelper.getInstance().saveConversation(conversationModel);
                        }
                        // The profile is stored under the requested group id.
                        groupProfile.setGroupid(String.valueOf(sendId));
                        DbHelper.getInstance().saveGroupProfile(groupProfile);
                        EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", sendId, 0, 2, false));
                    }

                }
            });
        }
    }

    /**
     * Three passes over the response in an order that matters: collect peers and groups, save keys
     * from type 69 messages, then decrypt the rest with those keys, removing messages that fail;
     * key-sharing requests follow.
     */
    private void decryptHistoryAndShareAesKey(List<MsgInfoItemGroupModel> msgs) {
        List<Long> uidList = new ArrayList<>();
        List<Long> groupids = new ArrayList<>();
        for (MsgInfoItemGroupModel msg : msgs) {
            if (msg.getMsgInfoItems() == null) continue;
            switch (msg.getSendType()) {
                case 2: {
                    groupids.add(msg.getSendId());
                    break;
                }
                case 1: {
                    // Private messages are grouped by sender; for the user's own group the peer is
                    // the recipient of its first message, otherwise the sender, giving one uid per
                    // distinct sender.
                    Map<Long, List<MsgTemporaryModel>> collect = msg.getMsgInfoItems().stream().collect(Collectors.groupingBy(MsgTemporaryModel::getSendUid));
                    collect.forEach((uid, mts) -> {
                        if (uid == UCManager.getInstance().getUserId()) {
                            uidList.add(mts.get(0).getRecId());
                        } else {
                            uidList.add(uid);
                        }
                    });
                    break;
                }
            }
        }
        for (MsgInfoItemGroupModel msg : msgs) {
            if (msg.getMsgInfoItems() == null) continue;
            for (MsgTemporaryModel msgTemporaryModel : msg.getMsgInfoItems()) {
                if (msgTemporaryModel.getMsgType() == 69 && msgTemporaryModel.getMsgContent() != null) {
                    SendKeyInfoMessageModel sendKeyInfoMessageModel = new SendKeyInfoMessageModel(msgTemporaryModel.getMsgContent().getKeyId(),
                            msgTemporaryModel.getMsgContent().getKeyInfoList(), msgTemporaryModel.getMsgContent().getUseForId());
                    boolean self = msgTemporaryModel.getSendUid() == UCManager.getInstance().getUserId();
                    String keyContentpId; // session id：群聊 → recId；私聊 self → recId，否則 → sendUid
                    switch (msg.getSendType()) {
                        case 1:
                            keyContentpId = self ? String.valueOf(msgTemporaryModel.getRecId()) : String.valueOf(msgTemporaryModel.getSendUid());
                            break;
                        case 2:
                            keyContentpId = String.valueOf(msgTemporaryModel.getRecId());
                            break;
                        // Other send types have no session id here, so their key messages are
                        // skipped.
                        default:
                            continue;
                    }
                    try {
                        // saveAesKey takes JSON, so the key model is serialized here; with self
                        // true it may store the key under useForId instead. A failure for one key
                        // is logged and the loop goes on.
                        saveAesKey(new Gson().toJson(sendKeyInfoMessageModel), keyContentpId, self);
                        // 對方送來金鑰時，主動回送自己的金鑰。
                        if (!self) {
                            reshareAesKeyOnPeerKeyInfo(keyContentpId, msg.getSendType());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Set<Long> ignoringGroups = new HashSet<>();

        // A message that fails to decrypt is removed from its list, with i stepped back so the
        // next entry is not skipped, and its group is queued; the Set refreshes each such group
        // once however many of its messages failed.
        for (MsgInfoItemGroupModel msg : msgs) {
            List<MsgTemporaryModel> mgModels = msg.getMsgInfoItems();
            if (mgModels == null) continue;
            for (int i = 0; i < mgModels.size(); i++) {
                MsgTemporaryModel msgTemporaryModel = mgModels.get(i);
                if (msgTemporaryModel.getMsgType() == 69) continue;
                MsgContentModel msgContentModel = msgTemporaryModel.getMsgContent();
                if (msgContentModel != null) {
                    try {
                        // chatType is set from the send type before decryption, and the session id
                        // is the item's sendId.
                        msgTemporaryModel.setChatType(msg.getSendType());
                        String sessionId = String.valueOf(msg.getSendId());
                        parseMessageToModel(msgTemporaryModel, msgContentModel, sessionId);
                    } catch (Exception e) {
                        mgModels.remove(i--);
                        e.printStackTrace();
                        if (msg.getSendType() == 2) {
                            ignoringGroups.add(msg.getSendId());
                        }
                    }
                }
            }
        }
        for (Long gid : ignoringGroups) {
            handleGroupIgnoring(gid);
        }

        // Key sharing is requested for each collected peer except the user, with no group id; a
        // list holding only the user sends nothing.
        if (!uidList.isEmpty()) {
            List<String> exchangePublicKeyUids = new ArrayList<>();
            for (Long uid : uidList) {
                if (uid != UCManager.getInstance().getUserId()) {
                    exchangePublicKeyUids.add(String.valueOf(uid));
                }
            }
            if (!exchangePublicKeyUids.isEmpty()) {
                ChatRepository.INSTANCE.fetchUserPublicKeyAndShareAesKey(App.getContext(), exchangePublicKeyUids, null, FlyMainActivity.ACT_NAME, null, false, false);
            }
        }

        // One member request per group entry, each followed by key sharing with that group's
        // members.
        for (Long groupId : groupids) {
            getMemberListAndFetchKeys(groupId, false);
        }

    }


    /**
     * 群組會話創建流程；
     *
     * @param activityName
     * @param uid
     * @param groupId
     * @param membersList
     * @param msgItem
     * @param historyMsg   是否是离线消息；
     * @param cloudData
     * @return
     */
    public ConversationModel foundGroupCon(String activityName, long uid, long groupId, List<Long> membersList, MsgTemporaryModel msgItem, boolean historyMsg, boolean cloudData) {

        // Returns the saved conversation when the group profile is cached. Otherwise it returns
        // null and continues asynchronously: when the profile arrives the conversation and profile
        // are saved and handleCreateGroupMsg runs with the given arguments, and a null profile
        // ends it there. Callers must treat null as deferred work.
        ConversationModel conversationModel = DbHelper.getInstance().foundTemporaryConversation(String.valueOf(msgItem.getLocalId()), msgItem.getIsPrivate(), msgItem.getChatType());
        conversationModel.setGroup(true);
        conversationModel.setUserId(msgItem.getLocalId() + "");

        GroupProfile groupProfile = DbHelper.getInstance().getGroupProfile(String.valueOf(msgItem.getLocalId()));
        HandleMsgAboutGroupHttp.getInstance().handleGroupAdminModel(msgItem.getLocalId());

        HandleMsgAboutGroupHttp.getInstance().handleGroupRightsModel(msgItem.getLocalId());
        HandleMsgAboutGroupHttp.getInstance().handleFetchMembers(msgItem.getLocalId());
        //本地没有群资料时网络请求群资料；
        if (groupProfile == null) {
            getGroupProfile(activityName, msgItem.getLocalId(), new GroupProfileCallBakc() {
                @Override
                public void back(GroupProfile groupProfile1) {
                    if (groupProfile1 != null) {
                        conversationModel.setUsername(groupProfile1.getName());
                        conversationModel.setImgurl(groupProfile1.getAvatar());
                        DbHelper.getInstance().saveConversation(conversationModel);
                        groupProfile1.setGroupid(String.valueOf(msgItem.getLocalId()));
                        DbHelper.getInstance().saveGroupProfile(groupProfile1);
                        GroupChangeManager.handleCreateGroupMsg(uid, groupId, membersList, msgItem, historyMsg, cloudData);
                    }
                }
            });
            return null;
        } else {
            conversationModel.setUsername(groupProfile.getName());
            conversationModel.setImgurl(groupProfile.getAvatar());
            DbHelper.getInstance().saveConversation(conversationModel);
            return conversationModel;
        }
    }

    /**
     * 消息创建会话；
     *
     * @param activityName
     * @param isCreateCloudMsg true 代表云消息，  false代表普通会话
     * @param msgItem
     * @return
     */
    public ConversationModel foundConversation(String activityName, boolean isCreateCloudMsg, MsgTemporaryModel msgItem, boolean historyMsg) {

        // Cloud conversations are built from the user's own uid and avatar, or from "0" and an
        // empty avatar when no user info is loaded.
        if (isCreateCloudMsg) {
            UserInfoModel myInfo = UCManager.getInstance().getUserInfo();
            if (myInfo != null) {
                return DbHelper.getInstance().foundCloundConversation(
                        MyActivityManager.getInstance().getCurrentActivity(), String
                                .valueOf(myInfo.getUid()), myInfo.getAvatar());
            } else {
                return DbHelper.getInstance().foundCloundConversation(
                        MyActivityManager.getInstance().getCurrentActivity(), "0", "");
            }
        }
        //创会话；
        ConversationModel conversation = DbHelper.getInstance().foundTemporaryConversation(String.valueOf(msgItem.getLocalId()), msgItem.getIsPrivate(), msgItem.getChatType());
        //群聊消息；
        if (msgItem.getChatType() == 2) {
            // Unlike foundGroupCon, the group branch returns the conversation even when the
            // profile is not cached; the name, avatar and update event follow once the fetch
            // returns a profile.
            conversation.setGroup(true);
            conversation.setUserId(msgItem.getLocalId() + "");
            GroupProfile groupProfile = DbHelper.getInstance().getGroupProfile(String.valueOf(msgItem.getLocalId()));
            HandleMsgAboutGroupHttp.getInstance().handleGroupAdminModel(msgItem.getLocalId());
            HandleMsgAboutGroupHttp.getInstance().handleGroupRightsModel(msgItem.getLocalId());
            HandleMsgAboutGroupHttp.getInstance().handleFetchMembers(msgItem.getLocalId());
            if (groupProfile != null) {
                conversation.setUsername(groupProfile.getName());
                conversation.setImgurl(groupProfile.getAvatar());
                DbHelper.getInstance().saveConversation(conversation);
                ItalkLog.sysOut("monitorRecyclerView：:消息拉取通知更新会话列表6");
                EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", msgItem.getLocalId(), msgItem.getIsPrivate(), msgItem.getChatType(), historyMsg));
                return conversation;
            } else {
                //网络请求群资料；
                getGroupProfile(activityName, msgItem.getLocalId(), new GroupProfileCallBakc() {
                    @Override
                    public void back(GroupProfile groupProfile1) {
                        if (groupProfile1 != null) {
                            conversation.setUsername(groupProfile1.getName());
                            conversation.setImgurl(groupProfile1.getAvatar());
                            groupProfile1.setGroupid(String.valueOf(msgItem.getLocalId()));
                            DbHelper.getInstance().saveGroupProfile(groupProfile1);
                            DbHelper.getInstance().saveConversation(conversation);
                            ItalkLog.sysOut("monitorRecyclerView：:消息拉取通知更新会话列表7");
                            EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", msgItem.getLocalId(), msgItem.getIsPrivate(), msgItem.getChatType(), historyMsg));
                        }
                    }
                });
                return conversation;
            }
        }
        //个人-会话CONVERSATION；
        conversation.setGroup(false);
        ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(msgItem.getLocalId()));
        // A known contact names the conversation through ShowNameUtils and supplies uid and
        // avatar.
        if (contactModel != null) {
            conversation.setUsername(ShowNameUtils.showName(contactModel));
            conversation.setUserId(contactModel.getUid() + "");
            conversation.setImgurl(contactModel.getAvatar());
        } else {
            //系统消息；
            if (msgItem.getMsgType() == 18) {
                // System messages (type 18) get a fixed name and image string and conType 1.
                conversation.setUsername("ZoChat");
                conversation.setUserId("" + msgItem.getLocalId());
                conversation.setImgurl("ZoChat");
                conversation.setConType(1);
            } else {
                //类型10且接收者是自己时，不做陌生人的处理。
                if (msgItem.getRecId() == UCManager.getInstance().getUserId() && msgItem.getMsgType() == 10) {
                    MsgGroupModel model = MsgHelper.newGroupByTemporary(msgItem);
                    model.setUnread(true);
                    DbHelper.getInstance().updateGroupMsg(model);
                    return conversation;
                }
                conversation.setUserId("" + msgItem.getLocalId());
                // stored before the profile is asked for: its answer names the stored conversation (getFriendInfo)
                if (DbHelper.getInstance().getConversationByLocalId(conversation.getLocalId(), conversation.getIsPrivate()) == null)
                    DbHelper.getInstance().saveConversation(conversation);
                // The fetched contact is stored as a stranger (1) when none was cached, otherwise
                // it keeps the cached stranger and black-friend values; the "stranger" parameter
                // on the event marks the first case. Contacts flagged with code_80006 are not
                // stored.
                FriendManager.getUserInfo(activityName, "" + msgItem.getLocalId(), false, new ContactCallBcak() {
                    @Override
                    public void callback(ConversationModel conversationModel, ContactModel contactModel) {
                        if (contactModel == null) return;
                        if (contactModel.isCode_80006()) return;
                        ContactModel cacheModel = DbHelper.getInstance().getContactById("" + msgItem.getLocalId());
                        contactModel.setStranger(cacheModel == null ? 1 : cacheModel.getStranger());
                        contactModel.setBlackFriend(cacheModel == null ? 0 : cacheModel.getBlackFriend());
                        DbHelper.getInstance().saveOrUpdateContact(contactModel);
                        CommentEvent ce = new CommentEvent("request_friend_info");
                        ce.setParamLong(msgItem.getLocalId());
                        if (cacheModel == null) {
                            ce.setParam("stranger");
                        }
                        EventBus.getDefault().post(ce);
                    }
                });
            }
        }
        // Saved only when not already stored, then the update event is posted and the conversation
        // returned.
        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(conversation.getLocalId(), conversation.getIsPrivate());
        if (conversationModel == null)
            DbHelper.getInstance().saveConversation(conversation);
        ItalkLog.sysOut("monitorRecyclerView：:消息拉取通知更新会话列表8");
        EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", msgItem.getLocalId(), msgItem.getIsPrivate(), msgItem.getChatType(), historyMsg));
        return conversation;

    }


    /**
     * 播放系统通知音；
     */
    private void playSystemNotification() {
        // Plays the default notification sound once through RingtoneManager.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(App.getInstance(), notification);
        r.play();
    }

    public String getDestroyTimeBytamp(int destroyTimestamp) {
        // Turns a destroy interval in seconds into a label: 0 gives an empty string, 60, 3600,
        // 86400 and 604800 give "1" plus the minute, hour, day or week string, and any other value
        // such as 90 gives " 90 " plus the seconds string. For non-zero values a current activity
        // must exist, as its resources supply the unit strings.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        String destroyTime = "";
        if (destroyTimestamp == 0) {
            return destroyTime;
        } else if (destroyTimestamp == 60)
            destroyTime = "1" + activity.getResources().getString(R.string.set_destroy_min);
        else if (destroyTimestamp == 3600)
            destroyTime = "1" + activity.getResources().getString(R.string.set_destroy_hour);
        else if (destroyTimestamp == 86400)
            destroyTime = "1" + activity.getResources().getString(R.string.set_destroy_day);
        else if (destroyTimestamp == 604800)
            destroyTime = "1" + activity.getResources().getString(R.string.set_destroy_week);
        else
            destroyTime = " " + String.valueOf(destroyTimestamp) + " " + activity.getResources().getString(R.string.set_destroy_second);
        return destroyTime;
    }

    /**
     * fetch members list and share aes key
     */
    private void getMemberListAndFetchKeys(long localId, boolean selfSend) {
        // The token is captured at request time, and a response arriving after it has changed is
        // ignored.
        String tokenId = UCManager.getInstance().getTokenId();
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", tokenId);
        params.put("groupId", String.valueOf(localId));
        HttpUtils.doPostFormMap(
                App.getInstance(),
                UCManager.getInstance().getFlyMainActivityName(),
                "api/v2/group/fetchMembers",
                params,
                false, 23,
                new Response<Object>() {
                    @Override
                    public void next(Object o, int position) {
                        if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                            return;
                        }
                        MemberListModel memberListModel = (MemberListModel) o;
                        // Member uids other than the user's are passed with the group id to
                        // fetchUserPublicKeyAndShareAesKey, selfSend carried through; request
                        // errors are ignored.
                        if (!memberListModel.getMembers().isEmpty()) {
                            List<String> exchangePublicKeyUids = new ArrayList<>();
                            for (GroupMemberModel member : memberListModel.getMembers()) {
                                if (member.getUid() != UCManager.getInstance().getUserId()) {
                                    exchangePublicKeyUids.add(String.valueOf(member.getUid()));
                                }
                            }
                            ChatRepository.INSTANCE.fetchUserPublicKeyAndShareAesKey(App.getContext(), exchangePublicKeyUids, String.valueOf(localId), FlyMainActivity.ACT_NAME, null, false, selfSend);
                        }
                    }

                    @Override
                    public Type getTypeToken(int position) {
                        return new TypeToken<BaseResponse<MemberListModel>>() {
                        }.getType();
                    }

                    @Override
                    public void error(ResponseErrorException e, int position) {
                    }
                }
        );
    }

    /**
     * When isSave is false the members are fetched but not kept.
     */
    public void getMemberList(long localId, boolean isSave, GroupMembersCallBack gb) {
        // The token guard works as in getMemberListAndFetchKeys. The callback runs only when the
        // response holds a member list; errors and null responses call nothing.
        String tokenId = UCManager.getInstance().getTokenId();
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", tokenId);
        params.put("groupId", String.valueOf(localId));
        HttpUtils.doPostFormMap(
                App.getInstance(),
                UCManager.getInstance().getFlyMainActivityName(),
                "api/v2/group/fetchMembers",
                params,
                false, 23,
                new Response<Object>() {
                    @Override
                    public void next(Object o, int position) {
                        if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                            return;
                        }
                        MemberListModel memberListModel = (MemberListModel) o;
                        if (memberListModel != null) {
                            if (memberListModel.getMembers() != null) {
                                if (isSave) {
                                    DbHelper.getInstance().saveGroupMembers(memberListModel.getMembers(), localId);
                                }
                                if (gb != null) {
                                    gb.callback(memberListModel.getMembers());
                                }
                            }
                        }
                    }

                    @Override
                    public Type getTypeToken(int position) {
                        return new TypeToken<BaseResponse<MemberListModel>>() {
                        }.getType();
                    }

                    @Override
                    public void error(ResponseErrorException e, int position) {
                    }
                }
        );
    }


    /**
     * 获取群资料；
     *
     * @param localId 群ID；
     */
    public void getGroupProfile(String tabBarClassName, long localId, final GroupProfileCallBakc gb) {
        //群资料；
        HashMap<String, String> params = new HashMap<>();
        // Builds the fetchInfo URL for the group with the token as a parameter.
        params.put("tokenId", UCManager.getInstance().getTokenId());
        String url = HttpUtils.getGroupInfoUrlByParams(params, "api/v2/group/fetchInfo/{gid}", String.valueOf(localId));
        ThirdLibs.getInstanceGet().getgroupinfor(null, tabBarClassName, url, false, new Callback<BaseResponse<GroupProfile>>() {
            @Override
            public void onResponse(Call<BaseResponse<GroupProfile>> call, retrofit2.Response<BaseResponse<GroupProfile>> response) {
                // The callback receives the profile, or null for a missing body, missing data or a
                // failed call, so it runs once on each outcome when given.
                BaseResponse<GroupProfile> baseReponse = response.body();
                if (baseReponse != null) {
                    GroupProfile model = baseReponse.getData();
                    if (model != null) {
                        if (gb != null) gb.back(model);
                    } else {
                        if (gb != null) gb.back(null);
                    }
                } else {
                    if (gb != null) gb.back(null);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GroupProfile>> call, Throwable t) {
                if (gb != null) gb.back(null);
            }
        });
    }


    public void getSystemMessage(long uId) {
        // Fetches system messages for the current activity and converts them for uId.
        HttpsGetRequestHelper.getSystemMessage(MyActivityManager.getInstance().getCurrentActivity(),
                new SystemMessageCallBack() {
                    @Override
                    public void callBack(List<SystemMessageItem> list) {
                        changeSysToMsg(uId, list);
                    }
                });
    }

    private void changeSysToMsg(long uId, List<SystemMessageItem> systemMessageModels) {
        List<MsgTemporaryModel> models = new ArrayList<>();
        // Each item becomes an incoming type 18 message under its account id with its text and
        // timestamp; the account check comes after conversion, and only then are the messages
        // inserted as unread and the tab bar and conversation list told to refresh.
        for (int i = 0; i < systemMessageModels.size(); i++) {
            SystemMessageItem systemMessageItem = systemMessageModels.get(i);
            MsgTemporaryModel id = new MsgTemporaryModel();
            id.setLocalId(systemMessageItem.getAccountId());
            id.setSendUid(systemMessageItem.getUid());
            id.setTimesTamp(systemMessageItem.getTimestamp());
            id.setText(systemMessageItem.getMsgContent());
            id.setMsgType(18);
            id.setDirectType(1);
            models.add(id);
        }
        if (!UCManager.getInstance().isDefaultAccount(uId)) {
            return;
        }
        RecMsgManagerHelper.insertOrReplaceUnreadMsg(models, uId, false, true);
        EventBus.getDefault().post(new FlyMessageEvent(0, "event_update_tabbar"));
        ItalkLog.sysOut("monitorRecyclerView：:消息拉取通知更新会话列表9");
        EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation"));
    }

    /**
     * 长链接直接下发的消息处理
     *
     * @param sendDirectMessage
     * @param isPrivate
     * @param mTimestamp        消息时间戳
     */
    public void recLinkMsg(final SendItalkMessage.SendDirectMessage sendDirectMessage, int isPrivate, long mTimestamp, long sessionId) {
        // Handles one message pushed over the long link; any exception, including a JSON or number
        // parse failure, is caught at the end and the message is dropped.
        ItalkLog.d("msg-pull", "收到Link直接下发的长链接消息： Timestamp:" + mTimestamp);
        try {
            // For recType 1 pushes the content may name a group: type 65 with a gid, or type 10
            // listing only the user, goes to GroupChangeManager.groupAbsent and nothing is stored.
            // Type 10 listing the user deletes the stored AES key for that group, and when the
            // operator is the user the type passed on is -1.
            if (sendDirectMessage.getRecType() == 1) {
                int msgType = sendDirectMessage.getMsgType();
                MsgContentModel contentModel = new Gson().fromJson(sendDirectMessage.getMsgContent(), MsgContentModel.class);
                long gid = contentModel.getGid();
                boolean groupAbsent = false;
                if (gid > 0 && msgType == 65) {
                    groupAbsent = true;
                }
                if (gid > 0 && msgType == 10) {
                    if (contentModel.getUids() != null && contentModel.getUids().contains(UCManager.getInstance().getUserId())) {
                        AesKeyDao.INSTANCE.deleteByUserOrGroupId(String.valueOf(contentModel.getGid()));
                    }
                    if (contentModel.getUids() != null && contentModel.getUids().size() == 1 && contentModel.getUids().get(0) == UCManager.getInstance().getUserId()) {
                        groupAbsent = true;
                    }
                    //自己操作的消息，类型置为-1；
                    if (sendDirectMessage.getOrderId() == UCManager.getInstance().getUserId()) {
                        msgType = -1;
                    }
                }
                if (groupAbsent) {
                    //只做群组退出逻辑
                    GroupChangeManager.groupAbsent(gid, TextUtils.isEmpty(contentModel.getOprId()) ? 0 : Long.parseLong(contentModel.getOprId()), msgType, true, false);
                    return;
                }
            }
            // The recType becomes the chat type; group pushes are filed under the recipient (the
            // group), private ones under the sender, or the recipient when the user sent it. The
            // sessionId argument is stored as the client message id.
            int ChatType = sendDirectMessage.getRecType();
            MsgTemporaryModel msgTemporaryModel = new MsgTemporaryModel();
            msgTemporaryModel.setMsgId(sendDirectMessage.getMsgId());
            msgTemporaryModel.setMsgType(sendDirectMessage.getMsgType());
            msgTemporaryModel.setTimesTamp(mTimestamp);
            msgTemporaryModel.setOrderId(sendDirectMessage.getOrderId());
            msgTemporaryModel.setSendUid(Long.parseLong(sendDirectMessage.getSendUid()));
            msgTemporaryModel.setClientMsgId(sessionId);
            msgTemporaryModel.setRecId(Long.parseLong(sendDirectMessage.getRecId()));
            if (ChatType == 2) {
                msgTemporaryModel.setLocalId(Long.parseLong(sendDirectMessage.getRecId()));
            } else {
                msgTemporaryModel.setLocalId(Long.parseLong(sendDirectMessage.getSendUid()));
                if (msgTemporaryModel.getLocalId() == UCManager.getInstance().getUserId()) {
                    msgTemporaryModel.setLocalId(Long.parseLong(sendDirectMessage.getRecId()));
                }
            }
            msgTemporaryModel.setDirectType(1);
            msgTemporaryModel.setIsPrivate(isPrivate);
            msgTemporaryModel.setChatType(ChatType);
            msgTemporaryModel.setCmdType31(1); //1.代表长链接直接下发；

            // The content is parsed again and decrypted with the local id as session; a decryption
            // failure drops the message and refreshes the group conversation for group pushes.
            MsgContentModel msgContentModel = new Gson().fromJson(sendDirectMessage.getMsgContent(), MsgContentModel.class);
            try {
                parseMessageToModel(msgTemporaryModel, msgContentModel);
            } catch (Exception e) {
                e.printStackTrace();
                if (ChatType == 2) {
                    handleGroupIgnoring(msgTemporaryModel.getLocalId());
                }
                return;
            }
            msgTemporaryModel.setMsgContent(msgContentModel);
            // Moved to the group only after decryption, so decryption used the original local id.
            if (sendDirectMessage.getMsgType() == 26 ||
                    sendDirectMessage.getMsgType() == 27 ||
                    sendDirectMessage.getMsgType() == 28) {//统一转化为群聊的Id.
                msgTemporaryModel.setLocalId(msgContentModel.getGid());
                msgTemporaryModel.setChatType(2);
            }

            // Own messages are outgoing and play no sound; others go through setVoice with the
            // original chat type.
            if (msgTemporaryModel.getSendUid() == UCManager.getInstance().getUserId()) {
                msgTemporaryModel.setDirectType(0);
            } else {
                NotifyAndVoiceUtil.setVoice(msgTemporaryModel.getMsgType(), ChatType, msgTemporaryModel.getLocalId(), isPrivate);
            }

            MsgHelper.addSpecificMsg(msgTemporaryModel, msgContentModel);
            // When handleRecMsgByMsgType returns false only the cursor is saved, and only for
            // non-private messages (isPrivate 0); when it returns true the message is inserted as
            // unread.
            boolean backError = RecMsgManagerHelper.handleRecMsgByMsgType(msgTemporaryModel, false, true);
            if (!backError) {
                if (msgTemporaryModel.getIsPrivate() == 0) {
                    DbHelper.getInstance().saveRequestLastMsg(msgTemporaryModel.getLocalId(), msgTemporaryModel.getMsgId(), msgTemporaryModel.getChatType());
                }
            } else {
                RecMsgManagerHelper.AllinsertOrReplaceUnreadMsg(msgTemporaryModel, false, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否JSON格式；
     */
    public boolean isJSONValid(String json) {
        // True only for text that Gson parses as an object or array: "{}" and "[]" pass, while
        // "5", a quoted string, blank or null text and text with syntax errors give false.
        if (json == null || json.trim().isEmpty()) {
            return false;
        }
        try {
            JsonElement jsonElement = new JsonParser().parse(json);
            return jsonElement.isJsonObject() || jsonElement.isJsonArray();
        } catch (JsonSyntaxException ex) {
            return false;
        }
    }

    /**
     * 對方送來 keyInfo 時，把自己的 AES 金鑰回送給對方（群組則回送給全部成員）。
     * 同一對象 30 秒內不重送。
     */
    public void reshareAesKeyOnPeerKeyInfo(String keyContentpId, int sendType) {
        // Empty ids and "0" are skipped.
        if (TextUtils.isEmpty(keyContentpId) || "0".equals(keyContentpId)) return;
        // Throttled per session id with the time recorded before sending: keyInfo for one id at 0
        // s and 20 s sends once, and again at 31 s; different ids do not affect each other.
        long now = System.currentTimeMillis();
        Long last = lastReshareAt.get(keyContentpId);
        if (last != null && (now - last) < RESHARE_MIN_INTERVAL_MS) return;
        lastReshareAt.put(keyContentpId, now);

        ItalkLog.e("E2EE", "peer keyInfo -> 對 " + keyContentpId + " \u56de\u9001\u91d1\u9470\uff0cchatType=" + sendType);
        // Group ids go through getMemberListAndFetchKeys with selfSend true, a non-numeric id only
        // being logged; other ids are sent as a single user uid, also with the last flag true.
        if (sendType == 2) {
            try {
                getMemberListAndFetchKeys(Long.parseLong(keyContentpId), true);
            } catch (NumberFormatException e) {
                ItalkLog.e("E2EE", "reshare: groupId \u975e\u6578\u5b57 " + keyContentpId);
            }
        } else {
            List<String> uids = new ArrayList<>();
            uids.add(keyContentpId);
            ChatRepository.INSTANCE.fetchUserPublicKeyAndShareAesKey(
                    App.getContext(), uids, null, FlyMainActivity.ACT_NAME, null, false, true);
        }
    }

    /**
     * 解密消息内容并写入消息模型
     */
    public void parseMessageToModel(MsgTemporaryModel msgTemporaryModel,
                                    MsgContentModel msgContentModel) {
        // Passes the message's local id as the third argument of the full overload.
        String chatType = String.valueOf(msgTemporaryModel.getLocalId());
        parseMessageToModel(msgTemporaryModel, msgContentModel, chatType);
    }

    public void parseMessageToModel(MsgTemporaryModel msgTemporaryModel,
                                    MsgContentModel msgContentModel, String chatType) {
        // Decrypts the text, text content and non-empty caption with E2EEHelper, writing each
        // result into both the content model and the message; an exception propagates, and the
        // callers in this class drop the message on it.
        if (msgContentModel.getTextMsg() != null) {
            String text = E2EEHelper.INSTANCE.parseReceiveMessage(msgContentModel.getTextMsg(), chatType);
            msgContentModel.setTextMsg(text);
            msgTemporaryModel.setText(text);
        }
        if (msgContentModel.getTextContent() != null) {
            String text = E2EEHelper.INSTANCE.parseReceiveMessage(msgContentModel.getTextContent(), chatType);
            msgContentModel.setTextContent(text);
            msgTemporaryModel.setTextContent(text);
        }
        if (msgContentModel.getCaption() != null && !msgContentModel.getCaption().isEmpty()) {
            String text = E2EEHelper.INSTANCE.parseReceiveMessage(msgContentModel.getCaption(), chatType);
            msgContentModel.setCaption(text);
            msgTemporaryModel.setCaption(text);
        }
    }

    public ConversationModel createConversation(String activityName, String localId, int isPrivate, int chatType) {
        // Like foundConversation but simpler: the conversation is saved and returned at once and
        // no update event is posted. Groups start a member request that saves the members; unknown
        // private peers are fetched and stored as strangers unless cached. localId must parse as a
        // long for groups and, once the contact arrives, for private peers.
        ConversationModel conversation = DbHelper.getInstance().foundTemporaryConversation(localId, isPrivate, chatType);
        //群聊消息；
        if (chatType == 2) {
            conversation.setGroup(true);
            conversation.setUserId(localId);
            getMemberList(Long.valueOf(localId), true, null);
        } else {
            conversation.setGroup(false);
            ContactModel contactModel = DbHelper.getInstance().getContactById(localId);
            if (contactModel != null) {
                conversation.setUsername(ShowNameUtils.showName(contactModel));
                conversation.setUserId(contactModel.getUid() + "");
                conversation.setImgurl(contactModel.getAvatar());
            } else {
                conversation.setUserId(localId);
                FriendManager.getUserInfo(activityName, localId, false, new ContactCallBcak() {
                    @Override
                    public void callback(ConversationModel conversationModel, ContactModel contactModel) {
                        if (contactModel == null) return;
                        if (contactModel.isCode_80006()) return;
                        ContactModel cacheModel = DbHelper.getInstance().getContactById(localId);
                        contactModel.setStranger(cacheModel == null ? 1 : cacheModel.getStranger());
                        contactModel.setBlackFriend(cacheModel == null ? 0 : cacheModel.getBlackFriend());
                        DbHelper.getInstance().saveOrUpdateContact(contactModel);
                        CommentEvent ce = new CommentEvent("request_friend_info");
                        ce.setParamLong(Long.valueOf(localId));
                        if (cacheModel == null) {
                            ce.setParam("stranger");
                        }
                        EventBus.getDefault().post(ce);
                    }
                });
            }
        }
        DbHelper.getInstance().saveConversation(conversation);
        return conversation;
    }

    public void saveAesKey(String msgContent, String session, boolean needSelf) {
        // msgContent is the JSON of a SendKeyInfoMessageModel; a null parse or an empty key list
        // ends without saving.
        SendKeyInfoMessageModel sendKeyInfoMessageModel = new Gson().fromJson(msgContent, SendKeyInfoMessageModel.class);
        if (sendKeyInfoMessageModel == null) {
            ItalkLog.e("E2EE", "saveAesKey: msgContent \u89e3\u6790\u4e0d\u51fa SendKeyInfoMessageModel");
            return;
        }
        List<KeyInfoModel> keyInfoModels = sendKeyInfoMessageModel.getKeyInfoList();
        if (keyInfoModels == null || keyInfoModels.isEmpty()) {
            ItalkLog.e("E2EE", "saveAesKey: keyInfoList \u70ba\u7a7a keyId=" + sendKeyInfoMessageModel.getKeyId());
            return;
        }
        // 自己發送的金鑰以 useForId 作為 session 保存
        if (needSelf && !TextUtils.isEmpty(sendKeyInfoMessageModel.getUseForId())) {
            session = sendKeyInfoMessageModel.getUseForId();
        }
        LoginInfoModel loginInfoModel = LoginInfoDao.getInstance().getLoginInfo();
        if (loginInfoModel == null) return;
        // The RSA key pair alias is the login's key area, or the account when that is empty; with
        // neither, or with no login info, nothing is saved.
        String keyAlias = !TextUtils.isEmpty(loginInfoModel.getKeyArea()) ? loginInfoModel.getKeyArea() : loginInfoModel.getAccount();
        if (TextUtils.isEmpty(keyAlias)) return;
        String myDeviceId = CommonUtils.getInstallIMEI();
        boolean hadMhLocalKey = false;
        // Only entries for this device's id are tried: the key is Base64-decoded, RSA-decrypted
        // with the alias's private key and wrapped as an AES key. The first entry that decrypts
        // ends the method, saving the key under the parsed keyId when one is present; a failed
        // entry is logged and the next matching one is tried.
        for (KeyInfoModel keyInfoModel : keyInfoModels) {
            if (keyInfoModel.getDeviceId() != null && keyInfoModel.getDeviceId().equals(myDeviceId)) {
                hadMhLocalKey = true;
                try {
                    byte[] decrypt = E2EEHelper.INSTANCE.rsaDecrypt(
                            Base64.decode(keyInfoModel.getEncryptedKey(), android.util.Base64.DEFAULT),
                            Objects.requireNonNull(E2EEHelper.INSTANCE.getKeyPair(keyAlias)).getPrivate());
                    SecretKeySpec secretKey = new SecretKeySpec(decrypt, "AES");
                    if (sendKeyInfoMessageModel.getKeyId() != null) {
                        DbHelper.getInstance().saveAesKeyToDB(session, secretKey, Long.parseLong(sendKeyInfoMessageModel.getKeyId()));
                    }
                    ItalkLog.d("E2EE", "saveAesKey: 已保存 keyId=" + sendKeyInfoMessageModel.getKeyId() + " session=" + session);
                    return;
                } catch (Exception e) {
                    ItalkLog.e("E2EE", "saveAesKey: RSA \u89e3\u91d1\u9470\u5931\u6557 keyId=" + sendKeyInfoMessageModel.getKeyId() + " keyAlias=" + keyAlias + " \u539f\u56e0=" + e);
                }
            }
        }
        // Logged only when no entry named this device.
        if (!hadMhLocalKey) {
            ItalkLog.d("E2EE", "saveAesKey: 本則不含本機 deviceId=" + myDeviceId + "（共 " + keyInfoModels.size() + " 筆）keyId=" + sendKeyInfoMessageModel.getKeyId());
        }
    }
}
