package spiritual;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import station.maybe.could.nt.EdgeSwipeLayout;

/**
 * The slide-away helper a screen keeps (and the member names it gives it): ventrodorsal makes one for
 * the screen, hulda readies its {@link EdgeSwipeLayout} when the screen is made, imprudent lays it under
 * the content, hula finds a view in it and munich hands the layout out.
 */
public class JetSelf {
    public final Activity activity;
    public EdgeSwipeLayout layout;

    public JetSelf(Activity activity) {
        this.activity = activity;
    }

    public static JetSelf ventrodorsal(Activity activity) {
        return new JetSelf(activity);
    }

    public void hulda() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layout = new EdgeSwipeLayout(activity);
    }

    public void imprudent() {
        layout.attachToActivity(activity);
    }

    public View hula(int id) {
        return layout == null ? null : layout.findViewById(id);
    }

    public EdgeSwipeLayout munich() {
        return layout;
    }
}
