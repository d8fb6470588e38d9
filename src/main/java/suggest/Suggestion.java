/*
 * Plain mutable data holder pairing an id and text with a count.
 */
package suggest;

public class Suggestion {
    public int id;
    public String text;
    public int count;
}
