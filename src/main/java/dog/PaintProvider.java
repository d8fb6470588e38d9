package dog;

/** What gives a chart data set its paint (girl.ChartCore.getPaint / setPaint). */
public interface PaintProvider {
}
