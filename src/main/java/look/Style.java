package look;

/** The look a user keeps ({@link fruit.AppPreferences}), known by its id. */
public class Style {
    public static final Style DEFAULT = new Style(0);

    public final int id;

    public Style(int id) {
        this.id = id;
    }

    public static Style fromId(int id) {
        return id == DEFAULT.id ? DEFAULT : new Style(id);
    }

    public int getId() {
        return id;
    }
}
