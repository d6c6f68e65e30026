/*
 * Shows one conversation's images and videos in a three-column grid and keeps that grid in step
 * with chat events. initData reads media rows from DbHelper and fills in missing local paths.
 * MediaGroupMsgHelper then turns the flat mediaMsgModels list into imageGroups, the rows the
 * adapter draws. Entries of type 2 take one cell and every other entry takes a whole row. Event
 * handlers rebuild or patch imageGroups, push it to the adapter and switch between the empty view
 * and the grid. The host reads selection state through the public query methods and gets clicks
 * through the callback.
 */
package com.lorvidor.flychat.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.GroupDetailsActivity;
import com.lorvidor.flychat.adapter.MediaGroupsAdapter;
import com.lorvidor.flychat.event.DestroyMsgEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.MediaGroupMsgHelper;
import com.lorvidor.flychat.model.MediaGroupMsgModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.view.RecyclerViewAtViewPager;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Content：上聊天：聊天设置：聊天图片视频列表：图片
 * Info：GridLayoutManager.SpanSizeLookup设置部分显示一行
 */
public class ImageFragment extends Fragment {
    private RecyclerViewAtViewPager rvImage;
    public  MediaGroupsAdapter         recyclerAdapter;
    /**
     * Flat list that imageGroups is built from; the delete and revoke handlers hand this list, not
     * imageGroups, to the helper.
     */
    private List<MediaMsgModel>       mediaMsgModels = new ArrayList<>();
    /**
     * Set in onAttach and cleared in onDetach; initData posts its UI update only while this is
     * non-null.
     */
    private Activity                  mCtx;
    private ConversationModel         mConversation;
    /**
     * Event handlers parse this with Long.valueOf, so it must hold a numeric id before any event
     * arrives, or a NumberFormatException is thrown.
     */
    private String                    friendId       = "";
    /**
     * Stays 0 when the arguments omit "isPrivate", since Bundle.getInt defaults to 0.
     */
    private int                       isPrivate;
    private String                    actName;
    private NestedScrollView          nestedScrollView;
    /**
     * Adapter positions index into this list, so click handlers and the span lookup read it by
     * position; several handlers replace it by reference.
     */
    private List<MediaGroupMsgModel>  imageGroups    = new ArrayList<>();
    /**
     * Null until setCallback is called; clicks on items are ignored until then.
     */
    private GroupDetailsActivity.MediaMsgModelCallBack callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View   mContentView = inflater.inflate(R.layout.fragment_view, container, false);
        // Registration here pairs with unregister in onDestroy, so events can still arrive after
        // the view is destroyed.
        EventBusHelper.register(this);
        Bundle arguments    = getArguments();
        if (arguments != null) {
            friendId = arguments.getString("User_ID");
            actName = arguments.getString("actName");
            isPrivate = arguments.getInt("isPrivate");
        }
        // Must run before initData, whose posted runnable uses recyclerAdapter.
        initview(mContentView);
        initData();
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void initview(View view) {
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        rvImage = view.findViewById(R.id.recyclerView);
        MyGridLayoutManager mgm = new MyGridLayoutManager(getContext(), 3);
        mgm.setOrientation(RecyclerView.VERTICAL);
        // Without this lookup every entry would take one cell; the lookup lets non-item entries
        // span all three columns.
        mgm.setSpanSizeLookup(new SpecialSpanSizeLookup());
        rvImage.setLayoutManager(mgm);
        recyclerAdapter = new MediaGroupsAdapter(getActivity(), actName);
        rvImage.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemCheckBoxClickListener(new MediaGroupsAdapter.OnItemCheckBoxClickListener() {
            @Override
            public void onItemClick(int position) {
                if (callback != null) {
                    // The bounds check skips a click whose position is past a list that a handler
                    // has since replaced; true marks a checkbox click.
                    if (position < imageGroups.size()) {
                        callback.itemClick(imageGroups.get(position).getMediaMsgModel(), true);
                    }
                }
            }
        });
        recyclerAdapter.setOnItemMediaClickListener(new MediaGroupsAdapter.OnItemMediaClickListener() {
            @Override
            public void onItemClick(int position) {
                if (callback != null) {
                    if (position < imageGroups.size()) {
                        // Same guard as the checkbox listener; false marks a tap on the media
                        // itself.
                        callback.itemClick(imageGroups.get(position).getMediaMsgModel(), false);
                    }
                }
            }
        });
    }

