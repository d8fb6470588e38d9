/*
 * Builds, in code, a horizontal notice strip of a leading icon, a single-line marquee text that
 * takes the remaining width and a trailing arrow icon, and starts it hidden as GONE. Clicks on the
 * arrow go to whatever listener was last passed to setOnClickCloseCallBack, and are ignored while
 * none is set.
 */
package criteria.scope.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hyh.ph.bn.R;

import infection.ScreenUtil;

import paint.lip.rail.MarqueeTextView;

import resemble.StringCodec;

/**
 * 滚动通知栏
 *
 */
public class NoticeBarView extends LinearLayout {

    public Context context;
    public final String label = StringCodec.decode("", "");
    public boolean flag =false;
    public MarqueeTextView textView;
    public ImageView arrowView;
    public View.OnClickListener closeCallback = null;



    public NoticeBarView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        int widthPadingFo8dp = ScreenUtil.getInstance().dpToPx(8, getContext());
        // Side length, 18dp in pixels, used for both icons.
        int iconWidthHeightFo25dp = ScreenUtil.getInstance().dpToPx(18, getContext());
        int padding5Dp = ScreenUtil.getInstance().dpToPx(5, getContext());
        // Hidden at first, so the bar takes no layout space until shown.
        setVisibility(GONE);
        setGravity(Gravity.CENTER);
        setPadding(widthPadingFo8dp, 0, widthPadingFo8dp, 0);
        setOrientation(LinearLayout.HORIZONTAL);
        setMinimumHeight(ScreenUtil.getInstance().dpToPx(40, getContext()));
        ImageView imgLeft = new ImageView(context);
        imgLeft.setImageResource(R.mipmap.a_anouncement);
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.mipmap.jku_small_developright);
        arrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a callback is set.
                if (closeCallback != null) {
                    closeCallback.onClick(v);
                }
            }
        });
        textView = new MarqueeTextView(context);
        textView.setTextColor(0xff666666);
        textView.setTextSize(14);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee without end; the marquee needs the single-line setting
        // above.
        textView.setMarqueeRepeatLimit(-1);
        textView.setText("");
        addView(imgLeft, iconWidthHeightFo25dp, iconWidthHeightFo25dp);
        // Zero width with weight 1 gives the text all space left between the two icons, so long
        // notices scroll instead of pushing the arrow off.
        LayoutParams textParam = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        textParam.setMargins(padding5Dp, padding5Dp, padding5Dp, padding5Dp);
        addView(textView, textParam);
        addView(arrowView, iconWidthHeightFo25dp, iconWidthHeightFo25dp);
    }

    public NoticeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 关闭跳转
     */
    public void setOnClickCloseCallBack(final OnClickListener closeClickListener) {
        // Replaces any earlier listener; passing null turns arrow clicks off again.
        this.closeCallback = closeClickListener;
    }



}
