/*
 * Fragment that shows a deposit error. newInstance stores the message in the arguments under a
 * decoded key, and onCreate reads it back into errorMessage. initViews puts it into a decoded
 * format string for the description and sets HTML help text. The back icon finishes the host
 * activity. Both customer-service views open CustomerService and then finish the activity.
 */
package significant;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hyh.ph.bn.R;

import struggle.CustomerService;

public class DepositErrorFragment extends court.BaseFragment implements View.OnClickListener {

    /**
     * Stays empty when there are no arguments. Bundle.getString gives null if the key is absent.
     */
    public String errorMessage = "";
    public ImageView backView;
    public ImageView kf5ImageView;
    public TextView kf5TextView;
    public TextView subTextView;
    public TextView descTextView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deposit_error;
    }

    public static DepositErrorFragment newInstance(String message) {
        DepositErrorFragment fragment = new DepositErrorFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate, or the message is lost.
        bundle.putString(resemble.StringDecoder.decode("", ""), message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        backView = (ImageView) rootView.findViewById(R.id.iv_back);
        kf5ImageView = (ImageView) rootView.findViewById(R.id.iv_kf5);
        kf5TextView = (TextView) rootView.findViewById(R.id.tv_kf5);
        subTextView = (TextView) rootView.findViewById(R.id.tv_sub);
        descTextView = (TextView) rootView.findViewById(R.id.tv_desc);
        subTextView.setText(Html.fromHtml(art.ResUtils.getString(R.string.deposit_feedback_sub)));
        // Shows whatever errorMessage holds at the time initViews runs.
        descTextView.setText(String.format(resemble.StringDecoder.decode("", ""),errorMessage));
        backView.setOnClickListener(this);
        kf5ImageView.setOnClickListener(this);
        kf5TextView.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            errorMessage = getArguments().getString(resemble.StringDecoder.decode("", ""));
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_kf5:
            case R.id.tv_kf5:
                new CustomerService().open(getActivity());
                // The host activity is finished straight after customer service is opened.
                getActivity().finish();
                break;
        }
    }
}
