/*
 * Shows the user's bank cards with an add button and an empty view. initData starts a pool task
 * that fills bankIcons from an asset. loadBankList then fetches cards through a BankRequest, keeps
 * the response's status object for getCardStatus and filters the entries, and showBankList
 * inflates one row per entry with its icon and status text. The add button shows while fewer than
 * three cards are drawn, and a failure shows the empty view with a retry.
 */
package target.discipline.adult.meaning;

import among.belief.visual.observe.ReadyHonor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import anger.TextConfig;
import anger.OnBankClickListener;
import anger.RequestCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import court.BaseFragment;

import effective.democrat.mountain.HardCompetitor;

import great.EventHandler;

import hyh.ph.bn.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import law.response.card.shoe.BankIcon;
import law.write.manager.money.BankListResponse;

import org.json.JSONObject;

import paint.negative.painter.MessageActivity;

public class BankInfoListFragment extends BaseFragment {
    public LinearLayout listLayout;
    public MessageActivity userInfoLayout;
    public ReadyHonor noMessageLayout;          //无绑定银行卡显示布局

    /**
     * Written from a pool thread by loadBankIconsAsync; it is null until that task finishes, or if
     * parsing fails.
     */
    public ArrayList<BankIcon> bankIcons;
    /**
     * Last request given to loadBankList, reused by the retry button and the event handler; null
     * before the first load.
     */
    public afternoon.BankRequest bankRequest;
    public View addButton;

    public OnBankClickListener bankClickListener;
    /**
     * Number of rows last drawn by showBankList. The add button passes bankCount + 1, so with two
     * cards shown the listener receives 3.
     */
    public int bankCount = 0;
    /**
     * Nested object from the last parsed response, looked up per card id by getCardStatus.
     */
    public JSONObject statusData;

