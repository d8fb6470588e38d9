/*
 * Sends log lines to the native log of RtcEngineImpl, passing each caller's level number through
 * unchanged. The tagged helpers all route through log, which prefixes the tag, while logInfo and
 * logWarning call nativeLog directly and add no tag.
 */
package french;

import android.util.Log;

import io.agora.rtc.internal.RtcEngineImpl;

public class ErrorLogger {
    public ErrorLogger() {
    }

    /**
     * Writes three entries at level 4: the message, the throwable's toString, then its full stack
     * trace.
     */
    public static void logException(String tag, String message, Throwable throwable) {
        log(4, tag, message);
        log(4, tag, throwable.toString());
        log(4, tag, Log.getStackTraceString(throwable));
    }

    // Forwards to the engine's native log with the tag prefixed.
    public static void log(int level, String tag, String message) {

            // For tag "Net" and message "down" the line sent is "[Net] down".
            String messageWithTag = "[" + tag + "] " + message;

            RtcEngineImpl.nativeLog(level, messageWithTag);

    }

    public static void logVerbose(String tag, String message) {
        log(2, tag, message);
    }

    public static void logTaggedInfo(String tag, String message) {
        log(4, tag, message);
    }

    public static void logInfo(String message) {

            RtcEngineImpl.nativeLog(1, message);

    }

    public static void logWarning(String message) {

            RtcEngineImpl.nativeLog(2, message);

    }

    public static void logError(String tag, String message) {
        log(1, tag, message);
    }

    public static void logTaggedWarning(String tag, String message) {
        log(2048, tag, message);
    }
}
