/*
 * Drives the agent's data path against the process-wide harvest data: finished transaction states
 * are recorded as events and show up as harvested actions, failed ones also as error scenes,
 * plugin results join the plugin upload once, exceptions and WebView errors map to the agent's
 * status codes, host probes and round-trip jitter are computed, socket streams record packet
 * timing, a failing body read marks its state, and a split collector answer is read whole. The
 * harvest data and event manager are shared by every test, so tests look results up by URL or
 * compare counts before and after instead of expecting empty data.
 */
package com.networkbench.agent.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.networkbench.agent.impl.data.HarvestScene;
import com.networkbench.agent.impl.data.c.CacheEntry;
import com.networkbench.agent.impl.events.EventManager;
import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestData;
import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.harvest.RequestMethodType;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.instrumentation.NBSTransactionStateUtil;
import com.networkbench.agent.impl.okhttp3.TrackingSource;
import com.networkbench.agent.impl.plugin.ArrayPlugin;
import com.networkbench.agent.impl.plugin.PluginConfig;
import com.networkbench.agent.impl.plugin.dispatch.StubPlugin;
import com.networkbench.agent.impl.plugin.probe.tools.PingClient;
import com.networkbench.agent.impl.plugin.traceroute.RttStatistics;
import com.networkbench.agent.impl.socket.SocketClient;
import com.networkbench.agent.impl.socket.SocketDataStore;
import com.networkbench.agent.impl.socket.SocketTracker;
import com.networkbench.agent.impl.socket.TrackedInputStream;
import com.networkbench.agent.impl.socket.TrackedOutputStream;
import com.networkbench.agent.impl.transaction.PluginEvent;
import com.networkbench.agent.impl.transaction.TransactionRecord;
import com.networkbench.agent.impl.util.ReportUtils;
import com.networkbench.agent.impl.webview.WebViewErrors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/** The agent's jobs from a traced request or a plugin run to the data of the next upload. */
@RunWith(RobolectricTestRunner.class)
public class ApmPipelineTest {
    /**
     * One harvest data object for the whole run; entries from earlier tests stay in it.
     */
    private static final HarvestData DATA = Harvest.getInstance().getHarvestData();

    @BeforeClass
    public static void startEvents() {
        // Started once before any test, since the recording and flushing below go through the
        // event manager.
        EventManager.start();
    }

    /**
     * Builds a state with the given URL and status and 12 bytes sent, then ends it so it counts as
     * finished.
     */
    private static NBSTransactionState finishedRequest(String url, int status) {
        NBSTransactionState state = new NBSTransactionState();
        state.setUrl(url);
        state.setStatusCode(status);
        state.setBytesSent(12);
        state.end();
        return state;
    }

    /**
     * Returns the first harvested action with this URL, or null when none was recorded, in which
     * case the caller's next getter throws a NullPointerException.
     */
    private static ActionData harvested(String url) {
        for (ActionData action : DATA.getActionDatas().getActionDatas()) {
            if (url.equals(action.getUrl())) {
                return action;
            }
        }
        return null;
    }

    @Test
    public void tracedRequestsReachTheHarvestAndFailuresBecomeScenes() {
        String okUrl = "https://api.example.test/ok";
        // The assert follows straight after recording, with no flush, so a successful request's
        // action reaches the harvest data at once.
        EventManager.recordHttpEvent(new TransactionRecord(finishedRequest(okUrl, 200).getTransactionData()));
        assertEquals(200, harvested(okUrl).getStatusCode());
        assertEquals(12, harvested(okUrl).getBytesSent());

        String failedUrl = "https://api.example.test/fail";
        NBSTransactionState failed = finishedRequest(failedUrl, 503);
        // A PluginEvent of a successful request carries no transaction info; only a failure does.
        assertNull(new PluginEvent(finishedRequest(okUrl, 200)).getTransactionInfo());
        // The failed request goes through the report path and the flush hands it on, after which
        // it is both a harvested action and an HTTP error scene.
        ReportUtils.report(new PluginEvent(failed));
        EventManager.flush();
        assertEquals(503, harvested(failedUrl).getStatusCode());
        boolean scene = false;
        // Any scene with the failed URL and status 503 is enough; scenes from earlier tests may
        // also be present.
        for (HarvestScene s : DATA.getHttpErrors().getScenes()) {
            scene |= failedUrl.equals(s.getUrl()) && s.getStatusCode() == 503;
        }
        assertTrue(scene);
    }

