/*
 * Shows a short toast centred on screen with a custom view holding one text field; show delegates
 * to an inner Toast built in the constructor rather than to this instance, and setMessage writes
 * into the inflated text view that the inner toast displays.
 */
package helicopter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hyh.ph.bn.R;

public class NoticeToast extends Toast {
    public Context context;
    public Toast innerToast;
    public TextView noticeText;
    public NoticeToast(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alarm_ui,null);
        noticeText = (TextView) view.findViewById(R.id.noticeText);
        innerToast = new Toast(context);
        innerToast.setGravity(Gravity.CENTER, 0, 0);
        innerToast.setDuration(Toast.LENGTH_SHORT);
        innerToast.setView(view);
    }

    @Override
    public void show() {
        innerToast.show();
    }

    public void setMessage(String msg){
        noticeText.setText(msg);
    }
}
