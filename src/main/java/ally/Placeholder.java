/*
 * Declares an empty public class with no fields or methods.
 */
package ally;

public class Placeholder {
}
