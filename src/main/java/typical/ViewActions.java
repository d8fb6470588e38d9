/*
 * Lets callers set a view's visibility, text, color, progress, animation and checked items without
 * knowing its concrete type.
 */
package typical;

import android.view.View;
import android.view.animation.Animation;

public interface ViewActions {
    void setVisibility(int view);
    void setTextColor(int color);
    void showText(String holderText);
    void setProgress(int should) ;

    void startAnimation(Animation animation);
    View getView();

    int getProgress();
    void clear();
    void setItemChecked(int i, boolean b);

}
