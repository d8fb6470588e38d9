/*
 * Shows one event passed in through the launching intent: initView reads the event model from an
 * intent extra, picks one of two screen titles from a string field and binds the text views.
 * initData then fills the time, a partly highlighted rate title, and either three content blocks
 * or a single one. initData relies on the model and views that initView sets; if it ran first,
 * eventModel would still be null and nothing would be filled.
 */
package criteria.current.meat.bank;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import hyh.ph.bn.R;

/**
 * 事件详情界面
 */
public class EventDetailActivity extends conflict.BaseTitleActivity {

    /**
     * Parcelable read from the intent in initView; initData skips all filling while it is null.
     */
    public for_.DataModel eventModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_event_detail;
    }

    @Override
    public void initView() {
        // The extra key and every field key below are decoded at runtime by StringDecoder; the
        // model must be present, because the next line calls a method on it with no null check.
        eventModel = getIntent().getParcelableExtra(resemble.StringDecoder.decode("", ""));
        // A match on this string field selects the event_view_title resource and any other value
        // selects event_view_event_title; initData repeats the same comparison to choose the
        // content layout.
        if (eventModel.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))) {
            titleBar.setAppTitle(art.ResUtils.getString(R.string.event_view_title));

        } else {
            titleBar.setAppTitle(art.ResUtils.getString(R.string.event_view_event_title));
        }
        content1 = (TextView) findViewById(R.id.tv_content1);
        content2 = (TextView) findViewById(R.id.tv_content2);
        content3 = (TextView) findViewById(R.id.tv_content3);
        title1 = (TextView) findViewById(R.id.tv_title1);
        title2 = (TextView) findViewById(R.id.tv_title2);
        title3 = (TextView) findViewById(R.id.tv_title3);
        time = (TextView) findViewById(R.id.tv_time);
        timeContent = (TextView) findViewById(R.id.tv_time_content);
        title4Rate = (TextView) findViewById(R.id.tv_title4_rate);
    }

    public TextView content1;
    public TextView content2;
    public TextView content3;
    public TextView title1;
    public TextView title2;
    public TextView title3;
    public TextView time;
    public TextView timeContent;
    public TextView title4Rate;

    @Override
    public void initData() {

        if (eventModel != null) {
            long l = eventModel.getLong(resemble.StringDecoder.decode("", ""));
            // The stored long is divided by 1000 before it goes to the seconds-based formatter, so
            // for example 5000 becomes 5.
            timeContent.setText(persuade.TimeFormatter.getInstance().formatDateSeconds(l / 1000));

            // 设置标题颜色
            int officialTitlePosition = eventModel.getInt(resemble.StringDecoder.decode("", ""));
            String officialTitle = resemble.StringDecoder.decode("", "");
            SpannableString driverNumberSbsString1 = new SpannableString(officialTitle);
            // The span runs from 0 to position*2-1 with the end exclusive: a position of 3 colours
            // the first 5 characters with the theme highlight colour, and the rest keeps the
            // default colour.
            driverNumberSbsString1.setSpan(new ForegroundColorSpan(photo.Theme.instance().highlightColor), 0, (officialTitlePosition * 2 - 1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            title4Rate.setText(driverNumberSbsString1);

            // In the matching case all three content fields are filled; otherwise only content1 is
            // kept, title1 is relabelled, and the other title and content views are set to GONE so
            // they take no space.
            if (eventModel.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))) {
                content1.setText(eventModel.getString(resemble.StringDecoder.decode("", "")));
                content2.setText(eventModel.getString(resemble.StringDecoder.decode("", "")));
                content3.setText(eventModel.getString(resemble.StringDecoder.decode("", "")));
            } else {
                content1.setText(eventModel.getString(resemble.StringDecoder.decode("", "")));
                title1.setText(art.ResUtils.getString(R.string.event_view_title4));
                title1.setVisibility(View.VISIBLE);
                title2.setVisibility(View.GONE);
                title3.setVisibility(View.GONE);
                content2.setVisibility(View.GONE);
                content3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, whatever view fired it, only calls TimeUtil.checkInterval.
        assign.TimeUtil.checkInterval();
    }
}
