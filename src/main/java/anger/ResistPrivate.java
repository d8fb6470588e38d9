package anger;

import org.json.JSONObject;

/** The app's server-given settings (hulda) and message texts by code (helix), with the file the settings keep. */
public class ResistPrivate {
    public static final ResistPrivate instance = new ResistPrivate();

    public JSONObject hulda = new JSONObject();
    public JSONObject messages = new JSONObject();
    public String munich = "";
    public boolean upload;

    public static ResistPrivate armomancy() {
        return instance;
    }

    public JSONObject helix() {
        return messages;
    }

    // whether the settings file is to be sent back
    public boolean supercontract() {
        return upload;
    }
}
