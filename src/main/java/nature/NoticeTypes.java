package nature;

/** The types of the server's notices, by the page that shows them. */
public class NoticeTypes {
    public static final String mine = "mine_notice";
}
