/*
 * Holds the user's status, agreement, activation and guide flags in memory only, so they reset
 * with the process. isLoggedIn asks UserManager's token rather than a field here.
 */
package anger;



public class UserState {
    public static UserState instance = new UserState();

    public boolean handled = false;
    public boolean activated = false;
    public int status = 0;
    public boolean agreed = false;
    public boolean guideEnabled = false;

    public int getStatus() {
        return status;
    }

    public static UserState getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    public void setStatus(int value) {
        this.status = value;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public boolean isGuideEnabled() {
        return guideEnabled;
    }
}
