package advice;

/** Where the home page's analysis list is fetched from, and whether it is fetched. */
public class ApiConfig {
    public static boolean enabled = true;

    public static String getAnalysisUrl() {
        return anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", "");
    }
}
