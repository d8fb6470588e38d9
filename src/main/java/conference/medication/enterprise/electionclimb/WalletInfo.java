package conference.medication.enterprise.electionclimb;

/** The kinds of wallet an account holds: the normal trading wallet and the UT wallet. */
public class WalletInfo {

    public enum WalletType {
        NONE,
        NORMAL,
        UT
    }
}
