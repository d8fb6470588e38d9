/*
 * Writes agent messages to Android's Log under a per-instance tag, but only after checking a bit
 * in NBSAppAgent.LOG_LEVEL_FLAG for the method's level. Plain string messages go through
 * logChunked, which splits anything longer than MAX_LOG_LEN into numbered pieces. The format
 * variants and the throwable variant call Log directly and write in one piece. Each level has its
 * own bit, so enabling one level never enables another; the tag can be replaced later with setTag.
 */
package com.networkbench.agent.impl.logging;

import android.util.Log;

import com.networkbench.agent.impl.NBSAppAgent;

import resemble.JetSelf;

public class AndroidAgentLogger implements AgentLogger {
    /**
     * These are the level codes passed to logChunked. The fields are not final, but its switches
     * match the literals 1 to 4, so these values must stay as they are for the cases to line up.
     */
    public static int LEVEL_VERBOSE = 1;
    public static int LEVEL_DEBUG = 2;
    public static int LEVEL_INFO = 3;
    public static int LEVEL_ERROR = 4;
    /**
     * The tag used by every Log call from this instance; setTag can replace it, and the change
     * applies to later calls only.
     */
    private String TAG;

    public AndroidAgentLogger() {
        // The default tag comes from JetSelf.ventrodorsal.
        TAG = JetSelf.ventrodorsal("", "");
    }

    public AndroidAgentLogger(String tag) {
        this.TAG = tag;
    }

    @Override
    public void debug(String message) {
        // Debug output is controlled by bit 4 of the flag. For example, with LOG_LEVEL_FLAG 0x0C
        // the check passes (0x0C & 4 = 4), while with 0x03 nothing is written.
        if ((4 & NBSAppAgent.LOG_LEVEL_FLAG) != 0) {
            logChunked(message, LEVEL_DEBUG);
        }
    }

    @Override
    public void debug(String format, Object... arguments) {
        if ((4 & NBSAppAgent.LOG_LEVEL_FLAG) != 0) {
            // MessageFormatter returns the text and a throwable, and Log.d receives both; this
            // path is never chunked.
            LogMessage logMsg = MessageFormatter.format(format, arguments);
            Log.d(TAG, logMsg.getMessage(), logMsg.getThrowable());
        }
    }

    @Override
    public void info(String message) {
        // The flag bits are: info 1, verbose 2, debug 4, error 8 and warn 0x10.
        if ((1 & NBSAppAgent.LOG_LEVEL_FLAG) != 0) {
            logChunked(message, LEVEL_INFO);
        }
    }

    @Override
    public void info(String format, Object... arguments) {
        if ((1 & NBSAppAgent.LOG_LEVEL_FLAG) != 0) {
            LogMessage logMsg = MessageFormatter.format(format, arguments);
            Log.i(TAG, logMsg.getMessage(), logMsg.getThrowable());
        }
    }

    @Override
    public void verbose(String message) {
        if ((2 & NBSAppAgent.LOG_LEVEL_FLAG) != 0) {
            logChunked(message, LEVEL_VERBOSE);
        }
    }

    @Override
    public void error(String message) {
        if ((8 & NBSAppAgent.LOG_LEVEL_FLAG) != 0) {
            logChunked(message, LEVEL_ERROR);
        }
    }

    @Override
    public void error(String message, Throwable throwable) {
        if ((8 & NBSAppAgent.LOG_LEVEL_FLAG) != 0) {
            // Goes straight to Log.e so the throwable's stack trace is attached, which means long
            // messages are not split on this path.
            Log.e(TAG, message, throwable);
        }
    }

    @Override
    public void warn(String message) {
        if ((0x10 & NBSAppAgent.LOG_LEVEL_FLAG) != 0) {
            Log.w(TAG, message);
        }
    }

    /**
     * The chunk size, in characters, used by logChunked.
     */
    private static final int MAX_LOG_LEN = 4000;

