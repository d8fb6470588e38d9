package fishing;

import android.view.MotionEvent;

/** What a K-line chart tells its screen: the dates in view, touches, the cursor and loading more periods. */
public interface OnChartStateListener {
    void onDateRangeChanged(String begin, String end);

    void onSyncPoints(authority.ChartPoint[] points);

    void onCursorModeChanged(boolean correctMode);

    void onRangeChanged(int index, int count);

    void onTouch(MotionEvent event);

    void onIndexChanged(int index);

    void onViceClick();

    void onCursorDismiss();

    void onLoadMore(int direction);

    void onArrowChanged(boolean isHide);

    void onCursorMove(double currentPrice, charity.article.principle.belief.PriceLine currentLine);
}
