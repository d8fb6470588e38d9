package israeli;

/** What owns a chart data set (girl.ChartCore.getOwner). */
public interface ChartOwner {
}
