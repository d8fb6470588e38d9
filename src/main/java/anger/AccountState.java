package anger;



public class AccountState {
    public static AccountState instance = new AccountState();

    public boolean handled = false;
    public int state = 0;
    public int accountType = 0;

    public int getState() {
        return state;
    }

    public static AccountState getInstance() {
        return instance;
    }

    /** The account type is kept by {@link AccountManager}, which the account switch sets. */
    public int getAccountType() {
        return AccountManager.getInstance().getAccountType();
    }
}
