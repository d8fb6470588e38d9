package east;

/** The name some callers give the trade client {@link JetSelf}; it hands out the one shared client. */
public class AssetStore {

    public static JetSelf getInstance() {
        return JetSelf.reluctate();
    }
}
