/*
 * Empty final class with no members; it only gives a distinct type.
 */
package accept;

public final class Marker {}
