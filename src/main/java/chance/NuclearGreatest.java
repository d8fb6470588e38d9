package chance;

/** The subscription of work that was never handed on: it is disposed from the start. */
public final class NuclearGreatest implements Subscription {
    public static final NuclearGreatest DISPOSED = new NuclearGreatest();

    public static NuclearGreatest ventrodorsal() {
        return DISPOSED;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
