/*
 * Forwards every call to one LogWrapperBase created when the class loads and shared by all
 * callers. json with a JsonElement turns it into text first, so both json forms end in the same
 * base method.
 */
package com.networkbench.agent.impl.logging;

import com.google.gson.JsonElement;

/** Static entry to the agent's formatted log writer, LogWrapperBase. */
public class LogWrapper {
    private static final LogWrapperBase BASE = new LogWrapperBase();

    public static void error(Throwable throwable, String format, Object... args) {
        BASE.error(throwable, format, args);
    }

    public static void debug(String format, Object... args) {
        BASE.debug(format, args);
    }

    public static void debug(Object object) {
        BASE.debug(object);
    }

    public static void info(String format, Object... args) {
        BASE.info(format, args);
    }

    public static void json(String json) {
        BASE.json(json);
    }

    public static void json(JsonElement json) {
        // A null element throws here before anything is logged.
        BASE.json(json.toString());
    }
}
