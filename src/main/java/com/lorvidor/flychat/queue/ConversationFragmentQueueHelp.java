/*
 * Runs ConversationFragmentQueueModel tasks one at a time from a single shared list, dispatching
 * each to an OnTaskListener. The head of the list is the task being run. addTask dispatches a task
 * straight away only when the list was empty; exOk removes the finished task by taskNo and then
 * hands the new head to exNextTask, or calls noTask once the list is empty. Adding a task first
 * drops any queued task with the same notifyDataStr and localId. The list and listener live in one
 * raw-typed instance, so all callers share them, and deletePlanNoAll clears the listener.
 */
package com.lorvidor.flychat.queue;

import android.text.TextUtils;

import com.lorvidor.flychat.utils.ItalkLog;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 各个界面耗时操作队列帮助,每添加一个任务，一定要删除操作
 * <p>
 * 队列为空时马上执行，否则进行排队
 * 执行完成时移除这个任务 并 依次 执行下一个任务
 */

public class ConversationFragmentQueueHelp<T extends ConversationFragmentQueueModel> {
    /**
     * One instance whatever T is; every getInstance caller shares its list and listener.
     */
    private static ConversationFragmentQueueHelp conversationFragmentQueueHelp;
    private LinkedList<T> lineUpBeans = new LinkedList<>();
    private OnTaskListener onTaskListener;

    public OnTaskListener getOnTaskListener() {
        return onTaskListener;
    }

    /**
     * Replaces any earlier listener and returns this for chaining.
     */
    public ConversationFragmentQueueHelp<T> setOnTaskListener(OnTaskListener<T> onTaskListener) {
        this.onTaskListener = onTaskListener;
        return this;
    }

    private ConversationFragmentQueueHelp() {
    }

    public static ConversationFragmentQueueHelp getInstance() {
        if (conversationFragmentQueueHelp == null) {
            conversationFragmentQueueHelp = new ConversationFragmentQueueHelp();
        }
        return conversationFragmentQueueHelp;
    }


    /**
     * 添加一个任务
     */
    public void addTask(T lineUpBean, boolean isAddFirst) {
        if (lineUpBeans != null) {
            ItalkLog.e("ConversationFragmentQueueHelp", "任务加入排队中 addTask" + lineUpBean.taskNo + " LocalId:" + lineUpBean.getLocalId() + " NotifyDataStr:" + lineUpBean.getNotifyDataStr());
            // Emptiness is checked before inserting, so only a task entering an empty list is
            // dispatched here, and the listener sees it before it is in the list. For example, add
            // A to an empty list and A runs; add B and it waits; exOk(A) then dispatches B.
            if (!checkTask()) {
                ItalkLog.e("ConversationFragmentQueueHelp", "addTask执行 exNextTask" + lineUpBean.taskNo + " LocalId:" + lineUpBean.getLocalId() + " NotifyDataStr:" + lineUpBean.getNotifyDataStr());
                if (onTaskListener != null)
                    onTaskListener.exNextTask(lineUpBean);
            }
            // Runs before the insert, so the new task cannot match and remove itself.
            handleSameTask(lineUpBean);
            // addFirst places the task ahead of the running head. exOk deletes by taskNo rather
            // than by position, so the running task is still removed when it finishes, and the new
            // task is dispatched next.
            if (isAddFirst)
                lineUpBeans.addFirst(lineUpBean);
            else
                lineUpBeans.addLast(lineUpBean);
        }
    }


    /**
     * 任务添加时 去查询队列中是否有 相同的任务 ，有就删除
     */
    private void handleSameTask(T lineUpBean) {
        ConversationFragmentQueueModel oldWorkBean = getTaskByNotifyDataStr(lineUpBean);
        if (oldWorkBean != null) deleteTaskNo(oldWorkBean.taskNo);
    }

    /**
     * 检查是否有任务 true 有任务 等待处理
     */
    public boolean checkTask() {
        if (lineUpBeans != null) {
            if (lineUpBeans.size() > 0) {
                ItalkLog.e("ConversationFragmentQueueHelp", "checkTask exNextTasklineUpBeans.size() > 0");
                return true;
            } else ItalkLog.e("ConversationFragmentQueueHelp", "checkTask exNextTasklineUpBeans.size()==0");
        } else ItalkLog.e("ConversationFragmentQueueHelp", "checkTask exNextTaskcheckTask==null");
        return false;
    }

    /**
     * 检查有是否有工作
     */
    public boolean checkTask(String notifyDataStr) {
        // Every queued task needs a non-null notifyDataStr, since equals is called on it.
        if (lineUpBeans != null)
            for (ConversationFragmentQueueModel lineUpBean : lineUpBeans)
                if (lineUpBean.getNotifyDataStr().equals(notifyDataStr))
                    return true;
        return false;
    }

