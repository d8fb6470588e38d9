/*
 * Puts each top-level key of the JSON object into the record with the value opt returns; a null
 * object leaves the record unchanged.
 */
package recording;

import java.util.Iterator;

import org.json.JSONObject;

/** Copies a JSON object's fields into a record. */
public class JsonBinder {

    public static void bind(model.DataItem item, JSONObject json) {
        if (json == null) {
            return;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            item.put(key, json.opt(key));
        }
    }
}
