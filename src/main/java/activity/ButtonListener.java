/*
 * Hears the id of the button pressed; DialogHost extends it.
 */
package activity;

public interface ButtonListener {
    void onButtonClick(int id);
}
