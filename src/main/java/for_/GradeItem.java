package for_;

/** One privilege of an account grade: its icon, its title and description (as string resources) and whether the grade has it. */
public class GradeItem extends DataItem {

    public void setProperty(String key, String value) {
        put(key, value);
    }

    // keeps the string resource's id; art.Assets.localize turns it into the text in the app's language
    public void setTextRes(String key, int resId) {
        put(key, String.valueOf(resId));
    }

    public void setFlag(String key, boolean value) {
        put(key, value);
    }

    public String getTitle(String key) {
        return getString(key);
    }

    public String getIconPath(String key) {
        return getString(key);
    }

    public boolean isHighlighted(String key) {
        return getBoolean(key);
    }
}
