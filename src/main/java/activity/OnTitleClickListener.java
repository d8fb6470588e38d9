/*
 * Title taps and tab selections both forward their id to onClick, which is empty by default.
 */
package activity;

public interface OnTitleClickListener {
    default void onClick(int id) {
    }

    default void onTitleClick(int id) {
        onClick(id);
    }

    default void onTabSelected(int id) {
        onClick(id);
    }
}
