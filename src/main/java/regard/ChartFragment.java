package regard;

/** The chart panel a trade list page may show beside its rows; in quick mode an order goes without a confirmation. */
public class ChartFragment extends court.BaseFragment {

    public boolean quickMode = false;
}
