package com.networkbench.agent.impl.util;

import java.util.List;

/** Whether a failed request is one that the collector's ignore rules (parts of urls) leave out. */
public class ErrorRuleMatcher {
    public static boolean matches(String url, int statusCode, List<String> rules) {
        if (!NetworkUtils.isErrorStatusCode(statusCode) || url == null || rules == null) {
            return false;
        }
        for (String rule : rules) {
            if (!NetworkUtils.isEmpty(rule) && url.contains(rule)) {
                return true;
            }
        }
        return false;
    }
}
