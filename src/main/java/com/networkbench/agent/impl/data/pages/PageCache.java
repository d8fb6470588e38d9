/*
 * Groups PageData entries by a string key in a static concurrent map and, once every entry of a
 * group is old enough, merges the group into one aggregated PageData for harvesting. addPage fills
 * the groups; drainExpired removes groups whose entries are all older than maxAgeMs and calls
 * buildPageData. That call picks the entry with the smallest origin value, refreshes its tracker,
 * and merges every entry's trace units under a new root unit through mergePages and linkParents.
 * getCurrentPageData reads, without removing anything, the key of the earliest page in the group
 * stored under PageData.sharedUnit's UUID.
 */
package com.networkbench.agent.impl.data.pages;

import com.networkbench.agent.impl.data.type.PageTraceData;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.logging.AgentLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import resemble.JetSelf;

public class PageCache {
    private static final String SEGMENT_NAME = JetSelf.ventrodorsal("", "");
    private static final String METRIC_NAME = JetSelf.ventrodorsal("", "");
    /**
     * Age limit in milliseconds used by allExpired; a group is kept while any of its entries
     * started less than 8000 ms ago.
     */
    public static int maxAgeMs = 8 * 1000;
    /**
     * Each value is a CopyOnWriteArraySet, so pages can be added to a group while drainExpired or
     * the aggregation helpers iterate over it.
     */
    private static Map<String, Set<PageData>> pageSets = new ConcurrentHashMap<String, Set<PageData>>();

    public static void clear() {
        pageSets.clear();
    }
    public static String getCurrentPageData(){
        // Stays empty when there is no shared unit, no non-empty group under its UUID, or when any
        // Throwable is caught below.
        String result = "";
        try {

        	AgentLogger logger  = AgentConfig.LOGGER;
        	logger.log(JetSelf.ventrodorsal("", "") + pageSets.size());

        	if(PageData.sharedUnit != null && pageSets.size() > 0){
        		logger.log(JetSelf.ventrodorsal("", ""));
        		// The group is looked up by the shared unit's UUID, so this finds something only
        		// if addPage was called with that UUID as the page key.
        		Set<PageData> pageDatas = pageSets.get(PageData.sharedUnit.getUuid());
        		if(pageDatas != null && pageDatas.size() > 0){
        			logger.log(JetSelf.ventrodorsal("", ""));
        			PageData pageData = earliestPage(pageDatas);
        			if (pageData != null) {
        				logger.log(JetSelf.ventrodorsal("", ""));
        				String jsonStr = getPageKey(pageData);
        				logger.log(JetSelf.ventrodorsal("", "") + jsonStr);
        				result = jsonStr;
        			}
        		}
        	}

		} catch (Throwable e) {
			AgentConfig.LOGGER.logError(JetSelf.ventrodorsal("", ""),e);
		}
        return result;
    }

    public static List<HarvestableArray> drainExpired() {
        List<HarvestableArray> removed = new ArrayList<HarvestableArray>();
        List<String> keysToRemove = new ArrayList<String>();

        // Keys are gathered first and removed after the loop; a removed group whose built page is
        // slow (duration over 10000 ms) or null is dropped without being returned.
        for (Map.Entry<String, Set<PageData>> entry : pageSets.entrySet()) {
            Set<PageData> pages = entry.getValue();
            if (allExpired(pages)) {
                keysToRemove.add(entry.getKey().toString());
                PageData pageData = buildPageData(pages);
                AgentLog.debug(SEGMENT_NAME, JetSelf.ventrodorsal("", ""));
                if (pageData != null && !pageData.isSlow()) {
                    removed.add(pageData);
                }
            }
        }
        for (String key : keysToRemove) {
            pageSets.remove(key);
        }
        return removed;
    }

    private static List<PageTraceData> collectPages(Set<PageData> pages) {
        List<PageTraceData> traceData = new ArrayList<PageTraceData>();
        if (pages.size() > 0) {
            for (PageData aPage : pages) {
                traceData.add(aPage.getPageData());
            }
        }
        return traceData;
    }

