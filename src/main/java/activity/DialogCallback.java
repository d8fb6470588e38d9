/*
 * onResult hands the id to onAction, then onClick; both default empty.
 */
package activity;

public interface DialogCallback {
    default void onResult(int id) {
        onAction(id);
        onClick(id);
    }

    default void onAction(int id) {
    }

    default void onClick(int id) {
    }
}
