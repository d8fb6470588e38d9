/*
 * Declares a callback that receives one int result when a selection is made.
 */
package enter;

public interface Callback {

  public void onSelected(int result);

}
