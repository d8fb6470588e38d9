/*
 * Plain holder of integer offset, pivot, scale and rotation values for a viewport.
 */
package state;

public class ViewportState
{

	public int offsetX,offsetY;

	public int pivotX,pivotY;

	public int scaleX,scaleY;

	public int rotation;

}
