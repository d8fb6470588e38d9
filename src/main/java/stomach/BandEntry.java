package stomach;

/** One bar of a band (bar) chart: its x index, its value and, when it is stacked, the values of its segments. */
public class BandEntry {

    public float x;
    public float y;
    public float[] stackValues;

    public BandEntry(float x, float y, float[] stackValues) {
        this.x = x;
        this.y = y;
        this.stackValues = stackValues;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float[] getStackValues() {
        return stackValues;
    }

    public float getValue() {
        return y;
    }

    /** The sum of the stack's positive segments. */
    public float getPositiveSum() {
        float sum = 0f;
        for (int i = 0; stackValues != null && i < stackValues.length; i++) {
            if (stackValues[i] > 0) {
                sum += stackValues[i];
            }
        }
        return sum;
    }

    /** How far the stack's negative segments reach below zero, as a positive sum. */
    public float getNegativeSum() {
        float sum = 0f;
        for (int i = 0; stackValues != null && i < stackValues.length; i++) {
            if (stackValues[i] < 0) {
                sum -= stackValues[i];
            }
        }
        return sum;
    }
}
