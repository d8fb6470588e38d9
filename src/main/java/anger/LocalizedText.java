package anger;

/** The name the quote lists give the server's message table {@link MessageTable}. */
public class LocalizedText {

    public static MessageTable getInstance() {
        return MessageTable.getInstance();
    }
}
