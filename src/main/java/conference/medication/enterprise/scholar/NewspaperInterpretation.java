/*
 * A compound numeric input made of a MainContact text field, up to four ClearlySource step buttons
 * (fast and fine, decrease and increase) and a point label that starts hidden. The two-argument
 * and three-argument constructors first read the adjusttype attribute, and then every constructor
 * calls initView. initView inflates the layout, wires all four buttons to one shared click
 * listener and applies adjustType through setAdjustableType. The click listener maps the pressed
 * button to largeStepUp/largeStepDown or stepUp/stepDown on the field. When buttonRepeatFired is
 * set, a RepeatClickListener touch listener on each button drives that same listener while the
 * button is held. setEnabled reuses the stored adjustType to bring the buttons back, and most
 * other public methods forward straight to the MainContact field.
 */
package conference.medication.enterprise.scholar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anger.ChairHand;

import bill.enforcement.critic.worth.MainContact;

import church.RepeatClickListener;

import hyh.ph.bn.R;

import preparation.only.simply.minor.ClearlySource;

public class NewspaperInterpretation extends RelativeLayout{
	/**
	 * Backgrounds set through setBackgroundResource go to this inner layout rather than to the
	 * view itself. The override does nothing while this field is still null, which is the case
	 * until initView has inflated the layout.
	 */
	public RelativeLayout parentLayout;
	public boolean focusable = false;
	/**
	 * A value of 0 shows all four step buttons, and any other value shows only the fine pair. It
	 * is kept after setAdjustableType so that setEnabled(true) can restore the same button set.
	 */
	public int adjustType = 0;
	/**
	 * 控制是否持续触发回调，如果true，长按按钮的时候一直持续调用
	 * 如果false，只触发一次
	 */
	public boolean buttonRepeatFired = true;
	/**
	 * clickListener tells the buttons apart by identity, so these must stay the same instances
	 * that initView registered it on.
	 */
	public ClearlySource fastDecButton = null;
	public ClearlySource fineDecButton = null;
	public ClearlySource fastIncButton = null;
	public ClearlySource fineIncButton = null;
	public MainContact numericInput = null;
	/**
	 * All four buttons share this listener for single clicks, and each RepeatClickListener calls
	 * it again for held presses. After any step the field takes focus and the caret moves after
	 * the last character. A view matching none of the buttons still gets these focus steps but no
	 * value change.
	 */
	public final OnClickListener clickListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			if(v == fastIncButton){
				numericInput.largeStepUp();
			}else if(v == fastDecButton){
				numericInput.largeStepDown();
			}else if(v == fineIncButton){
				numericInput.stepUp();
			}else if(v == fineDecButton){
				numericInput.stepDown();
			}
			numericInput.requestFocus();
			numericInput.setFocusable(true);
			numericInput.setSelection(numericInput.getText().length());
		}
	};

	public TextView pointView = null;

	public NewspaperInterpretation(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * readAttributes must run before initView so that the setAdjustableType call inside initView
	 * applies the XML value. The one-argument constructor skips it and keeps adjustType at 0.
	 */
	public NewspaperInterpretation(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		initView(context);
	}

	public NewspaperInterpretation(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		initView(context);
	}
	
	public int getLayoutId()
	{
		return R.layout.order_numeric_edit;
	}
	/**
	 * 初始化视图
	 * @param context 显示上下文
	 */
	public final void initView(Context context){
		this.setGravity(Gravity.CENTER);
		// With attachToRoot true, inflate returns this layout itself, so each findViewById
		// searches the inflated children. getLayoutId is public and not final, so a subclass can
		// supply another layout, but that layout must use the same ids.
		final View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
		parentLayout = view.findViewById(R.id.parent);
		fastDecButton = (ClearlySource)view.findViewById(R.id.input_left_fast_btn);
		fineDecButton = (ClearlySource)view.findViewById(R.id.input_left_btn);
		numericInput = (MainContact)view.findViewById(R.id.number_input);
		fineIncButton = (ClearlySource)view.findViewById(R.id.input_right_btn);
		fastIncButton = (ClearlySource)view.findViewById(R.id.input_right_fast_btn);
		pointView = (TextView)view.findViewById(R.id.input_point);

		pointView.setVisibility(View.GONE);

		fastDecButton.setOnClickListener(clickListener);
		fineDecButton.setOnClickListener(clickListener);
		fineIncButton.setOnClickListener(clickListener);
		fastIncButton.setOnClickListener(clickListener);
		// This still holds its initializer value, true, because field initializers run after
		// super() and before the constructor calls initView. To drop the repeat behaviour, call
		// setButtonRepeatFired(false) afterwards.
		if(buttonRepeatFired)
		{
			fastDecButton.setOnTouchListener(new RepeatClickListener(clickListener));
			fineDecButton.setOnTouchListener(new RepeatClickListener(clickListener));
			fineIncButton.setOnTouchListener(new RepeatClickListener(clickListener));
			fastIncButton.setOnTouchListener(new RepeatClickListener(clickListener));
		}
		// Applies the XML-provided or default adjustType to button visibility and icons.
		setAdjustableType(adjustType);//刷新渲染视图
		if(ChairHand.laparotome().papillon != null)
			numericInput.setTypeface(ChairHand.laparotome().papillon);
	}
	
	public final void readAttributes(Context context,AttributeSet attrs) {
		// Only the attributes actually present are iterated, and any index other than adjusttype
		// is ignored. After recycle the TypedArray must not be touched.
		TypedArray styledAttrs = context.obtainStyledAttributes(attrs,R.styleable.AdjustableNumericEdit);
		final int count = styledAttrs.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = styledAttrs.getIndex(i);
			if(attr==R.styleable.AdjustableNumericEdit_adjusttype)
			{
				adjustType = styledAttrs.getInt(attr, 0);
			} 
			
		}
		styledAttrs.recycle();
	}
	/**
	 * Compares getText(), the field's getStrValue, against the empty string, not the raw editable
	 * text that getEditValue returns.
	 */
	public boolean isEmpty(){
		String _obj = getText();
		return _obj.equals("");
	}
	/**
	 * 设置加减按钮类型 0为全部显示
	 * @param type 0 全部显示， 1 不显示快速加减的两个按钮，只显示微调按钮
	 */
	public void setAdjustableType(int type){
		adjustType = type;
		// For example, a type of 1 or -1 both land in the else branch and hide the fast pair. Both
		// branches set the same icons on the fine buttons.
		if (type ==0 )
		{
			fastIncButton.setVisibility(View.VISIBLE);
			fastDecButton.setVisibility(View.VISIBLE);
			fineIncButton.setVisibility(View.VISIBLE);
			fineDecButton.setVisibility(View.VISIBLE);
			fineIncButton.setImageResource(R.mipmap.a_smalledit_increase);
			fineDecButton.setImageResource(R.mipmap.a_smalledit_reduce);
		}
		else
		{
			fastIncButton.setVisibility(View.GONE);
			fastDecButton.setVisibility(View.GONE);
			fineIncButton.setVisibility(View.VISIBLE);
			fineDecButton.setVisibility(View.VISIBLE);
			fineIncButton.setImageResource(R.mipmap.a_smalledit_increase);
			fineDecButton.setImageResource(R.mipmap.a_smalledit_reduce);
		}
	}
	/**
	 * 设置背景图
	 * @param resid 图片id
	 */
	@Override
	public void setBackgroundResource(int resid){
		if(parentLayout != null){
			parentLayout.setBackgroundResource(resid);
		}
	}
	/**
	 * 设置精度
	 */
	public void setDigits(int currentDigits, int maxDigits, int maxAfterDigits){
		numericInput.setDigits(currentDigits, maxDigits, maxAfterDigits);
	}


	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		numericInput.setEnabled(enabled);
		if(enabled)
		{
			setAdjustableType(adjustType);
		}else
		{
			// This branch runs only when enabled is false, so status is always GONE and all four
			// buttons disappear. Enabling again goes through setAdjustableType with the stored
			// adjustType.
			int status = enabled ? VISIBLE : GONE;
			fastDecButton.setVisibility(status);
			fineDecButton.setVisibility(status);
			fineIncButton.setVisibility(status);
			fastIncButton.setVisibility(status);
		}
	}
	public void setDigits(String source){
		// The marker string splits the source into a total length, an index (the digits before the
		// marker) and a count of characters after it. For example, a 7-character source with the
		// marker at index 4 gives setDigits(7, 4, 2). With no marker, a 5-character source gives
		// setDigits(5, 5, 0).
		if(source.contains(resemble.JetSelf.ventrodorsal("","")))
		{
			setDigits(source.length(),source.indexOf(resemble.JetSelf.ventrodorsal("","")),source.length()-source.indexOf(resemble.JetSelf.ventrodorsal("",""))-1);
		}else
		{
			setDigits(source.length(),source.length(),0);
		}
	}
	public View getFastDecButton(){
		return fastDecButton;
	}
	public View getFineDecButton(){
		return fineDecButton;
	}
	public View getFineIncButton(){
		return fineIncButton;
	}
	public View getFastIncButton(){
		return fastIncButton;
	}
	/**
	 * 获取显示文字
	 */
	public String getText(){
		// getText and getEditValue read different sources: the field's getStrValue versus its raw
		// editable text.
		return numericInput.getStrValue();
	}

	public String getEditValue(){
		return numericInput.getText().toString();
	}
	
	public void setDefalutValue(String value){
		numericInput.setDefaultValue(value);
	}

	public MainContact getNumericInput() {
		return numericInput;
	}
	
	
	public boolean validate(int min){
		return numericInput.isWithinDecimals(min);
	}


	public void setMax(double max){
		numericInput.setMax(max);
	}
	public void setMin(double min){
		numericInput.setMin(min);
	}
	public String getValueString() {
		return numericInput.getValueString();
	}
	public double getValue() {
		return numericInput.getValue();
	}
	public float getFloatValue() {
		return numericInput.getFloatValue();
	}
	public int getIntValue() {
		return numericInput.getIntValue();
	}

	public void setPointVisible(int visibility){
		pointView.setVisibility(visibility);
	}

	public void setText(String str){
		numericInput.setTextValue(str);
	}

	public void addTextWatcher(TextWatcher watcher){
		numericInput.addTextChangedListener(watcher);
	}

	public void setIsWarnEdittext(boolean isWarnEdittext) {
		numericInput.setIsWarnEdittext(isWarnEdittext);
	}
	public void setSuffixStr(String str){
		numericInput.setSuffixStr(str);
	}
	public void setMinSteps(double minSteps){
		numericInput.setMinSteps(minSteps);
	}
	public void setAfterTextChangedListener(MainContact.ChangeListener nuclearGreatest){
		numericInput.setAfterTextChangedListener(nuclearGreatest);
	}
	public void setButtonRepeatFired(boolean buttonRepeatFired){
		this.buttonRepeatFired = buttonRepeatFired;
		// Each button gets a fresh RepeatClickListener, or null to remove touch handling. The
		// click listeners stay in place, so single taps still step once.
		fastDecButton.setOnTouchListener(buttonRepeatFired ? new RepeatClickListener(clickListener) : null);
		fineDecButton.setOnTouchListener(buttonRepeatFired ? new RepeatClickListener(clickListener) : null);
		fineIncButton.setOnTouchListener(buttonRepeatFired ? new RepeatClickListener(clickListener) : null);
		fastIncButton.setOnTouchListener(buttonRepeatFired ? new RepeatClickListener(clickListener) : null);
	}
	public void setDecimalDigits(int decimalDigits) {
		numericInput.setDecimalDigits(decimalDigits);
	}
	public void setMultipleSteps(int multipleSteps){
		numericInput.setMultipleSteps(multipleSteps);
	}
}
