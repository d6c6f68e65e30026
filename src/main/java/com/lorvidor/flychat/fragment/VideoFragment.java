/*
 * Shows one conversation's videos as a grid grouped by time stamp, and keeps the grid in step with
 * download, delete, revoke and destroy events. The conversation is named by the User_ID and
 * isPrivate arguments. initData loads media from the database with two queries and sorts them. It
 * fills any missing local paths from other records that share the same remote path, then groups
 * the result and posts it to the adapter. mediaMsgModels holds the flat list, while videoGroups
 * holds the grouped list that the adapter and the span lookup read. Event handlers rebuild
 * videoGroups from mediaMsgModels through MediaGroupMsgHelper. Item clicks and selection queries
 * are answered through a callback set by the host.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.view.RecyclerViewAtViewPager;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends Fragment {
    private RecyclerViewAtViewPager rvVideo;
    private NestedScrollView nestedScrollView;
    private GroupDetailsActivity.MediaMsgModelCallBack callback;
    public MediaGroupsAdapter recyclerAdapter;
    private ConversationModel mConversation;
    /**
     * Replaced by the User_ID argument and parsed with Long.valueOf in every event handler.
     */
    private String friendId = "";
    private int isPrivate;
    /**
     * Set in onAttach and cleared in onDetach; initData posts its results only while this is set.
     */
    private Activity mCtx;
    private String actName;
    /**
     * The flat media list, refilled in place by initData and passed to the helper when groups are
     * rebuilt.
     */
    private List<MediaMsgModel> mediaMsgModels = new ArrayList<>();
    /**
     * Reassigned by the event handlers; SpecialSpanSizeLookup and the click listeners read
     * whichever list is current.
     */
    List<MediaGroupMsgModel> videoGroups = new ArrayList<>();
    private ContactModel contact;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view, container, false);
        EventBusHelper.register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            friendId = bundle.getString("User_ID");
            actName = bundle.getString("actName");
            isPrivate = bundle.getInt("isPrivate");
        }
        // initview must run before initData, because the runnable that initData posts uses
        // recyclerAdapter and the two views.
        initview(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void initview(View view) {
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        rvVideo = (RecyclerViewAtViewPager) view.findViewById(R.id.recyclerView);
        // Three columns; SpecialSpanSizeLookup decides how many columns each item spans.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new SpecialSpanSizeLookup());

        rvVideo.setLayoutManager(gridLayoutManager);
        recyclerAdapter = new MediaGroupsAdapter(getActivity(), actName);
        rvVideo.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemCheckBoxClickListener(new MediaGroupsAdapter.OnItemCheckBoxClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bounds check drops clicks on positions past the current list, for example
                // after a delete has shrunk videoGroups. A checkbox click passes true and a media
                // click passes false.
                if (callback != null && position < videoGroups.size()) {
                    callback.itemClick(videoGroups.get(position).getMediaMsgModel(), true);
                }
            }
        });

        recyclerAdapter.setOnItemMediaClickListener(new MediaGroupsAdapter.OnItemMediaClickListener() {
            @Override
            public void onItemClick(int position) {
                if (callback != null && position < videoGroups.size()) {
                    callback.itemClick(videoGroups.get(position).getMediaMsgModel(), false);
                }
            }
        });
    }

    /**
     * The UI update goes through runOnUiThread, so this can be called off the main thread; on the
     * main thread, the update runs at once.
     */
    public void initData() {
        // The conversation is looked up only once and then cached. If none is found, nothing is
        // loaded and the empty view is not shown either.
        if (mConversation == null) {
            mConversation = DbHelper.getInstance().getConversationByLocalId(friendId, isPrivate);
        }

        if (mConversation != null) {
            mediaMsgModels.clear();
            // Media of message type 3 are combined with the photo and video query, then the
            // combined list is sorted by the helper.
            mediaMsgModels.addAll(DbHelper.getInstance().getMediasBylocalId(friendId,
                    mConversation.getIsPrivate(), 3));
            mediaMsgModels.addAll(DbHelper.getInstance().getPhonosVideosByLocalId(friendId,
                    mConversation.getIsPrivate()));

            MediaGroupMsgHelper.getInstance().sort(mediaMsgModels);
            //缺少本地路径时，从数据库中按远程路径取出本地路径赋值进去
            if (mediaMsgModels != null && mediaMsgModels.size() > 0) {
                for (MediaMsgModel model : mediaMsgModels) {
                    boolean needUpdate = false;
                    //缩略图的远程路径不为空，且本地路径为空的情况下
                    if (!TextUtils.isEmpty(model.getThumbRemotePath()) && TextUtils.isEmpty(model.getLocalThumbPath())) {
                        String thumbRemotePath = model.getThumbRemotePath();
                        String localThumbPath = DbHelper.getInstance().getLocalThumbPathByThumbRemotePath(thumbRemotePath);
                        if (!TextUtils.isEmpty(localThumbPath)) {
                            model.setLocalThumbPath(localThumbPath);
                            needUpdate = true;
                        }
                    }

                    //这里原文件远程路径不为空，且原文件路径为空的情况下
                    if (!TextUtils.isEmpty(model.getRawRemotePath()) && TextUtils.isEmpty(model.getLocalPath())) {
                        String rawRemotePath = model.getRawRemotePath();
                        String localPath = DbHelper.getInstance().getLocalPathByRawRemotePath(rawRemotePath);
                        if (!TextUtils.isEmpty(localPath)) {
                            model.setLocalPath(localPath);
                            needUpdate = true;
                        }
                    }

                    //这里做判断，如果需要更新就更新一次
                    if (needUpdate) {
                        DbHelper.getInstance().updateMedia(model);
                    }
                }
            }

            videoGroups = MediaGroupMsgHelper.getInstance().sortMediaByTimeStamp(mediaMsgModels);
            if (mCtx != null) {
                mCtx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is replaced only with a non-empty list; an empty result just
                        // switches to the empty view.
                        if (!CollectionUtils.isEmpty(videoGroups)) {
                            recyclerAdapter.replaceData(videoGroups);
                        }

                        if (videoGroups == null || videoGroups.size() == 0) {
                            showEmpty();
                        } else {
                            hideEmpty();
                        }
                    }
                });
            }
        }
    }

    /**
     * Keeps only groups of type 2 that carry a media model; every other group type is skipped.
     */
    public List<MediaMsgModel> getCurrentImages() {
        List<MediaMsgModel> imageModels = new ArrayList<>();
        for (MediaGroupMsgModel mediaGroupMsgModel : videoGroups) {
            //这里只取出data进行操作
            if (mediaGroupMsgModel.getType() == 2 && mediaGroupMsgModel.getMediaMsgModel() != null) {
                imageModels.add(mediaGroupMsgModel.getMediaMsgModel());
            }
        }
        return imageModels;
    }

    public void setCallback(GroupDetailsActivity.MediaMsgModelCallBack mediaMsgModelCallBack) {
        this.callback = mediaMsgModelCallBack;
    }

    public void updataCheck(MediaMsgModel mediaMsgModel) {
        // The adapter is refreshed only when the helper reports that a check state changed.
        if (MediaGroupMsgHelper.getInstance().updataCheckMedia(videoGroups, mediaMsgModel)) {
            recyclerAdapter.replaceData(videoGroups);
        }
    }

    public void updataCheckClearMedia() {
        if (MediaGroupMsgHelper.getInstance().updataCheckClearMedia(videoGroups)) {
            recyclerAdapter.replaceData(videoGroups);
        }
    }

    public int checkNum() {
        return MediaGroupMsgHelper.getInstance().checkNum(videoGroups);
    }

    public List<MediaMsgModel> getCheckMedia() {
        return MediaGroupMsgHelper.getInstance().getCheckMedia(videoGroups);
    }

    /**
     * Handles four event type strings. Any event is ignored while videoGroups is empty, and this
     * includes deletes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownMsg(FlyMsgEvent event) {

        if (event == null) {
            return;
        }

        if (TextUtils.isEmpty(event.getType())) {
            return;
        }

        if (CollectionUtils.isEmpty(videoGroups)) {
            return;
        }

        if (event.getType().equals("imdownloadmanager_update_msg")) {
            // Updates flagged as local-path updates are ignored.
            if (event.isLoaclPath()) {
                return;
            }

            MediaMsgModel mediaMsgModel = event.getMediaMsgModel();

            if (mediaMsgModel == null) {
                return;
            }

            // Accepts message type 3, or type 60 with video type 3. For example, type 60 with
            // video type 1 is ignored.
            if (mediaMsgModel.getMsgType() != 3 &&
                    !(mediaMsgModel.getMsgType() == 60 && mediaMsgModel.getVideoType() == 3)) {
                return;
            }

            // noChat filters out events that belong to another conversation.
            if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, mediaMsgModel.getLocalId(), mediaMsgModel.getIsPrivate())) {
                return;
            }


            if (MediaGroupMsgHelper.getInstance().updataMedia(videoGroups, mediaMsgModel)) {
                // The Handler binds to the main looper, because this subscriber runs on the main
                // thread; the refresh is delayed 300 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerAdapter.replaceData(videoGroups);
                    }
                }, 300);
            }
        } else if (event.getType().equals("type_chat_delete")) {

            MsgTemporaryModel temporaryModel = event.getMsgTemporaryModel();

            if (temporaryModel == null) {
                return;
            }

            if (temporaryModel.getMsgContent() == null) {
                return;
            }


            if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, temporaryModel.getLocalId(), temporaryModel.getIsPrivate())) {
                return;
            }

            List<MediaGroupMsgModel> groups = MediaGroupMsgHelper.getInstance().delMediaGroupByFatherClientMsgId(mediaMsgModels, temporaryModel);
            // A null result leaves the grid and videoGroups unchanged.
            if (groups == null) {
                return;
            }
            videoGroups = groups;

            if (!CollectionUtils.isEmpty(videoGroups)) {
                recyclerAdapter.replaceData(videoGroups);
                hideEmpty();
            } else {
                showEmpty();
            }
        } else if (event.getType().equals("event_delete_other")) {
            MsgTemporaryModel temporaryModel = event.getMsgTemporaryModel();

            if (temporaryModel == null) {
                return;
            }

            if (temporaryModel.getMsgContent() == null) {
                return;
            }

            if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, temporaryModel.getLocalId(), temporaryModel.getIsPrivate())) {
                return;
            }

            // delType 3 clears the whole grid, 1 removes matching media, and any other value does
            // nothing.
            int delType = temporaryModel.getMsgContent().getDelType();

            if (delType == 3) {
                videoGroups.clear();
                mediaMsgModels.clear();
                recyclerAdapter.replaceData(videoGroups);
                showEmpty();
            } else if (delType == 1) {
                List<MediaGroupMsgModel> groups = MediaGroupMsgHelper.getInstance().delMediaGroupByMsgId(mediaMsgModels, temporaryModel);
                if (groups == null) {
                    return;
                }
                videoGroups = groups;
                if (!CollectionUtils.isEmpty(videoGroups)) {
                    recyclerAdapter.replaceData(videoGroups);
                    hideEmpty();
                } else {
                    showEmpty();
                }
            }
        } else if (event.getType().equals("event_update_chat_revoke")) {
            MsgTemporaryModel temporaryModel = event.getMsgTemporaryModel();

            if (temporaryModel == null) {
                return;
            }

            if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, temporaryModel.getLocalId(), temporaryModel.getIsPrivate())) {
                return;
            }


            List<MediaGroupMsgModel> groups = MediaGroupMsgHelper.getInstance().revokeMediaGroupByMsgId(mediaMsgModels, temporaryModel);
            if (groups == null) {
                return;
            }
            videoGroups = groups;
            if (!CollectionUtils.isEmpty(videoGroups)) {
                recyclerAdapter.replaceData(videoGroups);
                hideEmpty();
            } else {
                showEmpty();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void destroyMsgEvent(DestroyMsgEvent event) {

        if (event == null) {
            return;
        }

        List<MsgTemporaryModel> msgTemporaryModels = event.getDesMsgs();

        if (CollectionUtils.isEmpty(msgTemporaryModels)) {
            return;
        }

        // Only the first message's conversation is checked; the whole batch is treated as
        // belonging to it.
        if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, msgTemporaryModels.get(0).getLocalId(), msgTemporaryModels.get(0).getIsPrivate())) {
            return;
        }

        List<MediaGroupMsgModel> groups = MediaGroupMsgHelper.getInstance().delMediaGroupByMsgId(mediaMsgModels, msgTemporaryModels);
        if (groups == null) {
            return;
        }
        videoGroups = groups;

        if (!CollectionUtils.isEmpty(videoGroups)) {
            recyclerAdapter.replaceData(videoGroups);
            hideEmpty();
        } else {
            showEmpty();
        }
    }


    class SpecialSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // A type 2 group takes one of the three columns, and any other group takes the full
            // row. An empty list also yields 3.
            if (videoGroups.size() > 0 && videoGroups.get(position).getType() == 2) {
                return 1;
            } else {
                return 3;
            }
        }
    }

    /**
     * The empty state shows the scroll view and hides the grid; hideEmpty reverses this.
     */
    private void showEmpty() {
        if (nestedScrollView != null) {
            nestedScrollView.setVisibility(View.VISIBLE);
        }

        if (rvVideo != null) {
            rvVideo.setVisibility(View.GONE);
        }
    }

    private void hideEmpty() {
        if (nestedScrollView != null) {
            nestedScrollView.setVisibility(View.GONE);
        }

        if (rvVideo != null) {
            rvVideo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity ctx) {
        super.onAttach(ctx);
        this.mCtx = ctx;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This overload casts the context to Activity, and the overload above stores the Activity
        // directly.
        this.mCtx = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a later initData does not post to a detached activity.
        mCtx = null;
    }
}
