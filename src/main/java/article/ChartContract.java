package article;

import java.util.ArrayList;

/** What a chart page hands its presenter (faith.ChartPresenter): indicator data, the range, periods, product and entity. */
public interface ChartContract {

    void applyData();

    void setRange(int index, int count, int kind);

    void setLoading(boolean loading);

    void setPrimaryData(circle.involve.fan.IndicatorData data);

    void reload();

    void selectSource(int sourceId);

    void showEntity(let.ChartEntity entity);

    void refreshEntity(let.ChartEntity entity);

    void setSecondaryData(circle.involve.fan.IndicatorData data);

    void setPoints(ArrayList<charity.article.principle.belief.ClusterShe> points);

    void setMeta(activity.MetaEntity metaEntity);
}
