/*
 * Keeps one process-wide cached thread pool and hands it every submitted Runnable, so requests can
 * run in parallel on reused threads.
 */
package com.example.administrator.bangya.im.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the message module's requests off the UI thread.
 */
public class HttpManager {
    private static final HttpManager instance = new HttpManager();
    /**
     * A cached pool creates threads on demand and reuses idle ones.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static HttpManager getInstance() {
        return instance;
    }

    public void executeRequest(Runnable request) {
        executor.execute(request);
    }
}
