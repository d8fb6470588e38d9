package corporation;

/** The base of the "me" tab's fragment (colonial.MeFragment): the app's base fragment. */
public class BaseFragment extends court.BaseFragment {
}
