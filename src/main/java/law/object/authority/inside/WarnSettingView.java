/*
 * Alert-settings panel built from an inflated layout: push and SMS check options, two radio-style
 * position options, a percent input, and a read-only seek bar. onFinishInflate looks up the
 * children by id and wires the click listeners, so most view methods need inflation to be done
 * first; the percent getters and setters are guarded by null checks. getNoticType reads the check
 * states as code 1, 2 or 3, and setSelectNotic writes them. The OnChangeListener fires on position
 * clicks and percent edits, but not on check toggles.
 */
package law.object.authority.inside;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bill.enforcement.critic.worth.InputHelper;

import conference.medication.enterprise.scholar.NewspaperInterpretation;

import hyh.ph.bn.R;

import resemble.StringDecoder;

public class WarnSettingView extends LinearLayout implements View
        .OnClickListener {

    public Context context;
    public TextView seekLeftView;
    public TextView seekRightView;
    public TextView positionType2View;
    public TextView positionType1View;
    public TextView positionHintView;
    public NewspaperInterpretation percentInput;
    public SeekBar seekBar;
    public String presetText = StringDecoder.decode("", "");
    /**
     * Set only by the position selectors: type 1 stores 2 and type 2 stores 1. It starts at 2 to
     * match type 1, which onFinishInflate draws as selected. getNoticType does not read it.
     */
    public int noticType = 2;
    /**
     * Null means changes notify nobody.
     */
    public OnChangeListener listener = null;
    public TextView pushView;
    public TextView messageView;

    //选中报警方式，return 1  极光，return 2 短信通知
    public int getNoticType() {
        // 选中短信，也选中推送
        if (pushView.isSelected() && messageView.isSelected()) {
            // The both-selected case is checked first, so the single-option returns below cannot
            // hide it.
            return 3;
        }
        //选中推送
        if (pushView.isSelected()) {
            return 1;
        }
        //只选中短信
        if (messageView.isSelected()) {
            return 2;
        }
        //无选中得情况下，默认选中推送
        return 1;
    }

    public WarnSettingView(Context context) {
        super(context);
        this.context = context;
    }

    public WarnSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public WarnSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * @return 获取比例
     */
    public String getPoint() {
        // Before inflation there is no input, so a fixed default string is returned.
        if (percentInput != null)
            return percentInput.getEditValue();
        return StringDecoder.decode("", "");
    }

    /**
     * @param point 设置比例
     */
    public void setPoint(String point) {
        // Calls made before inflation are silently ignored.
        if (percentInput != null)
            percentInput.setText(point);
    }

    public void setAfterTextChangedListener(OnChangeListener listener) {
        this.listener = listener;

    }

    public interface OnChangeListener {
        void onChanged();
    }


    /**
     * 选择偏移位置
     */
    public void selectPositionType2() {
        // Swaps the radio drawables so only one option looks chosen.
        positionType2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio_p, 0,
                0, 0);
        positionType1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio, 0, 0, 0);
        noticType = 1;
    }

    /**
     * Mirror of selectPositionType2; onClick calls it for the type 1 view.
     */
    public void selectPositionType1() {
        positionType1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio_p, 0,
                0, 0);
        positionType2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio, 0, 0,
                0);
        noticType = 2;
    }

    /**
     * 设置超过多少百分比警告
     *
     * @param percent 传入0-100之间的数字
     */
    public void setWarnPercent(int percent) {
        // Only seekBar is null-checked. The right label shows the remainder, so for 30 the labels
        // read 30 and 70, each followed by a separator and its string resource.
        if (seekBar != null) {
            seekBar.setProgress(percent);
            seekLeftView.setText(percent + StringDecoder.decode("", "") + art.ResUtil.getString(R.string.more_driction));
            seekRightView.setText((100 - percent) + StringDecoder.decode("", "") + art.ResUtil.getString(R.string.empty_driction));
        }
    }

    /**
     * 选择报警提示方式
     *
     * @param noticType 1 推送，2 短信，3 短信+推送
     */
    public void setSelectNotic(int noticType) {
        //选择极光
        if (noticType == 1) {
            // Any other code leaves both options as they were.
            updateCheck(pushView, true);
            updateCheck(messageView, false);
        }
        //选择短信
        else if (noticType == 2) {
            updateCheck(messageView, true);
            updateCheck(pushView, false);
        }
        //极光+短信
        else if (noticType == 3) {
            updateCheck(messageView, true);
            updateCheck(pushView, true);
        }
    }

    /**
     * 点击check事件
     *
     * @param textView 选中对象
     * @param isCheck  是否选中
     */
    public final void updateCheck(TextView textView, boolean isCheck) {
        // The selected flag and the drawable change together; getNoticType and onClick read
        // isSelected, so changing the drawable alone would not register.
        if (isCheck) {
            textView.setSelected(true);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_check, 0, 0, 0);
        } else {
            textView.setSelected(false);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_uncheck, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // ClickUtil drops rapid repeated clicks before any handling.
        if (sudden.ClickUtil.isFastDoubleClick()) return;
        int i = v.getId();
        if (i == R.id.warning_position_type1) {
            selectPositionType1();
            if (listener != null)
                listener.onChanged();
        } else if (i == R.id.warning_position_type2) {
            selectPositionType2();
            if (listener != null)
                listener.onChanged();
        } else if (i == R.id.warn_type_push) {
            // A checked option is cleared only while the other is checked, so at least one stays
            // on: with only push checked, clicking push does nothing.
            if (!pushView.isSelected()) {
                updateCheck(pushView, true);
            }
            //另一项已选中时才取消，至少保留一项
            else if (messageView.isSelected()) {
                updateCheck(pushView, false);
            }
        } else if (i == R.id.warn_type_message) {
            if (!messageView.isSelected()) {
                updateCheck(messageView, true);
            }
            //另一项已选中时才取消，至少保留一项
            else if (pushView.isSelected()) {
                updateCheck(messageView, false);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain each id looked up here, because the listener and setter calls
        // below use these views directly.
        seekLeftView = (TextView) findViewById(R.id.offset_seek_left);
        seekRightView = (TextView) findViewById(R.id.offset_seek_right);
        positionType2View = (TextView) findViewById(R.id.warning_position_type2);
        positionType1View = (TextView) findViewById(R.id.warning_position_type1);
        positionHintView = (TextView) findViewById(R.id.tv_position_hint);
        percentInput = (NewspaperInterpretation) findViewById(R.id.morder_input_percent);
        seekBar = (SeekBar) findViewById(R.id.offset_seek);
        pushView = (TextView) findViewById(R.id.warn_type_push);
        messageView = (TextView) findViewById(R.id.warn_type_message);

        pushView.setOnClickListener(this);
        messageView.setOnClickListener(this);

        positionType2View.setOnClickListener(this);
        positionType1View.setOnClickListener(this);
        // Sets the initial look directly rather than through selectPositionType1, which leaves
        // noticType at its default of 2 and does not notify the listener.
        positionType1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio_p, 0,
                0, 0);
        positionType2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio, 0, 0,
                0);
        percentInput.setDefalutValue(StringDecoder.decode("", ""));
        // Limits the percent input to whole-number steps of 1, up to a maximum of 100.
        percentInput.setMinSteps(1.0);
        percentInput.setMax(100.0);
        percentInput.setDecimalDigits(0);
        // Percent edits are passed on to the listener; it is read when the callback fires, so it
        // can be set after inflation.
        percentInput.setAfterTextChangedListener(new InputHelper.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(EditText editText, Editable editable) {
                if (listener != null)
                    listener.onChanged();
            }
        });
        percentInput.getNumericInput().setEncodeHint(R.string.input);
        percentInput.setIsWarnEdittext(true);
        // Returning false leaves touches unconsumed; with the bar disabled, the user cannot drag
        // it, and only setWarnPercent moves it.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        seekBar.setEnabled(false);
        // Starts with push checked and SMS unchecked, so getNoticType returns 1 until the user
        // changes it.
        setSelectNotic(1);
    }
}
