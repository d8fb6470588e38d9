/*
 * Shows the upgrade dialog, mirrors its download in a custom notification, then starts installing
 * the downloaded package. The dialog opens only over a MainActivity or SkinWildActivity and
 * receives the handler, whose message codes drive the rest. Code 0 creates and posts the
 * notification, and 1 updates progress in both places. Code 2 swaps in an error notification
 * without FLAG_NO_CLEAR, and 3 shows success, aims the notification at the install intent and
 * opens the installer. Notification, manager, views and pending intent are shared fields rewritten
 * by these steps.
 */
package protein;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import anger.AppConfig;
import anger.PathConfig;

import criteria.current.satisfaction.soccer.UpgradeStatus;

import hyh.ph.bn.R;

import java.io.File;

import paint.educational.original.sake.MainActivity;

import pound.preparation.last.SkinWildActivity;

public class DownloadNotifier {
    /**
     * A fixed id, so each notify replaces the same notification and cancel removes it.
     */
    public final int notifyId = 291;
    public Notification notification;
    public NotificationManager notificationManager;
    public PendingIntent pendingIntent;
    public excellent.UpgradeDialog upgradeDialog;
    public RemoteViews remoteViews;
    public String apkName = AppConfig.apkName;
    public String apkFileName = AppConfig.apkFileName;


    public void showDialog(String qsName, String apkDownloadUrl) {
        // Nothing happens if a dialog exists or the top activity is neither listed type. This
        // class never clears upgradeDialog, so later calls stay no-ops unless it is reset
        // elsewhere.
        if (upgradeDialog == null && (activity.ActivityTracker.getInstance().getTopActivity() instanceof MainActivity
                || activity.ActivityTracker.getInstance().getTopActivity() instanceof SkinWildActivity)) {
            upgradeDialog = new excellent.UpgradeDialog(activity.ActivityTracker.getInstance().getTopActivity(), qsName, apkDownloadUrl, handler, false);
            upgradeDialog.show();
        }
    }
    /**
     * Same as showDialog except that true is passed as the dialog's last constructor argument.
     */
    public void showDialogWithFlag(String qsName, String apkDownloadUrl) {
        if (upgradeDialog == null && (activity.ActivityTracker.getInstance().getTopActivity() instanceof MainActivity
                || activity.ActivityTracker.getInstance().getTopActivity() instanceof SkinWildActivity)) {
            upgradeDialog = new excellent.UpgradeDialog(activity.ActivityTracker.getInstance().getTopActivity(), qsName, apkDownloadUrl, handler, true);
            upgradeDialog.show();
        }
    }

