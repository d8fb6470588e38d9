package small;

/** What the chart screen's position list keeps beside its rows; the list makes one when it is made and reads nothing from it. */
public class PositionCache {
}
