package nature;

/** The notice type that the quotes page asks the server for. */
public class NoticeConfig {
    public static String channel = "quote_notice";
}
