package theme;

/** Whether the order screen's settings changed while a form was hidden, so that the form reads them anew. */
public class ThemeState {

    public static ThemeState instance;

    public boolean changed;
}
