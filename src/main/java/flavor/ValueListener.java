/*
 * Single callback reporting that the value at a given index changed.
 */
package flavor;

public interface ValueListener {
    public void onValueChanged(int index, int newValue);
}
