package recording;

import org.json.JSONArray;

import position.DataList;

/** Fills a list from a JSON array, as {@link JsonHelper#fillList} does. */
public final class Loader {

    public static void fill(DataList list, JSONArray array) {
        JsonHelper.fillList(list, array);
    }
}
