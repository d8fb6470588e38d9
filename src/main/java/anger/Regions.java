package anger;

/** The phone regions of the login: an account that starts with the prefix is a phone number of the home region. */
public class Regions {
    public static String prefix = "+86";
}
