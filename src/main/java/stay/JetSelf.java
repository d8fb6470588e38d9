package stay;

import org.json.JSONObject;

/**
 * The name some screens give the server-given configuration reader {@link ConfigReader}:
 * ventrodorsal() is the account status texts, lanital() the help page's configuration.
 */
public class JetSelf extends ConfigReader {

    public JSONObject ventrodorsal() {
        return getJsonObject();
    }

    public JSONObject lanital() {
        return getObject();
    }
}
