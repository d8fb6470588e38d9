package paint.negative.tribe.irish;

import android.widget.TextView;

import hyh.ph.bn.R;

/** The settings' colour check: the quote colours in force for a rise, a fall and no change, each on its own swatch. */
public class ColorTestActivity extends conflict.BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_color_test;
    }

    @Override
    public void initView() {
        showSwatch((TextView) findViewById(R.id.color_test_up), 1);
        showSwatch((TextView) findViewById(R.id.color_test_down), -1);
        showSwatch((TextView) findViewById(R.id.color_test_flat), 0);
    }

    public final void showSwatch(TextView swatch, int trend) {
        swatch.setBackgroundColor(photo.QuoteColors.getInstance().getTrendColor(trend));
    }
}
