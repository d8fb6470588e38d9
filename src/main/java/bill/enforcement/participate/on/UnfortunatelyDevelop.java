/*
 * Overrides the inherited setState so that each state shows or hides progressBar and sets the
 * matching hint on hintText. The new state is then stored in the inherited state field.
 */
package bill.enforcement.participate.on;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import hyh.ph.bn.R;

import shell.door.nonetheless.beyond.WagePalm;

public class UnfortunatelyDevelop extends WagePalm {

	public UnfortunatelyDevelop(Context context) {
		super(context);
	}

	public UnfortunatelyDevelop(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setState(int state) {
		// Skipping a repeated state avoids resetting the same text and visibility.
		if (state == this.state) return;
		if (state == 0 || state == 3) {
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		// States 1 to 3 share the ready hint. Other values leave the hint as it is but are still
		// stored.
		switch (state) {
			case 0:
				hintText.setEncodeText(R.string.listview_header_hint_normal1);
				break;
			case 1:
			case 2:
			case 3:
				hintText.setEncodeText(R.string.listview_header_hint_ready1);
				break;
		}
		this.state = state;
	}
}
