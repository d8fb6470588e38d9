package calculate;

import java.util.List;

/** BOLL lines as the server gives them (KdjData's too): at each labelled time its upper, middle and lower values. */
public class BollData {

    public List<String> labels;

    public List<float[]> values;

    public List<float[]> getValues() {
        return values;
    }

    public List<String> getLabels() {
        return labels;
    }
}
