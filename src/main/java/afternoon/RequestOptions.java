package afternoon;

/** The token a request carries: a probe of a server line carries none. */
public class RequestOptions {

    public static String probe() {
        return "";
    }
}
