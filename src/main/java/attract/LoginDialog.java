package attract;

import android.app.Activity;
import android.content.Context;

import hyh.ph.bn.R;

/**
 * The name the sign-in and sign-up screens give the action dialog {@link ActionDialog}: create() from
 * string ids with a view listener, showNotice() a plain message, and create(host) the sign-up screen's
 * offer to sign in with an existing account instead.
 */
public class LoginDialog extends ActionDialog {

    public LoginDialog(Context context) {
        super(context);
    }

    public static LoginDialog create(Activity host, int contentId, int posLabelId, int negLabelId,
                                     activity.OnViewClickListener listener) {
        LoginDialog dialog = new LoginDialog(host);
        dialog.layoutId = R.layout.dialog_action_content;
        if (listener != null)
            dialog.setListener(listener::onViewClick);
        dialog.contentText = art.MainApplication.getResString(contentId);
        dialog.setPositiveText(art.MainApplication.getResString(posLabelId), true);
        dialog.setNegativeText(art.MainApplication.getResString(negLabelId), true);
        int size = infection.ScreenUtil.getInstance().getScreenWidth(host) - (int) (infection.ScreenUtil.getInstance().getDensity(host) * 280.0F);
        dialog.setMargins(size / 2, 0, size / 2, 0);
        activeDialog = dialog;
        return dialog;
    }

    public static LoginDialog create(final Activity host) {
        return create(host, R.string.login_dialog_content, R.string.btn_login, R.string.btn_close,
                new activity.OnViewClickListener() {
                    @Override
                    public void onViewClick(int viewId) {
                        if (viewId == R.id.action_btn_pos) {
                            anger.Navigator.openLogin(host, 0, 0);
                            host.finish();
                        }
                    }
                });
    }

    public static void showNotice(Activity host, String message) {
        createSimple(host, message, null).show();
    }
}
