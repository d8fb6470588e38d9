package shade;

/** The verify step as the sign-up screen shows it outside the verify flow: {@link VerifyFragment} itself. */
public class VerifyPanelFragment extends VerifyFragment {
}
