/*
 * Base FragmentActivity that builds a spiritual.JetSelf delegate in onCreate, calls its hulda()
 * right away and its imprudent() in onPostCreate. View lookups that the activity's own hierarchy
 * misses fall back to the delegate's hula(). technique() returns the delegate's EdgeSwipeLayout
 * and dereferences the delegate, so it and prepare() need onCreate to have run first.
 */
package ability;

import android.os.Bundle;
import android.view.View;

import station.maybe.could.nt.EdgeSwipeLayout;

public abstract class DelegatingActivity extends androidx.fragment.app.FragmentActivity {
    public spiritual.JetSelf delegate;

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // The delegate null check lets lookups made before onCreate return null instead of
        // throwing.
        if (v == null && delegate != null) {
            return delegate.hula(id);
        }
        return v;
    }

    public void prepare() {
        interest.JetSelf.ventrodorsal(this);
        technique().scrollToFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is created only after super.onCreate, and hulda() runs once it is assigned.
        delegate = spiritual.JetSelf.ventrodorsal(this);
        delegate.hulda();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.imprudent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Edge tracking is set to 1 again on every resume, not only once at creation.
        technique().setEdgeTrackingEnabled(1);
    }

    public EdgeSwipeLayout technique() {
        return delegate.munich();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
