package recording;

/** Reads the server's answer for the chart screen's buy and sell ratio view into its series. */
public class RatioParser {

    public static void parse(position.DataItemResult target, Object response) {
        JsonHelper.fillList(target, response);
    }
}
