/*
 * A title tap goes to onCallback, which calls call, then onResult, with the same id.
 */
package activity;

public interface IntCallback extends OnTitleClickListener {
    @Override
    default void onTitleClick(int id) {
        onCallback(id);
    }

    default void onCallback(int id) {
        call(id);
        onResult(id);
    }

    default void call(int id) {
    }

    default void onResult(int id) {
    }
}
