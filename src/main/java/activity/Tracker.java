package activity;

import java.util.ArrayList;
import java.util.List;

/** The screens the user left for the next one, by name, in order. */
public class Tracker {
    public static final Tracker instance = new Tracker();
    public final List<String> pages = new ArrayList<>();

    public static Tracker getInstance() {
        return instance;
    }

    public void record(String page) {
        pages.add(page);
    }
}
