package arrival;

/** Whether a chart request is on its way, so that another waits. */
public class RequestState {

    public static final RequestState instance = new RequestState();

    public boolean busy;

    public static RequestState getInstance() {
        return instance;
    }

    public boolean isBusy() {
        return busy;
    }
}
