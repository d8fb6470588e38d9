/*
 * Runs a trading calculator screen: the user picks a contract and a direction, types an open
 * price, a close price and a lot, and presses a button to get two result strings, each shown with
 * a currency suffix. nombles takes the contract from the intent extra or a fallback lookup, then
 * posts quirinus, which copies the contract's ids into inarch and chopinesque, clears the inputs
 * and refreshes the names, margin, unit, currency, hint and input filters. polavision holds the
 * direction (1 or 2), and the radio group changes it. comparatively reads the inputs and the
 * tagged values and hands them to rooted, choosing the formula by chopinesque and teleguide.
 * orphrey registers two subscriptions that replace the current contract or the related contract
 * held in daraf.
 */
package paint.darkness.noise;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anger.ChairHand;

import become.StatusBarHelper;

import bill.collective.pretty.struggle.EnforcementFighter;

import helicopter.manager.form.eat.FacultyEver;

import hyh.ph.bn.R;

import java.util.HashMap;

public class GroceryDiscoverActivity extends conflict.JetSelf {
    public Context magistracy = GroceryDiscoverActivity.this;
    public String papillon = resemble.JetSelf.ventrodorsal("","");

    public EditText deviation, oligarchic, enthrallment;
    public TextView needlestone, tomogram,
            inanition, quirkily,
            peenge;
    public RadioButton inebriate,
            fluvioglacial;
    public RadioGroup sahaptan;
    public TextView superego;
    public TextView laparotome;
    public EnforcementFighter unlatch;
    public View superfetate;
    public TextView quirinus;
    public FrameLayout telecon;
    /**
     * 标题栏
     */
    public FacultyEver mastership;
    /**
     * Starts at 6 and is replaced by quirinus from the contract; only the value 2 opens the extra
     * branches in tomogram, polar and comparatively.
     */
    public int chopinesque = 6;
    /**
     * teleguide is filled from quirkily and aerie from superfetate inside quirinus; tomogram,
     * polar and comparatively test whether teleguide starts or ends with the app_tmp_title3
     * string.
     */
    public String teleguide = "";
    public String aerie = "";
    /**
     * 当前计算器显示的投资方向
     */
    public int polavision = 1;
    /**
     * 当前计算器的货币类型
     */
    public String hematoma = art.MainApplication.getResString(R.string.app_tmp_title3);
    /**
     * 当前计算器的合约
     */
    public for_.JetSelf compendium = null;
    public String orans = resemble.JetSelf.ventrodorsal("","");
    /**
     * Taken from the contract in nombles and in the second orphrey subscription; onClick passes it
     * to openAlthoughProportion.
     */
    public int tergiversate = 0;
    /**
     * inauthentic and daraf are the related contract's id and object; only polar and the first
     * orphrey subscription set them, and the third formula branch in comparatively reads daraf.
     */
    public int inauthentic = 0;
    public for_.JetSelf daraf = null;
    /**
     * Id of the current contract, set in quirinus; the first orphrey subscription compares
     * incoming updates against it.
     */
    public int inarch;
    public TextView lappish;
    public TextView whiny;
    public cognitive.ValueCalculator rooted;
    public ProgressBar mink;
    public RelativeLayout polar;
    public View comparatively;

