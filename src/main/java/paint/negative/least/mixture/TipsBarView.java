/*
 * Builds a horizontal tip banner in code: a leading icon, a single-line scrolling text and a close
 * icon. Both constructors call init, and the bar starts hidden. setTip fills in the text and shows
 * the bar only when the text is non-empty. The close icon passes each tap to whatever listener
 * setOnClickCloseCallBack last stored, so that listener can be set before or after the view is
 * built.
 */
package paint.negative.least.mixture;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hyh.ph.bn.R;

import paint.lip.rail.MarqueeTextView;

public class TipsBarView extends LinearLayout {
    public final String tag = resemble.StringDecoder.decode("", "");

    public MarqueeTextView tipView;
    public ImageView closeView;

    public Context context = null;
    /**
     * Only setTip writes this field, and only to true; nothing shown clears it, so it records that
     * some tip was shown at least once rather than whether the bar is visible now.
     */
    public boolean tipShown = false;
    public OnClickListener closeListener = null;

    public TipsBarView(Context context) {
        super(context);
        init(context);
    }

    public TipsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Starting as GONE keeps the bar out of the layout until setTip is given real text, and the dp
     * sizes are converted to pixels once for this context.
     */
    public final void init(Context context) {
        this.context = context;
        int padding = infection.ScreenUtils.getInstance().dpToPx(8f , getContext());
        int iconWith = infection.ScreenUtils.getInstance().dpToPx(18f , getContext());
        int iconPadding = infection.ScreenUtils.getInstance().dpToPx(5f , getContext());

        setVisibility(View.GONE);
        setGravity(Gravity.CENTER);
        setPadding(padding , 0 , padding , 0);
        setOrientation(LinearLayout.HORIZONTAL);
        setMinimumHeight(infection.ScreenUtils.getInstance().dpToPx(35f , getContext()));

        ImageView iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setImageResource(R.mipmap.a_icon_kyc_tips);

        closeView = new ImageView(context);
        closeView.setScaleType(ImageView.ScaleType.CENTER);
        closeView.setImageResource(R.mipmap.liou_tips_close);
        // closeListener is read at click time, so a later setOnClickCloseCallBack works without
        // rebinding; while it is null a tap does nothing.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(closeListener !=null){
                    closeListener.onClick(v);
                }
            }
        });

        tipView = new MarqueeTextView(context);
        tipView.setTextColor(0xffde8c17);
        tipView.setTextSize(12);

        tipView.setSingleLine( true);
        tipView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll without end instead of stopping after a
        // fixed number of passes.
        tipView.setMarqueeRepeatLimit(-1);
        tipView.setText(resemble.StringDecoder.decode("", ""));

        LinearLayout.LayoutParams params;

        params= new LinearLayout.LayoutParams(iconWith , iconWith);
        addView(iconView , params);

        // Zero width with weight 1 gives the text all the space left after the two fixed 18dp
        // icons, so long text scrolls and the close icon is never pushed off the bar.
        params= new LinearLayout.LayoutParams(0 , ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
        params.setMargins(iconPadding ,iconPadding , iconPadding,iconPadding);
        addView(tipView, params);

        params= new LinearLayout.LayoutParams(iconWith , iconWith);
        addView(closeView , params);
    }

    public void setOnClickCloseCallBack(OnClickListener closeListener){
        this.closeListener = closeListener;
    }

    public void setTip(String text){
        // Hiding first means null or empty text leaves the bar hidden, even if an earlier tip had
        // shown it.
        setVisibility(View.GONE);
        if(tipView == null || text == null || text.length() <= 0){
            return;
        }
        tipView.setText(text);
        setVisibility(View.VISIBLE);
        tipShown = true;
    }
}
