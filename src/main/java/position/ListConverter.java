package position;

import java.util.List;

import org.json.JSONArray;

/** Writes the home menu's entries in their order as JSON text (recording.MenuParser reads it back); empty text for no entries. */
public class ListConverter {

    public static String toJson(List<for_.MenuItem> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (for_.MenuItem item : list) {
            array.put(item.values);
        }
        return array.toString();
    }
}
