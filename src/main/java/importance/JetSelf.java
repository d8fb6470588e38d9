package importance;

/** Told when a popup (defense.JetSelf) is dismissed. */
public interface JetSelf {
    void ventrodorsal();
}
