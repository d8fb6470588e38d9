/*
 * Tracks named custom actions through shared static state, and every method locks on the class.
 * startAction registers an ActionEvent under its name in activeActions. While it is registered,
 * addAction copies each transaction record into that event's batch. endAction stamps the end time,
 * attaches the page name and attributes, and queues the event once in harvestQueue. flushActions
 * later hands the queued events to the harvest data and empties the queue.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.transaction.TransactionRecord;
import com.networkbench.agent.impl.util.AgentConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import resemble.JetSelf;

public class ActionCache {

    /**
     * Maps an action name to its current event. An ended event stays here after being queued, so
     * it keeps receiving records until it is replaced or timed out.
     */
    public static ConcurrentHashMap<String, ActionEvent> activeActions = new ConcurrentHashMap<>();
    /**
     * Holds the ended events that are waiting for flushActions.
     */
    public static List<ActionEvent> harvestQueue = new CopyOnWriteArrayList<>();
    private final static AgentLogger logger = LoggerFactory.getLogger();


    public synchronized static void addAction(TransactionRecord transactionRecord) {
        // 开关关闭,不记录
        if (!AgentConfig.getInstance().isActionTrackingEnabled()) {
            return;
        }
        // 没有正在跟踪的动作,直接返回
        if (ActionCache.activeActions.size() == 0) {
            return;
        }
        // Each record is added to the batch of every registered event. Overlapping actions
        // therefore share records, and each batch applies its own time window when it serializes.
        for (ActionEvent action : ActionCache.activeActions.values()) {
            action.actionBatch.addRecord(transactionRecord);
        }
    }


    /**
     * 添加自定义动作,并传入当前环境(如pageName)
     */

    public synchronized static void startAction(final String actionName) {
        // 检测是否已经开始了,正在跟踪
        if (ActionCache.activeActions.get(actionName) != null) {
            ActionEvent ev = ActionCache.activeActions.get(actionName);
            // A second start for a name whose event has not ended yet is ignored, so the original
            // start time is kept.
            if (!ev.harvested) {
                return;
            }

            // 如果已经结束了，就要把以前的拿出来，
            ActionCache.activeActions.remove(ev);
        }
        ActionEvent ev = new ActionEvent(actionName, Harvest.currentActivityOrFragmentName);

        // put overwrites any entry already under this name, so a restarted action gets a fresh
        // event and batch.
        ActionCache.activeActions.put(actionName, ev);
    }

    /**
     * 结束自定义动作,并传入当前环境(如pageName)
     */
    public synchronized static void endAction(final String actionName, final String pageName, Map<String, Object> parmas) {
        ActionEvent e = ActionCache.activeActions.get(actionName);
        if (e != null) {

            // 检测是否超过1分钟未结束
            if (System.currentTimeMillis() - e.getCreateTime() > 60000) {
                logger.log(JetSelf.ventrodorsal("", ""));
                ActionCache.activeActions.remove(actionName);
            } else if (!e.harvested) { // 正常时间结束
                e.actionBatch.setEndTime(System.currentTimeMillis());//设置动作结束时间
                e.setUserAttributes(parmas);
                e.setPageName(pageName);

                // Setting harvested right after queueing means that a second endAction for the
                // same event does not queue it again.
                ActionCache.harvestQueue.add(e);
                e.harvested = true;
            }
        }
    }

    public synchronized static void flushActions() {
        for (ActionEvent action : ActionCache.harvestQueue) {
            Harvest.getInstance().getHarvestData().getNbsEventActions().addArray(action);
        }
        // The queue is cleared only after every event has been passed on. Because endAction holds
        // the same class lock, nothing is queued between the loop and the clear.
        ActionCache.harvestQueue.clear();
    }


}
