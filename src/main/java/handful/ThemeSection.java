package handful;

/** A header or footer section of a chart theme. */
public class ThemeSection {

    /** The style of a theme section (girl.ChartTheme.getHeaderStyle / getFooterStyle). */
    public static class Style {
    }
}
