package habit;

import android.content.Context;
import android.widget.Toast;

/** A short notice of a message: munich() shows it, ventrodorsal() takes it away. */
public class JetSelf {

    public Toast toast;

    public JetSelf(Context context, String message) {
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public void munich() {
        toast.show();
    }

    public void ventrodorsal() {
        toast.cancel();
    }
}
