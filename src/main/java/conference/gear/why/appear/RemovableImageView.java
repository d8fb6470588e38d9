/*
 * A frame with two children: a full-size, center-cropped image that setResource loads through
 * Glide, and a small close button pinned to the top-end corner. A click on the button passes this
 * view to onRemoveListener when one is set. reset() returns the view to a blank state so it can be
 * filled again with another path.
 */
package conference.gear.why.appear;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One picked image of the image picker: shows the image at its path (resource) with a remove button in its
 * corner, which hands the view to its {@link OnRemoveListener}.
 */
public class RemovableImageView extends FrameLayout {

    public interface OnRemoveListener {
        void onRemove(RemovableImageView v);
    }

    public String resource;
    public final ImageView imageView;
    public OnRemoveListener onRemoveListener;

    public RemovableImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView removeButton = new ImageView(context);
        removeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // This is 20 dp in pixels; at density 3.0 it is (int)(20 * 3.0) = 60 px square.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        // Added after the image so that it is drawn on top of it.
        addView(removeButton, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRemoveListener != null) {
                    onRemoveListener.onRemove(RemovableImageView.this);
                }
            }
        });
    }

    public void setResource(String resource) {
        this.resource = resource;
        Glide.with(getContext()).load(resource).into(imageView);
    }

    public void reset() {
        resource = null;
        // Clearing the Glide request first keeps an earlier load from landing in the view after it
        // has been blanked.
        Glide.with(getContext()).clear(imageView);
        imageView.setImageDrawable(null);
        onRemoveListener = null;
        setOnClickListener(null);
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        this.onRemoveListener = listener;
    }
}
