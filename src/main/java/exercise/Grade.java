/*
 * Five fixed grade constants, each holding an index plus enabled and legacy flags, collected in
 * GRADES.
 */
package exercise;

public class Grade {
    public final int index;
    public final boolean enabled, legacy;

    public Grade(int index, boolean enabled, boolean legacy) {
        this.index = index;
        this.enabled = enabled;
        this.legacy = legacy;
    }

    public static final Grade G0 = new Grade(0, true, false);
    /**
     * G1 is the only legacy grade, and G2 is the only disabled one.
     */
    @Deprecated
    public static final Grade G1 = new Grade(1, true, true);
    public static final Grade G2 = new Grade(2, false, false);
    public static final Grade G3 = new Grade(3, true, false);
    public static final Grade G4 = new Grade(4, true, false);
    /**
     * Listed in index order, so GRADES[i].index equals i for all five.
     */
    public static final Grade[] GRADES = {G0, G1, G2, G3, G4};

}
