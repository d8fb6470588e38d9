package east;

/**
 * Part of the stand-in for the app's native trade engine: its login. The login request is the trade client's
 * ({@link JetSelf#abattage}, which hands it to the engine stand-in); the engine sends nothing back, so its token,
 * user number and bound account stay empty.
 */
public class LoginService {
    public static final LoginService instance = new LoginService();

    public int loginMode;
    public boolean loggedOut;
    public String token = "";
    public String uin = "";
    public String boundAccount = "";

    public static LoginService getInstance() {
        return instance;
    }

    /** A login to the engine: its kind (0 an account, 2 a bound account), the account's type, the account and its key. */
    public int login(int kind, int type, String account, String key) {
        loggedOut = false;
        return JetSelf.reluctate().abattage(kind, type, account, key);
    }

    public void setLoginMode(int mode) {
        loginMode = mode;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    public String getToken() {
        return token;
    }

    public String getUin() {
        return uin;
    }

    public String getBoundAccount() {
        return boundAccount;
    }
}
