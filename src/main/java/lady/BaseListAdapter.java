/*
 * Base for lists whose rows all share one layout: a subclass fills a row in convert, and the
 * adapter inflates rows, builds holders and reports taps. data starts as the given list, or as an
 * empty list for null; setNewData replaces it and addData extends it, and each redraws every row.
 * Holders are made by reflection: createHolder walks up the class chain to the holder type
 * argument and calls its public (View) constructor, so a subclass must name a concrete holder
 * class.
 */
package lady;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of items shown in rows of one layout; each row is filled by {@link #convert} and reports a tap to the
 * item click listener. The row holder is the adapter's second type argument, made through its (View) constructor.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(BaseListAdapter adapter, View view, int position);
    }

    public final int layoutId;
    public List<T> data;
    public OnItemClickListener onItemClickListener;

    public BaseListAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        // The given list is kept as it is, not copied, so the caller's own changes show after the
        // next notify.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseListAdapter(int layoutId) {
        this(layoutId, null);
    }

    public abstract void convert(VH holder, T item);

    /**
     * An out-of-range position, including RecyclerView.NO_POSITION (-1), gives null instead of
     * throwing.
     */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setNewData(List<T> items) {
        data = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public void addData(List<T> items) {
        // items must not be null, since addAll(null) throws NullPointerException.
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final VH holder = createHolder(view);
        view.setOnClickListener(v -> {
            // The position is read when the tap happens, because the holder is reused for other
            // rows; a tap on a row being removed gives NO_POSITION and is dropped.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(BaseListAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }

    @SuppressWarnings("unchecked")
    public VH createHolder(View view) {
        // For class MyAdapter extends QuickAdapter<Item, MyHolder>, the generic superclass of
        // MyAdapter is QuickAdapter<Item, MyHolder>, and argument 1 is MyHolder. When an argument
        // is still a type variable, as VH is in BaseListAdapter<T, VH>, it is skipped and the walk
        // moves up. If it reaches the top without a match, the error below is thrown.
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            Type generic = type.getGenericSuperclass();
            // the holder is the last type argument given to this class or to a subclass of it (QuickAdapter)
            Type holderType = generic instanceof ParameterizedType
                    && BaseListAdapter.class.isAssignableFrom((Class<?>) ((ParameterizedType) generic).getRawType())
                    ? ((ParameterizedType) generic).getActualTypeArguments()[1] : null;
            if (holderType instanceof Class || holderType instanceof ParameterizedType) {
                // A parameterized holder such as Holder<X> is reduced to its raw class before its
                // constructor is looked up.
                Class<?> holderClass = (Class<?>) (holderType instanceof ParameterizedType
                        ? ((ParameterizedType) holderType).getRawType() : holderType);
                try {
                    // getConstructor finds only public constructors. A non-static inner holder
                    // class, whose constructor also takes the outer instance, ends up in the catch
                    // below.
                    return (VH) holderClass.getConstructor(View.class).newInstance(view);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(holderClass + " needs a public (View) constructor", e);
                }
            }
        }
        throw new IllegalStateException(getClass() + " names no row holder type");
    }
}
