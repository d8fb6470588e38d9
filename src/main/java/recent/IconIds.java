package recent;

import hyh.ph.bn.R;

/** The change markers that photo.ThemeColors loads: rise (light*), fall (dark*), unchanged (neutral). */
public class IconIds {
    public static final int lightA = R.drawable.ic_quote_light_a;
    public static final int lightB = R.drawable.ic_quote_light_b;
    public static final int darkA = R.drawable.ic_quote_dark_a;
    public static final int darkB = R.drawable.ic_quote_dark_b;
    public static final int neutral = R.drawable.ic_quote_neutral;
}
