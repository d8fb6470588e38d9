/*
 * Keeps one shared set of display strings and three JSON maps for tips, texts and error texts.
 * Every field starts empty and is read or set directly. Only the texts and error-texts maps also
 * have getters.
 */
package anger;

import org.json.JSONObject;

public class TextResources {
    public static TextResources instance = new TextResources();

    public String loadErrorText = "";
    public String buttonTextAlt = "";
    public String buttonText = "";
    public String netErrorText = "";
    public String retryLabelPrimary = "";
    public String retryLabelSecondary = "";
    public String retryText = "";
    public JSONObject tips = new JSONObject();
    public JSONObject texts = new JSONObject();
    public JSONObject errorTexts = new JSONObject();

    public static TextResources getInstance() {
        return instance;
    }

    public JSONObject getTexts() {
        return texts;
    }

    public JSONObject getErrorTexts() {
        return errorTexts;
    }
}
