package squeeze;

/** A home screen tab page; the home screen reloads it on showing it and after sign-in. */
public class SqueezeFragment extends court.BaseFragment {
}
