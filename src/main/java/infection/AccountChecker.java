package infection;

/** Tells a secondary account (one bound to a primary account, see anger.AccountInfo) from a primary one. */
public class AccountChecker {
    public static final AccountChecker instance = new AccountChecker();

    public static AccountChecker getInstance() {
        return instance;
    }

    public boolean isSecondaryAccount(String account) {
        return !anger.AccountInfo.getInstance().resolveAccount(account, 1).isEmpty();
    }
}
