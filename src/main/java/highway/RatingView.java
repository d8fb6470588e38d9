package highway;

import android.content.Context;
import android.view.View;

/** A view that shows a rating in stars; a conclusion.Describer puts the rating into words. */
public class RatingView extends View {

    public RatingView(Context context) {
        super(context);
    }
}
