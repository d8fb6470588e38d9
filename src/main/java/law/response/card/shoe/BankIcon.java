package law.response.card.shoe;

/** A bank's icon, as the app's bank icon list (an asset, {@link recent.AssetPaths#BANK_ICONS}) pairs them: bank code and image. */
public class BankIcon {
    public String code;
    public String image;
}
