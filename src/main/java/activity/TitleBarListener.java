/*
 * Routes a title-bar tap through onTitleBarClick to three empty hooks, called in turn with the
 * same id; implementers override whichever they need.
 */
package activity;

public interface TitleBarListener extends OnTitleClickListener {
    @Override
    default void onTitleClick(int id) {
        onTitleBarClick(id);
    }

    default void onTitleBarClick(int id) {
        onBtnClick(id);
        onButtonClick(id);
        onClick(id);
    }

    default void onBtnClick(int id) {
    }

    default void onButtonClick(int id) {
    }

    default void onClick(int id) {
    }
}
