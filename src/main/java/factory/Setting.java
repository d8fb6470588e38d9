package factory;

/** The chart setting a user keeps ({@link fruit.AppPreferences}), known by its id; hula() is that id. */
public class Setting {
    public static final Setting DEFAULT = new Setting(0);

    public final int id;

    public Setting(int id) {
        this.id = id;
    }

    public static Setting getDefault() {
        return DEFAULT;
    }

    public static Setting fromId(int id) {
        return id == DEFAULT.id ? DEFAULT : new Setting(id);
    }

    public int getId() {
        return id;
    }

    public int hula() {
        return id;
    }
}
