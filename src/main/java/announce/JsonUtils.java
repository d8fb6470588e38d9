/*
 * One shared Gson instance, reachable under both names GSON and gson.
 */
package announce;

import com.google.gson.Gson;

public class JsonUtils {
    public static final Gson GSON = new Gson();
    public static final Gson gson = GSON;
}
