package com.networkbench.agent.impl.logging;

import android.util.Log;

import resemble.JetSelf;

public class LogPrinter {

    public static final String DEFAULT_TAG = JetSelf.ventrodorsal("", "");
    /**
     * Print a message to the log.
     *
     * @param priority the logging level
     * @param tag      the logging tag to associate with this message
     * @param msg      the message to log
     */
    public void println(int priority, String tag, String msg) {
        Log.println(priority, tag==null ? DEFAULT_TAG : tag, msg);
    }
}
