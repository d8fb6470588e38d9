/*
 * Holds the quote list's display choices in memory on one shared instance; they start at 0 and
 * false and are not persisted by this class.
 */
package anger;



public class QuoteSettings {
    public static QuoteSettings instance = new QuoteSettings();

    public int sortType = 0;
    public int nameMode = 0;
    public boolean nameTitleEnabled = false;

    public static QuoteSettings getInstance() {
        return instance;
    }

    public int getNameMode() {
        return nameMode;
    }

    public boolean isNameTitleEnabled() {
        return nameTitleEnabled;
    }
}
