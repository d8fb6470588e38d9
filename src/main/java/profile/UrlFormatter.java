package profile;

/** The line a failed web page shows under its error: the address that failed. */
public class UrlFormatter {

    public static String format(String url) {
        return url == null ? "" : url;
    }
}
