/*
 * Gives typed access to a RelativeLayout root that holds a Button, a nested RelativeLayout and a
 * TextView. bind looks the three up in that order. If one is absent, it throws a
 * NullPointerException whose message carries that ID's resource name, so only the first gap is
 * reported even when several views are missing.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DialogActionBinding {
	public final RelativeLayout rootView;

	public final Button button;

	public final RelativeLayout layout;

	public final TextView textView;

	public DialogActionBinding(RelativeLayout rootView, Button button, RelativeLayout layout,
			TextView textView) {
		this.rootView = rootView;
		this.button = button;
		this.layout = layout;
		this.textView = textView;
	}

	public RelativeLayout getRoot() {
		return rootView;
	}

	public static DialogActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(2131493506, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DialogActionBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static DialogActionBinding bind(View rootView) {
		int id;
		missingId: {
			id = 2131296473;
			Button button = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
			if (button == null) {
				break missingId;
			}

			id = 2131296698;
			RelativeLayout layout = (RelativeLayout) remaining.JetSelf.ventrodorsal(rootView, id);
			if (layout == null) {
				break missingId;
			}

			id = 2131298169;
			TextView textView = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView == null) {
				break missingId;
			}

			return new DialogActionBinding((RelativeLayout) rootView, button, layout, textView);
		}
		// getResourceName turns the numeric ID into its package:type/entry name for the message,
		// and it runs only on the failure path.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
