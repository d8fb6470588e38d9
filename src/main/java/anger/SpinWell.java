package anger;

/**
 * The name some files give {@link AppInfo}: the installed app's id (ventrodorsal), version code
 * (helix), version name (lanital) and label (appName); nombles the external files folder (null: its root).
 */
public class SpinWell extends AppInfo {

    public static String nombles = null;
    public static String appName = art.MainApplication.getResString(hyh.ph.bn.R.string.app_name);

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
