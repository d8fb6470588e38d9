/*
 * Lays out a list of records as clickable text labels that flow left to right and wrap onto new
 * rows. Styling comes from XML attributes read once in the constructor. setSonContent refills
 * content and requests layout. Each onMeasure rebuilds the labels list from content through
 * createLabel and counts rows to set the height. onLayout then re-adds those same TextViews as
 * children and positions them row by row. Clicks update selected state according to selectMode and
 * forward to the OnItemClickListener.
 */
package pound.resistance.session.mix;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hyh.ph.bn.R;

import java.util.ArrayList;

import resemble.StringCodec;

public class LabelFlowView extends ViewGroup {
    public static final String LABEL_KEY = StringCodec.decode("", "");

    /**
     * Vertical gap in pixels: it sits above the first row and between rows, and onMeasure adds it
     * to each row's height.
     */
    public int interval = 10;// default 10px

    /**
     * Horizontal gap in pixels, used as the left margin of every row and between labels on a row.
     */
    public int widthInterval = 16;// default 16px

    /**
     * This and the next three paddings are applied inside each label, not to this view, and can be
     * overridden from XML.
     */
    public int paddingLeft = 20;// default 20px

    public int paddingRight = 20;// default 20px

    public int paddingTop = 10;// default 10px

    public int paddingBottom = 10;// default 10px

    public Drawable background = null;// item background

    /**
     * Pixel size given to labels; a zero left after reading attributes is replaced by 14sp
     * converted to pixels.
     */
    public float textSize = 0;// item text size

    public ColorStateList textColor = ColorStateList.valueOf(Color.BLACK);

    public position.RecordList content = new position.RecordList();

    public OnItemClickListener listener;// item click callback

    /**
     * Read from XML with default 101; any value other than 102 makes clicks single-select.
     */
    public int selectMode;// selection mode, 102 allows multiple selection


    public Context context;

    /**
     * Rebuilt on every measure pass; onLayout adds exactly these views as children, and click
     * handlers walk it to clear selection.
     */
    public ArrayList<TextView> labels = new ArrayList<>();


    public LabelFlowView(Context context) {
        this(context, null);
    }

