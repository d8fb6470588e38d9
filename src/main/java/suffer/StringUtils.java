/*
 * Null-tolerant string helpers for blank checks, whole-string matching against Cipher.decode
 * patterns, char-by-char ordering, and filtering null or empty entries out of an array.
 */
package suffer;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class StringUtils {
    public static boolean isBlank(Object obj) {
        // Blank means null, equal to the empty string, or only whitespace after toString().trim(),
        // so "  " is blank.
        return obj == null || obj.equals("") || (obj.toString().trim().equals(""));
    }

    public static final String pattern = resemble.Cipher.decode("", "");

    public static boolean matchesPattern(String str) {
        if (str == null || str.length() < 1) return false;
        // The pattern is compiled on every call, and matches() requires the whole string to match.
        Pattern compile = Pattern.compile(resemble.Cipher.decode("", ""));
        return compile.matcher(str).matches();
    }

    public static int compareChars(char a, char b) {
        // Returns 1 when b is greater than a, -1 when b is less, and 0 when they are equal.
        return (b <= a) ? (b == a) ? 0 : -1 : 1;
    }

    public static int compareStrings(String str1, String str2) {
        char[] chars1 = str1.toCharArray();
        char[] chars2 = str2.toCharArray();
        // Only the shared prefix length is compared, and the first differing char decides: "ab"
        // against "ac" gives 1.
        int n = (chars1.length < chars2.length) ? chars1.length : chars2.length;
        for (int i = 0; i < n; i++)
            if (compareChars(chars1[i],chars2[i])!=0)
                return compareChars(chars1[i], chars2[i]);
        return -1;
    }

    public static boolean matchesRegex(String veriTC) {
        if (veriTC == null || veriTC.isEmpty()) return false;
        return veriTC.matches(resemble.Cipher.decode("", ""));
    }

    public static ArrayList<String> nonEmptyList(String[] fs) {
        ArrayList<String> nonEmpty = new ArrayList<>();
        if (fs != null && fs.length > 0)
            for (String s : fs)
                if (s != null && !"".equals(s))
                    nonEmpty.add(s);

        return nonEmpty;
    }
}
