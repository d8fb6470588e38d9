package infection;

import android.view.View;

/**
 * The screen metrics of {@link ScreenUtils}, under the name the drag-refresh layout uses, with the
 * height a view asks for when measured freely.
 */
public class ViewUtils extends ScreenUtils {

    public static ViewUtils shared;

    public static ViewUtils getInstance() {
        if (shared == null) {
            shared = new ViewUtils();
        }
        return shared;
    }

    public int getViewHeight(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredHeight();
    }
}