    /**
     * 初始化通知栏
     */
    public final void initNotification() {
        // Creates a fresh notification with the app icon and posts it at once, using an
        // empty-Intent PendingIntent as the content intent.
        notificationManager = (NotificationManager) art.AppUtils.getApp().getSystemService(resemble.StringCodec.decode("", ""));
        notification = new Notification(art.AppUtils.getApp().icons.getIconId(), art.AppUtils.getString(R.string.app_upgrade_going_now), System.currentTimeMillis());
        remoteViews = new RemoteViews(art.AppUtils.getApp().getPackageName(), R.layout.notify_download_dialog);
        // 含 FLAG_IMMUTABLE
        pendingIntent = PendingIntent.getActivity(art.AppUtils.getApp(), notification.hashCode(), new Intent(), 67109155);
        notification.contentView = remoteViews;
        notification.contentIntent = pendingIntent;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notifyId, notification);
    }

    /**
     * 取消通知栏
     */
    public final void cancelNotification() {
        // Once these are null, codes 1 and 3 need code 0 to run again before they can post.
        if (notificationManager != null) {
            notificationManager.cancel(notifyId);
            notificationManager = null;
        }
        if (notification != null) {
            notification = null;
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            remoteViews = new RemoteViews(art.AppUtils.getApp().getPackageName(), R.layout.notify_download_dialog);
            switch (msg.what) {
                case 0:
                    // Resets the dialog bar, creates the notification, then reposts it at 0 with
                    // FLAG_NO_CLEAR so clear-all leaves it during the download.
                    upgradeDialog.progressBar.setProgress(0);
                    initNotification();
                    remoteViews.setProgressBar(R.id.download_progressbar, 100, 0, false);
                    remoteViews.setTextViewText(R.id.download_text_apkname, apkName);
                    remoteViews.setTextViewText(R.id.download_progress_text, "0" + art.AppUtils.getString(R.string.app_upgrade_text_percent));
                    notification.flags |= Notification.FLAG_NO_CLEAR;
                    notification.contentView = remoteViews;
                    notification.contentIntent = pendingIntent;
                    notificationManager.notify(notifyId, notification);
                    break;
                case 1:
                    // arg1 is the percentage on a 100-max bar. The bundle's two longs are byte
                    // counts shown in MB, so 5242880 of 10485760 reads 5.0 of 10.0.
                    int rate = msg.arg1;
                    upgradeDialog.progressBar.setProgress(rate);
                    upgradeDialog.percentageView.setText(rate + art.AppUtils.getString(R.string.app_upgrade_text_percent));
                long downloadedSize = msg.getData().getLong(resemble.StringCodec.decode("", ""));
                long totalSize = msg.getData().getLong(resemble.StringCodec.decode("", ""));
                upgradeDialog.sizeView.setText(art.AppUtils.formatString(
                        R.string.app_upgrade_size, downloadedSize / 1024.0f / 1024.0f,
                        totalSize / 1024.0f / 1024.0f));

                    remoteViews.setProgressBar(R.id.download_progressbar, 100, rate, false);
                    remoteViews.setTextViewText(R.id.download_progress_text, rate + art.AppUtils.getString(R.string.app_upgrade_text_percent));
                    notification.flags |= Notification.FLAG_NO_CLEAR;
                    notification.contentView = remoteViews;
                    notification.contentIntent = pendingIntent;
                    notificationManager.notify(notifyId, notification);
                    break;
                case 2:
                    // Clears the shared downloading flag and rebuilds the notification, so the
                    // error text is posted without FLAG_NO_CLEAR and with the bar hidden.
                    UpgradeStatus.downloading = false;
                    rebuildNotification();
                    remoteViews.setViewVisibility(R.id.download_progressbar, View.GONE);
                    remoteViews.setTextViewText(R.id.download_text_apkname, apkName);
                    remoteViews.setTextViewText(R.id.download_progress_text, art.AppUtils.getString(R.string.app_upgrade_downloading_error_msg));
                    notification.contentView = remoteViews;
                    notification.contentIntent = pendingIntent;
                    notificationManager.notify(notifyId, notification);
                    break;
                case 3:
                    // Hides the bar and makes a tap open the install intent, then reposts,
                    // installs directly and dismisses the dialog.
                    remoteViews.setViewVisibility(R.id.download_progressbar, View.GONE);
                    remoteViews.setTextViewText(R.id.download_text_apkname, apkName);
                    remoteViews.setTextViewText(R.id.download_progress_text, art.AppUtils.getString(R.string.app_upgrade_download_success_install));
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    // notification.hashCode is the request code; FLAG_UPDATE_CURRENT refreshes a
                    // matching existing PendingIntent.
                    pendingIntent = PendingIntent.getActivity(art.AppUtils.getApp(), notification.hashCode(), getInstallIntent(art.AppUtils.getApp()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notification.contentView = remoteViews;
                    notification.contentIntent = pendingIntent;
                    notificationManager.notify(notifyId, notification);
                    installApk(art.AppUtils.getApp());
                    upgradeDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Like initNotification but with a fixed mipmap icon and no post. The manager is left as is,
     * so the caller posts with it.
     */
    public final void rebuildNotification() {
        if (notificationManager != null) {
            notification = null;
        }
        remoteViews = new RemoteViews(art.AppUtils.getApp().getPackageName(), R.layout.notify_download_dialog);
        notification = new Notification(R.mipmap.a_app_index,
                art.AppUtils.getString(R.string.app_upgrade_going_now), System.currentTimeMillis());
        // 含 FLAG_IMMUTABLE
        pendingIntent = PendingIntent.getActivity(art.AppUtils.getApp(), notification.hashCode(), new Intent(),
                67109155);
        notification.contentView = remoteViews;
        notification.contentIntent = pendingIntent;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
    }

    public final Intent getInstallIntent(Context context) {

        // The path joins the download dir, a decoded separator and apkFileName. With no file
        // there, the bare action intent is returned with no data.
        File file = new File(PathConfig.getInstance().getDownloadDir()+ resemble.StringCodec.decode("", "")+apkFileName);
        Intent intent = new Intent(resemble.StringCodec.decode("", ""));
        if(!file.exists()){
            return intent;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = context.getApplicationContext().getPackageName() + resemble.StringCodec.decode("", "");
            uri = FileProvider.getUriForFile(context, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, resemble.StringCodec.decode("", ""));
        return intent;
    }

    public final void installApk(Context context) {
        Intent installIntent = getInstallIntent(context);
        Activity topActivity = activity.ActivityTracker.getInstance().getTopActivity();
        // With no live top activity nothing starts and the notification stays. Otherwise it is
        // cancelled before the installer opens.
        if(topActivity!=null && !topActivity.isFinishing()){
            cancelNotification();
            topActivity.startActivity(installIntent);
        }
    }
}
