/*
 * A static facade with no state. Int, long and boolean reads go to TypedValueLookup, and string
 * and count reads go to PlainValueLookup, with every argument passed on unchanged.
 */
package province;

// Forwards each lookup to its typed or plain implementation.
public final class ValueLookup {
    /**
     * The $default variants take an extra mask and marker and pass them straight through;
     * TypedValueLookup decides what they select.
     */
    public static int getInt$default(String name, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        return TypedValueLookup.getInt$default(name, defaultValue, minValue, maxValue, mask, marker);
    }

    public static final int getInt(String name, int defaultValue, int minValue, int maxValue) {
        return TypedValueLookup.getInt(name, defaultValue, minValue, maxValue);
    }

    public static final String getString(String name) {
        return PlainValueLookup.getString(name);
    }

    public static final boolean getBoolean(String name, boolean defaultValue) {
        return TypedValueLookup.getBoolean(name, defaultValue);
    }

    public static long getLong$default(String name, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        return TypedValueLookup.getLong$default(name, defaultValue, minValue, maxValue, mask, marker);
    }

    public static final long getLong(String name, long defaultValue, long minValue, long maxValue) {
        return TypedValueLookup.getLong(name, defaultValue, minValue, maxValue);
    }

    public static final int getCount() {
        return PlainValueLookup.getCount();
    }
}
