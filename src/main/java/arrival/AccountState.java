package arrival;

import android.app.Activity;

/** The engine link's logins ({@link JetSelf}) as the order lists read them: quote login, trade login, logging in again. */
public class AccountState {

    public static final AccountState instance = new AccountState();

    public boolean loggedIn;
    public boolean tradeEnabled;

    public static AccountState getInstance() {
        instance.loggedIn = JetSelf.shammy().helix;
        instance.tradeEnabled = JetSelf.shammy().imprudent;
        return instance;
    }

    public void requestLogin(Activity activity) {
        JetSelf.shammy().grenadier();
    }
}
