package circle.involve.fan;

import java.util.ArrayList;

import troop.prosecutor.boyfriend.flee.IndicatorLine;

/** An indicator as drawn: its name and its lines. */
public class IndicatorTemplate implements java.io.Serializable {
    public String mName = "";
    public ArrayList<IndicatorLine> mLineList = new ArrayList<>();
}
