/*
 * Empty interface that types can implement as a tag only.
 */
package against;

public interface Marker {
}
