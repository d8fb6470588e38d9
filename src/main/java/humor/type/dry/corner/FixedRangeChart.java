package humor.type.dry.corner;

/** A chart over a fixed x range: a highlight stays within its entries and its left axis's range. */
public interface FixedRangeChart extends law.Chart {

    overlook.ValueAxis getAxisLeft();
}
