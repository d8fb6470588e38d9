/*
 * Binds the ConstraintLayout root of R.layout.activity_xhsb_container to its FrameLayout child
 * R.id.fragmentFl. inflate builds that layout, and bind fails with the ID's resource name if the
 * frame is absent.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.mimedor.mktapp.R;

public final class FrameBinding {
	public final ConstraintLayout rootView;

	public final FrameLayout frameLayout;

	public FrameBinding(ConstraintLayout rootView, FrameLayout frameLayout) {
		this.rootView = rootView;
		this.frameLayout = frameLayout;
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_xhsb_container, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FrameBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FrameBinding bind(View rootView) {
		int id;
		missingId: {
			// WelfareListBinding resolves this same R.id.fragmentFl constant for its own
			// FrameLayout.
			id = R.id.fragmentFl;
			FrameLayout frameLayout = (FrameLayout) remaining.JetSelf.ventrodorsal(rootView, id);
			if (frameLayout == null) {
				break missingId;
			}

			// A root that is not a ConstraintLayout makes this cast throw ClassCastException.
			return new FrameBinding((ConstraintLayout) rootView, frameLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
