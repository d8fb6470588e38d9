/*
 * Mutable record that holds one event's tag, message and payload slice, given as offset and
 * length, together with a boolean flag.
 */
package switch_;

public class PendingEvent {
    public String tag;
    public String message;
    public boolean flag;
    public byte[] payload;
    public int offset;
    public int length;

    public PendingEvent(String tag, String message, byte[] payload, int offset, int length, boolean flag) {
        this.tag = tag;
        this.message = message;
        this.payload = payload;
        this.offset = offset;
        this.length = length;
        this.flag = flag;
    }
}
