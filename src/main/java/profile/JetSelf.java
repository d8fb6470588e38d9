package profile;

/**
 * {@link StringHelper} under its short names: ventrodorsal masks the middle of a card number,
 * hula shortens a masked address, helix masks a mobile number, shammy gives a URL's masked host,
 * munich puts the sign before an amount whose flag is 1.
 */
public class JetSelf extends StringHelper {

    public static String ventrodorsal(String card) {
        return maskMiddle(card);
    }

    public static String hula(String address) {
        return shortenMasked(address);
    }

    public static String helix(String mobile) {
        return formatMobile(mobile);
    }

    public static String shammy(String url) {
        return extractHost(url);
    }

    public static String munich(String amount, int flag) {
        return prefixIfOne(amount, flag);
    }
}
