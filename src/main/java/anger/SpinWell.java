package anger;

/** The installed app as the server requests name it: its id (ventrodorsal), version code (helix) and version name (lanital). */
public class SpinWell {

    public static String ventrodorsal() {
        return art.MainApplication.getInstance().getPackageName();
    }

    public static int helix() {
        return AppInfo.getVersionCode();
    }

    public static String lanital() {
        return AppInfo.getVersionName();
    }
}
