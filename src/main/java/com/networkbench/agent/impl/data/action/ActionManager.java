/*
 * Tracks user actions in static state shared by all threads. startAction creates a UserAction,
 * makes the first one currentAction, appends later ones to its chain and registers each under a
 * caller-supplied integer id in actionsById. attachEvent tags transaction records and files them
 * under the current action's trace, or under the pending action's trace when there is no current
 * action. endAction and stopAction look an action up by id and set its end time. Only stopping the
 * head action reports it to the harvest data and resets all state.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.data.type.SlowStartState;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.data.network.TransactionData;
import com.networkbench.agent.impl.transaction.TransactionRecord;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import resemble.JetSelf;

public class ActionManager {
    /**
     * Head of the chain of started actions; it is null between actions.
     */
    public static UserAction currentAction;
    public static UserAction pendingAction;
    private static final AgentLogger log = LoggerFactory.getLogger();
    /**
     * Maps caller ids to every action started since the head was last stopped, and it is cleared
     * when the head ends.
     */
    public static ConcurrentHashMap<Integer, UserAction> actionsById = new ConcurrentHashMap<>();

    public static void attachEvent(TransactionRecord transactionRecord) {
        if (currentAction != null || pendingAction != null) {
            // nextInt(20) gives 0 to 19, so the thread id is offset by 1 to 20; for thread 7 the
            // stamp falls between 8 and 27.
            transactionRecord.timestamp2 = Thread.currentThread().getId() + new SecureRandom().nextInt(20) + 1L;
            transactionRecord.tag = Thread.currentThread().getName() + transactionRecord.timestamp2;
            TransactionData transactionData = transactionRecord.getTransactionData();
            // The current action's name wins, and the pending action's name is used only when
            // there is no current action.
            transactionData.setActionName(currentAction == null ? pendingAction.actionName : currentAction.actionName);
            if (currentAction != null && currentAction.trace != null) {
                currentAction.trace.addTransaction(transactionRecord);
            } else if (pendingAction != null && pendingAction.trace != null) {
                pendingAction.trace.addTransaction(transactionRecord);
            }
        }
    }

    public static synchronized void startAction(SlowStartState.ListenerActionType listenerActionType, String str, boolean z, int i, long j, int i2) {
        if (z) {
            Harvest.addActionAndInteraction(JetSelf.ventrodorsal("", "") + listenerActionType.name(), str, str);
            if (!Harvest.isDisabled()) {
                UserAction userAction;
                ViewActionTracker.currentActionName = str;
                ViewActionTracker.setActionData(listenerActionType.name(), str, str, i);
                if (currentAction == null) {
                    userAction = new UserAction(j, -1, str);
                    currentAction = userAction;
                } else {
                    userAction = new UserAction(j, -1, str);
                    currentAction.insertAfter(currentAction, userAction);
                }
                // For the first action this is its own start time. For a later action it is the
                // head's start, so a child started at 1500 under a head started at 1000 gets 1000,
                // and its offsets are measured from the head.
                userAction.setStartOverride(currentAction.startTime);
                // A repeated id replaces the earlier entry.
                actionsById.put(Integer.valueOf(i2), userAction);
            }
        }
    }

    /**
     * Merges the extra attributes and the tag before delegating, so they are in place when
     * stopAction reports the action.
     */
    public static synchronized UserAction endAction(int i, long j, String str, Map<String, Object> map) {
        UserAction userAction = actionsById.get(Integer.valueOf(i));
        if (userAction == null) {
            return null;
        }
        if (map != null && map.size() > 0) {
            userAction.attributes.putAll(map);
        }
        userAction.setTag(str);
        return stopAction(i, j);
    }

    public static synchronized UserAction stopAction(int i, long j) {
        UserAction userAction = actionsById.get(Integer.valueOf(i));
        if (userAction == null) {
            return null;
        }
        userAction.setEndTime(j);
        // The end time has already been recorded even when this returns null.
        if (currentAction == null) {
            return null;
        }
        // Only the head triggers reporting and reset; stopping a child just records its end time
        // and leaves the chain in place.
        if (userAction.equals(currentAction)) {
            // only actions lasting at most 18 seconds are reported
            if (userAction.getDuration() <= 18000) {
                log.debug(JetSelf.ventrodorsal("", ""));
                Harvest.getInstance().getHarvestData().getNbsEventActions().addArray(userAction);
            }
            log.debug(JetSelf.ventrodorsal("", "") + userAction.asJsonArray());
            currentAction = null;
            // The ids are cleared together with the head, so later endAction calls for its
            // children return null.
            actionsById.clear();
        }
        ViewActionTracker.currentActionName = "";
        return userAction;
    }
}
