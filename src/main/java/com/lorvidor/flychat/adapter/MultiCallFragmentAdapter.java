/*
 * Backs the RecyclerView grid of a multi-party call: each MultiCallModel row gets a tile sized
 * from the participant count, a video or avatar view, a mute hint, a name and a head frame.
 * Binding also wires video: each uid is mapped to a SurfaceViewRenderer in
 * surfaceViewRendererList, the local user's renderer becomes the target of localProxyVideoSink,
 * and an EventBus MultiCallEvent is posted for local and remote tracks. List updates go through
 * replaceData, which diffs by uid on a background task and sends Bundle payloads so changed rows
 * take the partial three-argument bind. The renderer map, the proxy sink and the EglBase are
 * shared between binding and those events, and no video setup or event happens until the EglBase
 * has a context.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaria.IMCall;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.MultiCallEvent;
import com.lorvidor.flychat.listener.DoubleTouchListener;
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

import org.greenrobot.eventbus.EventBus;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class MultiCallFragmentAdapter extends RecyclerView.Adapter<MultiCallFragmentAdapter.BaseViewHolder> {

    private final static String TAG = MultiCallFragmentAdapter.class.getSimpleName();
    /**
     * getItemViewType returns only this value, so every row uses the single item_call_peer layout.
     */
    private static final int VIEW_STYLE_TYPE_GRID = 0x0000;
    /**
     * Rows being shown, one per participant; the constructor and setData keep the caller's list
     * itself, not a copy, while replaceData installs its own copy once its diff has been computed.
     */
    private List<MultiCallModel> multiCallModels=new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Height the tiles share, used as is by viewHight and split among the rows of tiles; it is set
     * only in the constructor.
     */
    private int RlrecyclerviewHeight;
    /**
     * Carried unchanged into every MultiCallEvent that eventBusPost sends.
     */
    private boolean isSwitch;
    private OnItemClickListener onItemClickListener;
    private OnItemOneClickListener onItemOneClickListener;
    private OnItemDoubleClickListener onItemDoubleClickListener;
    private OnItemDownClickListener onItemDownClickListener;
    private MultiCallFragmentAdapter adapter;
    private Context context;
    /**
     * Maps a participant uid to the renderer bound for it; initFullscreenRenderer drops the entry
     * pointing at a renderer before storing it under its new uid, and the map itself is handed to
     * remote-track events and exposed by the getter.
     */
    private ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList=new ArrayMap<>();
    /**
     * Sink for the local camera; localProxyVideoSinkSetTarget dereferences it without a null
     * check, so it must be set before the local user's row is bound.
     */
    private ProxyVideoSink localProxyVideoSink;
    private EglBase eglBase;
    /**
     * Mirror flag applied to the local renderer each time it becomes the sink target; changing it
     * does not touch the renderer until the next retarget.
     */
    private boolean isCameraFront=true;
    private IMCall call;
    /**
     * Read once at construction; binding compares it with each row's uid to choose between the
     * local and the remote video path.
     */
    private String myUid=String.valueOf(UCManager.getInstance().getUserId());
    private String groupId;

    /**
     * Requires a non-null call, since its targetId is read here and its roomId is read whenever an
     * event is posted.
     */
    public MultiCallFragmentAdapter(Context context, IMCall call, EglBase eglBase, List<MultiCallModel> multiCallModels,int RlrecyclerviewHeight){
        this.context=context;
        this.eglBase=eglBase;
        this.call=call;
        // The avatar fallback parses this with Long.valueOf, which throws NumberFormatException if
        // it is not a numeric string.
        groupId=call.targetId;
        this.inflater= LayoutInflater.from(context);
        adapter=this;
        this.multiCallModels=multiCallModels;
        this.RlrecyclerviewHeight=RlrecyclerviewHeight;
    }

    /**
     * Swaps the list without any notify call, so the caller has to refresh the RecyclerView; once
     * replaceData has run, the next diff still starts from latestModels, not from this list.
     */
    public void setData(List<MultiCallModel> multiCallModels){
        this.multiCallModels=multiCallModels;
    }

    public ArrayMap<String, SurfaceViewRenderer> getSurfaceViewRendererList() {
        return surfaceViewRendererList;
    }

    public void setSurfaceViewRendererList(ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList) {
        this.surfaceViewRendererList = surfaceViewRendererList;
    }

    public ProxyVideoSink getLocalProxyVideoSink() {
        return localProxyVideoSink;
    }

    public void setLocalProxyVideoSink(ProxyVideoSink localProxyVideoSink) {
        this.localProxyVideoSink = localProxyVideoSink;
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

    @Override
    public  BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored because getItemViewType returns one type only.
        View itemView = inflater.inflate(R.layout.item_call_peer, viewGroup, false);
        return new CallPeerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; changes dispatched by replaceData arrive here
        // with the Bundle built by getChangePayload.
        if (payloads.isEmpty()) {
            ItalkLog.d(TAG, "----------三个参数首次初始化--------");
            onBindViewHolder(holder,position);
        } else {
            if (payloads==null){
                return;
            }
            ItalkLog.d(TAG, "三个参数");
            // Only the uid is taken from the current list; the video, mute and type values come
            // from the Bundle, and only the first payload is read even if RecyclerView merged
            // several.
            MultiCallModel model =multiCallModels.get(position);
            Bundle bundle = (Bundle)payloads.get(0);
            CallPeerViewHolder callPeerViewHolder=(CallPeerViewHolder)holder;
            boolean isVideoCall =bundle.getBoolean("isVideoCall");
            boolean isToggleMuteButton =bundle.getBoolean("isToggleMuteButton");
            // Video rows show the rounded video container and hide the blurred avatar and card;
            // audio rows do the opposite.
            if (isVideoCall){
                callPeerViewHolder.roundrl.setVisibility(View.VISIBLE);
                callPeerViewHolder.ivBlurring.setVisibility(View.GONE);
                callPeerViewHolder.ll_card.setVisibility(View.GONE);
            }else {
                callPeerViewHolder.roundrl.setVisibility(View.GONE);
                callPeerViewHolder.ivBlurring.setVisibility(View.VISIBLE);
                callPeerViewHolder.ll_card.setVisibility(View.VISIBLE);
            }
            // The mute hint shows only for other participants whose toggle flag is false; the
            // local user's own row never shows it.
            if (!isToggleMuteButton&&!myUid.equals(model.getUid())){
                callPeerViewHolder.llTogglemute.setVisibility(View.VISIBLE);
                callPeerViewHolder.tvTogglemute.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.turn_off_the_microphone,""));
            }else {
                callPeerViewHolder.llTogglemute.setVisibility(View.GONE);
            }
            int type = bundle.getInt("Type");
            // With one participant the tile takes the full width and height with no margins.
            // Otherwise type 12 gives one tile across, 6 two across and 4 three across, and the
            // height is split into 2 rows for up to four participants or 3 rows for more; e.g.
            // five participants with type 6 give row 2, col 3. Any other type leaves the layout
            // params untouched.
            if(multiCallModels.size()==1){
                setcallPeerViewWidthAndHight(callPeerViewHolder.frame,0,1,1);
            }else {
                if (type == 12){
                    ItalkLog.d(TAG, "三个参数type==12");
                    setcallPeerViewWidthAndHight(callPeerViewHolder.frame,DensityUtil.px2dip(context,10),1, multiCallModels.size()<=4?2:3);
                } else if (type == 6) {
                    setcallPeerViewWidthAndHight(callPeerViewHolder.frame,DensityUtil.px2dip(context,10),2, multiCallModels.size()<=4?2:3);
                } else if (type == 4){
                    setcallPeerViewWidthAndHight(callPeerViewHolder.frame,DensityUtil.px2dip(context,10),3, multiCallModels.size()>4?3:2);
                }
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_STYLE_TYPE_GRID;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
       // Full bind: sets size, visibility and mute hint, wires the renderer, loads the avatar,
       // then the name and head frame.
       MultiCallModel model=multiCallModels.get(position);
        if(multiCallModels.size()==1){
            setcallPeerViewWidthAndHight(((CallPeerViewHolder)holder).frame,0,1,1);
        }else {
            if (model.getType() == 12){
                setcallPeerViewWidthAndHight(((CallPeerViewHolder)holder).frame,DensityUtil.px2dip(context,10),1, multiCallModels.size()<=4?2:3);
            } else if (model.getType() == 6) {
                setcallPeerViewWidthAndHight(((CallPeerViewHolder)holder).frame,DensityUtil.px2dip(context,10),2, multiCallModels.size()<=4?2:3);
            } else if (model.getType() == 4){
                setcallPeerViewWidthAndHight(((CallPeerViewHolder)holder).frame,DensityUtil.px2dip(context,10),3, multiCallModels.size()>4?3:2);
            }
        }

        if (model.isVideoCall()){
            ((CallPeerViewHolder)holder).roundrl.setVisibility(View.VISIBLE);
            ((CallPeerViewHolder)holder).ivBlurring.setVisibility(View.GONE);
            ((CallPeerViewHolder)holder).ll_card.setVisibility(View.GONE);
        }else {
            ((CallPeerViewHolder)holder).roundrl.setVisibility(View.GONE);
            ((CallPeerViewHolder)holder).ivBlurring.setVisibility(View.VISIBLE);
            ((CallPeerViewHolder)holder).ll_card.setVisibility(View.VISIBLE);
        }
        if(!model.isToggleMuteButton()&&!myUid.equals(model.getUid())){
            ((CallPeerViewHolder)holder).llTogglemute.setVisibility(View.VISIBLE);
            ((CallPeerViewHolder)holder).tvTogglemute.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.turn_off_the_microphone,""));
        }else {
            ((CallPeerViewHolder)holder).llTogglemute.setVisibility(View.GONE);
        }
        //控制视频通道流的surfaceViewRenderer接口
        if (surfaceViewRendererList.get(model.getUid()) == ((CallPeerViewHolder) holder).fullscreenRenderer){
            // A uid whose stored renderer is this holder's reuses it rather than calling init
            // again; otherwise this holder's renderer is set up for the uid.
            ItalkLog.d(TAG,"containsKey");
            // The local user's renderer becomes the proxy sink target; any other uid gets a
            // remote-track event carrying the map.
            if (myUid.equals(model.getUid())){
                ItalkLog.d(TAG,"CallPeerViewHolder+localProxyVideoSinkSetTarget  +CallPeerViewHolder");
                localProxyVideoSinkSetTarget(surfaceViewRendererList,myUid);
            }else {
                eventBusPost(false,model.getUid(),call.roomId,surfaceViewRendererList);
            }
        }else {
            ItalkLog.d(TAG,"initFullscreenRenderer");
            // Runs for a fresh holder or a recycled one that was showing another uid; with no EGL
            // context it does nothing, so the uid stays out of the map and no event is posted.
            initFullscreenRenderer(((CallPeerViewHolder) holder).fullscreenRenderer,surfaceViewRendererList,model.getUid());
        }

        // Avatar lookup order: the signed-in user's info for the local row, then a stored contact,
        // then the group member found by group id and uid, with a fixed drawable as the last
        // fallback.
        if (myUid.equals(model.getUid())){
            UserInfoModel model1=UCManager.getInstance().getUserInfo();
            if (model1!=null) {
                MyGlideUtil.setCallUserInfoImageByGlide(context,model1,((CallPeerViewHolder) holder).ivBlurring,true);
            }else {
                 ((CallPeerViewHolder) holder).ivBlurring.setBackground(ContextCompat.getDrawable(context,  R.drawable.call_microphone_right_angle_bg));
            }
        }else {
            ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(model.getUid()));
            if (contactModel!=null){
                MyGlideUtil.setImageByGlide(context,contactModel,((CallPeerViewHolder) holder).ivBlurring,true);
            }else {
                // Both ids go through Long.valueOf, so a non-numeric uid throws here.
                GroupMemberModel groupMemberModel =  ShowNameUtils.getGroupMunber(Long.valueOf(groupId), Long.valueOf(model.getUid()));
                if ( groupMemberModel!=null){
                    ItalkLog.d("GroupMemberModel","groupMemberModel");
                    MyGlideUtil.setCallImageByGlide(context,groupMemberModel,((CallPeerViewHolder) holder).ivBlurring,false);
                }else {
                    ((CallPeerViewHolder) holder).ivBlurring.setBackground(ContextCompat.getDrawable(context,  R.drawable.call_microphone_right_angle_bg));
                }
            }

        }



        ((CallPeerViewHolder) holder).tv_name.setText(ShowNameUtils.showName(context,model));
        //加载头像框
        ShowHeartImagviewUtils.showHeartImagvie(context,"MultiCallActivity",model,((CallPeerViewHolder) holder).img_head, new MultiCallBack() {
            // When the head-frame helper reports an updated model, the name and frame are set
            // again from it on the holder captured at bind time.
            @Override
            public void callback(MultiCallModel model) {
                ((CallPeerViewHolder) holder).tv_name.setText(ShowNameUtils.showName(context,model));
                ShowHeartImagviewUtils.showHeartImagvie(context,model,((CallPeerViewHolder) holder).img_head);
            }
        });
    }

    /**
     * Holds one tile's views; the listeners below read the adapter's listener fields at event
     * time, so the Set methods can be called before or after holders exist.
     */
    public class CallPeerViewHolder extends  BaseViewHolder {
        private FrameLayout frame;
        private SurfaceViewRenderer fullscreenRenderer;
        private LinearLayout ll_card;
        private TextView tv_name;
        private LinearLayout llTogglemute;
        private TextView tvTogglemute;
        private ImageView img_head;
        private RoundImageView ivBlurring;
        private RoundRelativeLayout roundrl;
        public CallPeerViewHolder(View itemView) {
            super(itemView);
            ll_card = itemView.findViewById(R.id.ll_card);
            frame = itemView.findViewById(R.id.frame);
            fullscreenRenderer = itemView.findViewById(R.id.fullscreen_video_view);
            tv_name = itemView.findViewById(R.id.tv_name);
            llTogglemute = itemView.findViewById(R.id.ll_togglemute);
            tvTogglemute = itemView.findViewById(R.id.tv_togglemute);
            img_head = itemView.findViewById(R.id.img_head);
            ivBlurring = itemView.findViewById(R.id.ivBlurring);
            roundrl = itemView.findViewById(R.id.roundrl);
            ItalkLog.d(TAG,"CallPeerViewHolder");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) for an
                        // item already removed, so listeners can receive -1.
                        onItemClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });

            // Single, double and down taps are reported through separate listeners, each passing
            // the current adapter position.
            itemView.setOnTouchListener(new DoubleTouchListener(new DoubleTouchListener.DoubleClickCallBack() {
                @Override
                public void oneClick(View view) {
                    if(onItemOneClickListener!=null){
                        onItemOneClickListener.onItemOneClick(getBindingAdapterPosition());
                    }
                }

                @Override
                public void doubleClick(View view, float x, float y) {
                    if (onItemDoubleClickListener!=null){
                        onItemDoubleClickListener.onItemDoubleClick(getBindingAdapterPosition());
                    }
                }

                @Override
                public void downClick(View view) {
                    if(onItemDownClickListener!=null){
                        onItemDownClickListener.onItemDownClick(getBindingAdapterPosition());
                    }
                }
            }));
        }
    }

    /**
     * onCreateViewHolder always returns a CallPeerViewHolder, which is why the bind methods cast
     * to it without a check.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 初始化SurfaceViewRenderer
     * @param renderer
     */
    private void initFullscreenRenderer(SurfaceViewRenderer renderer,ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList,String uid) {
        // Nothing is done without a live EGL context; release comes before init so init runs on a
        // renderer that may already have been set up for an earlier uid.
        if (eglBase!=null&&eglBase.getEglBaseContext()!=null) {
            // Removes the map entry still pointing at this renderer, so the uid this holder showed
            // before no longer resolves to it.
            surfaceViewRendererList.values().remove(renderer);
            renderer.release();
            renderer.init(eglBase.getEglBaseContext(), null);
            renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            renderer.setRotation(0);
            renderer.setEnableHardwareScaler(true);
            // Stored only after setup, so the routing below finds the freshly set-up renderer
            // under uid.
            surfaceViewRendererList.put(uid,renderer);
            ItalkLog.d(TAG,"put");
            if (myUid.equals(uid)){
                localProxyVideoSinkSetTarget(surfaceViewRendererList,uid);
            }else {
                eventBusPost(false,uid,call.roomId,surfaceViewRendererList);
            }
        }
    }

    /**
     * Precondition: the map holds a renderer for uid, since the new target is cast and mirrored
     * right away. The old target is cleared first only when EGL is ready, and the local-track
     * event is posted with a null map.
     */
    public void localProxyVideoSinkSetTarget(ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList,String uid){
        SurfaceViewRenderer surfaceViewRenderer=(SurfaceViewRenderer) localProxyVideoSink.getTarget();
        if (surfaceViewRenderer != null) {
           if (eglBase!=null&&eglBase.getEglBaseContext()!=null) {
              localProxyVideoSink.setTarget(null);
               ItalkLog.d("MultiCallFragmentAdapte","localProxyVideoSink.setTarget(null)");
           }
         }
        localProxyVideoSink.setTarget(surfaceViewRendererList.get(uid));
        ((SurfaceViewRenderer) localProxyVideoSink.getTarget()).setMirror(isCameraFront);
        ItalkLog.d(TAG,"setTarget");
        eventBusPost(true, uid, call.roomId,null);
    }

    /**
     * The event tag is create_localvideotrack or create_RemoteVideoTrack according to the flag;
     * without an EGL context no event is posted at all.
     */
    private void eventBusPost(boolean islocalVideoTrack,String uid,String roomId,ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList){
        if (eglBase!=null&&eglBase.getEglBaseContext()!=null){
            if (islocalVideoTrack){
                EventBus.getDefault().post(new MultiCallEvent(uid,roomId,isSwitch,surfaceViewRendererList,"create_localvideotrack"));
            }else {
                EventBus.getDefault().post(new MultiCallEvent(uid,roomId,isSwitch,surfaceViewRendererList,"create_RemoteVideoTrack"));
            }
        }
    }


    @Override
    public int getItemCount() {
        // Counts the list currently installed, which replaceData changes only in onPostExecute.
        return multiCallModels.size();
    }



    /**
     * Width per tile: screen width less max, split into row columns with integer division; e.g.
     * width 360, max 3, row 2 gives 178.
     */
    private int viewWidth(int max, int row) {
            return (DensityUtil.getAndroiodScreenPropertyWidth(context)- max) /row;
    }

    /**
     * Height per tile: grid height less max, split into row parts with integer division; e.g.
     * height 900, max 3, row 3 gives 299.
     */
    private int viewHight(int max, int row) {
            return (RlrecyclerviewHeight - max)/row ;
    }

    /**
     * Here row divides the width and col the height, and only the width goes through dip2px. With
     * col 1 the height reserve is px2dip of 10 and margins are zero; otherwise the reserve becomes
     * px2dip of 15 above six participants and px2dip of 5 is set on each side. The view's params
     * must be GridLayoutManager.LayoutParams, or the cast throws.
     */
    private void setcallPeerViewWidthAndHight(View view,int max,int row,int col) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)
                view.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(context, viewWidth(max, row));

        if (col == 1){
            layoutParams.height = viewHight(DensityUtil.px2dip(context,10),col);
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.height = viewHight(DensityUtil.px2dip(context,multiCallModels.size()>6?15:10),col);
            layoutParams.setMargins(DensityUtil.px2dip(context,5), DensityUtil.px2dip(context,5),
                    DensityUtil.px2dip(context,5), DensityUtil.px2dip(context,5));
        }


        view.setLayoutParams(layoutParams);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemOneClickListener {
        void onItemOneClick(int position);
    }

    public void SetOnItemOneClickListener(OnItemOneClickListener onItemOneClickListener) {
        this.onItemOneClickListener = onItemOneClickListener;
    }

    public interface OnItemDoubleClickListener {
        void onItemDoubleClick(int position);
    }

    public void SetOnItemDoubleClickListener(OnItemDoubleClickListener onItemDoubleClickListener) {
        this.onItemDoubleClickListener = onItemDoubleClickListener;
    }

    public interface OnItemDownClickListener {
        void onItemDownClick(int position);
    }

    public void SetOnItemDownClickListener(OnItemDownClickListener onItemDownClickListener) {
        this.onItemDownClickListener = onItemDownClickListener;
    }

    /**
     * The next replaceData diffs against this rather than the adapter list, which may not have
     * been swapped yet by a pending task.
     */
    private List<MultiCallModel> latestModels;//最近一次提交的列表

    public void replaceData(List<MultiCallModel> mlist) {
        // The diff runs off the main thread against the list submitted by the previous call (or
        // the adapter list if there was none), and the list is only swapped in onPostExecute, on
        // the main thread.
        final List<MultiCallModel> newList = new ArrayList<>(mlist);
        // mlist was copied so the caller's later edits cannot reach the background diff.
        final List<MultiCallModel> oldList = latestModels != null ? latestModels : multiCallModels;
        latestModels = newList;
        // AsyncTask.execute runs tasks one at a time on its serial executor, so consecutive diffs
        // finish in submission order.
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... objects) {
                List<MultiCallModel> newCallCameraData = (List<MultiCallModel>) objects[0];
                DiffCallBack callback = new DiffCallBack(oldList, newCallCameraData);
                // detectMoves is true, so reorders are reported through onMoved rather than as a
                // remove plus an insert.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
                return result;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // The list is swapped before dispatch so the notify calls, and any bind they
                // trigger, see the new list.
                multiCallModels = newList;
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        }.execute(newList);
    }

    /**
     * Forwards each diff step to the matching notify call; onChanged passes the Bundle payload
     * through, which routes changed rows to the three-argument bind.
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
        public void onMoved(int formPosition, int toPosition) {
            notifyItemMoved(formPosition, toPosition);
            ItalkLog.d(TAG, "--------------onMoved-----------------------------------fromPosition: " + formPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object o) {
            notifyItemRangeChanged(position, count, o);
            ItalkLog.d(TAG, "----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }

    };

    /**
     * Matches rows by uid and reports changes as Bundle payloads.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MultiCallModel> mOldDatas, mNewDatas;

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


        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return mNewDatas.size() > newItemPosition && TextUtils.equals(mOldDatas.get(oldItemPosition).getUid(), mNewDatas.get(newItemPosition).getUid());//注意,这里要加上result.size()>id,不然加入动画后,删除时会由于id大于新队列,而报错
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Returns false for every in-range new position, so each row whose uid matched is
            // reported as changed and gets a payload.
            return mNewDatas.size() <= newItemPosition;//如果超出新队列,说明是删除操作,需要刷新全部,不然会报IndexOutOfBoundsException,
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The Bundle keys must match those read in the three-argument onBindViewHolder; a
            // missing key reads there as false or 0, and type 0 skips the sizing step.
            if (mNewDatas.size() > newItemPosition) {
                Bundle bundle = new Bundle();
                boolean isVideoCall =mNewDatas.get(newItemPosition).isVideoCall();
                boolean isToggleMuteButton =mNewDatas.get(newItemPosition).isToggleMuteButton();
                bundle.putBoolean("isVideoCall", isVideoCall);
                bundle.putBoolean("isToggleMuteButton", isToggleMuteButton);
                bundle.putInt("Type", mNewDatas.get(newItemPosition).getType());
                return bundle;
            } else {
                return null;
            }

        }
    }
}
