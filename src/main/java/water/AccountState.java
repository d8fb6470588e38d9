package water;

/** The account check's state as the server last gave it; 2 is a verified account (target...PointExchangeActivity reads it). */
public class AccountState {
    public static int kycStatus = 0;
}
