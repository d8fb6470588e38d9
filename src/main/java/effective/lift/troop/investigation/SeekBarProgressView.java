/*
 * A seek bar with a value label that slides along with the thumb, plus a label showing the
 * maximum. init inflates the layout and installs one internal SeekBar listener. Each progress
 * change first goes through setMarginLeftForTextView, which moves and retexts the label and
 * reports the text to the OnValueChangedListener. The event is then passed on to the optional
 * outer SeekBar listener. setData and setDataValue drive the bar from strings, so those values
 * must parse as integers.
 */
package effective.lift.troop.investigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import hyh.ph.bn.R;

import infection.ScreenUtil;

public class SeekBarProgressView extends RelativeLayout {

    /**
     * Kept for the density and screen-width lookups used when placing the label.
     */
    public Context context;
    public SeekBar seekBar;
    public TextView progressText;//滚动的文字
    public TextView maxText;
    /**
     * Outer listener; it receives each SeekBar event after the label has already been moved.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    /**
     * Gets the label text on every label move, and also directly from setDataValue, so the same
     * value can arrive more than once.
     */
    public SeekBarProgressView.OnValueChangedListener valueListener;
    /**
     * The label's left margin from the layout, read once here. It is kept apart because leftMargin
     * is overwritten on every move, and reading it back would stack the offsets.
     */
    public int baseMargin = 0;

    public SeekBarProgressView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public SeekBarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public SeekBarProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }


    public final void init(Context context) {
        // Attaching to this view makes the returned view the layout itself, so the lookups below
        // search this view's children.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_seekbar_progress, this, true);

        seekBar = view.findViewById(R.id.trade_offset_seek);
        progressText = view.findViewById(R.id.trade_offset_text);
        maxText = view.findViewById(R.id.trade_offset_max_text);
        baseMargin = ((LayoutParams) progressText.getLayoutParams()).leftMargin;
        // Without both views no listener is installed, so the outer listener never fires.
        if (seekBar != null && progressText != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                   setMarginLeftForTextView(progress);

                    if (seekBarListener != null) {
                        seekBarListener.onProgressChanged(seekBar, progress, fromUser);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (seekBarListener != null) {
                        seekBarListener.onStartTrackingTouch(seekBar);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (seekBarListener != null) {
                        seekBarListener.onStopTrackingTouch(seekBar);
                    }                 }
            });
        }
    }


    /**
     * Integer.parseInt throws NumberFormatException for a non-integer string. The label is moved
     * here as well, because SeekBar calls onProgressChanged only when the value really changes.
     */
    public void setData(String val) {
        if (seekBar != null) {
            seekBar.setProgress(Integer.parseInt(val));
        }
        setMarginLeftForTextView(Integer.parseInt(val));
    }

    /**
     * Sets a new maximum and shows it in the max label. With isReset the bar jumps to nowVal; for
     * example, "20" sets progress 20 and reports "20". Without isReset, nowVal is ignored and the
     * bar is touched only when its progress is above maxVal.
     */
    public void setDataValue(int maxVal, boolean isReset, String nowVal){
        if (seekBar != null) {
            seekBar.setMax(maxVal);
        }
        if (maxText != null) {
            maxText.setText(String.valueOf(maxVal));
        }

        if (seekBar != null) {
            if (isReset) {
                seekBar.setProgress(Integer.parseInt(nowVal));

                if (valueListener != null) {
                    valueListener.onValueChanged(nowVal);
                }
                setMarginLeftForTextView(Integer.parseInt(nowVal));
            } else if (seekBar.getProgress() > maxVal) {   // 需要检测当前进度
                seekBar.setProgress(maxVal);
                if (valueListener != null) {
                    valueListener.onValueChanged(String.valueOf(maxVal));
                }
                setMarginLeftForTextView(maxVal);
            }
        }


    }

    /**
     * The label follows through onProgressChanged, which fires only on a real change.
     */
    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    /**
     * Only the inner seek bar changes state; super is not called, so this layout's own enabled
     * flag stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
    }

    private void setMarginLeftForTextView(int progress) {

        if (seekBar == null || progressText == null) {
            return;

        }
        // Fixed 50dp shift added to every label position.
        int deltax = (int)(ScreenUtil.getInstance().getDensity(context)*50);

        LayoutParams layoutParams = (LayoutParams) progressText.getLayoutParams();

        int width = seekBar.getWidth();
        // Before layout the bar's width is 0, so the screen width minus 156dp is used as an
        // estimate.
        if (width <= 0) {
            width = ScreenUtil.getInstance().getScreenWidth(context) - (int)(ScreenUtil.getInstance().getDensity(context)*156);
        }
        width = width - seekBar.getPaddingLeft() - seekBar.getPaddingRight(); // 减去padding值

        // Example: progress 25 of max 100 gives 0.25, so with 600px of usable width the anchor is
        // at 150px.
        float percent = (float) progress / seekBar.getMax();
        layoutParams.leftMargin = (int) (percent * width);//进度完成的长度

        int textWidth = progressText.getWidth(); //当前text长度
        if ( textWidth <= 0) {
            textWidth = (int)(ScreenUtil.getInstance().getDensity(context)*65);
        }

        // Centres the label on the anchor and adds the fixed offsets. With anchor 150,
        // paddingRight 0, text width 130, baseMargin 0 and a 100px shift (density 2), the margin
        // is 150 - 65 + 100 = 185.
        layoutParams.leftMargin = layoutParams.leftMargin + seekBar.getPaddingRight() - textWidth / 2 + baseMargin+deltax;
        setText(Integer.toString(progress));
        progressText.setLayoutParams(layoutParams);
    }


    private void setText(String value) {
        progressText.setText(value);

        if (valueListener != null) {
            valueListener.onValueChanged(value);
        }
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBarListener = listener;
    }

    public void setOnValueChangedListener(SeekBarProgressView.OnValueChangedListener listener) {
        this.valueListener = listener;
    }

    public interface OnValueChangedListener {
        void onValueChanged(String value);
    }
}
