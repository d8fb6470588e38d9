/*
 * Holds a log message with its arguments and an optional throwable; when a throwable is given it
 * is taken to be the last argument and is removed from the stored arguments.
 */
package com.networkbench.agent.impl.logging;

import resemble.JetSelf;

public class LogMessage {

    private String message;

    private Object[] args;

    private Throwable throwable;

    /**
     * Shared instance whose message, args and throwable are all null.
     */
    public static LogMessage EMPTY = new LogMessage(null);

    public LogMessage(String message) {
        this(message, null, null);
    }

    /**
     * Returns a copy of args without its final element, e.g. [a, b, t] becomes [a, b]; null or
     * empty input throws IllegalStateException.
     */
    public static Object[] withoutLastArg(Object[] args) {
        if (args == null || args.length == 0) {
            throw new IllegalStateException(JetSelf.ventrodorsal("", ""));
        }

        Object[] strippedArray = new Object[args.length - 1];
        System.arraycopy(args, 0, strippedArray, 0, strippedArray.length);
        return strippedArray;
    }

    public LogMessage(String message, Object[] args, Throwable throwable) {
        this.message = message;
        this.throwable = throwable;
        // A throwable therefore requires args with at least one element.
        if (throwable == null) {
            this.args = args;
        } else {
            this.args = withoutLastArg(args);
        }
    }

    public String getMessage() {
        return this.message;
    }

    public Object[] getArgs() {
        return args;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
