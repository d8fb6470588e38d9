package helicopter.manager.form.eat;

import android.content.Context;
import android.util.AttributeSet;

/** The name some layouts and screens give the app's title bar {@link TitleBar}. */
public class FacultyEver extends TitleBar {

    public FacultyEver(Context context) {
        super(context);
    }

    public FacultyEver(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FacultyEver(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The bar's buttons told to a listener that takes the tapped button's id. */
    public void setBtnClickListener(final activity.PrimaryPan listener) {
        setBtnClickListener(new activity.OnTitleClickListener() {
            @Override
            public void onClick(int id) {
                listener.ventrodorsal(id);
            }
        });
    }
}
