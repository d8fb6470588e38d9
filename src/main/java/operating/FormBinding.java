/*
 * Collects the views of a form: four AppCompatEditText inputs, a submit Button, three LinearLayout
 * sections and an XHSBCustomHeader, all under a LinearLayout root. bind resolves all nine in a
 * fixed order, mixing raw numeric IDs with named R.id constants. It stops at the first absent view
 * by throwing with its resource name, so callers get either a fully filled binding or an
 * exception, never a partial one.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

/**
 * 表单
 */
public final class FormBinding {
	public final LinearLayout rootView;

	public final AppCompatEditText input1;

	public final AppCompatEditText input2;

	public final AppCompatEditText input3;

	public final AppCompatEditText input4;

	public final Button submitButton;

	public final LinearLayout section1;

	public final LinearLayout section2;

	public final XHSBCustomHeader header;

	public final LinearLayout section3;

	public FormBinding(LinearLayout rootView, AppCompatEditText input1, AppCompatEditText input2,
			AppCompatEditText input3, AppCompatEditText input4, Button submitButton,
			LinearLayout section1, LinearLayout section2, XHSBCustomHeader header,
			LinearLayout section3) {
		this.rootView = rootView;
		this.input1 = input1;
		this.input2 = input2;
		this.input3 = input3;
		this.input4 = input4;
		this.submitButton = submitButton;
		this.section1 = section1;
		this.section2 = section2;
		this.header = header;
		this.section3 = section3;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(2131493488, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FormBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FormBinding bind(View rootView) {
		int id;
		missingId: {
			id = 2131298821;
			// The inputs use four consecutive numeric IDs. The cast assumes each is an
			// AppCompatEditText, and a view of another class ends in ClassCastException instead of
			// the missing-view error.
			AppCompatEditText input1 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
			if (input1 == null) {
				break missingId;
			}

			id = 2131298822;
			AppCompatEditText input2 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
			if (input2 == null) {
				break missingId;
			}

			id = 2131298823;
			AppCompatEditText input3 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
			if (input3 == null) {
				break missingId;
			}

			id = 2131298824;
			AppCompatEditText input4 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
			if (input4 == null) {
				break missingId;
			}

			id = 2131298825;
			Button submitButton = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
			if (submitButton == null) {
				break missingId;
			}

			// section1 and section2 are looked up through R.id.alertTimeRow and
			// R.id.alertStatisticRow. The field names do not match these constants, so search by
			// the constant when tracing them in the layout.
			id = R.id.alertTimeRow;
			LinearLayout section1 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
			if (section1 == null) {
				break missingId;
			}

			id = R.id.alertStatisticRow;
			LinearLayout section2 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
			if (section2 == null) {
				break missingId;
			}

			// header uses R.id.xhsbHeader, the same constant FragmentPostBinding resolves first
			// for its own header.
			id = R.id.xhsbHeader;
			XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
			if (header == null) {
				break missingId;
			}

			id = 2131298887;
			LinearLayout section3 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
			if (section3 == null) {
				break missingId;
			}

			return new FormBinding((LinearLayout) rootView, input1, input2, input3, input4,
					submitButton, section1, section2, header, section3);
		}
		// This is reached only through a break, with id naming the view that failed. For example,
		// if input1 to input4 resolve but submitButton does not, id is 2131298825 and that ID's
		// resource name goes into the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
