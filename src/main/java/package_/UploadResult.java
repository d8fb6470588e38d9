package package_;

/** The server's answer to the log upload: its code says whether the logs were taken. */
public class UploadResult {
    public String code;

    public String getCode() {
        return code;
    }
}
