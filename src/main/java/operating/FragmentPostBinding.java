/*
 * Binds a LinearLayout root to its header, two TextViews, a content LinearLayout, a RecyclerView,
 * a footer LinearLayout and a Spinner. inflate creates the tree, and bind resolves the seven
 * children in order. The returned object only carries the references; no adapter, listener or text
 * is set here. A missing child stops the lookup at that point and raises a NullPointerException
 * naming it.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

public final class FragmentPostBinding {
	public final LinearLayout rootView;

	public final XHSBCustomHeader header;

	public final TextView titleText;

	public final TextView subtitleText;

	public final LinearLayout contentLayout;

	public final RecyclerView recyclerView;

	public final LinearLayout footerLayout;

	public final Spinner spinner;

	public FragmentPostBinding(LinearLayout rootView, XHSBCustomHeader header, TextView titleText,
			TextView subtitleText, LinearLayout contentLayout, RecyclerView recyclerView,
			LinearLayout footerLayout, Spinner spinner) {
		this.rootView = rootView;
		this.header = header;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.contentLayout = contentLayout;
		this.recyclerView = recyclerView;
		this.footerLayout = footerLayout;
		this.spinner = spinner;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static FragmentPostBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// When attachToParent is true, the root is added with parent.addView, so the caller must
		// not add it again. The one-argument inflate attaches nothing.
		View root = inflater.inflate(2131493519, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FragmentPostBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentPostBinding bind(View rootView) {
		int id;
		missingId: {
			// The header is looked up first, so a layout lacking both the header and the title
			// reports the header's ID.
			id = R.id.xhsbHeader;
			XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
			if (header == null) {
				break missingId;
			}

			id = 2131298889;
			TextView titleText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = 2131298944;
			TextView subtitleText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = 2131298945;
			LinearLayout contentLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = 2131298946;
			RecyclerView recyclerView = (RecyclerView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = 2131298947;
			LinearLayout footerLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
			if (footerLayout == null) {
				break missingId;
			}

			id = 2131298948;
			Spinner spinner = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
			if (spinner == null) {
				break missingId;
			}

			// The root cast expects a LinearLayout. The seven children are passed in lookup order,
			// which matches the constructor's parameter order.
			return new FragmentPostBinding((LinearLayout) rootView, header, titleText, subtitleText,
					contentLayout, recyclerView, footerLayout, spinner);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
