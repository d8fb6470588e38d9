/*
 * Loads a palette of theme colors and five small icons once, then maps an integer type of -1, 0 or
 * 1 onto a color, a text suffix, an icon or a numeric type for display. getInstance picks the
 * light or dark loader by comparing the stored theme name, then loads the icons. Every helper
 * after that reads only the cached fields and the lightTheme flag. The values live in a singleton
 * that loads only when first created, so they reflect the theme active at that moment.
 */
package photo;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import anger.AppSettings;
import aware.AccentColorManager;

import hyh.ph.bn.R;

import resemble.StringCipher;

public class ThemeColors {

    /**
     * The load methods read this array by position: 0 to 10 fill the base colors and 11 to 14 the
     * accent and chart entries, so reordering it changes which color lands in which field.
     */
    public static final int[] THEME_ATTRS = {R.attr.theme_color_a,
            R.attr.theme_color_b,
            R.attr.theme_color_c,
            R.attr.theme_color_d,
            R.attr.theme_color_e,
            R.attr.theme_color_f,
            R.attr.theme_color_g,
            R.attr.theme_color_h,
            R.attr.theme_color_k,
            R.attr.theme_color_l,
            R.attr.theme_color_p,

            R.attr.theme_color_chart_a,
            R.attr.theme_color_chart_b,
            R.attr.theme_color_chart_c,
            R.attr.theme_color_chart_k};

    public static ThemeColors instance = null;
    public int primary;
    public int secondary;
    public int tertiary;
    public int quaternary;
    public int quinary;
    public int senary;
    public int septenary;
    public int octonary;
    public int nonary;
    public int denary;
    public int undenary;
    public int accentA;
    public int accentB;
    public int accentC;
    public int chartA;
    public int chartB;
    public Drawable iconNeutral;
    public Drawable iconLightA;
    public Drawable iconDarkA;
    public Drawable iconLightB;
    public Drawable iconDarkB;
    /**
     * Set by whichever load method ran; the helpers use it to choose between the light and dark
     * variant of a suffix, icon or type.
     */
    public boolean lightTheme = true;

    public static ThemeColors getInstance() {
        if (instance == null) {
            instance = new ThemeColors();
            // Only an exact match with this name gets the light colors; any other theme name gets
            // the dark ones.
            if (AppSettings.getInstance().getThemeName().equals(StringCipher.decode("", ""))) {
                instance.loadLightColors();
            } else{
                instance.loadDarkColors();
            }
            instance.loadDrawables();
        }

        return instance;
    }

    public void applyTextColor(TextView view, int colorType) {
        view.setTextColor(colorFor(colorType));
    }

    /**
     * Type -1 gives accentB, 1 gives accentA, and 0 or any other type gives secondary, where
     * colorFor uses chartA instead. For -1 and 1 a suffix is added only when activeState is not 1.
     * Type 0 adds nothing, while an unlisted type keeps the suffix set at the start.
     */
    public void applyColorAndSuffix(TextView view, int colorType, int activeState, boolean forTextSize) {
        String suffix = StringCipher.decode("", "");
        int actualColor;

        switch (colorType) {
            case -1:
                actualColor = accentB;
                if (activeState != 1) {
                    suffix = StringCipher.decode("", "");
                } else {
                    suffix = "";
                }
                break;
            case 0:
                actualColor = secondary;
                suffix = "";
                break;
            case 1:
                actualColor = accentA;
                if (activeState != 1) {
                    suffix = StringCipher.decode("", "");
                } else {
                    suffix = "";
                }
                break;
            default:
                actualColor = secondary;
        }

        view.setTextColor(actualColor);
        // Appends to the current text rather than replacing it, so each call adds the suffix
        // again.
        view.setText(view.getText() + suffix);
    }

    /**
     * Types -1 and 1 each have a light and a dark variant chosen by lightTheme; 0 and unlisted
     * types return a fixed string.
     */
    public String suffixText(int colorType) {
        String suffix;

        switch (colorType) {
            case -1:
                suffix = lightTheme ? StringCipher.decode("", "") : StringCipher.decode("", "");
                break;
            case 0:
                suffix = StringCipher.decode("", "");
                break;
            case 1:
                suffix = lightTheme ? StringCipher.decode("", "") : StringCipher.decode("", "");
                break;
            default:
                suffix = StringCipher.decode("", "");
        }

        return suffix;
    }

    /**
     * For example, colorFor(1) returns accentA, and colorFor(5) falls to the default and returns
     * chartA, the same as type 0.
     */
    public int colorFor(int colorType) {
        int actualColor;
        switch (colorType) {
            case -1:
                actualColor = accentB;
                break;
            case 0:
                actualColor = chartA;
                break;
            case 1:
                actualColor = accentA;
                break;
            default:
                actualColor = chartA;
        }

        return actualColor;
    }

