/*
 * A full-screen ad splash screen. loadData shows the image file supplied by DisplayController and
 * records that it was shown. It makes the image open a web page when a link exists, then starts a
 * countdown that ticks once per second. showCountdown reschedules itself on the main handler, and
 * countdownRunnable holds the pending tick. Tapping the ad, tapping skip, and onDestroy each
 * remove that tick, so it cannot trigger a second navigation later. The back key is ignored, so
 * the ad can only be left by the countdown, skip or ad click.
 */
package among.belief.mostly.danger;

import among.democrat.beach.incredible.WebPageActivity;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import criticize.DisplayController;

import hyh.ph.bn.R;

public class TryEffectiveActivity extends conflict.BaseActivity {

    public final String tag = resemble.StringCipher.decode("", "");
    public ImageView adImage;
    public android.widget.TextView skipText;
    public Runnable countdownRunnable;

    /**
     * Formats the advertise_skip string with the seconds value, then colours it with the theme
     * accent and sizes it to 15 dip. The styling covers only the first N characters, where N is
     * the number of decimal digits of seconds, so it assumes the formatted text starts with the
     * number.
     */
    public final CharSequence buildCountdownText(int seconds) {
        String template = art.AppHelper.getString(R.string.advertise_skip);
        String countText = String.format(java.util.Locale.getDefault(), template, seconds);
        SpannableStringBuilder ssb = new SpannableStringBuilder(countText);

        int numberColor = photo.ColorTheme.getInstance().accentColor;
        android.text.style.ForegroundColorSpan colorSpan = new android.text.style.ForegroundColorSpan(numberColor);

        android.text.style.AbsoluteSizeSpan sizeSpan = new android.text.style.AbsoluteSizeSpan(15, true);

        int numberStart = 0;
        // For example, seconds 5 styles characters [0,1), and seconds 10 styles [0,2).
        int numberEnd = String.valueOf(seconds).length();

        ssb.setSpan(colorSpan, numberStart, numberEnd, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(sizeSpan, numberStart, numberEnd, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    public final void setupAdClick() {
        // Link and article id are read once here and captured by the listener. If the link is
        // empty, no listener is set and the image stays inert.
        final String articleId = DisplayController.getInstance().articleId;
        final String link = DisplayController.getInstance().link;
        boolean hasClick = !TextUtils.isEmpty(link);
        if (!hasClick) {
            return;
        }
        adImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Cancels the pending tick so the countdown cannot reach goToNextScreen after the
                // web page has been opened.
                if (countdownRunnable != null) {
                    art.AppHelper.getInstance().getMainHandler().removeCallbacks(countdownRunnable);
                    countdownRunnable = null;
                }
                for_.ParamMap params = new for_.PageArgs();
                params.putString(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
                params.putString(resemble.StringCipher.decode("", ""), link);
                params.putString(resemble.StringCipher.decode("", ""), articleId);
                params.putBoolean(resemble.StringCipher.decode("", ""), true);
                android.content.Intent intent = new android.content.Intent(TryEffectiveActivity.this, WebPageActivity.class);
                intent.putExtra(resemble.StringCipher.decode("", ""), params);
                intent.putExtra(resemble.StringCipher.decode("", ""), getIntent().getBooleanExtra(resemble.StringCipher.decode("", ""), false));
                intent.putExtra(resemble.StringCipher.decode("", ""), true);
                // Copies every incoming extra onto the new intent as well. Because this runs after
                // the earlier putExtra calls, an incoming extra with the same key replaces the
                // value set above.
                android.os.Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    intent.putExtras(extras);
                }
                startActivity(intent);
                // Finishing means returning from the web page does not land back on the ad.
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        java.io.File file = DisplayController.getInstance().getFile();
        // A missing file skips the ad entirely and moves straight to the next screen.
        if (file.exists()) {
            if (file.getName().endsWith(resemble.StringCipher.decode("", "")) || file.getName().endsWith(resemble.StringCipher.decode("", ""))) {
                Glide.with(this).load(file).into(adImage);
            } else {
                android.graphics.Bitmap bitmap = function.ImageUtils.decodeFile(file);
                adImage.setImageBitmap(bitmap);
            }
            DisplayController.getInstance().saveLastShown();
            setupAdClick();
            // Converts milliseconds to whole seconds, rounding down. For example, 3500 becomes 3,
            // and anything under 1000 becomes 0, which makes showCountdown navigate immediately.
            int countdown = (int) (DisplayController.getInstance().getIntervalMillis() / 1000L);
            showCountdown(countdown);
        } else {
            goToNextScreen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so a destroyed activity does not navigate.
        if (countdownRunnable != null) {
            art.AppHelper.getInstance().getMainHandler().removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }
    }

    /**
     * Each tick posts a fresh Runnable that calls this method with seconds minus 1. For example, a
     * start of 3 shows 3, 2, 1 and 0 about a second apart, then navigates at 0.
     */
    public final void showCountdown(final int seconds) {
        skipText.setText(buildCountdownText(seconds));

        if (seconds <= 0) {
            goToNextScreen();
            return;
        }

        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                showCountdown(seconds - 1);
            }
        };
        art.AppHelper.getInstance().getMainHandler().postDelayed(countdownRunnable, 1000);
    }

    public final void goToNextScreen() {
        // Clears the field because any tick has either already run or been removed by the caller.
        countdownRunnable = null;

        // If this boolean extra is set, the screen simply closes and returns to whoever opened it.
        // Otherwise, when extras exist and an int extra equals 15, it routes onward with all
        // extras; any other case starts the default route with 0.
        if (getIntent().getBooleanExtra(resemble.StringCipher.decode("", ""), false)) {
            finish();
            return;
        }

        android.os.Bundle extras = getIntent().getExtras();
        if (extras != null && getIntent().getIntExtra(resemble.StringCipher.decode("", ""), 0) == 15) {
            anger.PageRouter.startWithExtras(this, resemble.StringCipher.decode("", ""), extras);
        } else {
            anger.PageRouter.start(this, resemble.StringCipher.decode("", ""), 0);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertise;
    }

    @Override
    public void initViews() {
        adImage = findViewById(R.id.iv_ad);
        skipText = findViewById(R.id.tv_skip);
        skipText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The field is not cleared here, because goToNextScreen does that.
                if (countdownRunnable != null) {
                    art.AppHelper.getInstance().getMainHandler().removeCallbacks(countdownRunnable);
                }
                goToNextScreen();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void beforeLayout() {
        // Runs before the layout is set, giving the window a transparent background and hiding the
        // status bar through the fullscreen flag.
        super.beforeLayout();
        // 设置透明窗口背景
        getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        // 设置全屏，隐藏状态栏
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
