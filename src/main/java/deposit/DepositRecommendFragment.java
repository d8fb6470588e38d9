/*
 * Shows a three-column grid of deposit amounts fetched from a wallet API, lets the user pick one,
 * and submits a deposit for the picked entry. initView reads the fragment arguments and wires the
 * views. initData builds the API objects and the adapter, then starts loadAmountList, whose
 * callback goes through the static notify helpers into showAmountList or showNetError; these
 * switch among the loading animation, grid, empty layout and error view. selectedPosition and
 * selectedId are shared by adapter clicks, the default selection and submitDeposit. The guide and
 * note buttons open a popup list or an article dialog.
 */
package deposit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import regard.BaseRecyclerAdapter;

import conference.medication.enterprise.electionclimb.WalletInfo;

import art.AppUtils;

import take.ConfigHandle;

import law.object.tribe.NetErrorView;

import helicopter.maybe.senior.flow.PaymentResponse;

import idea.RxBus;

import great.EventConsumer;

import sudden.ClickUtils;

import position.JsonList;

import nature.Constants;

import anger.AppGlobals;
import anger.FontManager;
import anger.Navigator;
import anger.RequestCallback;

import resemble.StringDecoder;

import corner.TipDialog;

import dirty.BaseDialog;

import court.BaseFragment;

import announce.JsonUtils;

import hyh.ph.bn.R;

import java.util.List;

import approach.OnItemSelectedListener;

import especially.EventTracker;

import for_.ParamMap;

import paint.darkness.function.roll.NoteResponse;
import paint.negative.evaluation.testify.LoadingAnimView;

import whether.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import theme.BaseActivity;

import okay.ListPopup;

import afternoon.WalletApi;

import shake.SchedulerProvider;

public class DepositRecommendFragment extends BaseFragment {

    public Long sourceId = 0L;
    public String sourceName = "";
    /**
     * payCode goes into both the amount request and the deposit request; selectedId starts as the
     * argument value, is sent with the amount request, then is overwritten by the default or
     * clicked item's id.
     */
    public String payCode, selectedId = "";
    public NetErrorView netErrorView;
    /**
     * Index of the highlighted amount; starting at 0 makes showAmountList pick the first item by
     * default, and bindAmount compares every bound position against it.
     */
    public int selectedPosition = 0;
    /**
     * Set by startLoading and cleared by stopLoading; submitDeposit's re-entry check uses
     * isSubmitting instead.
     */
    public boolean isPaying = false;
    public AmountAdapter amountAdapter;
    public TextView tvTitle, tvGuide;
    public ProgressBar progressBar;
    public TextView tvEmptyTitle, tvEmptySubtitle;
    public View emptyLayout;
    public ImageView ivBack;
    public LoadingAnimView animView;
    public RecyclerView recyclerView;
    public TextView tvDeposit;
    public ConfigHandle articlePresenter;
    public WalletApi depositPresenter;
    public ListPopup guidePopup;
    public String[] guideTitles;

    /**
     * Set before the deposit request and cleared on failure or one second after success, so
     * repeated taps during that window are ignored.
     */
    public boolean isSubmitting = false;
    public TextView tvNote;
    /**
     * Non-null only while a dialog is showing; the close listener resets it so the next note load
     * builds a fresh dialog with new title and content.
     */
    public TipDialog articleDialog = null;

    /**
     * Reads the arguments before binding views, so getArguments must be non-null here. The screen
     * starts with the grid hidden and the loading animation shown until loadAmountList answers.
     */
    @Override
    public void initView() {
        payCode = getArguments().getString(StringDecoder.decode("", ""));
        sourceId = getArguments().getLong(StringDecoder.decode("", ""));
        sourceName = getArguments().getString(StringDecoder.decode("", ""));
        selectedId = getArguments().getString(StringDecoder.decode("", ""));
        String titleParam = getArguments().getString(StringDecoder.decode("", ""));
        tvTitle = rootView.findViewById(R.id.top_title);
        tvGuide = rootView.findViewById(R.id.tv_guide);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvNote = rootView.findViewById(R.id.tv_note);
        recyclerView = rootView.findViewById(R.id.list_view);
        emptyLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorView = rootView.findViewById(R.id.net_error_layout);
        animView = rootView.findViewById(R.id.anim_view);
        animView.setImageSrc(R.mipmap.icon_anim_depo_pay);
        // Tapping the error view runs retry, which is a no-op while offline.
        netErrorView.setClickListener(view -> retry(view));
        tvEmptyTitle = rootView.findViewById(R.id.empty_title);
        tvEmptySubtitle = rootView.findViewById(R.id.empty_subtitle);
        tvEmptySubtitle.setVisibility(View.GONE);
        tvDeposit = rootView.findViewById(R.id.tv_deposit);
        progressBar = rootView.findViewById(R.id.sign_in_progress);
        ivBack.setOnClickListener(view -> onBackClick(view));
        tvGuide.setOnClickListener(view -> onGuideClick(view));
        tvNote.setOnClickListener(view -> onNoteClick(view));
        tvDeposit.setOnClickListener(view -> onDepositClick(view));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        tvTitle.setText(AppUtils.formatString(R.string.deposit_reco_title1,titleParam));
        // Loading state: grid hidden, animation visible; showAmountList or showNetError later sets
        // the final visibility.
        recyclerView.setVisibility(View.GONE);
        animView.setVisibility(View.VISIBLE);
    }


