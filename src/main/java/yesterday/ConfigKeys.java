package yesterday;

/** The keys of the server's configuration lists that the deposit screens load. */
public class ConfigKeys {
    public static final String guideList = "deposit_guide_list";
    public static final String depositTips = "deposit_tips";
}
