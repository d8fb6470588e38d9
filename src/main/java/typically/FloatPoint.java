package typically;

/**
 * A simple point with {@code float} coordinates.
 */
public final class FloatPoint {
    public final float x;
    public final float y;

    /**
     * Constructor
     *
     * @param x        The x coordinate.
     * @param y        The y coordinate.
     */
    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        // Simple cases, equal object references or nulls.
        if (other == this) {
            return true;
        }
        if (other == null) {
            return false;
        }

        if (getClass() != other.getClass()) {
            return false;
        }
        FloatPoint p = (FloatPoint) other;
        return x == p.x && y == p.y;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return x + resemble.StringCodec.decode("", "") + y;
    }
}