    /**
     * Chooses the Log method from the level code, and a null message throws NullPointerException
     * at the length check.
     */
    public void logChunked(String message, int level) {

        // messages longer than MAX_LOG_LEN are written as numbered chunks
        if (message.length() > MAX_LOG_LEN) {

            // The total length is logged first at verbose level, whatever level the chunks
            // themselves use.
            Log.v(TAG, JetSelf.ventrodorsal("", "") + message.length());
            // count is the index of the last chunk, not the number of chunks. For a 9000-character
            // message, count is 2 and the loop writes chunks 0, 1 and 2, covering characters
            // 0–4000, 4000–8000 and the final 1000.
            int count = message.length() / MAX_LOG_LEN;
            for (int i = 0; i <= count; ++i) {
                int end_index = (i + 1) * MAX_LOG_LEN;
                switch (level) {
                    case 1:// LEVEL_VERBOSE
                        // Once end_index reaches or passes the end of the message, the remainder
                        // is taken with substring(start), so the end index never runs past the
                        // string.
                        if (end_index >= message.length()) {
                            // Each chunk line carries the prefix pieces, its index i and count,
                            // and then the chunk text.
                            Log.v(TAG, JetSelf.ventrodorsal("", "") + i + JetSelf.ventrodorsal("", "") + count + JetSelf.ventrodorsal("", "") + message.substring(i * MAX_LOG_LEN));
                        } else {
                            Log.v(TAG, JetSelf.ventrodorsal("", "") + i + JetSelf.ventrodorsal("", "") + count + JetSelf.ventrodorsal("", "") + message.substring(i * MAX_LOG_LEN, end_index));
                        }
                        break;
                    case 2://LEVEL_DEBUG
                        if (end_index >= message.length()) {
                            Log.d(TAG, JetSelf.ventrodorsal("", "") + i + JetSelf.ventrodorsal("", "") + count + JetSelf.ventrodorsal("", "") + message.substring(i * MAX_LOG_LEN));
                        } else {
                            Log.d(TAG, JetSelf.ventrodorsal("", "") + i + JetSelf.ventrodorsal("", "") + count + JetSelf.ventrodorsal("", "") + message.substring(i * MAX_LOG_LEN, end_index));
                        }
                        break;

                    case 3://LEVEL_INFO
                        if (end_index >= message.length()) {
                            Log.i(TAG, JetSelf.ventrodorsal("", "") + i + JetSelf.ventrodorsal("", "") + count + JetSelf.ventrodorsal("", "") + message.substring(i * MAX_LOG_LEN));
                        } else {
                            Log.i(TAG, JetSelf.ventrodorsal("", "") + i + JetSelf.ventrodorsal("", "") + count + JetSelf.ventrodorsal("", "") + message.substring(i * MAX_LOG_LEN, end_index));
                        }
                        break;
                    case 4://LEVEL_ERROR
                        if (end_index >= message.length()) {
                            Log.e(TAG, JetSelf.ventrodorsal("", "") + i + JetSelf.ventrodorsal("", "") + count + JetSelf.ventrodorsal("", "") + message.substring(i * MAX_LOG_LEN));
                        } else {
                            Log.e(TAG, JetSelf.ventrodorsal("", "") + i + JetSelf.ventrodorsal("", "") + count + JetSelf.ventrodorsal("", "") + message.substring(i * MAX_LOG_LEN, end_index));
                        }
                        break;
                    // Unknown level codes are written at verbose level.
                    default:
                        if (end_index >= message.length()) {
                            Log.v(TAG, JetSelf.ventrodorsal("", "") + i + JetSelf.ventrodorsal("", "") + count + JetSelf.ventrodorsal("", "") + message.substring(i * MAX_LOG_LEN));
                        } else {
                            Log.v(TAG, JetSelf.ventrodorsal("", "") + i + JetSelf.ventrodorsal("", "") + count + JetSelf.ventrodorsal("", "") + message.substring(i * MAX_LOG_LEN, end_index));
                        }
                }

            }
        } else {
            // Messages of up to 4000 characters are written whole at the chosen level.
            switch (level) {
                case 1://LEVEL_VERBOSE:
                    Log.v(TAG, message);
                    break;
                case 2://LEVEL_DEBUG:
                    Log.d(TAG, message);
                    break;
                case 3://LEVEL_INFO
                    Log.i(TAG, message);
                    break;
                case 4://LEVEL_ERROR
                    Log.e(TAG, message);
                    break;
                default:
                    Log.v(TAG, message);
            }
        }

    }


    public void setTag(String tag) {
        // Affects only calls made after it; AgentLog's tag overloads create new instances rather
        // than calling this method.
        this.TAG = tag;
    }
}
