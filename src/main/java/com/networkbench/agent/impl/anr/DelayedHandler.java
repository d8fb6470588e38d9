/*
 * Runs a delayed ANR check on a HandlerThread's looper. When the task fires while the agent is not
 * stopped, it builds an ANR report for the recorded start time and hands it to the float-button
 * executor. postTask first clears every pending callback, so callers restart the countdown by
 * posting again before the delay elapses.
 */
package com.networkbench.agent.impl.anr;

import android.os.Handler;
import android.os.HandlerThread;

import com.networkbench.agent.impl.data.type.AgentState;
import com.networkbench.agent.impl.floatbtnmanager.FloatButtonManager;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentException;

import resemble.StringDecoder;

public class DelayedHandler {
    /**
     * Divides the delay in getInterval: a 5000 ms delay gives 1000 ms.
     */
    private final static int TIMEOUT_DIVISOR = 5;
    private static AgentLogger LOG = LoggerFactory.getLogger();
    private final long delay;
    private final Handler handler;

    public DelayedHandler(HandlerThread handlerThread, long delay) {
        // The thread must already be started, because HandlerThread.getLooper returns null for a
        // thread that is not alive.
        this.handler = new Handler(handlerThread.getLooper());
        this.delay = delay;
    }


    public void postTask(long startTime) {
        try {
            if (this.handler != null) {
                cancelAll();

                Thread thread = handler.getLooper().getThread();

                // Nothing is posted if the looper thread is interrupted.
                if (thread != null && !thread.isInterrupted()) {
                    PostedTask postedTask = new PostedTask(startTime);

                    handler.postDelayed(postedTask, this.delay);
                }
            }
        } catch (Throwable e) {
            AgentLog.e(StringDecoder.decode("", "") + e.getMessage());
        }
    }

    public void cancelAll() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }


    public static AgentLogger getLogger() {
        return LOG;
    }


    private long getInterval() {
        return this.delay / TIMEOUT_DIVISOR;
    }


    public class PostedTask implements Runnable {
        private long startTime;

        public PostedTask(long startTime) {
            this.startTime = startTime;
        }


        @Override
        public void run() {
            try {
                // A report is built only while the agent state is not STOPPED; the states are
                // compared by numeric value.
                if (AgentState.current.getValue() != AgentState.Value.STOPPED.getValue()) {
                    AnrReport report = new AnrReport(startTime);
                    FloatButtonTask task = new FloatButtonTask(report);
                    FloatButtonManager.getInstance().execute(task);
                }

            } catch (AgentException exception) {

                // An AgentException is logged by its message and any other Throwable with its
                // stack, so nothing reaches the looper.
                getLogger().log(StringDecoder.decode("", "") + exception.getMessage());
            } catch (Throwable throwable) {
                getLogger().log(StringDecoder.decode("", ""), throwable);
            }
        }
    }
}
