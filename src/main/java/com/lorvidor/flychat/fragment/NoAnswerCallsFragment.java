/*
 * Shows missed incoming call records in a refreshable list. About 100 ms after the view is
 * created, lazyLoad reads the "Type" and "actName" arguments and builds the adapter. It then loads
 * type-100 messages from DbHelper and passes them to refresh. refresh keeps every message in
 * msgItems, filters them into sortData with sort(), and turns them through CallMsgHelper into
 * recordsMsgs sorted newest first for LocalCallAdapter. Pull-to-refresh repeats the query on a
 * worker thread. EventBus deletions and new call messages rebuild the list by calling refresh with
 * an edited copy of msgItems or sortData.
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

/**
 * 未接来电
 */
public class NoAnswerCallsFragment extends Fragment {

  private SmartRefreshLayout refreshLayout;
  private RecyclerViewAtViewPager recyclerView;
  private SwitchButton switchButton;
  private EmptyLayout emptyLayout;

  /**
   * msgItems holds every message from the last refresh, sortData only those that passed sort(),
   * and recordsMsgs the rows built from sortData.
   */
  private List<MsgTemporaryModel> msgItems = new ArrayList<>();
  public List<MsgTemporaryModel> sortData = new ArrayList<>();
  List<PhoneCallRecordsMsg> recordsMsgs;

