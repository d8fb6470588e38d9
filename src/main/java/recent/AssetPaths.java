package recent;

/** Names of the data files in the app's assets. */
public class AssetPaths {

    /** The bank icon list: a JSON array of {code, image}, image one of {@link Assets}' bank icons. */
    public static final String BANK_ICONS = "bank_icons.json";
}
