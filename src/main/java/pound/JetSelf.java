package pound;

/** The base of the renderers that draw on a chart's content area (sustain.BaseRenderer): it keeps the chart's viewport. */
public abstract class JetSelf {

    public highway.Viewport bounds;

    public JetSelf(highway.Viewport viewport) {
        this.bounds = viewport;
    }
}
