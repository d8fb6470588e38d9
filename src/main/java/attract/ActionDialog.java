/*
 * Builds and configures a confirm-style dialog on top of the inherited base dialog. Static
 * factories fill in the title, content and button labels, set side margins that keep the dialog
 * about 280 dp wide, and record it in the inherited static activeDialog. Some factories attach
 * listeners that exit the app, leave a screen, run a risk check, clear caches or open customer
 * service. bindView copies the stored text, gravity, truncation and close-icon fields into the
 * views, so those fields must be set before binding.
 */
package attract;

import activity.ActivityStack;
import activity.ButtonListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anger.AccountPrefs;
import anger.FeatureFlags;
import anger.ResultCallback;

import childbirth.digs.MainConfig;

import criteria.immediately.personnel.estate.PauseThemselvesService;

import hyh.ph.bn.R;

import java.util.Timer;
import java.util.TimerTask;

import paint.educational.original.sake.MainActivity;

import struggle.CustomerService;

import three.percentage.satisfy.money.RiskCheckResponse;

public class ActionDialog extends dirty.BaseDialog {

    /**
     * Assigned in bindView and null until then; checkView makes it visible.
     */
    public TextView actionCheck;
    public String titleText = "";
    public String contentText = "";
    public boolean showClose = false;
    public int contentGravity = Gravity.CENTER;
    /**
     * When true, bindView caps the content at four lines and the title at one, both ellipsized at
     * the end.
     */
    public boolean truncate = false;

    public ActionDialog(Context context) {
        super(context);
    }


    /**
     * Null or empty arguments leave the existing defaults untouched. The margins split the screen
     * width left over after 280 dp, e.g. a 1080 px screen at density 3 leaves 240, so 120 px per
     * side.
     */
    public static ActionDialog create(Activity activity,
                                      String title,
                                      String content,
                                      String pos_label,
                                      String neg_label,
                                      ButtonListener listener) {

        ActionDialog dialog = new ActionDialog(activity);
        dialog.layoutId = R.layout.dialog_action_content;

        if (listener != null)
            dialog.setListener(listener);
        if (title != null && !title.equals(""))
            dialog.titleText = title;
        if (content != null && !"".equals(content))
            dialog.contentText = content;
        if (pos_label != null && !"".equals(pos_label))
            dialog.setPositiveText(pos_label, true);
        if (neg_label != null && !"".equals(neg_label))
            dialog.setNegativeText(neg_label, true);

        int size = infection.ScreenUtil.getInstance().getScreenWidth(activity) - (int) (infection.ScreenUtil.getInstance().getDensity(activity) * 280.0F);
        dialog.setMargins(size / 2, 0, size / 2, 0);
        activeDialog = dialog;
        return dialog;
    }


    /**
     * Same steps as create, but also sets truncate first so bindView applies line limits.
     */
    public static ActionDialog createTruncatable(Activity activity,
                                                 boolean truncate,
                                                 String title,
                                                 String content,
                                                 String pos_label,
                                                 String neg_label,
                                                 ButtonListener listener) {

        ActionDialog dialog = new ActionDialog(activity);
        dialog.layoutId = R.layout.dialog_action_content;
        dialog.truncate = truncate;

        if (listener != null)
            dialog.setListener(listener);
        if (title != null && !title.equals(""))
            dialog.titleText = title;
        if (content != null && !"".equals(content))
            dialog.contentText = content;
        if (pos_label != null && !"".equals(pos_label))
            dialog.setPositiveText(pos_label, true);
        if (neg_label != null && !"".equals(neg_label))
            dialog.setNegativeText(neg_label, true);

        int size = infection.ScreenUtil.getInstance().getScreenWidth(activity) - (int) (infection.ScreenUtil.getInstance().getDensity(activity) * 280.0F);
        dialog.setMargins(size / 2, 0, size / 2, 0);
        activeDialog = dialog;
        return dialog;
    }


