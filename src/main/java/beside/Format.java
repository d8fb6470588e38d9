package beside;

/** The name some screens give the app's number rules {@link NumberUtil}; unit is the digits a lot is shown with. */
public class Format extends NumberUtil {

    public static int unit = lotDigits;
}
