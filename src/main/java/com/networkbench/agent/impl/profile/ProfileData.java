/*
 * Holds one reported profile entry; the constructor takes all six values and the getters hand them
 * back unchanged, with no null checks.
 */
package com.networkbench.agent.impl.profile;

import java.util.Map;

/** One profile entry that the app reported: its name, category, time, domain, message and parameters. */
public class ProfileData {
    private final String name;
    private final String category;
    /**
     * Kept in whatever unit and clock the caller used; nothing here converts it.
     */
    private final long timestamp;
    private final String domain;
    private final String message;
    /**
     * Stored as passed, not copied, so later changes by the caller show through getUserParams.
     */
    private final Map<String, Object> userParams;

    public ProfileData(String name, String category, long timestamp, String domain, String message,
                       Map<String, Object> userParams) {
        this.name = name;
        this.category = category;
        this.timestamp = timestamp;
        this.domain = domain;
        this.message = message;
        this.userParams = userParams;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDomain() {
        return domain;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, Object> getUserParams() {
        return userParams;
    }
}
