/*
 * Turns batches of received MsgTemporaryModel records into FetchUserMsgHelp tasks and processes
 * each batch on a worker thread. startHandleMsgs numbers a batch, tags it with the main activity
 * name and queues it. When the queue offers a batch, the listener runs it at once if it is the
 * first ever, otherwise after one second on the main looper. Unless the account check stops it
 * early, exTask stores each message, gathers the distinct conversations the batch touched, posts
 * tab-bar and conversation-list events on EventBus, and calls exOk so the queue moves on.
 * deleteTaskNoAll drops waiting batches by activity name.
 */
package com.lorvidor.flychat.queue;

import android.os.Handler;
import android.os.Looper;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.manager.MsgHelper;
import com.lorvidor.flychat.manager.RecMsgManagerHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FetchUserMsgPicker {
    private boolean listener=false;
    private static FetchUserMsgPicker instance;
    int index=0;

    /**
     * Null until the first startHandleMsgs, which also installs the listener if the helper has
     * none.
     */
    FetchUserMsgHelp fetchUserMsgHelp;

    private FetchUserMsgPicker() {
    }

    /**
     * 单例
     */
    public static synchronized FetchUserMsgPicker getInstance() {
        if (instance == null) {
            instance = new FetchUserMsgPicker();
        }
        return instance;
    }
    /**
     * FLY主Activity队列
     * @param yxMsgTemporaryModels
     */
    public void startHandleMsgs(List<MsgTemporaryModel> yxMsgTemporaryModels,long flyId){

        if(fetchUserMsgHelp==null){
            fetchUserMsgHelp = FetchUserMsgHelp.getInstance();
        }
        if(fetchUserMsgHelp.getOnTaskListener()==null){
            initListener();
        }
        index++;
        FetchUserMsgModel fetchUserMsgModel = new FetchUserMsgModel();
        fetchUserMsgModel.taskNo = "Task"+index;
        // This activity name is the planNo that deleteTaskNoAll compares when dropping waiting
        // batches.
        fetchUserMsgModel.planNo = UCManager.getInstance().getFlyMainActivityName();
        fetchUserMsgModel.setEventMsgTemporaryModels(yxMsgTemporaryModels);
        fetchUserMsgModel.setUid(flyId);
        fetchUserMsgModel.setIndex(index);

        fetchUserMsgHelp.addTask(fetchUserMsgModel);


    }

    private void initListener() {
        fetchUserMsgHelp.setOnTaskListener(new FetchUserMsgHelp.OnTaskListener() {


            @Override
            public void exNextTask(FetchUserMsgModel task) {

                // index counts batches for the life of this singleton, so only batch 1 skips the
                // wait; batch 2 and every later one start their thread at least 1000 ms after
                // being offered.
                if(task.getIndex() >1) {

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //采取postDelayed方法延时，先执行,让出当前线程。
                            exTask(task);
                        }
                    }, 1000);
                }else{
                    exTask(task);

                }

            }
            @Override
            public void noTask() {


            }
        });
    }
    public boolean isOdd(long num){//判断奇数
        // Tests the lowest bit, which also holds for negative values in two's complement: -3 & 1
        // is 1, so -3 counts as odd.
        if ((num & 1)==1) {
            return true;
        }else {
            return false;
        }

    }

    public void exTask(FetchUserMsgModel task){

        new Thread() {
            @Override
            public void run() {
                super.run();

                List<MsgTemporaryModel> msgTemporaryModelList =  task.getEventMsgTemporaryModels();
                long flyId  = task.getUid();

                // The account check runs before each message, so a batch cut short by it has
                // already handled its earlier messages.
                for(MsgTemporaryModel msgTemporaryModel:msgTemporaryModelList){
                    //创建消息
                    //检验是否存在账号
                    if(!UCManager.getInstance().isDefaultAccount(flyId)){
                        // The account is checked before each message. Returning ends the task
                        // without posting events; exOk still takes it off the head, so the
                        // queue goes on with the next batch.
                        fetchUserMsgHelp.exOk(task);
                        return;//账号注销
                    }
                    MsgHelper.addSpecificMsg(msgTemporaryModel,msgTemporaryModel.getMsgContent());
                    //多消息
                    if(RecMsgManagerHelper.handleRecMsgByMsgType(msgTemporaryModel,true,true)){
                        RecMsgManagerHelper.insertOrReplaceUnreadMsg(msgTemporaryModel,true,true);
                    }
                }
                List<ConversationModel> conversationList = new ArrayList<>();
                for(MsgTemporaryModel msgTemporaryModel:msgTemporaryModelList) {
                    // Conversations are looked up only after every message of the batch has been
                    // handled; a message whose lookup returns null adds nothing to the list.
                    ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(String.valueOf(msgTemporaryModel.getLocalId()) , msgTemporaryModel.getIsPrivate());
                    if(conversationModel!=null) {
                        // Keeps one entry per conversation: three messages for localId 42 with the
                        // same isPrivate add it only once.
                        boolean isHasCon = hasEvenCon(conversationList, conversationModel);
                        if (!isHasCon) {
                            conversationList.add(conversationModel);
                        }
                    }
                }
                // 更新tab
                EventBus.getDefault().post(new FlyMessageEvent(0,"event_update_tabbar",flyId));

                //更新对话列表
                if(conversationList.size()>0){
                    EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation",flyId,conversationList,true));
                }

                // exOk comes after both posts, so the next batch is offered only once these events
                // are out.
                fetchUserMsgHelp.exOk(task);

            }
        }.start();
    }

    /**
     * A conversation counts as present when its localId is equal by equals and its isPrivate
     * matches; the same localId with a different isPrivate is a separate entry.
     */
    private boolean hasEvenCon(List<ConversationModel> conversationList,ConversationModel conversationModel1){
        if(conversationList.size()==0){
            return false;
        }else{
            for(ConversationModel conversationModel:conversationList){
                if(conversationModel1.getLocalId().equals(conversationModel.getLocalId())&&conversationModel1.getIsPrivate()==conversationModel.getIsPrivate()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes every queued batch with this planNo except the one still running, which its exOk
     * removes. An empty planNo removes nothing, and nothing happens before the first startHandleMsgs.
     */
    public void deleteTaskNoAll(String planNo){
       if(fetchUserMsgHelp!=null){
           fetchUserMsgHelp.deletePlanNoAll(planNo);
       }

    }
}
