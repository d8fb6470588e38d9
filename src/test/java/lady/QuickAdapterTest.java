/*
 * Defines a small QuickAdapter subclass over two strings that uses the item_push_manager row
 * layout. It then calls the adapter's create and bind steps by hand, in the order a RecyclerView
 * would. onCreateViewHolder must return an ItemHolder, and onBindViewHolder must pass the item at
 * the given position to convert.
 */
package lady;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hyh.ph.bn.R;
import yield.ItemHolder;

/** The push settings list's adapter form: a QuickAdapter subclass gets the row holder it names, bound to its item. */
@RunWith(RobolectricTestRunner.class)
public class QuickAdapterTest {

    /**
     * The ItemHolder type argument names the holder class the adapter is expected to create for
     * each row.
     */
    static class NameAdapter extends QuickAdapter<String, ItemHolder> {
        NameAdapter() {
            super(R.layout.item_push_manager, new ArrayList<>(Arrays.asList("Orders", "News")));
        }

        @Override
        public void convert(ItemHolder helper, String item) {
            helper.setText(R.id.pushManagerTxt, item);
        }
    }

    @Test
    public void rowsAreTheNamedHolderBoundToTheirItem() {
        NameAdapter adapter = new NameAdapter();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        Object holder = adapter.onCreateViewHolder(parent, 0);
        assertTrue(holder instanceof ItemHolder);
        // Position 1 binds "News", which shows that the item at the given position reaches
        // convert, not just the first item.
        adapter.onBindViewHolder((ItemHolder) holder, 1);
        assertEquals("News", ((TextView) ((ItemHolder) holder).getView(R.id.pushManagerTxt)).getText().toString());
    }
}
