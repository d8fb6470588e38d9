package com.networkbench.agent.impl.logging;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resemble.JetSelf;

public class LogWrapperBase {

    private static LogWrapperBase INSTANCE = new LogWrapperBase();

    private static final int DEFAULT_LEVEL = 2;

    private TraceLogger traceLogger;
    private final ThreadLocal<String> threadTag = new ThreadLocal<String>();

    public LogWrapperBase tag(String tag) {
        if (tag != null)
            threadTag.set(tag);

        return this;
    }

    public void error(String format, Object... args) {

        error(null, format, args);
    }

    public void debug(String format, Object... args) {

        log(3,null, format, args);
    }

    /**
     * Format a JSON object so that it can be easier to read.
     *
     * @param json
     *         A valid JSON object
     */
    public void json(String json) {
        if (StringUtils.isEmpty(json)) {
            debug(JetSelf.ventrodorsal("", ""));
            return;
        }
        int indentSize = 2;

        try {
            json = json.trim();
            if (json.startsWith(JetSelf.ventrodorsal("", ""))) {
                JSONObject jsonObject = new JSONObject(json);
                String json1 = jsonObject.toString(indentSize);
                debug(json1);
            } else if (json.startsWith(JetSelf.ventrodorsal("", ""))) {
                JSONArray jsonObject = new JSONArray(json);
                String json1 = jsonObject.toString(indentSize);
                debug(json1);
            } else {
                error(JetSelf.ventrodorsal("", ""));
            }
        } catch (JSONException e) {
            error(JetSelf.ventrodorsal("", ""));
        }
    }

    /**
     * Log anything.
     *
     * @param object
     *         The object to log.
     */
    public void debug(Object object) {
        String message = StringUtils.valueToString(object);
        log(3,null, message);
    }

    public void error(Throwable throwable, String format, Object... args) {
        log(6,throwable, format, args);
    }

    /**
     * Logs a statement through the trace logger.
     */
    public synchronized void log(final int logLevel, final String tag, final String message, final Throwable error) {
        String msg;
        if (error != null && message != null) {
            msg = message + "\n " + StringUtils.getStackTraceString(error);
        } else {
            msg = message;
        }
        if (error != null && msg == null) {
            msg = StringUtils.getStackTraceString(error);
        }
        if (StringUtils.isEmpty(msg)) {
            msg = JetSelf.ventrodorsal("", "");
        }
        traceLogger.log(logLevel, tag, msg);
    }

    public void setLogger(TraceLogger logger) {
        traceLogger=logger;
    }

    /**
     * Formats the message and logs it with the tag of the current thread.
     *
     * @param logLevel
     *         The log level for the statement.
     * @param throwable
     *         Exception to log.
     * @param format
     *         The format of the message. Must be compatible with {@link String#format(String, Object...)}.
     * @param args
     *         Replacement values for {@code format}.
     */
    private synchronized void log(final int logLevel, final Throwable throwable, final String format, final Object... args) {

        final String tag = consumeTag();
        final String message = formatMessage(format, args);
        log(logLevel, tag, message,throwable);
    }

    /**
     * Consume the log tag for the current thread.
     *
     * @return The tag for the thread being logged on. This will only return a non-null value once. Subsequent calls will
     * return {@code null} until a new tag is set with {@link #tag(String)}.
     */
    private String consumeTag() {
        String consumeTag = threadTag.get();
        if (consumeTag != null) {
            threadTag.remove();
            return consumeTag;
        }
        return null;
    }

    /**
     * Format a log message with its arguments.
     *
     * @param format
     *         The message. This params should adhere to {@link String#format(String, Object...)} semantics.
     * @param args
     *         The arguments for {@code format}. May be {@code null}.
     * @return The log message.
     */
    private String formatMessage(final String format, final Object... args) {
        return (args == null || args.length == 0) ? format : String.format(format, args);
    }

    public void info(String format, Object... args) {
        log(4,null, format, args);
    }

    public void verbose(String format, Object... args) {
        log(2,null, format, args);
    }

    public void warn(String format, Object... args) {
        log(5,null, format, args);
    }

}
