/*
 * Static logging facade whose only state is the shared LOGGER. Most single-argument methods put
 * the string from JetSelf.ventrodorsal in front of the message and send the result to LOGGER. The
 * formatted, JSON and object methods hand their arguments to LogWrapper instead. The overloads
 * that take a tag build a new AndroidAgentLogger for that one call, so the tag is used only for
 * that message. Whether anything is actually written is decided by the receiving logger, not by
 * this class.
 */
package com.networkbench.agent.impl.logging;

import com.google.gson.JsonElement;

import resemble.JetSelf;

public class AgentLog {
    /**
     * Created once during class initialisation and shared by every static method below; any level
     * filtering happens inside this logger.
     */
    private static final AgentLogger LOGGER = LoggerFactory.getLogger();

    public static void verbose(String message) {
        // This is the pattern used by most single-argument methods here: the JetSelf prefix is
        // joined to the message by string concatenation, so a null message is logged as the text
        // "null" rather than failing.
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void logWithThrowable(String message, Throwable throwable) {
        // The argument order is reversed on the way through: LogWrapper.error takes the throwable
        // first and the message second, as its format.
        LogWrapper.error(throwable, message);
    }

    public static void verboseWithThrowable(String message, Throwable throwable) {
        //don't log this one
    }

    public static void debug(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void error(String message, Throwable throwable) {
        // The throwable is passed separately so the logger can attach its stack trace; the prefix
        // is added to the message only.
        LOGGER.error(JetSelf.ventrodorsal("", "") + message, throwable);
    }

    public static void warning(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void info(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void debugFormatted(String format, Object... arguments) {
        // Formatting is left to LogWrapper, which receives the same varargs array unchanged.
        LogWrapper.debug(format, arguments);
    }

    public static void infoFormatted(String format, Object... arguments) {
        LogWrapper.info(format, arguments);
    }

    public static void errorFormatted(Throwable throwable, String format, Object... arguments) {
        LogWrapper.error(throwable, format, arguments);
    }

    public static void logRaw(String json) {
        LogWrapper.json(json);
    }

    public static void logObject(String object) {
        // The cast to Object makes the call bind to a LogWrapper overload that takes an Object,
        // rather than one that treats the string as a format.
        LogWrapper.debug((Object) object);
    }

    public static void json(JsonElement json) {
        LogWrapper.json(json);
    }

    public static void critical(String message) {
        // Uses LOGGER's error channel, with the same prefix that the debug-routed methods add.
        LOGGER.error(JetSelf.ventrodorsal("", "") + message);
    }

    public static void notice(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void detail(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void step(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void state(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void status(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void phase(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void stage(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void cycle(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void entry(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void item(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void outcome(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void event(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void trace(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void check(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void report(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void progress(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void record(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void context(String message) {
        LOGGER.debug(JetSelf.ventrodorsal("", "") + message);
    }

    public static void debug(String tag, String message) {
        // Builds a fresh AndroidAgentLogger with the caller's tag for this single call, and the
        // tag is not kept; the message still goes through that logger's flag check and chunking.
        new AndroidAgentLogger(tag).debug(message);
    }

    public static void error(String message) {
        // Unlike error(String, Throwable) and critical, this method and the short-named ones below
        // pass the message on unchanged, with no JetSelf prefix.
        LOGGER.error(message);
    }

    public static void d(String message) {
        LOGGER.debug(message);
    }

    public static void d(String tag, String message) {
        new AndroidAgentLogger(tag).debug(message);
    }

    public static void e(String message) {
        LOGGER.error(message);
    }

    public static void e(String tag, String message) {
        new AndroidAgentLogger(tag).error(message);
    }

    public static void v(String message) {
        // The only method here that goes to LOGGER.verbose.
        LOGGER.verbose(message);
    }

    public static void p(String message) {
        LOGGER.info(message);
    }

    public static void print(String message) {
        LOGGER.info(message);
    }

    public static void warn(String message) {
        // The only method here that goes to LOGGER.warn.
        LOGGER.warn(message);
    }

    public static void log(String message) {
        LOGGER.info(message);
    }

    public static void log(String tag, String message) {
        new AndroidAgentLogger(tag).info(message);
    }

    public static void log(String tag, String message, Throwable throwable) {
        // This three-argument overload writes at error level with the throwable attached, while
        // the one- and two-argument log overloads write at info level.
        new AndroidAgentLogger(tag).error(message, throwable);
    }

    public static void logError(String message) {
        LOGGER.error(message);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        new AndroidAgentLogger(tag).error(message, throwable);
    }

    public static void logThrowable(String message, Throwable throwable) {
        LOGGER.error(message, throwable);
    }

    public static void logThrowable(String tag, String message, Throwable throwable) {
        new AndroidAgentLogger(tag).error(message, throwable);
    }

    /**
     * Each logX helper from here to the end sends the raw message to LOGGER.debug, with no prefix.
     */
    public static void logIp(String message) {
        LOGGER.debug(message);
    }

    public static void logNetwork(String message) {
        LOGGER.debug(message);
    }

    public static void logResponse(String message) {
        LOGGER.debug(message);
    }

    public static void logScene(String message) {
        LOGGER.debug(message);
    }

    public static void logHeaders(String message) {
        LOGGER.debug(message);
    }
}
