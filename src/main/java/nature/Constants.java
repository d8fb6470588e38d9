package nature;

/** The notice type that the news index page asks the server for. */
public class Constants {
    public static final String NOTICE_CODE = "index_notice";
}
