package circle.involve.fan;

/** What works out a chart's lines, as a chart view (article.ChartView) is handed one for its K-line and its time chart. */
public interface ChartLogic {
}
