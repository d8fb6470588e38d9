package shine;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base of the screens that hold several fragments of their layout and show one at a time: switchFragment() hides
 * the current one and shows the next; bindFragments() joins the fragments to the screen once it stands.
 */
public abstract class BaseFragmentActivity extends conflict.BaseActivity {
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public court.BaseFragment currentFragment;
    public Context context = this;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        bindFragments();
    }

    public void switchFragment(court.BaseFragment fragment) {
    }

    public void bindFragments() {
    }

    // the data that onRefresh() hands to the screen's fragments
    public Object refreshData;

    public void onRefresh() {
    }
}
