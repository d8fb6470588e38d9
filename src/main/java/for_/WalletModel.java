package for_;

/** A wallet's record as the server sends it (balance, precision, ...). */
public class WalletModel extends AccountData {
}
