package intervention;

/** The name (ventrodorsal() for perform()) a web view gives the action of a page's prompt, {@link Intervention}. */
public abstract class JetSelf extends Intervention {

    public void ventrodorsal() {
        perform();
    }
}
