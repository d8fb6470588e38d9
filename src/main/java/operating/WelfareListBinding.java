/*
 * Binds the LinearLayout root of R.layout.activity_xhsb_main to a RecyclerView (R.id.tabList) and
 * a FrameLayout (R.id.fragmentFl). bind checks the list before the frame and throws with the first
 * one missing. Otherwise both are stored as final fields beside the root.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.mimedor.mktapp.R;

public final class WelfareListBinding {
	public final LinearLayout rootView;

	public final RecyclerView recyclerView;

	public final FrameLayout frameLayout;

	public WelfareListBinding(LinearLayout rootView, RecyclerView recyclerView,
			FrameLayout frameLayout) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
		this.frameLayout = frameLayout;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static WelfareListBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// With attachToParent true, the new root is appended as the parent's last child through
		// addView. With false, adding it is left to the caller.
		View root = inflater.inflate(R.layout.activity_xhsb_main, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static WelfareListBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static WelfareListBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.tabList;
			RecyclerView recyclerView = (RecyclerView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			// FrameBinding resolves this same constant as the only child it needs.
			id = R.id.fragmentFl;
			FrameLayout frameLayout = (FrameLayout) remaining.JetSelf.ventrodorsal(rootView, id);
			if (frameLayout == null) {
				break missingId;
			}

			return new WelfareListBinding((LinearLayout) rootView, recyclerView, frameLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
