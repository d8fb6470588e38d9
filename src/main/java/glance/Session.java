package glance;

public class Session {
    public static final Session instance = new Session();

    public static Session getInstance() {
        return instance;
    }

    public static Session get() {
        return instance;
    }
}
