package com.networkbench.agent.impl.webview.data;

import com.google.gson.JsonArray;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;

/** Further details of a WebView page's load; none are collected, so it is reported as an empty array. */
public class WebViewExtraInfo extends HarvestableArray {
    @Override
    public JsonArray asJsonArray() {
        return new JsonArray();
    }
}
