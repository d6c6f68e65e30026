/*
 * Keeps a first-in, first-out queue of FetchUserMsgModel tasks whose head is the task being worked
 * on, and drives them through one OnTaskListener. addTask appends a task and offers it to
 * exNextTask only if the queue was empty; otherwise the task waits. When the worker calls exOk,
 * the finished task is removed by taskNo and the new head is offered, or noTask fires once the
 * queue is empty. Listener callbacks run while this object's lock is held.
 */
package com.lorvidor.flychat.queue;

import android.text.TextUtils;

import com.lorvidor.flychat.utils.ItalkLog;

import java.util.Iterator;
import java.util.LinkedList;

public class FetchUserMsgHelp<T extends FetchUserMsgModel> {
    private static FetchUserMsgHelp fetchUserMsgHelp;
    private FetchUserMsgHelp.OnTaskListener onTaskListener;

    /**
     * Normally the head is the running task, and the rest wait in arrival order.
     */
    private LinkedList<T> lineUpBeans = new LinkedList<T>();

    public FetchUserMsgHelp.OnTaskListener getOnTaskListener() {
        return onTaskListener;
    }

    public LinkedList<T> getLineUpBeans() {
        return lineUpBeans;
    }

    public FetchUserMsgHelp<T> setOnTaskListener(FetchUserMsgHelp.OnTaskListener<T> onTaskListener) {
        this.onTaskListener = onTaskListener;
        return this;
    }

    private FetchUserMsgHelp() {
    }

    public static FetchUserMsgHelp getInstance() {
        if (fetchUserMsgHelp == null) {
            fetchUserMsgHelp = new FetchUserMsgHelp();
        }
        return fetchUserMsgHelp;
    }

    /**
     * 排队添加事件
     *
     * @param conversationModel 任务
     */
    public synchronized void addTask(T conversationModel) {
        if (lineUpBeans != null) {
            ItalkLog.e("msg-pull", "任务加入排队中" + conversationModel.taskNo);
            // The empty check must come before addLast. The task is appended before it is started,
            // so exOk always finds it in the list.
            boolean wasEmpty = !checkTask();
            lineUpBeans.addLast(conversationModel);
            if (wasEmpty) {
                //执行
                if (onTaskListener != null) {
                    onTaskListener.exNextTask(conversationModel);
                }
            }


        }

    }

    /**
     * 判断当前队列是否还有任务
     */
    public synchronized boolean checkTask() {
        if (lineUpBeans != null && lineUpBeans.size() > 0) {
            return true;
        } else {

            return false;
        }
    }

    public synchronized FetchUserMsgModel getFirst() {
        if (lineUpBeans != null) {
            // LinkedList.getFirst throws NoSuchElementException on an empty queue, so only a null
            // list yields null here; call checkTask first.
            return lineUpBeans.getFirst();
        } else {
            return null;
        }
    }


    /**
     * 删除
     *
     * @param model
     */
    private void deleteTask(T model) {
        // Matches by taskNo, not by reference, and removes only the first match. It takes no lock
        // of its own; its one caller, exOk, already holds it.
        if (lineUpBeans != null) {
            for (int i = 0; i < lineUpBeans.size(); i++) {
                FetchUserMsgModel model1 = lineUpBeans.get(i);
                if (model.taskNo.equals(model1.taskNo)) {
                    lineUpBeans.remove(model1);

                    break;
                }

            }
        }
    }

    /**
     * 删除整个Activity所有事件
     *
     * @param planNo
     */
    public synchronized void deletePlanNoAll(String planNo) {
        if (lineUpBeans != null) {
            Iterator<T> it = lineUpBeans.iterator();
            if (TextUtils.isEmpty(planNo)) {
                return;
            }
            boolean head = true;
            while (it.hasNext()) {
                T model1 = it.next();
                if (head) {
                    head = false;
                    continue;
                }
                // The head, the task still running, is kept; its later exOk removes it and starts
                // the next one. A queued model with a null planNo throws here.
                if (model1.planNo.equals(planNo)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Unlike deletePlanNoAll, this can remove the head; that task's later exOk then deletes
     * nothing and offers whatever is first by then.
     */
    public synchronized void deleteTaskNoAll(String taskNo) {
        if (lineUpBeans != null) {
            Iterator<T> it = lineUpBeans.iterator();
            if (TextUtils.isEmpty(taskNo)) {
                return;
            }
            while (it.hasNext()) {
                T model1 = it.next();
                if (model1.taskNo.equals(taskNo)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    public synchronized void exOk(T model) {
        // Removing the task first keeps the finished task from being offered again by the check
        // below.
        deleteTask(model);
        if (lineUpBeans != null) {
            if (checkTask()) {
                //执行下一个
                if (onTaskListener != null) {
                    // The head is passed without being removed, so it stays in the list until its
                    // own exOk.
                    onTaskListener.exNextTask(lineUpBeans.getFirst());
                }
            } else {
                if (onTaskListener != null) {
                    onTaskListener.noTask();
                }
            }
        }
    }

    public interface OnTaskListener<T extends FetchUserMsgModel> {
        void exNextTask(T model);

        void noTask();
    }
}