    private static long latestStartTime(Set<PageData> pages) {
        // Starting from 0 means an empty set, or one whose start times are all zero or negative,
        // yields 0.
        long latestStartTime = 0;
        if (pages.size() > 0) {
            for (PageData aPage : pages) {
                if (latestStartTime < aPage.getStartTime()) {
                    latestStartTime = aPage.getStartTime();
                }
            }
        }
        return latestStartTime;
    }

    private static long latestEndTime(Set<PageData> pages) {
        // Yields 0 for an empty set or when no entry has a positive end time; buildPageData then
        // uses the latest start time instead.
        long latestEndTime = 0;
        if (pages.size() > 0) {
            for (PageData aPage : pages) {
                if (latestEndTime < aPage.getEndTime()) {
                    latestEndTime = aPage.getEndTime();
                }
            }
        }
        return latestEndTime;
    }

    public static void addPage(PageData activity, String pageKey) {
        // A null page or key is ignored; an existing key gets the page added to its set, any other
        // key gets a new one-entry set.
        if (activity == null || pageKey == null) {
            return;
        } else if (containsPage(pageKey)) {
            pageSets.get(pageKey).add(activity);
        } else {
            pageSets.put(pageKey, newPageSet(activity));

        }
    }

    public static boolean containsPage(String pageKey) {
        return pageSets.containsKey(pageKey);
    }


    private static Set<PageData> newPageSet(PageData activity) {
        Set<PageData> newSet = new CopyOnWriteArraySet<PageData>();
        newSet.add(activity);
        return newSet;
    }

    /**
     * build a PageData: 1st update tracker, then collect data
     */
    public static PageData buildPageData(Set<PageData> pages) {
        // The entry with the smallest getDuration value, which is its trace origin, becomes the
        // base whose tracker is refreshed and reused; an empty set yields null.
        PageData aggregated = earliestPage(pages);
        if (aggregated == null) {
            return null;
        }
        refreshPage(aggregated);

        // The merged trace takes its timing from these values: its root unit starts at the origin,
        // its start time is the latest entry start and its end time the latest entry end. Example:
        // origin 1000, latest start 1500, latest end 2300 give a root at 1000, start 1500, end
        // 2300.
        long start = aggregated.getDuration();
        long latestActionTime = latestStartTime(pages);
        long latestEndTime = latestEndTime(pages);
        if (latestEndTime == 0) {
            latestEndTime = latestActionTime;
        }
        List<PageTraceData> agrPage = collectPages(pages);

        // Page type 3 is the value PageData.asJsonArray checks to send a summary instead of the
        // full trace.
        return new PageData(3, latestActionTime - start, latestEndTime - start, aggregated.getTracker(), mergePages(agrPage, start, latestEndTime, latestActionTime));
    }

    private static boolean allExpired(Set<PageData> pages) {
        // An entry counts as fresh only if it started less than maxAgeMs ago and not in the
        // future; a negative difference counts as expired, and an empty set is treated as all
        // expired.
        for (PageData pageData : pages) {
            if (System.currentTimeMillis() - pageData.getStartTime() >= 0
                    && System.currentTimeMillis() - pageData.getStartTime() < maxAgeMs) {
                return false;
            }
        }
        return true;
    }

    private static String getPageKey(PageData pageData) {
        return pageData.getPageNameOrDefault();
    }

    private static PageData earliestPage(Set<PageData> pages) {
        PageData earliestPage = null;
        if (pages.size() > 0) {
            for (PageData pageData : pages) {
                if (earliestPage == null) {
                    earliestPage = pageData;
                }
                // The strict comparison keeps the first entry seen among entries with equal origin
                // values.
                if (earliestPage.getDuration() > pageData.getDuration()) {
                    earliestPage = pageData;
                }
            }
        }
        return earliestPage;
    }

    private static void refreshPage(PageData page) {
        page.updateTracker();
    }


