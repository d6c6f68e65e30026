/*
 * Shows the file messages of one conversation in a three-column grid and keeps that grid in step
 * with chat events. Fragment arguments give the conversation id and privacy flag. initView builds
 * the adapter, then initData loads the files from DbHelper, groups them through
 * MediaGroupMsgHelper and publishes them on the UI thread. The grouped list fileGroups drives the
 * adapter, the span lookup, the click callbacks and the check-selection methods. mediaMsgModels is
 * the flat source that the delete and revoke helpers rebuild groups from. The fragment registers
 * on the event bus in onCreateView and unregisters in onDestroy.
 */
package com.lorvidor.flychat.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileFragment extends Fragment {

    /**
     * Conversation id from the "User_ID" argument. The event handlers parse it with Long.valueOf,
     * so it is expected to hold a number once arguments are set.
     */
    private String friendId = "";
    private RecyclerViewAtViewPager rvFile;
    private Activity mCtx;
    /**
     * Created in initView, so it is non-null only after onCreateView has run.
     */
    public MediaGroupsAdapter recyclerAdapter;
    /**
     * Looked up by id and privacy in initData. When it is null, initData stops and no file list is
     * loaded.
     */
    private ConversationModel mConversation;
    private ContactModel contact;
    // Media data
    private List<MediaMsgModel> mediaMsgModels;
    private String actName;

    /**
     * Groups currently shown. Its indexes match adapter positions, which the click listeners and
     * SpanSizeLookup rely on. Handlers either mutate it in place or replace it with a helper's
     * result.
     */
    List<MediaGroupMsgModel> fileGroups = new ArrayList<>();
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
    /**
     * Bundle.getInt gives 0 when the "isPrivate" argument is absent.
     */
    private int isPrivate;
    /**
     * Empty-state container. It is shown instead of the list when there are no files.
     */
    private NestedScrollView nestedScrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view, container, false);
        // Paired with the unregister in onDestroy, so events keep arriving until the fragment
        // itself is destroyed, not just its view.
        EventBusHelper.register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            friendId = bundle.getString("User_ID");
            actName = bundle.getString("actName");
            isPrivate = bundle.getInt("isPrivate");
        }
        // initView must come first because the runnable posted by initData calls recyclerAdapter.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void initView(View view) {
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        rvFile = view.findViewById(R.id.recyclerView);

        // Three spans per row. SpecialSpanSizeLookup decides whether an item fills one span or the
        // whole row.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(), 3);//Three columns
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new SpecialSpanSizeLookup());
        rvFile.setLayoutManager(layoutManager);
        recyclerAdapter = new MediaGroupsAdapter(getActivity(), actName);
        rvFile.setAdapter(recyclerAdapter);
        // Checkbox taps pass true and media taps pass false to the same callback. The bounds check
        // drops positions that fileGroups no longer contains.
        recyclerAdapter.setOnItemCheckBoxClickListener(new MediaGroupsAdapter.OnItemCheckBoxClickListener() {
            @Override
            public void onItemClick(int position) {
                if (null != callback && position < fileGroups.size()) {
                    callback.itemClick(fileGroups.get(position).getMediaMsgModel(), true);
                }
            }
        });
        recyclerAdapter.setOnItemMediaClickListener(new MediaGroupsAdapter.OnItemMediaClickListener() {
            @Override
            public void onItemClick(int position) {
                if (null != callback && position < fileGroups.size()) {
                    callback.itemClick(fileGroups.get(position).getMediaMsgModel(), false);
                }
            }
        });

    }

    public void initData() {
        contact = DbHelper.getInstance().getContactById(friendId);
        // With no stored conversation, this returns before any data or empty-state change, leaving
        // both views as inflated.
        mConversation = DbHelper.getInstance().getConversationByLocalId(friendId, isPrivate);
        if (null == mConversation) {
            return;
        }
        // Load the file messages (type 6) of this conversation
        mediaMsgModels = DbHelper.getInstance().getMediasBylocalId(friendId, mConversation.getIsPrivate(), 6);
        // The flat list is sorted first, then grouped. The grouped list returned replaces
        // fileGroups.
        MediaGroupMsgHelper.getInstance().sort(mediaMsgModels);
        fileGroups = MediaGroupMsgHelper.getInstance().sortMediaByTimeStamp(mediaMsgModels);
        // Goes through the attached activity, so initData needs mCtx set by onAttach. When called
        // on the main thread, the runnable runs immediately.
        mCtx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty result does not clear the adapter. The list is only hidden by
                // showEmpty.
                if (!CollectionUtils.isEmpty(fileGroups)) {
                    recyclerAdapter.replaceData(fileGroups);
                }

                if (fileGroups == null || fileGroups.size() == 0) {
                    showEmpty();
                } else {
                    hideEmpty();
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the adapter and views are touched directly. Every branch
     * ignores events that ChatHelper.noChat flags for this id and privacy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownMsg(FlyMsgEvent event) {
        if (null == event) return;
        if (TextUtils.isEmpty(event.getType())) return;
        // Before initData has loaded anything, or when there are no files, every event type is
        // dropped here, including the clear and delete events.
        if (CollectionUtils.isEmpty(mediaMsgModels)) return;
        if (event.getType().equals("event_update_msg_status")) {
            MediaMsgModel mediaMsgModel = event.getMediaMsgModel();
            if (null == mediaMsgModel) return;
            if (mediaMsgModel.getMsgType() != 6) return;// 6文件
            if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, mediaMsgModel.getLocalId(), mediaMsgModel.getIsPrivate()))
                return;
            // upDataFile works on fileGroups in place. It returns true only when something
            // changed, and only then is the adapter refreshed.
            boolean isUpdate = MediaGroupMsgHelper.getInstance().upDataFile(fileGroups, mediaMsgModel);
            if (isUpdate)
                recyclerAdapter.replaceData(fileGroups);
        } else if (event.getType().equals("type_chat_delete")) {
            MsgTemporaryModel msgTemporaryModel = event.getMsgTemporaryModel();
            if (null == msgTemporaryModel) return;
            if (null == msgTemporaryModel.getMsgContent()) return;
            if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate()))
                return;
            // The helper rebuilds groups from mediaMsgModels. A null result means nothing to
            // apply, and the current list stays.
            List<MediaGroupMsgModel> groups = MediaGroupMsgHelper.getInstance().delMediaGroupByFatherClientMsgId(mediaMsgModels, msgTemporaryModel);
            if (null == groups) return;
            fileGroups = groups;
            if (!CollectionUtils.isEmpty(fileGroups)) {
                recyclerAdapter.replaceData(fileGroups);
                hideEmpty();
            } else {
                showEmpty();
            }
        }
        // Deletion by the other party
        else if (event.getType().equals("event_delete_other")) {
            MsgTemporaryModel msgTemporaryModel = event.getMsgTemporaryModel();
            if (null == msgTemporaryModel) return;
            if (null == msgTemporaryModel.getMsgContent()) return;
            if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate()))
                return;
            // Only 3 (clear all) and 1 (single message) are handled. Any other value leaves the
            // list unchanged.
            int delType = msgTemporaryModel.getMsgContent().getDelType();
            // Clear current records
            if (delType == 3) {
                // Both lists are cleared, so later events for this chat stop at the mediaMsgModels
                // emptiness guard.
                fileGroups.clear();
                mediaMsgModels.clear();
                recyclerAdapter.replaceData(fileGroups);
                showEmpty();
            }
            // Delete a single record
            else if (delType == 1) {
                List<MediaGroupMsgModel> groups = MediaGroupMsgHelper.getInstance().delMediaGroupByMsgId(mediaMsgModels, msgTemporaryModel);
                if (null == groups) return;
                fileGroups = groups;
                if (!CollectionUtils.isEmpty(fileGroups)) {
                    recyclerAdapter.replaceData(fileGroups);
                    hideEmpty();
                } else {
                    showEmpty();
                }
            }
        }
        // revoke
        else if (event.getType().equals("event_update_chat_revoke")) {
            MsgTemporaryModel msgTemporaryModel = event.getMsgTemporaryModel();
            if (null == msgTemporaryModel) return;
            if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate()))
                return;
            // Same replace-or-empty pattern as the delete branches, but using the revoke helper.
            List<MediaGroupMsgModel> groups = MediaGroupMsgHelper.getInstance().revokeMediaGroupByMsgId(mediaMsgModels, msgTemporaryModel);
            if (null == groups) return;
            fileGroups = groups;
            if (!CollectionUtils.isEmpty(fileGroups)) {
                recyclerAdapter.replaceData(fileGroups);
                hideEmpty();
            } else {
                showEmpty();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void destroyMsgEvent(DestroyMsgEvent event) {
        if (null == event) return;
        List<MsgTemporaryModel> desMsgs = event.getDesMsgs();
        if (CollectionUtils.isEmpty(desMsgs)) return;
        if (ChatHelper.noChat(Long.valueOf(friendId), isPrivate, desMsgs.get(0).getLocalId(), desMsgs.get(0).getIsPrivate()))
            return;
        // The list overload removes every message of the batch in one pass and returns the new
        // groups, or null for no change.
        List<MediaGroupMsgModel> groups = MediaGroupMsgHelper.getInstance().delMediaGroupByMsgId(mediaMsgModels, desMsgs);
        if (null == groups) return;
        fileGroups = groups;
        if (!CollectionUtils.isEmpty(fileGroups)) {
            recyclerAdapter.replaceData(fileGroups);
            hideEmpty();
        } else {
            showEmpty();
        }
    }

    /**
     * The null checks let this run even when the views were never found.
     */
    private void showEmpty() {
        if (nestedScrollView != null) {
            nestedScrollView.setVisibility(View.VISIBLE);
        }
        if (rvFile != null) {
            rvFile.setVisibility(View.GONE);
        }
    }

    private void hideEmpty() {
        if (nestedScrollView != null) {
            nestedScrollView.setVisibility(View.GONE);
        }

        if (rvFile != null) {
            rvFile.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Spans depend on item type. With three columns, a list [type 1, type 2, type 2, type 2, type
     * 2] gives one full row, then a row of three cells, then a row with one cell.
     */
    class SpecialSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // Type 2 items take one column each
            if (fileGroups.size() > 0) {
                if (2 == fileGroups.get(position).getType()) {
                    return 1;
                }
            }
            //Other occupy 3 columns
            return 3;
        }
    }

    /**
     * Stays null until setCallback is called, and taps are ignored while it is null.
     */
    private GroupDetailsActivity.MediaMsgModelCallBack callback;

    public void setCallback(GroupDetailsActivity.MediaMsgModelCallBack callback) {
        this.callback = callback;
    }

    public void updataCheck(MediaMsgModel mediaMsgModel) {
        // Redraws only when the helper reports that a check state changed in fileGroups.
        boolean isUpdate = MediaGroupMsgHelper.getInstance().updataCheckMedia(fileGroups, mediaMsgModel);
        if (isUpdate)
            recyclerAdapter.replaceData(fileGroups);
    }

    public void updataCheckClearMedia() {
        // Clears all check marks through the helper and refreshes only on change.
        boolean isUpdate = MediaGroupMsgHelper.getInstance().updataCheckClearMedia(fileGroups);
        if (isUpdate)
            recyclerAdapter.replaceData(fileGroups);
    }

    public int checkNum() {
        // Counted from fileGroups, so the count reflects the groups currently shown.
        return MediaGroupMsgHelper.getInstance().checkNum(fileGroups);
    }

    public List<MediaMsgModel> getCheckMedia() {
        return MediaGroupMsgHelper.getInstance().getCheckMedia(fileGroups);
    }

    /**
     * Both onAttach overloads store the host. The Context overload casts, so the host must be an
     * Activity.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mCtx = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCtx = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, mCtx is null, so initData must not be called until the fragment is
        // attached again.
        mCtx = null;
    }
}
