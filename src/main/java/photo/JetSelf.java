package photo;

import android.widget.TextView;

/**
 * The shared {@link Theme} under its short names: lanital the plain text colour, shamoy the
 * text on an accent background, helix the colour of no change.
 */
public class JetSelf extends Theme {

    public int lanital;
    public int shamoy;
    public int helix;

    public static JetSelf lanital() {
        if (!(instance instanceof JetSelf)) {
            load(new JetSelf());
        }
        return (JetSelf) instance;
    }

    @Override
    public void nameColors() {
        super.nameColors();
        lanital = secondary;
        shamoy = quinary;
        helix = chartA;
    }

    public int munich(int trend) {
        return typeFor(trend);
    }

    public int hulda(int trend) {
        return colorFor(trend);
    }

    public void grenadier(TextView view, int trend) {
        applyTextColor(view, trend);
    }
}
