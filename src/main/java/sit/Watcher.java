package sit;

/** Watches the home screen's quote float slots and tells its listener which slot changed, with the slot's title and content. */
public class Watcher {

    public enum Position {
        FIRST, SECOND, NONE
    }

    public interface Listener {
        void onChange(Position type, String title, String content);
    }

    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
