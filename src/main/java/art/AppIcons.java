package art;

import hyh.ph.bn.R;

/** The app's own images that stand where a record names none. */
public class AppIcons {

    // a calendar row's country without a flag of its own
    public int defaultFlag() {
        return R.mipmap.ic_flag_default;
    }

    // the app's own icon, as its notifications show it
    public int getIconId() {
        return R.mipmap.a_app_index;
    }
}
