package period;

import android.util.Patterns;

/** Input checks of the account screens. */
public class ValidateUtils {

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
