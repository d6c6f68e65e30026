/*
 * Holds one shared bounded buffer of up to 100 messages, reached through the enum constant.
 * Producers add without waiting and consumers take with a timeout.
 */
package com.network.link.queue;

import com.lorvidor.flychat.utils.ItalkLog;
import com.network.protocol.ItalkMindMessage;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public enum SignalQueue {

    INSTANCE;
    private static final String TAG = SignalQueue.class.getSimpleName();
    private BlockingQueue<ItalkMindMessage> queue;


    SignalQueue() {
        queue = new LinkedBlockingQueue<>(100);
    }

    public boolean enqueue(ItalkMindMessage item) {

        try {
            // The size check does not reserve a slot; with concurrent producers the zero-wait
            // offer below is what finally refuses a full queue.
            if (queue.size() >= 100) {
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
