package activity;

/** The data source a day-trend presenter (troop.QuotePresenter) is handed: munich() is the value it passes on with the chart's state. */
public interface WishMoral {

    int munich();
}