    /**
     * Moves each unit of from whose metric name is set and is not METRIC_NAME into to, re-pointing
     * units whose parent is from's root to to's root, and never overwriting a key already in to.
     * from's root then takes to's root UUID, and from's child map is copied into to's.
     */
    private static void mergeUnits(PageTraceData from, PageTraceData to) {
        if (from.getUnits() == null) {
            return;
        }
        for (Map.Entry<UUID, NBSUnit> callable : from.getUnits().entrySet()) {
            // METRIC_NAME is the tag newTraceUnit gives root units, so such units are not copied
            // and the new root stays the only one with that tag.
            if (callable.getValue().metricName != null  && !callable.getValue().metricName.equals(METRIC_NAME)) {
                if(callable.getValue().parentUUID == from.getTraceUnit().myUUID) {
                    callable.getValue().parentUUID = to.getTraceUnit().myUUID;
                }
                if(!to.getUnits().containsKey(callable.getKey()))
                	to.getUnits().put(callable.getKey(), callable.getValue());
            }
        }
        // This runs after the loop so the parent comparisons above still see from's own root UUID.
        from.getTraceUnit().myUUID  = to.getTraceUnit().myUUID;
        to.getChildMap().putAll(from.getChildMap());
    }

    private static PageTraceData mergePages(List<PageTraceData> pages, long start, long endTime, long lastActionTime) {

        // A fresh root tagged METRIC_NAME is made first; after all pages are folded in, parents
        // are rebuilt from timestamps.
        PageTraceData aggregated = newPageData(start, endTime, lastActionTime);
        for (PageTraceData aPage : pages) {
            mergeUnits(aPage, aggregated);
        }
        linkParents(aggregated.getUnits(), aggregated.getTraceUnit());
        return aggregated;
    }

    /**
     * callType 1 is the value linkParents selects, so the root takes part in time-based parent
     * linking; the segment and node type values are fixed.
     */
    private static NBSTraceUnit newTraceUnit(long startTime) {
        NBSTraceUnit newTraceUnit = new NBSTraceUnit(startTime);
        newTraceUnit.metricName = METRIC_NAME;
        newTraceUnit.setUnitThreadWithUIThread();
        newTraceUnit.segmentType = 0;
        newTraceUnit.callType = 1;
        newTraceUnit.nodeType = 2;
        return newTraceUnit;

    }
    private static PageTraceData newPageData(long start, long end, long origin) {
        NBSTraceUnit origin_unit = newTraceUnit(start);
        PageTraceData aggregated = new PageTraceData(origin_unit);
        aggregated.setStartTime(origin);
        aggregated.setEndTime(end);

        return aggregated;
    }


    /**
     * For each unit with callType 1, picks as parent the unit whose interval strictly contains its
     * entry time and that entered latest, the innermost enclosing one. Example: A 0–100, B 10–50,
     * C 20–30 give C the parent B, B the parent A, and A, enclosed by none, the origin.
     */
    public static void linkParents(Map<UUID, NBSUnit> units, NBSUnit origin) {
        NBSUnit currentParent;
        Object[] child = units.values().toArray();
        List<NBSUnit> childList = new ArrayList<NBSUnit>();

        for (int i = 0; i < child.length; i++) {
            // Units of any other call type are left with the parents mergeUnits gave them.
            if (((NBSTraceUnit) child[i]).callType == 1) {
                childList.add((NBSTraceUnit) child[i]);
            }
        }


        for (int i = 0; i < childList.size(); i++) {
            currentParent = null;
            for (int j = 0; j < childList.size(); j++) {
                if (childList.get(i).entryTimestamp > childList.get(j).entryTimestamp &&
                        childList.get(i).entryTimestamp < childList.get(j).exitTimestamp) {
                    if (currentParent != null) {
                        if (currentParent.entryTimestamp < childList.get(j).entryTimestamp) {
                            currentParent = childList.get(j);
                        }

                    } else {
                        currentParent = childList.get(j);
                    }
                }
            }

            if (currentParent != null) {
                childList.get(i).parentUUID = currentParent.myUUID;
            }

            // A unit with no enclosing interval is attached to origin even if it already had a
            // parent; the origin itself is never made its own child.
            if ((childList.get(i).parentUUID == null || currentParent == null) &&
                    !childList.get(i).equals(origin)) {
                childList.get(i).parentUUID = origin.myUUID;
            }
        }
    }

}
