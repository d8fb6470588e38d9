/*
 * Hears a tap on a button, given by the button's id.
 */
package activity;

public interface ButtonClickListener {
    void onButtonClick(int id);
}
