/*
 * Shows a list of short text notices one at a time inside a FrameLayout and rotates between them
 * on a timer. setNoticeList or setNoticeList2 builds one hidden TextView per notice, adds them all
 * as stacked children, and makes only the view at currentIndex visible. A Rotator posted on a
 * main-looper Handler hides the current view, advances the index with wraparound, shows the next
 * one, and reposts itself every noticeDuration milliseconds. The isRunning flag and the single
 * Rotator instance keep at most one rotation scheduled. A click anywhere on the layout reports the
 * visible view and its index to the registered listener.
 */
package target.reservation.tired;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

public class AssistancePaint extends FrameLayout implements View.OnClickListener {
    public interface ItemClickListener {
        void onItemClick(TextView view, int position);
    }

    /**
     * Length in milliseconds of each enter and exit transition until setAnimationDuration changes
     * it.
     */
    public final long defaultAnimationDuration = 500L;
    /**
     * How long, in milliseconds, each notice stays visible before the Rotator moves to the next
     * one.
     */
    public final long defaultNoticeDuration = 5000L;
    public final int defaultTextColor = Color.BLACK;

    public long noticeDuration = defaultNoticeDuration;
    public int textColor = defaultTextColor;
    /**
     * Index in noticeViews of the one visible child; the Rotator and onClick both read it.
     */
    public int currentIndex;
    /**
     * True while a Rotator post is pending; startRotation and stopRotation check it so the
     * runnable is never scheduled twice.
     */
    public boolean isRunning;

    public List<TextView> noticeViews;

    /**
     * Created lazily by the first create*View call and then shared by every TextView built
     * afterwards, all centred vertically.
     */
    public FrameLayout.LayoutParams layoutParams;
    public AnimationSet enterAnimation;
    public AnimationSet exitAnimation;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Rotator rotator;
    public float textSize;
    /**
     * Used only in onMeasure to get font metrics for the current textSize.
     */
    public TextPaint measurePaint;

    public ItemClickListener itemClickListener;

    public AssistancePaint(Context context) {
        this(context, null);
    }

    public AssistancePaint(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.TextNoticeView);
        textColor = typedArray.getColor(R.styleable.TextNoticeView_noticeTextColor, defaultTextColor);
        // textSize starts at 0, so with no attribute set it stays 0 and the create methods skip
        // setTextSize.
        textSize = typedArray.getDimension(R.styleable.TextNoticeView_noticeTextSize, textSize);
        typedArray.recycle();
        createExitAnimation();
        createEnterAnimation();

