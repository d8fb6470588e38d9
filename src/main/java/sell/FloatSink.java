/*
 * Receives float geometry: a rectangle, a move-to point, or a circle.
 */
package sell;

public interface FloatSink {

    void setRect(float left, float top, float right, float bottom);

    void moveTo(float x, float y);

    void setCircle(float x, float y, float radius);
}
