/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread shared
 * across the process; a task queued behind a long scan waits.
 */
package com.lorvidor.flychat.album.executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread the picker scans the media store on.
 */
public class CommonExecutor {
    private static final CommonExecutor INSTANCE = new CommonExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private CommonExecutor() {
    }

    public static CommonExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
