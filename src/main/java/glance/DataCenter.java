package glance;

public class DataCenter {
    public static final DataCenter instance = new DataCenter();

    public static DataCenter getInstance() {
        return instance;
    }

    public static DataCenter get() {
        return instance;
    }
}
