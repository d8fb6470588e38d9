package com.networkbench.agent.impl.plugin.logging;

/** What the log trace keeps: the levels written, the largest file size and the files' key. */
public class LogSettings {
    public enum LogLevel {
        DEBUG(1), INFO(2), WARN(4), ERROR(8);

        private final int flag;

        LogLevel(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }

    public int maxFileSizeMb = 10;
    public int levelFlags = LogLevel.INFO.getFlag() | LogLevel.WARN.getFlag() | LogLevel.ERROR.getFlag();
    private final String encryptKey;

    public LogSettings(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getEncryptKey() {
        return encryptKey;
    }
}
