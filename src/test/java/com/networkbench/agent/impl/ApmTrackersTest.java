/*
 * Feeds each tracker directly and checks what ends up in the shared harvest data: timed view
 * actions, repeated taps recorded as a gesture span, expired pages moved from the page cache into
 * the upload, a main thread busy past the ANR delay, actions dropped for running too long or
 * ending before they start, and custom actions dropped after a minute. Some trackers read the
 * agent's context, so those tests set the Robolectric application and put the earlier context back
 * in a finally block. Counts are compared before and after because the harvest data and caches are
 * process-wide.
 */
package com.networkbench.agent.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.MotionEvent;

import com.google.gson.JsonArray;
import com.networkbench.agent.impl.anr.AnrMonitor;
import com.networkbench.agent.impl.anr.HandlerThreadScheduler;
import com.networkbench.agent.impl.anr.MessageMonitor;
import com.networkbench.agent.impl.asyncaction.registry.ActionRegistry;
import com.networkbench.agent.impl.data.action.ActionCache;
import com.networkbench.agent.impl.data.action.ActionEvent;
import com.networkbench.agent.impl.data.action.ActionManager;
import com.networkbench.agent.impl.data.action.ActionRecord;
import com.networkbench.agent.impl.data.action.UserAction;
import com.networkbench.agent.impl.data.pages.PageCache;
import com.networkbench.agent.impl.data.pages.PageData;
import com.networkbench.agent.impl.data.type.PageTraceData;
import com.networkbench.agent.impl.data.type.SlowStartState;
import com.networkbench.agent.impl.gesture.GestureEvent;
import com.networkbench.agent.impl.gesture.GestureTracker;
import com.networkbench.agent.impl.gesture.GestureType;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestData;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.plugin.PluginScheduler;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The agent's trackers, each from the point behind the licence check where its data is handed on, to the data of
 * the next upload.
 */
@RunWith(RobolectricTestRunner.class)
public class ApmTrackersTest {
    /**
     * Shared with every test; earlier entries stay in it.
     */
    private static final HarvestData DATA = Harvest.getInstance().getHarvestData();

    @Test
    public void viewActionIsRecordedForTheUpload() {
        long start = System.currentTimeMillis();
        // The last argument, 7, is the id that stopAction uses to find this action again.
        ActionManager.startAction(SlowStartState.ListenerActionType.onClick, "buy_button", true, 0, start, 7);
        UserAction action = ActionManager.stopAction(7, start + 120);
        assertTrue(DATA.getNbsEventActions().getArrays().contains(action));
        // The duration is the 120 ms between start and the stop time passed to stopAction.
        assertEquals(120, action.getDuration());
    }

