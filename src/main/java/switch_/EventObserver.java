/*
 * Callback contract that receives an event tag, JSON parameters and a byte-array slice.
 */
package switch_;

public interface EventObserver {
    public void onEvent(String tag, String jsonParams, byte[] data, int offset, int dataLen);
}
