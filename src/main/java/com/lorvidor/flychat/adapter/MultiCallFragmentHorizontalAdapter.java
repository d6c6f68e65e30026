/*
 * Shows each call participant as a square card in a horizontal RecyclerView strip, switching
 * between a WebRTC video renderer and an avatar image depending on whether the participant's video
 * is on. Video renderers are kept in a map keyed by uid that callers can read or replace. When a
 * card is bound, its renderer is either reused because it is already registered for that uid, or
 * released and initialised with the shared EGL context. After that, the local ProxyVideoSink is
 * pointed at it for the own uid, or a MultiCallEvent is posted to ask for the remote track. List
 * changes go through replaceData, which diffs on an AsyncTask and sends per-item Bundle payloads
 * with three flags to the partial bind.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaria.IMCall;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.MultiCallEvent;
import com.lorvidor.flychat.listener.MultiCallBack;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MultiCallModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.service.call.ProxyVideoSink;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowHeartImagviewUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.flychat.view.RoundRelativeLayout;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class MultiCallFragmentHorizontalAdapter extends RecyclerView.Adapter<MultiCallFragmentHorizontalAdapter.BaseViewHolder> {
    private static final String TAG = MultiCallFragmentHorizontalAdapter.class.getSimpleName();
    /**
     * Holds the caller's list reference from the constructor; it is first replaced by a fresh copy
     * when a replaceData result is applied.
     */
    private List<MultiCallModel> multiCallModels = new ArrayList<>();
    /**
     * The only view type: getItemViewType returns it for every position, and onCreateViewHolder
     * builds a holder only for this value.
     */
    private static final int VIEW_STYLE_TYPE_HORIZONTAL = 100;
    private LayoutInflater inflater;
    private String groupId;
    private EglBase eglBase;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Height of the strip in pixels; the holder sizes each card from it by subtracting a dp
     * margin.
     */
    private int BottomHeight;
    private IMCall call;

    public ProxyVideoSink getLocalProxyVideoSink() {
        return localProxyVideoSink;
    }

    public void setLocalProxyVideoSink(ProxyVideoSink localProxyVideoSink) {
        this.localProxyVideoSink = localProxyVideoSink;
    }

    /**
     * Must be set before the own user's card is bound while an EGL context exists, because
     * localProxyVideoSinkSetTarget dereferences it without a null check.
     */
    private ProxyVideoSink localProxyVideoSink;//本地视频输出

    public ArrayMap<String, SurfaceViewRenderer> getSurfaceViewRendererList() {
        return SurfaceViewRendererList;
    }

    public void setSurfaceViewRendererList(ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList) {
        SurfaceViewRendererList = surfaceViewRendererList;
    }

    /**
     * Read only when the local sink is re-targeted, so a change shows on the mirror at the next
     * bind of the own card.
     */
    private boolean isCameraFront = true;//本地摄像头默认前置
    /**
     * Not read by the adapter itself; it is only forwarded in every MultiCallEvent this class
     * posts.
     */
    private boolean isSwitch;//点击是否可更换位置
    /**
     * Taken once at construction; every own-user check compares it by equals against the model uid
     * string.
     */
    private String myUid = String.valueOf(UCManager.getInstance().getUserId());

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

    public MultiCallFragmentHorizontalAdapter(Context context, List<MultiCallModel> multiCallModels, IMCall call, EglBase eglBase, int BottomHeight) {
        this.context = context;
        this.eglBase = eglBase;
        this.call = call;
        this.inflater = LayoutInflater.from(context);
        this.multiCallModels = multiCallModels;
        this.BottomHeight = BottomHeight;
        // The call's targetId is kept as the group id; it is later parsed with Long.valueOf for
        // group-member lookup, so it must be numeric there.
        groupId = call.targetId;
    }

    /**
     * Each renderer sits under at most one uid: before a renderer is stored again, every entry
     * that points to it is removed. For example, if a recycled holder's renderer R is stored under
     * "A" and is then bound to "B", the entry A→R is dropped and B→R is added.
     */
    private ArrayMap<String, SurfaceViewRenderer> SurfaceViewRendererList = new ArrayMap<>();//保存对象

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For any view type other than the horizontal one, this stays null and null is returned.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_STYLE_TYPE_HORIZONTAL:
                View horizontalView = inflater.inflate(R.layout.item_call_bottom_card, parent, false);
                holder = new CallPeerViewHolderHorizontal(horizontalView);
                break;
        }
        return (BaseViewHolder) holder;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_STYLE_TYPE_HORIZONTAL;
    }

    /*初始化*/
    private void initFullscreenRenderer(SurfaceViewRenderer fullscreenRenderer, ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList, String uid) {
        // Without an EGL context the renderer is left alone and no event is posted, so the card
        // keeps whatever it showed before.
        if (eglBase != null) {
            if (eglBase.getEglBaseContext() != null) {
                // Removing through values() drops every key mapped to this renderer, so the uid a
                // recycled holder showed before no longer points at this view.
                surfaceViewRendererList.values().remove(fullscreenRenderer);
                // The renderer is released before init so that a recycled renderer is set up again
                // from a fresh state with the shared EGL context.
                fullscreenRenderer.release();
                fullscreenRenderer.init(eglBase.getEglBaseContext(), null);
                fullscreenRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                fullscreenRenderer.setRotation(0f);
                /*二次属性设置*/
                fullscreenRenderer.setEnableHardwareScaler(true);
                //摄像头
                surfaceViewRendererList.put(uid, fullscreenRenderer);
                ItalkLog.d("MultiCallFragmentAdapte", "Horizontal+put");

                // The own uid gets the local camera sink; any other uid is handed on by event so
                // the remote video track can be attached to the renderer stored in the map.
                if (myUid.equals(uid)) {
                    localProxyVideoSinkSetTarget(surfaceViewRendererList, uid);
                } else {
                    EventBus.getDefault().post(new MultiCallEvent(uid, call.roomId, isSwitch, surfaceViewRendererList, "create_RemoteVideoTrack_horizontal"));
                }
            }
        }
    }

    //本地摄像头创建对象，并且关联本地设置
    public void localProxyVideoSinkSetTarget(ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList, String uid) {
        // Same EGL guard as the init path; with no context, the sink target is left unchanged.
        if (eglBase != null) {
            if (eglBase.getEglBaseContext() != null) {
                // The uid must already be in the map: a missing key gives a null target, and the
                // cast on the next line would then throw. Every call in this class makes sure of
                // this, either right after the put or after the holder's renderer has been matched
                // to the stored one.
                localProxyVideoSink.setTarget(surfaceViewRendererList.get(uid));
                ((SurfaceViewRenderer) localProxyVideoSink.getTarget()).setMirror(isCameraFront);
                ItalkLog.d("MultiCallFragmentAdapte", "Horizontal+setTarget");
                // Posts the adapter's own map rather than the parameter; every call in this class
                // passes that same map.
                EventBus.getDefault().post(new MultiCallEvent(uid, call.roomId, isSwitch, SurfaceViewRendererList, "create_localvideotrack_horizontal"));

            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; a non-empty one carries the Bundle built by
        // DiffCallBack.getChangePayload.
        if (payloads.isEmpty()) {//相当于底下的onBindViewHolder
            ItalkLog.d(TAG, "----------三个参数首次初始化--------");
            onBindViewHolder(holder, position);
        } else {
            if (payloads == null) {
                return;
            }
            ItalkLog.d(TAG, "三个参数");
            // Reads the current adapter list, which replaceData swaps for the new list just before
            // the updates are dispatched, so the position matches the new data.
            MultiCallModel multiCallModel = multiCallModels.get(position);
            // Only the first payload is read, and each Bundle always carries all three flags.
            Bundle bundle = (Bundle) payloads.get(0);
            boolean isVideoCall = bundle.getBoolean("isVideoCall");
            boolean isToggleMuteButton = bundle.getBoolean("isToggleMuteButton");
            boolean isSelect = bundle.getBoolean("isSelect");
            // Only the views driven by the three flags are touched; the renderer, name and images
            // stay as the last full bind left them.
            CallPeerViewHolderHorizontal viewHolderOne = ((CallPeerViewHolderHorizontal) holder);
            /*判断是否打开摄像头*/
            if (isVideoCall) {
                viewHolderOne.roundrl.setVisibility(View.VISIBLE);
                viewHolderOne.ivBlurring1.setVisibility(View.GONE);
                viewHolderOne.ll_card.setVisibility(View.GONE);
            } else {
                viewHolderOne.roundrl.setVisibility(View.GONE);
                viewHolderOne.ivBlurring1.setVisibility(View.VISIBLE);
                viewHolderOne.ll_card.setVisibility(View.VISIBLE);
            }
            /*判断是否开启声音*/
            if (isToggleMuteButton || myUid.equals(multiCallModel.getUid())) {
                viewHolderOne.ivTogglemute.setVisibility(View.GONE);
            } else {
                viewHolderOne.ivTogglemute.setVisibility(View.VISIBLE);
            }
            /*判断是否切换了，用于提示*/
            if (isSelect) {
                /*打开*/
                ItalkLog.d(TAG, "三个参数:isSelectture");
                // The isSelect background on ivBlurring is also set in the full bind.
                viewHolderOne.ivBlurring.setBackground(ContextCompat.getDrawable(context, R.drawable.call_microphone_on_bg));
            } else {
                ItalkLog.d(TAG, "三个参数:isSelectfalse");
                viewHolderOne.ivBlurring.setBackground(ContextCompat.getDrawable(context, R.drawable.call_microphone_off_translucent_bg));
            }
        }
    }

    /**
     * Full bind: sets visibility and backgrounds, sets up the renderer for the uid, then fills in
     * the name and both images.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MultiCallModel multiCallModel = multiCallModels.get(position);
        // Always true, because getItemViewType returns one constant.
        if (getItemViewType(position) == VIEW_STYLE_TYPE_HORIZONTAL) {
            if (multiCallModel.isVideoCall()) {
                ((CallPeerViewHolderHorizontal) holder).roundrl.setVisibility(View.VISIBLE);
                ((CallPeerViewHolderHorizontal) holder).ivBlurring1.setVisibility(View.GONE);
                ((CallPeerViewHolderHorizontal) holder).ll_card.setVisibility(View.GONE);
            } else {
                ((CallPeerViewHolderHorizontal) holder).roundrl.setVisibility(View.GONE);
                ((CallPeerViewHolderHorizontal) holder).ivBlurring1.setVisibility(View.VISIBLE);
                ((CallPeerViewHolderHorizontal) holder).ll_card.setVisibility(View.VISIBLE);
            }
            if (multiCallModel.isToggleMuteButton() || myUid.equals(multiCallModel.getUid())) {
                ((CallPeerViewHolderHorizontal) holder).ivTogglemute.setVisibility(View.GONE);
            } else {
                ((CallPeerViewHolderHorizontal) holder).ivTogglemute.setVisibility(View.VISIBLE);
            }
            ((CallPeerViewHolderHorizontal) holder).ivBlurring.setBackground(ContextCompat.getDrawable(context, multiCallModel.isSelect() ? R.drawable.call_microphone_on_bg : R.drawable.call_microphone_off_translucent_bg));
            // Renderers are keyed by uid. The stored renderer is re-targeted only when it is this
            // holder's; otherwise this holder's renderer is set up for the uid.
            if (((CallPeerViewHolderHorizontal) holder).fullscreenRenderer == SurfaceViewRendererList.get(multiCallModel.getUid())) {
                // The holder already owns the renderer stored for this uid, so no release or init
                // is needed; the sink or the remote track is only hooked up again.
                if (myUid.equals(multiCallModel.getUid())) {
                    ItalkLog.d("MultiCallFragmentAdapte", "Horizontal+localProxyVideoSinkSetTarget");
                    localProxyVideoSinkSetTarget(SurfaceViewRendererList, myUid);//本地
                } else {
                    ItalkLog.d("MultiCallFragmentAdapte", "Horizontal+surfaceViewRendererListOne");
                    // The remote request is posted only when an EGL context exists, matching the
                    // guard in initFullscreenRenderer.
                    if (eglBase != null) {
                        if (eglBase.getEglBaseContext() != null) {
                            EventBus.getDefault().post(new MultiCallEvent(multiCallModel.getUid(), call.roomId, isSwitch, SurfaceViewRendererList, "create_RemoteVideoTrack_horizontal"));
                        }
                    }
                }
            } else {
                // Reached when the stored renderer for this uid is a different view or there is
                // none, as when a recycled holder moves from uid "A" to uid "B".
                ItalkLog.d("MultiCallFragmentAdapte", "Horizontal+initFullscreenRenderer");
                initFullscreenRenderer(((CallPeerViewHolderHorizontal) holder).fullscreenRenderer, SurfaceViewRendererList, multiCallModel.getUid());
            }
            ((CallPeerViewHolderHorizontal) holder).tv_name.setText(ShowNameUtils.showName(context, multiCallModel));
            // The callback uses the model it is given, not the bound one, to set the name and head
            // image again.
            ShowHeartImagviewUtils.showHeartImagvie(context, "MultiCallActivity", multiCallModels.get(position), ((CallPeerViewHolderHorizontal) holder).img_head, new MultiCallBack() {
                @Override
                public void callback(MultiCallModel multiCallModel) {
                    ((CallPeerViewHolderHorizontal) holder).tv_name.setText(ShowNameUtils.showName(context, multiCallModel));
                    ShowHeartImagviewUtils.showHeartImagvie(context, multiCallModel, ((CallPeerViewHolderHorizontal) holder).img_head);
                }
            });

            // Avatar fallback order: own user info, then the contact stored in the database, then
            // the group member found by group id and uid, then a plain drawable.
            if (myUid.equals(multiCallModel.getUid())) {
                UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
                if (userInfoModel != null) {
                    MyGlideUtil.setCallUserInfoImageByGlide(context, userInfoModel, ((CallPeerViewHolderHorizontal) holder).ivBlurring1, true);
                } else {
                    ((CallPeerViewHolderHorizontal) holder).ivBlurring1.setBackground(ContextCompat.getDrawable(context, R.drawable.call_microphone_right_angle_bg));
                }
            } else {
                ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(multiCallModel.getUid()));
                if (contactModel != null) {
                    MyGlideUtil.setImageByGlide(context, contactModel, ((CallPeerViewHolderHorizontal) holder).ivBlurring1, true);
                } else {
                    // Both ids go through Long.valueOf, so a non-numeric group id or uid throws
                    // NumberFormatException here.
                    GroupMemberModel groupMemberModel = ShowNameUtils.getGroupMunber(Long.valueOf(groupId), Long.valueOf(multiCallModel.getUid()));
                    if (groupMemberModel != null) {
                        ItalkLog.d("GroupMemberModel", "groupMemberModel");
                        MyGlideUtil.setCallImageByGlide(context, groupMemberModel, ((CallPeerViewHolderHorizontal) holder).ivBlurring1, false);
                    } else {
                        ((CallPeerViewHolderHorizontal) holder).ivBlurring1.setBackground(ContextCompat.getDrawable(context, R.drawable.call_microphone_right_angle_bg));
                    }
                }
            }

        }
    }

    public class CallPeerViewHolderHorizontal extends BaseViewHolder {
        private ImageView ivTogglemute;
        private ImageView img_head, ivBlurring;
        private RoundImageView ivBlurring1;
        private SurfaceViewRenderer fullscreenRenderer;
        private LinearLayout ll_card;
        private RoundRelativeLayout roundrl;
        private TextView tv1;
        private TextView tv_name;

        public CallPeerViewHolderHorizontal(View view) {
            super(view);
            ll_card = ((LinearLayout) view.findViewById(R.id.ll_card));
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            fullscreenRenderer = (SurfaceViewRenderer) view.findViewById(R.id.fullscreen_video_view);
            roundrl = (RoundRelativeLayout) view.findViewById(R.id.roundrl);
            ivTogglemute = ((ImageView) view.findViewById(R.id.iv_togglemute));
            img_head = ((ImageView) view.findViewById(R.id.img_head));
            ivBlurring = ((ImageView) view.findViewById(R.id.ivBlurring));
            ivBlurring1 = ((RoundImageView) view.findViewById(R.id.ivBlurring1));

            // The casts assume that item_call_bottom_card puts these views in a FrameLayout and
            // the renderer in a RelativeLayout; any other parent type would throw
            // ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_card.getLayoutParams();
            // Card and blur background are the strip height minus 10dp, while the avatar and
            // renderer get minus 13dp. For example, with BottomHeight 300 and dip2px giving 30 and
            // 39, that is 270 and 261 pixels.
            layoutParams.width = BottomHeight - DensityUtil.dip2px(context, 10);
            layoutParams.height = BottomHeight - DensityUtil.dip2px(context, 10);
            // The 10 right margin is raw pixels, not dp.
            layoutParams.setMargins(0, 0, 10, 0);//四个参数按顺序分别是左上右下
            ll_card.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) ivBlurring.getLayoutParams();
            layoutParams1.width = BottomHeight - DensityUtil.dip2px(context, 10);
            layoutParams1.height = BottomHeight - DensityUtil.dip2px(context, 10);
            ivBlurring.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) ivBlurring1.getLayoutParams();
            layoutParams2.width = BottomHeight - DensityUtil.dip2px(context, 13);
            layoutParams2.height = BottomHeight - DensityUtil.dip2px(context, 13);
            ivBlurring1.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) fullscreenRenderer.getLayoutParams();
            layoutParams3.width = BottomHeight - DensityUtil.dip2px(context, 13);
            layoutParams3.height = BottomHeight - DensityUtil.dip2px(context, 13);
            fullscreenRenderer.setLayoutParams(layoutParams3);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is passed on as given, including RecyclerView.NO_POSITION
                        // when the holder has no position in the adapter at click time.
                        onItemClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; null turns clicks off, because the click handler checks for
     * null.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts the current adapter list, which changes only when a replaceData result is
        // applied.
        return multiCallModels.size();
    }

    /**
     * Shared base type so onCreateViewHolder and both bind methods can work with the generic
     * parameter; the only subclass used is the horizontal holder.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Stays ahead of the adapter list while diffs are pending. For example, if L1 and then L2 are
     * submitted quickly, the second diff runs L1→L2 even before L1 has been applied.
     */
    private List<MultiCallModel> latestModels;//最近一次提交的列表

    public void replaceData(List<MultiCallModel> list) {
        // Copies the input so that later changes by the caller do not affect the diff or the list
        // stored afterwards.
        final List<MultiCallModel> mlist = new ArrayList<>(list);
        // The old side is captured now, on the calling thread, before latestModels is moved to the
        // new list.
        final List<MultiCallModel> oldList = latestModels != null ? latestModels : multiCallModels;
        latestModels = mlist;
        // AsyncTask.execute runs tasks one after another on the serial executor, and onPostExecute
        // runs on the main thread, so results are applied in the order they were submitted.
        AsyncTask<Object, Void, DiffUtil.DiffResult> task = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... objects) {
                List<MultiCallModel> newDatasParam = (List<MultiCallModel>) objects[0];
                // The old side of the diff is the list submitted by the previous call, or the
                // adapter list if there was none.
                DiffCallBack callback = new DiffCallBack(oldList, newDatasParam);
                // Move detection is on, so a participant who changes position produces onMoved
                // rather than a remove and an insert.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
                return result;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult result) {
                // The list is swapped before dispatch so that the notify calls and the binds they
                // trigger see the new size and items.
                multiCallModels = new ArrayList<>(mlist);
                result.dispatchUpdatesTo(listUpdateCallback);
            }
        };
        task.execute(mlist);
    }

    private class DiffCallBack extends DiffUtil.Callback {
        private List<MultiCallModel> mOldDatas;
        private List<MultiCallModel> mNewDatas;

        DiffCallBack(List<MultiCallModel> mOldDatas, List<MultiCallModel> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        /**
         * Items count as the same when their uids are equal; the size check keeps an out-of-range
         * new position from indexing the list.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            //判断是否为同一个item
            return mNewDatas.size() > newItemPosition && Objects.equals(mOldDatas.get(oldItemPosition).getUid(), mNewDatas.get(newItemPosition).getUid());
        }

        /**
         * This is false for every in-range position, so each matched item, such as uid "A" moving
         * from old 0 to new 1, gets a change payload and a partial bind even when its flags did
         * not change.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            //范围内的item总视为内容已变，交由getChangePayload局部刷新
            return mNewDatas.size() <= newItemPosition;
        }

        //areItemTheSame返回true，areContentsTheSame返回false的时候回调,notifyItemChanged会触发。
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The Bundle keys must match the ones read in the three-argument onBindViewHolder, or
            // those flags read as false.
            if (mNewDatas.size() > newItemPosition) {
                Bundle bundle = new Bundle();
                boolean isVideoCall = mNewDatas.get(newItemPosition).isVideoCall();
                boolean isToggleMuteButton = mNewDatas.get(newItemPosition).isToggleMuteButton();
                boolean isSelect = mNewDatas.get(newItemPosition).isSelect();
                bundle.putBoolean("isVideoCall", isVideoCall);
                bundle.putBoolean("isToggleMuteButton", isToggleMuteButton);
                bundle.putBoolean("isSelect", isSelect);
                return bundle;
            }
            return null;
        }

    }

    //用于刷新
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        // Forwards DiffUtil's updates to the adapter's notify methods; it is called from
        // onPostExecute on the main thread.
        @Override
        public void onInserted(int position, int count) {
            //item插入的位置
            notifyItemRangeInserted(position, count);
            ItalkLog.d(TAG, "----------onInserted------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            //item被清除的位置
            notifyItemRangeRemoved(position, count);
            ItalkLog.d(TAG, "----------onRemoved-------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            //item移动的时候
            notifyItemMoved(fromPosition, toPosition);
            ItalkLog.d(TAG, "--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // The payload is passed through so that RecyclerView sends the Bundle to the
            // three-argument bind instead of doing a full rebind.
            notifyItemRangeChanged(position, count, payload);
            ItalkLog.d(TAG, "----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }
    };

}
