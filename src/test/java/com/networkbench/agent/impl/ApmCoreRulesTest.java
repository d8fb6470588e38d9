/*
 * Checks single rules of the agent's shared helpers, one test each: which request outcomes count
 * as errors or ignored, the once-per-interval rate limit, when a collector answer is OK, how an
 * action's phase times are corrected, packet and version helpers, the crash journal's encoded
 * keys, and the breadcrumb buffer after a clear. The first test swaps the process-wide default
 * harvest configuration, so the method run after every test installs a fresh one.
 */
package com.networkbench.agent.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.networkbench.agent.impl.crash.CrashJournal;
import com.networkbench.agent.impl.crash.buffer.Breadcrumb;
import com.networkbench.agent.impl.crash.buffer.BreadcrumbBuffer;
import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.plugin.dispatch.RateLimiter;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ByteCodec;
import com.networkbench.agent.impl.util.HostUtils;
import com.networkbench.agent.impl.util.NetworkUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the agent's shared classes that its collecting and reporting rest on. */
@RunWith(RobolectricTestRunner.class)
public class ApmCoreRulesTest {
    @After
    public void restoreConfiguration() {
        // Replaces whatever configuration a test installed, such as the ignored-error rule below,
        // so no rule reaches the next test through the shared default.
        HarvestConfiguration.setDefaultHarvestConfiguration(new HarvestConfiguration());
    }

    @Test
    public void requestsAreSortedIntoFailedIgnoredAndUntraced() throws Exception {
        assertTrue(NetworkUtils.isErrorStatusCode(500));
        // A status of -1 counts as an error too, while a 302 redirect does not.
        assertTrue(NetworkUtils.isErrorStatusCode(-1));
        assertFalse(NetworkUtils.isErrorStatusCode(302));
        // Only the scheme differs between these two URLs, so an ftp URL is rejected while https
        // passes.
        assertTrue(NetworkUtils.isInvalidUrl("ftp://host/file"));
        assertFalse(NetworkUtils.isInvalidUrl("https://host/a"));

        // The ignored-error rules come as a JSON array of strings; parsing and installing the
        // config as the default is what isIgnoredStatus reads.
        JSONObject config = new JSONObject().put("ignoredErrorRules", new org.json.JSONArray().put("/health"));
        HarvestConfiguration.setDefaultHarvestConfiguration(new HarvestConfiguration().parseHarvestConfigFromResult(config));
        // Ignoring needs both an error status and a URL matching a rule: 503 on /health is
        // ignored, 200 on /health is not, and 503 on /pay matches no rule.
        assertTrue(NetworkUtils.isIgnoredStatus(503, "https://host/health"));
        assertFalse(NetworkUtils.isIgnoredStatus(200, "https://host/health"));
        assertFalse(NetworkUtils.isIgnoredStatus(503, "https://host/pay"));
    }

    @Test
    public void rateLimiterAllowsOneRunPerInterval() {
        RateLimiter limiter = new RateLimiter();
        // A fresh limiter allows a run; after one is recorded at 1000 ms, a check 59 s later is
        // refused and one at exactly 60 s later (61000) is allowed.
        assertTrue(limiter.isAllowed(1000));
        limiter.record(1000);
        assertFalse(limiter.isAllowed(1000 + 59 * 1000));
        assertTrue(limiter.isAllowed(1000 + 60 * 1000));
    }

    @Test
    public void collectorAnswerIsOkUnlessItCarriesAnError() throws Exception {
        HarvestResponse ok = new HarvestResponse();
        ok.setStatusCode(200);
        // The HTTP status alone does not decide: the body's status field counts too.
        ok.parseResult("{\"status\":\"success\",\"result\":{}}");
        assertTrue(ok.isOK());

        HarvestResponse refused = new HarvestResponse();
        refused.setStatusCode(200);
        // Still HTTP 200, but the body says error, so isOK is false and the errorCode inside
        // result becomes the response's error code.
        refused.parseResult("{\"status\":\"error\",\"result\":{\"errorCode\":460}}");
        assertFalse(refused.isOK());
        assertEquals(460, refused.getErrorCode().statusCode);
    }

    @Test
    public void unmeasuredPhasesAreZeroAndTotalCoversThePhases() {
        ActionData action = new ActionData();
        // -1 marks the DNS phase as unmeasured; correctDataInfo turns it into 0.
        action.setTime_to_dns(-1);
        action.setTime_to_connect(20);
        action.setTime_first_package(30);
        // A total below the sum of the phases is raised: 0 + 20 + 30 = 50 replaces the given 10.
        action.setTotalTime(10);
        action.correctDataInfo();
        assertEquals(0, action.getTime_to_dns());
        assertEquals(50, action.getTotalTime());
    }

    @Test
    public void packetFieldsAndVersionsAreReadAsWritten() {
        // Big-endian in four bytes: 258 = 1 × 256 + 2 gives 0, 0, 1, 2, and bytesToInt reads it
        // back.
        assertArrayEquals(new byte[]{0, 0, 1, 2}, HostUtils.intToBytes(258, 4));
        assertEquals(258, HostUtils.bytesToInt(HostUtils.intToBytes(258, 4)));
        // The two characters are padded out to four bytes, and trim drops the padding.
        assertEquals("ab", new String(HostUtils.stringToBytes("ab", 4)).trim());
        // Versions compare part by part as numbers, so 2.10.0 beats 2.9.3 although it sorts lower
        // as text; an equal version is refused, so only a strictly newer one passes.
        assertTrue(HostUtils.isVersionAllowed("2.10.0", "2.9.3"));
        assertFalse(HostUtils.isVersionAllowed("2.9.3", "2.9.3"));
        assertTrue(HostUtils.isIpAddress("10.0.0.1"));
        // 300 is outside the 0-255 range of an IPv4 part.
        assertFalse(HostUtils.isIpAddress("300.1.1.1"));
    }

    @Test
    public void storedReportIsEncodedAndRemovedByEitherKey() {
        CrashJournal journal = new CrashJournal(RuntimeEnvironment.getApplication(), "apm-core-test");
        journal.put("k1", "[1]");
        journal.put("k2", "[2]");
        // Keys are stored encoded with ByteCodec, and values too, which is why the stored value is
        // decoded before comparing.
        String storedKey = ByteCodec.encode("k1");
        assertEquals("[1]", ByteCodec.decode(journal.getAll().get(storedKey)));
        // remove takes the encoded key here and the plain key next; both entries go, leaving the
        // journal empty.
        journal.remove(storedKey);
        journal.remove("k2");
        assertTrue(journal.getAll().isEmpty());
    }

    @Test
    public void clearedBreadcrumbBufferFillsUpAgain() {
        BreadcrumbBuffer buffer = new BreadcrumbBuffer();
        // Fills the buffer with bufferExtra breadcrumbs before clearing it.
        for (int i = 0; i < AgentConfig.getInstance().bufferExtra; i++) {
            buffer.add(new Breadcrumb("step " + i, i));
        }
        buffer.clear();
        buffer.add(new Breadcrumb("again 1", 20));
        buffer.add(new Breadcrumb("again 2", 21));
        // After clear the buffer holds exactly the two new breadcrumbs, so the earlier adds leave
        // nothing behind and do not block new ones.
        assertEquals(2, buffer.asJsonArray().size());
    }
}
