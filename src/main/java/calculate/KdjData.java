package calculate;

import java.util.List;

/** KDJ lines as the server gives them: at each labelled time its K, D and J values. */
public class KdjData {

    public List<String> labels;

    public List<float[]> values;

    public List<float[]> getValues() {
        return values;
    }

    public List<String> getLabels() {
        return labels;
    }
}
