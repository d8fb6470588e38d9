/*
 * Wraps a LinearLayout root and four TextView children of one layout so callers can reach them as
 * final fields. inflate builds the view tree and passes it to bind. bind fetches each child by
 * resource ID in a fixed order and returns a binding only when all four are present; otherwise it
 * throws with the first absent ID.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AmountBinding {
	public final LinearLayout rootView;

	public final TextView textView1;

	public final TextView textView2;

	public final TextView textView3;

	public final TextView textView4;

	public AmountBinding(LinearLayout rootView, TextView textView1, TextView textView2,
			TextView textView3, TextView textView4) {
		this.rootView = rootView;
		this.textView1 = textView1;
		this.textView2 = textView2;
		this.textView3 = textView3;
		this.textView4 = textView4;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static AmountBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Giving the inflater the parent with attachToRoot false lets it apply the parent's layout
		// params to the root. Attaching, if asked for, is done next by hand, and that needs a
		// non-null parent.
		View root = inflater.inflate(2131493522, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static AmountBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static AmountBinding bind(View rootView) {
		int id;
		// Each failed lookup breaks out of this block past the return. id still holds the ID just
		// tried, so the error names the first missing view in lookup order.
		missingId: {
			id = 2131298955;
			TextView textView1 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView1 == null) {
				break missingId;
			}

			id = 2131298961;
			TextView textView2 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView2 == null) {
				break missingId;
			}

			id = 2131298962;
			TextView textView3 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView3 == null) {
				break missingId;
			}

			id = 2131298963;
			TextView textView4 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView4 == null) {
				break missingId;
			}

			return new AmountBinding((LinearLayout) rootView, textView1, textView2, textView3,
					textView4);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
