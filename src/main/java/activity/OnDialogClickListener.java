/*
 * onDialogClick forwards to onClick, which does nothing by default.
 */
package activity;

public interface OnDialogClickListener {
    default void onDialogClick(int id) {
        onClick(id);
    }

    default void onClick(int id) {
    }
}
