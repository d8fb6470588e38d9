/*
 * Two static boolean flags shared across the process; both start as false.
 */
package proud;

public class Flags {
    public static boolean sIsFirstVersion;
    public static boolean sIsPhoneReboot;
}
