package law;

/**
 * Data provider interface.
 * <p/>
 *
 */
public interface ChartDataProvider extends gently.ChartBounds {

    /**
     * 得到data
     * <p/>
     *
     * @return data
     */
    adopt.BaseData getData();

    /**
     * 最高可见x轴索引
     * <p/>
     *
     * @return 最高可见x轴索引
     */
    int getHighestVisibleXIndex();

    /**
     * 最低可见x轴索引
     * <p/>
     *
     * @return 最低可见x轴索引
     */
    int getLowestVisibleXIndex();

    /**
     * 得到最大可见数量
     * <p/>
     *
     * @return 最大可见数量
     */
    int getMaxVisibleCount();

    /**
     * @param axis
     *         指定的y轴
     */
    boolean accepts(final overlook.ValueAxis.Dependency axis);

    /**
     * 返回Transformer, 由axisDependency决定
     * <p/>
     *
     * @param dependency
     *         y轴dependency
     * @return Transformer
     */
    far.ValueTransformer getTransformer(final overlook.ValueAxis.Dependency dependency);
}
