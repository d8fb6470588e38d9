package glance;

import java.util.HashMap;
import java.util.Map;

/** The analysts that the chart's analysis list names by their author key; an author not known gives null. */
public class AnalystRepository {
    public static final AnalystRepository instance = new AnalystRepository();

    public final Map<String, model.DataItem> analysts = new HashMap<>();

    public static AnalystRepository getInstance() {
        return instance;
    }

    public model.DataItem find(String author) {
        return analysts.get(author);
    }
}
