package check;

import java.util.Calendar;

/** Checks of the personal details: a mainland ID number (18 characters, its last a check digit), its holder's age, an e-mail address. */
public class Validator {

    static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    static final String CHECKS = "10X98765432";

    public static boolean isIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECKS.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The holder is 18 or older today, by the birth date in the ID number (characters 7 to 14). */
    public static boolean isAdult(String id) {
        if (!isIdNumber(id)) {
            return false;
        }
        Calendar adult = Calendar.getInstance();
        adult.set(Integer.parseInt(id.substring(6, 10)) + 18, Integer.parseInt(id.substring(10, 12)) - 1, Integer.parseInt(id.substring(12, 14)), 0, 0, 0);
        return !adult.after(Calendar.getInstance());
    }

    public static boolean isEmail(String email) {
        return period.ValidateUtils.isEmail(email);
    }
}
