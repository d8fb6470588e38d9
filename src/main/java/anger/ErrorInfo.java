package anger;

/** The message of the last request that failed, which the screens show in their error view. */
public class ErrorInfo {

    public static final ErrorInfo instance = new ErrorInfo();

    public String message = "";

    public static ErrorInfo getInstance() {
        return instance;
    }
}
