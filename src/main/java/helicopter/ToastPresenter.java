/*
 * Each call builds a fresh NoticeToast with the message, shows it and keeps it in the static
 * current field.
 */
package helicopter;

import android.content.Context;

/**
 * 用于展示短提示信息
 */
public class ToastPresenter {

    public static NoticeToast current;

    public static void showMessage(Context context, String msg){

        if(current!=null){
            current = null;
        }

        current = new NoticeToast(context);
        current.setMessage(msg);

        current.show();

    }
}
