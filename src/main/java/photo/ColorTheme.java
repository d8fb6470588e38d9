package photo;

import android.widget.TextView;

import anger.AppSettings;

import resemble.StringCipher;

/**
 * {@link ThemeColors} under the names that the quote lists, dialogs and title views read: the
 * shared theme instance, loaded the same way, with its colours also kept under those names.
 * Colour letters: a primary, b secondary (titles), c tertiary (muted text), e quinary
 * (background), k nonary (accent); up/down/flat are accentA/accentB/chartA as in colorFor.
 */
public class ColorTheme extends ThemeColors {

    public int defaultColor;
    public int flatColor;
    public int neutralColor;
    /** The title colour of an open product; {@link Theme} keeps the muted colour under this name. */
    public int normalColor;
    public int highlightColor;
    public int textColor;
    public int dialogColor;
    public int day;
    public int night;
    public int buyColor;
    public int sellColor;
    public int errorColor;
    public int themeColor;
    public int accentColor;
    public boolean invertedColors;
    public int profitColor;
    public int lossColor;
    // the chart price bar's names: rise, fall, label and the flat colour it shows at night
    public int upColor;
    public int downColor;
    public int labelColor;
    public int nightFlatColor;

    public static ColorTheme getInstance() {
        if (!(instance instanceof ColorTheme)) {
            load(new ColorTheme());
        }
        return (ColorTheme) instance;
    }

    /** Loads the current theme's colours into {@code theme} and makes it the shared instance. */
    public static void load(ColorTheme theme) {
        if (AppSettings.getInstance().getThemeName().equals(StringCipher.decode("", ""))) {
            theme.loadLightColors();
        } else {
            theme.loadDarkColors();
        }
        theme.loadDrawables();
        theme.nameColors();
        instance = theme;
    }

    public void nameColors() {
        defaultColor = flatColor = chartA;
        textColor = highlightColor = normalColor = secondary;
        neutralColor = tertiary;
        dialogColor = day = quinary;
        night = primary;
        buyColor = errorColor = profitColor = accentA;
        sellColor = lossColor = accentB;
        themeColor = accentColor = nonary;
        invertedColors = !lightTheme;
        upColor = accentA;
        downColor = accentB;
        labelColor = tertiary;
        nightFlatColor = chartA;
    }

    public int getColor(int trend) {
        return colorFor(trend);
    }

    public int getTrendColor(int trend) {
        return colorFor(trend);
    }

    public int colorForTrend(int trend) {
        return colorFor(trend);
    }

    public int getTrend(int trend) {
        return typeFor(trend);
    }

    public void setTrendColor(TextView view, int trend) {
        applyTextColor(view, trend);
    }

    public void applyProfitColor(TextView view, int trend) {
        applyTextColor(view, trend);
    }

    public void setFlashColor(TextView view, int trend, int activeState, boolean forTextSize) {
        applyColorAndSuffix(view, trend, activeState, forTextSize);
    }

    public void applyPriceColor(TextView view, int trend, int activeState, boolean forTextSize) {
        applyColorAndSuffix(view, trend, activeState, forTextSize);
    }

    public void applyDirectionColor(TextView view, int trend, int activeState, boolean forTextSize) {
        applyColorAndSuffix(view, trend, activeState, forTextSize);
    }

    public void applyDirectionColor(TextView view, int trend) {
        applyTextColor(view, trend);
    }

    public void setProfitColor(TextView view, int trend) {
        applyTextColor(view, trend);
    }

    public void setPriceColor(TextView view, int trend, int activeState, boolean forTextSize) {
        applyColorAndSuffix(view, trend, activeState, forTextSize);
    }

    public void apply(TextView view, int trend, int activeState, boolean forTextSize) {
        applyColorAndSuffix(view, trend, activeState, forTextSize);
    }

    public void applyColor(TextView view, int trend) {
        applyTextColor(view, trend);
    }
}
