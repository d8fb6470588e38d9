/*
 * Binds a ConstraintLayout root to its single CalendarView child: inflate creates the tree, and
 * bind checks that the calendar is present before building the binding.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CalendarBinding {
	public final ConstraintLayout rootView;

	public final CalendarView calendarView;

	public CalendarBinding(ConstraintLayout rootView, CalendarView calendarView) {
		this.rootView = rootView;
		this.calendarView = calendarView;
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static CalendarBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(2131493499, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static CalendarBinding inflate(LayoutInflater inflater) {
		// The one-argument form inflates without a parent, so no parent layout params reach the
		// root and nothing is attached.
		return inflate(inflater, null, false);
	}

	public static CalendarBinding bind(View rootView) {
		int id;
		missingId: {
			id = 2131298865;
			CalendarView calendarView = (CalendarView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (calendarView == null) {
				break missingId;
			}

			// The root is cast to ConstraintLayout, so binding a tree with another root type fails
			// with ClassCastException rather than the missing-view error.
			return new CalendarBinding((ConstraintLayout) rootView, calendarView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
