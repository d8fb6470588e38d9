package inside;

/** Rates the device from its processor count: 0 low, 1 middle, 2 high. */
public class DeviceLevel {
    public static int get() {
        int cores = Runtime.getRuntime().availableProcessors();
        return cores <= 2 ? 0 : cores <= 4 ? 1 : 2;
    }
}
