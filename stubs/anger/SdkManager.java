// Part of the account SDK stand-in (see AccountSdk): the SDK is never available on this machine.
package anger;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return false;
    }
}
