package cut;

/** The tenant the app's accounts belong to on the server. */
public class AppConstants {
    public static String tenantId = "";
}