    public LabelFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * Dimension attributes fall back to the current field values, so the defaults above survive
     * when an attribute is absent; getDimension returns float pixels that are truncated to int.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLableView);
        // initial attrs
        background = typedArray.getDrawable(R.styleable.CustomLableView_customSonBackground);
        interval = (int) typedArray.getDimension(R.styleable.CustomLableView_customInterval, interval);
        widthInterval = (int) typedArray
                .getDimension(R.styleable.CustomLableView_customWidthInterval, widthInterval);
        paddingLeft = (int) typedArray
                .getDimension(R.styleable.CustomLableView_customSonPaddingLeft, paddingLeft);
        paddingRight = (int) typedArray
                .getDimension(R.styleable.CustomLableView_customSonPaddingRight, paddingRight);
        paddingTop = (int) typedArray
                .getDimension(R.styleable.CustomLableView_customSonPaddingTop, paddingTop);
        paddingBottom = (int) typedArray
                .getDimension(R.styleable.CustomLableView_customSonPaddingBottom, paddingBottom);
        // The default of 0 here is a marker checked below; the int cast drops fractional pixels
        // before the value is stored in the float field.
        textSize = (int) typedArray.getDimension(R.styleable.CustomLableView_customSonTextSize, 0);
        // The black default is replaced only when the attribute is actually set.
        if (typedArray.hasValue(R.styleable.CustomLableView_customSonTextColor)) {
            textColor = typedArray.getColorStateList(R.styleable.CustomLableView_customSonTextColor);
        }

        selectMode = typedArray.getInt(R.styleable.CustomLableView_customSelectMode, 101);
        if (textSize == 0) {
            // if textSize equal zero ,set textSize to 14sp default
            textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        }
        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean b, int i, int i1, int i2, int i3) {
        // The passed bounds are ignored; positions come only from the measured width and the sizes
        // measured in onMeasure.
        int currentLeft = widthInterval;
        int currentTop = interval;
        int rightTemp = getMeasuredWidth();
        // Children are replaced on each pass by the TextViews that onMeasure just built.
        removeAllViews();
        for (int position = 0; position < labels.size(); position++) {
            TextView entry = labels.get(position);
            addView(entry);
            int tempRight = entry.getMeasuredWidth();
            int tempHeight = entry.getMeasuredHeight();
            // wrap the line
            if ((rightTemp - currentLeft) >= (tempRight + widthInterval * 2)) {
                entry.layout(currentLeft, currentTop, currentLeft + tempRight,
                        currentTop + tempHeight);
                currentLeft = currentLeft + widthInterval + tempRight;
            } else {
                currentLeft = widthInterval;
                // The row step uses the height of the label that wraps, not the tallest label on
                // the previous row.
                currentTop = tempHeight + currentTop + interval;
                entry.layout(currentLeft, currentTop, currentLeft + tempRight,
                        currentTop + tempHeight);
                currentLeft = currentLeft + widthInterval + tempRight;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets a provisional size that setMeasuredDimension below overrides.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the spec's size is used, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int position, widthTemp = 0;
        int currentLine = 1;
        int childHeight = 0;
        widthTemp = widthInterval;
        labels.clear();
        for (position = 0; position < content.size(); position++) {
            TextView entry =
                    createLabel(position, content
                            .get(position).getString(StringCodec.decode("", "")));
            // Passing 0 for both specs means UNSPECIFIED, so each label takes its natural width
            // and height.
            entry.measure(0, 0);
            int tempWidth = entry.getMeasuredWidth() + widthInterval;
            // Only the last label's height survives the loop, and the final height assumes every
            // row has it.
            childHeight = entry.getMeasuredHeight() + interval;
            labels.add(entry);
            // If any single label plus a gap is wider than the view, no labels are kept and the
            // view measures 0x0, so onLayout places nothing.
            if (width < tempWidth) {
                labels.clear();
                setMeasuredDimension(0, 0);
                return;
            }
            // Example: width 300, widthInterval 16, labels 100 wide give tempWidth 116; after two
            // labels widthTemp is 248, the third needs 116 > 52, so row two starts with widthTemp
            // 132 and the height becomes interval + 2 * childHeight.
            if (width - widthTemp >= tempWidth) {
                widthTemp += tempWidth;
            } else {
                currentLine++;
                widthTemp = widthInterval;
                widthTemp += tempWidth;
            }
        }
        setMeasuredDimension(width,
                interval + childHeight * currentLine);
    }

    /**
     * Null is ignored and keeps the current content; otherwise the existing list is cleared and
     * refilled, and requestLayout triggers a measure that rebuilds the labels.
     */
    public void setSonContent(position.RecordList content) {
        if (null != content) {
            this.content.clear();
            this.content.addAll(content);
            requestLayout();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when context is null; position and text are captured for the click callback.
     */
    public final TextView createLabel(final int position, final String text) {
        if (null != context) {
            final TextView entry = new TextView(context);
            entry.setTextColor(textColor);
            entry.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // newDrawable from the constant state gives each label its own Drawable, so pressed or
            // selected state is not shared between labels.
            entry.setBackgroundDrawable(background == null ? null : background.getConstantState().newDrawable());

            entry.setText(text);
            entry.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            entry.setIncludeFontPadding(false);
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single select clears every label in labels before selecting this one;
                    // multiple select only ever sets selected, so a second click does not
                    // deselect.
                    if (selectMode != 102) {
                        // single select
                        for (int i = 0; i < labels.size(); i++) {
                            TextView textView = labels.get(i);
                            textView.setSelected(false);
                        }
                        entry.setSelected(true);
                    } else {
                        // multiple select
                        entry.setSelected(true);
                    }
                    if (null != listener) {
                        listener.onItemClick(entry, position, text);
                    }
                }
            });
            return entry;
        }
        return null;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, String text);
    }
}
