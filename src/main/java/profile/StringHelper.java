/*
 * Static string helpers for masking and shortening values, blank checks, list filtering and URL
 * host extraction. Most separators, patterns and replacements come from StringCodec.decode rather
 * than literals. The helpers share no state; shortenMasked and replaceByLength build on
 * matchesPattern and replaceAllMatches.
 */
package profile;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class StringHelper {
    public static final String defaultText = resemble.StringCodec.decode("", "");
    /**
     * Null counts as empty. Up to 3 chars get a decoded suffix, and 4 to 7 keep every char with a
     * decoded insert after the third. At 8 or more only the first 3 and last 4 remain, so
     * "abcdefghijk" becomes "abc", the insert, then "hijk".
     */
    public static String formatMobile(String mobile) {
        if(mobile == null){
            mobile = "";
        }
        int len = mobile.length();
        if (len <= 3) {
            mobile =mobile + resemble.StringCodec.decode("", "");
        } else if (len <= 7) {
            mobile = mobile.substring(0, 3) + resemble.StringCodec.decode("", "") + mobile.substring(3, len);
        } else {
            mobile = mobile.substring(0, 3) + resemble.StringCodec.decode("", "") + mobile.substring(len - 4);
        }
        return mobile;
    }
    /**
     * Only strings longer than 12 chars change: the first 4 and last 2 stay and the rest become
     * '*', so 16 chars give 4 + 10 stars + 2. Value must not be null.
     */
    public static String maskMiddle(String value) {
        StringBuilder mBuilder = new StringBuilder();
        int len = value.length();
        if (len > 12) {
            for (int i = 0; i < len; i++) {
                char item = value.charAt(i);
                if (i < 4 || i >= len - 2) {
                    mBuilder.append(item);
                } else {
                    mBuilder.append('*');
                }
            }
            value = mBuilder.toString();
        }
        return value;
    }
    /**
     * The value is returned unchanged unless it fully matches the decoded pattern, holds the
     * decoded marker and is longer than 8. Otherwise the result is its first 3 chars, a decoded
     * insert, then the tail from the last marker on.
     */
    public static String shortenMasked(String pan) {
        int last = pan.lastIndexOf(resemble.StringCodec.decode("", ""));
        if (!matchesPattern(pan) || last <= -1 || pan.length() <= 8) {
            return pan;
        }
        return pan.substring(0, 3) + resemble.StringCodec.decode("", "") + pan.substring(last);
    }
    /**
     * Accepts any object: after the null and "" checks it falls back to toString, so spaces alone
     * count as blank.
     */
    public static boolean isBlank(Object str) {
        if (str == null || str.equals("")) {
            return true;
        }
        return str.toString().trim().equals("");
    }
    public static String replaceAllMatches(String pan, String regex) {
        return pan.replaceAll(regex, resemble.StringCodec.decode("", ""));
    }
    public static boolean matchesPattern(String pan) {
        return Pattern.compile(resemble.StringCodec.decode("", "")).matcher(pan).matches();
    }
    /**
     * Null becomes empty. Lengths 0 and 1 give a decoded constant that ignores the input; longer
     * inputs get a decoded regex chosen by length bucket: 2, 3 to 6, 7, 8, 9, 10, or 11 and up.
     */
    public static String replaceByLength(String input) {
        String result = "";
        input = input == null ? "" : input;
        int len = input.length();
        if (len <= 1) {
            result = resemble.StringCodec.decode("", "");
        } else if (len == 2) {
            result = replaceAllMatches(input, resemble.StringCodec.decode("", ""));

        } else if ((len == 3 || len == 4 || len == 5 || len == 6)) {
            result = replaceAllMatches(input, resemble.StringCodec.decode("", ""));
        } else if (len == 7) {
            result = replaceAllMatches(input, resemble.StringCodec.decode("", ""));

        } else if (len == 8) {
            result = replaceAllMatches(input, resemble.StringCodec.decode("", ""));

        } else if (len == 9) {
            result = replaceAllMatches(input, resemble.StringCodec.decode("", ""));
        } else if (len == 10) {
            result = replaceAllMatches(input, resemble.StringCodec.decode("", ""));
        } else if (len >= 11) {
            result = replaceAllMatches(input, resemble.StringCodec.decode("", ""));
        }
        return result;
    }
    public static String prefixIfOne(String plainAmt, int value) {
        if (value == 1) {
            return resemble.StringCodec.decode("", "") + plainAmt;
        }
        return plainAmt;
    }
    /**
     * Keeps order and drops only null and "" entries, so {"a", null, "", " "} yields ["a", " "]. A
     * null or empty array gives an empty list.
     */
    public static ArrayList<String> nonEmptyItems(String[] array) {
        ArrayList<String> nonEmptyItems = new ArrayList<String>();
        if (array != null && array.length > 0) {
            for (String what : array) {
                if (what != null && !"".equals(what)) {
                    nonEmptyItems.add(what);
                }
            }
        }
        return nonEmptyItems;
    }
    /**
     * Returns "" for a malformed URL or an empty host. An explicit port is appended after a
     * decoded separator. If the host holds the decoded marker, the 3 chars before its last
     * occurrence are replaced by a decoded insert.
     */
    public static String extractHost(String url) {
        String result;
        try {
            URL u = new URL(url);
            String host = u.getHost();
            int port = u.getPort();
            if (port != -1) {
                host = host + resemble.StringCodec.decode("", "") + port;
            }
            shoe.LogHelper.print(resemble.StringCodec.decode("", "") + host);
            if (!TextUtils.isEmpty(host)) {
                if (host.contains(resemble.StringCodec.decode("", ""))) {
                    int i = host.lastIndexOf(resemble.StringCodec.decode("", ""));
                    int len = host.length();
                    host = host.substring(0, i - 3) + resemble.StringCodec.decode("", "") + host.substring(i, len);
                }
                shoe.LogHelper.print(resemble.StringCodec.decode("", "")+ host);
                return host;
            }
            result = "";
        } catch (MalformedURLException e) {
            result = "";
        }
        return result;
    }
}
