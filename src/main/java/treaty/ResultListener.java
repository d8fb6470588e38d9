/*
 * Callback interface that reports a result code, optionally with a text message.
 */
package treaty;

public interface ResultListener {
	
    void onCode(int code);
    
    void onMessage(int code, String info);

}
