package offer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The calendar's row of day tabs: the seven days of the chosen date's week, one tab each, the
 * chosen day marked. A click on a tab chooses its day and tells the listener.
 */
public class DateTabs {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar date);
    }

    public Activity activity;
    public LinearLayout tabsView;
    public Calendar date;
    public OnDateSelectedListener listener;

    public DateTabs(Activity activity, View tabsView) {
        this.activity = activity;
        this.tabsView = (LinearLayout) tabsView;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the week of the date, with the date chosen; the listener is not called. */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        tabsView.removeAllViews();
        Calendar day = (Calendar) date.clone();
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            final Calendar tabDay = (Calendar) day.clone();
            TextView tab = new TextView(activity);
            tab.setGravity(Gravity.CENTER);
            tab.setText(String.valueOf(tabDay.get(Calendar.DAY_OF_MONTH)));
            tab.setSelected(tabDay.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)
                    && tabDay.get(Calendar.YEAR) == date.get(Calendar.YEAR));
            tab.setTextColor(tab.isSelected() ? 0xffffffff : 0xff333333);
            tab.setBackgroundColor(tab.isSelected() ? 0xff3f7cf6 : 0x00000000);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDate(tabDay);
                    if (listener != null) {
                        listener.onDateSelected(tabDay);
                    }
                }
            });
            tabsView.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
