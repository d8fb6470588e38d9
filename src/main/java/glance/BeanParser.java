package glance;

import org.json.JSONObject;

/** Reads a comment that a chat row holds as JSON text into a record; text that is no JSON object gives none. */
public class BeanParser {

    public static final BeanParser instance = new BeanParser();

    public static BeanParser getInstance() {
        return instance;
    }

    public model.DataBean parseComment(String json) {
        try {
            return new model.DataBean(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }
}
