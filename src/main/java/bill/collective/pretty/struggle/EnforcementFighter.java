/*
 * A LinearLayout that pairs a tintable image child (ClearlySource) with a tintable text child
 * (ObtainTerritory), configured from TintView XML attributes. Each constructor sets defaults,
 * reads attributes when an AttributeSet is given, and then calls init. init builds both children,
 * applies colors, sizes and click type, and adds them in the order chosen by imageDirection. Both
 * children duplicate the parent's drawable state, and setPressed and setSelected also forward
 * state to them directly. setPressed also swaps this layout's background between the normal and
 * select colors.
 */
package bill.collective.pretty.struggle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import creative.JetSelf;

import hyh.ph.bn.R;

import preparation.expense.coast.offer.ObtainTerritory;
import preparation.only.simply.minor.ClearlySource;

/**
 * 自定义控件View：TintView
 */
public class EnforcementFighter extends LinearLayout {

	/**
	 * Default click type, also the fallback when the click_type attribute is absent; init passes
	 * it to both children.
	 */
	public static final int CLICK_TYPE_NONE = 0;

	public ClearlySource imageView;
	public ObtainTerritory textView;

	public int clickType;
	/**
	 * Background colors from attributes; 0, the value when an attribute is missing, means that
	 * color is never applied.
	 */
	public int bgNormalColor;
	public int bgSelectColor;
	/**
	 * Image and text colors are handed to each child as a normal/selected pair in init.
	 */
	public int imageSelectColor;
	public int imageNormalColor;
	public int textNormalColor;
	public int textSelectColor;
	/**
	 * Gap in pixels between image and text, applied as padding on the text's side that faces the
	 * image.
	 */
	public float imagePadding;
	public float textSize;
	/**
	 * 1 puts the image above the text, 2 below, 3 to the left, 4 to the right; any other value
	 * makes init add neither child.
	 */
	public int imageDirection;
	public boolean textBold;
	public int imageResId;
	/**
	 * When imageWidth is 0 the image uses wrap_content for both sides and imageHeight is ignored;
	 * otherwise both are cast to int pixel sizes.
	 */
	public float imageWidth;
	public float imageHeight;
	public String title;

	public Context context;

	/**
	 * Without attributes every color and size stays 0 and title stays null, so imageDirection is
	 * set to 1 here because readAttributes does not run.
	 */
	public EnforcementFighter(Context context) {
		super(context);
		clickType = CLICK_TYPE_NONE;
		imageDirection = 1;
		textBold = false;
		imageWidth = 0;
		imageHeight = 0;
		this.context = context;
		init();
	}

	public EnforcementFighter(Context context, AttributeSet attrs) {
		super(context, attrs);
		clickType = CLICK_TYPE_NONE;
		textBold = false;
		imageWidth = 0;
		imageHeight = 0;
		this.context = context;
		// Must run before init, which builds the children from the fields set here.
		readAttributes(context, attrs);
		init();
	}

