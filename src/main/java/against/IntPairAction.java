/*
 * Holds two final ints for a subclass's apply to use on a Target.
 */
package against;

import both.Target;

public abstract class IntPairAction {
    public final int first;
    public final int second;

    public IntPairAction(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public abstract void apply(Target listener);
}
