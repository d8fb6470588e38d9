/*
 * Binds a RelativeLayout root to its single ProgressBar: inflate creates the layout, and bind
 * requires the bar to be present, otherwise throwing with its ID.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class ProgressBinding {
	public final RelativeLayout rootView;

	public final ProgressBar progressBar;

	public ProgressBinding(RelativeLayout rootView, ProgressBar progressBar) {
		this.rootView = rootView;
		this.progressBar = progressBar;
	}

	public RelativeLayout getRoot() {
		return rootView;
	}

	public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// The inflater gets the parent only for layout params. The attach decision stays with
		// attachToParent, so bind always receives the new root itself rather than the parent that
		// an attaching inflate would return.
		View root = inflater.inflate(2131493509, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ProgressBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ProgressBinding bind(View rootView) {
		int id;
		missingId: {
			id = 2131297166;
			ProgressBar progressBar = (ProgressBar) remaining.JetSelf.ventrodorsal(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			return new ProgressBinding((RelativeLayout) rootView, progressBar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
