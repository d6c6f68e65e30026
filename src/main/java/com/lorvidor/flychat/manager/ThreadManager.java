package com.lorvidor.flychat.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Named single-thread pools, one per key (for example a download address). stop() ends the
 * pool's running work and forgets it, so the next getSinglePool for that key starts afresh.
 */
public class ThreadManager {
    private static final Map<String, ThreadPool> POOLS = new HashMap<>();

    public static synchronized ThreadPool getSinglePool(String name) {
        ThreadPool pool = POOLS.get(name);
        if (pool == null) {
            pool = new ThreadPool(name);
            POOLS.put(name, pool);
        }
        return pool;
    }

    public static class ThreadPool {
        private final String name;
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        ThreadPool(String name) {
            this.name = name;
        }

        /**
         * Interrupts the pool's running work and forgets the pool.
         */
        public void stop() {
            executor.shutdownNow();
            synchronized (ThreadManager.class) {
                POOLS.remove(name);
            }
        }
    }
}
