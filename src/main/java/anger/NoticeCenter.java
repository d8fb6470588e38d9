package anger;

import java.util.HashMap;
import java.util.Map;

/** Unread notice counts by type and the tab bar's tip flags; the login status is {@link UserState}'s. */
public class NoticeCenter {
    public static NoticeCenter instance = new NoticeCenter();

    public final Map<String, Integer> counts = new HashMap<>();
    public boolean hasTip = false;
    public boolean hasNewTips = false;

    public static NoticeCenter getInstance() {
        return instance;
    }

    public int getCount(String type) {
        Integer count = counts.get(type);
        return count == null ? 0 : count;
    }

    public int getStatus() {
        return UserState.getInstance().getStatus();
    }
}
