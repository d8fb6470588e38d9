package assault;

/** The holder of a chart's entries of type T, as ValuableSpot names it. */
public class SpotHolder<T> {
}
