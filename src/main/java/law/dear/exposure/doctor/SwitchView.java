/*
 * Gives the two-button switch of ToggleCheckView a setter that takes an
 * activity.OnBtnClickListener, wrapping it in the OnButtonClickListener the parent accepts.
 */
package law.dear.exposure.doctor;

import android.content.Context;
import android.util.AttributeSet;

import activity.OnBtnClickListener;
import activity.OnButtonClickListener;

/** The name the chart indicator screen gives the two-button switch {@link ToggleCheckView}. */
public class SwitchView extends ToggleCheckView {

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBtnClickListener(final OnBtnClickListener listener) {
        // A null listener is passed on as null rather than wrapped; otherwise each button id the
        // parent reports reaches onBtnClick unchanged.
        setBtnClickListener(listener == null ? null : new OnButtonClickListener() {
            @Override
            public void onButtonClick(int id) {
                listener.onBtnClick(id);
            }
        });
    }
}