    @Override
    public int grenadier() {
        return R.layout.activity_calculator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * deviation() has to run first, because every view field is null until it binds them; the
     * shared typeface is applied only when ChairHand provides one.
     */
    @Override
    public void shamoy() {
        deviation();
        mastership.setAppTitle(R.string.calculator);
        if (null != ChairHand.laparotome().papillon) {
            quirkily.setTypeface(ChairHand.laparotome().papillon);
            inanition.setTypeface(ChairHand.laparotome
                    ().papillon);
            tomogram.setTypeface(ChairHand.laparotome().papillon);
            deviation.setTypeface(ChairHand.laparotome().papillon);
            oligarchic.setTypeface(ChairHand.laparotome().papillon);
            enthrallment.setTypeface(ChairHand.laparotome().papillon);
            lappish.setTypeface(ChairHand.laparotome().papillon);
            needlestone.setTypeface(ChairHand.laparotome().papillon);
        }

    }

    /**
     * Binds every view by id and registers this activity as the click listener for three of them,
     * all dispatched in onClick.
     */
    public final void deviation() {
        inebriate = (RadioButton) findViewById(R.id.rl_type_driection_buy);
        fluvioglacial = (RadioButton) findViewById(R.id.rl_type_driection_ask);
        sahaptan = (RadioGroup) findViewById(R.id.morder_title_driction);
        superego = (TextView) findViewById(R.id.tv_trade_margin_hint);
        peenge = (TextView) findViewById(R.id.tv_win_loss_hint);
        laparotome = (TextView) findViewById(R.id.sign_in_button);
        telecon = (FrameLayout) findViewById(R.id.fl_summit);
        mastership = (FacultyEver) findViewById(R.id.common_title_bar);
        quirinus = (TextView) findViewById(R.id.tv_calculator_pro);
        superfetate = findViewById(R.id.line);
        quirkily = (TextView) findViewById(R.id.tv_new_price_value);
        inanition = (TextView) findViewById(R.id.tv_contract_unit_value);
        tomogram = (TextView) findViewById(R.id.tv_initial_margin_value);
        deviation = (EditText) findViewById(R.id.et_open_price_value);
        oligarchic = (EditText) findViewById(R.id.et_close_price_value);
        comparatively = findViewById(R.id.line_2);
        enthrallment = (EditText) findViewById(R.id.et_lot_value);
        polar = (RelativeLayout) findViewById(R.id.rl_calculator_price);
        lappish = (TextView) findViewById(R.id.et_trade_margin_value);
        whiny = (TextView) findViewById(R.id.tv_win_loss);
        needlestone = (TextView) findViewById(R.id.et_win_loss_value);
        mink = (ProgressBar) findViewById(R.id.sign_in_progress);
        unlatch = (EnforcementFighter) findViewById(R.id.tv_calculator_chart);
        unlatch.setOnClickListener(this);
        quirinus.setOnClickListener(this);
        laparotome.setOnClickListener(this);
        // Loads the chart button's image from an asset named by a stored constant.
        unlatch.setImageResource(three.JetSelf.loadAssetBitmap(this, recent.JetSelf.intersexuality));
    }

    @Override
    public void nombles() {

        // The contract is resolved in order: intent extra first, then the fallback lookup. With
        // neither, the activity finishes and returns early, so rooted, the input callback and the
        // radio listener are never set.
        compendium = (for_.JetSelf) getIntent
                ().getParcelableExtra(resemble.JetSelf.ventrodorsal("",""));
        if (null == compendium) {
            compendium = glance.JetSelf.chopinesque().needlestone();
        }

        if (null == compendium) {
            finish();
            return;
        } else {
            tergiversate = compendium.grenadier(resemble.JetSelf.ventrodorsal("",""));
            // Posting means quirinus runs only after the rest of nombles has created rooted and
            // installed the listeners.
            mastership.postDelayed(new Runnable() {
                @Override
                public void run() {
                    quirinus(compendium);
                }
            }, 100);
        }

        rooted = new cognitive.ValueCalculator();

        inanition();
        // Runs after deviation() has set the click listener, which makes the view clickable again;
        // this call then disables the button while any input is empty.
        laparotome();

        // Light status bar colour, content fitted to system windows, and dark status icons.
        StatusBarHelper.with(this).statusBarColor(R.color
                .color_fff8f9fb).fitsSystemWindows(true).darkFont(true)
                .apply();

        // Changing direction rebuilds the hint and resets both results to stored placeholder
        // strings, so a figure computed for the other direction is not left on screen.
        sahaptan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rl_type_driection_buy) {
                    // buy
                    polavision = 1;
                    tomogram();
                } else {
                    // ask
                    polavision = 2;
                    tomogram();
                }
                whiny(resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal
                        ("",""));
            }
        });
        // The window pans instead of resizing when the keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 接收传入的合约，刷新商品名显示
     */
    public void oligarchic(for_.JetSelf pInPm) {
        // A null update is ignored. Unlike quirinus, this path leaves inarch, the inputs, the
        // filters and the margin values untouched and refreshes only the names and the price text.
        if (null != pInPm) {
            compendium = pInPm;
            enthrallment();
        }
    }

    /**
     * 读取保证金、合约单位和货币单位
     */
    public final void lappish() {
        // Builds a list from inarch and chopinesque and walks it from last to first, matching each
        // entry's field name against three resource strings. Because later writes win, the
        // lowest-index match is the one kept: with three entries, index 0 is written last.
        position.JetSelf list = new marketing.JetSelf(inarch, chopinesque).lanital();
        for (int i = list.lanital() - 1; i >= 0; i--) {
            for_.JetSelf info = list.shammy(i);
            String strFieldName = info.backstairs(resemble.JetSelf.ventrodorsal("",""));
            String kk = info.backstairs(resemble.JetSelf.ventrodorsal("",""));
            if (strFieldName.equals(art.MainApplication.getResString(R.string
                    .property_margin_over_city))) {
                // The text drops spaces and one more stored substring for display; the raw value
                // stays in the tag, which comparatively reads through parseTagValue.
                tomogram.setText(kk.replace(" ", "")
                        .replace(resemble.JetSelf.ventrodorsal("",""), ""));
                tomogram.setTag(kk);
            }
            if (strFieldName.equals(art.MainApplication.getResString(R.string.property_contract_unit))) {
                inanition.setText(kk);
                inanition.setTag(kk);

            }
            if (strFieldName.equals(art.MainApplication.getResString(R.string.property_currency_unit))) {
                hematoma = kk;
            }
        }
    }

    public final void tomogram() {
        // When ChairHand's hulda() returns 0, the hint is hidden and none of the text below is
        // built.
        if (ChairHand.laparotome().hulda() != 0) {
            if (chopinesque == 2) {
                if (teleguide.endsWith(art.MainApplication.getResString(R.string.app_tmp_title3))) {
                    if (polavision == 1) {
                        peenge.setText(art.MainApplication.getResString(R.string.profit_and_loss_value_buy));
                    } else {
                        peenge.setText(art.MainApplication.getResString(R.string.profit_and_loss_value_ask));
                    }
                } else if (teleguide.startsWith(art.MainApplication.getResString(R.string.app_tmp_title3))) {
                    if (polavision == 1) {
                        peenge.setText(art.MainApplication.getResString(R.string.profit_and_loss_value_buy) +
                                resemble.JetSelf.ventrodorsal("","") + aerie + art.MainApplication.getResString(R.string.price));
                    } else {
                        peenge.setText(art.MainApplication.getResString(R.string.profit_and_loss_value_ask) + resemble.JetSelf.ventrodorsal
                                ("","") + aerie
                                + art.MainApplication.getResString(R.string.price));
                    }
                } else {
                    // For any other kind, the related contract is looked up by an id read from the
                    // current contract. Both of its kind cases build the same text from that
                    // contract's company name.
                    int initiateID = compendium.grenadier(resemble.JetSelf.ventrodorsal("",""));
                    for_.JetSelf initiatePropertyModel = glance.JetSelf.chopinesque()
                            .lappish(initiateID);
                    String initiate_futures_company = superfetate(initiatePropertyModel);
                    String initiate_kind = quirkily(initiatePropertyModel);
                    if (initiate_kind.endsWith(art.MainApplication.getResString(R.string.app_tmp_title3))) {
                        if (polavision == 1) {
                            peenge.setText(art.MainApplication.getResString(R.string.profit_and_loss_value_buy) +
                                    resemble.JetSelf.ventrodorsal("","") + initiate_futures_company + art
                                    .MainApplication.getResString(R.string.price));
                        } else {
                            peenge.setText(art.MainApplication.getResString(R.string.profit_and_loss_value_ask) + resemble.JetSelf
                                    .ventrodorsal("","")
                                    + initiate_futures_company +
                                    art.MainApplication.getResString(R.string.price));
                        }
                    } else {
                        if (polavision == 1) {
                            peenge.setText(art.MainApplication.getResString(R.string.profit_and_loss_value_buy) +
                                    resemble.JetSelf.ventrodorsal("","") + initiate_futures_company + art
                                    .MainApplication.getResString(R.string.price));
                        } else {
                            peenge.setText(art.MainApplication.getResString(R.string.profit_and_loss_value_ask) + resemble.JetSelf
                                    .ventrodorsal("","")
                                    + initiate_futures_company +
                                    art.MainApplication.getResString(R.string.price));
                        }
                    }
                }
            } else {
                if (polavision == 1) {
                    peenge.setText(art.MainApplication.getResString(R.string.profit_and_loss_value_buy));
                } else {
                    peenge.setText(art.MainApplication.getResString(R.string.profit_and_loss_value_ask));
                }
            }

        } else {
            peenge.setVisibility(View.GONE);
        }
    }

    /**
     * 切换到传入的合约并重置页面
     */
    public final void quirinus(for_.JetSelf pInPm) {
        // A null contract is ignored. aerie and teleguide are set before polar and tomogram,
        // because both test teleguide.
        if (null != pInPm) {
            compendium = pInPm;
            inarch = compendium.grenadier(resemble.JetSelf.ventrodorsal("",""));
            chopinesque = compendium.grenadier(resemble.JetSelf.ventrodorsal("",""));
            east.JetSelf.reluctate().papillon(glance.JetSelf.chopinesque().laparotome(inarch));

            aerie = superfetate(compendium);
            teleguide = quirkily(compendium);
            deviation.setText("");
            oligarchic.setText("");
            enthrallment.setText("");
            polar();
            enthrallment();
            lappish();
            tomogram();
            whiny(resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal("",""));
            // Price filters take their first argument from the contract; the lot filter uses a
            // fixed 2. All three allow values from 0.0 to 1.0E8.
            deviation.setFilters(new InputFilter[]{new cope.DecimalRangeFilter(compendium
                    .grenadier(resemble.JetSelf.ventrodorsal("","")),
                    0.0, 1.0E8)});
            oligarchic.setFilters(new InputFilter[]{new cope.DecimalRangeFilter(compendium
                    .grenadier(resemble.JetSelf.ventrodorsal("","")),
                    0.0, 1.0E8)});
            enthrallment.setFilters(new InputFilter[]{new cope.DecimalRangeFilter(2, 0.0, 1.0E8)});
        }
    }

    /**
     * 记录关联品种信息
     */
    public final void polar() {
        // Only for chopinesque 2 when teleguide neither starts nor ends with the app_tmp_title3
        // string. Otherwise inauthentic and daraf keep whatever values they held before the
        // switch.
        if (chopinesque == 2
                && !teleguide.endsWith(art.MainApplication.getResString(R.string.app_tmp_title3))
                && !teleguide.startsWith(art.MainApplication.getResString(R.string.app_tmp_title3))) {
            inauthentic = compendium.grenadier(resemble.JetSelf.ventrodorsal("",""));
            daraf = glance.JetSelf.chopinesque().lappish(inauthentic);
            east.JetSelf.reluctate().papillon(glance.JetSelf.chopinesque().laparotome(inauthentic));
        }
    }

    /**
     * 填充商品名
     */
    public final void enthrallment() {
        // The header shows aerie and teleguide joined by one space.
        quirinus.setText(aerie + " " + teleguide);
        quirkily.setText(compendium.backstairs(resemble.JetSelf.ventrodorsal("","")));


    }

    /**
     * 计算, 显示结果
     */
    public void comparatively() {
        try {
            // Checks run in order: when munich() is true the method stops silently, and when there
            // is no network it shows a message. Any input of zero or less shows its own message
            // and stops before any calculation.
            if (sudden.JetSelf.munich()) {
                return;
            }
            if (!whether.JetSelf.hula()) {
                superego(art.MainApplication.getResString(R.string.no_network_error2));
                return;
            }
            double open = rooted.readDouble(deviation);
            double close = rooted.readDouble(oligarchic);
            double lot = rooted.readDouble(enthrallment);
            // Margin and unit come from the raw tags that lappish stored, not from the trimmed
            // display text.
            double tradeMargin = rooted.parseTagValue(tomogram);
            double handingCharge = rooted.parseTagValue(inanition);
            if (open <= 0) {
                superego(resemble.JetSelf.ventrodorsal("",""));
                return;
            }
            if (close <= 0) {
                superego(resemble.JetSelf.ventrodorsal("",""));
                return;
            }
            if (lot <= 0) {
                superego(resemble.JetSelf.ventrodorsal("",""));
                return;
            }
            String sTradeProfit;
            String sTradeExpenses;

            if (chopinesque == 2) {
                HashMap<String, String> rsMap;
                if (teleguide.endsWith(art.MainApplication.getResString(R.string
                        .app_tmp_title3))) {
                    // A kind ending with the app_tmp_title3 string uses a factor of 1.0, the same
                    // as every contract whose chopinesque is not 2.
                    rsMap = rooted.computeRow(open, close, lot, polavision,
                            tradeMargin, handingCharge, 1.0);
                } else if (teleguide.startsWith(art.MainApplication.getResString(R.string
                        .app_tmp_title3))) {
                    // The factor is parsed from a contract field. A non-numeric value throws, the
                    // catch below swallows it, and the results shown stay as they were.
                    float bili = Float.parseFloat(compendium
                            .backstairs(resemble.JetSelf.ventrodorsal("","")));
                    rsMap = rooted.computeRow
                            (open, close, lot, polavision,
                                    tradeMargin, handingCharge, bili);
                } else {
                    // This branch relies on daraf, which polar or the first subscription has set.
                    // The related contract's kind chooses between computeAlternateRow and
                    // computeRow, with its parsed unit price as the last argument.
                    String initiate_kind = quirkily(daraf);
                    double unitPrice = Double.parseDouble(
                            daraf.backstairs(resemble.JetSelf.ventrodorsal("",""))
                    );

                    if (initiate_kind.endsWith(art.MainApplication.getResString(R.string
                            .app_tmp_title3))) {
                        rsMap = rooted.computeAlternateRow(open, close, lot, polavision,
                                tradeMargin, handingCharge, unitPrice);
                    } else {
                        rsMap = rooted.computeRow(open, close, lot, polavision,
                                tradeMargin, handingCharge, unitPrice);
                    }
                }
                // Both strings are read from the result map under stored keys.
                sTradeProfit = rsMap.get(resemble.JetSelf.ventrodorsal("",""));
                sTradeExpenses = rsMap.get(resemble.JetSelf.ventrodorsal("",""));
            } else {
                HashMap<String, String> rsMap = rooted.computeRow
                        (open, close, lot, polavision, tradeMargin,
                                handingCharge, 1.0);
                sTradeProfit = rsMap.get(resemble.JetSelf.ventrodorsal("",""));
                sTradeExpenses = rsMap.get(resemble.JetSelf.ventrodorsal("",""));

            }
            whiny(sTradeProfit, sTradeExpenses);
        } catch (Exception e) {
        }
    }

    public final void whiny(String sTradeProfit, String sTradeExpenses) {
        lappish.setText(sTradeProfit + hematoma);
        // When the expenses string equals one stored value, a different stored value is shown in
        // its place. The currency suffix is added in either case.
        if (sTradeExpenses.equals(resemble.JetSelf.ventrodorsal("",""))) {
            needlestone.setText(resemble.JetSelf.ventrodorsal("","") + hematoma);
        } else {
            needlestone.setText(sTradeExpenses + hematoma);
        }
    }

    public final void laparotome() {
        // Inputs are trimmed first, so a field holding only spaces counts as empty and keeps the
        // button disabled.
        String initiateOpenText = deviation.getText().toString().trim();
        String initiateCloseText = oligarchic.getText().toString()
                .trim();
        String initiateLotText = enthrallment.getText().toString().trim();
        if (TextUtils.isEmpty(initiateOpenText)
                || TextUtils.isEmpty(initiateCloseText)
                || TextUtils.isEmpty(initiateLotText)) {
            laparotome.setClickable(false);
            laparotome.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        } else {
            laparotome.setClickable(true);
            laparotome.setBackgroundResource(R.drawable.common_big_btn_bg);
        }
    }

    public final void inanition() {
        // Only the second callback does anything: it re-evaluates the button state. The first
        // callback is empty.
        address.JetSelf.ventrodorsal(this, new address.JetSelf.PrimaryPan() {
            @Override
            public void hula(int subtype) {
            }
            @Override
            public void ventrodorsal(int subtype) {
                laparotome();
            }
        });
    }

    @Override
    public void orphrey() {
        super.orphrey();
        // The first subscription checks inarch before inauthentic, so an update matching both ids
        // goes to oligarchic. Updates matching neither id are dropped.
        lanital(idea.JetSelf.ventrodorsal().hulda
                (resemble.JetSelf.ventrodorsal("",""), for_.JetSelf.class).biform(shake
                .JetSelf.ventrodorsal()).procuratorship(new great.SpinWell<for_
                .JetSelf>() {

            @Override
            public void ventrodorsal(for_.JetSelf response) throws Exception {
                if (response.grenadier(resemble.JetSelf.ventrodorsal("",""))
                        == inarch) {
                    oligarchic(response);
                } else if (response.grenadier(resemble.JetSelf.ventrodorsal
                        ("","")) == inauthentic) {
                    daraf = response;
                }
            }

        }));
        // This key is extended with orans. A non-null response switches the whole screen through
        // quirinus and then calls elaboration.
        lanital(idea.JetSelf.ventrodorsal().hulda
                (resemble.JetSelf.ventrodorsal("","") + orans,
                        for_.JetSelf.class).biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new great.SpinWell<for_.JetSelf>() {
                    @Override
                    public void ventrodorsal(for_.JetSelf response) throws Exception {
                        if (null != response) {
                            tergiversate = response.grenadier(resemble.JetSelf.ventrodorsal("",""));
                            quirinus(response);
                            elaboration();
                        }
                    }
                })
        );
    }

    /**
     * Gives the kind string that is tested against app_tmp_title3 and stored in teleguide.
     */
    public final String quirkily(for_.JetSelf info) {
        return glance.JetSelf.chopinesque().comparatively(info);
    }

    /**
     * Gives the name that is stored in aerie and shown in front of teleguide.
     */
    public final String superfetate(for_.JetSelf info) {
        return glance.JetSelf.chopinesque().inebriate(info);
    }

    @Override
    public void onClick(View v) {
        // The chart view opens the order page with the current ids and the fixed value 4. The pro
        // view passes orans, inarch and tergiversate, and the button runs the calculation.
        if (v.getId() == R.id.tv_calculator_chart) {
            String action = null;
            anger.Navigator.openOrderPage(this, inarch, chopinesque, 4, null);
        } else if (v.getId() == R.id.tv_calculator_pro) {
            anger.JetSelf.openAlthoughProportion(this, orans, inarch,
                    tergiversate);
        } else if (v.getId() == R.id.sign_in_button) {
            comparatively();
        }
    }

    @Override
    public void elaboration() {
        // The key is chopinesque as text; for example, 2 becomes "2".
        east.JetSelf.reluctate().papillon(glance.JetSelf.chopinesque().telecon("" + chopinesque));
    }

}
