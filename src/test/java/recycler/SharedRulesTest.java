/*
 * Checks three shared pieces, each driven directly with plain views rather than a screen. These
 * are BaseListAdapter's list edits, JetSelf.ventrodorsal's lookup by id, and
 * LoadMoreRecyclerView's load-more and refresh triggers. The load-more test lays out a 100-by-100
 * list of three 10-pixel rows, so the last row is always in view and every idle scroll state
 * counts as reaching the end.
 */
package recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
    public void listAdapterReplacesAndRemovesItems() {
        List<String> data = new ArrayList<>(Arrays.asList("a", "b", "c"));
        // Layout id 0 and an empty convert are enough, because only the list handling is under
        // test.
        recycler.BaseListAdapter<String, recycler.ListViewHolder> adapter =
                new recycler.BaseListAdapter<String, recycler.ListViewHolder>(0, data) {
                    @Override
                    public void convert(recycler.ListViewHolder holder, String item) {
                    }
                };
        // Passing in the list the adapter already holds keeps all three items.
        adapter.replaceItems(data);
        assertEquals(3, adapter.getItemCount());
        adapter.removeItemAt(1);
        // Index 1 removes "b"; index 5 is out of range and is ignored instead of throwing.
        adapter.removeItemAt(5);
        // The adapter edits the caller's list in place, so data itself shows the removal.
        assertEquals(Arrays.asList("a", "c"), data);
        adapter.replaceItems(new ArrayList<>(Arrays.asList("x")));
        // The new items are copied into the list the adapter already holds, so data, not only the
        // adapter, now reads ["x"].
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
        // The root's own id is not matched; only its descendants are searched.
        assertNull(remaining.JetSelf.ventrodorsal(root, 7));
        // A plain View has no children, so the lookup gives null.
        assertNull(remaining.JetSelf.ventrodorsal(new View(context), 8));
    }
    @Test
    public void listAsksForMoreRowsOnlyAtItsEndAndWhenMoreCanCome() {
        Context context = RuntimeEnvironment.getApplication();
        shell.emission.response.think.LoadMoreRecyclerView list =
                new shell.emission.response.think.LoadMoreRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // The exact 100-by-100 measure and layout place the rows, so the list has laid-out
        // children when its end is checked.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
        final int[] calls = new int[2];
        list.setLoadingListener(new shell.emission.response.think.LoadMoreRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
            }

            @Override
            public void onLoadMore() {
                calls[1]++;
            }
        });
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Only the first of these two idle states asks for more; the second, with nothing reset in
        // between, does not.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, calls[1]);
        list.setNoMore(true);
        // Once no more rows can come, reaching the end asks for nothing.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, calls[1]);
        list.setNoMore(false);
        // Clearing the flag lets the next idle state at the end ask again, bringing the count to
        // 2.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, calls[1]);
        list.setPullRefreshEnabled(false);
        // With pull-to-refresh disabled, setRefreshing(true) does not call onRefresh; after it is
        // enabled again, the same call reaches onRefresh once.
        list.setRefreshing(true);
        assertEquals(0, calls[0]);
        list.setPullRefreshEnabled(true);
        list.setRefreshing(true);
        assertEquals(1, calls[0]);
    }
}
