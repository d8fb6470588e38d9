package conference.medication.enterprise.electionclimb;

/** Another name callers use for {@link WalletInfo}; WalletConfig.WalletType is WalletInfo.WalletType. */
public class WalletConfig extends WalletInfo {
}
