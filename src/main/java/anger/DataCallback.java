package anger;

/** What a request of the chart screen's data page hands back: the answer, or the error's code and message. */
public interface DataCallback {

    void onLoaded(Object response);

    void onError(String code, String message);
}
