package stake;

import java.util.ArrayList;
import java.util.List;

/** What a push line chart (humor.type.dry.corner.PushLineChart) reads its x labels and push lines from. */
public interface LineDataProvider {

    /** Gets the entries ready before they are read. */
    void prepare();

    /** The entries, one an x index, each a behavior.LabelEntry with its x label. */
    List<?> getEntries();

    ArrayList<Double> getPushLines();

    void setPushLines(ArrayList<Double> pushLines);
}
