/*
 * Turns UI events into named user actions, with all state held in static fields. The view and
 * plain begin methods build a name, log it through setActionData and start an asynchronous trace.
 * finishAction completes that trace, wraps it in an ActionRecord with the collected attributes and
 * registers it when the name is not blank. Timed actions use pendingEvents instead of a trace:
 * beginTimedAction queues a record, endTimedAction sets its end and harvestPendingEvent hands one
 * to harvest. A begin must come before finishAction or endTimedAction, because both read and then
 * clear currentActionName.
 */
package com.networkbench.agent.impl.data.action;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.asyncaction.AsyncAction;
import com.networkbench.agent.impl.asyncaction.AsyncQueue;
import com.networkbench.agent.impl.asyncaction.AsyncTraceAction;
import com.networkbench.agent.impl.asyncaction.registry.ActionRegistry;
import com.networkbench.agent.impl.crash.utils.AttributeMap;
import com.networkbench.agent.impl.data.pages.BaseData;
import com.networkbench.agent.impl.data.pages.PageActionData;
import com.networkbench.agent.impl.data.type.SlowStartState;
import com.networkbench.agent.impl.data.type.UnitType;
import com.networkbench.agent.impl.floatbtnmanager.FloatButtonHelper;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.JsonUtils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import resemble.JetSelf;

public class ViewActionTracker {
    private static final String logTag = JetSelf.ventrodorsal("", "");
    private static final String classNamePrefix = JetSelf.ventrodorsal("", "");
    private static final String idPrefix = JetSelf.ventrodorsal("", "");
    private static final String typePrefix = JetSelf.ventrodorsal("", "");
    private static final AgentLogger logger = LoggerFactory.getLogger();
    /**
     * Cached by createViewForText after its first reflective lookup.
     */
    private static Method textMethod;
    /**
     * Read once at class load; when it is null, createViewForText always returns null.
     */
    private static Context appContext = AgentConfig.getInstance().getContext();
    /**
     * Set by startTrace and completed by finishAction.
     */
    private static AsyncAction pendingAction = null;
    /**
     * Set true at the very start of beginTimedAction, even when the action is disabled, and
     * cleared by endTimedAction.
     */
    public static boolean isActionInProgress = false;
    /**
     * Filled by addAttribute while an action is named, then copied into the record and cleared by
     * finishAction.
     */
    private static Map<String, String> pendingAttributes = new AttributeMap();
    /**
     * Prefix for plain action names, and the fallback for view actions whose view chain has no
     * tag.
     */
    public static String pagePrefix = "";
    public static String currentActionName = "";
    public static BaseData actionData = new PageActionData();
    public static AsyncQueue actionQueue;
    /**
     * Holds timed records; beginTimedAction adds one only when the queue is empty.
     */
    public static ConcurrentLinkedQueue<ActionRecord> pendingEvents = new ConcurrentLinkedQueue<>();

    public static String getCurrentActionName() {
        return currentActionName;
    }

    /**
     * Built from a fixed prefix plus the id in hex, with the tag's text appended after a separator
     * when a tag is set. For example, an id of -1 gives "ffffffff".
     */
    public static String getViewIdentifier(View view) {
        if (view == null) {
            return null;
        }

        int id = view.getId();
        String viewIdentifier = JetSelf.ventrodorsal("", "") + Integer.toHexString(id);
        Object viewTagObject = view.getTag();
        if (viewTagObject == null) {
            return viewIdentifier;
        } else {
           return viewIdentifier + JetSelf.ventrodorsal("", "")+viewTagObject.toString();
        }
    }



    /**
     * The order of precedence is the listener tag's text, then the resource entry name, then the
     * class path. A null view throws, and beginViewAction swallows that.
     */
    public static String getViewActionName(View view) {
        if (view == null) {
            throw new NullPointerException(JetSelf.ventrodorsal("", ""));
        }
        String resourceOrPath = null;
        if (getListenerTag(view) != null && !TextUtils.isEmpty(getListenerTag(view).toString())) {
            resourceOrPath = getListenerTag(view) == null ? null : getListenerTag(view).toString();
        } else {
            resourceOrPath = getResourceName(view);
        }
        if (TextUtils.isEmpty(resourceOrPath)) {
            resourceOrPath = getViewPath(view);
        }

        logger.info(JetSelf.ventrodorsal("", "") + view.getId() + JetSelf.ventrodorsal("", "") + resourceOrPath);
        return resourceOrPath;
    }