	public EnforcementFighter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		clickType = CLICK_TYPE_NONE;
		textBold = false;
		imageWidth = 0;
		imageHeight = 0;
		this.context = context;
		readAttributes(context, attrs);
		init();
	}

	public final void readAttributes(Context context, AttributeSet attrSet) {
		TypedArray array = context.obtainStyledAttributes(attrSet, R.styleable.TintView);

		clickType = array.getInt(R.styleable.TintView_click_type, CLICK_TYPE_NONE);

		bgNormalColor = array.getColor(R.styleable.TintView_bg_normal_color, 0);
		bgSelectColor = array.getColor(R.styleable.TintView_bg_select_color, 0);
		imageNormalColor = array.getColor(R.styleable.TintView_image_normal_color, 0);
		imageSelectColor = array.getColor(R.styleable.TintView_image_select_color, 0);
		textNormalColor = array.getColor(R.styleable.TintView_text_normal_color, 0);
		textSelectColor = array.getColor(R.styleable.TintView_text_select_color, 0);
		imagePadding = array.getDimension(R.styleable.TintView_image_padding, 0);
		// Stored as whole pixels; init applies it with COMPLEX_UNIT_PX, so no further unit scaling
		// happens.
		textSize = array.getDimensionPixelSize(R.styleable.TintView_text_size, 0);
		imageDirection = array.getInteger(R.styleable.TintView_image_direction, 1);
		textBold = array.getBoolean(R.styleable.TintView_text_bold, false);

		imageResId = array.getResourceId(R.styleable.TintView_image_src, 0);
		title = array.getString(R.styleable.TintView_text_title);

		imageWidth = array.getDimension(R.styleable.TintView_image_width, 0);
		imageHeight = array.getDimension(R.styleable.TintView_image_height, 0);


		// A non-empty title is replaced by the result of creative.JetSelf.ventrodorsal; a null or
		// empty title is kept as read.
		if (!TextUtils.isEmpty(title)) {

			title = JetSelf.ventrodorsal(title);
		}

		// The TypedArray must not be read after recycle.
		array.recycle();
	}

	/**
	 * Gives image and text the same normal/selected pair; setImageColorValue and setTextColorValue
	 * tint one child only.
	 */
	public void setColorValue(int normalColor, int selectedColor) {
		imageView.setColorValue(normalColor, selectedColor);
		textView.setColorValue(normalColor, selectedColor);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public ObtainTerritory getText() {
		return textView;
	}

	public void setImageColorValue(int normalColor, int selectedColor) {
		imageView.setColorValue(normalColor, selectedColor);
	}

	/**
	 * Resource id 0 hides the image without clearing it, so the previous drawable returns if a
	 * later call makes it visible.
	 */
	public void setImageResource(int resource) {
		if (resource == 0) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setImageResource(resource);
			imageView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * A null bitmap hides the image the same way a 0 resource id does.
	 */
	public void setImageResource(Bitmap bitmap) {
		if (null == bitmap) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
		}

	}

	public void setImageVisible(int visibility) {
		imageView.setVisibility(visibility);
	}

	/**
	 * Pressing applies bgSelectColor. Releasing restores bgNormalColor only while not selected, so
	 * a selected view keeps the pressed background. A zero color leaves the background as it is,
	 * and setSelected itself never changes the background.
	 */
	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		imageView.setPressed(pressed);
		textView.setPressed(pressed);

		if (pressed) {
			if (bgSelectColor != 0) {
				setBackgroundColor(bgSelectColor);
			}
		} else {
			if (!this.isSelected()) {
				if (bgNormalColor != 0) {
					setBackgroundColor(bgNormalColor);
				}
			}
		}

	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		imageView.setSelected(selected);
		textView.setSelected(selected);
	}

	/**
	 * Resolves the string resource through this view's context before handing the text to the
	 * child.
	 */
	public void setText(int resource) {
		textView.setText(getContext().getResources().getString(resource));
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setText(CharSequence text) {
		textView.setText(text);
	}

	public void setTextBold(boolean isBold) {
		if (isBold) {
			textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			textView.setTypeface(Typeface.DEFAULT);
		}
	}

	public void setTextColorValue(int normalColor, int selectedColor) {
		textView.setColorValue(normalColor, selectedColor);
	}

	public void setTextPadding(int left, int top, int right, int bottom) {
		textView.setPadding(left, top, right, bottom);
	}

	/**
	 * Uses the one-argument setTextSize, whereas init passes an explicit pixel unit.
	 */
	public void setTextSize(int size) {
		textView.setTextSize(size);
	}

	public void setTextVisible(int visibility) {
		textView.setVisibility(visibility);
	}

	/**
	 * Reads only fields, so it must follow readAttributes; each call creates and adds a new pair
	 * of children.
	 */
	public final void init() {

		if (bgNormalColor != 0) {
			setBackgroundColor(bgNormalColor);
		}
		setGravity(Gravity.CENTER);

		imageView = new ClearlySource(context);
		// Example: imageWidth 48 and imageHeight 32 give a fixed 48x32 image, while imageWidth 0
		// gives wrap_content regardless of height.
		if (imageWidth == 0) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) imageWidth, (int) imageHeight);
			imageView.setLayoutParams(params);
		}

		imageView.setColorValue(imageNormalColor, imageSelectColor);
		// Duplicating the parent's state lets the child reflect this layout's pressed and selected
		// state in its drawables.
		imageView.setDuplicateParentStateEnabled(true);

		if (imageResId != 0) {
			imageView.setImageResource(imageResId);
		}

		imageView.setClickType(clickType);

		textView = new ObtainTerritory(context);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(params);
		textView.setColorValue(textNormalColor, textSelectColor);
		textView.setDuplicateParentStateEnabled(true);
		// The text starts in the normal color; the selected color comes into play through
		// setColorValue on state changes.
		textView.setTextColor(textNormalColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setText(title);
		textView.setClickType(clickType);

		if (textBold) {
			textView.setTypeface(Typeface.DEFAULT_BOLD);
		}
		// Example: direction 3 with imagePadding 8 gives a horizontal row, image first, and text
		// with 8 pixels of left padding.
		if (imageDirection == 1) {
			setOrientation(LinearLayout.VERTICAL);
			addView(imageView);
			textView.setPadding(0, (int) imagePadding, 0, 0);
			addView(textView);
		} else if (imageDirection == 2) {
			setOrientation(LinearLayout.VERTICAL);
			textView.setPadding(0, 0, 0, (int) imagePadding);
			addView(textView);
			addView(imageView);
		} else if (imageDirection == 3) {
			setOrientation(LinearLayout.HORIZONTAL);
			addView(imageView);
			textView.setPadding((int) imagePadding, 0, 0, 0);
			addView(textView);
		} else if (imageDirection == 4) {
			setOrientation(LinearLayout.HORIZONTAL);
			textView.setPadding(0, 0, (int) imagePadding, 0);
			addView(textView);
			addView(imageView);
		}
	}

}
