/*
 * Empty marker interface with no members; it only tags implementing types.
 */
package mountain;

public interface NestedMarker {}
