/*
 * Binds a LinearLayout root to one RecyclerView. inflate builds the layout, and bind either
 * returns the pair or throws with the missing ID's resource name.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
	public final LinearLayout rootView;

	public final RecyclerView recyclerView;

	public ListBinding(LinearLayout rootView, RecyclerView recyclerView) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// If attachToParent is true, parent must be non-null, because the root is then added with
		// parent.addView after inflating.
		View root = inflater.inflate(2131493493, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ListBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ListBinding bind(View rootView) {
		int id;
		missingId: {
			id = 2131296381;
			RecyclerView recyclerView = (RecyclerView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			return new ListBinding((LinearLayout) rootView, recyclerView);
		}
		// getResourceName throws Resources.NotFoundException if the ID is unknown to the
		// resources, so that exception replaces the NullPointerException message in that case.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
