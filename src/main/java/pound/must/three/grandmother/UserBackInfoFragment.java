/*
 * Lists the entries of one ticket, fetched from the server by the ticket's id. loadData posts the
 * id, parses the answer as a JSON array, and fills two lists in step: details holds each
 * BackDetail, and the adapter holds one label string per entry. Because the two lists are filled
 * in the same order, a tapped row's position indexes the matching entry in details, and that
 * position is passed to detailCallback with the list.
 */
package pound.must.three.grandmother;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;

import accuse.actual.war.regularly.BackDetail;

import anger.ClientCallback;
import anger.HttpClient;

import hyh.ph.bn.R;

/** One ticket's entries, loaded from the server by the ticket's id; a tap hands the entries and the chosen one to the screen. */
public class UserBackInfoFragment extends court.BaseFragment {
    public overcome.OnDataCallback<ArrayList<BackDetail>> detailCallback;
    public ListView listView;
    public ArrayAdapter<String> adapter;
    /**
     * The callback receives this list object itself, so a later loadData or clear changes what the
     * receiver holds.
     */
    public final ArrayList<BackDetail> details = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_back_list;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnDetailCallback(overcome.OnDataCallback<ArrayList<BackDetail>> callback) {
        this.detailCallback = callback;
    }

    @Override
    public void initView() {
        listView = rootView.findViewById(R.id.list_view);
        // The adapter starts with an empty list of labels. loadData adds one label per entry.
        adapter = new ArrayAdapter<>(rootView.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (detailCallback != null) {
                detailCallback.onResult(details, position);
            }
        });
    }

    public void resetView() {
        details.clear();
        // The adapter is null until initView has run. details is cleared either way.
        if (adapter != null) {
            adapter.clear();
        }
    }

    public void clear() {
        resetView();
    }

    public void onShow() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadData(int ticketId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(ticketId));
        HttpClient.getInstance(context).postJson(resemble.StringDecoder.decode("", ""), params, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The answer is parsed before resetView runs. An answer that is not a JSON
                    // array therefore throws before anything is cleared, and the previous entries
                    // stay on screen.
                    JSONArray array = new JSONArray(data);
                    // The lists are cleared just before refilling, so repeated loads replace the
                    // entries instead of appending duplicates.
                    resetView();
                    for (int i = 0; i < array.length(); i++) {
                        // If a later element cannot be read, the entries added before it remain,
                        // and the parse message is shown as a toast.
                        BackDetail detail = new BackDetail(array.getJSONObject(i));
                        details.add(detail);
                        adapter.add(detail.getString(resemble.StringDecoder.decode("", "")));
                    }
                } catch (JSONException e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the server's message is shown and the current entries are left
                // unchanged.
                showToast(msg);
            }
        });
    }
}
