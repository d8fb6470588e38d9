package anger;

/** The account's status as some screens ask it: its type (0 none, 1 real, 2 demo), as {@link UserPrefs} keeps it. */
public class StatusHolder {

    public static StatusHolder instance = new StatusHolder();

    public static StatusHolder getInstance() {
        return instance;
    }

    public int getStatus() {
        return UserPrefs.getInstance().getAccountType();
    }
}
