package lady;

/** Advertising ids of the device; none is known without a vendor service. */
public class DeviceIds {
    public static String oaid = "";

    public static String getOaid() {
        return oaid;
    }
}
