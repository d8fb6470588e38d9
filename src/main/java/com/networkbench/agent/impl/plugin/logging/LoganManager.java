/*
 * Wraps the Logan logging library: it sets up encrypted on-disk logging, writes level-filtered
 * entries, and uploads log files for a date range. The constructor decides enabled from the app
 * key, derives a 16-character value from the configured 32-character key, and calls initLogan.
 * Every public operation checks enabled first and does nothing when it is false. The level methods
 * write through Logan and flush after each entry. uploadLogs asks DailyFileIndex for the dates in
 * range, and sendFiles passes each date with one shared LogUploader to Logan.s.
 */
package com.networkbench.agent.impl.plugin.logging;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logtrack.Logan;
import com.networkbench.agent.impl.logtrack.LoganConfig;
import com.networkbench.agent.impl.logtrack.SendLogCallback;
import com.networkbench.agent.impl.logtrack.SendLogRunnable;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.HostUtils;
import com.networkbench.agent.impl.util.StoragePaths;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import resemble.JetSelf;

public class LoganManager {
    /**
     * 100 * 1024 * 1024 = 104857600 bytes, passed to Logan as the minimum free storage.
     */
    private final static long minSdCardSpace = 100 * 1024 * 1024;
    private static final String tag = JetSelf.ventrodorsal("", "");
    private static final String logDirName = JetSelf.ventrodorsal("", "");
    /**
     * setStackIndex adds levelMask to this base to get Logan.STACK_INVOKE_INDEX.
     */
    private static int stackIndexBase = 8;
    /**
     * truncate applies this cap to messages.
     */
    private static int maxMessageLength = 128;
    /**
     * truncate applies this cap to tags.
     */
    private static int maxTagLength = 4 * 1024;
    public static int levelMask = 0;

    /**
     * Set only when enabled; the send helpers use it only if it is a SendLogCallback.
     */
    private Object callback;
    /**
     * Replaced with a new LogUploader on every sendFiles call.
     */
    private Object logSender;

    public boolean enabled;
    private StoragePaths storage;
    private LogSettings config;

    private String encryptKey;
    private String encryptIv;
    private String userTag = "";

