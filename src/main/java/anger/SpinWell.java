package anger;

/**
 * The name some files give {@link AppInfo}, as the server requests name the installed app: its id (ventrodorsal),
 * version code (helix), version name (lanital); nombles the external files folder (null: its root).
 */
public class SpinWell extends AppInfo {

    public static String nombles = null;

    public static String ventrodorsal() {
        return art.MainApplication.getInstance().getPackageName();
    }

    public static int helix() {
        return getVersionCode();
    }

    public static String lanital() {
        return getVersionName();
    }
}
