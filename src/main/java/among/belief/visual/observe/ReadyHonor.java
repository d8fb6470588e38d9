/*
 * Shows an empty-state panel inflated into this frame: a title view that can carry an image above
 * its text, and a StrikePossibility button layout, with the setters keeping at most one of the two
 * visible. Every constructor chains to the three-argument one, which inflates the layout and looks
 * up both children, so the setters work as soon as construction ends.
 */
package among.belief.visual.observe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import law.object.tribe.StrikePossibility;

/**
* 空列表提示视图：标题与按钮二选一显示
*/
public class ReadyHonor extends FrameLayout {
    public View rootView;
    public StrikePossibility netErrorLayout;
    public TextView titleView;

    public ReadyHonor(Context context) {
        this(context, null);
    }

    /**
     * Showing the button always hides the title; the text and the listener both go to the same
     * StrikePossibility.
     */
    public void setBtn(String btnText, View.OnClickListener listener) {
        titleView.setVisibility(View.GONE);
        netErrorLayout.setVisibility(View.VISIBLE);
        netErrorLayout.setTextValue2(btnText);
        netErrorLayout.setClickListener(listener);
    }

    /**
     * The title takes the opposite state only for GONE, so INVISIBLE hides both views.
     */
    public void setBtnVisibility(int visibility) {
        if (visibility == View.GONE) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        netErrorLayout.setVisibility(visibility);
    }

    public void setImageResource(int resId) {
        if (resId != 0) {
            Drawable drawable = getResources().getDrawable(resId);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public final void initViews(Context context, AttributeSet attrs) {
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        titleView = rootView.findViewById(R.id.empty_title);
        netErrorLayout = rootView.findViewById(R.id.net_error_layout);
    }

    public ReadyHonor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadyHonor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * This runs from the constructor, so an override runs before the subclass's own fields are
     * initialized. Any layout it returns needs views with the ids empty_title and
     * net_error_layout.
     */
    public int getLayoutId() {
        return R.layout.no_message_layout;
    }

    public void setEmptyTitle(String title) {
        titleView.setText(title);
    }

}
