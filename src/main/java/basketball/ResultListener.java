package basketball;

/** Hears that the launch's update check is done. */
public interface ResultListener {
    void onUpdateChecked(activity.UpdateChecker.Listener listener);
}
