package small;

/**
 * A notice line that the notice rotator (target.reservation.tired.AssistancePaint) shows, built as a
 * {@link SpannableTextBuilder}: hula() is its text with its colours and clickable parts.
 */
public class JetSelf extends SpannableTextBuilder {

    public CharSequence hula() {
        return getBuilder();
    }
}
