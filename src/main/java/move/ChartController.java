package move;

import circle.involve.fan.IndicatorData;

/** A chart page's controller as its presenter (faith.ChartPresenter) drives it; made by medical.ControllerFactory. */
public interface ChartController {

    void setMeta(String info);

    void render(stake.ChartPayload payload);

    void bindData(IndicatorData data, boolean primary);

    void reload();

    void selectSource(int sourceId);

    void showEntity(let.ChartEntity entity, IndicatorData primaryData, IndicatorData secondaryData);

    void refreshEntity(let.ChartEntity entity, IndicatorData primaryData, IndicatorData secondaryData);
}
