/*
 * Shows the result of a risk assessment and lets the user pick one recommended product. loadData
 * requests the result for the riskType taken from the intent, sets a label and background from the
 * returned level, and fills a two-column grid with those returned product ids that resolve to a
 * known product. The adapter, an inner class, writes the activity's selectedId and selectedIndex
 * and persists the tapped id in PreferenceStore. Tapping sign-in opens the detail page of the
 * selected product and closes this screen; tapping restart resets a stored value, launches the
 * risk test again and closes this screen.
 */
package three.delivery.reduction.roll;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.PreferenceStore;
import anger.RequestCallback;

import art.ResUtils;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import recent.Backgrounds;
import resemble.StringPool;
import shine.BaseActivity;
import three.percentage.satisfy.money.RiskResultResponse;

public class RiskResultActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public RiskProAdapter adapter;
    public LinearLayout llRiskResult;
    public TextView tvRiskResult;
    public TextView restartButton;
    /**
     * Read from the intent in initData and sent with the request; it is 0 when the extra is
     * absent.
     */
    public int riskType = 0;
    /**
     * Every id from the response in its original order, before filtering; sign-in indexes this
     * array with selectedIndex.
     */
    public String[] riskProIds;
    public TextView signInButton;
    public String tag = StringPool.get("", "");
    /**
     * Product id drawn as selected in the grid; 0 means none is chosen yet, and binding then picks
     * the first listed id.
     */
    public int selectedId = 0;
    public small.Presenter presenter = null;
    public for_.Product selectedModel = null;
    /**
     * Position last tapped in the adapter's list; it starts at 0, so sign-in without a tap uses
     * the first entry of riskProIds.
     */
    public int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_risk_result;
    }

    @Override
    public void initView() {
        titleBar.setAppTitle(ResUtils.getString(R.string.risk_assessment));
        llRiskResult = (LinearLayout) findViewById(R.id.ll_risk_result);
        tvRiskResult = (TextView) findViewById(R.id.tv_risk_result);
        recyclerView = (RecyclerView) findViewById(R.id.rv_risk_recomment);
        restartButton = (TextView) findViewById(R.id.restart_in_button);
        signInButton = (TextView) findViewById(R.id.sign_in_button);
        // Both buttons share the activity as listener, so their handling lives in onClick.
        restartButton.setOnClickListener(this);
        signInButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        riskType = getIntent().getIntExtra(StringPool.get("", ""), 0);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    }

    @Override
    public void loadData() {
        // The loading indicator is hidden again in both onSuccess and onFailure.
        showLoading();
        api.requestRiskResult(riskType, new RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                hideLoading();
                // Parsing, the level check and id conversion share one try: any exception, such as
                // missing data, a null level or a non-numeric id, ends onSuccess silently, leaving
                // the label, background and grid as they were.
                try {
                    RiskResultResponse riskResult = gson.fromJson(response.toString(),
                            RiskResultResponse.class);
                    String riskPame = riskResult.getData().getLevel();
                    // Only the first two pooled values choose levels 1 and 2; any other level
                    // string falls through to level 3.
                    if (riskPame.equals(StringPool.get("", ""))) {
                        tvRiskResult.setText(ResUtils.getString(R.string.risk_level_1));
                        llRiskResult.setBackgroundDrawable(three.DrawableUtils
                                .getDrawable(ResUtils.getContext(), Backgrounds.riskLevel1));
                    } else if (riskPame.equals(StringPool.get("", ""))) {
                        tvRiskResult.setText(ResUtils.getString(R.string.risk_level_2));
                        llRiskResult.setBackgroundDrawable(three.DrawableUtils
                                .getDrawable(ResUtils.getContext(), Backgrounds.riskLevel2));
                    } else {
                        tvRiskResult.setText(ResUtils.getString(R.string.risk_level_3));
                        llRiskResult.setBackgroundDrawable(three.DrawableUtils
                                .getDrawable(ResUtils.getContext(), Backgrounds.riskLevel3));
                    }

                    // Example: a separator of "," on "3,9,5" gives ["3","9","5"]; the same order
                    // is kept in riskProIds for sign-in.
                    riskProIds = riskResult.getData().getProductIds().split(StringPool.get("", ""));

                    // keep only the ids that resolve to a known product
                    List<Integer> presenterIds = new ArrayList<>();
                    // Example: with ids "3","9","5" where 9 has no product, the grid list becomes
                    // [3, 5]; each id is parsed twice, once for the lookup and once to add it.
                    for (int i = 0; i < riskProIds.length; i++) {
                        for_.Product tmpModel = glance.ProductManager.getInstance().getItem(Integer.valueOf(riskProIds[i]));
                        if (tmpModel != null)
                            presenterIds.add(Integer.valueOf(riskProIds[i]));
                    }

                    // A new adapter is built on each success, and its constructor restores the
                    // stored selection into selectedId.
                    adapter = new RiskProAdapter(presenterIds);
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                hideLoading();
                // A failed request closes the screen with no retry.
                RiskResultActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base handler runs before the interval check, so it still sees clicks that are
        // dropped below.
        super.onClick(v);
        int resId = v.getId();
        // When checkInterval returns true the click is ignored.
        if (assign.TimeUtil.checkInterval()) {
            return;
        }

        if (resId == R.id.restart_in_button) {
            // Stores 0 under a key built from the store's prefix and two pooled strings, then
            // restarts the risk test; finish keeps this screen off the back stack.
            PreferenceStore.getInstance().putInt(
                    PreferenceStore.getInstance().getKeyPrefix() + StringPool.get("", "") + StringPool.get("", ""), 0);
            anger.Navigator.startRiskTest(context, true);
            this.finish();
        } else if (resId == R.id.sign_in_button) {
            try {
                // A bad selectedIndex or a non-numeric id throws here and is swallowed, so the tap
                // does nothing.
                int selectedPresenterId = Integer.valueOf(riskProIds[selectedIndex]);
                for_.Product selectedModel = glance.ProductManager.getInstance().getItem(selectedPresenterId);
                // The detail page opens and this screen closes only when the id still resolves to
                // a product; otherwise the screen stays.
                if (selectedModel != null) {
                    anger.PageRouter.openProductDetail(context, selectedPresenterId, 18, selectedModel.getString(StringPool.get("", "")), null);
                    this.finish();
                }
            } catch (Exception e) {

            }
        }
    }

    public class RiskProAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Integer> ids;

        /**
         * Keeps the given list as the item source and reads the stored selection; a stored 0 falls
         * back to the first id at bind time.
         */
        public RiskProAdapter(List<Integer> ids) {
            this.ids = ids;
            // restore the last selected product id
            selectedId = PreferenceStore.getInstance().getInt(
                    PreferenceStore.getInstance().getKeyPrefix() + StringPool.get("", "") + StringPool.get("", ""),
                    0);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RiskProViewHolder viewHolder = new RiskProViewHolder(LayoutInflater.from(context).inflate(R.layout.item_risk_pro, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // If an id no longer resolves, model is null and setText throws; the exception is
            // swallowed, so that tile keeps its styling but gets no text and no click handler.
            try {
                final int id = ids.get(position);
                final for_.Product model = glance.ProductManager.getInstance().getItem(id);
                // Example: with ids [12, 7] and selectedId 0, selectedId becomes 12 and the first
                // tile is drawn as selected.
                if (selectedId == 0) {
                    selectedId = Integer.valueOf(ids.get(0));
                }
                // Both branches set background and text color, so a recycled holder never keeps
                // the selected style of another item.
                if (selectedId == id) {
                    ((RiskProViewHolder) holder).textView.setBackgroundResource(R.drawable.corners_gray_select);
                    ((RiskProViewHolder) holder).textView.setTextColor(getResources().getColor(R.color.color_k));
                } else {
                    ((RiskProViewHolder) holder).textView.setBackgroundResource(R.drawable.corners_gray);
                    ((RiskProViewHolder) holder).textView.setTextColor(getResources().getColor(R.color.color_b));
                }
                ((RiskProViewHolder) holder).textView.setText(model.getString(StringPool.get("", "")));
                ((RiskProViewHolder) holder).textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: tapping position 1 in [12, 7] sets selectedIndex 1 and
                        // selectedId 7 and stores 7; notifyDataSetChanged then rebinds every tile,
                        // so only that tile is drawn as selected.
                        selectedIndex = position;
                        selectedId = Integer.valueOf(ids.get(selectedIndex));
                        PreferenceStore.getInstance().putInt(
                                PreferenceStore.getInstance().getKeyPrefix() + StringPool.get("", "") + StringPool.get("", ""), id);
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return ids == null ? 0 : ids.size();
        }

        public class RiskProViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public RiskProViewHolder(View view) {
                super(view);
                // Each grid item's text view is found once and reused on every bind.
                this.textView = (TextView) view.findViewById(R.id.item_pro);
            }
        }
    }
}
