package let;

/** The entity a chart presenter (faith.ChartPresenter) shows or refreshes in its chart controller. */
public class ChartEntity {
}
