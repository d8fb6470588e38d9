package venture;

/** The bounds of a chart region (girl.ChartRegion.getBounds). */
public class RegionBounds {
}
