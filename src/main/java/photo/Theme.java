package photo;

/**
 * The shared {@link ColorTheme} under the name that grade, radio and product-select lists give it;
 * here normalColor is the muted colour of a closed or unselected item.
 */
public class Theme extends ColorTheme {

    public int normalColor;

    public static Theme getInstance() {
        if (!(instance instanceof Theme)) {
            load(new Theme());
        }
        return (Theme) instance;
    }

    @Override
    public void nameColors() {
        super.nameColors();
        normalColor = tertiary;
    }

    public static Theme instance() {
        return getInstance();
    }

    public static Theme get() {
        return getInstance();
    }

    public static Theme current() {
        return getInstance();
    }
}
