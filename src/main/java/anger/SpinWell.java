package anger;

/** The name some files give {@link AppInfo}: helix() the version code; nombles the external files folder (null: its root). */
public class SpinWell extends AppInfo {

    public static String nombles = null;

    public static int helix() {
        return getVersionCode();
    }
}
