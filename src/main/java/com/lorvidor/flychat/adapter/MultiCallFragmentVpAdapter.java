/*
 * Binds each participant of a multi-party call to a full-page RecyclerView item that shows either
 * a live video renderer or a name and avatar card, plus a mute badge for other users. Each holder
 * owns one SurfaceViewRenderer, and the adapter keeps a uid-to-renderer map. A rebind of the same
 * uid on the same holder reuses its renderer, while a new pairing releases stale entries and
 * initialises the holder's renderer again. The local user's video is routed through
 * localProxyVideoSink, and remote video is requested by posting a MultiCallEvent that carries the
 * map. replaceData diffs lists off the main thread and dispatches payload changes, so the
 * three-argument bind can update visibility without touching renderers.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaria.IMCall;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.MultiCallEvent;
import com.lorvidor.flychat.listener.MultiCallBack;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MultiCallModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.service.call.ProxyVideoSink;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowHeartImagviewUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.flychat.view.RoundRelativeLayout;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class MultiCallFragmentVpAdapter extends RecyclerView.Adapter<MultiCallFragmentVpAdapter.BaseViewHolder> {
    private static final String TAG = MultiCallFragmentVpAdapter.class.getSimpleName();
    /**
     * The only view type: getItemViewType returns it for every position, so onCreateViewHolder and
     * onBindViewHolder always take this branch.
     */
    private static final int VIEW_STYLE_TYPE_HORIZONTAL = 100;

    private LayoutInflater inflater;
    private List<MultiCallModel> multiCallModels = new ArrayList<>();
    /**
     * The list most recently passed to replaceData, used as the old side of the next diff. It is
     * never reset to null, so after the first call it always holds the last queued list rather
     * than the one currently displayed.
     */
    private List<MultiCallModel> pendingModels;
    private Context context;
    private EglBase eglBase;
    private String groupId;
    private String actName;
    private IMCall call;
    private ProxyVideoSink localProxyVideoSink;
    /**
     * Not read by the adapter itself; it is passed through unchanged in every MultiCallEvent this
     * adapter posts.
     */
    private boolean isSwitch;
    private int BottomHeight;
    /**
     * Applied as the mirror flag on the local renderer each time localProxyVideoSinkSetTarget
     * runs, so a camera switch shows up on the next bind of the local user's item.
     */
    private boolean isCameraFront = true;
    /**
     * Renderers keyed by uid. A renderer is initialised once for a uid and then reused on later
     * binds of that uid by the same holder.
     */
    private ArrayMap<String, SurfaceViewRenderer> SurfaceViewRendererList = new ArrayMap<>();
    /**
     * Captured once when the adapter is built. Comparing model uids against it decides local
     * versus remote video and hides the mute badge on the user's own item.
     */
    private String myUid = String.valueOf(UCManager.getInstance().getUserId());

    public ProxyVideoSink getLocalProxyVideoSink() {
        return localProxyVideoSink;
    }

    public void setLocalProxyVideoSink(ProxyVideoSink localProxyVideoSink) {
        this.localProxyVideoSink = localProxyVideoSink;
    }

    public ArrayMap<String, SurfaceViewRenderer> getSurfaceViewRendererList() {
        return SurfaceViewRendererList;
    }

    public void setSurfaceViewRendererList(ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList) {
        SurfaceViewRendererList = surfaceViewRendererList;
    }

    public boolean isCameraFront() {
        return isCameraFront;
    }

    public void setCameraFront(boolean cameraFront) {
        isCameraFront = cameraFront;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    /**
     * The list is held by reference until replaceData swaps in a copy. groupId comes from
     * call.targetId and is later parsed with Long.valueOf, so it must be numeric for the
     * group-member avatar lookup.
     */
    public MultiCallFragmentVpAdapter(Context context, String actName, List<MultiCallModel> multiCallModels, IMCall call, EglBase eglBase, int bottomHeight) {
        this.context = context;
        this.eglBase = eglBase;
        this.call = call;
        inflater = LayoutInflater.from(context);
        this.multiCallModels = multiCallModels;
        BottomHeight = bottomHeight;
        groupId = call.targetId;
        this.actName = actName;
    }

    @Override
    public MultiCallFragmentVpAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case VIEW_STYLE_TYPE_HORIZONTAL:
                holder = new CallPeerViewHolderVp(inflater.inflate(R.layout.pager_multi_call_browser, parent, false));
                break;

        }
        return holder;
    }


    /**
     * Does nothing when there is no EGL context. In that case no map entry is stored, so the next
     * bind of this uid finds no match and retries initialisation. Otherwise the renderer is stored
     * before being attached, because both the sink lookup and the event subscriber find it through
     * the map.
     */
    private void initFullscreenRenderer(SurfaceViewRenderer fullscreenRenderer, ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList, String userId) {
        if (eglBase != null && eglBase.getEglBaseContext() != null) {
            fullscreenRenderer.init(eglBase.getEglBaseContext(), null);
            fullscreenRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            fullscreenRenderer.setRotation(0);
            fullscreenRenderer.setEnableHardwareScaler(true);
            surfaceViewRendererList.put(userId, fullscreenRenderer);
            ItalkLog.d("MultiCallFragmentAdapte", "Vp+put");
            if (myUid.equals(userId)) {
                localProxyVideoSinkSetTarget(surfaceViewRendererList, userId);
            } else {
                EventBus.getDefault().post(new MultiCallEvent(userId, call.roomId, isSwitch, surfaceViewRendererList, "create_RemoteVideoTrack_viewpager"));
            }
        }
    }

    /**
     * Releases renderer and drops it from the map under every uid it is stored for.
     */
    private void releaseRenderer(SurfaceViewRenderer renderer) {
        // Walks backwards so that removeAt does not shift entries that have not been checked yet.
        // With a null renderer the loop condition fails at once and nothing is removed.
        for (int i = SurfaceViewRendererList.size() - 1; renderer != null && i >= 0; i--) {
            if (SurfaceViewRendererList.valueAt(i) == renderer) {
                SurfaceViewRendererList.removeAt(i);
                renderer.release();
            }
        }
    }

    /**
     * localProxyVideoSink must be set through setLocalProxyVideoSink before the local user's item
     * is bound. The target is looked up in the adapter's own map under userId, mirrored per
     * isCameraFront, and then the event tells the subscriber to attach the local track.
     */
    public void localProxyVideoSinkSetTarget(ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList, String userId) {
        if (eglBase != null && eglBase.getEglBaseContext() != null) {
            localProxyVideoSink.setTarget(SurfaceViewRendererList.get(userId));
            ((SurfaceViewRenderer) localProxyVideoSink.getTarget()).setMirror(isCameraFront);
            ItalkLog.d("MultiCallFragmentAdapte", "Vp+setTarget");
            EventBus.getDefault().post(new MultiCallEvent(userId, call.roomId, isSwitch, surfaceViewRendererList, "create_localvideotrack_viewpager"));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            ItalkLog.d(TAG, "----------三个参数首次初始化--------");
            onBindViewHolder(holder, position);
        } else {
            if (payloads == null) {
                return;
            }
            ItalkLog.d(TAG, "三个参数");
            MultiCallModel multiCallModel = multiCallModels.get(position);
            Bundle bundle = (Bundle) payloads.get(0);
            CallPeerViewHolderVp callPeerViewHolder = (CallPeerViewHolderVp) holder;
            boolean isVideoCall = bundle.getBoolean("isVideoCall");
            boolean isToggleMuteButton = bundle.getBoolean("isToggleMuteButton");
            if (isVideoCall) {
                //显示视频通话  有摄像头
                callPeerViewHolder.roundrl.setVisibility(View.VISIBLE);//摄像头
                callPeerViewHolder.ivBlurring.setVisibility(View.GONE);
                callPeerViewHolder.ll_card.setVisibility(View.GONE);
            } else {
                //只显示语音通话  显示头像
                callPeerViewHolder.roundrl.setVisibility(View.GONE);
                callPeerViewHolder.ivBlurring.setVisibility(View.VISIBLE);
                callPeerViewHolder.ll_card.setVisibility(View.VISIBLE);
            }
            // The user's own item never shows the mute badge, whatever the payload says.
            if (isToggleMuteButton || myUid.equals(multiCallModel.getUid())) {
                //没有静音或者开麦
                callPeerViewHolder.llTogglemute.setVisibility(View.GONE);
            } else {
                //正在静音
                callPeerViewHolder.llTogglemute.setVisibility(View.VISIBLE);
                callPeerViewHolder.tvTogglemute.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.turn_off_the_microphone, ""));
            }
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Full bind in order: panel visibility, mute badge, renderer reuse or re-initialisation,
        // name and heart image, then the blurred avatar.
        MultiCallModel multiCallModel = multiCallModels.get(position);
        switch (getItemViewType(position)) {
            case VIEW_STYLE_TYPE_HORIZONTAL:
                if (multiCallModel.isVideoCall()) {
                    //显示视频通话  有摄像头
                    ((CallPeerViewHolderVp) holder).ll_card.setVisibility(View.GONE);
                    ((CallPeerViewHolderVp) holder).ivBlurring.setVisibility(View.GONE);
                    ((CallPeerViewHolderVp) holder).roundrl.setVisibility(View.VISIBLE);
                } else {
                    //只显示语音通话  显示头像
                    ((CallPeerViewHolderVp) holder).ll_card.setVisibility(View.VISIBLE);
                    ((CallPeerViewHolderVp) holder).ivBlurring.setVisibility(View.VISIBLE);
                    ((CallPeerViewHolderVp) holder).roundrl.setVisibility(View.GONE);
                }
                // The badge appears only for another user whose model reports the mute toggle as
                // off.
                if (multiCallModel.isToggleMuteButton() || myUid.equals(multiCallModel.getUid())) {
                    //没有静音或者开麦
                    ((CallPeerViewHolderVp) holder).llTogglemute.setVisibility(View.GONE);
                } else {
                    //正在静音
                    ((CallPeerViewHolderVp) holder).llTogglemute.setVisibility(View.VISIBLE);
                    ((CallPeerViewHolderVp) holder).tvTogglemute.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.turn_off_the_microphone, ""));
                }
                // A uid whose stored renderer is this holder's own reuses it instead of
                // initialising this holder's renderer a second time.
                if (SurfaceViewRendererList.get(multiCallModel.getUid()) == ((CallPeerViewHolderVp) holder).fullscreenRenderer) {
                    // The renderer is already initialised for this uid, so only the video source
                    // is re-pointed: the local sink for the user's own item, or an event asking
                    // for the remote track to be re-attached.
                    if (myUid.equals(multiCallModel.getUid())) {
                        ItalkLog.d("MultiCallFragmentAdapte", "Vp+localProxyVideoSinkSetTarget");
                        localProxyVideoSinkSetTarget(SurfaceViewRendererList, myUid);
                    } else {
                        //SurfaceViewRendererList 显示以前的 remoteView
                        ItalkLog.d("MultiCallFragmentAdapte", "Vp+surfaceViewRendererListOne");
                        // This path does not check the map again; it re-posts only while an EGL
                        // context exists, matching the guard in initFullscreenRenderer.
                        if (eglBase != null && eglBase.getEglBaseContext() != null) {
                            EventBus.getDefault().post(new MultiCallEvent(multiCallModel.getUid(), call.roomId, isSwitch, SurfaceViewRendererList, "create_RemoteVideoTrack_viewpager"));
                        }
                    }
                } else {
                    //初始化 fullscreenRenderer
                    ItalkLog.d("MultiCallFragmentAdapte", "Vp+initFullscreenRenderer");
                    // This holder's renderer becomes the one stored for the user; the renderer it
                    // replaces, or one this holder held for another user, is released first.
                    releaseRenderer(SurfaceViewRendererList.get(multiCallModel.getUid()));
                    releaseRenderer(((CallPeerViewHolderVp) holder).fullscreenRenderer);
                    initFullscreenRenderer(((CallPeerViewHolderVp) holder).fullscreenRenderer, SurfaceViewRendererList, multiCallModel.getUid());
                }
                ((CallPeerViewHolderVp) holder).tv_name.setText(ShowNameUtils.showName(context, multiCallModel));
                // The callback refreshes this holder's name and head image from whatever model it
                // is handed. It captures the holder, so it writes to whichever item the holder
                // shows at the time it fires.
                ShowHeartImagviewUtils.showHeartImagvie(context, actName, multiCallModels.get(position), ((CallPeerViewHolderVp) holder).img_head, new MultiCallBack() {
                    @Override
                    public void callback(MultiCallModel multiCallModel) {
                        ((CallPeerViewHolderVp) holder).tv_name.setText(ShowNameUtils.showName(context, multiCallModel));
                        ShowHeartImagviewUtils.showHeartImagvie(context, multiCallModel, (((CallPeerViewHolderVp) holder).img_head));
                    }
                });
                // Avatar source, in order: the logged-in user's info for the user's own item;
                // otherwise a stored contact; then a member of this group; finally a plain
                // background drawable when none is found.
                if (myUid.equals(multiCallModel.getUid())) {//如果postion处的UID 和 my_ID相等,显示我的头像
                    UserInfoModel userInfo = UCManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        MyGlideUtil.setCallUserInfoImageByGlide(context, userInfo, ((CallPeerViewHolderVp) holder).ivBlurring, true);
                    } else {
                        ((CallPeerViewHolderVp) holder).ivBlurring.setBackground(ContextCompat.getDrawable(context, R.drawable.call_microphone_right_angle_bg));
                    }
                } else {
                    ContactModel contactById = DbHelper.getInstance().getContactById(String.valueOf(multiCallModel.getUid()));//先去联系人找到最新的
                    if (contactById != null) {
                        MyGlideUtil.setImageByGlide(context, contactById, ((CallPeerViewHolderVp) holder).ivBlurring, true);
                    } else {
                        // Both groupId and the uid are parsed with Long.valueOf, which throws
                        // NumberFormatException for non-numeric strings.
                        GroupMemberModel groupMemberModel = ShowNameUtils.getGroupMunber(Long.valueOf(groupId), Long.valueOf(multiCallModel.getUid()));
                        if (groupMemberModel != null) {
                            ItalkLog.d("GroupMemberModel", "groupMemberModel");
                            MyGlideUtil.setCallImageByGlide(context, groupMemberModel, ((CallPeerViewHolderVp) holder).ivBlurring, false);
                        } else {
                            ((CallPeerViewHolderVp) holder).ivBlurring.setBackground(ContextCompat.getDrawable(context, R.drawable.call_microphone_right_angle_bg));
                        }
                    }

                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return multiCallModels.size();
    }

    /**
     * Forwards DiffUtil results to the adapter's notify methods. The payload passed to onChanged
     * is the Bundle from getChangePayload, and it reaches the three-argument onBindViewHolder.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
            ItalkLog.d(TAG, "----------onInserted------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
            ItalkLog.d(TAG, "----------onRemoved-------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
            ItalkLog.d(TAG, "--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(position, count, payload);
            ItalkLog.d(TAG, "----------onChanged--------------------------------------position: " + position + "  count: " + count);

        }
    };

    /**
     * The caller's list is copied and recorded as pending at once, so a second call made before
     * this diff finishes uses that copy as its old list.
     */
    public void  replaceData(List<MultiCallModel> newList) {
        //在线程中比较 减少卡顿
        final List<MultiCallModel> oldList = pendingModels != null ? pendingModels : multiCallModels;
        final List<MultiCallModel> newCopy = new ArrayList<>(newList);
        pendingModels = newCopy;
       new AsyncTask<Object, Void, DiffUtil.DiffResult>() {

            @Override
            protected DiffUtil.DiffResult doInBackground(Object... objects) {
                List<MultiCallModel> list = (List<MultiCallModel>) objects[0];
                // Move detection is on, so a participant whose position changes is reported as a
                // move rather than as a removal plus an insertion.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallBack(oldList, list), true);
                return diffResult;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // The list is swapped on the main thread right before dispatch, so getItemCount
                // already matches the new list when the notify calls run.
                multiCallModels = newCopy;
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        }.execute(newCopy);

    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_STYLE_TYPE_HORIZONTAL;
    }

    /**
     * Compares the previous and new participant lists by uid. Either list may be null and then
     * counts as empty.
     */
    private class DiffCallBack extends DiffUtil.Callback {

        private List<MultiCallModel> mOldDatas, mNewDatas;

        public DiffCallBack(List<MultiCallModel> mOldDatas, List<MultiCallModel> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        /**
         * Items match when their uids are equal; TextUtils.equals also treats two null uids as
         * equal. The size check keeps get within the new list's bounds.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            //同一个用户即同一个item
            return mNewDatas.size() > newItemPosition && TextUtils.equals(mOldDatas.get(oldItemPosition).getUid(), mNewDatas.get(newItemPosition).getUid());
        }

        /**
         * Returns false for every position inside the new list, so each item matched by uid is
         * reported as changed and rebound with a payload.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return mNewDatas.size() <= newItemPosition;
        }

        /**
         * 可选实现
         */
        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The payload carries the new item's two flags under the keys the three-argument
            // onBindViewHolder reads; out-of-range positions get no payload.
            if (mNewDatas.size() > newItemPosition) {
                Bundle diffBundle = new Bundle();
                boolean videoCall = mNewDatas.get(newItemPosition).isVideoCall();
                boolean toggleMuteButton = mNewDatas.get(newItemPosition).isToggleMuteButton();
                diffBundle.putBoolean("isVideoCall", videoCall);
                diffBundle.putBoolean("isToggleMuteButton", toggleMuteButton);
                return diffBundle;
            }
            return null;
        }
    }

    /**
     * Holds the views of one participant page, including the SurfaceViewRenderer that the
     * adapter's uid map tracks.
     */
    public class CallPeerViewHolderVp extends BaseViewHolder {
        private ImageView img_head;
        private TextView tv_name;
        private RoundImageView ivBlurring;
        private RoundRelativeLayout roundrl;
        private SurfaceViewRenderer fullscreenRenderer;
        private LinearLayout llTogglemute;//操过静音
        private TextView tvTogglemute;
        private LinearLayout ll_card;//名字和头像显示

        public CallPeerViewHolderVp(View itemView) {
            super(itemView);
            llTogglemute = (LinearLayout) itemView.findViewById(R.id.ll_togglemute);
            tvTogglemute = (TextView) itemView.findViewById(R.id.tv_togglemute);
            ll_card = (LinearLayout) itemView.findViewById(R.id.ll_card);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            fullscreenRenderer = (SurfaceViewRenderer) itemView.findViewById(R.id.fullscreen_video_view);
            img_head = (ImageView) itemView.findViewById(R.id.img_head);
            ivBlurring = (RoundImageView) itemView.findViewById(R.id.ivBlurring);
            roundrl = (RoundRelativeLayout) itemView.findViewById(R.id.roundrl);
        }
    }

    /**
     * Common holder type that lets the adapter declare a single ViewHolder type over its view
     * types.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }


}
