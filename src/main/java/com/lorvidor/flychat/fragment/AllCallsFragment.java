/*
 * Shows the user's call records as a list with pull-to-refresh. About 100 ms after the view is
 * built, lazyLoad reads type-100 messages from DbHelper. CallMsgHelper turns them into
 * PhoneCallRecordsMsg rows, each carrying a list of client message ids. The rows are sorted newest
 * first and handed to LocalCallAdapter. Every later change goes through refresh with a fresh
 * message list: pull-to-refresh, a record deletion, or a delete or new-chat FlyMsgEvent. refresh
 * rebuilds msgItems, recordsMsgs and the adapter rows together, so those three stay in step.
 */
package com.lorvidor.flychat.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.FriendDetailActivity;
import com.lorvidor.flychat.adapter.LocalCallAdapter;
import com.lorvidor.flychat.event.DeletePhoneCallRecordsEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.CallMsgHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.MsgAdapterDialogHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.PhoneCallRecordsMsg;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.EmptyLayout;
import com.lorvidor.flychat.view.RecyclerViewAtViewPager;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllCallsFragment extends Fragment {
    /**
     * Raw call messages behind the current rows; refresh replaces its contents, and the delete
     * handlers copy it before removing entries so the source list is never edited while being
     * read.
     */
    public List<MsgTemporaryModel> msgItems = new ArrayList<>();
    /**
     * Rows last built from msgItems, in the same newest-first order the adapter received;
     * setShowDelete reuses them instead of rebuilding from messages.
     */
    List<PhoneCallRecordsMsg> recordsMsgs = new ArrayList<>();
    /**
     * Read from the "Type" argument in lazyLoad and stays 0 until then; 1 turns off
     * pull-to-refresh, 0 makes a confirmed delete flip showDelete, and the value is also passed to
     * the adapter and CallMsgHelper.
     */
    private int type;
    /**
     * Set in onAttach and cleared in onDetach, so the outgoing-call path gets null if the fragment
     * is detached when the network alert answers.
     */
    private Activity mActivity;
    private EmptyLayout emptyLayout;
    private RecyclerViewAtViewPager recyclerView;
    /**
     * 屏幕刷新
     */
    private SmartRefreshLayout refreshLayout;
    private SwitchButton switchButton;
    /**
     * Notified with 0 at the end of every refresh, whether or not any rows remain.
     */
    private IntegerCallBack tvLeftBack;
    public LocalCallAdapter adapter;
    /**
     * Passed to CallMsgHelper whenever rows are built, so it shapes the rows of the next refresh
     * as well as the current ones.
     */
    boolean showDelete;
    private long uid;
    /**
     * Read from the "actName" argument; forwarded to CallMsgHelper and the delete dialog.
     */
    private String actName;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noanswer_calls, container,
                false);

        initView(view);
        // Registration happens per created view; unregistering is done in both onDestroyView and
        // onDestroy.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }


    /**
     * Builds the list and refresh widgets but defers data loading, so adapter stays null for the
     * first 100 ms; during that window refresh drops non-empty input and setShowDelete does
     * nothing.
     */
    private void initView(View view) {
        uid = UCManager.getInstance().getUserId();
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout) ;
        recyclerView = (RecyclerViewAtViewPager) view.findViewById(R.id.recyclerView);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The handler uses the calling thread's looper, which is the UI thread here, so lazyLoad
        // touches views safely after the delay.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {//延时100毫秒加载
            @Override
            public void run() {
                lazyLoad();
            }
        }, 100);


        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Load-more is disabled, and its listener below only closes the footer, so paging never
        // fetches data.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshCall(refreshLayout);
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });


    }

    public void setTvLeft(IntegerCallBack tvLeftBack) {
        this.tvLeftBack = tvLeftBack;
    }

    /**
     * Reads the arguments, configures refresh for the mode, creates the adapter, loads the first
     * data and wires the three row listeners.
     */
    private void lazyLoad() {

        Bundle arguments = getArguments();

        if (arguments != null) {
            type = arguments.getInt("Type", 0);
            actName = arguments.getString("actName");
        }

        // Mode 1 turns every refresh gesture off; any other value keeps pull-to-refresh and resets
        // the list to fill its parent with zero margins.
        if (type == 1) {
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        } else {
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            recyclerView.setLayoutParams(params);
        }

        ItalkLog.sysOut("AllCallsFragmentmsgItems == null");
        //去数据库获取最新数据
        List<MsgTemporaryModel> msgItems = DbHelper.getInstance().getMsgByMsgType(100,
                0, 1);

        // The adapter is created before data arrives; the local msgItems above shadows the field,
        // which is still empty, so showEmpty shows the empty view until refresh runs.
        adapter = new LocalCallAdapter(getContext(),type);
        recyclerView.setAdapter(adapter);

        showEmpty();

        // refresh copies these messages into the field and builds the first rows.
        refresh(msgItems);

        adapter.SetOnDelClickListener(new LocalCallAdapter.OnDelClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listeners read the records the adapter shows, so a tap acts on the row's own record
                // while a diff is still in flight. A position beyond them is ignored, as below.
                if (position >= (adapter.getData().size())) {
                    return;
                }
                // The dialog is driven by the record's last message, and a record without a
                // contact is labelled with the logged-out-user string.
                PhoneCallRecordsMsg msg = adapter.getData().get(position);
                MsgTemporaryModel lastMsg = msg.getLastMsg();
                ContactModel contactModel = msg.getContactModel();
                String name;
                if (contactModel == null) {
                    name = getString(R.string.show_logout_user);
                } else {
                    name = ShowNameUtils.showName(contactModel);
                }

                // The callback only runs after the user confirms in the dialog.
                MsgAdapterDialogHelper.getInstance().showCallDeleteDialog(getContext(), actName, lastMsg.getDirectType(),
                        4,
                        lastMsg.getIsPrivate(), 0,name, lastMsg.getLocalId(), lastMsg.getChatType(), msg.getMsgId(), new CommonCallBack() {
                            @Override
                            public void callback() {
                                // The flag is flipped rather than set, and the adapter is not
                                // redrawn with it here.
                                if (type == 0) {
                                    showDelete = !showDelete;
                                }
                                // Each client message of the record is deleted from the database,
                                // then the record is posted with the current type. The in-memory
                                // list is not changed in this callback.
                                for (Long aLong : msg.getClientMsgIds()) {
                                    DbHelper.getInstance().deleteMsgByClientId(aLong,100,msg.getIsPrivate(),1);
                                }
                                EventBus.getDefault().post(new DeletePhoneCallRecordsEvent(msg,type));
                            }
                        });
            }
        });

        // Opens the contact detail with the call models of every message in the record; ids whose
        // model lookup returns null are skipped.
        adapter.SetOnMoreListener(new LocalCallAdapter.OnMoreListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= (adapter.getData().size())) {
                    return;
                }
                PhoneCallRecordsMsg msg = adapter.getData().get(position);
                List<CallMsgModel> item = new ArrayList<>();
                for (Long next : msg.getClientMsgIds()) {
                    CallMsgModel callMsgByClientId = DbHelper.getInstance().getCallMsgByClientId(next, 0, 1,100);
                    if (callMsgByClientId != null){
                        item.add(callMsgByClientId);
                    }
                }
                FriendDetailActivity.startContactDetail(getContext(), item, msg.getLocalId());
            }
        });

        // Places a call only after the network alert reports a non-zero result; the callback
        // parameter named type shadows the fragment's type field.
        adapter.SetOnCallListener(new LocalCallAdapter.OnCallListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= (adapter.getData().size())) {
                    return;
                }
                PhoneCallRecordsMsg msg = adapter.getData().get(position);
                MsgTemporaryModel msgItem = msg.getLastMsg();


                HttpErrorManager.showNetWorkCallAlert(getContext(), new HttpErrorManager.NetCallback() {
                    @Override
                    public void callResult(int type) {

                        if (type != 0) {
                            // Video or voice is taken from the last message's call model, and the
                            // call is placed to that message's localId.
                            CallUtils.startOutgoingCall(mActivity, msg.getIsPrivate(),msgItem.getCallMsgModel().isVideoChat(),null,0,msgItem.getLocalId());
                        }
                    }
                });

            }
        });

    }

    public void refresh(List<MsgTemporaryModel> msgItems) {
        // Null or empty input clears msgItems, recordsMsgs and the adapter's rows, shows the empty
        // view and still reports 0 to tvLeftBack.
        if (msgItems == null || msgItems.isEmpty()) {
            this.msgItems.clear();
            if (this.recordsMsgs != null) {
                this.recordsMsgs.clear();
            }
            if (adapter != null) {
                adapter.replaceData(new ArrayList<>());
            }

            showEmpty();
            if (tvLeftBack != null) {
                tvLeftBack.callback(0);
            }
            return;
        }
        // The lists can be reassigned from outside, so null is tolerated and replaced instead of
        // cleared.
        if (this.msgItems == null) {
            this.msgItems = new ArrayList<>();
        } else {
            this.msgItems.clear();
        }
        if (this.recordsMsgs == null) {
            this.recordsMsgs = new ArrayList<>();
        } else {
            this.recordsMsgs.clear();
        }
        // Without an adapter the lists stay empty, the input is discarded and tvLeftBack is not
        // notified.
        if (adapter == null) return;

        this.msgItems.addAll(msgItems);
        // Rows are built from the copied messages, with the current mode and delete flag.
        List<PhoneCallRecordsMsg> collect = CallMsgHelper.getCallMsgs(getContext(), actName, this.msgItems, type, showDelete);
        // The adapter gets a new copy sorted newest first by timestamp, for example 300, 200, 100.
        // recordsMsgs keeps that order for setShowDelete; the adapter keeps a copy of its own.
        List<PhoneCallRecordsMsg> list = collect.stream().sorted(Comparator.comparingLong(PhoneCallRecordsMsg::getTimestamp).reversed()).collect(Collectors.toList());
        this.recordsMsgs = list;

        adapter.replaceData(list);
        // Runs after the adapter gets its rows; the empty view follows msgItems, not the row
        // count.
        showEmpty();
        if (tvLeftBack != null) {
            tvLeftBack.callback(0);
        }
    }

    /**
     * Changes the delete flag on rows already built, without reading the database. Before lazyLoad
     * has created the adapter the call is ignored entirely, flag included.
     */
    public void setShowDelete(boolean showDelete) {
        if (adapter == null) return;
        if (recordsMsgs == null) return;
        this.showDelete = showDelete;
        // The helper's return value is ignored, so it is relied on to update the rows in
        // recordsMsgs itself before they are handed back to the adapter.
        CallMsgHelper.getCallMsgs(recordsMsgs, showDelete);
        adapter.replaceData(recordsMsgs);
    }

    /**
     * Does nothing before initView has found the empty layout.
     */
    private void showEmpty() {
        if (emptyLayout != null) {
            if (msgItems == null || msgItems.isEmpty()) {
                emptyLayout.showEmpty(getString(R.string.recent_call_empty));
            } else {
                emptyLayout.hide();
            }
        }
    }

    /*
     * 删除通话记录
     * */
    public void DeletePhoneCallRecords(DeletePhoneCallRecordsEvent evt) {
        // Removes every loaded message whose client id belongs to the deleted record, then
        // rebuilds through refresh. For example, record ids [5, 7] against messages 5, 6 and 7
        // leave [6].
        if (msgItems == null || msgItems.isEmpty()) return;
        PhoneCallRecordsMsg phoneCallRecordsMsg = evt.getPhoneCallRecordsMsg();
        if (phoneCallRecordsMsg == null) return;

        List<MsgTemporaryModel> newData = new ArrayList<>();
        newData.addAll(msgItems);

        List<MsgTemporaryModel> removeList = new ArrayList<>();
        List<Long> clientMsgIds = phoneCallRecordsMsg.getClientMsgIds();
        for (long msgLocalId : clientMsgIds) {
            for (MsgTemporaryModel msgModel : newData) {
                if (msgLocalId == msgModel.getClientMsgId()) {
                    removeList.add(msgModel);
                }
            }
        }

        // When no message matches, nothing is rebuilt and the rows stay as they are.
        if (removeList.size() > 0) {
            newData.removeAll(removeList);
            refresh(newData);
        }
    }

    /**
     * Handles the pull-to-refresh gesture with a full reload from the database, never an
     * incremental update.
     */
    private void refreshCall(final RefreshLayout refreshLayout) {
        // The database is read on a worker thread, and the result is applied on the UI thread
        // through the activity. The activity is checked again after the query.
        Thread calllog = new Thread(new Runnable() {
            @Override
            public void run() {

                // A detached fragment skips the query altogether.
                if (getActivity() == null) {
                    return;
                }

                List<MsgTemporaryModel> msgItems = DbHelper.getInstance().getMsgByMsgType(100,
                        0,1);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            // The spinner is closed before the data is applied, so it stops even
                            // when refresh returns early.
                            refreshLayout.finishRefresh();
                        }
                        refresh(msgItems);
                    }
                });
            }
        });
        calllog.start();
    }


    /**
     * Runs on the main thread, so it may call refresh and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownMsg(FlyMsgEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        // Remote deletion: delType 1 removes messages whose server id is in the event's id list.
        // delType 3 removes every message sharing the event's localId and private flag, such as a
        // whole conversation. Any other delType removes nothing.
        if (event.getType().equals("event_delete_other")) {
            MsgTemporaryModel msgTemporaryModel = event.getMsgTemporaryModel();
            if (msgTemporaryModel == null) {
                return;
            }
            List<MsgTemporaryModel> newData = new ArrayList<>();
            newData.addAll(msgItems);
            List<MsgTemporaryModel> removeList = new ArrayList<>();
            int msgType = msgTemporaryModel.getMsgContent().getDelType();
            for (MsgTemporaryModel msgModel : newData) {

                if (msgType == 1) {
                    List<Long> msgIds = msgTemporaryModel.getMsgContent().getMsgIds();
                    for (long msgIdLong : msgIds) {
                        if (msgModel.getMsgId() == msgIdLong) {
                            removeList.add(msgModel);
                        }
                    }
                } else if (msgType == 3) {
                    if (msgModel.getLocalId() == msgTemporaryModel.getLocalId() &&
                            msgTemporaryModel.getIsPrivate() == msgModel.getIsPrivate()) {
                        removeList.add(msgModel);
                    }
                }
            }
            // Like the record deletion, a rebuild happens only when something was matched.
            if (removeList.size() > 0) {
                newData.removeAll(removeList);
                refresh(newData);
            }
        } else if (event.getType().equals("event_update_chat")) {
            MsgTemporaryModel msgTemporaryModel = event.getMsgTemporaryModel();
            if (msgTemporaryModel == null) {
                return;
            }
            if (msgTemporaryModel.getMsgType() != 100) {
                return;
            }
            List<MsgTemporaryModel> newData = new ArrayList<>();
            newData.addAll(msgItems);
            newData.add(msgTemporaryModel);
            refresh(newData);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }
}
