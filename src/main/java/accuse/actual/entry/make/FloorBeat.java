/*
 * Shows a list of notices in an AssistancePaint child and opens a notice when its row is tapped.
 * onFinishInflate finds the child views, wires the listeners and calls setData with an empty
 * DataList. setData stores the list, builds one display string per entry through getNoticeList,
 * and swaps animLayout for the image and notice views.
 */
package accuse.actual.entry.make;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import paint.educational.original.sake.MainActivity;
import paint.negative.evaluation.testify.ReadyBroken;

import position.DataList;

import resemble.Texts;
import persuade.DateFormatter;
import sudden.Guard;

import target.reservation.tired.AssistancePaint;

/**
 * Every constructor casts the context to Activity, so inflating this view with any other context
 * throws a ClassCastException.
 */
public class FloorBeat extends RelativeLayout implements View.OnClickListener {
    public Activity activity;

    public View rootLayout;
    public AssistancePaint noticeView;
    public ImageView imageView;
    public ReadyBroken animLayout;

    public DataList notices;

    public FloorBeat(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public FloorBeat(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    public FloorBeat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
    }

    /**
     * Builds one string per notice, in list order, from a stored text, a separator text and the
     * formatted time; a null or empty list yields an empty list.
     */
    public List<String> getNoticeList() {

        List<String> list = new ArrayList<String>();
        if (notices != null && notices.size() > 0) {
            for (int i = 0; i < notices.size(); i++) {
                long time = notices.get(i).getLong(Texts.text("", ""));
                // The stored time is divided by 1000 before formatting; integer division turns
                // 1500 into 1.
                String timeStr = DateFormatter.getInstance().formatTime(time / 1000);
                list.add(notices.get(i).getString(Texts.text("", "")) + Texts.text("", "") + timeStr);
            }
        }
        return list;
    }

    /**
     * The null checks cover calls made before onFinishInflate has found noticeView.
     */
    public void setExpanded(boolean isExpanded) {
        if (isExpanded) {
            if (noticeView != null) {
                noticeView.startRotation();
            }

        } else {
            if (noticeView != null) {
                noticeView.stopRotation();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (Guard.instance()) {
            return;
        }
        if (v.getId() == R.id.more_view) {
            MainActivity activity = (MainActivity) this.activity;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        rootLayout = findViewById(R.id.root_layout);
        noticeView = (AssistancePaint) findViewById(R.id.notify_title_view);
        imageView = (ImageView) findViewById(R.id.image_view);

        animLayout = (ReadyBroken) findViewById(R.id.animLayout);
        animLayout.setOnClickListener(this);
        animLayout.setVisibility(View.VISIBLE);

        noticeView.setOnItemClickListener(new AssistancePaint.ItemClickListener() {
            @Override
            public void onItemClick(TextView item, int position) {
                // position indexes notices directly, which holds because setData rebuilds the
                // shown strings from that same list in the same order.
                for_.DataItem notice = notices.get(position);
                new breakfast.NoticeNavigator(activity).open(activity, notice);
            }
        });

        // This must follow the lookups above, because setData dereferences noticeView, animLayout
        // and imageView.
        setData(new DataList());
    }

    public void setData(DataList data) {
        this.notices = data;

        noticeView.setNoticeList(getNoticeList(), getResources().getColor(R.color.color_b), 14, 3, false);

        animLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        noticeView.setVisibility(View.VISIBLE);
    }

}
