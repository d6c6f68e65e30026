package com.lorvidor.flychat.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The media-message queue runs one job at a time in the order queued: a job queued while another
 * runs waits for exOk, and the end of the last job is reported once.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadMediaMsgHelpTest {

    private static DownloadMediaMsgModel job(String taskNo) {
        DownloadMediaMsgModel model = new DownloadMediaMsgModel();
        model.taskNo = taskNo;
        model.planNo = "";
        return model;
    }

    @Test
    public void jobsRunOneAfterAnotherInQueueOrder() {
        List<String> started = new ArrayList<>();
        int[] idle = {0};
        DownloadMediaMsgHelp queue = DownloadMediaMsgHelp.getInstance().setOnTaskListener(new DownloadMediaMsgHelp.OnTaskListener() {
            @Override
            public void exNextTask(DownloadMediaMsgModel model) {
                started.add(model.taskNo);
            }

            @Override
            public void noTask() {
                idle[0]++;
            }
        });
        DownloadMediaMsgModel first = job("Task1");
        DownloadMediaMsgModel second = job("Task2");
        queue.addTask(first);
        queue.addTask(second);
        assertEquals(List.of("Task1"), started);

        queue.exOk(first);
        assertEquals(List.of("Task1", "Task2"), started);
        assertEquals(0, idle[0]);

        queue.exOk(second);
        assertEquals(1, idle[0]);
        assertFalse(queue.checkTask());
    }
}
