/*
 * Holds one shared JSON object of server messages, empty at first, reached through the static
 * instance.
 */
package anger;

import org.json.JSONObject;

public class MessageTable {
    public static MessageTable instance = new MessageTable();

    public JSONObject messages = new JSONObject();

    public JSONObject getMessages() {
        return messages;
    }

    public static MessageTable getInstance() {
        return instance;
    }
}
