/*
 * Lays out two CheckButtons side by side as a two-choice switch; once setChecked has run, exactly
 * one of them is selected. init inflates the layout into this view and routes each button's clicks
 * to onLeftClick or onRightClick. Those handlers change the selection through setChecked and then
 * tell the listener which button was chosen. Calling setChecked directly changes the selection
 * without notifying the listener. The label setters hide a button when they are given no text.
 */
package law.dear.exposure.doctor;

import activity.OnButtonClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import art.ResourceUtils;

import hyh.ph.bn.R;

import preparation.expense.coast.offer.CheckButton;

/**
 * Two-button toggle: left | right
 */
public class ToggleCheckView extends LinearLayout {
    public CheckButton rightButton;
    public CheckButton leftButton;
    public OnButtonClickListener listener;

    public ToggleCheckView(Context context) {
        super(context);
        init(context);
    }

    public ToggleCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToggleCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Clicking a button that is already selected does nothing, so the listener hears only real
     * changes. For this button the listener receives R.id.btn_left.
     */
    public void onLeftClick(View view) {
        if (!leftButton.isSelected()) {
            setChecked(false);
            if (listener != null) {
                listener.onButtonClick(R.id.btn_left);
            }
        }
    }

    /**
     * Mirrors onLeftClick. The selection moves to the right button and the listener receives
     * R.id.btn_right.
     */
    public void onRightClick(View view) {
        if (!rightButton.isSelected()) {
            setChecked(true);
            if (listener != null) {
                listener.onButtonClick(R.id.btn_right);
            }
        }
    }

    public void setBtnClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * true selects the right button and false selects the left one. Either way the other button is
     * deselected.
     */
    public void setChecked(boolean onRight) {
        if (onRight) {
            rightButton.setSelected(true);
            leftButton.setSelected(false);
        } else {
            leftButton.setSelected(true);
            rightButton.setSelected(false);
        }
    }

    /**
     * Passes the focusable flag to both buttons as well as to the container itself.
     */
    @Override
    public void setFocusable(boolean t) {
        leftButton.setFocusable(t);
        rightButton.setFocusable(t);
        super.setFocusable(t);
    }

    /**
     * A resource id of 0 hides the left button. Any other id is looked up through ResourceUtils,
     * set as the text, and the button is shown.
     */
    public void setLeftResource(int strId) {
        if (strId == 0) {
            leftButton.setVisibility(GONE);
        } else {
            leftButton.setText(ResourceUtils.getString(strId));
            leftButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Null or empty text hides the button instead of showing a blank one.
     */
    public void setLeftResource(String str) {
        if (str == null || str.equals("")) {
            leftButton.setVisibility(GONE);
        } else {
            leftButton.setText(str);
            leftButton.setVisibility(VISIBLE);
        }
    }

    public void setRightResource(int strId) {
        if (strId == 0) {
            rightButton.setVisibility(GONE);
        } else {
            rightButton.setText(ResourceUtils.getString(strId));
            rightButton.setVisibility(VISIBLE);
        }
    }

    public void setRightResource(String str) {
        if (str == null || str.equals("")) {
            rightButton.setVisibility(GONE);
        } else {
            rightButton.setText(str);

            rightButton.setVisibility(VISIBLE);
        }
    }

    public final void init(Context context) {

        setOrientation(LinearLayout.HORIZONTAL);

        // attachToRoot is true, so the inflated children are added to this layout and the returned
        // root is this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.commom_check_view, this, true);

        leftButton = (CheckButton)root.findViewById(R.id.btn_left);
        rightButton = (CheckButton)root.findViewById(R.id.btn_right);

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClick(view);
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick(view);
            }
        });

        // Starts with no listener. Both click handlers check for null before calling it, so clicks
        // still toggle the selection while no listener is set.
        listener = null;
    }
}
