/*
 * Thread factory that names threads prefix-N, taking N from the AtomicLong it extends, so
 * numbering starts at 1 and never repeats within one factory. Every thread it makes gets the
 * configured priority and is marked daemon, so it does not keep the JVM alive. toString shows the
 * prefix.
 */
package send;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {

    public final String namePrefix;

    public final int priority;

    public final boolean customThread;

    public NamedThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY);
    }

    public NamedThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }

    public NamedThreadFactory(String prefix, int priority, boolean customThread) {
        this.namePrefix = prefix;
        this.priority = priority;
        this.customThread = customThread;
    }

    @Override
    public Thread newThread(Runnable r) {
        String name = namePrefix + '-' + incrementAndGet();
        Thread t;
        // The customThread flag only chooses between a PrefixedThread and a plain Thread; both get
        // the same name.
        if (customThread) {
            t = new PrefixedThread(r, name);
        } else {
            t = new Thread(r, name);
        }
        // The priority is not checked here; Thread.setPriority throws for values outside 1 to 10.
        t.setPriority(priority);
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + namePrefix + "]";
    }

    public static final class PrefixedThread extends Thread {
        public PrefixedThread(Runnable run, String name) {
            super(run, name);
        }
    }
}
