package train;

import anger.RemoteConfig;

import position.DataList;

import recording.JsonHelper;

/** The chart screen's tabs (each with its page's code), as the remote config lists them. */
public class TabSource {

    public DataList getTabs() {
        DataList tabs = new position.Response();
        JsonHelper.fillList(tabs, RemoteConfig.getInstance().config.optJSONArray(resemble.StringCipher.decode("", "")));
        return tabs;
    }
}