    /**
     * Colors follow colorFor. For -1 and 1, an activeState of 1 picks the neutral icon; otherwise
     * the theme decides. Type -1 takes iconDarkB when light and iconDarkA when dark, and type 1
     * takes iconLightA when light and iconLightB when dark. An unlisted type leaves the drawable
     * null.
     */
    public void applyDrawable(TextView view, int colorType, int activeState, boolean isActiveSymbolSet, boolean forTextSize) {
        int actualColor;
        Drawable d = null;
        switch (colorType) {
            case -1:
                actualColor = accentB;
                if (activeState == 1) {
                    d = iconNeutral;
                } else if (lightTheme) {
                    d = iconDarkB;
                } else {
                    d = iconDarkA;
                }
                break;
            case 0:
                actualColor = chartA;
                d = iconNeutral;
                break;
            case 1:
                actualColor = accentA;
                if (activeState == 1) {
                    d = iconNeutral;
                } else if (lightTheme) {
                    d = iconLightA;
                } else {
                    d = iconLightB;
                }
                break;
            default:
                actualColor = chartA;
        }

        view.setTextColor(actualColor);
        // Icons change only when isActiveSymbolSet is true. forTextSize then places the icon right
        // of the text, otherwise left, and all four slots are rewritten, so any other compound
        // drawable is removed.
        if (isActiveSymbolSet) {
            if (forTextSize) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            }
        }
    }

    /**
     * Type -1 gives 3 in the light theme and 4 in the dark, 1 gives 1 or 2, and 0 or anything else
     * gives 0; so typeFor(-1) with lightTheme false returns 4.
     */
    public int typeFor(int activeState) {
        int type;

        switch (activeState) {
            case -1:
                type = lightTheme ? 3 : 4;
                break;
            case 0:
                type = 0;
                break;
            case 1:
                type = lightTheme ? 1 : 2;
                break;
            default:
                type = 0;
        }

        return type;
    }

    public void loadLightColors() {
        AccentColorManager.getInstance().applyTheme(true, activity.ActivityTracker.getInstance().getCurrent());
        // Needs a current activity from ActivityTracker, because the colors resolve from its
        // theme. An attribute missing there falls back to 0x000000, which as an ARGB int is fully
        // transparent black.
        TypedArray a = activity.ActivityTracker.getInstance().getCurrent().obtainStyledAttributes(THEME_ATTRS);
        primary = a.getColor(0, 0x000000);
        secondary = a.getColor(1, 0x000000);
        tertiary = a.getColor(2, 0x000000);
        quaternary = a.getColor(3, 0x000000);
        quinary = a.getColor(4, 0x000000);
        senary = a.getColor(5, 0x000000);
        septenary = a.getColor(6, 0x000000);
        octonary = a.getColor(7, 0x000000);
        nonary = a.getColor(8, 0x000000);
        denary = a.getColor(9, 0x000000);
        undenary = a.getColor(10, 0x000000);
        // Here accentA reads index 11 and accentB index 12; loadDarkColors swaps the two, while
        // accentC reads index 12 in both.
        accentA = a.getColor(11, 0x000000);
        accentB = a.getColor(12, 0x000000);
        chartA = a.getColor(13, 0x000000);
        chartB = a.getColor(14, 0x000000);
        accentC = a.getColor(12, 0x000000);
        lightTheme = true;
        // Returns the array to the framework, so no reads may follow.
        a.recycle();
    }

    public void loadDarkColors() {
        AccentColorManager.getInstance().applyTheme(false, activity.ActivityTracker.getInstance().getCurrent());
        TypedArray a = activity.ActivityTracker.getInstance().getCurrent().obtainStyledAttributes(THEME_ATTRS);
        primary = a.getColor(0, 0x000000);
        secondary = a.getColor(1, 0x000000);
        tertiary = a.getColor(2, 0x000000);
        quaternary = a.getColor(3, 0x000000);
        quinary = a.getColor(4, 0x000000);
        senary = a.getColor(5, 0x000000);
        septenary = a.getColor(6, 0x000000);
        octonary = a.getColor(7, 0x000000);
        nonary = a.getColor(8, 0x000000);
        denary = a.getColor(9, 0x000000);
        undenary = a.getColor(10, 0x000000);
        accentA = a.getColor(12, 0x000000);
        accentB = a.getColor(11, 0x000000);
        chartA = a.getColor(13, 0x000000);
        chartB = a.getColor(14, 0x000000);
        accentC = a.getColor(12, 0x000000);
        lightTheme = false;
        a.recycle();
    }

    public final void loadDrawables() {
        // Seven scaled by the ScreenUtils density, truncated to an int: a density of 2.75 gives
        // 19.25, which becomes 19.
        int smallSize = (int) (7 * infection.ScreenUtils.getInstance().getDensity(art.AppContext.get()));
        iconLightA = three.DrawableLoader.load(art.AppContext.get(), recent.IconIds.lightA, smallSize);
        iconDarkA = three.DrawableLoader.load(art.AppContext.get(), recent.IconIds.darkA, smallSize);
        iconLightB = three.DrawableLoader.load(art.AppContext.get(), recent.IconIds.lightB, smallSize);
        iconDarkB = three.DrawableLoader.load(art.AppContext.get(), recent.IconIds.darkB, smallSize);
        iconNeutral = three.DrawableLoader.load(art.AppContext.get(), recent.IconIds.neutral, smallSize);
    }

}
