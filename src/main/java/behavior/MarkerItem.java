package behavior;

/** The text a chart's marker shows at one x index (stake.MarkerSource). */
public class MarkerItem {

    public String text;

    public MarkerItem(String text) {
        this.text = text;
    }
}
