/*
 * Holds one public string value that is also readable through getValue.
 */
package package_;

public class ValueHolder {

    public String value;

    public String getValue() {
        return value;
    }


}
