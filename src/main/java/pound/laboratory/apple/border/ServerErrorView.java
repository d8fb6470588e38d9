/*
 * A horizontal row that inflates the server-error layout into itself and routes its button's
 * clicks back to this view. A click is dropped when ClickUtils.isFastClick() returns true.
 * Otherwise it calls east.JetSelf.reluctate().inebriate(2), but only when
 * whether.NetworkUtils.isAvailable() returns true.
 */
package pound.laboratory.apple.border;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import sudden.ClickUtils;

public class ServerErrorView extends LinearLayout implements View.OnClickListener {

    public TextView errorButton;
    public Context context;
    public ServerErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void onClick(View v) {
        if(ClickUtils.isFastClick()){
            return;
        }
        int id = v.getId();
        if (id == R.id.net_error_btn) {
            if(whether.NetworkUtils.isAvailable()){
                east.JetSelf.reluctate().inebriate(2);
            }
        }
    }


    public final void init(final Context mContext) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        context = mContext;

        LayoutInflater i =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing true attaches the inflated layout under this view and returns this view, so the
        // button lookup below searches the whole row.
        View vv = i.inflate(R.layout.view_common_server_error, this, true);
        errorButton = (TextView) vv.findViewById(R.id.net_error_btn);
        errorButton.setOnClickListener(this);

    }

    public ServerErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ServerErrorView(Context context) {
        super(context);
        init(context);
    }

}
