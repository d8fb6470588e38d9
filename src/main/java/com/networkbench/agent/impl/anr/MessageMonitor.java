package com.networkbench.agent.impl.anr;

import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Printer;

import com.networkbench.agent.impl.sampler.StackSample;
import com.networkbench.agent.impl.sampler.ThreadSampler;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.Reflection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import resemble.StringDecoder;

/**
 * Watches dispatch on the main looper by installing a logging Printer on it, and turns each
 * dispatch-start and dispatch-end line into idle and busy marks on registered IdleListeners. The
 * singleton is created at class load, installs the printer and registers itself as an idle handler
 * on the main queue, so each time the queue goes idle the printer is checked and reinstalled if
 * something replaced it. Adding a listener also starts a ThreadSampler on the main thread, and
 * getRecords returns its stack samples for a time range.
 */
public class MessageMonitor implements MessageQueue.IdleHandler {
    private static final MessageMonitor INSTANCE = new MessageMonitor();

    private static final AgentLogger LOG = LoggerFactory.getLogger();
    /**
     * A single shared sampler: each addListener replaces it with a new started instance, and
     * removeListener clears its samples.
     */
    private static ThreadSampler listener =
            null;
    /**
     * A concurrent set, so notifyIdle can iterate on the main thread while other threads add or
     * remove listeners.
     */
    private static final Set<IdleListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<IdleListener, Boolean>());


    /**
     * Holds the printer this class installed, not the one found before it; installPrinter compares
     * against it to detect replacement.
     */
    private static Printer originalPrinter;

    private MessageMonitor() {
        installPrinter();
        // On API 23 and up the queue is read directly, on older versions by reflection; if the
        // reflection fails it only logs, and the printer is then never rechecked on idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Looper.getMainLooper().getQueue().addIdleHandler(this);
        } else {
            try {
                MessageQueue mQueue = (MessageQueue) Reflection.getField(Looper.getMainLooper(),
                        StringDecoder.decode("", ""));
                mQueue.addIdleHandler(this);
            } catch (Exception e) {
                LOG.e(StringDecoder.decode("", "") + e.getMessage());

            }
        }
    }

    public static AgentLogger getLogger() {
        return LOG;
    }


    private static void installPrinter() {
        try {
            Printer printer = (Printer) Reflection.getField(Looper.getMainLooper(),
                    StringDecoder.decode("", ""));
            // If the looper still holds our printer, nothing changes; otherwise the current
            // printer is wrapped so its output still flows through.
            if (printer == originalPrinter && originalPrinter != null) {
                return;
            }
            // A non-null originalPrinter at this point means another component replaced ours since
            // the last check.
            if (null != originalPrinter) {
                LOG.e(StringDecoder.decode("", ""));
            }

            // the printer that was installed before ours, called through on every line
            final Printer previous = printer;

            Looper.getMainLooper().setMessageLogging(originalPrinter = new Printer() {
                public boolean started = false;
                public boolean boundary = false;

                @Override
                public void println(String s) {
                    try {
                        // When isCallerOf(3) matches the frame three levels up, the line is logged
                        // and dropped, with no forwarding and no idle notification.
                        if (null != previous && MessageMonitor.isCallerOf(3)) {
                            getLogger().log(StringDecoder.decode("", ""));
                            return;
                        }

                        if (null != previous) {
                            previous.println(s);
                        }

                        // the first line decides whether lines are marked with '>' (dispatch start) or '<' (dispatch end)
                        if (!started) {
                            // The format is decided once, from the first line; if that line lacks
                            // a marker, every later line is ignored for idle tracking.
                            boundary = (s.charAt(0) == '>'
                                    || s.charAt(0) == '<');
                            started = true;
                            if (!boundary) {
                                getLogger().e(StringDecoder.decode("", "") + s);
                            }
                        }

                        if (boundary) {
                            // A '>' line passes isStart true and leads to markIdle; a '<' line
                            // passes false and leads to markBusy.
                            notifyIdle(s.charAt(0) == '>');
                        }
                    } catch (Throwable e) {
                    }
                }
            });


        } catch (Throwable throwable) {
        }
    }

    /**
     * Uses a fresh Throwable's stack, where index 0 is this method, so back counts frames above
     * it; returns false on a shorter stack or on any exception.
     */
    public static boolean isCallerOf(int back) {
        try {
            StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
            if (null != stackTraceElements && stackTraceElements.length > back &&
                    stackTraceElements[back].getClassName().contains(StringDecoder.decode("", "")) &&
                    stackTraceElements[back].getMethodName().equals(StringDecoder.decode("", ""))) {
                LOG.log(StringDecoder.decode("", "") + stackTraceElements[back]);
                return true;
            }
        } catch (Throwable throwable) {
        }
        return false;
    }

    public static void removeListener(MessageMonitor.IdleListener che) {
        // Removing any listener also clears the shared sampler's collected samples.
        synchronized (listeners) {
            listeners.remove(che);
            if (null != listener) {
                listener.clear();
            }
        }
    }

    /**
     * Runs without the listeners lock and relies on the concurrent set. Enabled listeners flip on
     * each transition, while disabled ones only get markBusy on an end line, so a disabled
     * listener is never marked idle but can still leave the idle state. For example, a disabled
     * listener with idle true that receives a '<' line becomes busy.
     */
    public static void notifyIdle(boolean isStart) {
        for (MessageMonitor.IdleListener che : listeners) {
            if (che.isEnabled()) {
                if (isStart) {
                    if (!che.idle) {
                        che.markIdle();
                    }
                } else {
                    if (che.idle) {
                        che.markBusy();
                    }
                }
            } else {
                if (!isStart && che.idle) {
                    che.markBusy();
                }
            }
        }
    }

    public static void addListener(final MessageMonitor.IdleListener che) {
        synchronized (listeners) {
            // A listener already present is not added again, but the sampler below is rebuilt on
            // every call, duplicate or not.
            if (!listeners.contains(che)) {
                listeners.add(che );

            }

            try {
                // Samples the main looper's thread at the configured interval; if construction
                // fails, listener stays null and getRecords returns an empty list.
                listener = new ThreadSampler( AgentConfig.getInstance().getSampleInterval(),Looper.getMainLooper().getThread());
            } catch (Exception e) {
                listener = null;
            }

            if (null != listener) {
                listener.start();
            }
        }
    }

    public static List<StackSample> getRecords(long from, long to) {
        // Returns a new empty list when no sampler exists, never null.
        return null != listener ? listener.getSamples(from, to) : new ArrayList<StackSample>();

    }

    /**
     * Disabled by default; a subclass must override isEnabled to receive idle marks.
     */
    public static abstract class IdleListener {
        public boolean idle = false;
        public boolean isEnabled() {
            return false;
        }
        public void markIdle() {
            this.idle = true;
        }
        public void markBusy() {
            this.idle = false;
        }
    }

    @Override
    public boolean queueIdle() {
        // Called each time the main queue runs out of messages; returning true keeps this handler
        // registered for later idle periods.
        installPrinter();
        return true;
    }
}
