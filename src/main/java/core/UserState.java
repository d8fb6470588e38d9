package core;

/** The signed-in user's state as the personal details page reads it: its account ({@link anger.UserManager}'s) and whether its details are to be read again. */
public class UserState {
    public static final UserState instance = new UserState();

    public boolean needRefresh;
    public String account = "";

    public static UserState getInstance() {
        instance.account = anger.UserManager.getInstance().account;
        return instance;
    }
}
