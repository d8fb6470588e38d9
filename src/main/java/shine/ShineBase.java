/*
 * Abstract activity base that builds an ActivityHelper in onCreate and listens to it: the onCode
 * callback calls the subclass's onReady, and onMessage results are ignored.
 */
package shine;

import android.os.Bundle;

public abstract class ShineBase extends conflict.BaseActivity {
    public afternoon.ActivityHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new afternoon.ActivityHelper(this);
        helper.setListener(new treaty.ResultListener() {
            @Override
            public void onMessage(int resultCode, String trsec) {
            }

            @Override
            public void onCode(int requestCode) {
                ShineBase.this.onReady();
            }
        });
    }

    /**
     * Runs each time the helper reports onCode, whatever the request code.
     */
    public abstract void onReady();

}
