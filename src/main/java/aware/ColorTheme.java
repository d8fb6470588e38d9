/*
 * Keeps one shared set of chart colours read from app resources. apply picks the dark or the light
 * variant; both fill the common fields through readChartColors and then set upColor, downColor,
 * flatColor and isDark. The light variant assigns the fall colour to up and the rise colour to
 * down.
 */
package aware;

import android.app.Activity;
import android.content.res.Resources;

import hyh.ph.bn.R;

public class ColorTheme {
	/**
	 * Created lazily by getInstance; apply calls its methods on this shared instance.
	 */
	public static ColorTheme instance;
	public int background;
	public int text;
	public int line;
	public int cursorText;
	public int timeLine;
	public int timeShadow;
	public int avgLine;
	public int chartRise;
	public int chartFall;
	public int chartUnchanged;
	public int chartCursor;
	public int chartPrice;
	public int chartLine8;
	public int upColor;
	public int downColor;
	public int flatColor;
	/**
	 * Starts true, is cleared by applyLight and set again by applyDark.
	 */
	public boolean isDark = true;
	
	public static ColorTheme getInstance() {
		if (instance == null) {
			instance = new ColorTheme();
		}
		return instance;
	}
	
	public void applyDark(Activity activity) {
		// Up and down end up matching chartRise and chartFall.
		Resources res = readChartColors(activity);
		
		upColor = res.getColor(R.color.color_chart_rise);
		downColor = res.getColor(R.color.color_chart_fall);
		flatColor = res.getColor(R.color.color_chart_unchang);
		
		isDark = true;
	}
	
	// the chart colours both themes share
	private Resources readChartColors(Activity activity) {
		Resources res = activity.getResources();
		background = res.getColor(R.color.color_bg);
		text = res.getColor(R.color.color_text);
		line = res.getColor(R.color.color_line);
		cursorText = res.getColor(R.color.color_cursor_text);
		timeLine = res.getColor(R.color.color_time_line);
		timeShadow = res.getColor(R.color.color_time_shadow);
		avgLine = res.getColor(R.color.color_avg_line);
		chartRise = res.getColor(R.color.color_chart_rise);
		chartFall = res.getColor(R.color.color_chart_fall);
		chartUnchanged = res.getColor(R.color.color_chart_unchang);
		chartCursor = res.getColor(R.color.color_chart_cursor);
		chartPrice = res.getColor(R.color.color_chart_price);
		chartLine8 = res.getColor(R.color.color_chart_line_8);
		// Returned so callers can read further colours without fetching Resources again.
		return res;
	}
	
	public void apply(boolean dark, Activity activity) {
		if (dark) {
			instance.applyDark(activity);
		} else {
			instance.applyLight(activity);
		}
	}
	
	public void applyLight(Activity activity) {
		Resources res = readChartColors(activity);
		
		// the light theme swaps the up and down colors
		downColor = res.getColor(R.color.color_chart_rise);
		upColor = res.getColor(R.color.color_chart_fall);
		// flatColor is the same unchanged colour in both themes.
		flatColor = res.getColor(R.color.color_chart_unchang);
		
		isDark = false;
	}
}
