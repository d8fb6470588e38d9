/*
 * Holds request parameters and writes type and start as decimal strings into the map given to
 * fill.
 */
package conference.medication.earnings.red;

import accuse.actual.war.regularly.WetWish;

import java.util.HashMap;

import resemble.JetSelf;

public class SpotCentral extends WetWish {


    /**
     * Both values default to 0 and are written as "0" unless set first.
     */
    public int type = 0;
    public int start = 0;


    public SpotCentral() {
    }

    @Override
    public void fill(HashMap<String, String> mMap) {
        mMap.put(JetSelf.ventrodorsal( "", ""), String.valueOf(type));
        mMap.put(JetSelf.ventrodorsal( "", ""), String.valueOf(start));

    }

}
