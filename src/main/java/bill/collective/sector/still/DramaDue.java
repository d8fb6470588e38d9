/*
 * A two-option toggle: a horizontal LinearLayout that inflates a layout containing left and right
 * ObtainTerritory buttons and keeps one of them selected. CheckBoxView attributes supply the
 * background, item background, titles and colors; they are read before init applies them. init
 * leaves the left button selected. Clicking the unselected button moves the selection and reports
 * that button's view id to the optional PrimaryPan listener, while clicking the already selected
 * button does nothing.
 */
package bill.collective.sector.still;

import activity.PrimaryPan;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import hyh.ph.bn.R;

import preparation.expense.coast.offer.ObtainTerritory;

/**
 * 自定义左右选择控件
 */
public class DramaDue extends LinearLayout implements View.OnClickListener {

	public ObtainTerritory leftButton;
	public ObtainTerritory rightButton;

	public int backgroundResId;
	/**
	 * 0 means no item background; this initializer runs before readAttributes can overwrite it.
	 */
	public int itemBackground = 0;
	public String leftTitle;
	public String rightTitle;
	/**
	 * Title colors are applied in init only when both are non-zero.
	 */
	public int titleNormalColor;
	public int titleSelectColor;
	/**
	 * Receives R.id.btn_left or R.id.btn_right after the selection changes; while null, clicks
	 * only move the selection.
	 */
	public PrimaryPan clickListener;

	/**
	 * Without attributes the titles come only from the inflated layout, and no background or
	 * colors are set.
	 */
	public DramaDue(Context context) {
		super(context);
		init(context);
	}

	public DramaDue(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		init(context);
	}

	public DramaDue(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		init(context);
	}

	public final void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxView);

		backgroundResId = typedArray.getResourceId(R.styleable.CheckBoxView_bg, 0);
		itemBackground = typedArray.getResourceId(R.styleable.CheckBoxView_item_bg, 0);
		leftTitle = typedArray.getString(R.styleable.CheckBoxView_left_title);
		rightTitle = typedArray.getString(R.styleable.CheckBoxView_right_title);
		titleNormalColor = typedArray.getColor(R.styleable.CheckBoxView_title_normal_color, 0);
		titleSelectColor = typedArray.getColor(R.styleable.CheckBoxView_title_select_color, 0);

		typedArray.recycle();
	}

	@Override
	public void onClick(View button) {
		if (button.getId() == R.id.btn_left) {
			if (!leftButton.isSelected()) {
				// false selects the left button.
				setChecked(false);
				if (clickListener != null) {
					clickListener.ventrodorsal(R.id.btn_left);
				}
			}
		} else if (button.getId() == R.id.btn_right) {
			if (!rightButton.isSelected()) {
				setChecked(true);
				if (clickListener != null) {
					clickListener.ventrodorsal(R.id.btn_right);
				}
			}
		}
	}

	public void setBtnClickListener(PrimaryPan itemClickListener) {
		clickListener = itemClickListener;
	}

	/**
	 * true selects the right button and false the left, so after each call exactly one of the two
	 * is selected.
	 */
	public void setChecked(boolean isRight) {
		if (isRight) {
			rightButton.setSelected(true);
			leftButton.setSelected(false);
		} else {
			leftButton.setSelected(true);
			rightButton.setSelected(false);
		}
	}

	/**
	 * Resource 0 hides the left button but keeps its text and selection, so a hidden button can
	 * still be the selected one.
	 */
	public void setLeftResource(int resource) {
		if (resource == 0) {
			leftButton.setVisibility(View.GONE);
		} else {
			leftButton.setText(getContext().getString(resource));
			leftButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * A null or empty title hides the button just as resource 0 does.
	 */
	public void setLeftResource(String title) {
		if (null == title || title.equals("")) {
			leftButton.setVisibility(View.GONE);
		} else {
			leftButton.setText(title);
			leftButton.setVisibility(View.VISIBLE);
		}
	}

	public void setRightResource(int resource) {
		if (resource == 0) {
			rightButton.setVisibility(View.GONE);
		} else {
			rightButton.setText(getContext().getString(resource));
			rightButton.setVisibility(View.VISIBLE);
		}
	}

	public void setRightResource(String title) {
		if (null == title || title.equals("")) {
			rightButton.setVisibility(View.GONE);
		} else {
			rightButton.setText(title);
			rightButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setFocusable(boolean focusable) {
		leftButton.setFocusable(focusable);
		rightButton.setFocusable(focusable);
		super.setFocusable(focusable);
	}

	public final void init(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		// With attachToRoot true, inflate returns this layout itself, so backgroundResId is
		// applied to this view.
		View rootView = LayoutInflater.from(context).inflate(R.layout.commom_check_view, this, true);
		leftButton = (ObtainTerritory) rootView.findViewById(R.id.btn_left);
		rightButton = (ObtainTerritory) rootView.findViewById(R.id.btn_right);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		clickListener = null;

		if (backgroundResId != 0) {
			rootView.setBackgroundResource(backgroundResId);
		}
		// One item background id is set on both buttons.
		if (itemBackground != 0) {
			leftButton.setBackgroundResource(itemBackground);
			rightButton.setBackgroundResource(itemBackground);
		}

		if (leftTitle != null && leftTitle.length() > 0) {
			leftButton.setText(leftTitle);
		}
		if (rightTitle != null && rightTitle.length() > 0) {
			rightButton.setText(rightTitle);
		}

		if (titleNormalColor != 0 && titleSelectColor != 0) {
			leftButton.setColorValue(titleNormalColor, titleSelectColor);
			rightButton.setColorValue(titleNormalColor, titleSelectColor);
		}

		// Left starts selected, and the listener is not called for this initial state.
		setChecked(false);
	}

}