        measurePaint = new TextPaint();
        noticeViews = new ArrayList<>();
    }

    /**
     * Builds the exit animation: a move up by one parent height plus a fade from opaque to
     * transparent. Both run together because the set does not share one interpolator.
     */
    public final void createExitAnimation() {
        exitAnimation = new AnimationSet(false);
        Animation translate = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f);
        Animation alpha = new AlphaAnimation(1.0f, 0.0f);
        exitAnimation.addAnimation(translate);
        exitAnimation.addAnimation(alpha);
        exitAnimation.setDuration(defaultAnimationDuration);
    }

    /**
     * Builds the enter animation: a move from one parent height below into place plus a fade in,
     * so a new notice rises as the old one leaves.
     */
    public final void createEnterAnimation() {
        enterAnimation = new AnimationSet(false);
        Animation translate = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        Animation alpha = new AlphaAnimation(0, 1);
        enterAnimation.addAnimation(translate);
        enterAnimation.addAnimation(alpha);
        enterAnimation.setDuration(defaultAnimationDuration);
    }

    /**
     * Builds a hidden TextView limited to the given number of lines, ending in an ellipsis. If a
     * marker string is found, every copy of it is removed and the text from the first marker's
     * position to the end gets a colour span. Example: a marker at position 5 leaves characters 0
     * to 4 in textColor and colours the rest. A marker at position 0 gives index 0, so no colour
     * is applied.
     */
    public final TextView createTextView(String info, int lines) {
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(layoutParams);
        textView.setMaxLines(lines);
        // Adds textSize pixels of extra space between lines and scales the line height by 1.02.
        textView.setLineSpacing(textSize, 1.02f);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        textView.setVisibility(View.GONE);
        int index = 0;
        if(info.contains(resemble.JetSelf.ventrodorsal("", ""))){
            index = info.indexOf(resemble.JetSelf.ventrodorsal("", ""));
        }
        SpannableString builder = new SpannableString(info.replace(resemble.JetSelf.ventrodorsal("", ""), ""));
        if(index!=0){
            int endIndex = builder.length();
            //设置颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(resemble.JetSelf.ventrodorsal("", "")));
            builder.setSpan(colorSpan, index, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        if (textSize > 0) {
            textView.setTextSize(textSize);
        }
        return textView;
    }
    /**
     * Builds a single-line hidden TextView whose text gets two bold, coloured ranges set by marker
     * positions in info. The first range runs from one past one marker up to colorEndIndex. The
     * second starts three characters after colorEndIndex. The markers must appear in that order so
     * that no range starts after it ends.
     */
    public final TextView createColoredView(String info) {
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(layoutParams);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(getResources().getColor(R.color.color_c));
        textView.setVisibility(View.GONE);

        SpannableString builder = new SpannableString(info);

        // End of the first highlighted segment
        int colorEndIndex;
        if(info.contains(resemble.JetSelf.ventrodorsal("", ""))){
            colorEndIndex = info.indexOf(resemble.JetSelf.ventrodorsal("", ""));
        }else {
            colorEndIndex = info.indexOf(resemble.JetSelf.ventrodorsal("", ""));
        }
        //设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(resemble.JetSelf.ventrodorsal("", "")));
        builder.setSpan(colorSpan, info.indexOf(resemble.JetSelf.ventrodorsal("", ""))+1, colorEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置加粗
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), info.indexOf(resemble.JetSelf.ventrodorsal("", ""))+1, colorEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor(resemble.JetSelf.ventrodorsal("", "")));
        builder.setSpan(colorSpan2, colorEndIndex+3, info.indexOf(resemble.JetSelf.ventrodorsal("", "")), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置加粗
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), colorEndIndex+3, info.indexOf(resemble.JetSelf.ventrodorsal("", "")), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(builder);
        if (textSize > 0) {
            textView.setTextSize(textSize);
        }
        return textView;
    }


    /**
     * Builds a single-line bold hidden TextView whose text is the item's hula() result, using the
     * current textColor and textSize.
     */
    public final TextView createSimpleView(small.JetSelf info){
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(layoutParams);
        textView.setLineSpacing(textSize, 1.02f);
        textView.setLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setVisibility(View.GONE);
        textView.setText(info.hula());
        if (textSize > 0) {
            textView.setTextSize(textSize);
        }
        return textView;
    }

    /**
     * Makes the whole layout clickable through onClick, which passes on the currently visible
     * view.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.setOnClickListener(this);
        this.itemClickListener = itemClickListener;
    }

    /**
     * Values of zero or less are ignored. Only the animation sets held at the time of the call
     * change, so a set passed later to setEnterAnimation or setExitAnimation keeps its own
     * duration.
     */
    public void setAnimationDuration(long duration) {
        if (duration > 0) {
            if (enterAnimation != null) {
                enterAnimation.setDuration(duration);
            }

            if (exitAnimation != null) {
                exitAnimation.setDuration(duration);
            }
        }
    }

    /**
     * Values of zero or less are ignored. The delay already posted is kept, and the new value
     * applies from the next time the Rotator reposts itself.
     */
    public void setNoticeDuration(long duration) {
        if (duration > 0) {
            noticeDuration = duration;
        }
    }


    /**
     * Removing the pending callback stops the chain, because the Rotator only continues by
     * reposting itself.
     */
    public void stopRotation() {
        if (!isRunning) {
            return;
        }

        if (rotator != null) {
            handler.removeCallbacks(rotator);
        }

        isRunning = false;
    }

    /**
     * Does nothing with one notice or none, since there is nothing to rotate. Any stale post is
     * removed before the new one, so one Rotator is scheduled at a time. The first switch happens
     * after a full noticeDuration.
     */
    public void startRotation() {
        if (isRunning || noticeViews.size() <= 1) {
            return;
        }
        if (rotator == null) {
            rotator = new Rotator();
        } else {
            handler.removeCallbacks(rotator);
        }
        handler.postDelayed(rotator, noticeDuration);
        isRunning = true;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The size check keeps get(currentIndex) from failing before any notices have been
            // set.
            if (noticeViews != null && noticeViews.size() > 0) {
                itemClickListener.onItemClick(noticeViews.get(currentIndex), currentIndex);
            }
        }
    }




    /**
     * The parent measures the children first. Here the height is taken from the font metrics
     * rather than from the children.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightSize = 0;

        // With an exact height spec heightSize stays 0, and resolveSize returns the spec size.
        // Otherwise one text line's height is used, capped by an AT_MOST limit. Example: top -40
        // and bottom 10 give 50.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            if (textSize > 0) {

                measurePaint.setTextSize(textSize);

                Paint.FontMetrics fontMetrics = measurePaint.getFontMetrics();
                heightSize = (int) (fontMetrics.bottom - fontMetrics.top);
            }
        }
        heightSize = resolveSize(heightSize, heightMeasureSpec);

        int widthSize = resolveSize(widthMeasureSpec, widthMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }

    public void setEnterAnimation(AnimationSet enterAnimation) {
        this.enterAnimation = enterAnimation;
    }

    public void setExitAnimation(AnimationSet exitAnimation) {
        this.exitAnimation = exitAnimation;
    }


    /**
     * An empty or null list is ignored and the current notices stay in place. Otherwise textColor
     * and textSize are set before the views are built, because the create methods read these
     * fields. isColor picks createColoredView, which ignores lines.
     */
    public void setNoticeList(List<String> noticeList, int textColor, float textSize, int lines,boolean isColor) {
        if (noticeList == null || noticeList.size() == 0) {
            return;
        }

        this.textColor = textColor;
        this.textSize = textSize;

        // The rotation stops before the children are removed so a pending Rotator cannot index
        // into the list while it is being cleared and refilled.
        stopRotation();
        this.removeAllViews();

        if (noticeViews == null) {
            noticeViews = new ArrayList<>();
        }
        noticeViews.clear();

        for (int i = 0; i < noticeList.size(); i++) {
            TextView textView = null;
            if(isColor){
                textView = createColoredView(noticeList.get(i));
            }else{
                textView = createTextView(noticeList.get(i), lines);
            }

            noticeViews.add(textView);
            this.addView(textView);
        }

        // The rotation always restarts from the first notice, whatever was showing before.
        currentIndex = 0;
        noticeViews.get(currentIndex).setVisibility(View.VISIBLE);

        if (noticeList.size() > 1) {
            startRotation();
        }
    }
    /**
     * Changes one existing notice's text in place. The index check silently ignores anything
     * outside the current list, and no views are rebuilt.
     */
    public void setTextViewTitle(int i,small.JetSelf item){
        if(i<0 || i>=noticeViews.size()){
            return;
        }
        TextView textView = noticeViews.get(i);
        if(textView!=null){
            textView.setText(item.hula());
        }
    }
    /**
     * Works like setNoticeList but builds bold single-line views from the items.
     * LinkMovementMethod lets clickable spans in the text respond to taps, and the transparent
     * highlight hides the press colour.
     */
    public void setNoticeList2(List<small.JetSelf> noticeList, int textColor, float textSize) {
        if (noticeList == null || noticeList.size() == 0) {
            return;
        }

        this.textColor = textColor;
        this.textSize = textSize;

        stopRotation();
        this.removeAllViews();

        if (noticeViews == null) {
            noticeViews = new ArrayList<>();
        }
        noticeViews.clear();

        for (int i = 0; i < noticeList.size(); i++) {
            TextView textView = createSimpleView(noticeList.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
            noticeViews.add(textView);
            this.addView(textView);
        }

        currentIndex = 0;
        noticeViews.get(currentIndex).setVisibility(View.VISIBLE);

        if (noticeList.size() > 1) {
            startRotation();
        }
    }
    /**
     * Performs one step of the rotation, then reposts itself. It runs on the main looper, the same
     * thread that changes the views.
     */
    public class Rotator implements Runnable {

        @Override
        public void run() {
            final TextView previousView = noticeViews.get(currentIndex);
            previousView.setVisibility(View.GONE);
            if (exitAnimation != null) {
                previousView.startAnimation(exitAnimation);
            }
            // Wraps around at the end. Example: with three notices, index 2 becomes 3, which is
            // not less than the size, so it goes back to 0.
            if (++currentIndex >= noticeViews.size()) {
                currentIndex = 0;
            }
            final TextView currentView = noticeViews.get(currentIndex);
            currentView.setVisibility(View.VISIBLE);
            if (enterAnimation != null) {
                currentView.startAnimation(enterAnimation);
            }
            handler.postDelayed(this, noticeDuration);
        }

    }


}
