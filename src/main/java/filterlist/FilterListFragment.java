package filterlist;

import android.app.AlertDialog;

import hyh.ph.bn.R;

/**
 * The deposit list's second page: the withdrawal records (the record page's kind 2), which the title bar's
 * filter narrows to a period, today to the period's start, as the record screen's period tabs do.
 */
public class FilterListFragment extends tab.TabFragment {

    public static FilterListFragment newInstance() {
        FilterListFragment page = new FilterListFragment();
        page.dataType = 2;
        return page;
    }

    public void showFilter() {
        String[] periods = getResources().getStringArray(R.array.depo_list_filter_periods);
        new AlertDialog.Builder(getActivity()).setItems(periods, (dialog, which) ->
                setCursor(assign.TimeUtil.dateString(which + 1), assign.TimeUtil.formatLogDate(new java.util.Date()))).show();
    }
}
