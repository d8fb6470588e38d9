/*
 * Shows a four-column grid of menu entries and fills it from app settings. Inflation must finish
 * before loadItems is called: onFinishInflate creates the MenuHelper, the HomeAdapter and the
 * RecyclerView wiring, and loadItems uses that helper when it falls back to the built-in list.
 * loadItems seeds some settings once, then takes the items from a stored JSON array or from the
 * helper. It appends a fixed trailing entry and hands the list to the adapter, and taps are routed
 * back through the same helper.
 */
package target.milk.habit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.AppSettings;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AppGridLayout extends LinearLayout {
    public Context                   context;
    public flow.HomeAdapter adapter;
    public List<for_.MenuItem> items       =  new ArrayList<>();
    public RecyclerView              listView;
    public train.MenuHelper provider;
    public String placeholder = resemble.StringDecoder.decode("", "");

    public AppGridLayout(Context context) {
        super(context);
        this.context = context;
    }


    public void loadItems() {
        // The boolean setting is a once-only guard: the first call writes two string settings and
        // sets the flag, so later calls skip this block.
        if (!AppSettings.getInstance().getBoolean(AppSettings.getInstance().keyPrefix + resemble.StringDecoder.decode("", "")))
        {
            AppSettings.getInstance().putString(AppSettings.getInstance().keyPrefix + resemble.StringDecoder.decode("", ""), "");
            AppSettings.getInstance().putString(AppSettings.getInstance().keyPrefix + resemble.StringDecoder.decode("", ""), "");
            AppSettings.getInstance().putBoolean(AppSettings.getInstance().keyPrefix + resemble.StringDecoder.decode("", ""), true);
        }

        items.clear();
        // Stored JSON is used only when its string is non-empty and the mode is not 0; otherwise
        // the helper builds the list, with the mode passed as a boolean (0 gives false).
        if (!TextUtils.isEmpty(AppSettings.getInstance().getString(AppSettings.getInstance().keyPrefix + resemble.StringDecoder.decode("", "")))
                && AppSettings.getInstance().getMode() != 0)
        {
            try {
                // A parse failure is swallowed, so items keeps whatever MenuParser added before
                // the exception, possibly nothing; the helper's list is not used as a fallback
                // here.
                JSONArray array = new JSONArray(AppSettings.getInstance().getString(AppSettings.getInstance().keyPrefix + resemble.StringDecoder.decode("", "")));
                recording.MenuParser.parse(items, array);
            } catch (Exception e) {}
        }
        else
        {
            // This replaces the items reference with a new list instead of filling the cleared
            // one; provider is null until onFinishInflate has run.
            items = provider.buildMainList(AppSettings.getInstance().getMode() == 0 ? false : true);
        }

        // The extra entry is appended on every load, after either source, so the grid always ends
        // with the 'more' tile.
        for_.MenuItem item = new for_.MenuItem();
        item.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.home_more_title));
        item.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item.put(resemble.StringDecoder.decode("", ""), recent.AssetKeys.moreIcon);
        items.add(item);

        // Before inflation the adapter is still null, so the list is only kept in items and not
        // shown.
        if (adapter != null) {
            adapter.setItems(items);
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        provider = new train.MenuHelper();
        listView = findViewById(R.id.list_view);
        // The context is cast to Activity here and to FragmentActivity on each tap, so this view
        // must be hosted in a FragmentActivity.
        adapter = new flow.HomeAdapter((Activity) context, new approach.OnItemClickListener<for_.MenuItem>() {
            @Override
            public void onItemClick(int index, for_.MenuItem appInfo) {
                provider.dispatchItemAction((FragmentActivity) context, appInfo, false);
            }

        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        listView.setLayoutManager(gridLayoutManager);
        listView.setAdapter(adapter);
    }

    public View getChildViewAt(int index)
    {
        if (listView == null)
        {
            return null;
        }

        if (adapter == null || adapter.getItemCount() <= 0)
        {
            return null;
        }

        // Indices past the end are clamped to the last item, e.g. index 9 with 6 items reads child
        // 5; negative indices are not clamped. The result is a laid-out child of the RecyclerView,
        // so it is null when no child sits at that index.
        int idx = index;
        if (index > adapter.getItemCount()-1) idx = adapter.getItemCount()-1;
        return listView.getChildAt(idx);
    }

    public AppGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AppGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

}
