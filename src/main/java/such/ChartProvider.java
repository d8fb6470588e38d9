package such;

import handful.ChartData;

public interface ChartProvider {

    int getMaxVisibleCount();

    float getMaxHighlightDistance();

    ChartData getData();
}
