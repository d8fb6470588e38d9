package fruit;

/** The page an embedded quote host shows when a quote is picked. */
public class PageConfig {

    public static final PageConfig instance = new PageConfig();

    public int targetPage;

    public static PageConfig getInstance() {
        return instance;
    }
}
