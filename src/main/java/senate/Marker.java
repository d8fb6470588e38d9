/*
 * Empty final class with no members; it cannot be subclassed.
 */
package senate;

public final class Marker {
}
