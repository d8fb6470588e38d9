package limit;

/** The queues' capacity rule: a capacity is rounded up to the next power of two. */
public final class PowerOfTwo {

    public static int roundUp(int value) {
        return value <= 1 ? 1 : 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
