package charity.article.legislation.depict;

/** A chart that scrolls along its x axis: a highlight stays within the x indices in sight and its left axis's range. */
public interface ScrollingChart extends law.Chart {

    overlook.ValueAxis getAxisLeft();

    int getHighestVisibleXIndex();

    int getLowestVisibleXIndex();
}