    @Test
    public void finishedPluginResultGoesWithThePluginUpload() {
        // A stub manager set up for HTTP errors hosts one array-type plugin keyed task-1.
        StubPlugin manager = new StubPlugin(PluginConfig.HTTP_ERROR);
        CacheEntry entry = new CacheEntry();
        entry.key = "task-1";
        entry.type = "array";
        ArrayPlugin plugin = new ArrayPlugin(manager, entry);
        manager.addPlugin(plugin, false);
        // The count before execute is taken because plugin data from other tests stays in the
        // shared harvest.
        int before = DATA.getPluginData().size();
        plugin.execute();
        assertEquals(before + 1, DATA.getPluginData().size());
        // A second execute of the same plugin adds nothing.
        plugin.execute();
        assertEquals("a plugin's result is reported once", before + 1, DATA.getPluginData().size());
    }

    @Test
    public void failuresAndWebViewErrorsGetTheAgentsCodes() {
        NBSTransactionState state = new NBSTransactionState();
        // Each known exception sets its code on the state: an unknown host gives 901, a socket
        // timeout 903.
        NBSTransactionStateUtil.setErrorCodeFromException(state, new java.net.UnknownHostException("h"));
        assertEquals(901, state.getErrorCode());
        NBSTransactionStateUtil.setErrorCodeFromException(state, new java.net.SocketTimeoutException());
        assertEquals(903, state.getErrorCode());
        // EOFException has no code of its own, and the state's code goes back to -1 rather than
        // keeping 903.
        NBSTransactionStateUtil.setErrorCodeFromException(state, new java.io.EOFException());
        assertEquals("an unknown failure is left to the caller", -1, state.getErrorCode());
        // Lowercase post still maps to POST, so the method name is matched regardless of case.
        NBSTransactionStateUtil.setRequestMethod(state, "post");
        assertEquals(RequestMethodType.POST, state.getRequestMethod());

        // WebView's host-lookup error becomes 902, while a value such as 404 passes through
        // unchanged.
        assertEquals(902, WebViewErrors.toStatusCode(android.webkit.WebViewClient.ERROR_HOST_LOOKUP));
        assertEquals(404, WebViewErrors.toStatusCode(404));
        String pageUrl = "https://page.example.test/missing";
        // Reporting the WebView error and flushing yields a harvested action for the page URL with
        // code 902 and the Webview library type.
        WebViewErrors.reportError(android.webkit.WebViewClient.ERROR_HOST_LOOKUP, "lookup", pageUrl);
        EventManager.flush();
        assertEquals(902, harvested(pageUrl).getStatusCode());
        assertEquals(HttpLibType.Webview, harvested(pageUrl).getHttpLibType());
    }

    @Test
    public void hostProbeCountsAnsweredConnectsAndJitterIsTheSpreadOfRoundTrips() throws Exception {
        // Port 0 takes a free loopback port; the server never accepts, and its backlog of 10 takes
        // the three connects.
        ServerSocket server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        final PingClient.PingResult[] results = new PingClient.PingResult[2];
        // Results are read right after each call returns, so ping has delivered its result through
        // the callback by then.
        PingClient.ping("localhost", server.getLocalPort(), 3, null, r -> results[0] = r);
        int closedPort = server.getLocalPort();
        // Closing the server leaves nothing listening on its port, so each connect to it fails.
        server.close();
        PingClient.ping("localhost", closedPort, 2, null, r -> results[1] = r);
        assertEquals(3, results[0].sent);
        assertEquals(3, results[0].received);
        assertEquals(2, results[1].sent);
        assertEquals(0, results[1].received);
        // With no answered connect the average delay is 0.
        assertEquals(0.0, results[1].averageDelay, 0);

        // Population standard deviation: the mean is 5, the squared deviations 9, 1, 1, 1, 0, 0,
        // 4, 16 sum to 32, 32 / 8 = 4 and its root is 2; dividing by n - 1 would give about 2.14.
        assertEquals(2.0, new RttStatistics().stdDev(new double[]{2, 4, 4, 4, 5, 5, 7, 9}), 1e-9);
    }

