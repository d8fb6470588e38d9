package station.maybe.preparation.historian;

import ancient.TextSizer;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that can automatically shrink its text size and horizontal scale so that
 * the text fits the available view width.
 * <br/><br/>
 * The fit is checked when this TextView is measured (in onMeasure()), when the view is
 * resized (in onSizeChanged()) and when the text changes (in setText()).
 * <br/><br/>
 * If the text is too wide, the text size is narrowed down in halving steps, then the
 * horizontal scale is reduced until the text fits or the scale reaches its lower bound.
 * Otherwise the original text size and scale are restored if they were reduced.
 */
public class AutoScaleTextView extends TextView {
	//==================================================================================
	//	Constants													
	//==================================================================================
	private static final float MIN_TEXT_SIZE_DIFF = 1.0f;
	private static final float MAX_TEXT_SIZE_DIFF = 12.0f;
	private static final float TEXT_SCALE_AMOUNT = 0.05f;

	//==================================================================================
	//	Instance Variables
	//==================================================================================
	public TextSizer	sizer;
	public String		prefix = null;
	public String		subfix = null;
	
	public float		minTextSize;
	public float		minScaleX;
	public boolean		autoScaleEnabled = false;
	public boolean		textResized = false;

	//==================================================================================
	//	Constructor													
	//==================================================================================
	public AutoScaleTextView (Context context) {
		super(context);
		initialize(context);
	}
	
	public AutoScaleTextView (Context context, AttributeSet attributes) {
		super(context, attributes);
		initialize(context);
	}
	
	public AutoScaleTextView (Context context, AttributeSet attributes, int defStyle) {
		super(context, attributes, defStyle);
		initialize(context);
	}
	
	//==================================================================================
	//	Public Methods												
	//==================================================================================

	/**
	 * @return the prefix String
	 */
	public String getPrefix (){
		return this.prefix;
	}
	
	/**
	 * @return the subfix String
	 */
	public String getSubfix (){
		return this.subfix;
	}
	
	/**
	 * Sets whether to automatically determine text scale or not.
	 * 
	 * @param enableAutoScale - true to enable auto text resizing, false otherwise
	 */
	public void setAutoScaleText (boolean enableAutoScale){
		this.autoScaleEnabled = enableAutoScale;
	}
	
	/**
	 * Sets the prefix String.
	 * 
	 * @param textPrefix - the prefix String
	 */
	public void setPrefix (String textPrefix){
		this.prefix = textPrefix;
	}
	
	/**
	 * Sets the subfix String.
	 * 
	 * @param textSubfix - the subfix String
	 */
	public void setSubfix (String textSubfix){
		this.subfix = textSubfix;
	}
	
	//==================================================================================
	//	Overridden Methods											
	//==================================================================================
	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		CharSequence text = getText();
		
		resizeText(text);
	}
	
	@Override
	public void onSizeChanged (int newWidth, int newHeight, int oldWidth, int oldHeight){
		this.textResized = false;
		resizeText(getText());
		
		super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
	}
	
	@Override
	public void setText (CharSequence text, BufferType type){
		this.textResized = false;
		resizeText(text);
		
		super.setText(text, type);
	}
	

	//==================================================================================
	//	Helper Methods
	//==================================================================================	
	public final void initialize (Context context){
		this.sizer = new TextSizer(context);
		this.minTextSize = getTextSize();
		
		float scaleX = getTextScaleX();
		if (scaleX > 0.0f)
			this.minScaleX = scaleX;
	}
	
	public void resizeText (CharSequence text){
		
		if (!this.autoScaleEnabled || this.textResized)
			return;
		
		TextPaint textPaint = this.getPaint();
		
		if (text == null || textPaint == null)
			return;
		
		if (this.minTextSize <= 0.0f)
			return;
		
		float targetWidth = this.getMeasuredWidth() - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight();
		if (targetWidth <= 0.0f)
			return;
		
		float newTextSize, newDiff;
		float newTextScaleX;
		float newTextWidth;
		float textSizeDiff;

		int textLength = text.length();

		newTextSize = this.minTextSize;  //starting text size for the measurement
		textSizeDiff = newTextSize / 2.0f;
		newTextScaleX = this.minScaleX; //starting text scale

		textPaint.setTextSize(newTextSize);
		textPaint.setTextScaleX(newTextScaleX);

		newTextWidth = textPaint.measureText(text, 0, textLength);

		newDiff = Math.abs(targetWidth - newTextWidth);

		if (newTextWidth > targetWidth){
			//narrow the text size down in halving steps
			while ((newDiff > 2.0f || newTextWidth > targetWidth) && newTextSize >= MAX_TEXT_SIZE_DIFF
					&& (newTextWidth >= targetWidth || textSizeDiff >= MIN_TEXT_SIZE_DIFF)){
				if (newTextWidth > targetWidth){
					newTextSize -= textSizeDiff;
				}
				else if (newTextWidth < targetWidth){
					newTextSize += textSizeDiff;
				}
				else{
					break;
				}

				if (textSizeDiff >= MIN_TEXT_SIZE_DIFF){
					textSizeDiff /= 2.0f;
				}

				textPaint.setTextSize(newTextSize);
				
				newTextWidth = textPaint.measureText(text, 0, textLength);
				newDiff = Math.abs(targetWidth - newTextWidth);
			}

			//try to start shrinking it with textscale
			while (newTextWidth > targetWidth){
				newTextScaleX -= TEXT_SCALE_AMOUNT;
				
				if (newTextScaleX < 0.5f){ //the minimum scale to display ok
					break;
				}
				
				textPaint.setTextScaleX(newTextScaleX);
				newTextWidth = textPaint.measureText(text, 0, textLength);
			}
			
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
			this.setTextScaleX(newTextScaleX);
		}
		else{
			//restore the original size and scale if they were reduced
			float currentTextSize = getTextSize();
			if (currentTextSize < this.minTextSize)
				this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.minTextSize);
			
			float currentTextScale = getTextScaleX();
			if (currentTextScale < this.minScaleX)
				this.setTextScaleX(minScaleX);
		}
		
		this.textResized = true;
	}
}
