/*
 * Constants for where logs are kept and what the file is named, plus a compile-time debug switch
 * set to false.
 */
package com.networkbench.agent.impl.logtrack;

import resemble.JetSelf;

public final class LoganSettings {

    public static final String LOG_DIR = JetSelf.ventrodorsal("",
            "");
    public static final String LOG_FILE_NAME = JetSelf.ventrodorsal("", "");
    public static final boolean DEBUG = false;
}
