package basketball;

/** Hears how the home screen's launch work ends: the update check, the launch task's answer, and the switches it reads. */
public interface ResultListener {
    void onUpdateChecked(activity.UpdateChecker.Listener listener);

    void onSuccess(Object msg);

    void onSwitchChanged(Boolean isOpen);

    void onFailure(int type, String data);
}
