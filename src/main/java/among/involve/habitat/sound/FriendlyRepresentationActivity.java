/*
 * Waits 100 ms on the main looper, then opens ComWelcomeActivity and finishes itself. onDestroy
 * clears the pending callback, so if the activity is destroyed within that window the welcome
 * screen is not started.
 */
package among.involve.habitat.sound;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.base.act.ComWelcomeActivity;

public class FriendlyRepresentationActivity extends AppCompatActivity {
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler(Looper.getMainLooper());
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FriendlyRepresentationActivity.this.startActivity(new Intent(FriendlyRepresentationActivity.this, ComWelcomeActivity.class));
                FriendlyRepresentationActivity.this.finish();
            }
        }, 100L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
