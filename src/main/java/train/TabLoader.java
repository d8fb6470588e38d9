package train;

import anger.RemoteConfig;

import position.MenuGroup;

import recording.JsonHelper;

/** The tabs of the important news page, as the remote config lists them. */
public class TabLoader {

    public MenuGroup loadTabs() {
        MenuGroup tabs = new MenuGroup();
        JsonHelper.fillList(tabs, RemoteConfig.getInstance().config.optJSONArray(resemble.StringDecoder.decode("", "")));
        return tabs;
    }
}
