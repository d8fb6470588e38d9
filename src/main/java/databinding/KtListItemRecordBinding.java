/*
 * Binds one row of a record list. bind takes a row view that is already inflated and looks up its
 * type container, the label and value pairs for type, start, end and duration, and the delete
 * button. inflate creates the row from its layout and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout kt_list_item_record, one row of the leave, trip and work record lists. */
public final class KtListItemRecordBinding {

    public final View root;
    public final View typeLayout;
    public final TextView typeLabel;
    public final TextView typeText;
    public final TextView startLabel;
    public final TextView startText;
    public final TextView endLabel;
    public final TextView endText;
    public final TextView durationLabel;
    public final TextView durationText;
    /**
     * Typed as a plain View, so any view carrying this id will work.
     */
    public final View deleteButton;

    /**
     * The constructor is public, so building the binding directly does the same lookups as bind.
     * Nothing checks that the view really is this layout.
     */
    public KtListItemRecordBinding(View root) {
        this.root = root;
        typeLayout = root.findViewById(R.id.type_layout);
        typeLabel = root.findViewById(R.id.type_label);
        typeText = root.findViewById(R.id.type_text);
        startLabel = root.findViewById(R.id.start_label);
        startText = root.findViewById(R.id.start_text);
        endLabel = root.findViewById(R.id.end_label);
        endText = root.findViewById(R.id.end_text);
        durationLabel = root.findViewById(R.id.duration_label);
        durationText = root.findViewById(R.id.duration_text);
        deleteButton = root.findViewById(R.id.delete_button);
    }

    public View getRoot() {
        return root;
    }

    public static KtListItemRecordBinding bind(View view) {
        return new KtListItemRecordBinding(view);
    }

    /**
     * With attach true, LayoutInflater returns the parent, not the row. bind would then search the
     * whole parent for these ids.
     */
    public static KtListItemRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.kt_list_item_record, parent, attach));
    }
}
