/*
 * Wraps a native logging library behind LoganProtocolHandler. A static initializer tries to load
 * the library once. Each call checks flags before going to its native method, so calls must come
 * in order: init, then open, then write or flush. Init and debug need only a loaded library, open
 * and debug need init, and write and flush need open. Native results and caught link errors go
 * through reportStatus, which passes only negative codes to the registered listener and drops
 * repeats of some codes.
 */
package com.networkbench.agent.impl.logtrack;

import com.networkbench.agent.impl.logtrack.LoganResultCodes.ErrorCodes;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import resemble.JetSelf;

// JNI 模块处理
 class CLoganProtocol implements LoganProtocolHandler {

    private static final String TAG = JetSelf.ventrodorsal("",
            "");
    /**
     * Lazily created shared instance. The public constructor still allows other instances, each
     * with its own flags and reported-error set.
     */
    private static CLoganProtocol instance;
    /**
     * Set once by the static initializer. When it is false, logan_init reports ERROR_5020 and
     * every other call returns early.
     */
    private static boolean libraryLoaded;
    private OnLoganProtocolStatus statusListener;
    /**
     * Set after nbslog_init returns without throwing, whatever code it returns. Once it is true,
     * further logan_init calls do nothing.
     */
    private boolean initialized;
    /**
     * Set after nbslog_open returns without throwing, regardless of its result; it gates write and
     * flush.
     */
    private boolean opened;

    /**
     * Negative codes already forwarded for the deduplicated method. The synchronized wrapper keeps
     * checks and adds from different threads consistent.
     */
    private Set<Integer> reportedErrors = Collections.synchronizedSet(new HashSet<>());

    static {
        // Any Throwable, including UnsatisfiedLinkError, is caught, so loading this class does not
        // fail; the flag then stays false.
        try {
            System.loadLibrary(JetSelf.ventrodorsal("", ""));
            libraryLoaded = true;
        } catch (Throwable e) {
            e.printStackTrace();
            libraryLoaded = false;
        }
    }

    public static boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    public CLoganProtocol() {
    }

    public static CLoganProtocol getInstance() {
        if (instance == null) {
            synchronized (CLoganProtocol.class) {
                if (instance == null) {
                    instance = new CLoganProtocol();
                }
            }
        }
        return instance;
    }

    @Override
    public void logan_init(String cachePath, String path, int maxFile, String pubKey, String priKey) {

        // Repeated init calls are ignored once the native init has been reached.
        if (initialized) {
            return;
        }

        if (!libraryLoaded) {
            reportStatus(JetSelf.ventrodorsal("", ""), ErrorCodes.ERROR_5020);
            return;
        }

        try {
            // The native call returns a status code; reportStatus treats negative values as errors
            // and ignores the rest.
            int result = nbslog_init(cachePath, path, maxFile, pubKey, priKey);
            initialized = true;
            reportStatus(JetSelf.ventrodorsal("", ""), result);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            // The library loaded but this native method could not be linked, so ERROR_1060 is
            // reported. Because initialized stays false, a later call will try again.
            reportStatus(JetSelf.ventrodorsal("", ""), ErrorCodes.ERROR_1060);
        }
    }

    @Override
    public void logan_open(String date) {
        // Ignored without any report until logan_init has completed its native call.
        if (!initialized || !libraryLoaded)
            return;

        try {
            int result = nbslog_open(date);
            opened = true;
            reportStatus(JetSelf.ventrodorsal("", ""), result);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            reportStatus(JetSelf.ventrodorsal("", ""), ErrorCodes.ERROR_2070);
        }
    }

    @Override
    public void logan_write(String psSideA, String psSideB, long timestamp, String loggerLog, String tag, String content,
                            String threadName, int threadId, int logLevel) {

        if (!opened || !libraryLoaded)
            return;

        try {
            int result = nbslog_write(psSideA, psSideB, timestamp, loggerLog, tag, content, threadName, threadId, logLevel);
            // ERROR_4010 is forwarded only when Logan.debug is set; any other negative result,
            // such as -4020, is forwarded either way.
            if (result != ErrorCodes.ERROR_4010 || Logan.debug) {
                reportStatus(JetSelf.ventrodorsal("", ""), result);
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            reportStatus(JetSelf.ventrodorsal("", ""), ErrorCodes.ERROR_4060);
        }
    }

    @Override
    public void logan_flush() {
        if (!opened || !libraryLoaded)
            return;
        // Flush link failures are only printed; no status is reported.
        try {
            nbslog_flush();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logan_debug(boolean debug) {
        if (!initialized || !libraryLoaded)
            return;
        try {
            nbslog_debug(debug);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnLoganProtocolStatus(OnLoganProtocolStatus listener) {
        // Passing null stops reporting, since reportStatus checks for a listener before calling
        // it.
        statusListener = listener;
    }

    private void reportStatus(String method, int status) {
        // Zero and positive codes mean success and are never forwarded.
        if (status < 0) {
            // report each of these error codes only once
            if (JetSelf.ventrodorsal("", "").endsWith(method) && status != ErrorCodes.ERROR_4060) {
                // For the method picked by the suffix check, each code other than ERROR_4060
                // reaches the listener at most once per instance. For example, two -4020 results
                // forward only the first.
                if (reportedErrors.contains(status)) {
                    return;
                } else {
                    reportedErrors.add(status);
                }
            }

            if (statusListener != null)
                statusListener.loganProtocolStatus(method, status);
        }
    }

    // logan api
    private native int nbslog_init(String dirPath, String cachePath, int maxFile, String pubKey, String priKey);

    private native int nbslog_open(String date);

    private native int nbslog_write(String p, String sideA, long sideB, String d, String tag, String content, String threadName, int threadid, int loggerLog);

    private native void nbslog_flush();

    private native void nbslog_debug(boolean debug);
}