    public LoganManager(String appKey, StoragePaths storage, LogSettings config) {
        // Computed once; every operation below is a no-op while it is false.
        this.enabled = HostUtils.isValidKey(appKey);
        AgentLog.log(JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", "") + this.enabled);

        this.storage = storage;

        if (this.enabled) {
            this.callback = new LogSendResultHandler();
        }

        this.config = config;
        this.encryptKey = config.getEncryptKey();
        // Must run after encryptKey is assigned, because getKey16 reads it.
        this.encryptIv = getKey16();
        // 只记录密钥长度，不记录密钥内容
        AgentLog.log(JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", "") + (encryptKey == null ? 0 : encryptKey.length()) + JetSelf.ventrodorsal("", "") + encryptIv.length());

        // initLogan needs storage, config and encryptIv, so it is called last.
        initLogan(config);
    }

    public void setUserTag(String tag) {
        this.userTag = tag;
        AgentLog.log(LoganManager.tag, JetSelf.ventrodorsal("", "") + tag);
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    /**
     * A key of exactly 32 characters yields its first 16; any other length, or null, yields an
     * empty string.
     */
    private String getKey16() {
        if (encryptKey == null || encryptKey.length() != 32) {
            AgentLog.d(tag, JetSelf.ventrodorsal("", ""));
            return "";
        }

        return encryptKey.substring(0, 16);
    }

    /**
     * A null input becomes empty; a longer input is cut to len characters, e.g. 200 characters
     * with len 128 keeps the first 128.
     */
    private String truncate(String msg, int len) {
        if (msg == null)
            return "";

        return msg.length() > len ? msg.substring(0, len) : msg;
    }

    public void initLogan(LogSettings config) {
        if (!enabled)
            return;

        // The max file size is multiplied out to bytes, e.g. maxFileSizeMb 10 gives 10 * 1024 *
        // 1024 = 10485760. The final 1024L makes the last step long arithmetic.
        LoganConfig logConfig = new LoganConfig.Builder().setCachePath(storage.getCachePath())
                .setPath(getLogDirectory())
                .setEncryptKey16(getKey16().getBytes())
                .setEncryptIV16(encryptIv.getBytes())
                .setMaxFile(config.maxFileSizeMb * 1024 * 1024L)
                .setMinSDCard(minSdCardSpace)
                .build();

        // Sets the stack index before Logan.init.
        setStackIndex(levelMask);
        Logan.init(logConfig);
    }

    /**
     * The level check also returns false when disabled, so no separate enabled test is needed. The
     * tag and message are truncated before writing.
     */
    public void debug(String tag, String s, int localCode) {
        if (!isLevelEnabled(LogSettings.LogLevel.DEBUG))
            return;

        AgentLog.log(LoganManager.tag, JetSelf.ventrodorsal("", "") + tag + JetSelf.ventrodorsal("", "") + s);
        Logan.d(truncate(tag, maxTagLength), truncate(s, maxMessageLength), localCode);

        // Flushes after every entry, so each logged line triggers a Logan.f call.
        flush();
    }

    public void info(String tag, String s, int localCode) {
        if (!isLevelEnabled(LogSettings.LogLevel.INFO))
            return;

        AgentLog.log(LoganManager.tag, JetSelf.ventrodorsal("", "") + tag + JetSelf.ventrodorsal("", "") + s);
        Logan.i(truncate(tag, maxTagLength), truncate(s, maxMessageLength), localCode);

        flush();
    }

    public void error(String tag, String s, int localCode) {
        if (!isLevelEnabled(LogSettings.LogLevel.ERROR))
            return;

        AgentLog.log(LoganManager.tag, JetSelf.ventrodorsal("", "") + tag + JetSelf.ventrodorsal("", "") + s);
        Logan.e(truncate(tag, maxTagLength), truncate(s, maxMessageLength), localCode);

        flush();
    }

    public void warn(String tag, String s, int localCode) {
        if (!isLevelEnabled(LogSettings.LogLevel.WARN))
            return;

        AgentLog.log(LoganManager.tag, JetSelf.ventrodorsal("", "") + tag + JetSelf.ventrodorsal("", "") + s);
        Logan.w(truncate(tag, maxTagLength), truncate(s, maxMessageLength), localCode);

        flush();
    }

    public void flush() {
        if (!enabled)
            return;

        AgentLog.log(LoganManager.tag, JetSelf.ventrodorsal("", ""));
        Logan.f();
    }

    /**
     * With stackIndexBase 8 and levelMask 0, the index becomes 8.
     */
    public void setStackIndex(int mask) {
        if (!enabled)
            return;

        AgentLog.log(tag, JetSelf.ventrodorsal("", "") + mask);
        Logan.STACK_INVOKE_INDEX = stackIndexBase + levelMask;
    }

    private String getLogDirectory() {
        return storage.getRootPath() + File.separator + logDirName;
    }

    /**
     * Never returns null: it returns an empty map when disabled or when Logan reports no file
     * info.
     */
    public Map<String, Long> getLogFilesInfo() {
        if (!enabled)
            return new HashMap<String, Long>();

        Map<String, Long> logInfo = Logan.getAllFilesInfo();
        if (logInfo == null) {
            AgentLog.e(tag, JetSelf.ventrodorsal("", ""));
            logInfo = new HashMap<String, Long>();
        }

        return logInfo;
    }

    /**
     * Tests the level's bit against config.levelFlags; e.g. flags 0b0110 with a level bit 0b0010
     * gives nonzero, so the level is enabled.
     */
    public boolean isLevelEnabled(LogSettings.LogLevel level) {
        if (!enabled)
            return false;

        int types = config.levelFlags;
        if ((level.getFlag() & types) != 0) {
            return true;
        }

        return false;
    }

    /**
     * Stops without creating an uploader when no log date falls in the range.
     */
    public void uploadLogs(long startTs, long endTs, String appKey) {
        DailyFileIndex dailyIndex = new DailyFileIndex(startTs, endTs, getLogFilesInfo(), getLogDirectory());
        String[] fileStamps = dailyIndex.listDates();

        if (fileStamps.length == 0) {
            AgentLog.log(tag, JetSelf.ventrodorsal("", ""));
            return;
        }

        sendFiles(fileStamps, appKey);
    }

    /**
     * ltMode chooses userTag as the device type; otherwise encryptKey is passed.
     */
    private void sendFiles(String[] fileStamps, String appKey) {
        if (!enabled)
            return;

        String deviceType = null;
        if (AgentConfig.getInstance().ltMode) {
            deviceType = userTag;
        } else {
            deviceType = encryptKey;
        }

        this.logSender = new LogUploader(
                Harvest.getInstance().getHarvestConnection().getLogTrackDataProcess(),
                HostUtils.getServerUrl(),
                NBSAgent.getDeviceInformation().initUserHeaderValue(),
                AgentConfig.getInstance().getOsVersion(),
                appKey, deviceType,
                fileStamps);

        if (logSender instanceof LogUploader) {
            // Each date is sent in its own Logan.s call with a one-element array; all calls share
            // the same uploader and its parsed timestamps.
            for (int index = 0; index < fileStamps.length; index++) {
                AgentLog.log(tag, JetSelf.ventrodorsal("", "") + fileStamps[index]);
                Logan.s(new String[]{fileStamps[index]}, (SendLogRunnable) logSender);
            }
        } else {
            AgentLog.d(tag, JetSelf.ventrodorsal("", ""));
        }
    }


    /**
     * Sends one date through Logan.s with the result handler as callback; if callback is not a
     * SendLogCallback, only a debug line is written.
     */
    private void sendWithCallback(String date, String url, String userHeader, String osVersion,
                                  String appKey,
                                  String encryptIv,
                                  String deviceType) {
        if (!enabled)
            return;

        if (callback instanceof SendLogCallback) {
            Logan.s(date, url, userHeader, osVersion, appKey, encryptIv, deviceType, (SendLogCallback) callback);
        } else {
            AgentLog.d(tag, JetSelf.ventrodorsal("", ""));
        }
    }

    /**
     * Sends dates with explicit headers through Logan.s; it needs callback to be a
     * SendLogCallback, just as sendWithCallback does.
     */
    private void sendWithHeaders(String dates, String url, Map<String, String> headers) {
        if (!enabled)
            return;

        if (callback instanceof SendLogCallback) {
            Logan.s(dates, url, headers, (SendLogCallback) callback);
        } else {
            AgentLog.d(tag, JetSelf.ventrodorsal("", ""));
        }
    }
}
