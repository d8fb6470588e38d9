package move;

import circle.involve.fan.IndicatorTemplate;

import let.OhlcValue;

/** What a K-line page hands its two charts' controller (medical.ChartController): periods, indicator lines, the latest period and the digits. */
public interface SubLine {

    void updateModel(stake.KLineModel model);

    void updateLines(IndicatorTemplate lines, boolean isMaster);

    void updateLatest(OhlcValue data, IndicatorTemplate mainLines, IndicatorTemplate subLines);

    void appendLatest(OhlcValue data, IndicatorTemplate mainLines, IndicatorTemplate subLines);

    void applyDigits(int digits);

    void updateDigits(int digits);

    void setSecondaryDigits(int digits);

    void redrawMainChart();
}
