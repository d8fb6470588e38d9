/*
 * Scheduler that builds a new ThreadWorker on every createWorker call, all of them sharing one
 * thread factory. By default this is a static factory whose daemon threads use the
 * RxNewThreadScheduler prefix and a priority read from a system property.
 */
package send;

import java.util.concurrent.ThreadFactory;

public final class FreshThreadScheduler extends soldier.Scheduler {

    private static final String THREAD_NAME_PREFIX = "RxNewThreadScheduler";
    private static final String KEY_NEW_THREAD_PRIORITY = "rx2.newthread-priority";
    public static final NamedThreadFactory FACTORY;
    static {
        // value can be between [1,10]
        int priority = Math.max(1, Math.min(Thread.MAX_PRIORITY, Integer.getInteger(KEY_NEW_THREAD_PRIORITY, Thread.NORM_PRIORITY)));
        // The property is clamped into 1 to 10: 15 gives 10, 0 gives 1, and a missing or
        // unparsable value gives Thread.NORM_PRIORITY (5).
        FACTORY = new NamedThreadFactory(THREAD_NAME_PREFIX, priority);
    }

    public final ThreadFactory threadFactory;
    public FreshThreadScheduler() {
        this(FACTORY);
    }

    public FreshThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Worker createWorker() {
        return new ThreadWorker(threadFactory);
    }
}
