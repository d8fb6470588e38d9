/*
 * Callback receiving an event with category, type, a byte payload and two integers.
 */
package search;

public interface SearchEventListener {
    void onEvent(String categoryId, String eventType, byte[] data1, int deciNum8x, int deciNum1000);
}
