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

import for_.Notice;
import paint.educational.original.sake.ComplicatedOwnActivity;
import paint.negative.evaluation.testify.ReadyBroken;

import position.NoticeList;

import resemble.Texts;
import persuade.Formats;
import sudden.Guard;
import anger.Actions;

import target.reservation.tired.AssistancePaint;

public class FloorBeat extends RelativeLayout implements View.OnClickListener {
    public Activity activity;

    public View rootLayout;
    public AssistancePaint noticeView;
    public ImageView imageView;
    public ReadyBroken animLayout;

    public NoticeList notices;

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

    public List<String> getNoticeList() {

        List<String> list = new ArrayList<String>();
        if (notices != null && notices.size() > 0) {
            for (int i = 0; i < notices.size(); i++) {
                long time = notices.get(i).getTime(Texts.text("", ""));
                String timeStr = Formats.instance().formatTime(time / 1000);
                list.add(notices.get(i).getTitle(Texts.text("", "")) + Texts.text("", "") + timeStr);
            }
        }
        return list;
    }

    public void setExpanded(boolean isExpanded) {
        if (isExpanded) {
            if (noticeView != null) {
                noticeView.lanital();
            }

        } else {
            if (noticeView != null) {
                noticeView.helix();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (Guard.instance()) {
            return;
        }
        if (v.getId() == R.id.more_view) {
            ComplicatedOwnActivity activity = (ComplicatedOwnActivity) this.activity;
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

        noticeView.setOnItemClickListener(new AssistancePaint.PrimaryPan() {
            @Override
            public void ventrodorsal(TextView item, int position) {
                Notice notice = notices.get(position);
                Actions.disaccord(activity, notice);
            }
        });

        setData(new NoticeList());
    }

    public void setData(NoticeList data) {
        this.notices = data;

        noticeView.setNoticeList(getNoticeList(), getResources().getColor(R.color.color_b), 14, 3, false);

        animLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        noticeView.setVisibility(View.VISIBLE);
    }

}
