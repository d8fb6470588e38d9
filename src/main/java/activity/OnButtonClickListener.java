/*
 * onButtonClick forwards to onClick, which does nothing by default.
 */
package activity;

public interface OnButtonClickListener {
    default void onButtonClick(int id) {
        onClick(id);
    }

    default void onClick(int id) {
    }
}
