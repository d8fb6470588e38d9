package print;

import conference.medication.enterprise.scholar.NewspaperInterpretation;

/** The name the close form gives the order checks of {@link TradeHelper}. */
public class Validator extends TradeHelper {

    public static void showRangeHint(boolean isGroup, String bottom, String top, NewspaperInterpretation input) {
        showInputRange(isGroup, bottom, top, input);
    }
}
