package train;

import anger.RemoteConfig;

import position.ItemList;

import recording.JsonHelper;

/** The pages of the watchlist's add screen (one a product category), as the remote config lists them. */
public class PageConfig {

    public static ItemList loadPages() {
        ItemList pages = new ItemList();
        JsonHelper.fillList(pages, RemoteConfig.getInstance().config.optJSONArray(resemble.StringDecoder.decode("", "")));
        return pages;
    }
}