    /**
     * Recurses to the root first, so the result reads root to leaf, with simple class names joined
     * by a fixed separator.
     */
    public static String getViewPath(View view) {
        if (view == null) {
            return "";
        }
        String currentName = view.getClass().getSimpleName();
        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            String parentName = getViewPath((ViewGroup) view.getParent()) + JetSelf.ventrodorsal("", "");
            return (parentName + currentName);
        } else {
            return currentName;
        }

    }

    /**
     * Walks up the parents until one carries a tag under this key, and returns null if none does.
     */
    public static String getViewTagPath(View view) {
        if (view == null) {
            return null;
        }
        String currentTag = (String) view.getTag(214748366);

        if (currentTag == null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
            return getViewTagPath((ViewGroup) view.getParent());
        }
        return currentTag;
    }

    /**
     * Non-TextView views and null give "".
     */
    public static String getTextOfView(View view) {
        if (view == null || !(view instanceof TextView)) {
            return "";
        }

        return ((TextView) view).getText().toString();
    }

    /**
     * The content description is preferred over TextView text; each is cut to 50 characters, and
     * null means neither is present.
     */
    private static String getViewLabel(View view) {
        if (view == null) {
            return null;
        }

        String label = truncateText(view.getContentDescription());
        if (label != null) {
            return label;
        }

        if (view instanceof TextView) {
            label = truncateText(((TextView) view).getText());
        }

        return label;
    }

    /**
     * Returns null for a view without an id. It otherwise returns the resource entry name, falling
     * back to the prefix plus hex id when there is no context or the lookup throws.
     */
    private static String getResourceName(View view) {
        if (view == null) {
            return null;
        }

        int id = view.getId();
        if (id == -1) {
            return null;
        }

        String resourceName = JetSelf.ventrodorsal("", "") + Integer.toHexString(id);
        Context appContext = AgentConfig.getInstance().getContext();
        if (appContext != null) {
            try {
                Resources resources = AgentConfig.getInstance().getContext().getResources();
                return resources.getResourceEntryName(id);

            } catch (Throwable ignore) {
                logger.error(JetSelf.ventrodorsal("", ""));
            }
        }

        return resourceName;
    }

    /**
     * A view that carries the listener tag is used as is; otherwise the helper's clickable view is
     * used, or the view itself when none is found.
     */
    private static View resolveClickableView(View view) {
        if (getListenerTag(view) != null) {
            return view;
        }

        View clickableView = FloatButtonHelper.findClickableView(view);
        if (clickableView != null) {
            return clickableView;
        }

        return view;
    }

    /**
     * Prefers the nearest tag in the view chain, otherwise uses pagePrefix.
     */
    private static String getViewTagOrDefault(View view) {
        String tag = getViewTagPath(view);
        if (!TextUtils.isEmpty(tag)) {
            return tag;
        }

        return pagePrefix;
    }

    /**
     * Null or empty input gives null. Longer text keeps its first 50 characters, so an
     * 80-character description becomes 50.
     */
    private static String truncateText(CharSequence contentDescription) {
        String contentDescriptionString = null;

        if (contentDescription != null && contentDescription.length() > 0) {
            contentDescriptionString = contentDescription.toString();
            if (contentDescriptionString.length() > 50) {
                contentDescriptionString = contentDescriptionString.substring(0, 50);
            }
        }

        return contentDescriptionString;
    }


    public static void harvestPendingEvent() {
        // Moves at most one record per call, taken from the head of the queue.
        if (pendingEvents.size() > 0) {
            Harvest.getInstance().getHarvestData().getNbsEventActions().addAction(pendingEvents.poll());
        }

    }


    /**
     * The uuid comes from actionData. setActionData replaces that only when action logging is
     * enabled, so otherwise the previous uuid is reused.
     */
    private static void startTrace() {
        actionQueue = AsyncQueue.getInstance();
        NBSTraceUnit traceUnit = new NBSTraceUnit();
        traceUnit.metricName = currentActionName;
        traceUnit.unitType = UnitType.ACTION;
        traceUnit.shouldPushPop = true;
        pendingAction = new AsyncAction(traceUnit, actionData.getUuid());
        actionQueue.enqueue(pendingAction);
    }


    public static void finishAction() {
        AgentLog.info(JetSelf.ventrodorsal("", ""));
        if (!AgentConfig.getInstance().isActionTrackingEnabled()) {
            return;
        }
        if (actionQueue == null) {
            return;
        }

        if (pendingAction == null) {
            logger.debug(JetSelf.ventrodorsal("", ""));
            return;
        }
        // Completion happens before the type check, so a pending action is completed even when no
        // record is produced for it.
        actionQueue.complete(pendingAction, System.currentTimeMillis());

        if (!(pendingAction instanceof AsyncTraceAction)) {
            logger.debug(JetSelf.ventrodorsal("", ""));
            return;
        }

        // The record's start and end come from the trace unit's entry and exit timestamps.
        ActionRecord actionEvent = new ActionRecord(pendingAction, currentActionName);
        actionEvent.attributes.putAll(pendingAttributes);
        // Cleared whether or not the record is registered below, so attributes never carry over to
        // the next action.
        pendingAttributes.clear();

        if(!JsonUtils.isBlank(currentActionName)){
            AgentLog.log(logTag,JetSelf.ventrodorsal("", ""));
            ActionRegistry.INSTANCE.addAction(actionEvent);
        }else {
            AgentLog.log(logTag,JetSelf.ventrodorsal("", ""));
        }

        // Clearing the name makes addAttribute ignore input until the next begin.
        currentActionName = "";
    }


    /**
     * Falls back in order: the view's label, the first child label of a LinearLayout, then the
     * resource name with idPrefix, and finally the class name with classNamePrefix. A null view
     * gives typePrefix plus the listener type.
     */
    private static String getActionName(View view, SlowStartState.ListenerActionType listenerActionType) {
        if (view == null) {
            return typePrefix + listenerActionType.toString();
        }

        String actionName = getViewLabel(view);
        if (actionName == null) {
            actionName = getTextFromLayout(view);
        }
        if (actionName == null) {
            String resourceName = getResourceName(view);
            if (resourceName == null) {
                String className = view.getClass().getSimpleName();
                return classNamePrefix + className;
            } else {
                return idPrefix + resourceName;
            }
        }

        return actionName;
    }

    /**
     * Only direct children of a LinearLayout are searched, and the first non-null label wins; any
     * other view gives null.
     */
    public static String getTextFromLayout(View view) {
        if (view == null)
            return null;
        String txt = null;
        if (view instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) view;
            for (int i = 0; i < layout.getChildCount(); i++) {
                txt = ViewActionTracker.getViewLabel(layout.getChildAt(i));
                if (txt != null) {
                    break;
                }
            }
            return txt;
        }
        return txt;
    }

    /**
     * A MenuItem uses its toString. Other sources use a reflected method, and failures are
     * swallowed so the text stays null. A non-null text yields a new View whose id is set from
     * that text.
     */
    public static View createViewForText(Object eventSource) {
        if (eventSource == null || appContext == null) {
            return null;
        }
        String viewText = null;
        if (eventSource instanceof MenuItem) {
            viewText = eventSource.toString();
        } else {
            try {
                // The reflected method is looked up once and cached for later calls
                if (textMethod == null) {
                    textMethod = eventSource.getClass().getMethod(JetSelf.ventrodorsal("", ""));
                }

                if (textMethod != null) {
                    CharSequence titleCharSequence = (CharSequence) textMethod.invoke(eventSource);
                    if (titleCharSequence != null) {
                        viewText = titleCharSequence.toString();
                    }
                }
            } catch (Throwable ignore) {
            }
        }

        if (viewText == null) {
            return null;
        }
        View view = new View(appContext);
        NBSAppAgent.setViewId(view, viewText);

        return view;
    }


    public static void beginAction(SlowStartState.ListenerActionType listenerActionType, String actionName, boolean actionEnabled) {
        if (!actionEnabled) {
            return;
        }

        // Recorded with Harvest before the tracking check, so the interaction is still recorded
        // when tracking is off.
        Harvest.addActionAndInteraction(JetSelf.ventrodorsal("", "") + listenerActionType.name(), actionName, actionName);
        if (!AgentConfig.getInstance().isActionTrackingEnabled()) {
            return;
        }

        currentActionName = pagePrefix + JetSelf.ventrodorsal("", "") + actionName;
        setActionData(listenerActionType.name(),currentActionName,actionName,-1);
        startTrace();
    }

    public static void beginViewAction(SlowStartState.ListenerActionType listenerActionType, View view, boolean actionEnabled, final int currentTotalActionNumber) {
        AgentLog.info(JetSelf.ventrodorsal("", ""));
        if (!actionEnabled) {
            return;
        }
        // As in beginAction, the interaction is recorded before the tracking check, using the
        // view's label-based name and identifier.
        Harvest.addActionAndInteraction(JetSelf.ventrodorsal("", "") + listenerActionType.name(), getActionName(view, listenerActionType), getViewIdentifier(view));
        if (!AgentConfig.getInstance().isActionTrackingEnabled()) {
            return;
        }
        String actionName = null;
        if(null != view){
            try {
                // When the view is null or the lookup throws, actionName stays null, and the
                // concatenation below appends the text "null".
                actionName = getViewActionName(resolveClickableView(view));
            } catch (Throwable e) {
            }

        }

        currentActionName = getViewTagOrDefault(view) + JetSelf.ventrodorsal("", "") + actionName;
        setActionData(listenerActionType.name(),currentActionName,getTextOfView(view),currentTotalActionNumber);
        startTrace();
    }

    /**
     * Unlike the other begin methods, no trace is started here; the record waits in pendingEvents
     * with an end of -1.
     */
    public static void beginTimedAction(SlowStartState.ListenerActionType listenerActionType, String actionName, boolean actionEnabled, final int currentTotalActionNumber,long startTime) {
        isActionInProgress = true;
        if (!actionEnabled) {
            return;
        }
        Harvest.addActionAndInteraction(JetSelf.ventrodorsal("", "") + listenerActionType.name(), actionName, actionName);
        if (!AgentConfig.getInstance().isActionTrackingEnabled()) {
            return;
        }
        currentActionName = actionName;
        setActionData(listenerActionType.name(),currentActionName,actionName,currentTotalActionNumber);
        if (pendingEvents.isEmpty()) {
            ActionRecord timedActionEvent;
            timedActionEvent = new ActionRecord(startTime, -1, actionName, true);
            pendingEvents.offer(timedActionEvent);
        }

    }

    public static void endTimedAction(final long startTime, long endTime, String timedActionName) {
        if (!AgentConfig.getInstance().isActionTrackingEnabled()) {
            return;
        }

        ActionRecord pendingEvent = pendingEvents.peek();
        // Only the queue head is checked, and it must match both the exact start time and the
        // name.
        if (pendingEvent != null && pendingEvent.getStartTime() == startTime && pendingEvent.actionName.equals(timedActionName)) {
            pendingEvent.setEndTime(endTime);
        } else {
            ActionRecord timedActionEvent;
            timedActionEvent = new ActionRecord(startTime, endTime, timedActionName, true);
        }
        // Both fields are reset on every path, whether or not a record matched.
        currentActionName = "";
        isActionInProgress = false;
    }

    /**
     * Writes one log line of the four values. actionData is replaced only when action logging is
     * enabled, which startTrace depends on for the uuid.
     */
    public static void setActionData(String actionType,String actionName,String actionAttr, int actionNum) {
        if (!AgentConfig.getInstance().isActionLoggingEnabled()) {
            return;
        }
        StringBuilder builder =new StringBuilder();
        builder.append(JetSelf.ventrodorsal("", ""));
        builder.append(actionType);
        builder.append(JetSelf.ventrodorsal("", ""));
        builder.append(actionName);
        builder.append(JetSelf.ventrodorsal("", ""));
        builder.append(actionAttr);
        builder.append(JetSelf.ventrodorsal("", ""));
        builder.append(actionNum);
        AgentLog.log(logTag, builder.toString() );
        actionData = new BaseData(actionType, actionName, actionAttr, actionNum);
    }

    public static void beginViewActionNoIndex(SlowStartState.ListenerActionType listenerActionType, View view, boolean actionEnabled) {
        // Passes -1 as the action number when no index is available.
        beginViewAction(listenerActionType, view, actionEnabled, -1);
    }

    public static void addAttribute(String key, String value) {
        // Ignored unless an action is currently named.
        if (!TextUtils.isEmpty(currentActionName)) {
            pendingAttributes.put(key, value);
        }
    }

    private static Object getListenerTag(View v) {
        if (v == null)
            return null;
        // This tag key marks views that carry a listener; getViewActionName and
        // resolveClickableView both read it.
        return v.getTag(214748364);
    }


}
