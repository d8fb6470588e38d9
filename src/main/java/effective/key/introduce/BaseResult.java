/*
 * Holds a code and a message as two public string fields.
 */
package effective.key.introduce;

public class BaseResult {

    public String code;
    public String msg;
}
