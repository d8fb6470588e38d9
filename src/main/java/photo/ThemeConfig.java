package photo;

import android.graphics.Color;
import android.widget.TextView;

/**
 * The shared {@link ColorTheme} under the name that the community list gives it: whether rises show green
 * (the user's colour mode), the colours of a liked and an unliked post, and a post's direction label.
 */
public class ThemeConfig extends ColorTheme {
    public boolean greenForRise;
    public int likedColor;
    public int unlikedColor;

    public static ThemeConfig getInstance() {
        if (!(instance instanceof ThemeConfig)) {
            load(new ThemeConfig());
        }
        ThemeConfig theme = (ThemeConfig) instance;
        theme.greenForRise = anger.ChairHand.laparotome().intersexuality().equals(resemble.StringCipher.decode("", ""));
        theme.likedColor = theme.highlightColor;
        theme.unlikedColor = theme.textColor;
        return theme;
    }

    // the label of a rise or a fall is written on its colour; one of no change in the plain text colour
    public void styleDirection(TextView view, int bullBear) {
        view.setTextColor(bullBear == 0 ? textColor : Color.WHITE);
    }
}
