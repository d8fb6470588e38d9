package effective.myself.boss.draw;

/** The server's answer to the log upload's check: its status says whether the logs are to be sent. */
public class CheckResponse {
    public String status;

    public String getStatus() {
        return status;
    }
}
