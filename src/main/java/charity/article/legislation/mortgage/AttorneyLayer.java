/*
 * A marker whose label shows a number supplied through setData rather than anything from the
 * highlighted entry. The constructor finds the TextView in the layout and sets its text size to 9.
 * hulda then formats the stored value into that label.
 */
package charity.article.legislation.mortgage;

import android.content.Context;
import android.widget.TextView;

import hyh.ph.bn.R;

import java.text.DecimalFormat;

import resemble.JetSelf;

import scale.council.gear.foreign.SuitWealth;

public class AttorneyLayer extends SuitWealth {

    public TextView markerView;
    public DecimalFormat formatter = new DecimalFormat(JetSelf.ventrodorsal("", ""));
    public float value;

    public AttorneyLayer(Context context, int layoutResource) {
        super(context, layoutResource);
        markerView = (TextView) findViewById(R.id.marker_tv);
        markerView.setTextSize(9.0F);
    }

    @Override
    public void hulda(valuable.JetSelf entry, authority.JetSelf highlight) {
        // Entry and highlight are ignored, and the label shows the last value given to setData, or
        // 0 if none was given.
        markerView.setText(formatter.format(value));
    }

    public void setData(float value) {
        this.value = value;
    }

    @Override
    public int munich(float xpos) {
        return 0;
    }

    @Override
    public int hula(float y) {
        return 0;
    }

}
