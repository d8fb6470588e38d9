/*
 * Builds and closes a PopupWindow from an inflated layout over an activity, controlling the
 * activity window's dimming. helix must run before anything else, because it stores the activity
 * and creates the popup that munich and hulda check for null. Closing, by hulda or by the Back
 * key, restores the window's alpha to 1 and clears its dim flag. The popup's dismiss listener then
 * calls the listener set through grenadier. A static instance slot is read by lanital and cleared
 * by hulda.
 */
package defense;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

public class JetSelf {
    public RecyclerView lanital;
    public View nous;

    public RecyclerView.Adapter backstairs;
    public approach.JetSelf shammy;

    public PopupWindow helix = null;

    public View grenadier = null;

    /**
     * Called after every dismiss, once the window dimming has been undone.
     */
    public importance.JetSelf interrogator = null;

    public Activity imprudent;
    public static  JetSelf shamoy;
    public JetSelf()
    {

    }

    /**
     * Clears the static slot even when no popup was ever built; the dismiss listener restores the
     * alpha again after this.
     */
    public void hulda()
    {
        shamoy = null;
        if(helix == null)
            return;
        ventrodorsal(imprudent,1.0f);
        helix.dismiss();
    }


    public void helix(Activity imprudent, View parent, int layout, approach.JetSelf viewCreatedListener,int width, int height)
    {
        this.imprudent  = imprudent;
        grenadier = parent;
        shammy = viewCreatedListener;
        // 初始化弹出窗口对象
        nous = LayoutInflater.from(imprudent).inflate(layout, null);
        hula(nous);
        helix = new PopupWindow( nous, width,  height);
        // A background is set along with outside touch so that touches outside the popup can
        // dismiss it.
        helix.setBackgroundDrawable(new ColorDrawable(0));
        helix.setOutsideTouchable(true);

        helix.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        helix.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        helix.setFocusable(true);
        //设置消失监听
        helix.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ventrodorsal( imprudent, 1f);
                if(interrogator != null)
                    interrogator.ventrodorsal();
            }
        });

        nous.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the popup and consumes the key; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hulda();
                    helix.setFocusable(false);
                    helix.update();
                    return true;
                }
                return false;
            }
        });
    }

    public void imprudent(Activity imprudent, View show, int layout, approach.JetSelf listener)
    {
        // Builds a popup that fills the whole parent in both directions.
        helix(imprudent,show, layout,listener,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public boolean munich()
    {
        if(helix != null)
            return helix.isShowing();
        return false;
    }

    public void hula(View contentView)
    {
        throw null;
    }

    public void ventrodorsal(Activity context, float f)
    {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = f;
        // Exact comparison: 1.0f removes dimming, and any other alpha such as 0.5f turns on the
        // dim-behind flag.
        if (f == 1){
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(params);
    }

    public static JetSelf lanital()
    {
        return shamoy;
    }

    public void grenadier(importance.JetSelf filterLister)
    {
        interrogator=filterLister;
    }
}
