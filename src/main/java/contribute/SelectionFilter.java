package contribute;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectionFilter implements Serializable {
    public static final String KEY_EXCLUSION = resemble.StringDecoder.decode("", "");
    public static final String KEY_FILTER = resemble.StringDecoder.decode("", "");
    public static final String KEY_SELECTION = resemble.StringDecoder.decode("", "");
    public static final String KEY_TIME = resemble.StringDecoder.decode("", "");
    public static final String KEY_QUEUE = resemble.StringDecoder.decode("", "");
    public String key;
    public List<String> selected;
    public List<String> queued;
    public List<String> excluded;
    public Calendar time;

    public void addExcluded(String tag) {
        if (excluded == null) {
            excluded = new ArrayList<>();
        }
        if (!excluded.contains(tag)) {
            excluded.add(tag);
        }
    }

    public void removeExcluded(String tag) {
        if (excluded != null) {
            for (int i = 0; i < excluded.size(); i++) {
                if (excluded.get(i).equals(tag)) {
                    excluded.remove(i);
                    return;
                }
            }
        }
    }

    public void addQueued(String uid) {
        if (queued == null) {
            queued = new ArrayList<>();
        }
        queued.add(uid);
    }

    public void removeQueued(String uid) {
        if (queued != null) {
            queued.remove(uid);
        }
    }

    public void setSelected(String tag) {
        if (selected == null) {
            selected = new ArrayList<>();
        }
        selected.clear();
        selected.add(tag);
    }

    public void removeSelected(String tag) {
        if (selected != null) {
            selected.remove(tag);
        }
    }

    public void setTime(Calendar time) {
        this.time = time;
    }

    public long getTimeMillis() {
        if (time == null) {
            time = Calendar.getInstance();
        }
        return time.getTimeInMillis();
    }

    public boolean isEmpty() {
        if (time != null) {
            return false;
        }
        if (queued != null && !queued.isEmpty()) {
            return false;
        }
        if (selected != null && !selected.isEmpty()) {
            return false;
        }
        if (excluded != null && !excluded.isEmpty()) {
            return false;
        }
        return TextUtils.isEmpty(key);
    }
}
