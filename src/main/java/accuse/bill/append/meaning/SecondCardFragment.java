/*
 * Lists the uploaded files' names and sends the files to the server for review. setItems copies
 * the given list into items and redraws the adapter. onShown enables submit only when there is at
 * least one file. submit shows progress, disables the button and hands items to
 * KycPresenter.submitFiles. On success the result goes to the completion callback; on failure the
 * button comes back and the message is toasted.
 */
package accuse.bill.append.meaning;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import anger.ResultCallback;

import helicopter.manager.law.remaining.UploadFileInfo;

import hyh.ph.bn.R;

/** The account check's second card: the files uploaded on the first, handed in together for review. */
public class SecondCardFragment extends court.BaseFragment {
    public ListView listView;
    public ArrayAdapter<String> adapter;
    public TextView submitButton;
    public ProgressBar progressBar;
    public final ArrayList<UploadFileInfo> items = new ArrayList<>();
    public ResultCallback completeCallback;
    public afternoon.KycPresenter presenter = new afternoon.KycPresenter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kyc_userinfo_card2;
    }

    public void setOnCompleteCallback(ResultCallback callback) {
        this.completeCallback = callback;
    }

    @Override
    public void initView() {
        listView = rootView.findViewById(R.id.list_view);
        submitButton = rootView.findViewById(R.id.sign_in_button);
        progressBar = rootView.findViewById(R.id.sign_in_progress);
        adapter = new ArrayAdapter<>(rootView.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        submitButton.setOnClickListener(v -> submit());
    }

    public void setItems(ArrayList<UploadFileInfo> list) {
        items.clear();
        items.addAll(list);
        refresh(null);
    }

    // the files as they stand; the screen's data is not needed here
    public void refresh(Object data) {
        // Before initView there is no adapter, so nothing is drawn; the items stay in the list and
        // appear on a later refresh.
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (UploadFileInfo item : items) {
            adapter.add(item.fileName);
        }
    }

    public void onShown() {
        // With no files there is nothing to send, so the button stays off.
        submitButton.setEnabled(!items.isEmpty());
    }

    public final void submit() {
        progressBar.setVisibility(View.VISIBLE);
        // Off until the answer comes, so a second tap can't send the files twice.
        submitButton.setEnabled(false);
        presenter.submitFiles(getActivity(), items, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The button stays disabled after success; what follows is up to the callback.
                progressBar.setVisibility(View.INVISIBLE);
                if (completeCallback != null) {
                    completeCallback.onResult(result);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                progressBar.setVisibility(View.INVISIBLE);
                submitButton.setEnabled(true);
                showToast(msg);
            }
        });
    }
}
