package parent;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/** The name the web pages give the reading of a link's query: ventrodorsal(url) gives its parameters by name. */
public class JetSelf {

    public static Map<String, String> ventrodorsal(String url) {
        Map<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
