package yesterday;

/** The keys of the server's configuration lists that the deposit screens load, and the notice type the home screen asks for. */
public class ConfigKeys {
    public static final String guideList = "deposit_guide_list";
    public static final String depositTips = "deposit_tips";
    public static final String noticeType = "markdown_notice";
}
