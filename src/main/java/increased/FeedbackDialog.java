/*
 * Collects a deposit feedback reason through two radio choices. The first submits a fixed reason
 * string. The second lets the user pick from a list of remotely configured options or a trailing
 * free-text entry. initView fills the option list from RemoteConfig JSON and appends the free-text
 * option, and onCreate builds the list adapter from it. selectedIndex and the adapter's selected
 * position together decide the string passed to OnSubmitListener.
 */
package increased;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.RemoteConfig;

import delay.FeedbackAdapter;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackDialog extends cool.BaseDialog implements View.OnClickListener {

    public ImageView closeButton;
    public RecyclerView feedbackList;
    public EditText inputEdit;
    public TextView submitButton;

    public Context context;
    public ImageView radio1Icon, radio2Icon;
    public LinearLayout radio1Layout, radio2Layout;
    /**
     * 0 means the first radio and 1 the second; no other value is ever assigned.
     */
    public int selectedIndex = 0;
    public TextView finishButton, cancelButton;
    public FeedbackAdapter adapter;
    /**
     * Configured options come first, and the free-text entry is always the last element.
     */
    public List<String> options;

    /**
     * Called from the submit click; the dialog does not dismiss itself after submitting.
     */
    public FeedbackDialog.OnSubmitListener listener;

    public interface OnSubmitListener {
        void onSubmit(String reason);
    }

    public FeedbackDialog(Context context, FeedbackDialog.OnSubmitListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void initLayoutId() {
        layoutId = R.layout.dialog_deposit_feed_back;
    }

    @Override
    public void initView(View view) {
        closeButton = view.findViewById(R.id.iv_close);
        feedbackList = view.findViewById(R.id.rv_feedback);
        inputEdit = view.findViewById(R.id.et_input);
        submitButton = view.findViewById(R.id.tv_submit);
        subText = view.findViewById(R.id.tv_sub);
        radio1Icon = view.findViewById(R.id.iv_radio1);
        radio2Icon = view.findViewById(R.id.iv_radio2);
        radio1Layout = view.findViewById(R.id.ll_radio1);
        radio2Layout = view.findViewById(R.id.ll_radio2);
        finishButton = view.findViewById(R.id.tv_finish);
        cancelButton = view.findViewById(R.id.tv_cancel);
        subText.setText(Html.fromHtml(art.ResourceHelper.getString(R.string.deposit_feedback_sub)));


        options = new ArrayList<>();

        // Read the button texts and options from the config
        try {
            // Any exception is caught, such as a NullPointerException when the config object is
            // absent. The button texts then stay as laid out, and options keeps whatever was added
            // before the failure.
            JSONObject configJson = RemoteConfig.getInstance().config.optJSONObject(resemble.StringCipher.decode("", ""));
            finishButton.setText(configJson.optString(resemble.StringCipher.decode( "", "")));
            cancelButton.setText(configJson.optString(resemble.StringCipher.decode( "", "")));
            JSONArray jsonArray = configJson.optJSONArray(resemble.StringCipher.decode( "", ""));
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++){
                    options.add(jsonArray.optString(i));
                }
            }
        } catch (Exception e) {
            // a missing or malformed config is ignored
        }

        // Always append the free-text option as the last option
        options.add(art.ResourceHelper.getString(R.string.deposit_feedback_dec_5));

        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        radio1Layout.setOnClickListener(this);
        radio2Layout.setOnClickListener(this);
        inputEdit.setOnClickListener(this);
        // Runs on both focus gain and focus loss, since hasFocus is not checked. Either way the
        // free-text entry becomes selected.
        inputEdit.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChanged(v, hasFocus));
    }

    public TextView subText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // Must come after initView, which binds feedbackList and fills options.
        setupList();
        updateRadios();
    }

    public final void setupList() {
        feedbackList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new FeedbackAdapter(context, options);
        feedbackList.setAdapter(adapter);
        // An item click only switches to the second radio and refreshes the icons; the selected
        // list position is left to the adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> onOptionSelected(adapter, view, position));
    }

    private void onOptionSelected(lady.BaseListAdapter adapter, View vi, int index) {
        selectedIndex = 1;
        updateRadios();
    }

    private void onInputFocusChanged(View vi, boolean hasFocus) {
        selectedIndex = 1;
        updateRadios();
        // The free-text entry's index is options.size() - 1. With 3 configured options the size is
        // 4, so it sits at index 3.
        adapter.setSelectedPosition(options.size() - 1);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped for every view routed here, including close and
        // submit.
        if (sudden.ClickGuard.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
            return;
        }
        if (id == R.id.tv_submit) {
            // The first radio sends the fixed reason. The second radio sends the raw input text,
            // possibly empty, when the free-text entry is selected. Otherwise it sends the radio-2
            // prefix, a decoded separator and the chosen option.
            if (selectedIndex == 0) {
                listener.onSubmit(art.ResourceHelper.getString(R.string.deposit_feedback_radio_1));
            } else {
                if (adapter.getSelectedPosition() == options.size() - 1) {
                    listener.onSubmit(inputEdit.getText().toString());
                } else {
                    listener.onSubmit(art.ResourceHelper.getString(R.string.deposit_feedback_radio_2) + resemble.StringCipher.decode(  "", "") + options.get(adapter.getSelectedPosition()));
                }
            }
            return;
        }
        if (id == R.id.et_input) {
            selectedIndex = 1;
            updateRadios();
            adapter.setSelectedPosition(options.size() - 1);
            return;
        }
        if (id == R.id.ll_radio1) {
            selectedIndex = 0;
            updateRadios();
            // -1 clears the list highlight, so no option appears chosen under the first radio.
            adapter.setSelectedPosition(-1);
            return;
        }
        if (id == R.id.ll_radio2) {
            selectedIndex = 1;
            updateRadios();
            // Highlights the first option. With no configured options, index 0 is the free-text
            // entry itself.
            adapter.setSelectedPosition(0);
        }
    }

    public final void updateRadios() {
        if (selectedIndex == 0) {
            radio1Icon.setImageResource(R.mipmap.a_icon_selected);
            radio2Icon.setImageResource(R.mipmap.a_icon_unselected);
        } else {
            radio1Icon.setImageResource(R.mipmap.a_icon_unselected);
            radio2Icon.setImageResource(R.mipmap.a_icon_selected);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
