/*
 * Shows the user's account grade and net deposit, and offers the next step up. initView binds the
 * views, sets up the title bar and its buttons, and derives gradeLevel (-1 to 3) from the user's
 * group string. It also splits the remote grade config into grades, where items 0–2 are tile
 * labels and items 3–5 are deposit amounts, and builds the grade grid. initContent picks the
 * preselected tile and requiredAmount from gradeLevel. loadBalance fetches the net deposit and
 * turns requiredAmount minus balance into the upgradeDeposit shortfall. Every click goes through
 * onClick to onViewClicked, which either opens recharge, starts an upgrade request, or switches
 * the highlighted tile and the adapter's grade type.
 */
package paint.educational.kiss.office;

import activity.TitleBarListener;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.AppConfig;
import anger.RequestCallback;
import anger.UserState;

import become.StatusBarHelper;

import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

import org.json.JSONObject;

/**
 * 描    述：账户，保证金等级Activity
 */

public class AccountGradeActivity extends shine.BaseActivity {

    public TextView conditionText;
    public TextView payDepositText;
    public ImageView vipIcon;
    public TextView gradeMiniText;
    public TextView gradeNormalText;
    public TextView gradeVipText;
    public TextView gradeTitleText;
    public TextView gradeSubtitleText;
    public TextView gradeActionText;
    public ImageView gradeMiniIcon;
    public ImageView gradeVipIcon;
    public ImageView gradeNormalIcon;

    public TitleBar titleBar;
    /**
     * upgradeDeposit 晋升需要的保证金金额
     * requiredAmount 账户等级最低要求保证金
     */
    public double upgradeDeposit = 0.00;
    /**
     * The net deposit parsed from the last successful loadBalance response. It starts at 0.
     */
    public double balance = 0.0;
    public double requiredAmount = 0.00;
    public TextView gradeTitle;
    public TextView gradeText;


    public LinearLayout gradeMiniLayout;
    public LinearLayout gradeNormalLayout;
    public LinearLayout gradeVipLayout;

    /**
     * When true, the action button only shows an update-failed toast instead of recharging or
     * upgrading.
     */
    public boolean updateFailed = false;



    public View statusView;
    public ocean.TipDialog dialog;
    public RecyclerView listView;
    public hundred.GradeAdapter adapter;
    /**
     * Read at indexes 0 to 5. A config string that splits into fewer pieces throws
     * ArrayIndexOutOfBoundsException at those reads.
     */
    public String[] grades;
    /**
     * -1 is an inactive account and 0 to 3 are matched groups. If no group matches, it keeps its
     * current value, 0 by default. Levels 2 and above are treated as top grades.
     */
    public int gradeLevel;
    /**
     * Key under which cacheStore saves each raw net-deposit response.
     */
    public String cacheKey = resemble.StringCodec.decode("", "");


    @Override
    public void initStatusBar() {
        StatusBarHelper.with(this)
                .init();
    }


    @Override
    public void initData() {
        // Data loading here is only the net-deposit request. The grade fields it updates are
        // prepared in initView and initContent.
        loadBalance();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_grade;
    }

