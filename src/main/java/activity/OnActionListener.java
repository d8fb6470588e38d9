/*
 * Hears an action, given by its id.
 */
package activity;

public interface OnActionListener {
    void onAction(int id);
}
