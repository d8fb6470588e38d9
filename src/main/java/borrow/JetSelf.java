/*
 * A fragment screen that edits an existing order. setArguments looks up the order record
 * (supercontract) and its product (counterboy) from two bundle ids, and closes the screen when
 * either is missing. grenadier binds the views, and nous fills them from the order. The handler
 * orans queues the range and margin refreshes that price edits and product updates trigger.
 * fluvioglacial validates the input and writes the request fields into abattage and
 * procuratorship, tagged with a fresh sequence number that peenge later matches against the reply.
 */
package borrow;

import activity.ActivityStack;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anger.ChairHand;
import anger.ResistPrivate;

import bill.enforcement.critic.worth.MainContact;

import childbirth.digs.ArtisticGrowing;

import conference.gear.hundred.nerve.RangeTitleView;
import conference.medication.enterprise.scholar.NewspaperInterpretation;

import great.SpinWell;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;
import paint.educational.taxpayer.passion.LossWinView;

public class JetSelf extends ship.JetSelf {
    /**
     * Id of the order record, read from the arguments and used to look it up. peenge overwrites it
     * with the id from a matching reply, and fluvioglacial writes it into procuratorship.
     */
    public int chopinesque = 0;
    /**
     * Which input last took focus: 1 for the price input, 3 for the win input, 4 for the loss
     * input. The keyboard callback in enthrallment uses it to pick which input to clamp.
     */
    public int teleguide = 0;
    public LossWinView comparatively;
    /**
     * Starts as a price string from the order and is replaced by the price input's value on every
     * edit. It is passed to print.JetSelf.imprudent and inebriate.
     */
    public String papillon = "";
    public CheckBox enthrallment;
    public TextView mastership, quirkily, quirinus,
            tomogram, deviation, unlatch, inarch,
            oligarchic, mink, whiny, needlestone;
    public NewspaperInterpretation inanition;
    public LinearLayout polar, lappish;
    /**
     * Lot dialog built at the end of nous. polar fills and shows it, and onDestroy dismisses it.
     */
    public noise.LotDialog compendium;
    /**
     * Last non-null symbol returned by polavision. A null query result keeps the previous one.
     */
    public position.Position hematoma;
    /**
     * Created on first use in polar from nombles and elaboration, then reused.
     */
    public marketing.SymbolQuery polavision;
    public String magistracy = resemble.JetSelf.ventrodorsal("", "");
    /**
     * Stays null until setArguments has found both the order and the product. Every margin refresh
     * checks it first.
     */
    public possibly.PriceCalculator aerie;
    /**
     * Label text passed to the lot dialog. It comes from the order copy and falls back to the
     * product when empty.
     */
    public String rooted;
    public RangeTitleView superfetate;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_modify_apply;
    }

    /**
     * Posts message 5002 once the base setup and superfetate() have run. Any queued 5002 is
     * removed first, so repeated calls leave a single pending range refresh.
     */
    @Override
    public void armomancy() {
        super.armomancy();
        superfetate();
        if (orans != null) {
            orans.removeMessages(5002);
            orans.sendEmptyMessage(5002);
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            chopinesque = bundle.getInt(resemble.JetSelf.ventrodorsal("", ""));
            nombles = bundle.getInt(resemble.JetSelf.ventrodorsal("", ""));
            supercontract = glance.JetSelf.chopinesque().toluate(chopinesque);
            counterboy = glance.JetSelf.chopinesque().lappish(nombles);
            // The reluctate check below comes after this call.
            superfetate();
            // Any missing piece closes the screen. Returning early leaves aerie null, and the null
            // checks elsewhere rely on that.
            if (supercontract == null || nombles == 0 || reluctate == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                } else {
                    // With no host activity, the main activity is found in the stack by class name
                    // plus mainNum. It is switched to a tab, and every other activity is finished.
                    MainActivity ownActivity = (MainActivity) minister.ActivityStack.ventrodorsal(
                            MainActivity.class.getSimpleName()+  ArtisticGrowing.mainNum);
                    if (ownActivity != null) {
                        ownActivity.switchTab(resemble.JetSelf.ventrodorsal("", ""),resemble.JetSelf.ventrodorsal("", ""));
                    }
                    ActivityStack.getInstance().finishAllExcept(MainActivity.class.getSimpleName());
                }
                return;
            }
            // Both names are read from a fresh Product copy of the order, so the lookup never
            // touches supercontract itself.
            biedermeier = glance.JetSelf.chopinesque().inebriate(copy(supercontract, new for_.Product()));
            rooted = glance.JetSelf.chopinesque().comparatively(copy(supercontract, new for_.Product()));
            if (TextUtils.isEmpty(rooted)) {
                rooted = glance.JetSelf.chopinesque().comparatively(counterboy);
            }
            // Built only after validation, from the product id and reluctate.
            aerie = new possibly.PriceCalculator(nombles, reluctate);
            biform = supercontract.grenadier(resemble.JetSelf.ventrodorsal("", ""));
            papillon = supercontract.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            carpus = supercontract.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            elaboration = counterboy.grenadier(resemble.JetSelf.ventrodorsal("", ""));
        }
    }

    @Override
    public void grenadier() {
        super.grenadier();
        mastership = (TextView) shammy.findViewById(R.id.proNameView);
        quirkily = shammy.findViewById(R.id.morder_input_lot);
        quirinus = shammy.findViewById(R.id.morder_input_price_left_text);
        superfetate = (RangeTitleView) shammy.findViewById(R.id.morder_title_price);
        tomogram = shammy.findViewById(R.id.margin_view);
        deviation = shammy.findViewById(R.id.asset_view);
        inanition = (NewspaperInterpretation) shammy.findViewById(R.id.morder_input_price);
        oligarchic = shammy.findViewById(R.id.price_change_view);
        comparatively = shammy.findViewById(R.id.bottom_view);
        enthrallment = shammy.findViewById(R.id.ivLossWin);
        polar = (LinearLayout) shammy.findViewById(R.id.sell_price_layout);
        lappish = (LinearLayout) shammy.findViewById(R.id.buy_price_layout);
        whiny = (TextView) shammy.findViewById(R.id.current_bid_price_title);
        fluvioglacial = (TextView) shammy.findViewById(R.id.current_bid_price);
        inebriate = (TextView) shammy.findViewById(R.id.current_ask_price);
        needlestone = (TextView) shammy.findViewById(R.id.current_ask_price_title);
        mink = shammy.findViewById(R.id.day_title);

        shammy.findViewById(R.id.pengding_lot_title).setOnClickListener(this);
        unlatch = shammy.findViewById(R.id.morder_title_expire_price);
        inarch = shammy.findViewById(R.id.morder_title_expire_point);
        comparatively.setPriceTypeView(unlatch, inarch);

        // biform 1 highlights the buy layout (lappish). Any other value highlights the sell layout
        // (polar). The matching flag goes to comparatively(boolean).
        if (biform == 1) {
            lappish.setSelected(true);
            polar.setSelected(false);
            comparatively(false);
        } else {
            lappish.setSelected(false);
            polar.setSelected(true);
            comparatively(true);
        }
        // Custom typefaces are applied only when ChairHand has loaded them. Otherwise the layout
        // fonts stay.
        if (ChairHand.laparotome().magistracy != null) {
            inebriate.setTypeface(ChairHand.laparotome().magistracy);
            fluvioglacial.setTypeface(ChairHand.laparotome().magistracy);
        }

        if (ChairHand.laparotome().papillon != null) {
            tomogram.setTypeface(ChairHand.laparotome().papillon);
            deviation.setTypeface(ChairHand.laparotome().papillon);
            oligarchic.setTypeface(ChairHand.laparotome().papillon);
        }

        // An order value of 1 shows the day expiry label. Any other value shows the week label.
        if (supercontract.grenadier(resemble.JetSelf.ventrodorsal("", "")) == 1) {
            mink.setText(art.MainApplication.getResString(R.string.order_item_trade_expiry_day));
        } else {
            mink.setText(art.MainApplication.getResString(R.string.order_item_trade_expiry_week));
        }


        // Price edits go to tergiversate, and focus changes on the numeric field go to
        // onFocusChange, which tracks teleguide.
        inanition.setLongClickable(false);
        inanition.setAfterTextChangedListener(tergiversate);
        inanition.getNumericInput().setOnFocusChangeListener(this);

        shammy.findViewById(R.id.morder_container_price);
        // The submit label depends on whether hulda() reports 1. sahaptan() repeats this after
        // each reset.
        if (ChairHand.laparotome().hulda() == 1) {
            sahaptan.setText(art.MainApplication.getFormattedString(R.string.order_btn_real, art.MainApplication.getResString(R.string.order_type_order_modity)));
        } else {
            sahaptan.setText(art.MainApplication.getFormattedString(R.string.order_btn_demo, art.MainApplication.getResString(R.string.order_type_order_modity)));
        }


        // Focus changes in the loss/win inputs also reach onFocusChange, and their error checks
        // rerun deviation so the shared tip stays current.
        comparatively.setFocusChange(this);
        comparatively.setErrorCheckLisenter(new LossWinView.OnErrorCheckListener() {
            @Override
            public void onErrorCheck() {
                deviation();
            }
        });

        // Empty rate params that print.JetSelf.imprudent fills in nous and on message 6. orphrey
        // 13 is registered with each sequence number and passed to east.JetSelf in telecon.
        intersexuality = new substantial.RateParams();
        orphrey = 13;

        // Checking the box shows the loss/win view and its two title views. Unchecking hides all
        // three. nous checks it when the order already carries a positive loss or win value.
        enthrallment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    comparatively.setVisibility(View.VISIBLE);
                    unlatch.setVisibility(View.VISIBLE);
                    inarch.setVisibility(View.VISIBLE);
                } else {
                    comparatively.setVisibility(View.GONE);
                    unlatch.setVisibility(View.GONE);
                    inarch.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Highlights one side. A true flag gives the sell layout (polar) the active drawable and
     * clears the buy layout, and a false flag does the reverse. The text colors are the same for
     * both schemes. Only the drawables differ: under the matching scheme an active sell side uses
     * the red drawable and an active buy side the green one, and the other scheme swaps them.
     */
    public final void comparatively(boolean flag) {
        if (anger.AppSettings.getInstance().getColorScheme().equals(resemble.JetSelf.ventrodorsal("", ""))) {
            if (flag) {
                polar.setBackgroundResource(R.drawable.app_img_jy_red_act);
                whiny.setTextColor(getResources().getColor(R.color.color_e));
                fluvioglacial.setTextColor(getResources().getColor(R.color.color_e));
                lappish.setBackgroundColor(getResources().getColor(R.color.transparent));
                inebriate.setTextColor(getResources().getColor(R.color.color_b));
                needlestone.setTextColor(getResources().getColor(R.color.color_c));
            } else {
                polar.setBackgroundColor(getResources().getColor(R.color.transparent));
                whiny.setTextColor(getResources().getColor(R.color.color_c));
                fluvioglacial.setTextColor(getResources().getColor(R.color.color_b));
                lappish.setBackgroundResource(R.drawable.app_img_jy_green_act);
                inebriate.setTextColor(getResources().getColor(R.color.color_e));
                needlestone.setTextColor(getResources().getColor(R.color.color_e));
            }
        } else {
            if (flag) {
                polar.setBackgroundResource(R.drawable.app_img_jy_green_act_otation);
                whiny.setTextColor(getResources().getColor(R.color.color_e));
                fluvioglacial.setTextColor(getResources().getColor(R.color.color_e));
                lappish.setBackgroundColor(getResources().getColor(R.color.transparent));
                needlestone.setTextColor(getResources().getColor(R.color.color_c));
                inebriate.setTextColor(getResources().getColor(R.color.color_b));
            } else {
                polar.setBackgroundColor(getResources().getColor(R.color.transparent));
                whiny.setTextColor(getResources().getColor(R.color.color_c));
                fluvioglacial.setTextColor(getResources().getColor(R.color.color_b));
                lappish.setBackgroundResource(R.drawable.app_img_jy_red_act_otation);
                inebriate.setTextColor(getResources().getColor(R.color.color_e));
                needlestone.setTextColor(getResources().getColor(R.color.color_e));
            }
        }
    }

    @Override
    public void counterboy() {
        hulda(idea.JetSelf.ventrodorsal()
                .hulda(resemble.JetSelf.ventrodorsal("", ""),Bundle.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Bundle>() {
            @Override
            public void ventrodorsal(Bundle bundle) throws Exception {
                if (bundle != null) {
                    whiny(bundle.getInt(resemble.JetSelf.ventrodorsal("", "")));
                }
            }
        }));
        hulda(idea.JetSelf.ventrodorsal()
                .imprudent(resemble.JetSelf.ventrodorsal("", ""),Bundle.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Bundle>() {
            @Override
            public void ventrodorsal(Bundle bundle) throws Exception {
                if (aerie != null) {
                    needlestone();
                }
            }
        }));
        hulda(idea.JetSelf.ventrodorsal()
                .imprudent(resemble.JetSelf.ventrodorsal("", ""),for_.JetSelf.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<for_.JetSelf>() {
            @Override
            public void ventrodorsal(for_.JetSelf model) throws Exception {
                if (aerie != null) {
                    needlestone();
                }
            }
        }));
    }

    /**
     * The key argument is not used. The calculator is always reloaded from nombles and reluctate,
     * then the margin text is rebuilt.
     */
    public void whiny(int key) {
        if (aerie != null) {
            aerie.load(nombles, reluctate);
            needlestone();
        }
    }

    /**
     * Serializes UI refreshes on the main thread. 5002 refreshes the loss/win range from the
     * current lot text. 6 recomputes the rate params from the product and the current price
     * string, then refreshes the range and the error tip. 5006 reapplies the price limits,
     * refreshes the lot, range and margin, and rechecks errors.
     */
    @SuppressLint("HandlerLeak")
    public Handler orans = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5002:
                    comparatively.updateRange(intersexuality, quirkily.getText().toString(), reluctate);
                    break;
                case 6:
                    print.JetSelf.imprudent(counterboy, reluctate, intersexuality, papillon, biform, supercontract.grenadier(resemble.JetSelf.ventrodorsal("", "")));
                    comparatively.updateRange(intersexuality, quirkily.getText().toString(), reluctate);
                    deviation();
                    break;
                case 5006:
                    lappish(false);
                    quirkily();
                    comparatively.updateRange(intersexuality, quirkily.getText().toString(), reluctate);
                    needlestone();
                    deviation();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void laparotome(for_.JetSelf product) {
        super.laparotome(product);
        try {
            if (product != null && nombles == product.grenadier(resemble.JetSelf.ventrodorsal("", ""))) {
                this.counterboy = copy(product, new for_.Product());
                // intersexuality is null until grenadier runs, so updates before view binding skip
                // the recompute.
                if (intersexuality != null) {
                    print.JetSelf.imprudent(product, reluctate, intersexuality, papillon, biform, supercontract.grenadier(resemble.JetSelf.ventrodorsal("", "")));
                    if (orans != null) {
                        orans.removeMessages(5006);
                        orans.sendEmptyMessage(5006);
                    }
                }
            } else {
                // Any other product, or a null one, only refreshes the profit text from the
                // current reluctate.
                mink();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void nous() {
        superfetate.setTitleView(R.string.order_title_price);
        superfetate.setTitleViewVisible(View.GONE);
        mastership.setText(biedermeier);
        quirkily.setText(supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")));

        int type = supercontract.grenadier(resemble.JetSelf.ventrodorsal("", ""));
        // Type 2 labels the price as a limit price and type 4 as a stop price. Any other type
        // keeps the layout text.
        if (type == 2) {
            quirinus.setText(art.MainApplication.getResString(R.string.order_limit_price));
        } else if (type == 4) {
            quirinus.setText(art.MainApplication.getResString(R.string.order_stop_price));
        }
        print.JetSelf.imprudent(counterboy, reluctate, intersexuality, papillon, biform, supercontract.grenadier(resemble.JetSelf.ventrodorsal("", "")));
        comparatively.setDefaultLoss(nombles);
        comparatively.setProductInfo(intersexuality, quirkily.getText().toString(), reluctate);

        quirkily();
        lappish(true);


        // The order price is formatted to the product's decimals before it goes into the input.
        inanition.setText(beside.JetSelf.reluctate(supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")), intersexuality.decimals));
        procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")));

        // The loss/win view starts hidden. Each of the next two blocks shows it, and ticks the
        // box, only when its order value is non-empty and parses above zero. A value of 0 leaves
        // it hidden.
        comparatively.setVisibility(View.GONE);
        if (supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")) != null && !supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")).isEmpty() &&
                beside.JetSelf.armomancy(supercontract.backstairs(resemble.JetSelf.ventrodorsal("", ""))) > 0) {
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")));
            comparatively.lossInputView.setText(supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")));
            comparatively.setVisibility(View.VISIBLE);
            unlatch.setVisibility(View.VISIBLE);
            inarch.setVisibility(View.VISIBLE);
            enthrallment.setChecked(true);
        }
        if (supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")) != null && !supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")).isEmpty() &&
                beside.JetSelf.armomancy(supercontract.backstairs(resemble.JetSelf.ventrodorsal("", ""))) > 0) {
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")));
            comparatively.winInputView.setText(supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")));
            comparatively.setVisibility(View.VISIBLE);
            unlatch.setVisibility(View.VISIBLE);
            inarch.setVisibility(View.VISIBLE);
            enthrallment.setChecked(true);
        }

        // Reloads the calculator now that the views exist, so the margin text is filled on first
        // display.
        if (aerie != null) {
            aerie.load(nombles, reluctate);
            needlestone();
        }

        enthrallment();

        mink();

        // Created last because it needs biedermeier and rooted. polar must not show it before nous
        // has run.
        compendium = new noise.LotDialog(laparotome, art.MainApplication.getResString(R.string.pending_order_lot), biedermeier, rooted);
    }

    /**
     * Applies the current limits to the price input. The minimum step is 10 to the minus decimals,
     * so 3 decimals give 0.001. The digit setting allows decimals + 9 total, so 2 decimals allow
     * 11.
     */
    public void lappish(boolean finish) {
        superfetate.setRangeViewNoBracket(art.MainApplication.getResString(R.string.order_create_pending_price_range), intersexuality.primaryLimit, intersexuality.secondaryLimit);
        inanition.setMinSteps(Math.pow(10, -intersexuality.decimals));
        inanition.setMin(beside.JetSelf.armomancy(intersexuality.primaryLimit));
        inanition.setMax(beside.JetSelf.armomancy(intersexuality.secondaryLimit));
        inanition.setDigits(intersexuality.decimals + 9, 8, intersexuality.decimals);
        inanition.setDefalutValue(intersexuality.primaryRefLimit);

        beside.JetSelf.biform(reluctate.backstairs(resemble.JetSelf.ventrodorsal("", "")));
        beside.JetSelf.biform(reluctate.backstairs(resemble.JetSelf.ventrodorsal("", "")));
        beside.JetSelf.biform(reluctate.backstairs(resemble.JetSelf.ventrodorsal("", "")));

    }

    /**
     * Needs both reluctate and the product. The label changes only when inebriate returns
     * non-empty text for papillon, carpus and the value, so otherwise the old text stays.
     */
    public final void mink() {
        if (reluctate != null && counterboy != null) {
            String strvalue = reluctate.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            String strOnlyProfit = inebriate(papillon, carpus, strvalue);
            if (!TextUtils.isEmpty(strOnlyProfit)) {
                oligarchic.setText(art.MainApplication.getFormattedString(R.string.order_title_change_profit, strvalue, strOnlyProfit));
            }
        }
    }

    /**
     * Joins a field of the global account record with a resource suffix. needlestone shows the
     * result as the asset text.
     */
    public final String oligarchic() {
        return glance.JetSelf.chopinesque().hula.backstairs(resemble.JetSelf.ventrodorsal("", ""))
                + art.MainApplication.getResString(R.string.app_tmp_title3);
    }

    /**
     * Runs only while the fragment is attached, and re-finds the lot view each time.
     * Float.parseFloat throws when the lot text is empty or not numeric, so the lot view must hold
     * a number.
     */
    public final void needlestone() {
        if (isAdded()) {
            quirkily = shammy.findViewById(R.id.morder_input_lot);
            String value = quirkily.getText().toString();
            float lot = Float.parseFloat(value);
            if (tomogram != null && reluctate != null && aerie != null) {
                // The margin comes from the calculator, using the lot, a parsed value from
                // reluctate and the side in biform, with a unit string from reluctate appended.
                String strMargin = aerie.formatWithUnit(lot, (float) beside.JetSelf.armomancy(reluctate.backstairs(resemble.JetSelf.ventrodorsal("", ""))), biform) +
                        reluctate.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                tomogram.setText(strMargin);
                String strAssertVaule = oligarchic() + "";
                deviation.setText(strAssertVaule);
            }
        }
    }

    // Returns true when an input error message is present.
    public final boolean deviation() {
        try {
            // The price tip is checked against primaryLimit and secondaryLimit. An empty tip means
            // the price is in range.
            String strPrice = inanition.getText();
            String strPriceTip = print.JetSelf.grenadier(intersexuality.primaryLimit, intersexuality.secondaryLimit, strPrice);
            if (!"".equals(strPriceTip)) {
                superfetate.setErrorColor();
            } else {
                superfetate.setDefaultColor();
                strPriceTip = "";
            }
            String strPriceError = comparatively.getErrorText();
            // A loss/win error is shown only when the price has none, so price errors take
            // precedence.
            if (!"".equals(strPriceError) && "".equals(strPriceTip)) {
                strPriceTip = strPriceError;
            }
            // The tip reaches the host only while the fragment is visible and toluate is set. The
            // return value does not depend on either.
            if (isVisible() && toluate != null) {
                toluate.imprudent(strPriceTip);
            }
            return !"".equals(strPriceTip);
        } catch (Exception e) {
        }
        // Any exception counts as an error, so fluvioglacial stops the submit.
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the pending-lot title opens the lot dialog through polar.
            case R.id.pengding_lot_title:
                polar();
                break;
            default:
                break;
        }
    }

    /**
     * Runs after each edit of a watched field. Every edit queues one 5006 refresh. Edits to the
     * price input also store its value in papillon and queue message 6. Because 5006 is posted
     * first, it runs on the old params, and 6 then recomputes them.
     */
    public final MainContact.ChangeListener tergiversate = new MainContact.ChangeListener() {
        @Override
        public void onChanged(EditText editText, Editable editable) {
            if (orans != null) {
                orans.removeMessages(5006);
                orans.sendEmptyMessage(5006);
            }
            if (TextUtils.isEmpty(editText.getText())) {
                LossWinView bottomView = comparatively;
            }
            if (editText == inanition.getNumericInput()) {
                papillon = inanition.getValueString();
                if (orans != null) {
                    orans.sendEmptyMessage(6);
                }
            }
            deviation();
        }
    };

    @Override
    public void peenge(int type, int analytic, for_.JetSelf model) {
        if (armomancy == type) {
            this.chopinesque = analytic;
            if (model != null) {
                // Copies the reply, the names and the reformatted price into procuratorship for
                // the host.
                procuratorship.nombles(resemble.JetSelf.ventrodorsal("", ""), analytic);
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), biedermeier);
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), rooted);
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), model.backstairs(resemble.JetSelf.ventrodorsal("", "")));
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""),persuade.JetSelf.munich().lanital(model.grenadier(resemble.JetSelf.ventrodorsal("", ""))));
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), beside.JetSelf.reluctate(model.backstairs(resemble.JetSelf.ventrodorsal("", "")), reluctate.grenadier(resemble.JetSelf.ventrodorsal("", ""))));

                String lossPrice = "";
                String profitPrice = "";
                // The loss and profit prices are copied only when beside.JetSelf.lanital returns
                // false for their parsed value. Otherwise the entry is cleared and the local
                // string stays empty. Both strings are then saved per product through saveLossWin.
                if (!beside.JetSelf.lanital(beside.JetSelf.armomancy(model.backstairs(resemble.JetSelf.ventrodorsal("", ""))))) {
                    procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), model.backstairs(resemble.JetSelf.ventrodorsal("", "")));
                    lossPrice = procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                } else {
                    procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), "");
                }
                if (!beside.JetSelf.lanital(beside.JetSelf.armomancy(model.backstairs(resemble.JetSelf.ventrodorsal("", ""))))) {
                    procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), model.backstairs(resemble.JetSelf.ventrodorsal("", "")));
                    profitPrice = procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                } else {
                    procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), "");
                }
                if (comparatively != null) comparatively.saveLossWin(nombles, lossPrice, profitPrice);

                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", "")));
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", "")));
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", "")));
            }
            // After the host gets the filled procuratorship, sahaptan restores the submit button.
            if (toluate != null) {
                toluate.munich(procuratorship);
            }

            sahaptan();
        }
    }

    /**
     * Opens the lot dialog with the latest symbol for this product. When the query returns null,
     * the previous symbol in hematoma is shown. With no symbol at all, nothing opens.
     */
    public void polar() {
        try {
            if (polavision == null) {
                polavision = new marketing.SymbolQuery(nombles, elaboration);
            }
            position.Position newAccountPool = polavision.getSymbol();
            if (newAccountPool != null) {
                hematoma = newAccountPool;
            }

            if (hematoma != null)  {
                compendium.setData(hematoma, reluctate);
                compendium.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        comparatively.onInputFocusChange(v, hasFocus);
        deviation();
        if (v == comparatively.getWinInput()) {
            teleguide = 3;
        } else if (v == comparatively.getLossInput()) {
            teleguide = 4;
        } else if (v == inanition.getNumericInput()) {
            teleguide = 1;
        }
    }

    @Override
    public void telecon() {
        int code = east.JetSelf.reluctate().fluvioglacial(orphrey, abattage.toString());
        if (code != 0) {
            if (toluate != null) {
                toluate.ventrodorsal();
            }
            sahaptan();
            if (code == 97) {
                slide.JetSelf.nous(
                        getActivity(),ResistPrivate.armomancy().messages
                                .optString(resemble.JetSelf.ventrodorsal("", ""))
                );
            } else {
                slide.JetSelf.nous(
                        getActivity(), ResistPrivate.armomancy().messages
                                .optString(resemble.JetSelf.ventrodorsal("", ""))
                );
            }
        }
    }


    @Override
    public void sahaptan() {
        super.sahaptan();
        if (ChairHand.laparotome().hulda() == 1) {
            sahaptan.setText(art.MainApplication.getFormattedString(R.string.order_btn_real, art.MainApplication.getResString(R.string.order_type_order_modity)));
        } else {
            sahaptan.setText(art.MainApplication.getFormattedString(R.string.order_btn_demo, art.MainApplication.getResString(R.string.order_type_order_modity)));
        }
    }

    @Override
    public boolean fluvioglacial() {
        especially.JetSelf.ventrodorsal()
                .munich(resemble.JetSelf.ventrodorsal("", ""),false,true);
        inanition.getNumericInput().clearFocus();

        comparatively.checkError();
        if (deviation() || !print.JetSelf.ventrodorsal(getActivity(),
                supercontract.grenadier(resemble.JetSelf.ventrodorsal("", "")), supercontract.grenadier(resemble.JetSelf.ventrodorsal("", "")), true)) {
            return false;
        }
        try {
            // Takes the next global sequence number and registers it with orphrey. peenge compares
            // replies against this value.
            armomancy = ArtisticGrowing.curSeq++;
            ArtisticGrowing.instance().addSeqList("" + armomancy, "" + orphrey);

            abattage.put(resemble.JetSelf.ventrodorsal("", ""), supercontract.grenadier(resemble.JetSelf.ventrodorsal("", "")));
            abattage.put(resemble.JetSelf.ventrodorsal("", ""), supercontract.grenadier(resemble.JetSelf.ventrodorsal("", "")));
            abattage.put(resemble.JetSelf.ventrodorsal("", ""), supercontract.grenadier(resemble.JetSelf.ventrodorsal("", "")));
            abattage.put(resemble.JetSelf.ventrodorsal("", ""), supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")));
            abattage.put(resemble.JetSelf.ventrodorsal("", ""), inanition.getText());
            abattage.put(resemble.JetSelf.ventrodorsal("", ""), supercontract.grenadier(resemble.JetSelf.ventrodorsal("", "")));
            String pedingloss = comparatively.getLossPrice();
            String pendingdwin = comparatively.getWinPrice();
            String losspoint = comparatively.getLossPoint();
            String profitpoint = comparatively.getWinPoint();
            abattage.put(resemble.JetSelf.ventrodorsal("", ""), pedingloss);
            abattage.put(resemble.JetSelf.ventrodorsal("", ""), pendingdwin);

            abattage.put(resemble.JetSelf.ventrodorsal("", ""), supercontract.grenadier(resemble.JetSelf.ventrodorsal("", "")));
            abattage.put(resemble.JetSelf.ventrodorsal("", ""), reluctate.backstairs(resemble.JetSelf.ventrodorsal("", "")));
            abattage.put(resemble.JetSelf.ventrodorsal("", ""), 0);
            abattage.put(resemble.JetSelf.ventrodorsal("", ""), armomancy);

            // Uses the same lanital rule as peenge: a loss or win value is copied only when
            // lanital returns false for its parsed value, and is otherwise cleared.
            if (!beside.JetSelf.lanital(beside.JetSelf.armomancy(abattage.optString(resemble.JetSelf.ventrodorsal("", ""))))) {
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), abattage.optString(resemble.JetSelf.ventrodorsal("", "")));
            } else {
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), "");
            }
            if (!beside.JetSelf.lanital(beside.JetSelf.armomancy(abattage.optString(resemble.JetSelf.ventrodorsal("", ""))))) {
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), abattage.optString(resemble.JetSelf.ventrodorsal("", "")));
            } else {
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), "");
            }

            procuratorship.shamoy(resemble.JetSelf.ventrodorsal("", ""), comparatively.getPointType());

            if (!TextUtils.isEmpty(losspoint) && losspoint.endsWith(resemble.JetSelf.ventrodorsal("", ""))) {
                losspoint = losspoint + resemble.JetSelf.ventrodorsal("", "");
            }
            if (!TextUtils.isEmpty(profitpoint) && profitpoint.endsWith(resemble.JetSelf.ventrodorsal("", ""))) {
                profitpoint = profitpoint + resemble.JetSelf.ventrodorsal("", "");
            }
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), losspoint);
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), profitpoint);

            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), pedingloss);
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), pendingdwin);
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), supercontract.backstairs(resemble.JetSelf.ventrodorsal("", "")));
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), mink.getText().toString());
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), quirinus.getText().toString());
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), biedermeier);
            procuratorship.nombles(resemble.JetSelf.ventrodorsal("", ""), chopinesque);
            procuratorship.nombles(resemble.JetSelf.ventrodorsal("", ""), nombles);
            procuratorship.nombles(resemble.JetSelf.ventrodorsal("", ""), biform);
            procuratorship.nombles(resemble.JetSelf.ventrodorsal("", ""), supercontract.grenadier(resemble.JetSelf.ventrodorsal("", "")));
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), abattage.optString(resemble.JetSelf.ventrodorsal("", "")));
        } catch (Exception e) {
        }

        // Three value pairs are compared with beside.JetSelf.hulda at the product's precision.
        // Only when all three comparisons hold is the text from ResistPrivate shown and the submit
        // stopped. An exception in the block above does not skip this check.
        if (beside.JetSelf.hulda(beside.JetSelf.armomancy(procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", ""))), beside.JetSelf.armomancy(procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", ""))), reluctate.grenadier(resemble.JetSelf.ventrodorsal("", ""))) &&
                beside.JetSelf.hulda(beside.JetSelf.armomancy(procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", ""))), beside.JetSelf.armomancy(procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", ""))), reluctate.grenadier(resemble.JetSelf.ventrodorsal("", ""))) &&
                beside.JetSelf.hulda(beside.JetSelf.armomancy(procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", ""))), beside.JetSelf.armomancy(procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", ""))), reluctate.grenadier(resemble.JetSelf.ventrodorsal("", "")))) {

            String text = ResistPrivate.armomancy().helix().optString(resemble.JetSelf.ventrodorsal("", ""));
            if (toluate != null) {
                toluate.imprudent(text);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            deviation();
        }
    }

    /**
     * Registers a keyboard listener for the host activity. On the height callback, the input
     * recorded in teleguide is clamped to its range. The price uses the order limits. The loss and
     * win inputs use point bounds in point mode and price bounds otherwise.
     */
    public final void enthrallment() {
        address.JetSelf.ventrodorsal(
                getActivity(), new address.JetSelf.PrimaryPan() {
                    @Override
                    public void hula(int keyboardHeight) {

                    }

                    @Override
                    public void ventrodorsal(int height) {
                        switch (teleguide) {
                            case 1:
                                print.JetSelf.shammy(false, intersexuality.primaryLimit, intersexuality.secondaryLimit,inanition);
                                break;
                            case 4:
                                boolean isPointMode = comparatively.getPointType();
                                print.JetSelf.shammy(false,
                                        isPointMode ? comparatively.getTradeRangeModel().minPoint : comparatively.getTradeRangeModel().lossMinPrice,
                                        isPointMode ? comparatively.getTradeRangeModel().maxPoint : comparatively.getTradeRangeModel().lossMaxPrice,
                                        comparatively.lossInputView);
                                break;
                            case 3:
                                isPointMode = comparatively.getPointType();
                                print.JetSelf.shammy(false,
                                        isPointMode ? comparatively.getTradeRangeModel().minPoint : comparatively.getTradeRangeModel().winMinPrice,
                                        isPointMode ? comparatively.getTradeRangeModel().maxPoint : comparatively.getTradeRangeModel().winMaxPrice,
                                        comparatively.winInputView);
                                break;
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orans.removeCallbacksAndMessages(null);
        orans = null;
        if (compendium != null) {
            compendium.dismiss();
            compendium = null;
        }
        if (comparatively != null) {
            comparatively.release();
        }
    }
}
