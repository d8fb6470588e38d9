/*
 * A dialog built on cool.BaseDialog that offers take-photo and choose-image actions and reports
 * the choice to a SelectPhotoListener. BaseDialog takes the layout id from initLayout and calls
 * initView, which wires both text views to onClick. onClick then calls the matching listener
 * method and closes the dialog.
 */
package shelter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hyh.ph.bn.R;

public class SelectPhotoDialog extends cool.BaseDialog implements View.OnClickListener{


	public TextView selectImgView;
	public TextView takePhotoView;

	public SelectPhotoListener listener;
	public boolean takePhotoEnabled;
	public boolean selectImgEnabled;


	public interface SelectPhotoListener {
		void onCancel();
		void onTakePhoto();
		void onSelectImage();
	}
	public SelectPhotoDialog(Context context, boolean takePhotoEnabled, boolean selectImgEnabled, SelectPhotoListener listener) {
		super(context);
		this.takePhotoEnabled = takePhotoEnabled;
		this.selectImgEnabled = selectImgEnabled;
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView(View view) {
		selectImgView = (TextView)view.findViewById(R.id.tv_select_img);
		takePhotoView = (TextView)view.findViewById(R.id.tv_take_photo);
		takePhotoView.setOnClickListener(this);
		selectImgView.setOnClickListener(this);
	}

	@Override
	public void initLayout() {
		// The base dialog reads layoutId to inflate its content.
		layoutId = R.layout.view_select_photo_popview;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_cancel) {
			listener.onCancel();
		} else if (v.getId() == R.id.tv_take_photo) {
			listener.onTakePhoto();
		} else if (v.getId() == R.id.tv_select_img) {
			listener.onSelectImage();
		}
		// Dismissal follows every click, including ids that match no branch. The listener must be
		// non-null for the three handled ids.
		dismiss();
	}
}
