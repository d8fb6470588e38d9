package whether;

/** Lets an upgrade's download start only while no other one runs. */
public class DownloadCheck {
    public static boolean canStart() {
        return !criteria.current.satisfaction.soccer.UpgradeStatus.downloading;
    }
}