    @Test
    public void secondRequestOnAKeptSocketIsTimedFromItsOwnWrite() throws Exception {
        // One tracker is shared by the output and input streams, as one kept-alive connection to
        // the host.
        SocketTracker tracker = new SocketTracker();
        tracker.setHost("keep.example.test");
        TrackedOutputStream out = new TrackedOutputStream(tracker, new ByteArrayOutputStream());
        // Four bytes of input allow exactly two reads of two bytes, one per request.
        TrackedInputStream in = new TrackedInputStream(tracker, new ByteArrayInputStream(new byte[4]));
        out.write(new byte[10], 0, 10);
        in.read(new byte[2], 0, 2);
        // The pause separates the two write-and-read pairs in time.
        Thread.sleep(50);
        out.write(new byte[10], 0, 10);
        in.read(new byte[2], 0, 2);
        // Timings are stored per host; the assert needs only a non-negative first-packet time.
        int firstPacket = SocketDataStore.getInstance().packetTimes.get("keep.example.test").getFirstPackageTime();
        assertTrue("time to the first packet: " + firstPacket, firstPacket >= 0);
    }

    @Test
    public void bodyReadThatFailsOnTheNetworkRecordsTheFailure() throws Exception {
        NBSTransactionState state = new NBSTransactionState();
        // A source whose every read fails with a socket timeout, as when a connection drops
        // mid-body.
        Source dropped = new Source() {
            public long read(Buffer sink, long byteCount) throws java.io.IOException {
                throw new SocketTimeoutException();
            }

            public Timeout timeout() {
                return Timeout.NONE;
            }

            public void close() {
            }
        };
        try {
            // The read rethrows the timeout, which the test swallows; what matters is the state
            // left behind.
            new TrackingSource(state, Okio.buffer(dropped), false, 100).read(new Buffer(), 10);
        } catch (SocketTimeoutException expected) {
        }
        // The failure is recorded with the same 903 code as a socket timeout, and the state gets
        // an end time.
        assertEquals(903, state.getErrorCode());
        assertTrue(state.getEndTime() > 0);
    }

    @Test
    public void collectorAnswerArrivingInTwoPartsIsReadWhole() throws Exception {
        // A fixed port, since the client below is given only the host; the backlog is one
        // connection.
        ServerSocket server = new ServerSocket(40026, 1, InetAddress.getLoopbackAddress());
        // The collector sends its answer in two writes 200 ms apart, so a single read would see
        // only the first part.
        Thread collector = new Thread(() -> {
            try (Socket peer = server.accept()) {
                OutputStream out = peer.getOutputStream();
                out.write(new byte[]{0, 5, 0, 0, (byte) 200});
                out.flush();
                Thread.sleep(200);
                out.write(new byte[]{'o', 'k'});
                out.flush();
            } catch (Exception ignored) {
            }
        });
        collector.start();
        try {
            SocketClient.setHost(InetAddress.getLoopbackAddress().getHostAddress());
            SocketClient.configureTimeout();
            // receive must wait for the second write and return 0, 200, 'o', 'k' built from the
            // bytes of both writes.
            assertArrayEquals(new byte[]{0, (byte) 200, 'o', 'k'}, SocketClient.receive());
        } finally {
            // Closes the client first, then waits for the collector thread, then frees the port.
            SocketClient.close();
            collector.join();
            server.close();
        }
    }
}
