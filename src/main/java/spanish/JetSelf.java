package spanish;

import java.util.ArrayList;

import scale.decade.derive.resort.DiscoverMouth;

/**
 * A day-trend chart's presenter (troop.QuotePresenter): redraw, whether it holds records, the records, the previous
 * close, last, high and low price (as text), its data source, the chart's type, its period and the index in view.
 */
public interface JetSelf {

    void invalidate();

    boolean helix();

    void hulda(ArrayList<DiscoverMouth> data);

    void lanital(String previousClose, String lastPrice, String highPrice, String lowPrice);

    void ventrodorsal(activity.WishMoral dataSource);

    void hula(int type);

    void munich(int period);

    void imprudent(int index);
}
