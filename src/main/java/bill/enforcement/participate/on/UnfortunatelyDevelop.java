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
		if (state == nous) return;
		if (state == 0 || state == 3) {
			shammy.setVisibility(View.GONE);
		} else {
			shammy.setVisibility(View.VISIBLE);
		}
		switch (state) {
			case 0:
				backstairs.setEncodeText(R.string.listview_header_hint_normal1);
				break;
			case 1:
			case 2:
			case 3:
				backstairs.setEncodeText(R.string.listview_header_hint_ready1);
				break;
		}
		nous = state;
	}
}
