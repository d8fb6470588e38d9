package recent;

/** Names of the account type badges in the app's assets that the side menu's user block shows. */
public class TypeIcons {

    public static String primaryIcon = "type_primary.png";
    public static String secondIcon = "type_second.png";
    public static String thirdIcon = "type_third.png";
    public static String alternateIcon = "type_alternate.png";
    public static String defaultIcon = "type_default.png";
}
