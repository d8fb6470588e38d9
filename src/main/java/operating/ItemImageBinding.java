/*
 * Pairs an ImageView and a TextView under a LinearLayout root. bind takes a view that is already
 * inflated, checks the image first and the text second, and throws with whichever is absent first.
 */
package operating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemImageBinding {
	public final LinearLayout rootView;

	public final ImageView imageView;

	public final TextView textView;

	public ItemImageBinding(LinearLayout rootView, ImageView imageView, TextView textView) {
		this.rootView = rootView;
		this.imageView = imageView;
		this.textView = textView;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static ItemImageBinding bind(View rootView) {
		int id;
		missingId: {
			id = 2131298860;
			ImageView imageView = (ImageView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (imageView == null) {
				break missingId;
			}

			id = 2131298861;
			TextView textView = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView == null) {
				break missingId;
			}

			// Both children must be present, and the root must be a LinearLayout or this cast
			// throws.
			return new ItemImageBinding((LinearLayout) rootView, imageView, textView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
