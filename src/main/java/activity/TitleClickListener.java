/*
 * Passes a title-bar tap's id on to an empty onClick hook for implementers.
 */
package activity;

public interface TitleClickListener extends OnTitleClickListener {
    default void onTitleClick(int id) {
        onClick(id);
    }

    default void onClick(int id) {
    }
}
