/*
 * Adds a state code, a label and a ratio to BaseItem; the ratio stays NaN until it is assigned.
 */
package am;

public class DataItem extends overlook.BaseItem {

    public int state;

    public String label;

    public float ratio = Float.NaN;

    public float getRatio() {
        return ratio;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLabel() {
        return label;
    }

    public DataItem(Builder builder) {
        super(builder);
    }

    public DataItem() {
    }
}
