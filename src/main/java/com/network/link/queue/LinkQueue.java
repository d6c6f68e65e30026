/*
 * Holds one shared bounded buffer of up to 1000 messages, reached through the enum constant.
 * Producers add without waiting and consumers take with a timeout.
 */
package com.network.link.queue;

import com.lorvidor.flychat.utils.ItalkLog;
import com.network.protocol.ItalkMindMessage;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/*
* item队列
* */
public enum LinkQueue {

    INSTANCE;
    private static final String TAG = LinkQueue.class.getSimpleName();
    private BlockingQueue<ItalkMindMessage> queue;

    LinkQueue() {
        queue = new LinkedBlockingQueue<>(1000);
    }

    public boolean enqueue(ItalkMindMessage item) {

        try {
            // The size check does not reserve a slot; with concurrent producers the zero-wait
            // offer below is what finally refuses a full queue.
            if (queue.size() >= 1000) {
                return false;
            }
            return queue.offer(item, 0, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            ItalkLog.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Waits up to timeOut milliseconds; returns null on timeout or when interrupted.
     */
    public ItalkMindMessage dequeue(long timeOut) {

        try {
            return queue.poll(timeOut, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            ItalkLog.e(TAG, e.toString());
            return null;
        }
    }

    public int getSize()
    {
        return queue.size();
    }

    public synchronized void clear()
    {
        queue.clear();
    }
}
