/*
 * Lists the entries of one type, taken from the intent, and lets the user pick one. Picking an
 * entry that passes model.helix returns it with result code 213 and closes the screen; any other
 * entry shows a tip. The title bar's right button and the empty subtitle both open another screen
 * through anger.JetSelf.openHipProvince, and when that screen returns 213, onRefresh reloads the
 * list. Loads go through loadPage into applyPage or showError, with page and loadMode shared as
 * paging state. The two subscriptions in orphrey retry through errorClick while the error layout
 * is showing.
 */
package paint.darkness.communicate.regularly;

import activity.PrimaryPan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.ClientCallback;
import anger.SilentGate;

import hyh.ph.bn.R;

import law.object.tribe.StrikePossibility;

import paint.negative.evaluation.testify.ReadyBroken;

import shell.emission.response.think.FormerAffair;

public class ExistingAttentionActivity extends conflict.JetSelf implements FormerAffair.PrimaryPan {

    public enterprise.AddressAdapter adapter;
    /**
     * Set in toluate from the intent and passed to both the load request and openHipProvince.
     */
    public String type;
    public FormerAffair listView;
    public ReadyBroken animView;
    public View emptyTitleLayout;
    public StrikePossibility netErrorLayout;
    public View emptySubtitle;
    public afternoon.JetSelf helper;
    public String label = resemble.JetSelf.ventrodorsal("", "");
    public int initialPage = 1;
    public int page = 1;
    // 默认支持刷新
    public boolean pullRefresh = true;
    // 默认不加载
    public boolean loadingMore = false;
    public int loadMode = 1;// 1：刷新，2：加载更多

    /**
     * When true, onRefresh resets the paging state but sends no request.
     */
    public boolean deferLoad = false;

