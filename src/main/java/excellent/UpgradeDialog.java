/*
 * Shows an upgrade prompt with a title, release notes and an upgrade button. In direct mode (the
 * short constructor), the upgrade tap reveals a progress area and starts DownloadService with the
 * URL and a key for the handler. The longer constructor instead passes the tap to a Listener.
 * Force update hides the later and close buttons and makes the dialog non-cancelable. Both
 * constructors register the instance as BasePopupDialog.currentDialog.
 */
package excellent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import anger.PathConfig;

import criteria.current.satisfaction.soccer.DownloadService;

import hyh.ph.bn.R;

import java.io.File;

/**
 * 升级下载弹框
 */
public class UpgradeDialog extends dirty.BasePopupDialog {
    public String downloadUrl;
    public boolean forceUpdate;
    public String title = "";
    public String upgradeText = "";
    /**
     * Stays true for the short constructor; the long constructor clears it so upgrade taps go to
     * the listener.
     */
    public boolean directDownload = true;
    public String content;
    public Handler handler;
    /**
     * 点击事件
     */
    public Listener listener;

    public UpgradeDialog(Context context, String content, String downloadUrl, Handler handler, boolean forceUpdate) {
        super(context);
        this.downloadUrl = downloadUrl;
        this.handler = handler;
        this.content = content;
        this.forceUpdate = forceUpdate;
        // A forced update leaves the user no way out but upgrading: no later button and no cancel.
        if (forceUpdate) {//强制更新设置
            showLaterButton = false;
            setCancelable(false);
        }
        // Stored in a static field of the base class, replacing any previously registered dialog.
        dirty.BasePopupDialog.currentDialog = this;
    }

    public UpgradeDialog(Context context, String title, String content, String downloadUrl, Handler handler,
                   String upgradeText, boolean forceUpdate, Listener listener) {
        super(context);
        this.directDownload = false;
        this.downloadUrl = downloadUrl;
        this.listener = listener;
        this.handler = handler;
        this.title = title;
        this.content = content;
        this.upgradeText = upgradeText;
        this.forceUpdate = forceUpdate;
        if (forceUpdate) {//强制更新设置
            showLaterButton = false;
            setCancelable(false);
        }
        dirty.BasePopupDialog.currentDialog = this;
    }

    @Override
    public void setupLayout() {
        layoutId = R.layout.dialog_upgrade_action_new;
        // 15 dp side padding; for example, density 2 gives 30 px on each side.
        int px = (int) (infection.DisplayUtils.getInstance().getDensity(context) * 15);
        setContentPadding(px, 0, px, 0);
    }

    /**
     * 开始下载安卓客户端
     */
    public void startDownload(String url, Handler handler) {
        // Creates the download directory if needed, then starts the service. On any exception it
        // logs and still starts the service, so a failure while preparing the directory does not
        // block the download.
        try {
            shoe.LogUtils.d(resemble.StringDecoder.decode("", "") + url);

            // Holds the download directory path, not a file name.
            final String fileName = PathConfig.getInstance().getDownloadDir();

            final File file = new File(fileName);
            if (!file.exists()) {
                file.mkdirs();
            }
            startDownloadService(url, handler);
        } catch (Exception ex) {
            shoe.LogUtils.e(ex);
            startDownloadService(url, handler);
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores fast repeated taps so a download is not started twice.
        if (sudden.ClickUtils.isFastClick()) {
            return;
        }
        int resId = view.getId();
        if (resId == R.id.close_btn || resId == R.id.tv_upgrade_later) {//取消
            dismiss();
        } else if (resId == R.id.tv_instant_upgrade) {//升级
            // DownloadCheck.canStart decides whether a download may begin; when it returns false
            // the tap is ignored.
            if (!whether.DownloadCheck.canStart()) {
                return;
            }
            if (directDownload) {
                // Replaces the footer with the progress area and blocks cancelling, so the dialog
                // stays up while the download runs.
                downloadLayout.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.GONE);
                setCancelable(false);
                startDownload(downloadUrl, handler);
            } else {
                // Without a listener, the upgrade tap in listener mode does nothing.
                if (listener != null) {
                    listener.onUpgradeClick(resId);
                }
            }
        }
    }

    /**
     * Builds an explicit intent for DownloadService carrying the URL and the string that
     * HandlerHolder.save returns for the handler, since a Handler cannot be put in a Bundle.
     */
    public final void startDownloadService(String url, Handler handler) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(resemble.StringDecoder.decode("", ""), url);
        bundle.putString(resemble.StringDecoder.decode("", ""), minister.HandlerHolder.save(handler));
        intent.putExtras(bundle);
        // Uses the application context so starting the service does not depend on this dialog's
        // context.
        intent.setClass(art.AppHolder.getContext(),
                DownloadService.class);
        art.AppHolder.getContext().startService(intent);
    }

    public TextView titleView;
    public TextView contentText;
    public TextView upgradeButton;
    public TextView laterButton;
    public View downloadLayout;
    public ProgressBar progressBar;
    public TextView percentageView;
    public TextView sizeView;

    @Override
    public void initView(View contentView) {
        // The body view carries all content; the base class footer stays hidden until a download
        // starts.
        footerView.setVisibility(View.GONE);
        bodyView.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) contentView.findViewById(R.id.download_progressbar);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        contentText = (TextView) contentView.findViewById(R.id.tv_content);
        downloadLayout = contentView.findViewById(R.id.ll_download);
        percentageView = (TextView) contentView.findViewById(R.id.tv_percentage);
        sizeView = (TextView) contentView.findViewById(R.id.tv_size);
        upgradeButton = (TextView) contentView.findViewById(R.id.tv_instant_upgrade);
        laterButton = (TextView) contentView.findViewById(R.id.tv_upgrade_later);
        upgradeButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // showLaterButton is cleared by the constructors when forceUpdate is true.
        if (showLaterButton) {
            laterButton.setVisibility(View.VISIBLE);
        } else {
            laterButton.setVisibility(View.GONE);
        }

        if (forceUpdate) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        // An empty title or button text keeps whatever the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title + "");
        }
        if (!TextUtils.isEmpty(upgradeText)) {
            upgradeButton.setText(upgradeText + "");
        }

        shoe.LogUtils.d(resemble.StringDecoder.decode("", "") + content);
        // Applies three regex replacements to the notes; the first two remove their matches and
        // the last turns its matches into line breaks.
        contentText.setText(content.replaceAll(resemble.StringDecoder.decode("", ""), "")
                .replaceAll(resemble.StringDecoder.decode("", ""), "")
                .replaceAll(resemble.StringDecoder.decode("", ""), "\n"));
        // Notes longer than 100 characters get a fixed height of 150 dp; for example, density 3
        // gives 450 px.
        if (content.length() > 100) {
            contentText.getLayoutParams().height = (int) (infection.DisplayUtils.getInstance().getDensity(context) * 150);
        }
    }

    /**
     * 点击事件
     */
    public interface Listener {
        /**
         * In this class it is only called with the id of the upgrade button.
         */
        void onUpgradeClick(int resId);
    }
}
