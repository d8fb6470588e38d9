package helicopter.percentage.fantasy.briefly;

/** The screen point where a drag of a floating panel began. */
public class TouchAnchor {
    public int rawX;
    public int rawY;
}