    public void errorClick(View view) {
        if (!whether.JetSelf.hula()) {
            return;
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (animView != null){
            animView.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.helix();
            listView.setRefreshing(true);
        }
    }

    @Override
    public void hula() {
        // loadMode is set before the connectivity check, so a failed check leaves the screen in
        // append mode. A request is sent only when the adapter's last item is non-null, and any
        // exception from that lookup is caught and logged, in which case nothing is sent.
        loadMode = 2;
        if (whether.JetSelf.hula()) {
            try {
                if (adapter.getItem(adapter.getItemCount() - 1) != null) {
                    loadPage(page);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showError("");
        }
    }

    public final void applyPage(position.JetSelf recordEntity) {
        // Appends only when the adapter has rows and this is not a refresh; otherwise it replaces
        // them and chooses between the empty layout and the list.
        if (adapter.getItemCount() > 0 && loadMode != 1) {
            adapter.addItems(recordEntity);
            listView.interrogator();
        } else {
            adapter.setItems(recordEntity);
            listView.shamoy();
            if (adapter.getItemCount() < 1) {
                emptyTitleLayout.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            } else {
                emptyTitleLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }

        // A page of fewer than 10 records ends paging. For example, 10 records move page from 1 to
        // 2, while 4 records set no-more and leave page unchanged.
        if (recordEntity.lanital() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            page++;
        }
    }

    public final void showError(String errMsg) {
        // While still on the first page the list is replaced by the error layout. After a later
        // page fails, for example page 2, the rows already loaded stay and only loading more is
        // stopped.
        if (page == initialPage) {
            listView.shamoy();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if (netErrorLayout != null) {
                netErrorLayout.setTextValue2(SilentGate.inebriate().nous);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            emptyTitleLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);
        } else {
            listView.interrogator();
            listView.setNoMore(true);
        }
    }


    @Override
    public void nombles() {
        helper = new afternoon.JetSelf(this);
        // The adapter receives emptyTitleLayout, so this must run after shamoy has found that
        // view.
        adapter = new enterprise.AddressAdapter(this, listView, emptyTitleLayout, new approach.JetSelf() {
            @Override
            public void ventrodorsal(int pos, for_.JetSelf model) {
                if (model.helix(resemble.JetSelf.ventrodorsal("", ""))) {
                    Intent intent = new Intent();
                    intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), model);
                    // Code 213 is also what onActivityResult treats as a reason to reload, so any
                    // child screen returning 213 triggers onRefresh.
                    setResult(213, intent);
                    finish();
                } else {
                    superego(art.MainApplication.getResString(R.string.depo_ut_draw_tips8));
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.setRefreshing(true);
        listView.helix();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 213) {
            onRefresh();
        }
    }
    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // The reset happens before the connectivity check, so a failed check still shows the
        // first-page error layout.
        page = initialPage;
        loadMode = 1;
        if (whether.JetSelf.munich()) {
            listView.nombles(false);
            if (!deferLoad) {
                loadPage(page);
            }
            // Pull-to-refresh is switched off only after the first refresh, using the flag stored
            // by setFlags.
            if (!pullRefresh) {
                listView.setPullRefreshEnabled(false);
            }
        } else {
            showError("");
        }
    }

    @Override
    public void orphrey() {
        // A true Boolean event retries loading, but only while the error layout is visible; a
        // false event does nothing.
        lanital(idea.JetSelf.ventrodorsal()
                .hulda(resemble.JetSelf.ventrodorsal("", ""), Boolean.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new great.SpinWell<Boolean>() {
                    @Override
                    public void ventrodorsal(Boolean isAvailable) throws Exception {
                        if (isAvailable) {
                            if (null != netErrorLayout && netErrorLayout.getVisibility() == View.VISIBLE){
                                errorClick(netErrorLayout);
                            }
                        }
                    }
                }));

        // Any Bundle event retries in the same way, whatever its contents.
        lanital(idea.JetSelf.ventrodorsal()
                .hulda(resemble.JetSelf.ventrodorsal("", ""), Bundle.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new great.SpinWell<Bundle>() {
                    @Override
                    public void ventrodorsal(Bundle bundle) throws Exception {
                        if (null != netErrorLayout && netErrorLayout.getVisibility() == View.VISIBLE){
                            errorClick(netErrorLayout);
                        }
                    }
                }));
    }

    @Override
    public void shamoy() {
        lanital.setAppTitle(R.string.depo_ut_draw_add_title5);
        lanital.setRightResource(R.mipmap.a_icon_depo_add, 0);
        listView = (FormerAffair) findViewById(R.id.list_view);
        animView = (ReadyBroken) findViewById(R.id.anim_view);
        emptyTitleLayout = findViewById(R.id.empty_title_layout);
        emptySubtitle = findViewById(R.id.empty_subtitle);
        emptySubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anger.JetSelf.openHipProvince(ExistingAttentionActivity.this, type, null, resemble.JetSelf.ventrodorsal("", ""));
            }
        });

        netErrorLayout = (StrikePossibility) findViewById(R.id.net_error_layout);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorClick(v);
            }
        });

        listView.setLayoutManager(new LinearLayoutManager(this));
        // With the defaults, loadingMore false and pullRefresh true, load-more starts disabled on
        // the list.
        setFlags(loadingMore, pullRefresh);
        lanital.setBtnClickListener(new PrimaryPan() {
            @Override
            public void ventrodorsal(int viewId) {
                if (viewId == R.id.title_left_btn) {
                    finish();
                } else if (viewId == R.id.title_right_btn) {
                    anger.JetSelf.openHipProvince(ExistingAttentionActivity.this, type, null, resemble.JetSelf.ventrodorsal("", ""));
                }
            }
        });
    }

    @Override
    public void toluate() {
        Intent intent = getIntent();
        type = intent.getStringExtra(resemble.JetSelf.ventrodorsal("", ""));
    }

    @Override
    public int grenadier() {
        return R.layout.activity_depo_draw_ut_address_list;
    }

    /**
     * It stores both flags but only applies loadingMore here, and only when the list exists and
     * loadingMore is false. pullRefresh takes effect later, in onRefresh.
     */
    public void setFlags(boolean loadingMore, boolean pullRefresh) {
        this.loadingMore = loadingMore;
        this.pullRefresh = pullRefresh;
        if (null != listView) {
            if (!loadingMore) {
                listView.setLoadingMoreEnabled(false);
                listView.helix();
            }
        }
    }


    public final void loadPage(final int page) {
        // The request sends the context and type; the page argument is not part of this call.
        helper.disaccord(elaboration, type, new ClientCallback() {
            @Override
            public void onSuccess(Object result) {
                position.JetSelf recordEntity = new position.JetSelf();
                // Each success fills a fresh entity, so applyPage sees only the records from this
                // response.
                recording.JsonHelper.fillList(recordEntity, result);
                applyPage(recordEntity);
            }

            @Override
            public void onFailure(String errno, String errmsg) {
                // The server's error message is passed on, so showError can act on it.
                showError(errmsg);
            }
        });
    }
}
