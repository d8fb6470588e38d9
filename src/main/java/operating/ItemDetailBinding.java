/*
 * Holds the children of a RelativeLayout-rooted item: a LinearLayout, eight TextViews and one
 * ImageView. Instances come only from the constructor or from bind, which takes a view the caller
 * has already inflated. bind checks the ten children in a fixed order and throws with the first
 * one absent, so the caller gets references it can fill without searching again.
 */
package operating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemDetailBinding {
	public final RelativeLayout rootView;

	public final LinearLayout linearLayout;

	public final TextView textView1;

	public final TextView textView2;

	public final TextView textView3;

	public final TextView textView4;

	public final ImageView imageView;

	public final TextView textView5;

	public final TextView textView6;

	public final TextView textView7;

	public final TextView textView8;

	public ItemDetailBinding(RelativeLayout rootView, LinearLayout linearLayout, TextView textView1,
			TextView textView2, TextView textView3, TextView textView4, ImageView imageView,
			TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
		this.rootView = rootView;
		this.linearLayout = linearLayout;
		this.textView1 = textView1;
		this.textView2 = textView2;
		this.textView3 = textView3;
		this.textView4 = textView4;
		this.imageView = imageView;
		this.textView5 = textView5;
		this.textView6 = textView6;
		this.textView7 = textView7;
		this.textView8 = textView8;
	}

	public static ItemDetailBinding bind(View rootView) {
		int id;
		missingId: {
			id = 2131298954;
			LinearLayout linearLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
			if (linearLayout == null) {
				break missingId;
			}

			// Field numbering does not follow the IDs: textView4 comes from 2131298959 and
			// textView5 from 2131298964, with the imageView's ID lying between them.
			id = 2131298956;
			TextView textView1 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView1 == null) {
				break missingId;
			}

			id = 2131298957;
			TextView textView2 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView2 == null) {
				break missingId;
			}

			id = 2131298958;
			TextView textView3 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView3 == null) {
				break missingId;
			}

			id = 2131298959;
			TextView textView4 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView4 == null) {
				break missingId;
			}

			id = 2131298960;
			// imageView is checked between textView4 and textView5. A layout missing both it and
			// any later TextView therefore reports 2131298960.
			ImageView imageView = (ImageView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (imageView == null) {
				break missingId;
			}

			id = 2131298964;
			TextView textView5 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView5 == null) {
				break missingId;
			}

			id = 2131298965;
			TextView textView6 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView6 == null) {
				break missingId;
			}

			id = 2131298966;
			TextView textView7 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView7 == null) {
				break missingId;
			}

			id = 2131298967;
			TextView textView8 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
			if (textView8 == null) {
				break missingId;
			}

			// The root is cast to RelativeLayout, while linearLayout is a separate child typed
			// LinearLayout. The constructor takes the eleven views in the same order they were
			// looked up.
			return new ItemDetailBinding((RelativeLayout) rootView, linearLayout, textView1,
					textView2, textView3, textView4, imageView, textView5, textView6, textView7,
					textView8);
		}
		// At this point id is the last ID tried. For example, it is 2131298966 when textView1
		// through textView6 resolve and textView7 does not.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
