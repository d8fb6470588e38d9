package thus;

/** The kind of device the app runs on and the administrator account it is registered to, as account requests send them. */
public class DeviceInfo {
    public static DeviceInfo instance = new DeviceInfo();

    public String deviceType = "android";
    public String adminUserId = "";

    public static DeviceInfo getInstance() {
        return instance;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getAdminUserId() {
        return adminUserId;
    }
}
