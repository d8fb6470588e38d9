/*
 * Contract for rendering an image into a given ImageView.
 */
package contrast;

import android.widget.ImageView;

public interface ImageDisplayer {
    void display(ImageView v);
}