  /**
   * Null until lazyLoad runs; refresh and setShowDelete store nothing and show nothing while it is
   * null.
   */
  public LocalCallAdapter adapter;
  /**
   * 0 可以操作
   * 1 不能操作
   */
  private int type = 0;
  private String actName;
  private long uid;
  private Activity mActivity;
  private IntegerCallBack tvLeftBack;
  /**
   * Passed to CallMsgHelper when rows are built; the delete callback flips it only when type is 0.
   */
  boolean showDelete;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_noanswer_calls, container, false);
    initView(view);
    // Registered here and unregistered in onDestroyView, so events reach the fragment only while
    // its view exists.
    EventBusHelper.register(this);
    return view;
  }

  private void initView(View view) {

    uid = UCManager.getInstance().getUserId();

    emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
    recyclerView = (RecyclerViewAtViewPager) view.findViewById(R.id.recyclerView);
    ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    // The first load runs 100 ms later on this thread's looper; until then adapter is null, and a
    // refresh with data clears the lists and returns without showing anything.
    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        lazyLoad();
      }
    },100);


    refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        refreshCall(refreshLayout);
      }
    });
    // Loading more only ends the gesture at once; lazyLoad also disables load-more for both types.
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
   * Without arguments, type stays 0 and actName stays null.
   */
  private void lazyLoad() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      type = bundle.getInt("Type", 0);
      actName = bundle.getString("actName");
    }

    // Type 1 turns off both refresh and load-more; type 0 allows pull-to-refresh only.
    if (type == 1) {
      refreshLayout.setEnableAutoLoadMore(false);
      refreshLayout.setEnableLoadMore(false);
      refreshLayout.setEnableRefresh(false);
    } else {
      refreshLayout.setEnableAutoLoadMore(false);
      refreshLayout.setEnableLoadMore(false);
      refreshLayout.setEnableRefresh(true);

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      params.setMargins(0, 0, 0, 0);
      recyclerView.setLayoutParams(params);
    }
    // The same query that refreshCall repeats on a worker thread.
    List<MsgTemporaryModel> msgTemporaryModels = DbHelper.getInstance().getMsgByMsgType(100,0,1);
    adapter = new LocalCallAdapter(getContext(),type);
    recyclerView.setAdapter(adapter);

    // sortData is still empty at this point, so the empty view shows until refresh fills it.
    showEmpty();
    refresh(msgTemporaryModels);
  }

  /**
   * Replaces the contents rather than appending: callers pass the complete message list they want
   * shown.
   */
  public void refresh(List<MsgTemporaryModel> msgTemporaryModels) {
    // An empty or null list clears the lists and the adapter's rows and shows the empty view; the
    // callback still reports 1.
    if (msgTemporaryModels == null || msgTemporaryModels.size() == 0) {
      msgItems.clear();
      sortData.clear();
      if (recordsMsgs != null) {
        recordsMsgs.clear();
      }
      if (adapter != null) {
        adapter.replaceData(new ArrayList<>());
      }
      showEmpty();
      if (tvLeftBack != null) {
        tvLeftBack.callback(1);
      }
      return;
    }
    if (msgItems == null) {
      msgItems = new ArrayList<>();
    } else {
      msgItems.clear();
    }
    if (sortData == null) {
      sortData = new ArrayList<>();
    } else {
      sortData.clear();
    }

    if (recordsMsgs == null) {
      recordsMsgs = new ArrayList<>();
    }else {
      recordsMsgs.clear();
    }
    // Reaching here with no adapter leaves msgItems empty, so later delete events return early as
    // well.
    if (adapter == null){
      return;
    }
    msgItems.addAll(msgTemporaryModels);
    // sort() appends to sortData, which was just cleared, so it holds only the filtered messages
    // from this call.
    sort();
    // Each record built here carries one or more client message ids, which the delete and detail
    // handlers below use.
    recordsMsgs = CallMsgHelper.getCallMsgs(getContext(),actName,sortData,type,showDelete);
    // Shown newest first, ordered by timestamp descending. recordsMsgs keeps that order for
    // setShowDelete; the adapter keeps a copy of its own.
    List<PhoneCallRecordsMsg> myRecordsMsgs = recordsMsgs.stream().sorted(Comparator.comparingLong(PhoneCallRecordsMsg::getTimestamp).reversed()).collect(Collectors.toList());
    recordsMsgs = myRecordsMsgs;
    adapter.replaceData(myRecordsMsgs);
    showEmpty();
    if (tvLeftBack != null){
      tvLeftBack.callback(1);
    }

    // The listeners are registered again on every refresh. They read the records the adapter
    // shows when clicked, so a stale position is rejected by the size check.
    adapter.SetOnDelClickListener(new LocalCallAdapter.OnDelClickListener() {
      @Override
      public void onItemClick(int i) {
        if (i >= adapter.getData().size()) {
          return;
        }
        PhoneCallRecordsMsg phoneCallRecordsMsg = adapter.getData().get(i);
        MsgTemporaryModel lastMsg = phoneCallRecordsMsg.getLastMsg();
        ContactModel contactModel = phoneCallRecordsMsg.getContactModel();
        // This local name shadows the field: the dialog receives the field's actName plus the
        // contact's display name, or a logged-out-user string when the record has no contact.
        String actName = contactModel == null ? getString(R.string.show_logout_user) : ShowNameUtils.showName(contactModel);
        MsgAdapterDialogHelper.getInstance().showCallDeleteDialog(getContext(), NoAnswerCallsFragment.this.actName, lastMsg.getDirectType(),
                4, lastMsg.getIsPrivate(), 0, actName, lastMsg.getLocalId(),
                lastMsg.getChatType(), phoneCallRecordsMsg.getMsgId(), new CommonCallBack() {
                  @Override
                  public void callback() {
                    if (type == 0) {
                      showDelete = !showDelete;
                    }
                    // Each message of the record is removed from the database; the list itself
                    // changes only when the DeletePhoneCallRecordsEvent is handled.
                    for (Long clientId : phoneCallRecordsMsg.getClientMsgIds()) {
                      DbHelper.getInstance().deleteMsgByClientId(clientId,100,phoneCallRecordsMsg.getIsPrivate(),1);
                    }
                    EventBus.getDefault().post(new DeletePhoneCallRecordsEvent(phoneCallRecordsMsg,type));
                  }
                });
      }
    });

    adapter.SetOnMoreListener(new LocalCallAdapter.OnMoreListener() {
      @Override
      public void onItemClick(int i) {
        if (i >= adapter.getData().size()) {
          return;
        }
        PhoneCallRecordsMsg phoneCallRecordsMsg = adapter.getData().get(i);
        List<CallMsgModel> callMsgModels = new ArrayList<>();
        // Ids with no stored call message are skipped, so the detail screen may receive fewer
        // entries than the record has ids.
        for (Long clientId : phoneCallRecordsMsg.getClientMsgIds()) {
          CallMsgModel callMsgModel = DbHelper.getInstance().getCallMsgByClientId(clientId,0,1,100);
          if (callMsgModel != null) {
            callMsgModels.add(callMsgModel);
          }
        }
        FriendDetailActivity.startContactDetail(getContext(),callMsgModels,phoneCallRecordsMsg.getLocalId());
      }
    });

    adapter.SetOnCallListener(new LocalCallAdapter.OnCallListener() {
      @Override
      public void onItemClick(int i) {
        if (i >= adapter.getData().size()) {
          return;
        }
        PhoneCallRecordsMsg phoneCallRecordsMsg = adapter.getData().get(i);
        MsgTemporaryModel temporaryModel = phoneCallRecordsMsg.getLastMsg();
        HttpErrorManager.showNetWorkCallAlert(getContext(), new HttpErrorManager.NetCallback() {
          @Override
          public void callResult(int result) {
            // A result of 0 cancels the call; mActivity is null once the fragment is detached.
            if (result != 0) {
              CallUtils.startOutgoingCall(mActivity, phoneCallRecordsMsg.getIsPrivate(), temporaryModel.getCallMsgModel().isVideoChat(), null,0,temporaryModel.getLocalId());
            }
          }
        });
      }
    });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // mActivity is set only when the host context is an Activity.
    if (context instanceof Activity){
      mActivity = (Activity) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mActivity = null;
  }

  /**
   * Reuses the rows from the last refresh without a new query; it does nothing until both the
   * adapter and recordsMsgs exist.
   */
  public void setShowDelete(boolean isEdit) {
    if (adapter == null) {
      return;
    }
    if (recordsMsgs == null){
      return;
    }
    showDelete = isEdit;
    CallMsgHelper.getCallMsgs(recordsMsgs,showDelete);
    adapter.replaceData(recordsMsgs);
  }

  private void showEmpty() {
    // The empty state follows sortData, so a message list with no missed incoming calls still
    // shows the empty view.
    if (sortData == null || sortData.isEmpty()) {
      emptyLayout.showEmpty(getString(R.string.recent_call_empty2));
    } else {
      emptyLayout.hide();
    }

  }

  /**
   * Keeps messages with call type 102, 103, 104 or 105 and direct type 1; for example, type 104
   * with direct type 1 is kept, 104 with direct type 0 is dropped, and 101 is always dropped. It
   * does not clear sortData, so calling it twice without a refresh duplicates entries.
   */
  public void sort() {
    if (msgItems == null || msgItems.isEmpty()) {
      return;
    }
    for (MsgTemporaryModel temporaryModel : msgItems) {
      int callType = temporaryModel.getCallMsgModel().getCallType();
      int directType = temporaryModel.getDirectType();
      ItalkLog.d("refresh", "sort CallType: " + callType + ", directType: " + directType);
      if (callType == 103 || callType == 104 || callType == 102 || callType == 105) {
        if (directType == 1) {
          sortData.add(temporaryModel);
        }
      }
    }
  }


  /**
   * Removes from a copy of msgItems every message whose client id belongs to the record, then
   * refreshes with the rest. For example, record ids [5, 7] against messages 3, 5 and 7 refresh
   * with [3]; with no match nothing changes.
   */
  public void DeletePhoneCallRecords(DeletePhoneCallRecordsEvent event) {
    if (msgItems == null || msgItems.isEmpty()) {
      return;
    }
    PhoneCallRecordsMsg phoneCallRecordsMsg = event.getPhoneCallRecordsMsg();
    if (phoneCallRecordsMsg == null) {
      return;
    }
    List<MsgTemporaryModel> deleteData = new ArrayList<>();
    deleteData.addAll(msgItems);
    List<MsgTemporaryModel> delData = new ArrayList<>();

    for (Long clientId : phoneCallRecordsMsg.getClientMsgIds()) {
      for (MsgTemporaryModel temporaryModel : deleteData) {
        if (clientId == temporaryModel.getClientMsgId()) {
          delData.add(temporaryModel);
        }
      }
    }
    if (delData.size() > 0) {
      deleteData.removeAll(delData);
      refresh(deleteData);
    }
  }

  /**
   * The database query runs off the main thread. getActivity() is checked before and after the
   * query because the fragment can detach in between. The results go back to the UI thread before
   * refresh touches views.
   */
  private void refreshCall(RefreshLayout refreshLayout) {
    new Thread(new Runnable(
    ) {
      @Override
      public void run() {
        if (getActivity() == null) {
          return;
        }
        List<MsgTemporaryModel> msgTemporaryModels = DbHelper
                .getInstance()
                .getMsgByMsgType(100,0,1);
        Activity activity = getActivity();
        if (activity == null) {
          return;
        }
        activity.runOnUiThread(new Runnable(
        ) {
          @Override
          public void run() {
            if (refreshLayout != null) {
              refreshLayout.finishRefresh();
            }
            refresh(msgTemporaryModels);
          }
        });
      }
    }
    ).start();
  }

  /**
   * MAIN thread mode lets refresh update the adapter and views directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateDownMsg(FlyMsgEvent downEvent) {
    if (downEvent == null) {
      return;
    }
    if (TextUtils.isEmpty(downEvent.getType())) {
      return;
    }
    if (downEvent.getType().equals("event_delete_other")) {
      /**
       * 操作其他人发的消息对其他人发的消息进行操作
       */
      MsgTemporaryModel temporaryModel = downEvent.getMsgTemporaryModel();
      if (temporaryModel == null) {
        return;
      }
      // Starts from sortData, not msgItems, so after this refresh msgItems holds only the filtered
      // missed calls.
      List<MsgTemporaryModel> deleteData = new ArrayList<>();
      deleteData.addAll(sortData);
      List<MsgTemporaryModel> delData = new ArrayList<>();

      // Type 1 matches rows by the listed message ids, type 3 by local id and private flag; any
      // other type matches nothing and leaves the list unchanged.
      int delType = temporaryModel.getMsgContent().getDelType();
      for (MsgTemporaryModel deleteTemporaryModel : deleteData) {
        if (delType == 1) {
          for (long deleteId : temporaryModel.getMsgContent().getMsgIds()) {
            if (deleteTemporaryModel.getMsgId() == deleteId) {
              // 只要查到是删除的消息，就将对应temporaryModel加入删除列表
              delData.add(deleteTemporaryModel);
            }
          }
        } else if (delType == 3) {
          if (deleteTemporaryModel.getLocalId() == temporaryModel.getLocalId() && temporaryModel.getIsPrivate() == deleteTemporaryModel.getIsPrivate()) {
            delData.add(deleteTemporaryModel);
          }
        }
      }

      if (delData.size() > 0) {
        deleteData.removeAll(delData);
        refresh(deleteData);
      }
    } else if (downEvent.getType().equals("event_update_chat")) {
      /**
       * 新接受消息
       */
      MsgTemporaryModel temporaryModel = downEvent.getMsgTemporaryModel();
      if (temporaryModel == null) {
        return;
      }
      if (temporaryModel.getMsgType() != 100) {
        return;
      }
      // Only type 103 or 104 calls with zero duration are added; refresh then runs sort(), which
      // also requires direct type 1, so a type 103 call with direct type 0 triggers a refresh but
      // never shows.
      if ((temporaryModel.getCallMsgModel().getCallType() == 103 || temporaryModel.getCallMsgModel().getCallType() == 104 ) && temporaryModel.getCallMsgModel().getDuration() == 0){
        List<MsgTemporaryModel> deleteData = new ArrayList<>();
        deleteData.addAll(msgItems);
        deleteData.add(temporaryModel);
        refresh(deleteData);
      }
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
