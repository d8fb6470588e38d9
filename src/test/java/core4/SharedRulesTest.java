package core4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the shared classes that the record lists and generated bindings rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void columnLookupFindsPlainAndBacktickedNamesAndRefusesOthers() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "`date`"});
        assertEquals(0, trade.PrimaryPan.imprudent(cursor, "id"));
        assertEquals(1, trade.PrimaryPan.imprudent(cursor, "date"));
        try {
            trade.PrimaryPan.imprudent(cursor, "time");
            throw new AssertionError("a missing column must be refused");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void listAdapterReplacesAndRemovesItems() {
        List<String> data = new ArrayList<>(Arrays.asList("a", "b", "c"));
        recycler.BaseListAdapter<String, recycler.ListViewHolder> adapter =
                new recycler.BaseListAdapter<String, recycler.ListViewHolder>(0, data) {
                    @Override
                    public void convert(recycler.ListViewHolder holder, String item) {
                    }
                };
        adapter.replaceItems(data);
        assertEquals(3, adapter.getItemCount());
        adapter.removeItemAt(1);
        adapter.removeItemAt(5);
        assertEquals(Arrays.asList("a", "c"), data);
        adapter.replaceItems(new ArrayList<>(Arrays.asList("x")));
        assertEquals(Arrays.asList("x"), data);
    }

    @Test
    public void bindingLookupSearchesChildrenButNotTheRoot() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        root.setId(7);
        TextView child = new TextView(context);
        child.setId(8);
        root.addView(child);
        assertSame(child, remaining.JetSelf.ventrodorsal(root, 8));
        assertNull(remaining.JetSelf.ventrodorsal(root, 7));
        assertNull(remaining.JetSelf.ventrodorsal(new View(context), 8));
    }
}
