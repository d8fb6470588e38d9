package base;

/** The fragment base ({@link court.BaseFragment}) of the pages that set their listeners in initListeners and send the user's details. */
public class BaseFragment extends court.BaseFragment {

    public core.UserApi userApi = new core.UserApi(this);

    @Override
    public void initListener() {
        initListeners();
    }

    public void initListeners() {
    }
}
