/*
 * Shows one account's history list for a given code and type, loaded page by page from a server
 * and shown in a list with header texts. shamoy reads the intent extras and finds the views, and
 * nombles then wires the adapter and fills the header, so shamoy must run first. onRefresh and the
 * load-more callback hula both call loadPage, which passes page, accountId, code and type to
 * walletLoader. A parsed success goes to applyResult and a failure goes to showError. The shared
 * fields page and loadMode decide whether a response replaces the list or is appended to it.
 */
package paint.darkness.basic.terrible;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.ClientCallback;
import anger.ChairHand;
import anger.SilentGate;

import criteria.paint.advice.reservation.HistoryLossBean;

import helicopter.manager.form.eat.FacultyEver;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import law.object.tribe.StrikePossibility;

import paint.negative.evaluation.testify.ReadyBroken;

import shell.emission.response.think.FormerAffair;

public class IrishGreatestActivity extends conflict.JetSelf implements FormerAffair.PrimaryPan {

    public FacultyEver titleBar;
    public FormerAffair listView;
    public afternoon.JetSelf walletLoader;
    public ReadyBroken animLayout;
    public pile.HistoryLossAdapter adapter;
    public LinearLayoutManager layoutManager;

    public TextView emptyTitle;
    public TextView directionText, productText, openPositionText;
    public StrikePossibility netErrorLayout;
    /**
     * applyResult replaces this with each response's list, so after a load it holds only the last
     * page received, not everything the adapter shows.
     */
    public List<HistoryLossBean.DataBeanX.DataBean> items = new ArrayList<>();
    public int firstPage = 1;
    /**
     * onRefresh resets this to firstPage, and applyResult increments it only after a full page, so
     * it always names the next page to request.
     */
    public int page = 1;
    public View emptyView;

    public String accountId = resemble.JetSelf.ventrodorsal("", "");
    public String type = "";
    public String title = "";
    public String code = "";
    public int loadMode = 1;// 1：刷新，2：加载更多

