/*
 * Wraps each screen in an EdgeSwipeLayout that a drag from the edge slides away; closePage asks
 * that layout to scroll the screen out and finish it.
 */
package ability;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import station.maybe.could.nt.EdgeSwipeLayout;

/** A screen that a drag from its edge slides away and closes ({@link EdgeSwipeLayout}). */
public class BaseSlideActivity extends AppCompatActivity {
    public EdgeSwipeLayout swipeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeLayout = new EdgeSwipeLayout(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate has finished, so content a subclass sets in onCreate is
        // in place when the layout attaches around it.
        swipeLayout.attachToActivity(this);
    }

    public EdgeSwipeLayout getSwipeLayout() {
        return swipeLayout;
    }

    public void closePage() {
        swipeLayout.scrollToFinish();
    }
}
