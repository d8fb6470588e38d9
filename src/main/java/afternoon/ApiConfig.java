package afternoon;

/** The app server's address ({@link anger.HostConfig}) and the user's token ({@link anger.UserManager}) for its requests. */
public class ApiConfig {

    public static String getBaseUrl() {
        return anger.HostConfig.getInstance().getBaseUrl();
    }

    // the server refused the token: it is dropped, and the next request goes without it
    public static void clearToken() {
        anger.UserManager.getInstance().token = "";
    }
}
