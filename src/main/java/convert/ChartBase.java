package convert;

/** A chart part with text ({@link TextStyle}) and room around it: padding, spacing between labels, margin. */
public abstract class ChartBase extends TextStyle {
    public float padding;
    public float spacing;
    public float margin;
}
