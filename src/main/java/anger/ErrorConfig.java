package anger;

/** The name the time chart gives the server's message table {@link MessageTable}. */
public class ErrorConfig {

    public static MessageTable getInstance() {
        return MessageTable.getInstance();
    }
}
