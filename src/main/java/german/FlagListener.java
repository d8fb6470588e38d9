/*
 * Callback that receives the marker-dragging and max-highlight flags together.
 */
package german;

public interface FlagListener {
	void onFlags(boolean draggingMarker, boolean maxHighlightEnabled);
}