    /**
     * The base inflation runs only while rootView is null; later calls return the same rootView,
     * so its views and their state are reused.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_depo_recommend_m;
    }

    /**
     * The deposit button starts disabled and greyed; becoming clickable after a selection is the
     * only gate before submitDeposit can run.
     */
    @Override
    public void initData() {
        depositPresenter = new WalletApi(getActivity());
        articlePresenter = new ConfigHandle();
        amountAdapter = new AmountAdapter(getActivity(),recyclerView);
        recyclerView.setAdapter(amountAdapter);
        tvDeposit.setClickable(false);
        tvDeposit.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        /**
         * 请求数据
         */
        loadAmountList();
    }

    /**
     * Both subscriptions observe on the main thread because retry touches views. The Boolean event
     * retries only when true, the Bundle event whenever received, and both only while the error
     * view is visible, so a screen that already loaded does not reload.
     */
    @Override
    public void registerEvents() {
        addDisposable(RxBus.getInstance()
                .toObservable(StringDecoder.decode("", ""), Boolean.class)
                .observeOn(SchedulerProvider.mainThread()).subscribe(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
                if (b) {
                    if (netErrorView != null && netErrorView.getVisibility() == View.VISIBLE) {
                        retry(netErrorView);
                    }
                }
            }
        }));
        addDisposable(RxBus.getInstance()
                .toObservable(StringDecoder.decode("", ""), Bundle.class)
                .observeOn(SchedulerProvider.mainThread()).subscribe(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (netErrorView != null && netErrorView.getVisibility() == View.VISIBLE) {
                    retry(netErrorView);
                }
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 请求充值金额配置
     */
    public final void loadAmountList() {
        depositPresenter.requestAmountConfig(context, payCode,selectedId, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject resultObj = (JSONObject) obj;
                if (resultObj == null || resultObj.isNull(StringDecoder.decode("", ""))) {
                    notifyNetError(DepositRecommendFragment.this, "");
                } else {
                    JSONArray array = resultObj.optJSONArray(StringDecoder.decode("", ""));
                    notifyAmountList(DepositRecommendFragment.this, array);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                notifyNetError(DepositRecommendFragment.this, msg);
            }
        });
    }

    private void onGuideClick(View view) {
        loadGuides(0L);
    }

    /**
     * A fresh ConfigHandle is created per call. Failures are ignored and a null list shows
     * nothing, so a tap on the guide button can end with no visible effect.
     */
    public final void loadGuides(long actDelayTime) {
        ConfigHandle presenter = new ConfigHandle();
        presenter.loadList(getActivity(), Constants.GUIDE_TYPE, 15, actDelayTime, "", new RequestCallback() {


            @Override
            public void onSuccess(Object result) {
                JsonList guideList = (JsonList) result;
                if (guideList != null) {
                    notifyGuideList(DepositRecommendFragment.this, guideList);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    private void onBackClick(View view) {
        ((BaseActivity) getActivity()).goBack();
    }

    /**
     * Backs the grid with a JSONArray; a null array counts as zero items rather than failing.
     */
    public class AmountAdapter extends BaseRecyclerAdapter {

        public AmountAdapter(Activity activity, RecyclerView mView) {
            super(activity, mView);
        }

        public JSONArray items;
        @Override
        public int getItemLayoutId() {
            return R.layout.item_amount_list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(View view, int viewType) {
            return new AmountHolder(view);
        }

        @Override
        public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
            bindAmount(holder,position);
        }

        /**
         * The position is stored as the item view's tag so the click handler can find its entry.
         * Both branches set the value colour, background and description colour, so a recycled
         * holder never keeps a previous item's highlight.
         */
        public final void bindAmount(RecyclerView.ViewHolder holder, int position) {
            AmountHolder hold = (AmountHolder) holder;
            JSONObject obj = getItem(position);
            if (obj != null) {
                hold.itemView.setTag(position);
                hold.tvValue.setText(String.format(AppUtils.getString(R.string.deposit_rmb_amount),obj.optString(StringDecoder.decode("", ""))));
                String note = String.format(AppUtils.getString(R.string.deposit_reco_title3),obj.optString(StringDecoder.decode("", "")));
                hold.tvDescription.setText(note);
                if (position == selectedPosition) {
                    hold.tvValue.setTextColor(activity.getResources().getColor(R.color.color_k));
                    hold.amountLayout.setBackgroundResource(R.drawable.bg_amount_selected);
                    hold.tvDescription.setTextColor(activity.getResources().getColor(R.color.color_k));
                } else {
                    hold.tvValue.setTextColor(activity.getResources().getColor(R.color.color_b));
                    hold.amountLayout.setBackgroundResource(R.drawable.bg_amount_unselect);
                    hold.tvDescription.setTextColor(activity.getResources().getColor(R.color.color_999999));
                }
            }
        }

        @Override
        public void release() {

        }

        @Override
        public void onBindHolderPayloads(RecyclerView.ViewHolder holder, List payloads) {

        }

        public void setData(JSONArray inputArray) {
            items = inputArray;
            notifyDataSetChanged();
        }

        /**
         * Returns null for a null array or an out-of-range position; every caller skips its work
         * on null.
         */
        public JSONObject getItem(int position) {
            if(items!=null && position >= 0 && position < items.length()){
                return items.optJSONObject(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.length() : 0;
        }

        /**
         * The position itself serves as the stable id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * The hot badge is hidden for every item, and the shared typeface is applied only when
         * FontManager has loaded one.
         */
        public class AmountHolder extends RecyclerView.ViewHolder{
            public TextView tvValue;
            public View amountLayout;
            public TextView tvDescription;
            public ImageView ivHot;

            public AmountHolder(View itemView) {
                super(itemView);
                amountLayout = itemView.findViewById(R.id.cl_amount);
                tvValue = itemView.findViewById(R.id.tv_value);
                tvDescription = itemView.findViewById(R.id.tv_description);
                ivHot = itemView.findViewById(R.id.iv_hot);
                ivHot.setVisibility(View.GONE);
                if (FontManager.getInstance().typeface != null) {
                    tvValue.setTypeface(FontManager.getInstance().typeface);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view);
                    }
                });
            }

            /**
             * Fast repeated taps are dropped. A valid item updates the shared selectedPosition and
             * selectedId, enables the deposit button, then calls refresh.
             */
            public void onItemClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                int position = (int) itemView.getTag();
                JSONObject json = getItem(position);
                if (json != null) {
                    selectedPosition = position;
                    selectedId = json.optString(StringDecoder.decode("", ""));
                    tvDeposit.setClickable(true);
                    tvDeposit.setBackgroundResource(R.drawable.common_big_btn_bg);
                    refresh();
                }
            }
        }
    }

    /**
     * With an empty or null array the empty layout replaces everything else. Otherwise the item at
     * selectedPosition becomes the default: with three items and selectedPosition 0, the first
     * item's id is stored and the button enabled. selectedPosition is not reset here, so after a
     * retry the earlier index is reused; if it lies past the new list, optJSONObject returns null
     * and the button keeps its current state.
     */
    public final void showAmountList(JSONArray array) {
        amountAdapter.setData(array);
        if (amountAdapter.getItemCount() < 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            netErrorView.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);
            netErrorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            /**
             * 设置默认选项第一项被选中
             */
            JSONObject json = array.optJSONObject(selectedPosition);
            if (json != null) {
                selectedId = json.optString(StringDecoder.decode("", ""));
                tvDeposit.setClickable(true);
                tvDeposit.setBackgroundResource(R.drawable.common_big_btn_bg);
            }
        }
    }

    /**
     * Shows the global network-error text from AppGlobals; msg is not displayed.
     */
    public final void showNetError(String msg) {
        recyclerView.setVisibility(View.GONE);
        if (netErrorView != null) {
            netErrorView.setTextValue2(AppGlobals.getInstance().netErrorText);
            netErrorView.setVisibility(View.VISIBLE);
        }
        emptyLayout.setVisibility(View.GONE);
        animView.setVisibility(View.GONE);
    }


    /**
     * Offline, nothing changes and the error view stays. Online, the error view is hidden and the
     * animation and grid are shown before reloading; the load's callback then decides what stays
     * visible.
     */
    public void retry(View view) {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        if (netErrorView != null) {
            netErrorView.setVisibility(View.GONE);
        }
        if (animView != null) {
            animView.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            loadAmountList();
        }
    }



    private void onNoteClick(View view) {
        showArticle(StringDecoder.decode("", ""));
    }
    /**
     * The title is picked by comparing type with three keys; any other type leaves the title
     * empty. A dialog is built only when none is open; if one still is, the same dialog is shown
     * again with its earlier title and content. Parse errors are printed and nothing is shown.
     */
    public final void showArticle(String type) {
        articlePresenter.loadNote(getActivity(), type, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    NoteResponse resultObj = JsonUtils.gson.fromJson(obj.toString(), NoteResponse.class);
                    String title = "";
                    if (type.equals(StringDecoder.decode("", ""))) {
                        title = AppUtils.getString(R.string.deposit_guide);
                    } else if (type.equals(StringDecoder.decode("", ""))) {
                        title = AppUtils.getString(R.string.deposit_note);
                    } else if (type.equals(StringDecoder.decode("", ""))) {
                        title = AppUtils.getString(R.string.deposit_rule);
                    }
                    if (articleDialog == null) {
                        articleDialog = new TipDialog(context, title, resultObj.getContent());
                    }
                    articleDialog.setDialogListener(event -> onDialogClosed(event));
                    articleDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void onDialogClosed(final BaseDialog event) {
                articleDialog = null;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Failures are reported only as a toast; articleDialog is left as it was.
                showToast(errorMsg);
            }
        });

    }
    private void onDepositClick(View view) {
        submitDeposit();
    }

    /**
     * The spinner replaces the button text while a deposit request is running; stopLoading
     * restores the text.
     */
    public void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        tvDeposit.setText("");
        isPaying = true;
    }
    public void stopLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        tvDeposit.setText(AppUtils.getString(R.string.immediate_payment));
        isPaying = false;
    }

    /**
     * Order matters: the flag is set and the spinner started before the request, so a second tap
     * returns early. The deposit sends the selected id as a string together with payCode and the
     * normal wallet type.
     */
    public final void submitDeposit() {
        if (isSubmitting) {
            return;
        }
        if (depositPresenter != null) {
            depositPresenter.setPayChannel(13);
        }
        String providers = String.valueOf(selectedId);
        isSubmitting = true;
        startLoading();

        depositPresenter.deposit(WalletInfo.WalletType.NORMAL,payCode,providers,0L,"",new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The raw response is tracked before parsing, so it is recorded even when parsing
                // fails.
                EventTracker.getInstance().track(StringDecoder.decode("", "") + obj.toString(), false, true);
                try {
                    PaymentResponse resultObj = JsonUtils.gson.fromJson(obj.toString(), PaymentResponse.class);
                    Navigator.openEnvelope(context, resultObj.getData().getSubmitURL());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs whether or not parsing and opening the submit URL succeeded, so the screen
                // always closes and resets one second after a successful response.
                AppUtils.getApp().getHandler().postDelayed(() -> onDepositFinished(),1000);
            }

            private void onDepositFinished() {
                ((BaseActivity)getActivity()).goBack();
                isSubmitting = false;
                stopLoading();
            }

            // Failure shows the message and resets the flag and spinner at once, letting the user
            // try again.
            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
                isSubmitting = false;
                stopLoading();
            }
        });


    }

    /**
     * Titles are built in the same order as the list, so the popup's position indexes straight
     * back into item.
     */
    public final void showGuidePopup(JsonList item) {
        guideTitles = new String[item.size()];
        for (int i = 0; i < item.size(); i++) {
            guideTitles[i] = item.get(i).getString(StringDecoder.decode("", ""));
        }
        guidePopup = new ListPopup(context, tvGuide, "", -1, guideTitles, new OnItemSelectedListener<ParamMap>() {
            @Override
            public void onItemSelected(int position, ParamMap selectedItem) {
                // Copies two fields from the chosen entry into a new ParamMap and hands it to
                // Navigator.openChannel.
                ParamMap model = item.get(position);
                ParamMap put = new ParamMap();
                put.put(StringDecoder.decode("", ""), model.getString(StringDecoder.decode("", "")));
                put.put(StringDecoder.decode("", ""), model.getString(StringDecoder.decode("", "")));
                Navigator.openChannel(context,put);
            }
        });
        // Gives the popup a non-null background drawable that holds no bitmap, so there is no
        // visible background behind the list.
        guidePopup.popupWindow.setBackgroundDrawable(new BitmapDrawable(AppUtils.getApp().getResources(),(Bitmap) null));
        guidePopup.show(tvGuide);
    }

    /**
     * These static helpers forward callback results to the fragment instance given as th.
     */
    public static void notifyNetError(DepositRecommendFragment th, String net) {
        th.showNetError(net);
    }

    public static void notifyAmountList(DepositRecommendFragment th, JSONArray array) {
        th.showAmountList(array);
    }

    public static void notifyGuideList(DepositRecommendFragment th, JsonList item) {
        th.showGuidePopup(item);
    }
}
