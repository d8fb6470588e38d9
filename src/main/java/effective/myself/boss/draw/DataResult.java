/*
 * Holds a code, a message and a string data payload; getData returns the payload.
 */
package effective.myself.boss.draw;

public class DataResult {

    public String code;
    public String msg;
    public String data;

    public String getData() {
        return data;
    }
}
