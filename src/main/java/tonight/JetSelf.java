/*
 * Holds a size, a weight, flags and a count together with the LayoutSource they belong to; the
 * shorter constructors set flags to 0, and the shortest also sets size to NaN.
 */
package tonight;

public class JetSelf {

    public float weight;


    public float size;

    public int flags;
    public int count;

    public asleep.LayoutSource<?> owner;

    public JetSelf(float size, float weight, int flags, int count, asleep.LayoutSource<?> owner) {
        this.size = size;
        this.weight = weight;
        this.flags = flags;
        this.count = count;
        this.owner = owner;
    }

    public JetSelf(float size, float weight, int count, asleep.LayoutSource<?> owner) {
        this(size, weight, 0, count, owner);
    }

    public JetSelf(float weight, int count, asleep.LayoutSource<?> owner) {
        this(Float.NaN, weight, 0, count, owner);
    }
}
