package anger;

/** The name the order lists give the server's message table {@link MessageTable}. */
public class MessageCatalog {

    public static MessageTable getInstance() {
        return MessageTable.getInstance();
    }
}
