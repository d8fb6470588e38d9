package train;

import anger.RemoteConfig;

import position.ItemList;

import recording.JsonHelper;

/** The quote screen's tabs and its menu's tabs, as the remote config lists them. */
public class TabProvider {

    public static ItemList getQuoteTabs() {
        return load(resemble.StringDecoder.decode("", ""));
    }

    public static ItemList getMenuTabs() {
        return load(resemble.StringDecoder.decode("", ""));
    }

    static ItemList load(String key) {
        ItemList tabs = new ItemList();
        JsonHelper.fillList(tabs, RemoteConfig.getInstance().config.optJSONArray(key));
        return tabs;
    }
}
