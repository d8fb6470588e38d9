package glance;

import java.util.HashMap;
import java.util.Map;

/** The settings of each chart type, as the server gives them ({@link for_.ChartConfig}). */
public class ChartConfigManager {

    public static final ChartConfigManager instance = new ChartConfigManager();

    public final Map<Integer, for_.ChartConfig> configs = new HashMap<>();

    public static ChartConfigManager getInstance() {
        return instance;
    }

    public synchronized for_.ChartConfig getConfig(int chartType) {
        for_.ChartConfig config = configs.get(chartType);
        if (config == null) {
            config = new for_.ChartConfig();
            configs.put(chartType, config);
        }
        return config;
    }
}
