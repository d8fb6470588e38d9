package intervention;

/** An {@link Intervention} under the name that a web view's prompt handlers give it: ventrodorsal performs it. */
public abstract class JetSelf extends Intervention {

    public void ventrodorsal() {
        perform();
    }
}
