package law;

/** The settings a chart's renderers are configured with for a data set (specialist.ChartRenderer.configure). */
public class RenderSettings {
}
