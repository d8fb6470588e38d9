/*
 * Chart marker that shows a stored text in a label. setData only stores the text, and
 * refreshContent copies it to the label, ignoring the entry and highlight it is given. Both
 * offsets are always zero.
 */
package investigation.vision.journalist;

import android.content.Context;
import android.widget.TextView;

import hyh.ph.bn.R;

import scale.council.gear.foreign.ChartMarker;

import valuable.Entry;

public class MarkerTextView extends ChartMarker
{
	public TextView label;
	public String text;

	public MarkerTextView(Context context, int layout)
	{
		super(context, layout);
		this.label = (TextView) this.findViewById(R.id.marker_tv);
		// TextView.setTextSize takes scaled pixels by default.
		this.label.setTextSize(9f);
	}

	public void setTextColor(int textColor, int backgroundColor)
	{
		// Zero means the current color is left unchanged, so a color value of 0 cannot be applied.
		if (textColor != 0)
		{
			this.label.setTextColor(textColor);
		}

		if (backgroundColor != 0)
		{
			this.label.setBackgroundColor(backgroundColor);
		}
	}

	public void setData(String value)
	{
		this.text = value;
	}

	@Override
	public void refreshContent(Entry rect, authority.HighlightInfo limits)
	{
		this.label.setText(this.text);
	}

	@Override
	public int getOffsetX(float x)
	{
		return 0;
	}

	@Override
	public int getOffsetY(float y)
	{
		return 0;
	}


}
