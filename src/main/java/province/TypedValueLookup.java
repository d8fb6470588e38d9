/*
 * Reads a named system property through PlainValueLookup.getString and returns it as a long, an
 * int or a boolean. The caller's default is returned when the property is unset or cannot be read.
 * A number is parsed and checked against an inclusive range, and a value that is not a number or
 * is out of range throws IllegalStateException rather than falling back.
 */
package province;

/** System properties read as numbers or flags, with a default and an allowed range. */
public final class TypedValueLookup {

    // The $default forms fill the range bounds that the mask marks as left out (bits 2 and 3).
    public static int getInt$default(String name, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        // For example, mask 12 sets both bits, so the range becomes 1..2147483647 whatever
        // minValue and maxValue were passed.
        return (int) getLong(name, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public static int getInt(String name, int defaultValue, int minValue, int maxValue) {
        // The cast cannot lose bits, because getLong has already checked the value against int
        // bounds that were widened to long.
        return (int) getLong(name, defaultValue, minValue, maxValue);
    }

    public static long getLong$default(String name, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        return getLong(name, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }

    public static long getLong(String name, long defaultValue, long minValue, long maxValue) {
        String value = PlainValueLookup.getString(name);
        if (value == null) return defaultValue;
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < minValue || parsed > maxValue) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        String value = PlainValueLookup.getString(name);
        // Only "true", in any letter case, gives true; any other text, including "1" or "yes",
        // gives false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
