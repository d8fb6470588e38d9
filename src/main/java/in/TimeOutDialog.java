/*
 * Shows a dialog that cannot be cancelled by back press or outside taps. Its text carries a
 * tappable span that opens customer service, and it has a close icon and a confirm button.
 * configure sets the content layout and side padding; bindView hides the base header and footer,
 * sends clicks on both buttons to this dialog's onClick and builds the span. Each button dismisses
 * the dialog. Then, depending on the source passed in and on returnToHome, it may switch a tab on
 * the registered main activity and set a result code on the host activity, and it finishes the
 * host.
 */
package in;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import childbirth.digs.AppConstants;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;

import resemble.StringCodec;

import struggle.CustomerService;

public class TimeOutDialog extends dirty.BaseDialog {

    public TextView confirmButton;
    public TextView contentView;
    public ImageView iconView;
    public ImageView closeView;

    public String source;
    public boolean returnToHome;

    public TimeOutDialog(Context context,String source,boolean returnToHome){
        super(context);
        this.source = source;
        this.returnToHome = returnToHome;
    }

    @Override
    public void configure() {
        this.contentLayoutId = R.layout.dialog_time_out_content;
        // 15 dp of horizontal padding converted to pixels: at density 2.0 this is 30 px on each
        // side, and the int cast drops any fraction.
        int marginX = (int)(infection.DisplayHelper.getInstance().getDensity(hostActivity) * 15.0F);
        setContentPadding(marginX,0,marginX,0);
    }

    @Override
    public void bindView(View view) {
        headerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        confirmButton = (TextView)view.findViewById(R.id.tv_dialog_btn1);
        contentView =  (TextView)view.findViewById(R.id.tv_content);
        closeView = (ImageView)view.findViewById(R.id.icon_view_close);
        iconView = (ImageView)view.findViewById(R.id.icon_view);

        closeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // setupContent uses contentView, so it has to run after the view lookups above.
        setupContent();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void setupContent() {
        String content = art.ResourceHelper.getString(R.string.order_tips_onekey_timeout);
        // The span covers a fixed range counted from the end of the string resource, from length-7
        // up to length-2, which leaves the last two characters plain. For a 20-character string
        // that is indices 13 to 17, so the resource must be at least seven characters long.
        int start = content.length() - 7;
        int end = content.length() - 2;
        SpannableString spanString = new SpannableString(content);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CustomerService ieEvent = new CustomerService();
                ieEvent.setEnabled(true);
                ieEvent.open(hostActivity);
                TimeOutDialog.this.dismiss();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {

                // Draws the link in color_k with no underline, in place of ClickableSpan's default
                // link style.
                textPaint.setColor(hostActivity.getResources().getColor(R.color.color_k));
                textPaint.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spanString);
        // LinkMovementMethod is what lets the ClickableSpan react to taps inside the TextView.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickGuard reports as too fast return here, before any dismiss or finish.
        if (sudden.ClickGuard.isFastClick()) return;

        // The main activity is looked up once for each click. It may be null, and every switchTab
        // call below checks for that first.
        MainActivity activity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName()+ AppConstants.mainNum);
        int i = view.getId();
        if(i == R.id.icon_view_close){
            dismiss();
            // For the close icon, returnToHome comes before source: the host finishes without a
            // result code, and an event is tracked.
            if(returnToHome) {
                hostActivity.finish();
                especially.EventTracker.getInstance().track(StringCodec.decode("",""),false,true);
            }else {
                // Sources are tested in order and the first match wins. The groups that switch
                // tabs set result 120, one group sets 102 without switching, and any other source
                // only finishes the host.
                if (source.equals(StringCodec.decode("", "")) || source.equals(StringCodec.decode("", ""))) {
                    if(activity!=null) {
                        activity.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                    }
                    hostActivity.setResult(120);
                    hostActivity.finish();
                }else if(source.equals(StringCodec.decode("",""))|| source.equals(StringCodec.decode("", ""))){
                    if(activity!=null) {
                        activity.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                    }
                    hostActivity.setResult(120);
                    hostActivity.finish();
                }else if(source.equals(StringCodec.decode("",""))){
                    hostActivity.setResult(102);
                    hostActivity.finish();
                }else{
                    hostActivity.finish();
                }
            }
        }else if(i == R.id.tv_dialog_btn1){
            dismiss();
            // The confirm button follows the same pattern as the close icon but never reads
            // returnToHome, and its first group tests three sources instead of two.
            if (source.equals(StringCodec.decode("", "")) || source.equals(StringCodec.decode("", "")) || source.equals(StringCodec.decode("", ""))) {
                if(activity!=null) {
                    activity.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                }
                hostActivity.setResult(120);
                hostActivity.finish();
            }else if(source.equals(StringCodec.decode("", ""))||source.equals(StringCodec.decode("", ""))){
                if(activity!=null) {
                    activity.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                }
                hostActivity.setResult(120);
                hostActivity.finish();
            }else if(source.equals(StringCodec.decode("",""))){
                hostActivity.setResult(102);
                hostActivity.finish();
            }else{
                hostActivity.finish();
            }
        }
    }
}
