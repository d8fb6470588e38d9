/*
 * Hears an action tap by its id; ItemClickListener forwards it to onItemClick.
 */
package activity;

public interface OnActionClickListener {
    void onActionClick(int id);
}
