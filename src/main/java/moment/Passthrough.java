/*
 * Labeler that returns the feature unchanged, ignoring both index and viewport.
 */
package moment;

public class Passthrough implements available.Labeler {
    @Override
    public String label(String feature, int index, highway.Viewport info) {
        return feature; // 直样返回
    }
}
