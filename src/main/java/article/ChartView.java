/*
 * Declares what a chart screen accepts: chart logic and series objects for two chart kinds,
 * scaling and data updates, keyboard and column layout modes, full screen, and attachment to a
 * ChartHostActivity.
 */
package article;

import theme.ChartHostActivity;

import for_.ChartItem;

import circle.involve.fan.ChartLogic;

import java.util.ArrayList;

public interface ChartView {

	void setKlineLogic(ChartLogic logic);
	
	void setTimeLogic(ChartLogic logic);
	
	void setPeriodSeries(girl.ChartSeries logic);
	
	void setAverageSeries(girl.ChartSeries logic);
	
	void onPeriodScaled(int dataSize, int viewIndex, int allDataSize);
	
	void notifyData(ArrayList<ChartItem> array);
	
	void showLinearKeyboard();
	
	void showGridKeyboard();
	
	void setFullScreen(boolean fullScreen);
	
	void setColumns(int columns);


	void attach(ChartHostActivity activity);
}
