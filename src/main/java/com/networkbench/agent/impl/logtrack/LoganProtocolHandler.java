package com.networkbench.agent.impl.logtrack;

/** The log file engine behind Logan: opens the day's file and writes, flushes and debugs it. */
public interface LoganProtocolHandler {
    void logan_init(String cachePath, String path, int maxFile, String pubKey, String priKey);

    void logan_open(String date);

    void logan_write(String psSideA, String psSideB, long timestamp, String loggerLog, String tag, String content,
                     String threadName, int threadId, int logLevel);

    void logan_flush();

    void logan_debug(boolean debug);

    void setOnLoganProtocolStatus(OnLoganProtocolStatus listener);
}
