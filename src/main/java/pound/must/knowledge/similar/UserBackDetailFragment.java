/*
 * Shows one entry of a ticket and, while the fragment is editable, lets the user post a reply.
 * setData fills the title and content views from the chosen entry. onShow shows or hides the reply
 * box and button according to editable. submit posts the typed text and, on success, clears the
 * input and passes the server's answer to submitCallback. setData, onShow and startEdit use views
 * that initView looks up, so initView must run before them.
 */
package pound.must.knowledge.similar;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import accuse.actual.war.regularly.BackDetail;

import anger.ClientCallback;
import anger.OnItemCallback;
import anger.HttpClient;

import hyh.ph.bn.R;

/** One entry of a ticket; while the ticket is open (editable) the user may send a reply, which the server answers. */
public class UserBackDetailFragment extends court.BaseFragment {
    public OnItemCallback submitCallback;
    public TextView titleView;
    public TextView contentView;
    public EditText replyInput;
    public TextView submitButton;
    /**
     * Because this starts as false, the reply controls stay hidden until setEditable(true), or
     * startEdit, is followed by onShow.
     */
    public boolean editable = false;
    public BackDetail detail;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_back_detail;
    }

    /**
     * This sets the base fragment's context, which submit passes to HttpClient.getInstance.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnSubmitCallback(OnItemCallback callback) {
        this.submitCallback = callback;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void initView() {
        titleView = rootView.findViewById(R.id.title_view);
        contentView = rootView.findViewById(R.id.content_view);
        replyInput = rootView.findViewById(R.id.reply_input);
        submitButton = rootView.findViewById(R.id.sign_in_button);
        submitButton.setOnClickListener(v -> submit());
    }

    public void onShow() {
        // GONE rather than INVISIBLE, so hidden reply controls take no space in the layout.
        int visibility = editable ? View.VISIBLE : View.GONE;
        replyInput.setVisibility(visibility);
        submitButton.setVisibility(visibility);
    }

    // the user writes a reply to the entry shown
    public void startEdit() {
        setEditable(true);
        onShow();
        // The input is focused only after onShow has made it visible.
        replyInput.requestFocus();
    }

    public void clear() {
        detail = null;
        // The views exist only after initView. Before that, clear only drops the entry reference.
        if (rootView != null) {
            titleView.setText("");
            contentView.setText("");
            replyInput.setText("");
        }
    }

    public void setData(ArrayList<BackDetail> details, int index) {
        // index must lie within details, or ArrayList.get throws IndexOutOfBoundsException.
        detail = details.get(index);
        titleView.setText(detail.getString(resemble.StringDecoder.decode("", "")));
        contentView.setText(detail.getString(resemble.StringDecoder.decode("", "")));
    }

    public final void submit() {
        HashMap<String, String> params = new HashMap<>();
        // The only parameter is the reply text exactly as typed. Empty text is sent as well.
        params.put(resemble.StringDecoder.decode("", ""), replyInput.getText().toString());
        HttpClient.getInstance(context).postJson(resemble.StringDecoder.decode("", ""), params, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The input is cleared only on success, so after a failed post the user's text
                // stays for another try.
                replyInput.setText("");
                if (submitCallback != null) {
                    submitCallback.onCallback(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the server's message is shown and submitCallback is not called.
                showToast(msg);
            }
        });
    }
}
