/*
 * Sends events with the same fields listeners receive, and registers or removes those listeners.
 */
package search;

public interface SearchEventSource {
    void sendEvent(String categoryId, String eventType, byte[] data1, int deciNum8x, int deciNum1000);
    void addListener(SearchEventListener listener);
    void removeListener(SearchEventListener listener);
}