    public static ActionDialog exitConfirm(final Activity host) {

        // Only the positive button acts: it releases the cache and, 200 ms later, shuts down
        // activities and possibly the process.
        ActionDialog dialog = ActionDialog.createSimple(host,
                art.MainApplication.getResString(R.string.exit_dialog_content),
                new ButtonListener() {
                    @Override
                    public void onButtonClick(int btnId) {
                        if (btnId == R.id.action_btn_pos) {
                            east.CacheManager.getInstance().release();

                            // A TimerTask runs on a background thread, so the shutdown steps are
                            // posted back to the UI thread through the host.
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    host.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MainConfig.instance().unsubscribe();
                                            art.MainApplication.getInstance().onExit(host);
                                            // With the foreground flag set, only activities are
                                            // finished and the process stays alive. Otherwise the
                                            // service is stopped if it is running, activities are
                                            // finished, and the process is killed.
                                            if (PauseThemselvesService.foreground) {
                                                ActivityStack.getInstance().finishAll();
                                                ActivityStack.getInstance().finishAllExcept(null);
                                            } else {
                                                if (PauseThemselvesService.running) {
                                                    art.MainApplication.getInstance().stopService(new Intent(art.MainApplication.getInstance(), PauseThemselvesService.class));
                                                }
                                                ActivityStack.getInstance().finishAllExcept(null);
                                                Process.killProcess(Process.myPid());
                                            }
                                        }
                                    });
                                }
                            }, 200);
                        }
                    }
                });


        activeDialog = dialog;
        return dialog;
    }

    public static ActionDialog quitDialog(final Activity host) {

        // On confirm, marks the host inactive, then either finishes the host and switches tabs on
        // the main activity, or posts an event on the message bus, depending on a feature flag.
        ActionDialog dialog = ActionDialog.createSimple(host,
                art.MainApplication.getResString(R.string.exit_dialog_title_quit),
                new ButtonListener() {
                    @Override
                    public void onButtonClick(int btnId) {
                        if (btnId == R.id.action_btn_pos) {
                            announce.AppGlobals.setActive(host, false);
                            // The main activity is looked up by its class simple name plus
                            // MainConfig.mainNum, and the lookup may return null.
                            final MainActivity mainActivity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + MainConfig.mainNum);
                            if (FeatureFlags.getInstance().returnsToHome()) {
                                host.finish();
                                // Posted to the main looper, so the tab switch runs on a later
                                // loop turn, after host.finish() has returned.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mainActivity != null) {
                                            mainActivity.switchTab("", "");
                                        }
                                    }
                                });
                            } else {
                                idea.MessageBus.get().post(resemble.TextCodec.decode("", ""), true);
                            }
                        }
                    }
                });
        activeDialog = dialog;
        return dialog;
    }

    /**
     * Creates a dialog from string resource ids; an id of 0 leaves that text empty.
     */
    public static ActionDialog createByIds(Activity host,
                                           int contentId,
                                           int posLabelId,
                                           int negLabelId,
                                           ButtonListener listener) {

        String content = "";
        if (contentId != 0)
            content = art.MainApplication.getResString(contentId);

        String pos_label = "";

        if (posLabelId != 0)
            pos_label = art.MainApplication.getResString(posLabelId);

        String neg_label = "";

        if (negLabelId != 0)
            neg_label = art.MainApplication.getResString(negLabelId);


        // create ignores empty strings, so a zero label id keeps that button's default text, and
        // the title always stays empty.
        return create(host, "", content, pos_label, neg_label, listener);
    }

    /**
     * Only the content is given; the title and both labels are empty, so create keeps their
     * defaults.
     */
    public static ActionDialog createSimple(Activity host, String content, ButtonListener listener) {

        return ActionDialog.create(host, "", content, "", "", listener);
    }

    /**
     * The positive button opens the tips page; any other reported id opens customer service.
     * create has already stored the dialog as activeDialog, and it is shown at once.
     */
    public static void showContact(final conflict.BaseActivity host, String content) {
        ActionDialog dialog = ActionDialog.create(host, "",
                content,
                art.MainApplication.getResString(R.string.app_network_btn4),
                art.MainApplication.getResString(R.string.dialog_to_btn_contact_2),
                new ButtonListener() {
                    @Override
                    public void onButtonClick(int btnId) {
                        if (btnId == R.id.action_btn_pos) {
                            anger.PageNavigator.openTips(host);
                        } else {
                            new CustomerService().open(host);
                        }
                    }
                });
        dialog.show();
    }

    public static ActionDialog createWithTitle(Activity host, String title, String content, ButtonListener listener) {
        return ActionDialog.create(host, title, content, "", "", listener);
    }

    public static ActionDialog riskDialog(final Activity activity) {
        // A positive click with a main activity present shows loading and starts a risk check.
        // Every click, positive or not, then dismisses and clears activeDialog.
        ActionDialog ad = ActionDialog.createWithTitle(activity,
                art.MainApplication.getResString(R.string.risk_title_show),
                art.MainApplication.getResString(R.string.risk_content_show),
                new ButtonListener() {
                    @Override
                    public void onButtonClick(int btnId) {
                        final MainActivity mainActivity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + MainConfig.mainNum);
                        if (btnId == R.id.action_btn_pos && mainActivity != null) {
                            mainActivity.showLoading();
                            new afternoon.RiskApi(mainActivity).check(0, new ResultCallback() {
                                @Override
                                public void onSuccess(Object result) {

                                    try {
                                        // Any parse or data error is swallowed, so neither
                                        // navigation runs, but loading is still hidden below.
                                        RiskCheckResponse response = announce.AppGlobals.gson.fromJson(result.toString(), RiskCheckResponse.class);
                                        if (response.getData().isRisky()) {
                                            anger.Navigator.showRiskResult(mainActivity, response.getData().getDetail());
                                        } else
                                            anger.Navigator.startRiskTest(mainActivity, false);
                                    } catch (Exception ignored) {
                                    }

                                    if (mainActivity != null) {
                                        mainActivity.hideLoading();
                                    }
                                }

                                @Override
                                public void onFailure(String code, String msg) {
                                    if (mainActivity != null) {
                                        mainActivity.hideLoading();
                                    }
                                }
                            });
                        }
                        // Dismisses whatever activeDialog currently holds, which is this dialog
                        // unless another factory has replaced it since.
                        if (activeDialog != null) {
                            activeDialog.dismiss();
                            activeDialog = null;
                        }
                    }
                });
        // Labels are set here because createWithTitle passes empty ones.
        ad.setPositiveText(art.MainApplication.getResString(R.string.testing), true);
        ad.setNegativeText(art.MainApplication.getResString(R.string.btn_close), true);
        activeDialog = ad;
        return ad;
    }

    /**
     * Uses the same layout as the factories and marks the dialog cancelable, including by touching
     * outside it.
     */
    @Override
    public void configure() {

        layoutId = R.layout.dialog_action_content;

        cancelable = true;
        canceledOnTouchOutside = true;
    }


    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    /**
     * Call only after bindView has assigned actionCheck; before that it is null.
     */
    public TextView checkView() {
        actionCheck.setVisibility(View.VISIBLE);
        return actionCheck;
    }

    @Override
    public void bindView(View root) {
        TextView content = (TextView) root.findViewById(R.id.dialog_content_text);
        TextView title = (TextView) root.findViewById(R.id.dialog_title);
        ImageView closeimage = (ImageView) root.findViewById(R.id.icon_view_close);
        View divider_view = root.findViewById(R.id.divider_view);
        actionCheck = root.findViewById(R.id.tv_action_check);

        // Content always gets its text and gravity, even when empty.
        if (null != content) {
            content.setText(this.contentText);
            content.setGravity(this.contentGravity);

            if (truncate) {
                content.setMaxLines(4);
                content.setEllipsize(TextUtils.TruncateAt.END);
            }
        }

        if (title != null) {
            // The title and divider appear only for a non-empty title; the divider also needs
            // non-empty content to separate from it.
            if (titleText != null && titleText.length() > 0) {
                title.setText(this.titleText);
                if (truncate) {
                    title.setLines(1);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                }
                title.setVisibility(View.VISIBLE);
                if (contentText != null && contentText.length() > 0)
                    divider_view.setVisibility(View.VISIBLE);
                else
                    divider_view.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.GONE);
                divider_view.setVisibility(View.GONE);
            }
        }

        if (closeimage != null) {
            //visible or not
            int visibility = (showClose) ? View.VISIBLE : View.GONE;
            closeimage.setVisibility(visibility);
        }
        // Both buttons use this dialog as their click listener.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        // The close icon passes its own id to the listener and then dismisses. Listeners can
        // therefore receive R.id.icon_view_close as well as the two button ids.
        closeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onButtonClick(R.id.icon_view_close);
                dismiss();
            }
        });
    }

    public static ActionDialog cacheClearDialog(final conflict.BaseActivity host) {
        // On confirm, clears the cache, shows a success toast when a host is given, then sets two
        // stored boolean preferences to false.
        ActionDialog dialog = ActionDialog.createSimple(host, art.MainApplication.getResString(R.string.system_cache_dialog_content),
                new ButtonListener() {
                    @Override
                    public void onButtonClick(int btnId) {
                        if (btnId == R.id.action_btn_pos) {
                            east.CacheManager.getInstance().clear();
                            if (host != null)
                                host.showToast(art.MainApplication.getResString(R.string.system_cache_success_msg));
                            AccountPrefs.getInstance().putBoolean(resemble.TextCodec.decode("", ""), false);
                            AccountPrefs.getInstance().putBoolean(resemble.TextCodec.decode("", ""), false);
                        }
                    }
                });
        activeDialog = dialog;
        return dialog;
    }

    public static void showContactDialog(final Activity host, String content) {
        // Only the positive button opens customer service; the listener ignores other ids. The
        // dialog is shown right away.
        ActionDialog dialog = ActionDialog.create(host, "",
                content,
                art.MainApplication.getResString(R.string.dialog_to_btn_contact_2),
                art.MainApplication.getResString(R.string.brand_login),
                new ButtonListener() {
                    @Override
                    public void onButtonClick(int btnId) {
                        if (btnId == R.id.action_btn_pos) {
                            new CustomerService().open(host);
                        }
                    }
                });
        activeDialog = dialog;
        activeDialog.show();
    }


}
