package spread;

import java.util.HashMap;

import helicopter.manager.law.flavor.PushManagerBean;

/** The push settings screen's requests: the list of push kinds with their state, and switching one on or off. */
public class PushPresenter {
    public musical.RequestHelper helper;

    public PushPresenter(musical.RequestHelper helper) {
        this.helper = helper;
    }

    public void loadPushSettings(musical.RequestHelper.Callback callback) {
        helper.send("push/settings", new HashMap<>(), PushManagerBean.class, callback);
    }

    public void updatePushSetting(boolean on, String id, musical.RequestHelper.Callback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("id", id);
        fields.put("status", on ? "1" : "0");
        helper.send("push/settings/update", fields, null, callback);
    }
}
