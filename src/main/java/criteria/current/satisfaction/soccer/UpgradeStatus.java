package criteria.current.satisfaction.soccer;

/** Whether an upgrade's package is being downloaded now. */
public class UpgradeStatus {
    public static boolean downloading = false;
}
