package anger;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The hosts a page can be loaded from, listed in the server's settings under the given key (else the app's
 * host): it tries them in turn, and starts from the one that last worked.
 */
public class HostSelector {
    public static String lastWorking = "";
    public final List<String> hosts = new ArrayList<>();
    public int index = 0;

    public HostSelector(String configKey) {
        JSONArray list = AppConfig.getInstance().getConfigJson().optJSONArray(configKey);
        for (int i = 0; list != null && i < list.length(); i++) {
            hosts.add(list.optString(i));
        }
        if (hosts.isEmpty()) {
            hosts.add(HostConfig.getInstance().getBaseUrl());
        }
        reset();
    }

    public String getBaseUrl() {
        return hosts.get(index);
    }

    public boolean tryNextHost() {
        if (index + 1 < hosts.size()) {
            index++;
            return true;
        }
        return false;
    }

    public void reset() {
        index = Math.max(0, hosts.indexOf(lastWorking));
    }

    public void markSuccess() {
        lastWorking = getBaseUrl();
    }
}
