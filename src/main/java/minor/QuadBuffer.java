package minor;

/**
 * The corners a renderer draws its bars from, four floats a bar (left, top, right, bottom), built from a data set as
 * far as the chart's animation (its x and y phases) has come.
 */
public abstract class QuadBuffer<T> {

    public final float[] buffer;
    public int position;
    public float phaseX = 1f;
    public float phaseY = 1f;

    public QuadBuffer(int size) {
        buffer = new float[size];
    }

    /** Starts the next build at the buffer's beginning. */
    public void reset() {
        position = 0;
    }

    public abstract void buildGeometry(T data);
}