    /**
     * 读取本地银行图标数据
     *
     * @param context
     */
    public static ArrayList<BankIcon> loadBankIcons(Context context) {
        try {
            //解析JSON字符串数据
            Type type = new TypeToken<List<BankIcon>>() {
            }.getType();
            ArrayList<BankIcon> list = new Gson().fromJson(foot.FileStore.readAsset(recent.AssetPaths.BANK_ICONS), type);
            return list;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kyc_userinfo_backinfo_list;
    }


    @Override
    public void initData() {
        loadBankIconsAsync();
    }



    @Override
    public void initEvents() {
        // The handler runs on the main thread and reloads only while the empty view is visible, as
        // it is after a failed load; otherwise the message is ignored.
        addSubscription(idea.EventBus.getInstance().observe(resemble.StringDecoder.decode("", ""), Bundle.class)
                .runOn(shake.MainThreadScheduler.get())
                .listen(new EventHandler<Bundle>() {
                    @Override
                    public void handle(Bundle money) throws Exception {
                        if (noMessageLayout != null) {
                            if (noMessageLayout.getVisibility() == View.VISIBLE) {
                                loadBankList(bankRequest);
                            }
                        }


                    }
                }));

    }

    @Override
    public void initView() {
        listLayout = rootView.findViewById(R.id.backinfo_list_layout);
        userInfoLayout = rootView.findViewById(R.id.userinfo_layout);
        addButton = rootView.findViewById(R.id.backinfo_add);
        noMessageLayout = rootView.findViewById(R.id.noMessageLayout);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bankClickListener != null)
                    bankClickListener.onBankClick(bankCount + 1);

            }
        });
    }

    public void setOnBankClickListener(OnBankClickListener listener) {
        bankClickListener = listener;
    }

    public final void updateAddButton() {
        // Three is the limit: counts 0 to 2 show the button, and 3 or more hide it.
        if (bankCount < 3) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    /**
     * 显示无数据布局
     */
    public final void showEmptyView() {

        // Retry reuses the stored bankRequest, and the card list stays hidden until a load
        // succeeds.
        if (noMessageLayout != null) {
            noMessageLayout.setVisibility(View.VISIBLE);
            noMessageLayout.setBtn(TextConfig.getInstance().retryText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    loadBankList(bankRequest);
                }
            });
        }

        if (userInfoLayout != null) {
            userInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null unless the card's status equals a decoded value and statusData is present. Two
     * keys are formatted from the card id, and both objects are read only when the first key
     * exists. Text from the banking entry takes precedence over text from the card entry. If the
     * card key is absent, getJSONObject throws and the catch returns null, even when the banking
     * entry exists.
     */
    public final String getCardStatus(BankListResponse.DataBean.BankListBean bankListBean) {
        String cardStatus = null;
        if (!resemble.StringDecoder.decode("", "").equals(bankListBean.getStatus())) {
            return cardStatus;
        }
        if (statusData == null) {
            return cardStatus;
        }
        try {
            String bankingKey = String.format(Locale.ENGLISH, resemble.StringDecoder.decode("", ""), bankListBean.getId());
            String cardKey = String.format(Locale.ENGLISH, resemble.StringDecoder.decode("", ""), bankListBean.getId());

            if (!statusData.isNull(bankingKey)) {
                JSONObject bankingJson = statusData.getJSONObject(bankingKey);
                JSONObject cardJson = statusData.getJSONObject(cardKey);
                String cardText = null;
                if (resemble.StringDecoder.decode("", "").equals(cardJson.optString(resemble.StringDecoder.decode("", "")))) {

                    cardText = String.format(Locale.ENGLISH, art.AppContext.getString(R.string.bank_card) + resemble.StringDecoder.decode("", ""), cardJson.optString(resemble.StringDecoder.decode("", "")));

                }
                if (resemble.StringDecoder.decode("", "").equals(bankingJson.optString(resemble.StringDecoder.decode("", "")))) {
                    cardStatus = String.format(Locale.ENGLISH, art.AppContext.getString(R.string.internet_banking) + resemble.StringDecoder.decode("", ""), bankingJson.optString(resemble.StringDecoder.decode("", "")));
                }
                if (cardStatus == null) {
                    cardStatus = cardText;
                }
            }

        } catch (Exception e) {

        }
        return cardStatus;

    }

    public void loadBankList(final afternoon.BankRequest detail) {
        // Stored before the request, so retries reuse it even if this load fails.
        bankRequest = detail;
        detail.load(new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                try {

                    // The list is shown before parsing; if parsing throws, the catch switches back
                    // to the empty view.
                    userInfoLayout.setVisibility(View.VISIBLE);
                    noMessageLayout.setVisibility(View.GONE);

                    // statusData is read from the raw JSON, separately from the Gson parse; a
                    // missing nested object throws and shows the empty view.
                    JSONObject dataJson = new JSONObject(result.toString()).getJSONObject(resemble.StringDecoder.decode("", ""));
                    statusData = dataJson.getJSONObject(resemble.StringDecoder.decode("", ""));
                    BankListResponse response = announce.JsonUtils.GSON.fromJson(result.toString(), BankListResponse.class);
                    List<BankListResponse.DataBean.BankListBean> bankList = response.getData().getBankList();
                    List<BankListResponse.DataBean.BankListBean> currentList = new ArrayList<>();

                    // A card is kept as it is only when its status differs from the first decoded
                    // value and its account name is non-empty. Otherwise it is dropped, unless its
                    // status matches the second value. In that case one entry is added for each
                    // proposal with the same bankId and a bank number, so two such proposals add
                    // two rows.
                    for (int i = 0; i < bankList.size(); i++) {
                        BankListResponse.DataBean.BankListBean bean = bankList.get(i);
                        if (resemble.StringDecoder.decode("", "").equals(bean.getStatus()) || TextUtils.isEmpty(bean.getAccountName())) {
                            if (resemble.StringDecoder.decode("", "").equals(bean.getStatus())) {
                                for (int j = 0; j < response.getData().getBankProposalList().size(); j++) {
                                    if (bean.getBankId() == response.getData().getBankProposalList().get(j).getBankId() && !TextUtils.isEmpty(response.getData().getBankProposalList().get(j).getBankNumber())) {
                                        String bankCode = response.getData().getBankProposalList().get(j).getBankCode();
                                        // Bank code, name and number come from the matching
                                        // proposal.
                                        BankListResponse.DataBean.BankListBean newBean = new BankListResponse.DataBean.BankListBean();
                                        newBean.setBankCode(bankCode);
                                        newBean.setBankName(response.getData().getBankProposalList().get(j).getBankName());
                                        newBean.setBankNumber(response.getData().getBankProposalList().get(j).getBankNumber());
                                        newBean.setStatus(response.getData().getBankList().get(j).getStatus());
                                        newBean.setId(response.getData().getBankList().get(j).getId());
                                        currentList.add(newBean);
                                    }
                                }
                            }
                        } else {
                            currentList.add(bean);
                        }
                    }
                    // An empty result leaves the rows already drawn and bankCount unchanged, and
                    // updateAddButton then uses that old count.
                    if (currentList.size() > 0) {
                        showBankList(currentList);
                    }
                    updateAddButton();

                } catch (Exception e) {
                    showEmptyView();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                showEmptyView();

            }
        });
    }

    /**
     * 展示银行列表
     *
     * @param bankList
     */
    public void showBankList(final List<BankListResponse.DataBean.BankListBean> bankList) {
        // The count is set first, so updateAddButton, called after this returns, sees the new
        // total.
        bankCount = bankList.size();
        // Old rows are removed so that a reload replaces the list rather than appending to it.
        listLayout.removeAllViews();
        for (int i = 0; i < bankList.size(); i++) {
            final BankListResponse.DataBean.BankListBean bean = bankList.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.bank_item, listLayout, false);
            HardCompetitor bankItem = view.findViewById(R.id.BankItem);
            // Every icon whose code equals the card's bank code sets the image, so the last match
            // wins; with no match, no image is set here.
            for (int List = 0; List < bankIcons.size(); List++) {
                String code = bankIcons.get(List).code;
                if (bankList.get(i).getBankCode().equals(code)) {
                    HardCompetitor.setBankImgRes(bankIcons.get(List).image, bankItem.bankImage);
                }
            }
            bankItem.setBankName("" + bean.getBankName());
            bankItem.setBankNumber("" + bean.getBankNumber());

            String phone = getCardStatus(bean);
            // The row's index, its raw status and the possibly null text from getCardStatus go to
            // the row view.
            bankItem.setBankState(i, bean.getStatus(), phone);

            final int position = i;
            bankItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks forward the card id only for the status value decoded here; other
                    // rows ignore taps.
                    if (resemble.StringDecoder.decode("", "").equals(bean.getStatus())) {
                        bankClickListener.onBankClick(bankList.get(position).getId());
                    }

                }
            });
            listLayout.addView(view);
        }
    }

    public void loadBankIconsAsync() {

        /*
         * 在后台线程加载本地银行图标数据
         * */
        file.ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                bankIcons = loadBankIcons(art.AppContext.get());
            }
        });
    }

    /**
     * Static wrappers that let other classes show the empty view or refresh the add button.
     */
    public static void callShowEmptyView(BankInfoListFragment fragment) {
        fragment.showEmptyView();
    }

    public static void callUpdateAddButton(BankInfoListFragment fragment) {
        fragment.updateAddButton();
    }
}
