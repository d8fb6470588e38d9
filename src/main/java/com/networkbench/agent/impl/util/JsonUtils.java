package com.networkbench.agent.impl.util;

import org.json.JSONObject;

/** Checks on the JSON strings the agent sends and receives. */
public class JsonUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    // True when the text is no JSON object or is the collector's error answer.
    public static boolean hasError(String text) {
        if (isBlank(text)) {
            return true;
        }
        try {
            return "error".equals(new JSONObject(text).optString("status"));
        } catch (Exception e) {
            return true;
        }
    }
}
