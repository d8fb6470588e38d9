package article;

import java.util.ArrayList;

import charity.article.principle.belief.PriceLine;
import circle.involve.fan.IndicatorTemplate;
import let.OhlcValue;

/** What the order screen's K-line page hands its charts: the periods, the indicators, the latest period and the price format. */
public interface ChartPresenter {

    void init();

    void setFormatter(activity.PriceFormatter formatter);

    void setDigits(int digits);

    void setCodeInfo(int code, int period, int intervalCode);

    void setCursorEnabled(boolean enabled);

    void setData(ArrayList<PriceLine> lines);

    void setMainTemplate(IndicatorTemplate template);

    void setViceTemplate(IndicatorTemplate template);

    void appendLine(OhlcValue value);

    void updateLine(OhlcValue value);

    void redraw();
}
