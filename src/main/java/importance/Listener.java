/*
 * Callback with a single no-argument method for reporting that something changed.
 */
package importance;

public interface Listener {

    void onChanged();

}