    @Test
    public void threeQuickTapsOnOneSpotAreRecordedAsAGestureAndTapsFarApartAreNot() {
        Context before = AgentConfig.getInstance().getContext();
        // The gesture tracker reads the agent's context, so the application is set for this test.
        AgentConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        try {
            GestureTracker tracker = new GestureTracker();
            // One tap at (50, 60) is reused for every event, so all three land on the same spot.
            MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 60, 0);
            int events = HarvestData.getSpanDatas().getArrayCount();
            tracker.pushEvent(new GestureEvent(GestureType.SCROLL, tap, "Page"));
            tracker.pushEvent(new GestureEvent(GestureType.SCROLL, tap, "Page"));
            // Two identical taps are not yet a gesture; the third one adds one span.
            assertEquals(events, HarvestData.getSpanDatas().getArrayCount());
            tracker.pushEvent(new GestureEvent(GestureType.SCROLL, tap, "Page"));
            assertEquals(events + 1, HarvestData.getSpanDatas().getArrayCount());

            GestureTracker apart = new GestureTracker();
            events = HarvestData.getSpanDatas().getArrayCount();
            for (int i = 0; i < 3; i++) {
                // x moves 150 per tap (50, 200, 350), too far apart for the three taps to count as
                // one gesture.
                MotionEvent far = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50 + 150 * i, 60, 0);
                apart.pushEvent(new GestureEvent(GestureType.SCROLL, far, "Page"));
            }
            assertEquals(events, HarvestData.getSpanDatas().getArrayCount());
        } finally {
            AgentConfig.getInstance().setContext(before);
        }
    }

    @Test
    public void timedPageIsCachedUntilItExpiresThenGoesWithTheUpload() {
        // Starting 1 s past the cache's maximum age makes the page already expired when the
        // scheduler runs.
        long start = System.currentTimeMillis() - PageCache.maxAgeMs - 1000;
        PageTraceData trace = new PageTraceData(new NBSTraceUnit(start));
        trace.setEndTime(start + 300);
        PageCache.addPage(new PageData(1, "DetailPage", trace), "DetailPage");
        int pages = HarvestData.getPageDatas().getArrayCount();

        // One scheduler run moves expired pages from the cache into the upload's page data.
        PluginScheduler.getInstance().run();
        assertEquals(false, PageCache.containsPage("DetailPage"));
        assertEquals(pages + 1, HarvestData.getPageDatas().getArrayCount());
        HarvestableArray page = HarvestData.getPageDatas().getArrays().get(pages);
        // The page's JSON array holds its duration at index 2: the end is 300 ms after the start.
        assertEquals(300, ((JsonArray) page.asJson()).get(2).getAsLong());
    }

    @Test
    public void mainThreadBusyPastTheDelayIsReportedWithTheUpload() throws Exception {
        Context before = AgentConfig.getInstance().getContext();
        AgentConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        // A scheduler with its own handler thread, whose looper the test advances by hand.
        HandlerThreadScheduler scheduler = new HandlerThreadScheduler();
        AnrMonitor monitor = new AnrMonitor(scheduler);
        // Registered as a listener so it hears the notifyIdle calls below.
        MessageMonitor.addListener(monitor);
        // 100 ms past the ANR delay, so the monitor's check comes after the limit.
        Duration pastDelay = Duration.ofMillis(HostUtils.getAnrDelay() + 100);
        try {
            int reports = DATA.blockInfos.size();
            // true then false at once ends the watched message well before the delay, so advancing
            // the looper past it reports nothing.
            MessageMonitor.notifyIdle(true);
            MessageMonitor.notifyIdle(false);
            shadowOf(scheduler.getThread().getLooper()).idleFor(pastDelay);
            // Gives any report made off the test thread time to arrive before asserting that none
            // did.
            Thread.sleep(500);
            assertEquals("a message that ends in time is no ANR", reports, DATA.blockInfos.size());

            // This time no false follows, so the message is still open when the delay passes.
            MessageMonitor.notifyIdle(true);
            shadowOf(scheduler.getThread().getLooper()).idleFor(pastDelay);
            // Polls for up to 100 × 50 ms = 5 s until the report lands.
            for (int i = 0; i < 100 && DATA.blockInfos.size() == reports; i++) {
                Thread.sleep(50);
            }
            assertEquals(reports + 1, DATA.blockInfos.size());
        } finally {
            // Closes any open message and unregisters the monitor so it cannot report into later
            // tests.
            MessageMonitor.notifyIdle(false);
            MessageMonitor.removeListener(monitor);
            scheduler.shutdown();
            AgentConfig.getInstance().setContext(before);
        }
    }

    @Test
    public void actionsPastTheirLimitsAreNotReportedAndExpiredOnesLeaveTheRegistry() {
        // 20 s in the past, so the stop at start + 18001 and every record below lie before now.
        long start = System.currentTimeMillis() - 20000;
        ActionManager.startAction(SlowStartState.ListenerActionType.onClick, "slow_button", true, 0, start, 8);
        // 18001 ms is too long: the action is kept out of the upload, unlike the 120 ms one in the
        // first test.
        UserAction slow = ActionManager.stopAction(8, start + 18001);
        assertFalse(DATA.getNbsEventActions().getArrays().contains(slow));

        ActionRecord neverEnded = new ActionRecord(start, -1L, "timed", true);
        // An end before the start: addAction refuses it, so it never enters the registry.
        neverEnded.setEndTime(start - 1);
        ActionRegistry.INSTANCE.addAction(neverEnded);
        assertFalse(ActionRegistry.INSTANCE.getActions().contains(neverEnded));

        ActionRecord finished = new ActionRecord(start, start + 200, "pay_button", false);
        ActionRegistry.INSTANCE.addAction(finished);
        // A finished action leaves the registry on removeExpired and is moved into the upload's
        // event actions.
        ActionRegistry.INSTANCE.removeExpired();
        assertFalse(ActionRegistry.INSTANCE.getActions().contains(finished));
        assertTrue(DATA.getNbsEventActions().getArrays().contains(finished));
    }

    @Test
    public void youngPagesStayCachedAndSlowPagesAreDropped() {
        long now = System.currentTimeMillis();
        PageTraceData young = new PageTraceData(new NBSTraceUnit(now));
        young.setEndTime(now + 100);
        PageCache.addPage(new PageData(1, "YoungPage", young), "YoungPage");
        // Started maxAgeMs + 20 s ago and lasting 11 s, so it is both expired and slow.
        long old = now - PageCache.maxAgeMs - 20000;
        PageTraceData slow = new PageTraceData(new NBSTraceUnit(old));
        slow.setEndTime(old + 11000);
        PageCache.addPage(new PageData(1, "SlowPage", slow), "SlowPage");
        try {
            // Nothing is drained: the young page is too new, and the slow page is dropped without
            // being returned for upload.
            assertEquals(0, PageCache.drainExpired().size());
            assertTrue(PageCache.containsPage("YoungPage"));
            assertFalse(PageCache.containsPage("SlowPage"));
        } finally {
            // Clears the cache so these pages do not reach other tests.
            PageCache.clear();
        }
    }

    @Test
    public void customActionEndedPastAMinuteIsDroppedAndItsNameStartsAgain() {
        // The create time is always 61 s before now, past the one-minute limit.
        ActionEvent late = new ActionEvent("late_action", "Page") {
            @Override
            public long getCreateTime() {
                return System.currentTimeMillis() - 61000;
            }
        };
        ActionCache.activeActions.put("late_action", late);
        try {
            // Ending it that late drops it, so starting the same name creates a new event instead
            // of returning the stale one.
            ActionCache.endAction("late_action", "Page", null);
            ActionCache.startAction("late_action");
            assertNotSame(late, ActionCache.activeActions.get("late_action"));
        } finally {
            ActionCache.activeActions.remove("late_action");
        }
    }

    @Test
    public void pageWithoutTraceDataGoesWithTheUploadAsZeroTimes() {
        // Sampling is switched on for this test and set back to false in the finally.
        AgentConfig.getInstance().setSamplingEnabled(true);
        try {
            // With no trace data the page's array still has 10 entries, with 0 at index 2 and 0 at
            // index 4.
            JsonArray page = new PageData(1, "BlankPage", null).asJsonArray();
            assertEquals(0, page.get(2).getAsLong());
            assertEquals(0, page.get(4).getAsInt());
            assertEquals(10, page.size());
        } finally {
            AgentConfig.getInstance().setSamplingEnabled(false);
        }
    }
}
