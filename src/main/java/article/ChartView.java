package article;

import activity.HostActivity;

import charity.article.principle.belief.ChartItem;

import circle.involve.fan.ChartLogic;

import java.util.ArrayList;

public interface ChartView {

	void setKlineLogic(ChartLogic logic);
	
	void setTimeLogic(ChartLogic logic);
	
	void setPeriodSeries(let.ChartSeries logic);
	
	void setAverageSeries(let.ChartSeries logic);
	
	void onPeriodScaled(int dataSize, int viewIndex, int allDataSize);
	
	void notifyData(ArrayList<ChartItem> array);
	
	void showLinearKeyboard();
	
	void showGridKeyboard();
	
	void setFullScreen(boolean fullScreen);
	
	void setColumns(int columns);


	void attach(HostActivity activity);
}
