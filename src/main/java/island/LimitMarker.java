package island;

/**
 * A limit line drawn across a value axis (overlook.ValueAxis keeps a list of them); the members
 * that its renderer reads come with the renderer's part.
 */
public class LimitMarker {
}
