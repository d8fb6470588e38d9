package assign;

/** The signed-in user's state as the settings ask it: signed in ({@link anger.UserState}), and blocked from the support chat. */
public class UserState {
    public static boolean blocked = false;

    public static boolean isLoggedIn() {
        return anger.UserState.getInstance().isLoggedIn();
    }

    public static boolean isBlocked() {
        return blocked;
    }
}
