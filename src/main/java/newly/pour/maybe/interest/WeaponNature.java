/*
 * Holds a named numeric setting with default, maximum and minimum values, and logs all four in one
 * concatenated line.
 */
package newly.pour.maybe.interest;

import million.Logger;
import resemble.Texts;

public class WeaponNature {
    public double mDefaultVal;
    public String mName;
    public double mMax;
    public double mMin;

    public void dump() {
        Logger.log(Texts.text("", "")
                + mName + Texts.text("", "") + mDefaultVal + Texts.text("", "") + mMax + Texts.text("", "") + mMin);
    }

}
