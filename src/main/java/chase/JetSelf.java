package chase;

/** The name the event list gives {@link BeanStore}: hula(json, scene) is query(json, scene). */
public final class JetSelf extends BeanStore {

    private JetSelf() {
    }

    public static position.JetSelf hula(String json, int scene) {
        return query(json, scene);
    }
}
