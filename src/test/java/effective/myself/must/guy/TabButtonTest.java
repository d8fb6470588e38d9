/*
 * Inflates the bottom bar's item layout with no parent and checks the EnforcementFighter tab
 * button inside it. Its label colour must follow the selected state, and its label size must scale
 * with screen density.
 */
package effective.myself.must.guy;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import bill.collective.pretty.struggle.EnforcementFighter;

import hyh.ph.bn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bottom bar's tab button, as its item layout builds it: a selected tab shows its label in the selected colour, at the layout's size. */
@RunWith(RobolectricTestRunner.class)
public class TabButtonTest {

    @Test
    public void selectingATabSwitchesItsLabelColour() {
        View item = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.commom_main_bottom_item, null);
        EnforcementFighter button = item.findViewById(R.id.radio_button);
        // The first colour is used while unselected and the second while selected, as the
        // assertions below show: 0xFF1E5BD8 selected, 0xFF8A8F99 not.
        button.setTextColorValue(0xFF8A8F99, 0xFF1E5BD8);
        button.setText("Quotes");

        button.setSelected(true);
        assertEquals(0xFF1E5BD8, button.getText().getCurrentTextColor());
        // Deselecting must switch back, and neither change may touch the label text.
        button.setSelected(false);
        assertEquals(0xFF8A8F99, button.getText().getCurrentTextColor());
        assertEquals("Quotes", button.getText().getText().toString());
    }

    /**
     * The xhdpi qualifier gives a density of 2.0, so with the default font scale the layout's sp
     * size doubles in pixels.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void theLabelKeepsItsLayoutSizeOnADenseScreen() {
        View item = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.commom_main_bottom_item, null);
        EnforcementFighter button = item.findViewById(R.id.radio_button);
        // 11sp at twice the density
        assertEquals(22f, button.getText().getTextSize(), 0.01f);
    }
}