    /**
     * Reloads mediaMsgModels from the database, then rebuilds imageGroups from the whole
     * list. The conversation is looked up once and reused on later calls.
     */
    public void initData() {
        // The conversation is looked up only once; if it is not found, nothing loads and the empty
        // view is not switched at all.
        if (mConversation == null) {
            mConversation = DbHelper.getInstance().getConversationByLocalId(friendId, isPrivate);
        }
        if (mConversation != null) {
            //查询图片和视频数据
            mediaMsgModels.clear();
            // Message media from the query with argument 2 and the phone's local images are merged
            // into one list, which is then sorted.
            mediaMsgModels.addAll(DbHelper.getInstance().getMediasBylocalId(friendId, mConversation.getIsPrivate(), 2));
            //查询本地图片数据
            mediaMsgModels.addAll(DbHelper.getInstance().getPhonosImagesByLocalId(friendId, mConversation.getIsPrivate()));
            MediaGroupMsgHelper.getInstance().sort(mediaMsgModels);
            if (mediaMsgModels != null && mediaMsgModels.size() > 0) {
                for (MediaMsgModel mediaMsgModel : mediaMsgModels) {
                    boolean isUpdata = false;
                    // Item has a remote thumbnail but no local one: look up a local copy by remote
                    // path and record it if found.
                    if (!TextUtils.isEmpty(mediaMsgModel.getThumbRemotePath()) && TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath())) {
                        //没有本地缩略图，根据远程地址读取本地文件路径
                        String filePathInDBByFileName = mediaMsgModel.getThumbRemotePath();
                        String localphoth = DbHelper.getInstance().getLocalThumbPathByThumbRemotePath(filePathInDBByFileName);
                        if (!TextUtils.isEmpty(localphoth)) {
                            mediaMsgModel.setLocalThumbPath(localphoth);
                            isUpdata = true;
                        }
                    }
                    // Same backfill for the full file; a found local file also serves as the
                    // thumbnail when none is set yet, so one lookup can fill both paths.
                    if (!TextUtils.isEmpty(mediaMsgModel.getRawRemotePath()) && TextUtils.isEmpty(mediaMsgModel.getLocalPath())) {
                        String filePathInDBByFileName = mediaMsgModel.getRawRemotePath();
                        String localphoth = DbHelper.getInstance().getLocalPathByRawRemotePath(filePathInDBByFileName);
                        if (!TextUtils.isEmpty(localphoth)) {
                            if (TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath())) {
                                mediaMsgModel.setLocalThumbPath(localphoth);
                            }
                            mediaMsgModel.setLocalPath(localphoth);
                            isUpdata = true;
                        }
                    }
                    // Writes the row back only when a path changed, so each model is updated at
                    // most once per load.
                    if (isUpdata) {
                        DbHelper.getInstance().updateMedia(mediaMsgModel);
                    }
                }
            }

            // Grouping runs on the calling thread; only the adapter and visibility changes are
            // posted to the UI thread.
            imageGroups = MediaGroupMsgHelper.getInstance().sortMediaByTimeStamp(mediaMsgModels);
            if (mCtx != null)
                mCtx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result does not reach the adapter, which keeps its old rows,
                        // but showEmpty hides the grid.
                        if (!CollectionUtils.isEmpty(imageGroups)) {
                            recyclerAdapter.replaceData(imageGroups);
                        }

