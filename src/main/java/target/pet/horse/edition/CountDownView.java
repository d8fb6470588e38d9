/*
 * Shows a ten-second countdown with an icon, a title and a progress bar the user cannot move, and
 * switches to a finished state with an action button when it ends. setVisibleView(true) records a
 * tag and request code and starts the inner CountDown on the UI thread; setVisibleView(false) or
 * cancelCountDown stops it. Each tick updates the bar and the remaining-seconds title. On finish
 * the icon and title change, the bar is hidden and the button shown, and when the settings mode is
 * 1 a task is started with the stored tag and code. The hosting context must be an Activity.
 */
package target.pet.horse.edition;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import anger.AppSettings;

import art.ResourceHelper;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

public class CountDownView extends LinearLayout {
    public Activity activity;
    public TextView actionButton;
    public TextView titleText;
    public CountDown countDownTimer;
    public ImageView imageView;
    public SeekBar progressBar;
    /**
     * Tag and request code are stored by setVisibleView and read only when the countdown finishes.
     */
    public String tag = "";
    public int code = 0;

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.commom_count_down_view, this, true);
        imageView = view.findViewById(R.id.count_down_image);
        titleText = view.findViewById(R.id.count_down_title);
        progressBar = view.findViewById(R.id.count_down_seek);
        actionButton = view.findViewById(R.id.count_down_btn);
        Bitmap bitmap = three.BitmapLoader.load(art.ResourceHelper.getContext(), recent.AssetKeys.countDownIcon);
        imageView.setImageBitmap(bitmap);

        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                anger.Navigator.openTask(activity);
            }
        });

        // The bar only reflects elapsed time, so user input on it is turned off.
        progressBar.setEnabled(false);
    }


    public void setVisibleView(boolean isVis, String adTag, final int reqCode) {
        if (isVis) {

            tag = adTag;
            code = reqCode;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The timer is created once and reused; each start call runs the full ten
                    // seconds again with 1000 ms ticks.
                    if (countDownTimer == null) {
                        countDownTimer = new CountDown(progressBar, 10000, 1000);
                    }
                    countDownTimer.start();
                }
            });
        } else {
            cancelCountDown();
        }
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancelTimer();
        }

    }

    public class CountDown extends CountDownTimer {
        /**
         * Held weakly so a pending timer does not keep the bar alive; once the reference is
         * cleared, the next callback cancels the timer.
         */
        public WeakReference<SeekBar> barRef;

        public CountDown(SeekBar progressBar, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            barRef = new WeakReference<SeekBar>(progressBar);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activity == null || barRef.get() == null) {
                cancelTimer();
            } else {
                barRef.get().setClickable(false);
                // Whole seconds left, rounded down: at 7400 ms s is 7, the bar shows (10 - 7) * 10
                // = 30 and the title shows 8.
                long s = millisUntilFinished / 1000;
                barRef.get().setProgress(((10 - (int) s) * 10));
                titleText.setText(ResourceHelper.formatString(R.string.count_view_title, "" + (s + 1)));
            }
        }

        @Override
        public void onFinish() {
            if (barRef.get() == null) {
                cancelTimer();
                return;
            }
            // Swaps to the finished state: the done icon, the second title, the bar hidden and the
            // action button shown.
            if (imageView != null) {
                imageView.setImageBitmap(three.BitmapLoader.load(art.ResourceHelper.getContext(), recent.AssetKeys.countDownDoneIcon));
                titleText.setText(ResourceHelper.getString(R.string.count_view_title2));
                progressBar.setVisibility(GONE);
                actionButton.setVisibility(VISIBLE);
            }
            // Only mode 1 starts the task automatically with the saved tag and code; in other
            // modes only the now visible button leads on.
            if (AppSettings.getInstance().getMode() == 1) {
                addition.TaskHelper.startTask(activity, tag, code);
            }
        }

        public void cancelTimer() {
            cancel();
        }
    }
}
