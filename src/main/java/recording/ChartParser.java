package recording;

/** Reads the server's answer for the chart screen's index view into its series. */
public class ChartParser {

    public static void parse(position.ChartData target, Object response) {
        JsonHelper.fillList(target, response);
    }
}
