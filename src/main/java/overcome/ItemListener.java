/*
 * Callback that reports a selected model together with its list position.
 */
package overcome;

public interface ItemListener<T> {

    public void onItemSelected(T model, int position);

}
