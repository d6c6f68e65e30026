/*
 * Shows the conversation list as a swipeable RecyclerView backed by conversationList, a mutable
 * list that holds conversation rows (CON_TYPE) plus a TOP_TYPE row and a BOTTOM_TYPE row added
 * through ConversationAdapterHelper. Most changes to that list are wrapped in a
 * ConversationFragmentQueueModel tagged with a string and added to the shared
 * ConversationFragmentQueueHelp. This applies to swipe-menu and long-press actions, edit-mode
 * taps, incoming message batches, read receipts, file progress, network state and block-list
 * updates. The queue hands tasks back through the listener installed by initListener, and exTask
 * dispatches each one by its tag to a matching ...Queue method. Those methods finish by calling
 * exOk, which reports completion to the queue 500 ms later. notifyData is the shared redraw step:
 * it syncs edit state and the bottom row, sorts, fills draft text, pushes the list to the adapter,
 * and updates the empty label and the tab badge.
 */
package com.lorvidor.flychat.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.ScanXNewActivity;
import com.lorvidor.flychat.adapter.ConversationAdapter;
import com.lorvidor.flychat.event.ChatMsgReadEvent;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.ConversationFragmentEitEvent;
import com.lorvidor.flychat.event.DismissDialogEvent;
import com.lorvidor.flychat.event.FileProgressEvent;
import com.lorvidor.flychat.event.FlyMainExcessActivityEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.FriendOrStrangerEvent;
import com.lorvidor.flychat.event.InputEvent;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ConversationAdapterHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.FlyMainExcessHelper;
import com.lorvidor.flychat.manager.FriendManager;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.SwipeRecyclerViewHelper;
import com.lorvidor.flychat.model.FlyFileSameAddressSendCallbackModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.queue.ConversationFragmentQueueHelp;
import com.lorvidor.flychat.queue.ConversationFragmentQueueModel;
import com.lorvidor.flychat.queue.ConversationFragmentQueuePicker;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.dialog.ConversationDialog;
import com.lorvidor.flychat.view.dialog.ConversationLongClickDialog;
import com.lorvidor.flychat.view.recycleleftandright.OnItemClickListener;
import com.lorvidor.flychat.view.recycleleftandright.OnItemLongClickListener;
import com.lorvidor.flychat.view.recycleleftandright.OnItemMenuClickListener;
import com.lorvidor.flychat.view.recycleleftandright.SwipeMenu;
import com.lorvidor.flychat.view.recycleleftandright.SwipeMenuCreator;
import com.lorvidor.flychat.view.recycleleftandright.SwipeMenuItem;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragment extends Fragment implements View.OnClickListener, OnItemClickListener, OnItemLongClickListener {

    /**
     * Type codes for refresh(type). REFRESH_FIRST loads stored conversations and redraws through
     * mHandler. REFRESH_EIT rebuilds rows with the current edit flag. REFRESH_CHECK applies a
     * checkbox toggle in edit mode. REFRESH_FIRST is also the only message code mHandler acts on.
     */
    public static final int REFRESH_FIRST=1;
    public static final int REFRESH_EIT=2;
    public static final int REFRESH_CHECK=3;

    /**
     * Set in onAttach and cleared in onDetach. Many methods use it without a null check; exTask
     * drops a task when Utils.isDestroy(mActivity) is true.
     */
    private Activity mActivity;
    /**
     * Read from the "actName" argument in intView and passed unchanged to dialogs and the user and
     * group lookups.
     */
    private String actName;
    /**
     * Inflated once by intView; later onCreateView calls return this same tree after detaching it
     * from its previous parent, since a View can only have one parent.
     */
    private View layout;
    /**
     * Replaced by a new main-thread handler on each refresh call; onDetach removes its pending
     * messages and drops it.
     */
    private Handler mHandler;
    /**
     * Snapshot of the main layout, taken when the adapter's top-row callback fires with true;
     * setSearchBarViewVisiable shows it for 500 ms.
     */
    private Bitmap bitmap;
    public SwipeRecyclerView lvConversation;
    private TextView tvNoting;
    /**
     * Set through setForwardData. While true, firstRefresh does nothing, long presses are ignored
     * and REFRESH_FIRST keeps only conType 0 and 5 rows. intView passes it to the adapter
     * constructor, so it must be set before the view is built.
     */
    private boolean isForward;
    /**
     * When non-null, taps deliver the row to resultSelect instead of opening a chat, swipe menus
     * are not built, long presses are ignored and firstRefresh skips loading.
     */
    private SelectConversationCall selectConversationCall;

    /**
     * Positions in this list are adapter positions. firstRefresh, delAllConversationQueue and the
     * reload branch of updateBlackConversationQueue assign a new list object, so a reference taken
     * from getConversationList earlier can go stale.
     */
    public List<ConversationModel> conversationList=new ArrayList<>();
    protected ScrollLinearLayoutManager mLayoutManager;
    protected RecyclerView.ItemDecoration mItemDecoration;
    public ConversationAdapter adapter;
    /**
     * Edit (multi-select) mode flag. notifyData copies it onto every CON_TYPE row; while it is
     * true, taps and long presses queue a check toggle instead of opening anything.
     */
    private boolean isEit=false;
    /**
     * Row tapped most recently in edit mode; the REFRESH_CHECK pass flips its check state.
     */
    private ConversationModel checkConversationModel;
    /**
     * Rows that were both checked and in edit mode when the toggle task ran; REFRESH_CHECK copies
     * their check state onto fresh row copies.
     */
    private List<ConversationModel> checkConversationModels;
    public List<ConversationModel> getConversationList() {
        return conversationList;
    }
    public boolean isEit() {
        return isEit;
    }
    public void setIsEit(boolean isEit) {
        this.isEit = isEit;
    }

    /**
     * Registers with EventBus each time a view is requested; onDestroyView and onDestroy
     * unregister. Only the first call builds the tree, through intView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ItalkLog.i("Debug", "ConversationFragment onCreateView");
        EventBusHelper.register(this);
        if (layout == null) {
            intView();
        }else{
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout); //把View从包含它的容器删除掉
            }
        }
        return layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // intView inflates through mActivity, so this assignment must happen before onCreateView,
        // which the Fragment lifecycle ensures.
        if (context instanceof Activity) { //此判断主要目的获取Activity
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removing pending messages stops a queued REFRESH_FIRST redraw from running after detach.
        if(mHandler!=null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mActivity=null;
    }


    /**
     * Wires the RecyclerView with its layout manager, divider, item click, long-click and
     * swipe-menu listeners. It then creates the adapter with the current isForward value and loads
     * the first data through firstRefresh. It runs once per fragment instance, because
     * onCreateView only calls it while layout is null.
     */
    private void intView(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            actName=bundle.getString("actName");
        }
        /**绑定对象*/
        layout = mActivity.getLayoutInflater().inflate( R.layout.fragment_conversation, null);
        lvConversation=layout.findViewById(R.id.lvConversation);
        tvNoting=layout.findViewById(R.id.tvnoting);

        // With no conversation rows yet, this posts the empty label as visible; it is hidden again
        // once notifyData or firstRefresh finds rows.
        showEmpty();

        SmartRefreshLayout smartRefreshLayout= layout.findViewById(R.id.smartRefreshLayout);
        //设置 Header 为 弹性效果
        FlyMainActivity.getInstance().setDampingEffect(smartRefreshLayout);

        mLayoutManager = new ScrollLinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mItemDecoration = SwipeRecyclerViewHelper.createItemDecoration(mActivity);
        // 创建ItemDecoration。
        lvConversation.setLayoutManager(mLayoutManager);// 布局管理器。
        lvConversation.addItemDecoration(mItemDecoration);// 添加分割线。
        lvConversation.setOnItemClickListener(this);
        lvConversation.setOnItemLongClickListener(this);
        lvConversation.setHasFixedSize(true);
        lvConversation.setSwipeMenuCreator(swipeMenuCreator);
        lvConversation.setOnItemMenuClickListener(mMenuItemClickListener);
        adapter= new ConversationAdapter(mActivity,isForward);
        // Deleting from inside the adapter re-evaluates the empty label; the callback's argument
        // is ignored.
        adapter.setDeleteConversationCall(isNull-> showEmpty());
        // With stable ids, the RecyclerView matches rows across replaceData calls by item id
        // rather than by position.
        adapter.setHasStableIds(true);
        lvConversation.setAdapter(adapter);
        adapter.setRecyclerView(lvConversation);

        // Must follow the adapter setup, because firstRefresh calls adapter.replaceData and
        // adapter.setTOPConCall.
        firstRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // closed for good: the next main screen lists the stored conversations, not the list this one was handed at its start
        if (mActivity != null && mActivity.isFinishing()) {
            ConversationAdapterHelper.getInstance().setLocalConversationList(null);
        }
    }

    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    private final SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Builds the left and right swipe menus for one row, using viewType directly as an index
        // into conversationList. Out-of-range indexes, the TOP_TYPE and BOTTOM_TYPE rows, and
        // selection mode get no buttons.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            if (conversationList.size() <= viewType) {
                return;
            }

            if(conversationList.get(viewType).getType()==ConversationAdapterHelper.BOTTOM_TYPE){
                return;
            }

            if(conversationList.get(viewType).getType()==ConversationAdapterHelper.TOP_TYPE){
                return;
            }
            if(selectConversationCall!=null){
                return;
            }

            int width = getResources().getDimensionPixelSize(R.dimen.slv_item_bg_btn_width);

            // A row counts as unread when it has unread messages or a positive markStatus. In that
            // case the first left button offers "read" on grey; otherwise it offers "unread" on
            // blue. Example: unreadMsgCount 0 and markStatus 1 give isUnRead true and the
            // R.string.read label.
            boolean isUnRead=false;
            if(conversationList.get(viewType).getUnreadMsgCount()>0){
                isUnRead=true;
            }else if(conversationList.get(viewType).getMarkStatus()>0){
                isUnRead=true;
            }

            int bg=isUnRead?R.color.tint_b6b6b6: R.color.tint_007ce6;

            int icon=isUnRead?R.drawable.swipe_icon_read:R.drawable.swipe_icon_unread;
            SwipeMenuItem unreadItem = new SwipeMenuItem(mActivity)
                    .setBackground(bg)
                    .setImage(icon,true)
                    .setText(isUnRead? getString(R.string.read) : getString(R.string.unread))
                    .setTextSize(12)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 这里取控制器里面的宽和高作为新健按钮的宽和高，当然也可以写死你认为合适的宽和高。
            swipeLeftMenu.addMenuItem(unreadItem);

            // Second left button; its icon and label follow isMsgsettop(). mMenuItemClickListener
            // maps left index 0 to read/unread and any other left index to pin, so this order must
            // stay.
            SwipeMenuItem topItem = new SwipeMenuItem(mActivity)
                    .setBackground(R.color.tint_0b9c0b)
                    .setImage(conversationList.get(viewType).isMsgsettop()?R.drawable.swipe_icon_unpin:R.drawable.swipe_icon_pin,false)
                    .setText(conversationList.get(viewType).isMsgsettop()? getString(R.string.conversation_cancel_top) : getString(R.string.conversation_top))
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 这里取控制器里面的宽和高作为新健按钮的宽和高，当然也可以写死你认为合适的宽和高。
            swipeLeftMenu.addMenuItem(topItem);


            // The mute button is left out for private rows (isPrivate 1) and conType 5 rows, so
            // the right menu then holds only delete at index 0. Otherwise mute sits at index 0 and
            // delete at index 1. mMenuItemClickListener repeats this test to map indexes back.
            if(conversationList.get(viewType).getIsPrivate()!=1
                    && conversationList.get(viewType).getConType()!=5){
                SwipeMenuItem notify = new SwipeMenuItem(mActivity)
                        .setBackground(R.color.tint_ef9837)
                        .setImage(conversationList.get(viewType).isDisturb()?R.drawable.swipe_icon_msg:R.drawable.swipe_icon_msgclose,false)
                        .setText(conversationList.get(viewType).isDisturb()? getString(R.string.conversation_cancel_notify) : getString(R.string.conversation_notify))
                        .setTextColor(Color.WHITE)
                        .setTextSize(12)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // 这里取控制器里面的宽和高作为新健按钮的宽和高，当然也可以写死你认为合适的宽和高。
                swipeRightMenu.addMenuItem(notify);
            }

            SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity)
                    .setBackground(R.color.tint_ea4a35)
                    .setImage(R.drawable.swipe_icon_delete, false)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, adapterPosition) -> {
        // Maps a tapped swipe button back to an action with the same layout rules as
        // swipeMenuCreator. Out-of-range positions and the TOP_TYPE and BOTTOM_TYPE rows are
        // ignored without closing the menu.
        if (conversationList.size() <= adapterPosition) {
            return;
        }


        if(conversationList.get(adapterPosition).getType()==ConversationAdapterHelper.BOTTOM_TYPE){
            return;
        }

        if(conversationList.get(adapterPosition).getType()==ConversationAdapterHelper.TOP_TYPE){
            return;
        }
        menuBridge.closeMenu();

        ConversationModel conversationModel = conversationList.get(adapterPosition);
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        int menuPosition = menuBridge.getPosition(); // 按钮的索引。
        // direction -1 is the right menu and 1 the left. Example: a non-private conType 0 row maps
        // right index 0 to mute and 1 to delete; a private row maps any right index to delete.
        if (direction ==-1) { // 右侧菜单
            if(conversationModel.getIsPrivate() == 1 || conversationModel.getConType()==5) {
                deleConversationDialog(conversationModel); // 删除
            }else {
                if (menuPosition==1){
                    deleConversationDialog(conversationModel);
                }else {
                    setConversationDisturb(conversationModel); // 免打扰
                }
            }
        } else if (direction ==1) { // 如果是左侧按钮。
            if(menuPosition==0){
                setConversationUnread(conversationModel); //已读/未读
            }else {
                setConversationTop(conversationModel);
            }
        }
    };


    /**
     * Only queues the read/unread toggle so it runs in order with other list changes;
     * setConversationUnreadByQueue does the work. The setters and delete below follow the same
     * split.
     */
    private void setConversationUnread(ConversationModel conversationModel){
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("setConversationUnread",conversationModel,true));
    }
    /**
     * The helper reports the changed row's index, or -1 when nothing changed. On a change the
     * badge is recomputed with that index passed as the amount to subtract, and the list is
     * redrawn. exOk runs on every path, including a null model, so the queue is told the task
     * ended.
     */
    private void setConversationUnreadByQueue(ConversationFragmentQueueModel task){
         ConversationModel conversationModel=task.getConversationModel();
         if(conversationModel!=null){
             ConversationAdapterHelper.setConversationUnread(mActivity,conversationModel,this.conversationList, index -> {
                        if(index > -1){
                            checkMsgCountBadge(index);
                            notifyData();
                          }
                        exOk(task);
                     });
         }else{
             exOk(task);
         }
    }
    private void setConversationTop(ConversationModel conversationModel){
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("setConversationTop",conversationModel,true));
    }

    /**
     * index > -1 from the helper means a row's pinned state changed and the list is redrawn; a
     * null model just ends the task.
     */
    private void setConversationTopByQueue(ConversationFragmentQueueModel conversationModel){
        ConversationModel conModel=conversationModel.getConversationModel();
        if(conModel!=null){
            ConversationAdapterHelper.setConversationTop(conModel,conversationList,index -> {
                if(index>-1){
                    notifyData();
                }
                exOk(conversationModel);
            });
        }else{
            exOk(conversationModel);
        }
    }
    private void setConversationDisturb(ConversationModel conversationModel){
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("setConversationDisturb",conversationModel,true));
    }
    /**
     * For group rows (chatType 2), postUpdatepushable is sent 0 when conModel.isDisturb() is true
     * at callback time and 1 otherwise. This happens whether or not index reports a change.
     */
    private void setConversationDisturbQueue(ConversationFragmentQueueModel conversationModel){
        ConversationModel conModel=conversationModel.getConversationModel();
        if(conModel!=null){
            ConversationAdapterHelper.setConversationDisturb(conModel,conversationList,index -> {
                        if(conModel.getChatType()==2){
                            ConversationAdapterHelper.postUpdatepushable(mActivity, conModel.getLocalId(), conModel.isDisturb() ? 0 : 1, false);
                        }
                        if(index>-1){
                            notifyData();
                        }
                        exOk(conversationModel);
                    });
        }else{
            exOk(conversationModel);
        }

    }


    /**
     * Queues the delete only while the row is still listed; hasConversation returns -1 for a row
     * that is gone.
     */
    private void deleConversationDialog(ConversationModel conversationModel){
        if(ConversationAdapterHelper.hasConversation(conversationModel,conversationList)!=-1){
            startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("deleConversationDialog",conversationModel,true));
        }
    }

    /**
     * The row is looked up again when the task runs, since earlier tasks may have changed the
     * list. exOk runs right after show(), so the queue does not wait for the user's answer.
     */
    private void deleConversationDialogQueue(ConversationFragmentQueueModel conversationModel){
        ConversationModel conModel=conversationModel.getConversationModel();
        if(conModel==null){
            exOk(conversationModel);
        }else{
            int mark = ConversationAdapterHelper.hasConversation(conModel,conversationList);
            if(mark!=-1){
                // The dialog's confirm callback looks the row up a third time and checks the size
                // before removing it, because queued tasks can move or drop rows while the dialog
                // is open.
                ConversationDialog conversationDialog = new ConversationDialog(mActivity, actName,conModel, adapter,mark,false, () -> {
                    int m = ConversationAdapterHelper.hasConversation(conModel,conversationList);
                    if(m!=-1){
                        //界面刷新
                        if(conversationList.size()>m){
                            conversationList.remove(m);
                            notifyData();
                        }
                    }
                });
                conversationDialog.show();
                exOk(conversationModel);
            }else{
                exOk(conversationModel);
            }
        }
    }

    /**
     * Public entry for entering or leaving edit mode; isNotift decides whether rows are rebuilt at
     * once.
     */
    public void setEit(boolean isEdit, boolean isNotift){
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("setEit",isEdit,isNotift,true));
    }

    /**
     * Without isNotift the flag changes but rows keep their old edit state until the next
     * notifyData copies isEit onto them.
     */
    public void setEitQueue(ConversationFragmentQueueModel task){
        boolean isEdit=task.isEit();
        boolean isNotift=task.isNotift();
        this.isEit=isEdit;
        if(isNotift){
            refresh(REFRESH_EIT);
        }
        exOk(task);
    }

    /**
     * Queues a check toggle for a row tapped or long-pressed in edit mode.
     */
    private void setItemEit(ConversationModel conModel){
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("setItemEit",conModel,true));
    }

    /**
     * The snapshot of checked rows is taken when the task runs, not when the tap happened;
     * REFRESH_CHECK then reapplies it and flips the tapped row.
     */
    private void setItemEitQueue(ConversationFragmentQueueModel task){
        ConversationModel conversationModel=task.getConversationModel();
        if(conversationModel==null){
            exOk(task);
        }else{
            this.checkConversationModel=conversationModel;
            checkConversationModels=new ArrayList<>();
            for(ConversationModel conModel:conversationList){
                if (conModel.isCheck() &&  conModel.isEit() ){
                    checkConversationModels.add(conModel);
                }
            }
            refresh(REFRESH_CHECK);
            exOk(task);
        }
    }


    /**
     * Skipped entirely in selection or forward mode, so no top-row callback is installed then
     * either. The list is filled from ConversationAdapterHelper's local list when one is held;
     * onDestroy clears that list when the activity finishes.
     */
    public void firstRefresh() {
        if (selectConversationCall!=null || isForward) {
            return;
        }
        if( ConversationAdapterHelper.getInstance().getLocalConversationList()!=null){
            // A new list object holding the same row objects as the helper's list.
            conversationList=new ArrayList<>();
            conversationList.addAll( ConversationAdapterHelper.getInstance().getLocalConversationList());

            showEmpty();
            // Handed to the adapter directly, so notifyData's sorting, draft text and top/bottom
            // row steps are skipped here.
            adapter.replaceData(conversationList);


            if(FlyMainExcessHelper.getInstance().hsaFlyMainExcessActivity()){
                ItalkLog.i("Debug", "hsaFlyMainExcessActivity2");
                ChatHelper.monitorRecyclerView(lvConversation, () -> EventBus.getDefault().post(new FlyMainExcessActivityEvent()));
            }
            // Badge total with nothing subtracted.
            checkMsgCountBadge(0);
            if(selectConversationCall==null) {
                FlyMainActivity flyMainActivity =  (FlyMainActivity) mActivity;
                if(flyMainActivity!=null){
                    flyMainActivity.setConversationFragmentTvLeft();
                }
            }
        }
        // The adapter's top-row callback. true snapshots the main layout into bitmap and calls
        // showConversationView on the host. false opens ScanXNewActivity with the add_group extra.
        this.adapter.setTOPConCall(isEdit -> {
            if (isEdit){
                if (mActivity instanceof FlyMainActivity){
                    FlyMainActivity activity = (FlyMainActivity) mActivity;
                    bitmap = ImageUtils.viewToBitmap(activity.getLayoutMain());
                    activity.showConversationView();
                }
            }else {

                // Without camera permission, only the request (code 1) is made and the scanner is
                // not opened in this call.
                int hasCameraPermission = ContextCompat.checkSelfPermission(ConversationFragment.this.mActivity, Manifest.permission.CAMERA);
                if (hasCameraPermission!= PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ConversationFragment.this.mActivity, new String[]{Manifest.permission.CAMERA}, 1);
                }else {
                    Intent intent=new Intent(ConversationFragment.this.mActivity, ScanXNewActivity.class);
                    intent.putExtra("add_group","refresh_add_group");
                    startActivity(intent);
                }
            }
        });
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            if (mActivity instanceof FlyMainActivity) {
                FlyMainActivity mainActivity= (FlyMainActivity)getActivity();
                if(mainActivity!=null){
                    mainActivity.setImmersionBar();
                }
            }
        }else{
            if(lvConversation!=null){
                lvConversation.smoothCloseMenu();
            }
        }
    }

    //检测未读消息并且显示到tab上
    private void checkMsgCountBadge(int unReadCount){
        if( ConversationAdapterHelper.getConsNum(conversationList)==0){
            return;
        }
        int consCount = 0;
        List<ConversationModel> cons = ConversationAdapterHelper.getCons( conversationList);
        for (ConversationModel consModel : cons) {
            consCount += consModel.getUnreadMsgCount();
        }
        if (mActivity!=null && mActivity instanceof FlyMainActivity) {
            FlyMainActivity activity = (FlyMainActivity) mActivity;
            activity.applyContactBadger(consCount-unReadCount);
        }
    }


    public void delAllConversation() {
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("delAllConversation",false));
    }

    /**
     * Replaces the list with only the top and bottom rows; no database call is made here.
     */
    public void delAllConversationQueue(ConversationFragmentQueueModel task) {
        conversationList = new ArrayList<>();
        ConversationAdapterHelper.addTopView(conversationList);
        ConversationAdapterHelper.addBottomView(conversationList);
        notifyData();
        exOk(task);
    }
    /**
     * Queues removal of the row for localId and isPrivate; isNotift is stored on the task but
     * delConversationQueue does not read it.
     */
    public void delConversation(long localId,int isPrivate ,boolean isNotift){
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("delConversation",localId,isPrivate,isNotift));
    }
    public void delConversationQueue(ConversationFragmentQueueModel conversationModel ) {
        long localId=conversationModel.getLocalId();
        int isPrivate=conversationModel.getIsPrivate();
        ItalkLog.sysOut("delConversation:localId: " + localId + " IsPrivate" + isPrivate);
        // The helper reports the removed index, or -1, which skips the redraw.
        ConversationAdapterHelper.delConversation(localId,isPrivate,conversationList,index->{
            if(index>-1){
                notifyData();
            }
            exOk(conversationModel);
        });
    }

    /**
     * Removes rows directly, outside the queue and without telling the adapter; rows are matched
     * by equals.
     */
    public void delConversation(List<ConversationModel> models) {
        conversationList.removeAll(models);
    }
    //单发消息刷新
    public void notifyConversation(ConversationModel model, int index) {
        ChatHelper.replaceAll( conversationList,index, model);
        notifyData();
    }
    //多发消息刷新
    public void notifyConversation(List<ConversationModel> chatMsgTemporaryList, boolean isNotift) {
        // Waits 200 ms on the main thread before queuing the batch.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = () ->startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("notifyConversationListQueue",chatMsgTemporaryList,isNotift));
        handler.postDelayed(runnable, 200);
    }

    //多发消息刷新
    public void notifyConversationListQueue(ConversationFragmentQueueModel task) {

        List<ConversationModel> chatMsgTemporaryList=task.getConversationModels();
        List<ConversationModel>lastList = new ArrayList<>();
        List<ConversationModel>newList = new ArrayList<>();


        for(ConversationModel con:this.conversationList){
            ConversationModel conversationModel = ConversationAdapterHelper.getConversation(chatMsgTemporaryList, con);
            if (conversationModel != null) {
                lastList.add(conversationModel);
            }
        }

        for (ConversationModel conversationModel : chatMsgTemporaryList) {
            // 判断聊天列表是否存在
            ConversationModel isConversation = ConversationAdapterHelper.hasCon(this.conversationList, conversationModel);
            if (isConversation == null) {
                ConversationModel con = ConversationAdapterHelper.newConversation(conversationModel);
                DbHelper.getInstance().setsetUnreadMsgCount(con);
                newList.add(con);
                DbHelper.getInstance().saveConversation(con);
            }
        }

        boolean isNotifyData=false;
        if(!newList.isEmpty()){
            // Appended at the end; notifyData sorts them into place.
            conversationList.addAll(newList);
            isNotifyData=true;
        }

        if(!lastList.isEmpty()){
            List<ConversationModel> cons = lastList;
            for (ConversationModel conversationModel : cons) {
                // The position is looked up again for each entry instead of reusing the scan
                // above.
                int index = ConversationAdapterHelper.hasConversation(conversationModel,this.conversationList);//监测列表
                if(index!=-1){
                    ChatHelper.replaceAll(this.conversationList,index,conversationModel);
                    isNotifyData=true;
                }
            }
        }

        if(isNotifyData){
            notifyData();
        }
        exOk(task);
    }




    /**
     * Counter for task numbers ("Task1", "Task2", …) assigned in startHandleConversation; it only
     * increases. notifyData uses a separate local of the same name.
     */
    int index=0;
    public void notifyConversationName() {
        if(conversationList.isEmpty()||conversationList==null){
            return;
        }
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("notifyConversationName",true));
    }
    /**
     * Finds conversation rows with an empty username, de-duplicated with hasCon. It fetches user
     * rows (chatType 1) through FriendManager.getUserInfo and group rows (chatType 2, API 26+
     * only) through GroupChangeManager.getGroupInfo. exTask calls exOk as soon as this returns, so
     * the queue does not wait for these replies.
     */
    public void notifyConversationNameQueue() {


        List<ConversationModel> newList=new ArrayList<>();
        for(ConversationModel conModel:conversationList){
            if (conModel.getType()== ConversationAdapterHelper.CON_TYPE&&TextUtils.isEmpty( conModel.getUsername())) {
                if(ConversationAdapterHelper.hasCon(newList,conModel)==null){
                    newList.add(conModel);
                }
            }
        }
        // This early return skips no exOk, because exTask sends it after the method returns.
        if(newList.isEmpty()){
            return;
        }


        for(ConversationModel model:newList){
            if (model.getChatType() == 1) {
                FriendManager.getUserInfo(actName, model.getLocalId(), false, (recordCount, newContactModel) -> {
                    if (newContactModel == null) {
                        return;
                    }
                    ConversationModel con = ConversationAdapterHelper.newConversation(model);
                    // A reply flagged isCode_80006 saves the R.string.code_80006_del label as the
                    // name and leaves the image unchanged. Other replies take the display name and
                    // avatar from the contact.
                    if( newContactModel.isCode_80006() ){
                        con.setUsername(getString(R.string.code_80006_del));
                        DbHelper.getInstance().saveConversation(con);
                    }else{
                        con.setUsername(ShowNameUtils.showName(newContactModel));
                        con.setImgurl(newContactModel.getAvatar());
                        DbHelper.getInstance().saveConversation(con);
                    }

                    // Each reply checks whether the row is still listed before swapping in the
                    // saved copy; rows removed meanwhile are only updated in the database.
                    int mark = ConversationAdapterHelper.hasConversation(con,conversationList);
                    if (mark != -1) {
                        ConversationFragment.this.notifyConversation(con, mark);
                    }
                });
            }else if (model.getChatType() == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                GroupChangeManager.getGroupInfo(mActivity, actName, model.getLocalId(), false, gp -> {
                    ConversationModel con = ConversationAdapterHelper.newConversation(model);
                    con.setUsername(gp.getName());
                    con.setImgurl(gp.getAvatar());
                    DbHelper.getInstance().saveConversation(con);
                    int mark = ConversationAdapterHelper.hasConversation(con,conversationList);
                    if (mark != -1) {
                        ConversationFragment.this.notifyConversation(con, mark);
                    }
                });
            }
        }
    }

    /**
     * Runs 2000 ms later, outside the queue. It reloads stored conversations and, for each
     * conversation row, writes the stored copy with the same localId over that position, marked
     * with setCheckConversationList(true). It then redraws once. checkReset clears those marks.
     */
    public void checkConversationList(){
        ItalkLog.sysOut("monitorRecyclerView：:checkConversationList1");
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = () -> {
            List<ConversationModel> models = DbHelper.getInstance().getConversations();
            if (models != null && conversationList != null) {
                // Tracks the list position as the loop walks it, counting the TOP_TYPE and
                // BOTTOM_TYPE rows as well.
                int checkIndex = 0;
                for (ConversationModel conversationModel : conversationList) {
                    if (conversationModel.getType() == ConversationAdapterHelper.CON_TYPE) {
                        for (ConversationModel model : models) {
                            if (model.getLocalId().equals(conversationModel.getLocalId())) {
                                model.setCheckConversationList(true);
                                ItalkLog.sysOut("checkConversationList：:position:" + checkIndex + " name:" + model.getUsername() + " unreadMsgCount:" + model.getUnreadMsgCount());
                                ChatHelper.replaceAll( conversationList, checkIndex, model);
                                break;
                            }
                        }
                    }
                    checkIndex++;
                }
                notifyData();
                ItalkLog.sysOut("checkConversationList：:checkConversationList2");
            }
        };
        handler.postDelayed(runnable, 2000);
    }


    /**
     * Clears the marks set by checkConversationList on conversation rows; it does not redraw.
     */
    public void checkReset(){
        ItalkLog.sysOut("checkConversationList：:checkReset: 校验值复原");
        for (ConversationModel conversationModel:conversationList) {
            if (conversationModel.getType() == ConversationAdapterHelper.CON_TYPE) {
                conversationModel.setCheckConversationList(false);
            }
        }
    }

    /**
     * Same merge as notifyConversation(List, boolean), but queued at once without the 200 ms
     * delay.
     */
    public void notifyLinkConversation(List<ConversationModel> chatMsgTemporaryList) {
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("notifyLinkConversation",chatMsgTemporaryList,true));
    }

    /**
     * Identical in steps to notifyConversationListQueue; see that method for the merge rules.
     */
    public void notifyLinkConversationQueue(ConversationFragmentQueueModel task) {

        List<ConversationModel> chatMsgTemporaryList=task.getConversationModels();
        List<ConversationModel>lastList = new ArrayList<>();
        List<ConversationModel>newList = new ArrayList<>();


        for(ConversationModel con:this.conversationList){
            ConversationModel conversationModel = ConversationAdapterHelper.getConversation(chatMsgTemporaryList, con);
            if (conversationModel != null) {
                lastList.add(conversationModel);
            }
        }

        for (ConversationModel conversationModel : chatMsgTemporaryList) {
            // 判断聊天列表是否存在
            ConversationModel isConversation = ConversationAdapterHelper.hasCon(this.conversationList, conversationModel);
            if (isConversation == null) {
                ConversationModel con = ConversationAdapterHelper.newConversation(conversationModel);
                DbHelper.getInstance().setsetUnreadMsgCount(con);
                newList.add(con);
                DbHelper.getInstance().saveConversation(con);
            }
        }

        boolean isNotifyData=false;
        if(!newList.isEmpty()){
            conversationList.addAll(newList);
            isNotifyData=true;
        }

        if(!lastList.isEmpty()){
            List<ConversationModel> cons = lastList;
            for (ConversationModel conversationModel : cons) {
                int index = ConversationAdapterHelper.hasConversation(conversationModel,this.conversationList);//监测列表
                if(index!=-1){
                    ChatHelper.replaceAll(this.conversationList,index,conversationModel);
                    isNotifyData=true;
                }
            }
        }

        if(isNotifyData){
            notifyData();
        }
        exOk(task);
    }

    /**
     * Waits 200 ms, then queues a refresh of one conversation identified by localId, isPrivate and
     * chatType.
     */
    public void notifyConversation(long localId, int isPrivate,int chatType, boolean isNotift) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = () -> {
            ItalkLog.e("notifyConversation","localId: " + localId+"  isPrivate:" + isPrivate+" chatType:"+chatType);
            startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("notifyConversationParameterQueue",localId,isPrivate,chatType,isNotift));
        };
        handler.postDelayed(runnable, 200);
    }

    /**
     * The helper builds the current row for the conversation or returns null. A non-null row has
     * its progress reset to 0 and its unread count recounted, then it is appended when missing or
     * written over its position. exOk runs either way.
     */
    public void notifyConversationParameterQueue(ConversationFragmentQueueModel conversationModel) {
        long localId = conversationModel.getLocalId();
        int isPrivate=conversationModel.getIsPrivate();
        int chatType=conversationModel.getChatType();
        ItalkLog.d("notifyConversation", "----------notifyConversation--------");

        ConversationAdapterHelper.notifyConversation(actName,localId,isPrivate,chatType,mActivity,conversationList,con->{
            if (con != null) {
                con.setPecent(0);
                DbHelper.getInstance().setsetUnreadMsgCount(con);
                int mark = ConversationAdapterHelper.hasConversation(con,this.conversationList);
                if (mark == -1) {
                    //聊天列表中没有，则添加新的
                    this.conversationList.add(con);
                } else {
                    //聊天列表有所改动，刷新
                    ChatHelper.replaceAll(this.conversationList, mark, con);
                }
                notifyData();
            }
            exOk(conversationModel);
        });
    }

    /**
     * Shared redraw step, in this order: copy isEit onto conversation rows; rebuild the bottom row
     * when its conNum differs from the number of conversation rows; sort by last chat time; fill
     * each row's draft input text; add the top and bottom rows through the helper; give the list
     * to the adapter; update the empty label and the badge. Example: a bottom row saying 4 while 3
     * conversation rows remain is replaced by a new one built with 3.
     */
    public void notifyData() {
        ItalkLog.sysOut("notifyData：开始");
        int index=0;
        for(ConversationModel con:conversationList){
            if(con.getType() == ConversationAdapterHelper.CON_TYPE){
                con.setEit(isEit);
            }
            if(con.getType() == ConversationAdapterHelper.BOTTOM_TYPE ){
                if(ConversationAdapterHelper.getConsNum(this.conversationList) != con.getConNum()){
                   ConversationModel conBottom=ConversationAdapterHelper.newConBottom(ConversationAdapterHelper.getConsNum(this.conversationList));
                    ChatHelper.replaceAll( conversationList,index,conBottom);
                }

            }

            index++;
        }
        ItalkLog.sysOut("notifyData：结束");
       // Sorting runs before addTopView and addBottomView are called.
       ConversationAdapterHelper.sortConversationByLastChatTime(conversationList);

       List<ConversationModel>cons=ConversationAdapterHelper.getCons( conversationList);
       for(ConversationModel conModel:cons){
           String inputStr = ConversationAdapterHelper.getInstance().getInputStrByCon(conModel);
           conModel.setInputStr(inputStr);
       }

       ConversationAdapterHelper.addTopView(conversationList);
       ConversationAdapterHelper.addBottomView(conversationList);
        if (adapter != null) {
            adapter.replaceData(conversationList);
        }
      showEmpty();
      checkMsgCountBadge(0);
      // The Messages tab's edit button follows the list (disabled while it is empty), as at the first refresh.
      if (selectConversationCall == null && mActivity instanceof FlyMainActivity && ((FlyMainActivity) mActivity).getCurrentTabIndex() == 1) {
          ((FlyMainActivity) mActivity).setConversationFragmentTvLeft();
      }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    /**
     * Each call replaces mHandler with a new main-thread handler that redraws on REFRESH_FIRST if
     * the activity is still attached. REFRESH_EIT and REFRESH_CHECK redraw directly instead of
     * through that handler.
     */
    public void refresh(int type) {

        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == ConversationFragment.REFRESH_FIRST) {
                    if (mActivity != null) {
                        notifyData();
                    } else {
                        ItalkLog.sysOut("mActivity == null");
                    }
                }
            }
        };


        if (type == REFRESH_FIRST) {// 1

            List<ConversationModel> cons = DbHelper.getInstance().getConversations();
            if (cons != null && !cons.isEmpty()) {
                // conversationList is not cleared first, so stored rows are appended to any
                // already listed. Forward mode keeps only conType 0 and 5 rows and skips the
                // recount.
                if (isForward) {
                    for (ConversationModel conModel : cons) {
                        if(conModel.getConType() == 0 ||conModel.getConType() == 5){
                            conversationList.add(conModel);
                        }
                    }
                } else {
                    cons.forEach(DbHelper.getInstance()::setsetUnreadMsgCount); // counted from their messages, as at login
                    conversationList.addAll(cons);
                }
            }
            // The redraw runs on a later main-loop pass through mHandler rather than inline.
            mHandler.sendEmptyMessage(type);
        } else if (type == REFRESH_EIT) {// 2
            // Writes a copy built with the current isEit over each conversation row's position.
            int mark = 0;
            for (ConversationModel conModel : this.conversationList) {
                if(conModel.getType() == ConversationAdapterHelper.CON_TYPE){
                    ConversationModel con = ConversationAdapterHelper.newConversation(conModel,isEit);
                    ChatHelper.replaceAll(this.conversationList, mark, con);
                }
                mark++;
            }
            notifyData();
        }else if(type==REFRESH_CHECK){// 3
            // First pass: each row matching a snapshot entry by localId and isPrivate gets a fresh
            // copy with the snapshot's check state. A null or empty localId on the row is compared
            // as an empty string.
            int mark = 0;
            for (ConversationModel conModel:this.conversationList) {
                for(ConversationModel model:checkConversationModels){
                    String conLid=TextUtils.isEmpty(conModel.getLocalId())?"":conModel.getLocalId();
                    if(conLid.equals(model.getLocalId())&&conModel.getIsPrivate()==model.getIsPrivate()){
                        ConversationModel con = ConversationAdapterHelper.newConversation(conModel,isEit);
                        con.setCheck(model.isCheck());
                        ChatHelper.replaceAll(this.conversationList, mark, con);
                    }
                }
                mark++;
            }


            // Second pass flips the tapped row: its copy gets the opposite of
            // checkConversationModel.isCheck(). Example: tapping an unchecked row yields a checked
            // copy, and the event reports true.
            int checkedCount=0;
            mark = 0;
            for (ConversationModel conModel:this.conversationList) {
                if((TextUtils.isEmpty(conModel.getLocalId())?"":conModel.getLocalId()).equals(checkConversationModel.getLocalId())&&conModel.getIsPrivate()==checkConversationModel.getIsPrivate()){
                    ConversationModel con = ConversationAdapterHelper.newConversation(conModel,isEit);
                    con.setCheck(!checkConversationModel.isCheck());
                    ChatHelper.replaceAll(this.conversationList, mark, con);
                }
                mark++;
            }

            for (ConversationModel conModel:this.conversationList) {
               if(conModel.isCheck()){
                 checkedCount++;
               }
            }
            notifyData();
            // The event carries the tapped row's unread count, its new check state and the number
            // of checked rows counted just above.
            EventBus.getDefault().post(new ConversationFragmentEitEvent(checkConversationModel.getUnreadMsgCount(),!checkConversationModel.isCheck(),checkedCount));

        }
    }

    /**
     * Null events are dropped before queuing; the queued handler checks again.
     */
    public void updateInput(InputEvent event) {
        if(event==null){
            return;
        }
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("updateInput",event,true));
    }

    public void updateInputQueue(ConversationFragmentQueueModel conversationModel) {
        InputEvent event=conversationModel.getInputEvent();
        if(event==null){
            exOk(conversationModel);
        }else{
            // The helper writes the input into the matching row and reports its index, or -1,
            // which skips the redraw.
            ConversationAdapterHelper.updateInput(event,conversationList, index -> {
                        if(index>-1){
                            notifyData();
                        }
                        exOk(conversationModel);
                    });
        }

    }

    /*
     *更新文件进度
     */
    public void updateFileProgress(FileProgressEvent event) {
        if (event == null) {
            return;
        }
        // The tag string must match the one in exTask exactly, including its spelling.
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("updataFileProgress",event,true));
    }
    /**
     * Collects the stored copies of the event's media message and of each same-address callback's
     * message, found by client id, isPrivate, chatType, message type and position. If none is
     * found, the task ends. The first message found supplies localId and isPrivate, and the
     * event's percentage is applied through the helper.
     */
    public void updateFileProgressQueue(ConversationFragmentQueueModel task) {
        FileProgressEvent event=task.getFileProgressEvent();
        if (event == null) {
            exOk(task);
            return;
        }

        List<MediaMsgModel> temporaryList = new ArrayList<>();

        MediaMsgModel mediaMsgModel = event.getMediaMsgModel();
        if (mediaMsgModel != null) {
            MediaMsgModel msgTemporary = DbHelper.getInstance().getMediaMsgByClientId(mediaMsgModel.getClientMsgId(), mediaMsgModel.getIsPrivate(), mediaMsgModel.getChatType(), mediaMsgModel.getMsgType(), mediaMsgModel.getPosition());
            if (msgTemporary != null) {
                temporaryList.add(msgTemporary);
            }
        }

        List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = event.getFlyFileSameAddressSendCallbackModels();
        if(flyFileSameAddressSendCallbackModels != null && !flyFileSameAddressSendCallbackModels.isEmpty()){
            for(FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel : flyFileSameAddressSendCallbackModels){
                MediaMsgModel mediaMsgModel1 = flyFileSameAddressSendCallbackModel.getMediaMsgModel();
                if (mediaMsgModel1 != null) {
                    MediaMsgModel msgTemporary1 = DbHelper.getInstance().getMediaMsgByClientId(mediaMsgModel1.getClientMsgId(), mediaMsgModel1.getIsPrivate(), mediaMsgModel1.getChatType(), mediaMsgModel1.getMsgType(), mediaMsgModel1.getPosition());
                    if (msgTemporary1 != null) {
                        temporaryList.add(msgTemporary1);
                    }
                }
            }
        }
        if(temporaryList.isEmpty()){
            exOk(task);
            return;
        }
        long targetId = temporaryList.get(0).getLocalId();
        int isPrivate = temporaryList.get(0).getIsPrivate();
        int progress = event.getPecent();
        ItalkLog.e("TAG", "sendVideoMessage onProgressCallback progress:聊天界面：新的进度" + event.getPecent());
        ConversationAdapterHelper.updataFileProgress(targetId, isPrivate, progress, temporaryList, conversationList, new IntegerCallBack() {
            @Override
            public void callback(int index) {
                if(index>-1){
                    notifyData();
                }
                exOk(task);
            }
        });

    }

    //已读回执后刷新会话未读数量
    public void upUnReadNum(ChatMsgReadEvent mdf){
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("upUnReadNum",mdf,true));
    }

    /**
     * The helper applies the read receipt to the matching row and reports its index, or -1, which
     * skips the redraw.
     */
    public void upUnReadNumQueue(ConversationFragmentQueueModel task) {
        ChatMsgReadEvent event=task.getChatMsgReadEvent();

        if(event==null){
            exOk(task);
        }else{
            ConversationAdapterHelper.upUnReadNum(event,conversationList,index->{
                if(index>-1){
                    notifyData();
                }
              exOk(task);
            });
        }
    }

    /*
     *刪除聊天记录
     */
    public void clearMsg(CommentEvent event){
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("clearMsg",event,true));
    }

    /**
     * After the helper clears the row's messages, a reported change recomputes the badge before
     * the redraw, which recomputes it again with the new data.
     */
    public void clearMsgQueue(ConversationFragmentQueueModel task){
        CommentEvent event=task.getCommentEvent();
        if(event==null){
            exOk(task);
        }else{
            ConversationAdapterHelper.clearMsg(event,conversationList,index->{
                    if(index>-1){
                        checkMsgCountBadge(0);
                        notifyData();
                    }
                  exOk(task);
            });
        }
    }

    /**
     * Queues a block-list change for blackUid; oprType selects the branch in
     * updateBlackConversationQueue.
     */
    public void updateBlackConversation(int oprType,long blackUid){
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("updateBlackConversation",oprType,blackUid,true));
    }

    /**
     * oprType 1 removes every row whose localId equals blackUid. oprType 2 appends stored
     * conversations for that uid that are not yet listed, after recounting their unread counts.
     * Any other value reloads the whole list from the database. Branches that change the list
     * re-add the top and bottom rows before redrawing.
     */
    private void updateBlackConversationQueue(ConversationFragmentQueueModel conversationFragmentQueueModel){
        int oprType= conversationFragmentQueueModel.getOprType();
        long blackUid=conversationFragmentQueueModel.getBlackUid();
        if(oprType ==1 ){
            if(conversationList!=null && !conversationList.isEmpty()){
                List<ConversationModel>blackCons=new ArrayList<>();
                for(ConversationModel conversation:conversationList){
                    if(conversation.getLocalId().equals(String.valueOf(blackUid))){
                        blackCons.add(conversation);
                    }
                }
                if(!blackCons.isEmpty()) {
                    conversationList.removeAll(blackCons);
                    ConversationAdapterHelper.addTopView(conversationList);
                    ConversationAdapterHelper.addBottomView(conversationList);
                    notifyData();
                }
            }
        }else if(oprType==2){
            List<ConversationModel> cons = DbHelper.getInstance().getConversationsByLocalId(String.valueOf(blackUid));
            if(cons!=null&&!cons.isEmpty()){
                List<ConversationModel>isNotConversationList=new ArrayList<>();
                for (ConversationModel con:cons) {
                    int index = ConversationAdapterHelper.hasConversation(con, this.conversationList);
                    if(index==-1){
                        isNotConversationList.add(con);
                    }
                }

                if(isNotConversationList!=null && !isNotConversationList.isEmpty()){

                    for (ConversationModel con : isNotConversationList) {
                        DbHelper.getInstance().setsetUnreadMsgCount(con);
                    }

                    this.conversationList.addAll(isNotConversationList);


                    ConversationAdapterHelper.addTopView(conversationList);
                    ConversationAdapterHelper.addBottomView(conversationList);
                    notifyData();
                }
            }
        }else {
            // Assigns the database result as the new list object.
            this.conversationList = DbHelper.getInstance().getConversations();
            ConversationAdapterHelper.addTopView(conversationList);
            ConversationAdapterHelper.addBottomView(conversationList);
            notifyData();
        }
        exOk(conversationFragmentQueueModel);
    }

    //监听网络
    public void changeNetUpdate( int netType ){

        if(!ConversationAdapterHelper.hasTopCon(conversationList)){
            return ;
        }
        if(adapter==null){
            return ;
        }
        startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("changeNetUpdate",netType,true));
    }

    /**
     * netType 0 writes a new top row with the network flag false at index 0; any other value
     * writes one with the flag true. Nothing is redrawn when the current top row already has that
     * flag. The top row is expected at index 0.
     */
    private void notifyDataChangeNetUpdateQueue(ConversationFragmentQueueModel task){
        ItalkLog.e("ConversationFragmentQueueHelp :notifyDataChangeNetUpdateQueue:"+task.taskNo+"  localId:"+task.getLocalId());
        if(task.getNetType()==0){
            if(!ConversationAdapterHelper.getTopCon(conversationList).isNetwork()){
                exOk(task);
                return ;
            }
            ConversationModel conTop=ConversationAdapterHelper.newConTop(false);
            ChatHelper.replaceAll(conversationList,0,conTop);
            notifyData();
        }else{
            if( ConversationAdapterHelper.getTopCon(conversationList).isNetwork()){
                exOk(task);
                return ;
            }
            ConversationModel conTop=ConversationAdapterHelper.newConTop(true);
            ChatHelper.replaceAll(conversationList,0,conTop);
            notifyData();
        }
        exOk(task);
    }
    /**
     * Callback for selection mode; onItemClick passes the tapped conversation row to it.
     */
    public interface SelectConversationCall{
        public void resultSelect(ConversationModel conversationModel);
    }
    public void setSelectConversationCall(SelectConversationCall selectConversationCall) {
        this.selectConversationCall = selectConversationCall;
    }
    @Override
    public void onClick(View v) {

    }
    public void setSearchBarViewVisiable(boolean isShow){
        // Like ContactFragment: the snapshot taken when the search opened covers the switch back for 500 ms.
        if (bitmap != null && isShow && mActivity instanceof FlyMainActivity) {
            FlyMainActivity act = (FlyMainActivity) mActivity;
            act.getImg().setImageBitmap(bitmap);
            new Handler(Looper.getMainLooper()).postDelayed(() -> act.getImg().setImageBitmap(null), 500);
        }
    }
    /**
     * Has effect only when called before onCreateView, because intView gives the flag to the
     * adapter and firstRefresh reads it there.
     */
    public void setForwardData(boolean isForward){
         this.isForward=isForward;
    }


    //群聊修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(FlyMsgEvent event) {
        if(event==null){
            return;
        }
        if(TextUtils.isEmpty(event.getType())){
            return;
        }
        if (!event.getType().equals("event_update_conversation_count")) {
            if (event.getType().equals("event_update_chat_goup_info")) {
                if (event.getGroupInfoType() == 1 || event.getGroupInfoType() == 4) {
                    if (conversationList == null || conversationList.isEmpty()) {
                        return;
                    }
                    int mark = 0;
                    for (ConversationModel conModel : conversationList) {
                        if (Long.parseLong(conModel.getLocalId()) == event.getMsgTemporaryModel().getLocalId() && conModel.getChatType() == 2
                                && (event.getGroupInfoType() == 1 || event.getGroupInfoType() == 4)
                        ) {
                            ConversationModel con = ConversationAdapterHelper.newConversation(conModel,isEit);
                            if (event.getGroupInfoType() == 1) {
                               con.setUsername(event.getGroupInfoContent());
                            } else {
                               con.setImgurl(event.getGroupInfoContent());
                            }
                            DbHelper.getInstance().updateConversation(con);
                            notifyConversation(con, mark);
                            return;
                        }
                        mark++;
                    }
                }
            }
        }
    }

    /**
     * Non-null while the long-press dialog is open; onItemClick ignores taps then. The dialog's
     * dismiss listener and DismissDialogEvent clear it.
     */
    ConversationLongClickDialog conversationLongClickDialog;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismisConDialog(DismissDialogEvent event) {
        if (conversationLongClickDialog!=null) {
            conversationLongClickDialog.dismiss();
            conversationLongClickDialog=null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FriendOrStrangerEvent(FriendOrStrangerEvent event) {
        if(event==null){
            return;
        }
        if(TextUtils.isEmpty(event.getType())){
            return;
        }
        if (event.getType().equals("type_conversation")) {
            if(event.getUids()!=null && !event.getUids().isEmpty()){
                startHandleConversation(ConversationFragmentQueuePicker.getInstance().newConversationFragmentQueueModel("FriendOrStrangerEvent",event,true));
            }
        }
    }

    /**
     * For each uid, every row with that localId whose stranger flag disagrees with
     * event.isFriend() is updated at its position: friends get 0, strangers get 1. index keeps the
     * last changed position only to decide whether to redraw.
     */
    private void notifyDataFriendOrStrangerEventQueue(ConversationFragmentQueueModel task){
        FriendOrStrangerEvent event=task.getFriendOrStrangerEvent();
        if(event==null){
            exOk(task);
            return;
        }

        int index=-1;
        for(String uid:event.getUids()){
            // 列表中的位置，每个uid重新计数
            int i=0;
            for (ConversationModel conModel:conversationList) {
                String conLid=TextUtils.isEmpty(conModel.getLocalId())?"":conModel.getLocalId();
                if(conLid.equals(uid)){
                    if(event.isFriend()&&conModel.getStranger()==1){//好友关系
                        ConversationAdapterHelper.setConversationStranger(conModel,0,i,conversationList);
                        index=i;
                    }else if(!event.isFriend()&&conModel.getStranger()==0){//陌生人关系
                        ConversationAdapterHelper.setConversationStranger(conModel,1,i,conversationList);
                        index=i;
                    }
                }
                i++;
            }

        }
        if(index>-1){
            notifyData();
        }
        exOk(task);
    }

    /**
     * The label stays hidden when there is at least one conversation row and shows otherwise. The
     * change is posted to the label's queue, so it runs on the main thread.
     */
    public void showEmpty() {
        if (conversationList != null && ConversationAdapterHelper.getConsNum(conversationList) != 0) {
            if (tvNoting != null) {tvNoting.post(() -> tvNoting.setVisibility(View.GONE));}
        } else {
            if (tvNoting != null) {tvNoting.post(() -> tvNoting.setVisibility(View.VISIBLE));}
        }

    }
    /**
     * Ignored while the long-press dialog is open, for out-of-range positions and for the TOP_TYPE
     * and BOTTOM_TYPE rows. Otherwise edit mode queues a check toggle and selection mode returns
     * the row; in neither mode a chat opens, on API 26+ only.
     */
    @Override
    public void onItemClick(View view, int adapterPosition) {
        ItalkLog.e("ConversationFragment","onItemClick 0");
        if(conversationLongClickDialog!=null){
            ItalkLog.e("ConversationFragment","conversationLongClickDialog!=null 0");
            return;
        }
        if(conversationList == null || conversationList.isEmpty()){
            return;
        }
        if(adapterPosition>conversationList.size()-1){
            return;
        }

        if(conversationList.get(adapterPosition).getType()==ConversationAdapterHelper.TOP_TYPE){
            return;
        }

        if(conversationList.get(adapterPosition).getType()==ConversationAdapterHelper.BOTTOM_TYPE){
            return;
        }

        ConversationModel  conModel= conversationList.get(adapterPosition);

        //选择编辑模式
        if(isEit){
            setItemEit(conModel);
            return;
        }

        if(selectConversationCall!=null){
            selectConversationCall.resultSelect(conModel);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChatActivity.startChatActivity(mActivity,conModel.getLocalId(),conModel.getIsPrivate(),conModel.getChatType());
        }
    }

    /**
     * Has the same guards as onItemClick, plus negative positions, forward mode and selection
     * mode. It opens an action dialog over a screenshot of the activity, and nothing happens when
     * the capture returns null.
     */
    @Override
    public void onItemLongClick(View view, int adapterPosition) {
        ItalkLog.e("ConversationFragment","onItemLongClick 0");
        if(conversationList == null || conversationList.isEmpty()){
            ItalkLog.e("ConversationFragment","onItemLongClick 1");
            return;
        }
        if(adapterPosition > conversationList.size()-1){
            ItalkLog.e("ConversationFragment","onItemLongClick 1");
            return;
        }
        if(adapterPosition<0){
            ItalkLog.e("ConversationFragment","onItemLongClick 1");
            return;
        }
        if(isForward){
            ItalkLog.e("ConversationFragment","onItemLongClick 2");
            return;
        }
        if(selectConversationCall!=null){
            ItalkLog.e("ConversationFragment","onItemLongClick 3");
            return;
        }

        if(conversationList.get(adapterPosition).getType()==ConversationAdapterHelper.TOP_TYPE){
            return;
        }

        if(conversationList.get(adapterPosition).getType()==ConversationAdapterHelper.BOTTOM_TYPE){
            return;
        }

        ConversationModel  conModel= conversationList.get(adapterPosition);
        //选择编辑模式
        if(isEit){
            setItemEit(conModel);
            return;
        }


        Bitmap bitmap = ImageUtils.captureScreen(mActivity);
        if(bitmap==null){
            return ;
        }

        // Dialog actions go through the same queued handlers as the swipe menu; delete is queued
        // only when the adapter exists.
        conversationLongClickDialog=new ConversationLongClickDialog(mActivity, actName,bitmap,conModel, clickActionId -> {
            switch (clickActionId) {
                case R.id.rlUnread: {//已读/未读
                    setConversationUnread(conModel);
                    break;
                }
                case R.id.rlTop: {//置顶
                    setConversationTop(conModel);
                    break;
                }
                case R.id.rlNotify: {//免打扰
                    setConversationDisturb(conModel);
                    break;
                }
                case R.id.rlDelete: {//删除
                    if(adapter!=null){
                        deleConversationDialog(conModel);
                    }
                    break;
                }
                case R.id.rlTitle://进入聊天
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ChatActivity.startChatActivity(mActivity,conModel.getLocalId(),conModel.getIsPrivate(),conModel.getChatType());
                    }
                default:
                    break;
            }
        });

        if(!conversationLongClickDialog.isShowing()){
            conversationLongClickDialog.show();
        }

        // Clearing the field on dismiss lets onItemClick handle taps again.
        conversationLongClickDialog.setOnDismissListener(dialog -> {
            ItalkLog.e("ConversationFragment","conversationLongClickDialog = null;");
            conversationLongClickDialog=null;
        });
    }



    /**
     * The shared queue helper, fetched lazily; delAllTask clears this reference so the next task
     * fetches it again.
     */
    ConversationFragmentQueueHelp conversationFragmentQueueHelp;
    /**
     * Installs this fragment's listener only when the queue has none, so one already set is kept.
     * When getTaskByNotifyDataStr finds a queued task for this one, that task's realTime value is
     * used instead of the new one's. The task then gets the next task number and is added.
     */
    private void startHandleConversation(ConversationFragmentQueueModel conversationModel){
        if(conversationFragmentQueueHelp==null){
            conversationFragmentQueueHelp = ConversationFragmentQueueHelp.getInstance();
        }

        if(conversationFragmentQueueHelp.getOnTaskListener() == null){
            initListener();
        }

        boolean isRealTime=conversationModel.isRealTime();
        ConversationFragmentQueueModel model2 = conversationFragmentQueueHelp.getTaskByNotifyDataStr(conversationModel);
        if(model2!=null){
            isRealTime=model2.isRealTime();
        }
        index++;
        conversationModel.taskNo="Task"+index;
        conversationFragmentQueueHelp.addTask(conversationModel,isRealTime);
    }

    /**
     * Routes each task the queue releases into exTask; noTask only logs.
     */
    private void initListener(){
        conversationFragmentQueueHelp.setOnTaskListener(new ConversationFragmentQueueHelp.OnTaskListener() {
            @Override
            public void exNextTask(ConversationFragmentQueueModel conversationModel) {
                exTask(conversationModel);
            }

            @Override
            public void noTask() {
                ItalkLog.e("ConversationFragmentQueueHelp :noTask:");
            }
        });
    }

    /**
     * Dispatches by tag string; each tag here must equal the one used when the task was queued. A
     * destroyed activity or an unknown tag returns without calling exOk.
     */
    private void exTask(ConversationFragmentQueueModel task){
       if(task==null){
           return;
       }
       if(Utils.isDestroy(mActivity)){
           return;
       }
       if(task.getNotifyDataStr().equals("setConversationUnread")){
           setConversationUnreadByQueue(task);
       }else if(task.getNotifyDataStr().equals("setConversationTop")){
           setConversationTopByQueue(task);
       }else if(task.getNotifyDataStr().equals("setConversationDisturb")){
           setConversationDisturbQueue(task);
       }else if(task.getNotifyDataStr().equals("delAllConversation")){
           delAllConversationQueue(task);
       }else if(task.getNotifyDataStr().equals("delConversation")){
           delConversationQueue(task);
       }else if(task.getNotifyDataStr().equals("notifyLinkConversation")){
           notifyLinkConversationQueue(task);
       }else if(task.getNotifyDataStr().equals("deleConversationDialog")){
           deleConversationDialogQueue(task);
       }else if(task.getNotifyDataStr().equals("notifyConversationListQueue")){
           notifyConversationListQueue(task);
       }else if(task.getNotifyDataStr().equals("notifyConversationParameterQueue")){
           notifyConversationParameterQueue(task);
       }else if(task.getNotifyDataStr().equals("FriendOrStrangerEvent")){
           notifyDataFriendOrStrangerEventQueue(task);
       }else if(task.getNotifyDataStr().equals("changeNetUpdate")){
           notifyDataChangeNetUpdateQueue(task);
       }else if(task.getNotifyDataStr().equals("updateBlackConversation")){
           updateBlackConversationQueue(task);
       }else if(task.getNotifyDataStr().equals("clearMsg")){
           clearMsgQueue(task);
       }else if(task.getNotifyDataStr().equals("upUnReadNum")){
           upUnReadNumQueue(task);
       }else if(task.getNotifyDataStr().equals("updataFileProgress")){
           updateFileProgressQueue(task);
       }else if(task.getNotifyDataStr().equals("updateInput")){
           updateInputQueue(task);
       }else if(task.getNotifyDataStr().equals("setEit")){
           setEitQueue(task);
       }else if(task.getNotifyDataStr().equals("setItemEit")){
           setItemEitQueue(task);
       }else if(task.getNotifyDataStr().equals("notifyConversationName")){
           notifyConversationNameQueue();
           exOk(task);
       }
    }

    /**
     * Posts the completion report 500 ms later on the main looper. The report is skipped when
     * delAllTask has cleared the queue reference in the meantime.
     */
    private void exOk(ConversationFragmentQueueModel task){
        Looper mainLooper = Looper.getMainLooper();
        if(mainLooper==null){
            return;
        }
        Handler handler = new Handler(mainLooper);
        Runnable runnable = () -> {
                if(task!=null){
                    if(conversationFragmentQueueHelp!=null){
                        ItalkLog.e("ConversationFragmentQueueHelp"," 检查列队exOk" +" taskNo:"+task.taskNo+" planNo:"+task.planNo+"  LocalId:"+task.getLocalId()+"  NotifyDataStr:"+task.getNotifyDataStr());
                        conversationFragmentQueueHelp.exOk(task);
                    }
                }
        };
        handler.postDelayed(runnable, 500);
    }

    /**
     * Removes every task of planNo from the queue and drops the reference. The next
     * startHandleConversation fetches the singleton again and installs a listener only if none is
     * set.
     */
    public void delAllTask(String planNo){
       if(conversationFragmentQueueHelp!=null){
           conversationFragmentQueueHelp.deletePlanNoAll(planNo);
           conversationFragmentQueueHelp=null;
       }
    }

}
