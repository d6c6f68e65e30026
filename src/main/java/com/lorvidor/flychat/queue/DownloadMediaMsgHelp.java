package com.lorvidor.flychat.queue;

import com.lorvidor.flychat.utils.ItalkLog;

import java.util.LinkedList;

/**
 * FIFO of pending media-message jobs (the same queue as FetchUserMsgHelp) whose head is the job
 * being run. A job is started only by addTask when the list was empty, or by exOk for the new
 * head. exOk is called from the worker thread of DownloadMediaMsgPicker, so the list is guarded.
 */
public class DownloadMediaMsgHelp {
    private static DownloadMediaMsgHelp downloadMediaMsgHelp;
    private OnTaskListener onTaskListener;

    private final LinkedList<DownloadMediaMsgModel> lineUpBeans = new LinkedList<>();

    private DownloadMediaMsgHelp() {
    }

    public static synchronized DownloadMediaMsgHelp getInstance() {
        if (downloadMediaMsgHelp == null) {
            downloadMediaMsgHelp = new DownloadMediaMsgHelp();
        }
        return downloadMediaMsgHelp;
    }

    public OnTaskListener getOnTaskListener() {
        return onTaskListener;
    }

    public DownloadMediaMsgHelp setOnTaskListener(OnTaskListener onTaskListener) {
        this.onTaskListener = onTaskListener;
        return this;
    }

    /**
     * Queues a job. It runs at once when nothing else is queued.
     */
    public void addTask(DownloadMediaMsgModel model) {
        boolean runNow;
        synchronized (lineUpBeans) {
            ItalkLog.e("DownloadMediaMsgHelp", "任务加入排队中" + model.taskNo);
            runNow = lineUpBeans.isEmpty();
            lineUpBeans.addLast(model);
        }
        if (runNow && onTaskListener != null) {
            onTaskListener.exNextTask(model);
        }
    }

    /** True while a job is queued or running. */
    public boolean checkTask() {
        synchronized (lineUpBeans) {
            return !lineUpBeans.isEmpty();
        }
    }

    /**
     * The job finished: it leaves the queue and the next one, if any, is started.
     */
    public void exOk(DownloadMediaMsgModel model) {
        DownloadMediaMsgModel next = null;
        synchronized (lineUpBeans) {
            for (int i = 0; i < lineUpBeans.size(); i++) {
                if (lineUpBeans.get(i).taskNo.equals(model.taskNo)) {
                    lineUpBeans.remove(i);
                    break;
                }
            }
            if (!lineUpBeans.isEmpty()) {
                next = lineUpBeans.getFirst();
            }
        }
        if (onTaskListener == null) {
            return;
        }
        if (next != null) {
            onTaskListener.exNextTask(next);
        } else {
            onTaskListener.noTask();
        }
    }

    public interface OnTaskListener {
        void exNextTask(DownloadMediaMsgModel model);

        void noTask();
    }
}
