package anger;

/** The session's choices that the product lists read: the product type shown (-1: all), the server's name, the mode. */
public class AppSession {
    public static AppSession instance = new AppSession();

    public int filterType = -1;
    public String serverName = "";
    public String mode = "";

    public static AppSession getInstance() {
        return instance;
    }

    public String getMode() {
        return mode;
    }
}
