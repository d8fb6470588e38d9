/*
 * Keeps a name-keyed set of open ActionRecords, and every name is forced to carry a fixed prefix.
 * startAction opens a record, ending any open record of the same name first. addEvent copies each
 * transaction into every open record's timing. endAction closes one record by name, reports it
 * when it is short enough and removes it.
 */
package com.networkbench.agent.impl.data.action;

import android.text.TextUtils;

import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.transaction.TransactionRecord;

import java.util.concurrent.ConcurrentHashMap;

import resemble.JetSelf;

public class ActionRegistry {
    private static final AgentLogger log = LoggerFactory.getLogger();
    public static ConcurrentHashMap<String, ActionRecord> actions = new ConcurrentHashMap<>();

    public static synchronized void addEvent(TransactionRecord transactionRecord) {
        // Unlike ActionManager, the stamp is the bare thread id and name, with no random offset.
        transactionRecord.timestamp2 = Thread.currentThread().getId();
        transactionRecord.tag = Thread.currentThread().getName();
        for (ActionRecord actionRecord : actions.values()) {
            actionRecord.timing.addTransaction(transactionRecord);
        }
    }

    public static synchronized ActionRecord endAction(String str) {
        ActionRecord actionRecord = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                // The prefix is added only when it is absent, so start and end calls with or
                // without it reach the same key.
                if (!str.contains(JetSelf.ventrodorsal("", ""))) {
                    str = new StringBuilder(JetSelf.ventrodorsal("", "")).append(str).toString();
                }
                ActionRecord actionRecord2 = actions.get(str);
                if (actionRecord2 != null) {
                    actionRecord2.setEndTime(System.currentTimeMillis());
                    // only actions lasting at most 18 seconds are reported
                    if (actionRecord2.getDuration() <= 18000) {
                        log.debug(JetSelf.ventrodorsal("", ""));
                        Harvest.getInstance().getHarvestData().getNbsEventActions().addArray(actionRecord2);
                    }
                    // The record is removed whether or not it was reported, so an action that
                    // lasts over 18 seconds is dropped.
                    actions.remove(str);
                    actionRecord = actionRecord2;
                }
            }
        } catch (Throwable th) {
        }
        return actionRecord;
    }

    public static synchronized void startAction(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                if (!str.contains(JetSelf.ventrodorsal("", ""))) {
                    str = new StringBuilder(JetSelf.ventrodorsal("", "")).append(str).toString();
                }
                if (actions.get(str) != null) {
                    // Reopening a name closes, and possibly reports, the old record before the
                    // fresh one replaces it. The lock is reentrant, so this nested synchronized
                    // call does not block.
                    endAction(str);
                }
                ActionRecord actionRecord = new ActionRecord(System.currentTimeMillis(), -1, str);
                actions.put(str, actionRecord);
            }
        } catch (Throwable th) {
        }
    }
}
