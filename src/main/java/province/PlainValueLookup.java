package province;

/** System properties as they are set, and the processor count. */
public final class PlainValueLookup {

    public static String getString(String name) {
        try {
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }

    public static int getCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
