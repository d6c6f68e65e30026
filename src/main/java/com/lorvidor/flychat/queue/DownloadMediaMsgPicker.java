/*
 * Sends media-message jobs to the shared DownloadMediaMsgHelp queue and runs what that queue hands
 * back. startHandleMediaMsgEvent binds the helper on first use, installs the listener when the
 * helper has none, numbers the job from a counter and adds it. When the helper calls exNextTask,
 * exTask runs ChatHelper.onUpdateMsgStatusByMediaMsg on a new thread and then reports the job
 * finished with exOk.
 */
package com.lorvidor.flychat.queue;

import android.os.Handler;
import android.os.Looper;

import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.ItalkLog;

public class DownloadMediaMsgPicker {
    private boolean listener=false;
    private static DownloadMediaMsgPicker instance;
    int index=0;

    DownloadMediaMsgHelp downloadMediaMsgHelp;

    private DownloadMediaMsgPicker() {
    }

    /**
     * 单例
     */
    public static synchronized DownloadMediaMsgPicker getInstance() {
        if (instance == null) {
            instance = new DownloadMediaMsgPicker();
        }
        return instance;
    }

    public void startHandleMediaMsgEvent(ConversationModel conversation,FlyMsgEvent flyMsgEvent,CommonCallBack callBack){
        if(downloadMediaMsgHelp==null){
            downloadMediaMsgHelp = DownloadMediaMsgHelp.getInstance();
        }
        if(downloadMediaMsgHelp.getOnTaskListener()==null){
            initListener();
        }
        // index is never reset, so numbering continues across all calls to this singleton: the
        // first job is 1 and Task1, the next is 2 and Task2.
        index++;
        DownloadMediaMsgModel downloadMediaMsgModel = new DownloadMediaMsgModel();
        downloadMediaMsgModel.taskNo="Task"+index;
        downloadMediaMsgModel.planNo= "";
        downloadMediaMsgModel.setIndext(index);
        downloadMediaMsgModel.setFlyMsgEvent(flyMsgEvent);
        downloadMediaMsgModel.setConversation(conversation);
        downloadMediaMsgModel.setCallBack(callBack);

        downloadMediaMsgHelp.addTask(downloadMediaMsgModel);
    }

    private void initListener() {
        downloadMediaMsgHelp.setOnTaskListener(new DownloadMediaMsgHelp.OnTaskListener() {

            @Override
            public void exNextTask(DownloadMediaMsgModel task) {
                ItalkLog.e("DownloadMediaMsgHelp","任务执行过程+exNextTask");
                // Only the job numbered 1 runs at once; every later job waits 500 ms on the main
                // looper before exTask starts its worker thread.
                if(task.getIndext() >1) {
                    //实现一个延迟
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            exTask(task);
                        }
                    }, 500);
                }else{
                    exTask(task);
                }
            }
            @Override
            public void noTask() {

                ItalkLog.e("DownloadMediaMsgHelp"," 所有任务执行完成 ");
            }
        });
    }


    public void exTask(DownloadMediaMsgModel task){
        new Thread() {
            @Override
            public void run() {
                super.run();
                ChatHelper.onUpdateMsgStatusByMediaMsg(task.getConversation(),task.getFlyMsgEvent(),task.getCallBack());
                // Reached only after the ChatHelper call returns normally; the helper is told the
                // job is done from the worker thread, not the main thread.
                downloadMediaMsgHelp.exOk(task);
            }
        }.start();
    }
}
