package com.networkbench.agent.impl.webview;

/**
 * Stand-in for the monitoring agent's page scripts (resource timing, page height, DOM session): the scripts are not
 * part of the first commit, so each is empty and a page they are injected into runs nothing of them.
 */
public class JsPageUtil {
    public static String jsWithResourceTiming = "";
    public static String JsInjectHeight = "";
    public static String JsDomSession = "";
}
