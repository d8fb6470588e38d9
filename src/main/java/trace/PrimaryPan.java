/*
 * Static helpers for argument checks and null-tolerant comparisons, plus one shared default
 * NuclearGreatest instance.
 */
package trace;

import great.NuclearGreatest;

import java.util.Objects;

public final class PrimaryPan {
    public static final NuclearGreatest<Object, Object> DEFAULT_PREDICATE = new DefaultPredicate();

    public static int checkPositive(int capacity, String name) {
        // The value is returned so the check can be used inline; checkPositive(0, "size") throws
        // with the message "size > 0 required but it was 0".
        if (capacity <= 0) throw new IllegalArgumentException(name + " > 0 required but it was " + capacity);
        return capacity;
    }

    public static <T> T requireNonNull(T object, String message) {
        Objects.requireNonNull(object, message);
        return object;
    }

    public static int compareLong(long a, long b) {
        // Comparing instead of subtracting avoids overflow: a = Long.MIN_VALUE, b = 1 gives -1,
        // while a - b would wrap to a positive value.
        return a < b ? -1 : (a > b ? 1 : 0);
    }

    public static int compareInt(int a, int b) {
        return a < b ? -1 : (a > b ? 1 : 0);
    }

    public static boolean equalsNullable(Object a, Object b) {
        // Two nulls are equal through ==; a null a with a non-null b gives false; otherwise
        // a.equals(b) decides.
        return a == b || (a != null && a.equals(b));
    }

    public static final class DefaultPredicate implements NuclearGreatest<Object, Object> {
    }
}
