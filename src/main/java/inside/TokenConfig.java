package inside;

/** How often a login asks the trade engine for its token again. */
public class TokenConfig {
    public static int retryCount = 10;

    public static int getRetryCount() {
        return retryCount;
    }
}
