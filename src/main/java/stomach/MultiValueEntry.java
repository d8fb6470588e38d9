/*
 * A ValueEntry that also carries a primary and a secondary float and an array of values in public
 * fields; the constructor passes 0.0 and 0 to the base.
 */
package stomach;

public class MultiValueEntry extends valuable.ValueEntry {

    protected MultiValueEntry() {
        super(0.0F, 0);
    }

    public float primary;
    public float secondary;
    public float[] values;

    public float getPrimary() {
        return primary;
    }

    public float getSecondary() {
        return secondary;
    }

    @Override
    public float getValue() {
        return super.getValue();
    }

    public float[] getValues() {
        return values;
    }
}
