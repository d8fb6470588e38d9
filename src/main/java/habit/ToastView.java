package habit;

import android.content.Context;
import android.widget.Toast;

/** A short toast with the given text. */
public class ToastView {
    public Toast toast;

    public ToastView(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    // a toast already shown is shown again with another text
    public boolean released = false;

    public void setMessage(String text) {
        toast.setText(text);
    }

    public void show() {
        toast.show();
    }
}
