/*
 * Implementations supply eight methods: two debug, two info, verbose, two error and warn. The
 * short forms are defaults that forward: d goes to debug, e and both error forms with a throwable
 * go to error, and log with only a message goes to info, not error.
 */
package com.networkbench.agent.impl.logging;

/** The agent's logger; the short forms (d, e, log, logError) write through the long ones. */
public interface AgentLogger {
    void debug(String message);

    void debug(String format, Object... arguments);

    void info(String message);

    void info(String format, Object... arguments);

    void verbose(String message);

    void error(String message);

    void error(String message, Throwable throwable);

    void warn(String message);

    default void d(String message) {
        debug(message);
    }

    default void e(String message) {
        error(message);
    }

    default void log(String message) {
        info(message);
    }

    default void log(String message, Throwable throwable) {
        error(message, throwable);
    }

    default void logError(String message, Throwable throwable) {
        error(message, throwable);
    }
}
