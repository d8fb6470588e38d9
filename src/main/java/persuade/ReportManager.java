package persuade;

/** The user number that the app's reports carry, from the trade engine's login. */
public class ReportManager {
    public static final ReportManager instance = new ReportManager();

    public String uin = "";

    public static ReportManager getInstance() {
        return instance;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }
}
