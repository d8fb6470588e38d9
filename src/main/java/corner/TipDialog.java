/*
 * A dialog showing a title, one block of text rendered from simple HTML, and an OK button. The two
 * strings are given at construction and applied when the views are bound.
 */
package corner;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import hyh.ph.bn.R;

/** A tip: a title, a text (which may hold simple HTML) and an OK button. */
public class TipDialog extends dirty.BaseDialog {
    public String title, content;

    public TipDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    public void configure() {
        positiveText = context.getString(R.string.deposit_result_confirm);
        positiveVisible = true;
    }

    @Override
    public void bindView(View root) {
        defaultHeader.setText(title);
        TextView text = new TextView(context);
        // Adds 16 dp of padding, for example 48 px at density 3.0; a null content shows as an
        // empty text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(Html.fromHtml(content == null ? "" : content));
        contentView.addView(text);
    }
}
