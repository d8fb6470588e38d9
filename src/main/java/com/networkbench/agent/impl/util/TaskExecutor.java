package com.networkbench.agent.impl.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The agent's background thread for one-off tasks such as log uploads. */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
