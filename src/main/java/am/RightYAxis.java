package am;

import java.util.ArrayList;
import java.util.List;

/** The value axis on a chart's right, with the lines marked across it (a base price). */
public class RightYAxis extends proof.BaseModel {

    public final List<island.MarkLine> markLines = new ArrayList<>();

    public List<island.MarkLine> getMarkLines() {
        return markLines;
    }
}
