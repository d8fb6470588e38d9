package primary;

import android.content.Context;

/** Makes the engine of a day-trend chart view and binds the two. */
public class PrimaryPan {

    public static move.JetSelf ventrodorsal(humor.type.dry.corner.WantSeparate view, Context context) {
        move.JetSelf engine = new move.JetSelf(view);
        view.engine = engine;
        return engine;
    }
}
