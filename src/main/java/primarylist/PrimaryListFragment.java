package primarylist;

/** The deposit list's first page: the deposit records (the record page's kind 1). */
public class PrimaryListFragment extends tab.TabFragment {

    public static PrimaryListFragment newInstance() {
        PrimaryListFragment page = new PrimaryListFragment();
        page.dataType = 1;
        return page;
    }
}
