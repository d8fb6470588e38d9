package weekly;

/**
 * <p>
 * 配置属性集.
 */
public interface WeekConfig extends many.BaseConfig<stomach.ConfigItem> {

    /**
     * 获取开始的小时数.
     */
    int getStartHour();

    /**
     * 获取结束的小时数.
     */
    int getEndHour();

    /**
     * 获取放缩系数.
     */
    float getZoom();

    /**
     * 最多允许显示多少个.
     */
    int getLimit();

    /**
     * 获取是否启用.
     */
    boolean isEnabled();

    /**
     * 获取标签.
     */
    String[] getLabels();

    /**
     * 获取一行中的数量.
     */
    int getSpanCount();

    /**
     * 获取透明度.
     */
    float getAlpha();

}
