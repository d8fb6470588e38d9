/*
 * Holds two groups of public static strings. The first group gives fixed PNG names for the
 * add-account icon, the badge icon and eight grade levels, each level in a full and a mini size.
 * The second group is sixteen values produced by resemble.StringDecoder.decode. Every field is
 * static and not final, so the first access to any of them initialises the class and runs all
 * sixteen decode calls.
 */
package recent;

/**
 * Names of asset images (account, badge and grade icons), and the hidden strings of the engine's
 * settings, the asset file copied at start and the remote config's defaults.
 */
public class Constants {

    public static String ADD_ACCOUNT_ICON = "add_account_icon.png";
    public static String badgeIcon = "badge_icon.png";
    /**
     * Grades 1 to 8 each have a full-size image here and a mini image below, with matching
     * numbers.
     */
    public static String grade1 = "grade1.png";
    public static String grade2 = "grade2.png";
    public static String grade3 = "grade3.png";
    public static String grade4 = "grade4.png";
    public static String grade5 = "grade5.png";
    public static String grade6 = "grade6.png";
    public static String grade7 = "grade7.png";
    public static String grade8 = "grade8.png";
    public static String miniGrade1 = "mini_grade1.png";
    public static String miniGrade2 = "mini_grade2.png";
    public static String miniGrade3 = "mini_grade3.png";
    public static String miniGrade4 = "mini_grade4.png";
    public static String miniGrade5 = "mini_grade5.png";
    public static String miniGrade6 = "mini_grade6.png";
    public static String miniGrade7 = "mini_grade7.png";
    public static String miniGrade8 = "mini_grade8.png";
    /**
     * These values are computed at run time, so they are not compile-time constants, and readers
     * get whatever decode returned. An exception thrown inside decode would appear as
     * ExceptionInInitializerError at the first use of the class.
     */
    public static String assetFileName = resemble.StringDecoder.decode("", "");
    public static String defaultsName = resemble.StringDecoder.decode("", "");
    public static String prefixMode = resemble.StringDecoder.decode("", "");
    public static String defaultMode = resemble.StringDecoder.decode("", "");
    /**
     * Mode and source each come as a prefix field and a default field.
     */
    public static String prefixSource = resemble.StringDecoder.decode("", "");
    public static String defaultSource = resemble.StringDecoder.decode("", "");
    public static String engineAppId = resemble.StringDecoder.decode("", "");
    public static String engineAppKey = resemble.StringDecoder.decode("", "");
    public static String engineSecret = resemble.StringDecoder.decode("", "");
    public static String engineServer = resemble.StringDecoder.decode("", "");
    public static String enginePort = resemble.StringDecoder.decode("", "");
    public static String engineChannel = resemble.StringDecoder.decode("", "");
    public static String engineVersion = resemble.StringDecoder.decode("", "");
    public static String engineLocale = resemble.StringDecoder.decode("", "");
    public static String engineRegion = resemble.StringDecoder.decode("", "");
    public static String engineFlags = resemble.StringDecoder.decode("", "");
}