    @Override
    public void initView() {
        listView = findViewById(R.id.list_view);
        conditionText = findViewById(R.id.tv_account_condition);
        payDepositText = findViewById(R.id.tv_account_pay_deposit);
        vipIcon = findViewById(R.id.tv_account_vip);

        gradeMiniText = findViewById(R.id.tv_account_grade_mini);
        gradeNormalText = findViewById(R.id.tv_account_grade_normal);
        gradeVipText = findViewById(R.id.tv_account_grade_vip);

        gradeTitleText = findViewById(R.id.tv_account_grade_middle);
        gradeSubtitleText = findViewById(R.id.tv_account_grade_middle_sub);
        gradeMiniIcon = findViewById(R.id.iv_account_grade_mini);
        gradeNormalIcon = findViewById(R.id.iv_account_grade_normal);
        gradeVipIcon = findViewById(R.id.iv_account_grade_vip);

        titleBar = findViewById(R.id.title_bar);

        statusView = findViewById(R.id.statu_view_height);

        gradeTitle = findViewById(R.id.tv_account_grade_title);
        gradeText = findViewById(R.id.tv_account_grade);

        gradeMiniLayout = findViewById(R.id.rl_account_grade_mini);
        gradeNormalLayout = findViewById(R.id.rl_account_grade_normal);
        gradeVipLayout = findViewById(R.id.rl_account_grade_vip);


        gradeActionText = findViewById(R.id.tv_account_grade_into);
        // This activity is the click listener for the action text and all three tiles, so every
        // one of them reaches onViewClicked.
        gradeActionText.setOnClickListener(this);
        gradeMiniLayout.setOnClickListener(this);
        gradeNormalLayout.setOnClickListener(this);
        gradeVipLayout.setOnClickListener(this);

        //设置Vip图标
        vipIcon.setImageBitmap(three.BitmapLoader.load(art.ResUtils.getContext(), recent.ImageAssets.vipIcon));

        // Sizes the spacer view to the status bar height before the title bar is configured.
        adjustStatusHeight();

        titleBar.setAppTitle(art.ResUtils.getString(R.string.account_level));
        titleBar.titleView.setTextColor(getResources().getColor(R.color.color_e));
        titleBar.setLeftColorValue(0, 0);
        titleBar.setLeftResource(R.mipmap.a_nav_back_white, 0);
        titleBar.setRightResource(R.mipmap.ul_grade_tips, 0);
        titleBar.setBtnClickListener(new TitleBarListener() {
            @Override
            public void onButtonClick(int viewId) {
                // The left button closes the screen. The right button builds a model for a web
                // page, whose link is a decoded prefix followed by an integer read from the remote
                // config, and opens it.
                if (viewId == R.id.title_left_btn) {
                    // 标题栏左侧返回事件
                    finish();
                } else if (viewId == R.id.title_right_btn) {
                    // 标题栏右侧tips事件
                    for_.DataModel sDrawerShareModel = new for_.DataModel();
                    String link = resemble.StringCodec.decode("", "") + (anger.RemoteConfig.getInstance().config.optInt(resemble.StringCodec.decode("", "")));
                    sDrawerShareModel.put(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                    sDrawerShareModel.put(resemble.StringCodec.decode("", ""), art.ResUtils.getString(R.string.grade_action_title));
                    sDrawerShareModel.put(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                    sDrawerShareModel.put(resemble.StringCodec.decode("", ""), "");
                    sDrawerShareModel.put(resemble.StringCodec.decode("", ""), link);
                    sDrawerShareModel.put(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                    anger.Navigator.openWeb(AccountGradeActivity.this, sDrawerShareModel);
                }
            }
        });


        /********************************************* 初始化页面数据 *********************************************/
        String gradeString = art.ResUtils.getString(R.string.grade_account_activite) + resemble.StringCodec.decode("", "") + art.ResUtils.getString(R.string.grade_account_activite_next) + resemble.StringCodec.decode("", "");

        // Html.fromHtml renders any markup in the concatenated strings as styled text instead of
        // literal tags.
        gradeTitle.setText(Html.fromHtml(gradeString));

        // Appending "" turns a null result into the text "null", so the contains checks below
        // never throw NullPointerException.
        String groups = glance.DataCenter.getInstance().userInfo.getString(resemble.StringCodec.decode("", "")) + "";
        // The checks run from the highest level down and stop at the first match. A group string
        // matching both the first and the third token therefore gives level 3.
        if (groups.contains(resemble.StringCodec.decode("", ""))) {
            gradeLevel = 3;
        } else if (groups.contains(resemble.StringCodec.decode("", "")) || groups.contains(resemble.StringCodec.decode("", ""))) {
            gradeLevel = 2;
        } else if (groups.contains(resemble.StringCodec.decode("", ""))) {
            gradeLevel = 1;
        } else if (groups.contains(resemble.StringCodec.decode("", ""))) {
            // Only the last group branch depends on activation: activated accounts get 0 and
            // others get -1.
            if (UserState.getInstance().activated) {
                gradeLevel = 0;
            } else {
                gradeLevel = -1;
            }

        }


        grades = anger.RemoteConfig.getInstance().getGradeConfig().split(resemble.StringCodec.decode("", ""));
        gradeMiniText.setText(grades[0] + "");
        gradeNormalText.setText(grades[1] + "");
        gradeVipText.setText(grades[2] + "");


        // The adapter gets gradeLevel at construction. Later tile taps change what it shows
        // through setGradeType. The grid has 4 columns.
        adapter = new hundred.GradeAdapter(this, listView, gradeLevel);
        GridLayoutManager linearManager = new GridLayoutManager(this, 4);
        listView.setLayoutManager(linearManager);
        listView.setAdapter(adapter);
    }

    /**
     * Copies the status bar height onto the spacer view's layout params. setLayoutParams is called
     * again so the new height is applied.
     */
    public final void adjustStatusHeight() {
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = infection.ScreenUtils.getInstance().getStatusBarHeight(statusView);
        statusView.setLayoutParams(layoutParams);
    }

    /**
     * Guards tryUpgrade so that taps while a request is in flight do nothing. Both callbacks reset
     * it.
     */
    public boolean loading = false;
    /**
     * 去升级
     */
    public final void tryUpgrade() {
        if (loading) {
            return;
        }
        loading = true;
        showLoading();
        // On success the tip dialog is shown. Any exception from showDialog is swallowed, so
        // loading is still reset and the spinner hidden.
        api.upgradeGrade(new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                try {

                    showDialog();

                } catch (Exception e) {
                }

                loading = false;
                hideLoading();
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the server's message is shown as a toast before the guard is cleared.
                showToast(msg);
                loading = false;
                hideLoading();
            }
        });

    }

    /**
     * When sudden.Badge.checkInterval() returns true, the click is dropped before any branch runs.
     */
    public void onViewClicked(View v) {
        if (sudden.Badge.checkInterval()) return;

        if (v.getId() == R.id.tv_account_grade_into) {
            // Levels 2 and 3 open recharge with amount 0. Lower levels show a toast if
            // updateFailed is set. Otherwise a positive shortfall opens recharge for that amount
            // (required 5000, balance 3200 → 1800). With no shortfall, the upgrade is requested
            // directly.
            if (gradeLevel >= 2) {
                anger.Navigator.openRecharge(context, 0);
            } else {
                if (updateFailed) {
                    showToast(art.ResUtils.getString(R.string.position_pend_update_fail));
                } else {
                    if (upgradeDeposit > 0) {
                        anger.Navigator.openRecharge(context, upgradeDeposit);
                    } else {
                        tryUpgrade();
                    }
                }
            }
        } else if (v.getId() == R.id.rl_account_grade_mini) {
            // Each tile tap first clears all three tiles and then highlights one. The adapter
            // grade types are -1, 0 and 1 for the mini, normal and vip tiles.
            resetGradeBackgrounds();
            selectMiniGrade();
            if (adapter != null)
                adapter.setGradeType(-1);
        } else if (v.getId() == R.id.rl_account_grade_normal) {
            resetGradeBackgrounds();
            selectNormalGrade();
            if (adapter != null)
                adapter.setGradeType(0);
        } else if (v.getId() == R.id.rl_account_grade_vip) {
            resetGradeBackgrounds();
            selectVipGrade();
            if (adapter != null)
                adapter.setGradeType(1);

        }
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Caches the raw response, parses the balance and shows it. Below level 2 it computes the
     * shortfall and chooses the deposit text and button text. A parse error is swallowed and the
     * texts keep their earlier content. A failed request changes nothing.
     */
    public final void loadBalance() {
        api.getNetDeposit(new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    cacheStore(result);
                    JSONObject data = new JSONObject(result.toString());
                    balance = data.getDouble(resemble.StringCodec.decode("", ""));
                    conditionText.setText(art.ResUtils.getString(R.string.net_deposit_amount) + balance + art.ResUtils.getString(R.string.activity_exchange_title3));


                    if (gradeLevel < 2) {

                        // Uses whatever requiredAmount initContent has set. For example, 5000
                        // required with 3200 balance gives upgradeDeposit 1800, and 6000 balance
                        // gives -1000.
                        upgradeDeposit = beside.Arith.sub(requiredAmount, balance);

                        if (gradeLevel==-1){
                            //未激活
                            if (upgradeDeposit > 0) {
                                payDepositText.setText(art.ResUtils.getString(R.string.deposit_required_for_activation) + upgradeDeposit +art.ResUtils.getString(R.string.app_tmp_title3));
                                gradeActionText.setText(art.ResUtils.getString(R.string.grade_activite_now));

                            } else {
                                // A zero or negative shortfall is displayed as 0, never as a
                                // negative amount.
                                payDepositText.setText(art.ResUtils.getString(R.string.deposit_required_for_activation) + "0" +art.ResUtils.getString(R.string.app_tmp_title3));
                                gradeActionText.setText(art.ResUtils.getString(R.string.grade_activite_now));

                            }
                        }else {
                            //初级，标准
                            if (upgradeDeposit > 0) {
                                payDepositText.setText(art.ResUtils.getString(R.string.deposit_required_for_upgrade) + upgradeDeposit +art.ResUtils.getString(R.string.app_tmp_title3));
                                gradeActionText.setText(art.ResUtils.getString(R.string.grade_update_now_deposit));

                            } else {
                                payDepositText.setText(art.ResUtils.getString(R.string.deposit_required_for_upgrade) + "0" +art.ResUtils.getString(R.string.app_tmp_title3));
                                // With nothing owed, the button reads as a plain upgrade. Tapping
                                // it then reaches tryUpgrade, because upgradeDeposit is not
                                // positive.
                                gradeActionText.setText(art.ResUtils.getString(R.string.grade_update_now));
                            }
                        }

                    }




                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * The stored value is a decoded prefix followed by the response's toString.
     */
    private void cacheStore(Object result) {
        shoe.CacheStore.put(cacheKey, resemble.StringCodec.decode("", "") + result.toString());
    }

    /**
     * Highlights the mini tile and fills the shared title and subtitle, using the amount from
     * grades[3]. The normal and vip variants below use grades[4] and grades[5] and pass each
     * twice. Call resetGradeBackgrounds first, or earlier highlights stay visible.
     */
    public final void selectMiniGrade() {
        gradeMiniLayout.setBackgroundResource(R.drawable.corners_account_s);
        gradeTitleText.setText(art.ResUtils.getString(R.string.grade_open_mini_title));
        gradeSubtitleText.setText(art.ResUtils.formatString(R.string.grade_open_mini_subtitle, grades[3]));
        gradeMiniIcon.setVisibility(View.VISIBLE);
    }

    public final void selectNormalGrade() {
        gradeNormalLayout.setBackgroundResource(R.drawable.corners_account_s);

        gradeTitleText.setText(art.ResUtils.getString(R.string.grade_open_normal_title));
        gradeSubtitleText.setText(art.ResUtils.formatString(R.string.grade_open_normal_subtitle, grades[4], grades[4]));
        gradeNormalIcon.setVisibility(View.VISIBLE);
    }

    public final void selectVipGrade() {
        gradeVipLayout.setBackgroundResource(R.drawable.corners_account_s);
        gradeTitleText.setText(art.ResUtils.getString(R.string.grade_open_vip_title));
        gradeSubtitleText.setText(art.ResUtils.formatString(R.string.grade_open_vip_subtitle, grades[5], grades[5]));

        gradeVipIcon.setVisibility(View.VISIBLE);

    }

    /**
     * Puts every tile back to the unselected background and hides all three check icons, leaving
     * no tile selected.
     */
    public final void resetGradeBackgrounds() {
        gradeMiniLayout.setBackgroundResource(R.drawable.corners_account_c);
        gradeNormalLayout.setBackgroundResource(R.drawable.corners_account_c);
        gradeVipLayout.setBackgroundResource(R.drawable.corners_account_c);

        gradeMiniIcon.setVisibility(View.GONE);
        gradeNormalIcon.setVisibility(View.GONE);
        gradeVipIcon.setVisibility(View.GONE);

        gradeVipIcon.setVisibility(View.GONE);
    }

    /**
     * 设置内容等级提示文本
     */
    @Override
    public void initContent() {
        // Each lower level preselects the next tile up and takes requiredAmount from that tile's
        // config amount. -1 uses the mini tile and grades[3], 0 uses normal and grades[4], and 1
        // uses vip and grades[5]. For example, grades[4] "5000" gives 5000.0. A non-integer value
        // throws NumberFormatException. Levels 2 and 3 show the vip icon, hide the deposit text
        // and leave requiredAmount at 0.
        switch (gradeLevel) {
            case -1:
                gradeText.setText(art.ResUtils.getString(R.string.menu_level1));
                selectMiniGrade();
                requiredAmount = Integer.parseInt(grades[3]);
                gradeActionText.setText(art.ResUtils.getString(R.string.grade_activite_now));
                payDepositText.setVisibility(View.VISIBLE);
                break;
            case 0:
                //初级
                gradeText.setText(art.ResUtils.getString(R.string.grade_mini_zu));
                selectNormalGrade();
                requiredAmount = Integer.parseInt(grades[4]);
                payDepositText.setVisibility(View.VISIBLE);
                break;
            case 1:
                gradeText.setText(art.ResUtils.getString(R.string.grade_biaozhun_zu));
                //标准
                selectVipGrade();
                requiredAmount = Integer.parseInt(grades[5]);
                payDepositText.setVisibility(View.VISIBLE);
                break;
            case 2:
                //高级
                gradeText.setText(art.ResUtils.getString(R.string.grade_vip_zu));
                vipIcon.setVisibility(View.VISIBLE);
                selectVipGrade();

                gradeActionText.setText(art.ResUtils.getString(R.string.get_post_account_new));
                payDepositText.setVisibility(View.GONE);
                break;
            case 3:
                gradeText.setText(art.ResUtils.getString(R.string.grade_agt_zu));
                vipIcon.setVisibility(View.VISIBLE);
                selectVipGrade();

                gradeActionText.setText(art.ResUtils.getString(R.string.get_post_account_new));
                payDepositText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the dialog once, on the top activity from ActivityStack, and reuses it afterwards. If
     * there is no top activity, nothing is built or shown, and the next call tries again.
     */
    public void showDialog() {
        if (dialog == null) {
            ocean.TipDialog.Builder builder = new ocean.TipDialog.Builder();
            builder.setMessage(art.ResUtils.getString(R.string.accountGradeTip));
            builder.setButtonText(art.ResUtils.getString(R.string.btn_know));
            conflict.BaseActivity activityMirror = (conflict.BaseActivity) activity.ActivityStack.getInstance().top();
            if (activityMirror != null) {
                dialog = builder.build(activityMirror);
            }
        }
        if (dialog != null) {
            dialog.show();
        }
    }

}
