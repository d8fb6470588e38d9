package conference.medication.enterprise.electionclimb;

/** {@link WalletInfo} (its wallet kinds) under the name the UT wallet page gives it. */
public class Wallet extends WalletInfo {
}
