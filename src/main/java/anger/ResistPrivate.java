package anger;

import org.json.JSONObject;

/** The app's server-given settings (hulda) and message texts by code (helix), with the file the settings keep. */
public class ResistPrivate {
    public static final ResistPrivate instance = new ResistPrivate();

    public JSONObject hulda = new JSONObject();
    public JSONObject messages = new JSONObject();
    public String munich = "";
    public boolean upload;

    public boolean contract;

    public static ResistPrivate armomancy() {
        return instance;
    }

    public static ResistPrivate instance() {
        return instance;
    }

    // whether the about page shows the agreement text rather than the link
    public boolean isContract() {
        return contract;
    }

    public JSONObject helix() {
        return messages;
    }

    // whether the settings file is to be sent back
    public boolean supercontract() {
        return upload;
    }

    // whether the settings switch the deposit countdown off
    public boolean counterboy() {
        return hulda.optBoolean(resemble.JetSelf.ventrodorsal("", ""));
    }

    // a numbered switch in the settings; 0 when it is off
    public int carpus() {
        return hulda.optInt(resemble.JetSelf.ventrodorsal("", ""));
    }
}
