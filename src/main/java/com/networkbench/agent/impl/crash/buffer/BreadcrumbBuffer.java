/*
 * Keeps a bounded, ordered queue of breadcrumbs for harvest, split into two kinds: messages that
 * contain a fixed filter text and all others, each kind with its own quota. add counts each kind
 * until its quota is reached, then evicts that kind's oldest entry through trimFront before
 * appending, so the newest entries survive. asJsonArray serializes the queue oldest first. All
 * public methods lock on the buffer itself, so add, the trims and clear never interleave.
 */
package com.networkbench.agent.impl.crash.buffer;

import android.annotation.TargetApi;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import resemble.JetSelf;

@TargetApi(9)
public class BreadcrumbBuffer extends HarvestableArray {
    private static final AgentLogger LOG = LoggerFactory.getLogger();

    /**
     * Stays null when the configured quota is negative; every method then does nothing, returning
     * false, null or an empty array.
     */
    private LinkedBlockingDeque<Breadcrumb> entries;
    /**
     * Counts non-matching entries while under maxUnmatched, as matchedCount does for matching ones
     * under extraCapacity; only add raises them and only clear resets them, the trim methods leave
     * them unchanged.
     */
    private int unmatchedCount;
    private int matchedCount;
    private int maxUnmatched;
    private int extraCapacity;

    public BreadcrumbBuffer() {
        maxUnmatched = AgentConfig.getInstance().getMaxUnmatched();
        if (maxUnmatched < 0) {
            return;
        }
        extraCapacity = AgentConfig.getInstance().bufferExtra;
        // Zero is replaced by 999; capacity is the sum of both quotas, e.g. 999 plus an extra of
        // 10 gives 1009.
        if (maxUnmatched == 0) {
            maxUnmatched = 999;
        }
        entries = new LinkedBlockingDeque<> (maxUnmatched + extraCapacity);
    }
    
    synchronized public void add(Breadcrumb info) {
        // Null breadcrumbs are ignored without touching the counters.
        if (info == null) return;
        if (entries == null) return;
        String breadcrumbMessage = info.getMessage();
        if(matchesFilter(breadcrumbMessage)) {
            // Once the quota is reached the count stays there: each new entry first evicts the
            // oldest entry of its kind, e.g. with a quota of 2 a third matching entry drops the
            // first and the buffer still holds two matching entries.
            if(matchedCount < extraCapacity) {
                entries.offer(info);
                matchedCount++;
            } else {
                LOG.log(JetSelf.ventrodorsal("", "") +  matchedCount + JetSelf.ventrodorsal("", ""));
                trimFront(breadcrumbMessage);
                entries.offer(info);
            }
        } else {
            if(unmatchedCount < maxUnmatched) {
                entries.offer(info);
                unmatchedCount++;
            } else {
                LOG.log(JetSelf.ventrodorsal("", "") +  unmatchedCount + JetSelf.ventrodorsal("", ""));
                trimFront(breadcrumbMessage);
                entries.offer(info);
            }
        }
    }

    @Override
    synchronized public JsonArray asJsonArray() {
        JsonArray breadcrumbs = new JsonArray();
        if (entries == null) return breadcrumbs;
        // Iterates from the head, so the array keeps insertion order.
        for (Breadcrumb breadcrumb : entries)
            breadcrumbs.add(breadcrumb.asJson());
        return breadcrumbs;
    }

    /**
     * Removes the newest entry of the same kind (matching the filter or not) as the given
     * message, keeping the order of the other entries.
     * @return whether an entry was removed
     */
    synchronized public boolean trimBack(String safeIfMatches) {
        if (entries == null) return false;
        boolean trimmed = false;
        List<Breadcrumb> tempStorage = new ArrayList<> ();
        int size = entries.size();

        // Entries of the other kind polled from the back are stashed until the first entry of the
        // same kind is found and dropped; if none exists, every entry is stashed and put back
        // unchanged.
        if(matchesFilter(safeIfMatches)) {
            for (int i = 0 ; i < size; i++) {
                Breadcrumb breadcrumb = entries.pollLast();
                String message = breadcrumb.getMessage();
                if (!matchesFilter(message)) {
                    tempStorage.add(breadcrumb);
                    continue;
                }
                trimmed = true;
                break;
            }
        } else {
            for (int i = 0 ; i < size; i++) {
                Breadcrumb breadcrumb = entries.pollLast();
                String message = breadcrumb.getMessage();
                if (matchesFilter(message)) {
                    tempStorage.add(breadcrumb);
                    continue;
                }
                trimmed = true;
                break;
            }
        }

        if (tempStorage.size() > 0) {
            // The stash holds entries newest first, so re-adding from its end keeps order: from
            // [A, m, B, C] trimming the matching kind stashes [C, B], drops m, then appends B and
            // C, giving [A, B, C].
            for (int i = tempStorage.size() - 1; i >= 0 ; --i) {
                entries.offerLast(tempStorage.get(i));
            }
        }

        return trimmed;
    }

    synchronized public void clear() {
        if (entries != null) {
            entries.clear();
            unmatchedCount = 0;
            matchedCount = 0;
        }
    }

    /**
     * Removes the oldest entry of the same kind (matching the filter or not) as the given
     * message, keeping the order of the other entries.
     * @return whether an entry was removed
     */
    synchronized public boolean trimFront(String safeIfMatches) {
        if (entries == null) return false;
        boolean trimmed = false;
        List<Breadcrumb> tempStorage = new ArrayList<> ();

        int size = entries.size();
        // Same scan as trimBack but from the front, logging the dropped message.
        if(matchesFilter(safeIfMatches)) {
            for (int i = 0 ; i < size; i++) {
                Breadcrumb breadcrumb = entries.pollFirst();
                String message = breadcrumb.getMessage();
                if (!matchesFilter(message)) {
                    tempStorage.add(breadcrumb);
                    continue;
                }
                LOG.log(JetSelf.ventrodorsal("", "") + message);
                trimmed = true;
                break;
            }
        } else {
            for (int i = 0 ; i < size; i++) {
                Breadcrumb breadcrumb = entries.pollFirst();
                String message = breadcrumb.getMessage();
                if (matchesFilter(breadcrumb.getMessage())) {
                    tempStorage.add(breadcrumb);
                    continue;
                }
                LOG.log(JetSelf.ventrodorsal("", "") + message);
                trimmed = true;
                break;
            }
        }

        if (tempStorage.size() > 0) {
            // The stash holds entries oldest first; pushing them to the front in reverse, e.g. B
            // then A, restores [A, B, ...].
            for (int i = tempStorage.size() - 1; i >= 0 ; --i) {
                entries.offerFirst(tempStorage.get(i));
            }
        }

        return trimmed;
    }

    synchronized public Breadcrumb peekLast() {
        if (entries == null) return null;
        return entries.peekLast();
    }

    private boolean matchesFilter(String message) {
        // A null message never matches, so it counts toward the unmatched quota.
        return message != null && message.contains(JetSelf.ventrodorsal("", ""));
    }
}
