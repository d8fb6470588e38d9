/*
 * Title and dialog clicks both go to onViewClick, which calls onClick; onClick must be redeclared
 * because both parents give a default.
 */
package activity;

public interface OnViewClickListener extends OnTitleClickListener, OnDialogClickListener {
    default void onViewClick(int id) {
        onClick(id);
    }

    @Override
    default void onClick(int id) {
    }

    @Override
    default void onTitleClick(int id) {
        onViewClick(id);
    }

    @Override
    default void onDialogClick(int id) {
        onViewClick(id);
    }
}
