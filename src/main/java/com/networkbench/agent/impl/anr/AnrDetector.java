/*
 * Polls the Android ActivityManager for a process in the not-responding state and, when that
 * record belongs to the current process, keeps its short and long messages. check drives the
 * search through findErrorState with a 20000 ms limit and throws when no record turns up. The
 * getters then return what check stored, and getTrace builds a fresh trace text on each call.
 */
package com.networkbench.agent.impl.anr;

import android.app.ActivityManager;
import android.content.Context;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.TraceBuilder;

import java.util.List;

import resemble.StringDecoder;

public class AnrDetector {
    private static final int MAX_LEN = 50;
    private static final AgentLogger log = LoggerFactory.getLogger();
    /**
     * Both messages keep their initial values unless check finds a record whose pid matches this
     * process.
     */
    private String shortMessage = StringDecoder.decode("", "");
    private String longMessage = "";

    private String buildTrace() {
        return new TraceBuilder(50).build();
    }

    public String getShortMessage() {
        return this.shortMessage;
    }

    public String getLongMessage() {
        return this.longMessage;
    }

    private ActivityManager.ProcessErrorStateInfo findErrorState(Context context, long timeoutMs) {
        ActivityManager system = (ActivityManager) context.getSystemService(StringDecoder.decode("", ""));
        // With the 20000 ms limit from check this is 40. The exit test reads the count before it
        // is incremented, so the list is polled 41 times, with a 500 ms sleep after each, about
        // 20.5 s in all, before null is returned.
        long maxChecks = timeoutMs / 500;
        int i = 0;
        while (true) {
            List<ActivityManager.ProcessErrorStateInfo> errList = system.getProcessesInErrorState();
            if (errList != null) {
                for (ActivityManager.ProcessErrorStateInfo info : errList) {
                    // condition 2 means the process is not responding
                    if (info.condition == 2) {
                        return info;
                    }
                }
            }
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                log.d(StringDecoder.decode("", "") + e);
            }
            int i2 = i + 1;
            if (i >= maxChecks) {
                return null;
            }
            i = i2;
        }
    }

    public void check(Context context) throws AgentException {
        if (context == null) {
            return;
        }
        ActivityManager.ProcessErrorStateInfo anr = null;
        try {
            anr = findErrorState(context, 20000);
            // A record from another process is still a non-null result, so no exception follows,
            // but the messages stay unchanged.
            if (anr != null && anr.pid == android.os.Process.myPid()) {
                this.shortMessage = anr.shortMsg;
                this.longMessage = anr.longMsg;
            }
        } catch (Throwable e) {
            log.d(e.getMessage());
        }
        // Reached with null both when the polling timed out and when the search threw.
        if (anr == null) {
            throw new AgentException(StringDecoder.decode("", ""));
        }
    }

    public String getTrace() {
        return buildTrace();
    }
}
