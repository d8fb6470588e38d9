/*
 * Counts response body bytes as they are read and closes out the transaction at end of body, on a
 * read error or on close, whichever comes first. Finishing writes the byte count, end time and end
 * state, then schedules state.end() and a PluginEvent report five seconds later on a shared
 * one-thread scheduler. It also clears transactionState, so later calls do nothing. The first read
 * takes the state off ReportUtils.transactionStates.
 */
package com.networkbench.agent.impl.okhttp3;

import okio.ForwardingSource;
import okio.BufferedSource;
import okio.Buffer;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.instrumentation.NBSTransactionStateUtil;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.transaction.PluginEvent;
import com.networkbench.agent.impl.util.ReportUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import resemble.StringDecoder;

/**
 * Wraps a response body source, counts the bytes read and ends the
 * transaction once the body has been fully read or the source is closed.
 */

public class TrackingSource extends ForwardingSource {

    private static final AgentLogger logger = LoggerFactory.getLogger();
    /**
     * One thread serves all instances, so delayed reports run one at a time.
     */
    private static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private static long delaySeconds = 5;
    private NBSTransactionState transactionState;
    /**
     * Used to record response size.
     */
    public long bytesRead = 0;
    public boolean removed = false;
    /**
     * When true, closing before the body is finished records error 905 with status 200.
     */
    private boolean errorOnClose;
    private long contentLength;

    public TrackingSource(NBSTransactionState transactionState, BufferedSource delegate, boolean validFlag, long length) {
        super(delegate);
        this.transactionState = transactionState;
        this.errorOnClose = validFlag;
        this.contentLength = length;
    }

    private void finishTransaction() {
        try {
            transactionState.setBytesReceived(bytesRead);
            transactionState.setEndTime(System.currentTimeMillis());
            transactionState.setEndState();
            scheduleTransactionEnd(transactionState);
            transactionState = null;
        } catch (Throwable ignored) {

        }
    }

    private void finishIfPending() {
        try {
            if (transactionState != null) {
                if (errorOnClose) {
                    transactionState.setStatusCode(200);
                    transactionState.setErrorCode(905, StringDecoder.decode("", ""));
                }
                finishTransaction();
            }
        } catch (Throwable e) {
            logger.log(StringDecoder.decode("", ""), e);
        }
    }


    @Override
    public void close() throws IOException {
        finishIfPending();
        super.close();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long buffBytesRead;
        try {
            buffBytesRead = super.read(sink, byteCount);
            // End of stream (-1) adds nothing: reads of 4096, 4096 and -1 leave bytesRead at 8192.
            bytesRead += buffBytesRead == -1 ? 0 : buffBytesRead;

            // Removal happens once, on the first read while a state is present.
            if (!removed) {
                if (transactionState != null) {
                    ReportUtils.transactionStates.remove(transactionState);
                    removed = true;
                }
            }

            // With contentLength 8192, finishing fires on the read that brings bytesRead to 8192,
            // without waiting for -1. A length of -1 never matches, which leaves the end-of-stream
            // and exhausted checks.
            if (buffBytesRead == -1 || bytesRead == contentLength || isSourceExhausted()) {
                if (transactionState != null) {
                    logger.log(StringDecoder.decode("", "") + bytesRead
                            + StringDecoder.decode("", "")
                            + buffBytesRead);
                    AgentLog.v(StringDecoder.decode("", "") + transactionState.toString());
                    finishTransaction();
                }
            }
            return buffBytesRead;
        } catch (IOException e) {
            // A failed read still finishes the transaction with status 200. If the exception maps
            // to no error code (-1), it falls back to 905 with the exception message, and the
            // exception is rethrown afterwards.
            if (transactionState != null) {
                transactionState.setStatusCode(200);
                NBSTransactionStateUtil.setErrorCodeFromException(transactionState, e);
                if (transactionState.getErrorCode() != -1) {
                    if (transactionState.getStatusCode() != 200) {
                        transactionState.setErrorDataInfo(e.toString(), new HashMap(), e.getMessage());
                    }
                } else {
                    transactionState.setStatusCode(200);
                    transactionState.setErrorCode(905, e.getMessage());
                }
                finishTransaction();
            }
            throw e;
        }
    }

    /**
     * state.end() and the report run on the scheduler thread, so errors there are only logged.
     */
    private void scheduleTransactionEnd(final NBSTransactionState state) {

        if (state == null)
            return;

        scheduler.schedule(new Runnable() {

            @Override
            public void run() {
                try {
                    state.end();
                    ReportUtils.report(new PluginEvent(state));
                } catch (Throwable e) {
                    AgentLog.logError(StringDecoder.decode("", "") + e.getMessage());
                }

            }

        }, delaySeconds, TimeUnit.SECONDS);
    }

    /**
     * The constructor takes a BufferedSource, so the cast holds; exhausted() may block while it
     * buffers more data.
     */
    private boolean isSourceExhausted() throws IOException {
        return ((BufferedSource) delegate()).exhausted();
    }
}
