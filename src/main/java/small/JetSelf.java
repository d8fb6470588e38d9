package small;

/** A notice line that the notice rotator (target.reservation.tired.AssistancePaint) shows: hula() is its text. */
public class JetSelf {

    public String text = "";

    public String hula() {
        return text;
    }
}
