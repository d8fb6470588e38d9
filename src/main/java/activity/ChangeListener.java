/*
 * Callback that receives a percentage value through onChanged.
 */
package activity;

public interface ChangeListener {

    void onChanged(int percent);
}
