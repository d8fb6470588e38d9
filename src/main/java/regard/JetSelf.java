package regard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The list adapter base {@link BaseRecyclerAdapter} under the short names some lists give its steps:
 * munich() is the row layout, hulda() makes a row's holder, backstairs() binds a row and interrogator()
 * a row's payload; helix() draws the rows before timed updates start, imprudent() redraws them unless
 * a payload is being bound. hula is the host screen.
 */
public abstract class JetSelf extends BaseRecyclerAdapter {

    public conflict.BaseActivity hula;

    public JetSelf(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        hula = host;
    }

    public abstract int munich();

    public abstract RecyclerView.ViewHolder hulda(View view, int viewType);

    public abstract void backstairs(RecyclerView.ViewHolder holder, int position);

    public void interrogator(RecyclerView.ViewHolder holder, List payloads) {
    }

    public void helix() {
        imprudent();
    }

    public void imprudent() {
        refreshIfIdle();
    }

    @Override
    public int getLayoutId() {
        return munich();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(View itemView, int viewType) {
        return hulda(itemView, viewType);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        backstairs(viewHolder, position);
    }

    @Override
    public void onBindHolderPayloads(RecyclerView.ViewHolder viewHolder, List payloads) {
        interrogator(viewHolder, payloads);
    }
}
