package glance;

import employment.BusEvent;

/** Makes the app's bus events: the event that a page of the given index was shown. */
public class EventFactory {

    public static EventFactory instance;

    public static EventFactory getInstance() {
        if (instance == null) {
            instance = new EventFactory();
        }
        return instance;
    }

    public BusEvent create(int pageIndex) {
        return new BusEvent(resemble.StringDecoder.decode("", ""), pageIndex);
    }
}
