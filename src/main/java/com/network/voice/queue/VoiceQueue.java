/*
 * Process-wide singleton queue of ItalkMindMessage objects, bounded at 1000 entries. enqueue
 * blocks while the queue is full. dequeue waits up to the given milliseconds and returns null on
 * timeout. An interrupt in either is logged and swallowed, leaving the message unqueued or the
 * result null.
 */
package com.network.voice.queue;

import com.lorvidor.flychat.utils.ItalkLog;
import com.network.protocol.ItalkMindMessage;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public enum  VoiceQueue {
    INSTANCE;
    private static final String TAG = "LinkQueue";
    private BlockingQueue<ItalkMindMessage> queue;

    VoiceQueue() {
        queue = new LinkedBlockingQueue<>(1000);
    }

    public void enqueue(final ItalkMindMessage obj)  {
        try {
            queue.put(obj);
        } catch (InterruptedException e) {
            ItalkLog.e(TAG, e.toString());
        }
    }

    public ItalkMindMessage dequeue(long value) {
        ItalkMindMessage ret = null;
        try {
            ret = queue.poll(value, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            ItalkLog.e(TAG, e.toString());
        }
        return ret;
    }

    public int getSize() {
        return queue.size();
    }

    public synchronized void clear(){
        queue.clear();
    }
}
