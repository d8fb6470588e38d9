package employment;

/** One event on the app's event bus: its type and the data it carries. */
public class BusEvent {
    public final String type;
    public final Object data;

    public BusEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