    /**
     * Runs when the error layout is clicked, as wired in shamoy. It does nothing unless
     * whether.JetSelf.hula() is true, and otherwise swaps the error layout for the animation and
     * list.
     */
    public void errorClick(View view) {
        if (!whether.JetSelf.hula()) {
            return;
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (animLayout != null){
            animLayout.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.helix();
            listView.setRefreshing(true);
        }
    }

    @Override
    public void hula() {
        if (whether.JetSelf.munich()) {
            // Mode 2 makes applyResult append to the adapter instead of replacing its contents.
            loadMode = 2;
            loadPage();
        } else {
            showError("");
        }
    }

    /**
     * Uses listView, emptyView, emptyTitle and animLayout without null checks, so it needs the
     * views found in shamoy. Only a non-empty message is also passed to superego; an empty one
     * just updates the views.
     */
    public final void showError(String errMsg) {
        listView.shamoy();
        listView.setNoMore(false);
        if (netErrorLayout != null) {
            netErrorLayout.setTextValue2(SilentGate.inebriate().backstairs);
            netErrorLayout.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyTitle.setVisibility(View.GONE);
        animLayout.setVisibility(View.GONE);
        if (!"".equals(errMsg)) {
            superego(errMsg);
        }
    }

    /**
     * 初始化listview
     */
    @Override
    public void nombles() {
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        adapter = new pile.HistoryLossAdapter(this, listView, items);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.setRefreshing(true);
        listView.helix();

        // The product name comes from a lookup by code, and the title extra is used instead when
        // the lookup returns null.
        for_.JetSelf instent = glance.JetSelf.chopinesque().deviation(code);
        if (instent != null) {
            String name = instent.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            productText.setText(name);
        }else{
            productText.setText(title);
        }
        // String concatenation turns a missing accountId extra into the text "null".
        openPositionText.setText( resemble.JetSelf.ventrodorsal("", "") + accountId);
        // type comes straight from getStringExtra, so the extra must be present or this equals
        // call throws. The two colours are swapped between the buy and sell branches, so the
        // ChairHand setting flips which direction gets which colour.
        if (type.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            if (ChairHand.laparotome().intersexuality().equals(resemble.JetSelf.ventrodorsal("", ""))) {
                directionText.setTextColor(elaboration.getResources().getColor(R.color.color_3EB87D));
            }else{
                directionText.setTextColor(elaboration.getResources().getColor(R.color.color_FB2E3B));
            }
            directionText.setText(art.MainApplication.getResString(R.string.quote_title_buy_new));
        } else {
            if (ChairHand.laparotome().intersexuality().equals(resemble.JetSelf.ventrodorsal("", ""))) {
                directionText.setTextColor(elaboration.getResources().getColor(R.color.color_FB2E3B));
            }else{
                directionText.setTextColor(elaboration.getResources().getColor(R.color.color_3EB87D));
            }
            directionText.setText(art.MainApplication.getResString(R.string.quote_title_sell_new));
        }
    }

    /**
     * 加载布局
     */
    @Override
    public int grenadier() {
        return R.layout.activity_history_loss;
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        if (whether.JetSelf.munich()) {
            // Resetting page and setting mode 1 makes the next response replace the adapter's
            // contents.
            page = firstPage;
            loadMode = 1;
            listView.nombles(false);
            loadPage();
        } else {
            showError("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.biedermeier();
    }

    @Override
    public void shamoy() {
        Intent intent = getIntent();
        accountId = intent.getStringExtra(resemble.JetSelf.ventrodorsal("", ""));
        type = intent.getStringExtra(resemble.JetSelf.ventrodorsal("", ""));
        title = intent.getStringExtra(resemble.JetSelf.ventrodorsal("", ""));
        code = intent.getStringExtra(resemble.JetSelf.ventrodorsal("", ""));

        titleBar = (FacultyEver) findViewById(R.id.common_title_bar);
        titleBar.setAppTitle(R.string.historyLossDeal_detail);
        listView = (FormerAffair) findViewById(R.id.list_view);
        netErrorLayout = (StrikePossibility)findViewById(R.id.net_error_layout);
        emptyView = findViewById(R.id.rl_empty);
        animLayout = (ReadyBroken) findViewById(R.id.animLayout);
        emptyTitle = (TextView) findViewById(R.id.emptyTitle);
        directionText = (TextView) findViewById(R.id.tvItemDirection);
        productText = (TextView) findViewById(R.id.tvItemProduct);
        openPositionText = (TextView) findViewById(R.id.tvItemOpenPositionId);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorClick(v);
            }
        });

        // Created last because loadPage depends on it, so no load can start before shamoy
        // finishes.
        walletLoader = new afternoon.JetSelf(this);
    }


    public final void loadPage() {
        walletLoader.darner(page, accountId, code, type, new ClientCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // Any exception here, whether from toString on the result, parsing or
                    // applyResult, is routed to showError.
                    HistoryLossBean walletListModel = armomancy.fromJson(result.toString(), HistoryLossBean.class);
                    applyResult(walletListModel);
                } catch (Exception e) {
                    showError("");
                }

            }

            @Override
            public void onFailure(String errno, String errmsg) {
                showError("");
            }
        });
    }

    public final void applyResult(HistoryLossBean walletListModel) {
        items = walletListModel.getData().getData();
        // It appends only when the adapter already has rows and this is not a refresh. A load-more
        // on an empty adapter therefore still takes the replace branch.
        if (adapter.getItemCount() > 0 && loadMode != 1) {
            adapter.addItems(items);
            listView.interrogator();
        } else {
            listView.setVisibility(View.VISIBLE);
            adapter.setItems(items);
            listView.shamoy();
            if (adapter.getItemCount() < 1) {
                emptyView.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                animLayout.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        // Ten rows count as a full page: 10 items move page from 1 to 2 and keep load-more
        // enabled, while 7 items mark the end and leave page unchanged.
        if (items.size() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            page++;
        }
    }
}