    /**
     * 根据更新操作获取任务
     */
    public ConversationFragmentQueueModel getTaskByNotifyDataStr(ConversationFragmentQueueModel conversationFragmentQueueModel) {
        // A match needs both the same notifyDataStr and the same localId.
        if (lineUpBeans != null)
            for (ConversationFragmentQueueModel workBean : lineUpBeans)
                if (workBean.getNotifyDataStr().equals(conversationFragmentQueueModel.getNotifyDataStr()) && workBean.getLocalId() == conversationFragmentQueueModel.getLocalId())
                    return workBean;
        return null;
    }

    public int getIndex(ConversationFragmentQueueModel conversationFragmentQueueModel) {
        if (conversationFragmentQueueModel == null) return -1;
        // indexOf uses equals; the base model does not override it, so base instances match by
        // reference.
        return lineUpBeans != null ? lineUpBeans.indexOf(conversationFragmentQueueModel) : -1;
    }

    /**
     * 获取当前执行任务
     */
    public ConversationFragmentQueueModel getFirst() {
        // LinkedList.getFirst throws NoSuchElementException on an empty list, so check checkTask()
        // first.
        if (lineUpBeans != null) return lineUpBeans.getFirst();
        return null;
    }

    /**
     * 将某个任务移动最前面 去执行
     */
    public void moveFirst(T lineUpBean) {
        if (lineUpBeans != null)
            if (lineUpBeans.remove(lineUpBean)) {
                ItalkLog.e("ConversationFragmentQueueHelpmoveFirst: ture");
                lineUpBeans.addFirst(lineUpBean);
            }
    }

    /**
     * 删除一个任务 根据taskNo匹配
     */
    public void deleteTask(T lineUpBean) {
        // Only the first task with a matching taskNo is removed; the break also stops the loop
        // from stepping past shifted indexes.
        if (lineUpBeans != null) for (int i = 0; i < lineUpBeans.size(); i++) {
            ConversationFragmentQueueModel lineUpBeanTemp = lineUpBeans.get(i);
            if (lineUpBean.taskNo.equals(lineUpBeanTemp.taskNo)) {
                lineUpBeans.remove(lineUpBeanTemp);
                ItalkLog.e("ConversationFragmentQueueHelp", "deleteTask taskNo:" + lineUpBean.taskNo + " planNo:" + lineUpBean.planNo + "  LocalId:" + lineUpBean.getLocalId());
                break;
            }

        }
    }


    /**
     * 删除某个planNo的所有任务 且终止监听
     */
    public void deletePlanNoAll(String planNo) {
        if (lineUpBeans != null) {
            Iterator<T> iterator = lineUpBeans.iterator();
            // An empty planNo returns before the listener is cleared. Any other planNo clears the
            // listener even if no task matched.
            if (TextUtils.isEmpty(planNo))
                return;
            while (iterator.hasNext()) {
                ConversationFragmentQueueModel lineUpBean = iterator.next();
                if (lineUpBean.planNo.equals(planNo)) {
                    iterator.remove();
                }
            }
        }
        //删除任务 监听出去不需要了
        onTaskListener = null;
    }


    /**
     * Removes at most the first task with this taskNo; an empty taskNo does nothing.
     */
    public void deleteTaskNo(String taskNo) {
        if (lineUpBeans != null) {
            Iterator<T> iterator = lineUpBeans.iterator();
            if (TextUtils.isEmpty(taskNo))
                return;
            while (iterator.hasNext()) {
                ConversationFragmentQueueModel lineUpBean = iterator.next();
                if (lineUpBean.taskNo.equals(taskNo)) {
                    iterator.remove();
                    ItalkLog.e("ConversationFragmentQueueHelp startHandleConversation :delete oldTask:" + taskNo);
                    break;
                }
            }
        }
    }

    /**
     * 执行完成时移除这个任务 并 依次 执行下一个任务
     */
    public void exOk(T lineUpBean) {
        // The finished task is removed before the head is read, so the next dispatched task is the
        // new head.
        deleteTask(lineUpBean);
        //大于0 继续做任务
        if (lineUpBeans != null) {
            if (checkTask()) {
                if (onTaskListener != null) {
                    ItalkLog.e("ConversationFragmentQueueHelp", "exOk执行 exNextTask" + lineUpBeans.getFirst().taskNo + " LocalId:" + lineUpBeans.getFirst().getLocalId() + " NotifyDataStr:" + lineUpBeans.getFirst().getNotifyDataStr());
                    onTaskListener.exNextTask(lineUpBeans.getFirst());
                }
            } else {
                if (onTaskListener != null)
                    onTaskListener.noTask();
            }
        }
    }

    /**
     * exNextTask receives the task to run, and its handler should end with exOk; noTask is called
     * when exOk empties the list.
     */
    public interface OnTaskListener<T extends ConversationFragmentQueueModel> {
        void exNextTask(T t);

        void noTask();
    }

}
