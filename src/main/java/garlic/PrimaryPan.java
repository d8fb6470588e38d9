package garlic;

/** Turns a caught throwable into one that can be thrown on without a throws clause. */
public final class PrimaryPan {

    public static RuntimeException ventrodorsal(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
