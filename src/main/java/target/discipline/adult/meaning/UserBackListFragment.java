/*
 * initView wires a plain string adapter to the list. initData fetches the tickets and fills two
 * parallel lists in the same order: ticketIds and the adapter's rows. A tap uses the row's
 * position to pick the id. initView must run before the answer arrives, because onSuccess uses the
 * adapter.
 */
package target.discipline.adult.meaning;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import anger.ClientCallback;
import anger.OnItemCallback;
import anger.HttpClient;

import hyh.ph.bn.R;

/** The user's tickets, loaded from the server; a tap hands the chosen ticket's id to the screen. */
public class UserBackListFragment extends court.BaseFragment {
    public OnItemCallback itemCallback;
    public ListView listView;
    public ArrayAdapter<String> adapter;
    /**
     * Index i holds the id of the adapter's row i, and both lists are cleared and refilled
     * together to keep that pairing.
     */
    public final ArrayList<Integer> ticketIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_back_list;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnItemClickCallback(OnItemCallback callback) {
        this.itemCallback = callback;
    }

    @Override
    public void initView() {
        listView = rootView.findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(rootView.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (itemCallback != null) {
                itemCallback.onCallback(ticketIds.get(position));
            }
        });
    }

    @Override
    public void initData() {
        // Uses the context field, which setContext can set before this runs.
        HttpClient.getInstance(context).postJson(resemble.StringDecoder.decode("", ""), new HashMap<String, String>(), new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray array = new JSONArray(data);
                    // Clearing happens only after the reply parses as an array, so malformed text
                    // leaves the earlier list in place, while a row that is not an object stops
                    // the loop with the list partly filled.
                    ticketIds.clear();
                    adapter.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject ticket = array.getJSONObject(i);
                        ticketIds.add(ticket.optInt(resemble.StringDecoder.decode("", "")));
                        adapter.add(ticket.optString(resemble.StringDecoder.decode("", "")));
                    }
                } catch (JSONException e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }
}
