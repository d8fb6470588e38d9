/*
 * Produces a label string for a position in a text, given a Viewport.
 */
package available;

public interface Labeler {
    public String label(String text, int pos, highway.Viewport abnormalspan);
}
