package effective.painting.film.patch;

/** A screen that lists messages and reloads them when a push arrives. */
public interface MessageActivity {
    void refresh();
}