                        if (imageGroups == null || imageGroups.size() == 0) {
                            showEmpty();
                        } else {
                            hideEmpty();
                        }
                    }
                });
        }
    }

    /**
     * Keeps only type-2 entries that carry a model, which are the media items; rows of other types
     * are skipped.
     */
    public List<MediaMsgModel> getCurrentImages() {
        List<MediaMsgModel> currentMedias = new ArrayList<>();
        for (MediaGroupMsgModel mediaGroupMsgModel : imageGroups) {
            if (mediaGroupMsgModel.getType() == 2 && mediaGroupMsgModel.getMediaMsgModel() != null) {
                currentMedias.add(mediaGroupMsgModel.getMediaMsgModel());
            }
        }
        return currentMedias;
    }

    public void setCallback(GroupDetailsActivity.MediaMsgModelCallBack callback) {
        this.callback = callback;
    }

    public void updataCheck(MediaMsgModel mediaMsgModel) {
        // The helper reports whether any state changed, and the grid redraws only then.
        if (MediaGroupMsgHelper.getInstance().updataCheckMedia(imageGroups, mediaMsgModel)) {
            recyclerAdapter.replaceData(imageGroups);
        }
    }

    public void updataCheckClearMedia() {
        if (MediaGroupMsgHelper.getInstance().updataCheckClearMedia(imageGroups)) {
            recyclerAdapter.replaceData(imageGroups);
        }
    }

    public int checkNum() {
        // Counts over the current imageGroups, so the result follows the last rebuild.
        return MediaGroupMsgHelper.getInstance().checkNum(imageGroups);
    }

    public List<MediaMsgModel> getCheckMedia() {
        return MediaGroupMsgHelper.getInstance().getCheckMedia(imageGroups);
    }

    /**
     * Runs on the main thread. The early return on empty imageGroups drops every event that
     * arrives before any rows exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownMsg(FlyMsgEvent msgEvent) {
        if (msgEvent == null) return;
        if (TextUtils.isEmpty(msgEvent.getType())) return;
        if (CollectionUtils.isEmpty(imageGroups)) return;
        if (msgEvent.getType().equals("imdownloadmanager_update_msg")) {
            //更新图片下载状态
            if (msgEvent.isLoaclPath()) return;
            MediaMsgModel mediaMsgModel = msgEvent.getMediaMsgModel();
            if (mediaMsgModel == null) return;
            // Passes plain messages of type 2 and type-60 messages whose videoType is 2; for
            // example, type 60 with videoType 1 returns here.
            if (mediaMsgModel.getMsgType() != 2
                    && !(mediaMsgModel.getMsgType() == 60
                    && mediaMsgModel.getVideoType() == 2)
            ) {
                return;
            }
            if (TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath())) return;
            // Returns when ChatHelper.noChat reports true for this fragment's id and the message's
            // localId and isPrivate.
            if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, mediaMsgModel.getLocalId(), mediaMsgModel.getIsPrivate()))
                return;
            boolean bool = MediaGroupMsgHelper.getInstance().updataMedia(imageGroups, mediaMsgModel);
            if (bool) {
                // The redraw runs 300 ms later on the main looper, because the Handler is built on
                // the main thread where this handler runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerAdapter.replaceData(imageGroups);
                    }
                }, 300);
            }
        } else if (msgEvent.getType().equals("type_chat_delete")) {
            //消息删除
            ItalkLog.sysOut("DELETE：fragment TYPE_CHAT_DELETE");
            MsgTemporaryModel msgTemporaryModel = msgEvent.getMsgTemporaryModel();
            if (msgTemporaryModel == null) return;
            if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate()))
                return;
            // The helper rebuilds the groups from mediaMsgModels; a null result means nothing is
            // applied.
            List<MediaGroupMsgModel> groups = MediaGroupMsgHelper.getInstance().delMediaGroupByFatherClientMsgId(mediaMsgModels, msgTemporaryModel);
            if (groups == null) return;
            imageGroups = groups;
            if (!CollectionUtils.isEmpty(imageGroups)) {
                recyclerAdapter.replaceData(imageGroups);
                hideEmpty();
            } else {
                showEmpty();
            }
        } else if (msgEvent.getType().equals("event_delete_other")) {
            //消息删除
            ItalkLog.sysOut("DELETE：fragment EVENT_DELETE_OTHER");
            MsgTemporaryModel msgTemporaryModel = msgEvent.getMsgTemporaryModel();
            if (msgTemporaryModel == null) return;
            if (msgTemporaryModel.getMsgContent() == null) return;
            if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate()))
                return;
            int delType = msgTemporaryModel.getMsgContent().getDelType();
            // delType 3 wipes both lists and the grid, delType 1 removes by message id, and any
            // other value changes nothing.
            if (delType == 3) {
                mediaMsgModels.clear();
                imageGroups.clear();
                recyclerAdapter.replaceData(imageGroups);
                showEmpty();
            } else if (delType == 1) {
                List<MediaGroupMsgModel> groups = MediaGroupMsgHelper.getInstance().delMediaGroupByMsgId(mediaMsgModels, msgTemporaryModel);
                if (groups == null) return;
                imageGroups = groups;
                if (!CollectionUtils.isEmpty(imageGroups)) {
                    recyclerAdapter.replaceData(imageGroups);
                    hideEmpty();
                } else {
                    showEmpty();
                }
            }
        } else if (msgEvent.getType().equals("event_update_chat_revoke")) {
            //消息撤回
            ItalkLog.sysOut("DELETE：fragment EVENT_UPDATE_CHAT_REVOKE");
            MsgTemporaryModel msgTemporaryModel = msgEvent.getMsgTemporaryModel();
            if (msgTemporaryModel == null) return;
            if (msgTemporaryModel.getMsgContent() == null) return;
            if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate()))
                return;
            // A revoke rebuilds the groups the same way a delete does, through its own helper
            // method.
            List<MediaGroupMsgModel> groups = MediaGroupMsgHelper.getInstance().revokeMediaGroupByMsgId(mediaMsgModels, msgTemporaryModel);
            if (groups == null) return;
            imageGroups = groups;
            if (!CollectionUtils.isEmpty(imageGroups)) {
                recyclerAdapter.replaceData(imageGroups);
                hideEmpty();
            } else {
                showEmpty();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void destroyMsgEvent(DestroyMsgEvent destroyMsgEvent) {
        if (destroyMsgEvent == null) return;
        // Only the first message is checked against this conversation, so the whole batch is
        // treated as belonging to it.
        List<MsgTemporaryModel> destryMsgs = destroyMsgEvent.getDesMsgs();
        if (CollectionUtils.isEmpty(destryMsgs)) return;
        if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, destryMsgs.get(0).getLocalId(), destryMsgs.get(0).getIsPrivate())) {
            return;
        }
        // Removes every destroyed message's media from mediaMsgModels in one pass and returns the
        // new groups.
        List<MediaGroupMsgModel> groups = MediaGroupMsgHelper.getInstance().delMediaGroupByMsgId(mediaMsgModels, destryMsgs);
        if (groups == null) return;
        imageGroups = groups;
        if (!CollectionUtils.isEmpty(imageGroups)) {
            recyclerAdapter.replaceData(imageGroups);
            hideEmpty();
        } else {
            showEmpty();
        }
    }

    /**
     * Null checks cover calls made before initview has run.
     */
    private void showEmpty() {
        if (nestedScrollView != null) {
            nestedScrollView.setVisibility(View.VISIBLE);
        }
        if (rvImage != null) {
            rvImage.setVisibility(View.GONE);
        }
    }

    /**
     * Reverse of showEmpty: hides the empty container and shows the grid.
     */
    private void hideEmpty() {
        if (nestedScrollView != null) {
            nestedScrollView.setVisibility(View.GONE);
        }
        if (rvImage != null) {
            rvImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three columns: a type-2 entry returns 1, so three items share a row; any other type returns
     * 3 and fills the row.
     */
    class SpecialSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            // The size check returns 3 on an empty list instead of calling get on it.
            if (imageGroups.size() > 0 && imageGroups.get(position).getType() == 2) {
                return 1;
            } else {
                return 3;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes a later initData skip its UI post instead of using a
        // detached Activity.
        mCtx = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Older attach callback for hosts that pass an Activity.
        mCtx = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not an Activity.
        mCtx = (Activity) context;
    }
}
