package nature;

/** The notice type that the news index page asks the server for, and the guide type of the deposit pages. */
public class Constants {
    public static final String NOTICE_CODE = "index_notice";
    public static final String GUIDE_TYPE = "deposit_guide";
}
