/*
 * Shows the call records of one chat, passed in through the fragment arguments, as a vertical
 * list. onCreateView builds the list, reads the chat id, privacy flag and record list from the
 * arguments, and then gives that list to the adapter through initData. After that, updateDownMsg
 * listens for bus events of type "event_delete_other". It removes the matching records from the
 * same list in place and calls initData again, so the adapter and its last message id stay in step
 * with what is left.
 */
package com.lorvidor.flychat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvidor.flychat.adapter.CallDetailsAdapter;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.RecyclerViewAtViewPager;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallDetailsFragment extends Fragment {
    /**
     * Chat id taken from the "mGroupId" argument; it is parsed as a long each time a delete event
     * is matched against this page.
     */
    private String friendId = "";
    private int isPrivate;
    private RecyclerViewAtViewPager lvCallDetails;
    private CallDetailsAdapter recyclerAdapter;
    /**
     * Record list from the "msgCalls" argument; the adapter is given this same list, and delete
     * events shrink it in place.
     */
    List<CallMsgModel> callMsgs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view,container,false);
        initView(view);

        // Arguments are read after initView, so the adapter already exists when initData runs
        // below.
        Bundle bundle = getArguments();
        if(bundle != null) {
            friendId = bundle.getString("mGroupId");
            isPrivate = bundle.getInt("isPrivate");
            callMsgs = (List<CallMsgModel>) bundle.getSerializable("msgCalls");
        }

        initData();
        // Unregistered only in onDestroy, so a delete made while this page is under the chat
        // still drops its rows.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void initView(View view) {
        lvCallDetails = view.findViewById(R.id.recyclerView);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvCallDetails.setLayoutManager(linearLayoutManager);
        recyclerAdapter = new CallDetailsAdapter(R.layout.item_call_detail,getActivity());
        lvCallDetails.setAdapter(recyclerAdapter);
    }

    private void initData() {
        // The last element's msgId becomes the adapter's last message id; on a null or empty list
        // the id set by an earlier call stays unchanged.
        if(callMsgs != null && callMsgs.size() > 0){
            recyclerAdapter.setLastMsgId(callMsgs.get(callMsgs.size() - 1).getMsgId());
        }

        recyclerAdapter.setNewData(callMsgs);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownMsg(FlyMsgEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        if(TextUtils.isEmpty(messageEvent.getType())){
            return;
        }

        if (messageEvent.getType().equals("event_delete_other")) {
            MsgTemporaryModel msgModel = messageEvent.getMsgTemporaryModel();
            if(msgModel == null){
                return;
            }

            // noChat compares this page's id and privacy with the event's localId and isPrivate; a
            // true result means the delete was for another chat.
            if(ChatHelper.noChat(Long.valueOf(friendId), isPrivate, msgModel.getLocalId(), msgModel.getIsPrivate())){
                //非当前聊天
                return;
            }

            //更新ui
            List<CallMsgModel> needDelete = new ArrayList<>();
            // delType 1 deletes only the listed msgIds and 3 deletes every row; any other value
            // leaves needDelete empty, so the method returns below.
            int delType = msgModel.getMsgContent().getDelType();

            // Example with rows 10, 11 and 12 and msgIds [11, 99]: only row 11 is collected, so
            // rows 10 and 12 remain.
            for(CallMsgModel temp : callMsgs){
                if(delType == 1){
                    //批量删除个人
                    for(long msgId : msgModel.getMsgContent().getMsgIds()){
                        if(temp.getMsgId() == msgId){
                            needDelete.add(temp);
                        }
                    }

                }else if(delType == 3){
                    //清除聊天记录
                    needDelete.add(temp);
                }
            }

            if(needDelete.size() == 0){
                //不是批量删除自己的,也不是清除聊天记录
                return;
            }

            // After delType 3 the list is empty, so initData skips setLastMsgId and only pushes
            // the empty list.
            callMsgs.removeAll(needDelete);
            initData();
        }
    }
}
