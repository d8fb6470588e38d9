package chance;

/** Work that was handed on and can still be cancelled. */
public interface PrimaryPan {

    void dispose();

    /** Whether it has been disposed. */
    boolean imprudent();
}
