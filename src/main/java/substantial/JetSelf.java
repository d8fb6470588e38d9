package substantial;

/**
 * {@link RateParams} under the order forms' short names, which {@link print.JetSelf#imprudent} brings up to date:
 * hulda the price's decimals, helix its smallest step, biform the current rate, carpus and orphrey the
 * limits of the price input.
 */
public class JetSelf extends RateParams {
    public int hulda;
    public double helix;
    public String biform = "";
    public String carpus = "";
    public String orphrey = "";

    public void update() {
        hulda = decimals;
        helix = Math.pow(10, -decimals);
        biform = currentRate;
        carpus = primaryLimit;
        orphrey = secondaryLimit;
    }
}
