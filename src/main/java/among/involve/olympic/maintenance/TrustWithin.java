/*
 * Runs the screen for entering a pending order: the price and lot inputs with their allowed
 * ranges, a buy or sell side, day or week expiry, an optional loss/win block, and margin and asset
 * read-outs. setArguments resolves the product, calls initProduct and registers subscriptions in
 * counterboy(). grenadier binds the views and listeners, and nous runs the full refresh. Edits
 * reach inputWatcher, which posts coalesced messages 6 and 5006 to uiHandler; these recompute the
 * shared intersexuality parameters through print.JetSelf.imprudent, then redraw the ranges and
 * revalidate. fluvioglacial validates the inputs and fills abattage and procuratorship, telecon
 * sends them, and peenge handles only the reply whose sequence number matches armomancy. The
 * product id and side are mirrored in theme.OrderState.current, so other screens can change them
 * and onHiddenChanged picks up the change.
 */
package among.involve.olympic.maintenance;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import bill.enforcement.critic.worth.MainContact;

import childbirth.digs.ArtisticGrowing;

import conference.gear.hundred.nerve.RangeTitleView;
import conference.medication.enterprise.scholar.NewspaperInterpretation;

import great.SpinWell;

import hyh.ph.bn.R;

import paint.educational.taxpayer.passion.LossWinView;


/**
 * Fields such as counterboy, reluctate, intersexuality, biform, nombles, abattage, procuratorship,
 * toluate and shammy are not declared here, so they come from ship.JetSelf. Most methods below
 * read or overwrite them, so calls happen in a fixed order: views are bound before anything
 * touches them, and intersexuality is recomputed before price ranges are drawn.
 */
public class TrustWithin extends ship.JetSelf {

    /**
     * Rebuilt on every nous call by showPendingLotDialog, filled and shown by showPositionDialog,
     * and dismissed and cleared in onDestroy.
     */
    public noise.LotDialog pendingLotDialog;
    /**
     * Created lazily in showPositionDialog and recreated in each initProduct call, always from the
     * current nombles and elaboration values.
     */
    public marketing.SymbolQuery rangeLoader;
    /**
     * Built once in showTypeMenu and reused afterwards; toggleTypeMenu and onDetach hide it
     * through hulda().
     */
    public okay.SelectPopup typePopup;
    /**
     * Keeps the last non-null symbol from rangeLoader, so the lot dialog can still open when a
     * later lookup returns null.
     */
    public position.SymbolInfo positionInfo;
    public ocean.JetSelf expireDialog;
    /**
     * Created in grenadier and replaced by reloadQuote. refreshMarginAndAsset returns without
     * output while it is null, so margin text only appears after grenadier has run.
     */
    public possibly.PriceCalculator tradeQuote;
    
    /**
     * Label of the order-type selector. Its selected state doubles as the popup-open flag that
     * toggleTypeMenu reads.
     */
    public TextView priceLeftText;
    public String placeholder = resemble.JetSelf.ventrodorsal("", "");
    public RangeTitleView priceTitleView;
    public RadioGroup expireRadioGroup;
    public RangeTitleView lotTitleView;
    /**
     * Both stay null until grenadier binds them. inputWatcher identifies the edited field by
     * comparing against their getNumericInput() views.
     */
    public NewspaperInterpretation lotInput = null;
    public NewspaperInterpretation priceInput = null;
    /**
     * Last value string read from priceInput by inputWatcher. It is the price passed to
     * print.JetSelf.imprudent whenever the parameters are recomputed.
     */
    public String priceValue = "";
    /**
     * Holds the quick-pick lot chips that updateLotRange builds; refreshLotList recolours them by
     * selectedLotIndex.
     */
    public LinearLayout lotListLayout;
    /**
     * Checking it shows bottomView and the expiry price/point labels; unchecking hides all three.
     */
    public CheckBox lossWinCheck;
    public TextView marginView;
    public TextView assetView;
    public LinearLayout sellPriceLayout;
    public LinearLayout buyPriceLayout;
    /**
     * The bid and ask title views recoloured by highlightSide together with the inherited
     * fluvioglacial and inebriate price views.
     */
    public TextView currentBidPriceTitle;
    public TextView currentAskPriceTitle;
    public TextView priceChangeView;
    /**
     * Product label from glance.JetSelf.chopinesque().comparatively, shown in the lot dialog and
     * copied into procuratorship by peenge.
     */
    public String productLabel;

    /**
     * Either 2 or 4. The type popup sets 2 for its first entry and 4 for any other, and
     * fluvioglacial labels 2 as limit price and anything else as stop price.
     */
    public int orderType = 2;
    /**
     * Set to 2 when the weeks radio button is checked and to 1 otherwise; fluvioglacial turns 1
     * into the day text and any other value into the week text.
     */
    public int expiryType = 2;
    /**
     * 0 means no input has had focus yet, 1 price, 2 lot, 3 win, 4 loss. onFocusChange writes it
     * and showFocusedPanel chooses its limits from it.
     */
    public int focusedField = 0;

    /**
     * -1 means no chip is selected. It is reset to -1 when typed lot text stops matching
     * selectedLotText or when the lot input gains focus.
     */
    public int selectedLotIndex = -1;
    public String selectedLotText = "";

    public View expireView;
    public TextView expirePriceView;
    public TextView expirePointView;
    public LossWinView bottomView;

    /**
     * Loaded from R.array.trade_type_list the first time the popup is built; the popup callback
     * index n indexes this same array.
     */
    public String[] typeNames;

    /**
     * Tag read from the fragment arguments in setArguments.
     */
    public String sourceTag = "";
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent after a price edit: recomputes intersexuality from the new price, refreshes
                // the loss/win ranges in bottomView and revalidates. Any exception just ends the
                // case.
                case 6: {
                    try {
                        print.JetSelf.imprudent(counterboy, reluctate, intersexuality, priceValue, biform, orderType);
                        bottomView.updateRange(intersexuality, lotInput.getValueString(), reluctate);
                        validateInputs();
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
                // Sent from armomancy: redraws the lot range without resetting the lot text, then
                // refreshes margin and the loss/win ranges.
                case 5002: {
                    try {
                        updateLotRange(false);
                        if (lotInput != null) {
                            refreshMarginAndAsset();
                        }
                        // Unlike the other cases, this one passes the raw getText() value rather
                        // than getValueString().
                        bottomView.updateRange(intersexuality, lotInput.getText(), reluctate);
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
                // Sent after any edit and after a same-product quote update in laparotome. It runs
                // the inherited quirkily step before redrawing the price range, so the range uses
                // the refreshed state.
                case 5006: {
                    try {
                        quirkily();
                        updatePriceRange(false);
                        bottomView.updateRange(intersexuality, lotInput.getValueString(), reluctate);
                        refreshMarginAndAsset();
                        validateInputs();
                        break;
                    } catch (Exception e) {
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };
    /**
     * Attached in grenadier as the after-text-changed listener of both the price input and the lot
     * input, so each keystroke in either one lands here.
     */
    public final MainContact.ChangeListener inputWatcher = new MainContact.ChangeListener() {
        @Override
        public void onChanged(EditText editText, Editable editable) {
            if (TextUtils.isEmpty(editText.getText())) {
                LossWinView bottom = bottomView;
            }
            // A price edit stores the new value and queues message 6. A lot edit refreshes margin
            // and the price-change text at once instead of through the handler.
            if (editText == priceInput.getNumericInput()) {
                priceValue = priceInput.getValueString();
                if (uiHandler != null) {
                    uiHandler.removeMessages(6);
                    uiHandler.sendEmptyMessage(6);
                }
            } else if (editText == lotInput.getNumericInput()) {
                refreshMarginAndAsset();
                updatePriceChange();
                String obj = editText.getText().toString();
                // Keeps the chip highlight honest. For example, picking chip "0.5" sets
                // selectedLotText to "0.5"; typing it into "0.51" then makes the texts differ, so
                // the index drops to -1 and every chip is drawn plain.
                if (selectedLotIndex != -1 && !selectedLotText.equals(obj)) {
                    selectedLotIndex = -1;
                    refreshLotList();
                }
            }
            // Every edit, price or lot, also queues 5006; removing the pending copy first means
            // rapid typing runs the heavy refresh once.
            if (uiHandler != null) {
                uiHandler.removeMessages(5006);
                uiHandler.sendEmptyMessage(5006);
            }
            // Validation also runs synchronously, so the error colour and message follow the
            // keystroke before the queued refresh runs.
            validateInputs();
        }
    };

    @Override
    public void armomancy() {
        // After the superclass step and superfetate, message 5002 is queued to redraw the lot
        // range for the current contract fields.
        super.armomancy();
        superfetate();
        if (uiHandler != null) {
            uiHandler.removeMessages(5002);
            uiHandler.sendEmptyMessage(5002);
        }

    }

    /**
     * b true highlights the sell side and dims the buy side; false does the reverse
     * (updateSideState passes true for side 2). When the colour-scheme setting equals the
     * configured value, the red drawable marks sell and the green one marks buy; otherwise the
     * _otation drawables are used with the colours swapped. fluvioglacial and inebriate here are
     * the bid and ask price TextViews bound in grenadier.
     */
    public final void highlightSide(boolean b) {
        if (anger.AppSettings.getInstance().getColorScheme().equals(resemble.JetSelf.ventrodorsal("", ""))) {
            if (b) {
                this.sellPriceLayout.setBackgroundResource(R.drawable.app_img_jy_red_act);
                this.currentBidPriceTitle.setTextColor(this.getResources().getColor(R.color.color_e));
                this.fluvioglacial.setTextColor(this.getResources().getColor(R.color.color_e));
                this.buyPriceLayout.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                this.inebriate.setTextColor(this.getResources().getColor(R.color.color_b));
                this.currentAskPriceTitle.setTextColor(this.getResources().getColor(R.color.color_c));
            } else {
                this.sellPriceLayout.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                this.currentBidPriceTitle.setTextColor(this.getResources().getColor(R.color.color_c));
                this.fluvioglacial.setTextColor(this.getResources().getColor(R.color.color_b));
                this.buyPriceLayout.setBackgroundResource(R.drawable.app_img_jy_green_act);
                this.inebriate.setTextColor(this.getResources().getColor(R.color.color_e));
                this.currentAskPriceTitle.setTextColor(this.getResources().getColor(R.color.color_e));
            }
        } else if (b) {
            this.sellPriceLayout.setBackgroundResource(R.drawable.app_img_jy_green_act_otation);
            this.currentBidPriceTitle.setTextColor(this.getResources().getColor(R.color.color_e));
            this.fluvioglacial.setTextColor(this.getResources().getColor(R.color.color_e));
            this.buyPriceLayout.setBackgroundColor(this.getResources().getColor(R.color.transparent));
            this.currentAskPriceTitle.setTextColor(this.getResources().getColor(R.color.color_c));
            this.inebriate.setTextColor(this.getResources().getColor(R.color.color_b));
        } else {
            this.sellPriceLayout.setBackgroundColor(this.getResources().getColor(R.color.transparent));
            this.currentBidPriceTitle.setTextColor(this.getResources().getColor(R.color.color_c));
            this.fluvioglacial.setTextColor(this.getResources().getColor(R.color.color_b));
            this.buyPriceLayout.setBackgroundResource(R.drawable.app_img_jy_red_act_otation);
            this.inebriate.setTextColor(this.getResources().getColor(R.color.color_e));
            this.currentAskPriceTitle.setTextColor(this.getResources().getColor(R.color.color_e));
        }
    }

    /**
     * Handles a click on the lot label. A null symbol from rangeLoader keeps the previous
     * positionInfo, and with none at all the dialog is not shown. Exceptions are swallowed.
     */
    public void showPositionDialog() {
        try {
            if (rangeLoader == null) {
                this.rangeLoader = new marketing.SymbolQuery(this.nombles, this.elaboration);
            }
            position.SymbolInfo lanital = this.rangeLoader.getSymbol();
            if (lanital != null) {
                this.positionInfo = lanital;
            }
            if (this.positionInfo != null) {
                this.pendingLotDialog.setData(this.positionInfo, this.reluctate);
                this.pendingLotDialog.show();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Registers three subscriptions through hulda. The first receives a Bundle, reloads the quote
     * and redraws the lot range without touching the lot text. The second, also typed Bundle, and
     * the third, typed for_.JetSelf, only refresh margin and asset, and only once tradeQuote
     * exists.
     */
    @Override
    public void counterboy() {
        this.hulda(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", ""), Bundle.class).biform(shake.JetSelf.ventrodorsal()).procuratorship(new SpinWell<Bundle>() {
            @Override
            public void ventrodorsal(Bundle bundle) throws Exception {
                // A null bundle is ignored, and any exception during the refresh is dropped.
                if (bundle != null) {
                    try {
                        refreshQuote(bundle.getInt(resemble.JetSelf.ventrodorsal("", "")));
                        updateLotRange(false);
                    } catch (Exception ex) {
                    }
                }
            }
        }));
        this.hulda(idea.JetSelf.ventrodorsal().imprudent(resemble.JetSelf.ventrodorsal("", ""), Bundle.class).biform(shake.JetSelf.ventrodorsal()).procuratorship(new SpinWell<Bundle>() {
            @Override
            public void ventrodorsal(Bundle bundle) throws Exception {
                if (tradeQuote != null) {
                    refreshMarginAndAsset();
                }
            }
        }));
        this.hulda(idea.JetSelf.ventrodorsal().imprudent(resemble.JetSelf.ventrodorsal("", ""), for_.JetSelf.class).biform(shake.JetSelf.ventrodorsal()).procuratorship(new SpinWell<for_.JetSelf>() {
            @Override
            public void ventrodorsal(for_.JetSelf contract) throws Exception {
                try {
                    if (tradeQuote != null) {
                        refreshMarginAndAsset();
                    }
                } catch (Exception ex) {
                }
            }
        }));
    }

    /**
     * Recolours the existing chips in place: the chip at selectedLotIndex gets the highlight
     * colour and common_corner_color_k, and all others the default look. Each child is cast to
     * TextView, which holds because updateLotRange adds only TextViews.
     */
    public final void refreshLotList() {
        if (this.lotListLayout != null && this.lotListLayout.getChildCount() > 0) {
            for (int i = 0; i < this.lotListLayout.getChildCount(); ++i) {
                TextView textView = (TextView) this.lotListLayout.getChildAt(i);
                if (this.selectedLotIndex == i) {
                    textView.setTextColor(photo.JetSelf.lanital().shamoy);
                    textView.setBackgroundResource(R.drawable.common_corner_color_k);
                } else {
                    textView.setTextColor(photo.JetSelf.lanital().lanital);
                    textView.setBackgroundResource(R.drawable.trade_input_bg);
                }
            }
        }
    }

    /**
     * Needs both reluctate and counterboy. The inherited inebriate(price, lot, value) builds the
     * change text; an empty result leaves the view showing its previous text.
     */
    public final void updatePriceChange() {
        if (this.reluctate != null && this.counterboy != null) {
            final String backstairs = this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            final String inebriate = this.inebriate(this.priceValue, this.lotInput.getText(), backstairs);
            if (!TextUtils.isEmpty(inebriate)) {
                this.priceChangeView.setText(art.MainApplication.getFormattedString(R.string.order_title_change_profit, new Object[] { backstairs, inebriate }));
            }
        }
    }

    /**
     * Builds the popup on first use. Choosing an entry sets orderType, recomputes intersexuality
     * for the new type, redraws the price range and resets the price input to primaryRefLimit, so
     * a typed price is replaced. The dismiss callback restores the down arrow and showing sets the
     * up arrow.
     */
    public final void showTypeMenu() {
        if (this.typePopup == null) {
            this.typeNames = art.MainApplication.getStringArray(R.array.trade_type_list);
            (this.typePopup = new okay.SelectPopup(this.getActivity(), priceLeftText, art.MainApplication.getResString(R.string.order_type), 0, this.typeNames, new approach.JetSelf() {
                @Override
                public void ventrodorsal(int n, for_.JetSelf contract) {
                    final String s = TrustWithin.this.typeNames[n];
                    if (n == 0) {
                        TrustWithin.this.orderType = 2;
                    } else {
                        TrustWithin.this.orderType = 4;
                    }
                    TrustWithin.this.priceLeftText.setText(s);
                    TrustWithin.this.priceLeftText.setSelected(false);
                    print.JetSelf.imprudent(TrustWithin.this.counterboy, TrustWithin.this.reluctate, TrustWithin.this.intersexuality, TrustWithin.this.priceValue, TrustWithin.this.biform, TrustWithin.this.orderType);
                    TrustWithin.this.updatePriceRange(false);
                    TrustWithin.this.priceInput.setText(TrustWithin.this.intersexuality.primaryRefLimit);
                    TrustWithin.this.bottomView.setProductInfo(TrustWithin.this.intersexuality, TrustWithin.this.lotInput.getValueString(), TrustWithin.this.reluctate);
                }
            })).helix.setBackgroundDrawable(new BitmapDrawable(art.MainApplication.getInstance().getResources(), (Bitmap)null));
            // Runs when the popup goes away, so the arrow points down again even when no entry was
            // picked.
            this.typePopup.grenadier(new importance.JetSelf() {
                @Override
                public void ventrodorsal() {
                    TrustWithin.this.priceLeftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jku_small_developdown_light, 0);
                }
            });
        }
        this.typePopup.show(priceLeftText);
        priceLeftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jku_small_developup_light, 0);
    }

    /**
     * Returns without output until the fragment is added, the views are bound, and both reluctate
     * and tradeQuote exist; callers can therefore call it at any stage of setup.
     */
    public final void refreshMarginAndAsset() {
        if (!isAdded()) {
            return;
        }
        if (this.marginView == null) {
            return;
        }
        if (this.reluctate == null || this.tradeQuote == null) {
            return;
        }
        final String calculateAmount = this.calculateAmount();
        this.marginView.setText(calculateAmount);
        // Concatenating "" turns the assetText result into a plain string for setText.
        this.assetView.setText(this.assetText() + "");
    }

    /**
     * Prepares the order for sending. It returns false when validateInputs reports an error or the
     * print.JetSelf.ventrodorsal check on the product fails. Once both pass it returns true, even
     * if filling abattage or procuratorship throws partway through.
     */
    @Override
    public boolean fluvioglacial() {
        if (this.validateInputs()) {
            return false;
        }
        if (!print.JetSelf.ventrodorsal(this.getActivity(), this.counterboy.grenadier(resemble.JetSelf.ventrodorsal("", "")), this.counterboy.grenadier(resemble.JetSelf.ventrodorsal("", "")), true)) {
            return false;
        }
        try {
            this.abattage.put(resemble.JetSelf.ventrodorsal("", ""), this.nombles);
            this.abattage.put(resemble.JetSelf.ventrodorsal("", ""), this.priceInput.getText());
            this.abattage.put(resemble.JetSelf.ventrodorsal("", ""), this.biform);
            // Takes the next value of the shared static counter curSeq as this order's sequence
            // number and registers it with orphrey; peenge acts only on a reply carrying the same
            // number.
            this.armomancy = ArtisticGrowing.curSeq++;
            ArtisticGrowing.instance().addSeqList("" + this.armomancy, "" + this.orphrey);
            // The lot text is formatted by beside.JetSelf.reluctate with 2 as its second argument
            // before it is stored.
            final String reluctate = beside.JetSelf.reluctate(this.lotInput.getText(), 2);
            final String lossPrice = this.bottomView.getLossPrice();
            final String winPrice = this.bottomView.getWinPrice();
            final String lossPoint = this.bottomView.getLossPoint();
            final String winPoint = this.bottomView.getWinPoint();
            this.abattage.put(resemble.JetSelf.ventrodorsal("", ""), reluctate);
            this.abattage.put(resemble.JetSelf.ventrodorsal("", ""), lossPrice);
            this.abattage.put(resemble.JetSelf.ventrodorsal("", ""), winPrice);
            this.abattage.put(resemble.JetSelf.ventrodorsal("", ""), this.expiryType);
            this.abattage.put(resemble.JetSelf.ventrodorsal("", ""), this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", "")));
            this.abattage.put(resemble.JetSelf.ventrodorsal("", ""), this.orderType);
            this.abattage.put(resemble.JetSelf.ventrodorsal("", ""), 0);
            this.abattage.put(resemble.JetSelf.ventrodorsal("", ""), this.armomancy);
            // When beside.JetSelf.lanital accepts the parsed stored value, an empty string is
            // recorded instead of the raw field text; otherwise the field text is copied across.
            // The next block applies the same rule to a second field.
            if (!beside.JetSelf.lanital(beside.JetSelf.armomancy(this.abattage.optString(resemble.JetSelf.ventrodorsal("", ""))))) {
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), this.abattage.optString(resemble.JetSelf.ventrodorsal("", "")));
            } else {
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), "");
            }
            if (!beside.JetSelf.lanital(beside.JetSelf.armomancy(this.abattage.optString(resemble.JetSelf.ventrodorsal("", ""))))) {
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), this.abattage.optString(resemble.JetSelf.ventrodorsal("", "")));
            } else {
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), "");
            }
            procuratorship.shamoy(resemble.JetSelf.ventrodorsal("", ""), this.bottomView.getPointType());
            // When a point text is non-empty and ends with the configured suffix, a second
            // configured string is appended to it; empty values and values without that ending
            // pass through unchanged.
            final String string = !TextUtils.isEmpty(lossPoint)
                    && lossPoint.endsWith(resemble.JetSelf.ventrodorsal("", ""))
                    ? lossPoint.concat(resemble.JetSelf.ventrodorsal("", "")) : lossPoint;
            final String string2 = !TextUtils.isEmpty(winPoint)
                    && winPoint.endsWith(resemble.JetSelf.ventrodorsal("", ""))
                    ? winPoint.concat(resemble.JetSelf.ventrodorsal("", "")) : winPoint;
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), string);
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), string2);
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), lossPrice);
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), winPrice);
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), this.biedermeier);
            procuratorship.nombles(resemble.JetSelf.ventrodorsal("", ""), this.nombles);
            procuratorship.nombles(resemble.JetSelf.ventrodorsal("", ""), this.biform);
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), this.abattage.optString(resemble.JetSelf.ventrodorsal("", "")));
            // Stores a field from abattage after formatting it with a digit count taken from
            // reluctate.
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), beside.JetSelf.reluctate(this.abattage.optString(resemble.JetSelf.ventrodorsal("", "")), this.reluctate.grenadier(resemble.JetSelf.ventrodorsal("", ""))));
            String s3;
            // Only expiryType 1 gives the day text; 2, or any other value, gives the week text.
            if (this.expiryType == 1) {
                s3 = art.MainApplication.getResString(R.string.order_item_trade_expiry_day);
            } else {
                s3 = art.MainApplication.getResString(R.string.order_item_trade_expiry_week);
            }
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), s3);
            String s4;
            // orderType 2 gives the limit-price text, and any other value gives the stop-price
            // text.
            if (this.orderType == 2) {
                s4 = art.MainApplication.getResString(R.string.order_limit_price);
            } else {
                s4 = art.MainApplication.getResString(R.string.order_stop_price);
            }
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), s4);
        }
        catch (Exception ex) {}
        return true;
    }

    /**
     * Copies the product id and a fresh copy of its quote into the shared OrderState.current when
     * one exists. It then reloads the labels and ids from counterboy. nombles and elaboration must
     * be set before rangeLoader is built from them, and carpus, the default lot that
     * updateLotRange(true) writes into the input, is read last.
     */
    public final void initProduct() {
        if (theme.OrderState.current != null) {
            theme.OrderState.current.productId = counterboy.grenadier(resemble.JetSelf.ventrodorsal("", ""));
            theme.OrderState.current.quote = copy(glance.JetSelf.chopinesque().lappish(this.nombles), new model.TradeData());
        }
        this.biedermeier = glance.JetSelf.chopinesque().inebriate(counterboy);
        this.productLabel = glance.JetSelf.chopinesque().comparatively(counterboy);
        this.nombles = counterboy.grenadier(resemble.JetSelf.ventrodorsal("", ""));
        this.elaboration = counterboy.grenadier(resemble.JetSelf.ventrodorsal("", ""));
        this.rangeLoader = new marketing.SymbolQuery(this.nombles, this.elaboration);
        this.superfetate();
        this.carpus = anger.ChairHand.laparotome().getEntry(this.nombles, this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", "")));
    }

    /**
     * Binds every view from the shammy root and wires the listeners; the other methods that touch
     * these views dereference them without null checks, so this runs before they are used. It also
     * creates intersexuality, supercontract and tradeQuote and sets orphrey to 11.
     */
    @Override
    public void grenadier() {
        super.grenadier();
        this.priceLeftText = (TextView)this.shammy.findViewById(R.id.morder_input_price_left_text);
        this.expireRadioGroup = (RadioGroup)this.shammy.findViewById(R.id.morder_title_expire);
        this.lotInput = (NewspaperInterpretation)this.shammy.findViewById(R.id.morder_input_lot);
        this.priceInput = (NewspaperInterpretation)this.shammy.findViewById(R.id.morder_input_price);
        this.lotListLayout = (LinearLayout)this.shammy.findViewById(R.id.lot_list_layout);
        this.bottomView = (LossWinView)this.shammy.findViewById(R.id.bottom_view);
        this.priceTitleView = (RangeTitleView)this.shammy.findViewById(R.id.morder_title_price);
        this.lotTitleView = (RangeTitleView)this.shammy.findViewById(R.id.morder_title_lot);
        this.marginView = (TextView)this.shammy.findViewById(R.id.margin_view);
        this.assetView = (TextView)this.shammy.findViewById(R.id.asset_view);
        this.priceChangeView = (TextView)this.shammy.findViewById(R.id.price_change_view);
        this.lossWinCheck = (CheckBox)this.shammy.findViewById(R.id.ivLossWin);
        this.sellPriceLayout = (LinearLayout)this.shammy.findViewById(R.id.sell_price_layout);
        this.buyPriceLayout = (LinearLayout)this.shammy.findViewById(R.id.buy_price_layout);
        this.currentBidPriceTitle = (TextView)this.shammy.findViewById(R.id.current_bid_price_title);
        this.fluvioglacial = (TextView)this.shammy.findViewById(R.id.current_bid_price);
        this.inebriate = (TextView)this.shammy.findViewById(R.id.current_ask_price);
        this.currentAskPriceTitle = (TextView)this.shammy.findViewById(R.id.current_ask_price_title);
        this.expireView = this.shammy.findViewById(R.id.expire_tv);
        this.expirePriceView = (TextView)this.shammy.findViewById(R.id.morder_title_expire_price);
        this.expirePointView = (TextView)this.shammy.findViewById(R.id.morder_title_expire_point);
        this.bottomView.setPriceTypeView(this.expirePriceView, this.expirePointView);
        this.priceLeftText.setOnClickListener(this);
        this.expireView.setOnClickListener(this);
        this.sellPriceLayout.setOnClickListener(this);
        this.buyPriceLayout.setOnClickListener(this);
        this.shammy.findViewById(R.id.morder_input_lot_left_text).setOnClickListener(this);
        this.priceLeftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jku_small_developdown_light, 0);
        this.priceTitleView.setTitleView(R.string.order_title_price);
        this.lotTitleView.setTitleView(R.string.order_title_lot);
        // 8 is View.GONE, so both titles hide their title views at first.
        this.priceTitleView.setTitleViewVisible(8);
        this.lotTitleView.setTitleViewVisible(8);
        this.priceInput.setLongClickable(false);
        this.priceInput.setAfterTextChangedListener(this.inputWatcher);
        this.priceInput.getNumericInput().setOnFocusChangeListener(this);
        this.lotInput.setLongClickable(false);
        this.lotInput.setAfterTextChangedListener(this.inputWatcher);
        this.lotInput.getNumericInput().setOnFocusChangeListener(this);
        // Side 1 selects the buy block; any other value selects the sell block, the same mapping
        // applySide uses.
        if (this.biform == 1) {
            this.buyPriceLayout.setSelected(true);
            this.sellPriceLayout.setSelected(false);
        }
        else {
            this.buyPriceLayout.setSelected(false);
            this.sellPriceLayout.setSelected(true);
        }
        if (anger.ChairHand.laparotome().magistracy != null) {
            this.inebriate.setTypeface(anger.ChairHand.laparotome().magistracy);
            this.fluvioglacial.setTypeface(anger.ChairHand.laparotome().magistracy);
        }
        if (anger.ChairHand.laparotome().papillon != null) {
            this.marginView.setTypeface(anger.ChairHand.laparotome().papillon);
            this.assetView.setTypeface(anger.ChairHand.laparotome().papillon);
            this.priceChangeView.setTypeface(anger.ChairHand.laparotome().papillon);
        }
        // bottomView starts hidden (8 is View.GONE); lossWinCheck reveals it.
        this.bottomView.setVisibility(8);
        this.bottomView.setFocusChange(this);
        this.bottomView.setErrorCheckLisenter(new LossWinView.OnErrorCheckListener() {
            @Override
            public void onErrorCheck() {
                validateInputs();
            }
        });
        this.supercontract = new for_.JetSelf();
        this.orphrey = 11;
        this.intersexuality = new substantial.RateParams();
        // The calculator takes the nombles and reluctate values current at this moment;
        // reloadQuote and refreshQuote bring it up to date later.
        this.tradeQuote = new possibly.PriceCalculator(this.nombles, this.reluctate);
        this.lossWinCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                if (b) {
                    bottomView.setVisibility(View.VISIBLE);
                    expirePriceView.setVisibility(View.VISIBLE);
                    expirePointView.setVisibility(View.VISIBLE);
                }
                else {
                    bottomView.setVisibility(View.GONE);
                    expirePriceView.setVisibility(View.GONE);
                    expirePointView.setVisibility(View.GONE);
                }
            }
        });
        this.expireRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, final int n) {
                // Only the weeks button gives 2; any other checked id, including -1 when the group
                // is cleared, gives 1.
                if (n == R.id.morder_title_expire_weeks_check) {
                    expiryType = 2;
                }
                else {
                    expiryType = 1;
                }
            }
        });
        // hulda() == 1 picks the real-account button text and anything else picks the demo text,
        // the same choice sahaptan makes.
        if (anger.ChairHand.laparotome().hulda() == 1) {
            this.sahaptan.setText(art.MainApplication.getFormattedString(R.string.order_btn_real, new Object[] { art.MainApplication.getResString(R.string.sure_market) }));
        }
        else {
            this.sahaptan.setText(art.MainApplication.getFormattedString(R.string.order_btn_demo, new Object[] { art.MainApplication.getResString(R.string.sure_market) }));
        }
    }

    /**
     * Redraws the lot limits and chips; b true also resets the lot text. When hulda() is 0 or no
     * contract is loaded, it only resets the text to the configured value and hides the chips when
     * b is true, and returns.
     */
    public final void updateLotRange(boolean b) {
        if (anger.ChairHand.laparotome().hulda() == 0 || this.reluctate == null) {
            if (b) {
                this.lotInput.setText(resemble.JetSelf.ventrodorsal("", ""));
                this.lotInput.getNumericInput().setSelection(this.lotInput.getText().length());
                this.lotListLayout.setVisibility(View.GONE);
            }
            return;
        }
        try {
            final String backstairs = this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            final String backstairs2 = this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            final String backstairs3 = this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            // Minimum, maximum and step are parsed from three reluctate fields; the range title
            // shows the first two formatted with beside.JetSelf.ventrodorsal digits.
            final double biform = beside.JetSelf.biform(backstairs);
            final double biform2 = beside.JetSelf.biform(backstairs2);
            final double biform3 = beside.JetSelf.biform(backstairs3);
            this.lotInput.setMin(biform);
            this.lotInput.setMax(biform2);
            this.lotInput.setMinSteps(biform3);
            this.lotInput.setDigits(this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", "")));
            this.lotTitleView.setRangeViewNoBracket(art.MainApplication.getResString(R.string.order_create_pending_lot_range), art.MainApplication.getFormattedString(R.string.order_hint_lot, new Object[] { beside.JetSelf.reluctate(String.valueOf(biform), beside.JetSelf.ventrodorsal) }), art.MainApplication.getFormattedString(R.string.order_hint_lot, new Object[] { beside.JetSelf.reluctate(String.valueOf(biform2), beside.JetSelf.ventrodorsal) }));
            if (b) {
                // carpus is the default lot set by initProduct, formatted with 2 before it is
                // written; the cursor is then moved to the end.
                this.lotInput.setText(beside.JetSelf.reluctate(carpus, 2));
                this.lotInput.getNumericInput().setSelection(this.lotInput.getText().length());
            }
            final String backstairs4 = this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            String[] array = null;
            if (!TextUtils.isEmpty(backstairs4)) {
                array = null;
                // Chips are built only when the field contains the configured separator. With no
                // separator, or a split with no parts, the chip row is hidden and the method
                // returns.
                if (backstairs4.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                    array = backstairs4.split(resemble.JetSelf.ventrodorsal("", ""));
                }
            }
            if (array == null || array.length < 1) {
                this.lotListLayout.setVisibility(View.GONE);
                return;
            }
            // Selection is set to the first chip before the loop, so that chip is drawn
            // highlighted only if its text equals the current lot text. Example: parts "0.1",
            // "0.5", "1" with lot text "0.1" highlight the first chip only. The index stays 0 even
            // without a match, and selectedLotText is not changed here.
            this.selectedLotIndex = 0;
            this.lotListLayout.removeAllViews();
            for (int i = 0; i < array.length; ++i) {
                final String s = array[i];
                final TextView textView = new TextView(this.laparotome);
                textView.setTextSize(14.0f);
                textView.setGravity(17);
                if (anger.ChairHand.laparotome().papillon != null) {
                    textView.setTypeface(anger.ChairHand.laparotome().papillon);
                }
                if (this.selectedLotIndex == i && s.equals(this.lotInput.getText())) {
                    textView.setTextColor(photo.JetSelf.lanital().shamoy);
                    textView.setBackgroundResource(R.drawable.common_corner_color_k);
                }
                else {
                    textView.setTextColor(photo.JetSelf.lanital().lanital);
                    textView.setBackgroundResource(R.drawable.trade_input_bg);
                }
                // -1 by -1 is MATCH_PARENT in both directions, and weight 1 gives every chip an
                // equal share of the row; each side margin is 5 times the factor returned by
                // infection.JetSelf.shamoy().backstairs.
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
                layoutParams.weight = 1.0f;
                layoutParams.leftMargin = (int)(5.0f * infection.JetSelf.shamoy().backstairs(this.laparotome));
                layoutParams.rightMargin = (int)(5.0f * infection.JetSelf.shamoy().backstairs(this.laparotome));
                textView.setLayoutParams(layoutParams);
                textView.setText(s);
                // A final copy of i is needed for the anonymous listener to capture.
                final int n = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // setText fires inputWatcher first, which may reset the old selection; the
                        // three lines below then record this chip. For example, moving from chip 0
                        // to chip 2 briefly sets the index to -1, then ends with index 2 and its
                        // text.
                        lotInput.setText(s);
                        lotInput.getNumericInput().setSelection(lotInput.getText().length());
                        selectedLotIndex = n;
                        selectedLotText = s;
                        refreshLotList();
                    }
                });
                this.lotListLayout.addView(textView);
            }
            this.lotListLayout.setVisibility(View.VISIBLE);
        }
        catch (Exception ex) {}
    }

    /**
     * The balance field from glance.JetSelf.chopinesque().hula with the app_tmp_title3 string
     * appended.
     */
    public final String assetText() {
        return glance.JetSelf.chopinesque().hula.backstairs(resemble.JetSelf.ventrodorsal("", "")) + art.MainApplication.getResString(R.string.app_tmp_title3);
    }

    /**
     * Quote update callback. For the product on screen, the quote is copied into counterboy,
     * intersexuality is recomputed once grenadier has created it, and 5006 is queued. A quote for
     * any other product only refreshes the price-change text.
     */
    @Override
    public void laparotome(final for_.JetSelf contract) {
        super.laparotome(contract);
        if (contract != null) {
            if (this.nombles == contract.grenadier(resemble.JetSelf.ventrodorsal("", ""))) {
                this.counterboy = copy(contract, new for_.Product());
                if (this.intersexuality != null) {
                    print.JetSelf.imprudent(contract, this.reluctate, this.intersexuality, this.priceValue, this.biform, this.orderType);
                    if (this.uiHandler != null) {
                        this.uiHandler.removeMessages(5006);
                        this.uiHandler.sendEmptyMessage(5006);
                    }
                }
            }
            else {
                this.updatePriceChange();
            }
        }
    }

    /**
     * Side 2 highlights sell and passes true to the inherited superego; any other side highlights
     * buy and passes false.
     */
    public final void updateSideState(final int n) {
        if (n == 2) {
            this.highlightSide(true);
            this.superego(true);
        }
        else {
            this.highlightSide(false);
            this.superego(false);
        }
    }

    // Returns true when any input is invalid; the first error message is passed to the listener.
    public final boolean validateInputs() {
        // Errors are ranked price first, then lot, then bottomView, and only the first one becomes
        // the message. For example, a valid price, lot error "A" and loss/win error "B" give "A",
        // and both title views still show their own error colour.
        boolean noError;
        try {
            final String text = this.priceInput.getText();
            String message = print.JetSelf.grenadier(this.intersexuality.primaryLimit, this.intersexuality.secondaryLimit, text);
            if (!"".equals(message)) {
                this.priceTitleView.setErrorColor();
            }
            else {
                this.priceTitleView.setDefaultColor();
                message = "";
            }
            final String text2 = this.lotInput.getText();
            final String lotError = print.JetSelf.nous(this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", "")), this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", "")), this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", "")), text2);
            if (!"".equals(lotError)) {
                this.lotTitleView.setErrorColor();
                if ("".equals(message)) {
                    message = lotError;
                }
            }
            else {
                this.lotTitleView.setDefaultColor();
            }
            final String helix = this.bottomView.getErrorText();
            if (!"".equals(helix) && "".equals(message)) {
                message = helix;
            }
            // The message, even an empty one that clears a previous error, goes to toluate only
            // while the fragment is visible.
            if (this.isVisible() && this.toluate != null) {
                this.toluate.imprudent(message);
            }
            noError = "".equals(message);
        }
        catch (Exception ex) {
            // Any exception counts as invalid, so fluvioglacial then refuses to prepare the order.
            return true;
        }
        return !noError;
    }

    /**
     * The label's selected state is the open flag: selected means the popup is shown, and clicking
     * again hides it.
     */
    public void toggleTypeMenu() {
        if (this.priceLeftText.isSelected()) {
            this.priceLeftText.setSelected(false);
            if (this.typePopup != null) {
                this.typePopup.hulda();
            }
        }
        else {
            this.priceLeftText.setSelected(true);
            this.showTypeMenu();
        }
    }

    /**
     * Full refresh after a product or quote change. Parameters are recomputed first because
     * updatePriceRange reads their limits. updatePriceRange(true) also resets the lot through
     * updateLotRange(true), and the price is set to the reference value before bottomView reads
     * the new figures.
     */
    @Override
    public void nous() {
        print.JetSelf.imprudent(this.counterboy, this.reluctate, this.intersexuality, this.priceValue, this.biform, this.orderType);
        this.quirkily();
        this.updatePriceRange(true);
        this.priceInput.setText(this.intersexuality.primaryRefLimit);
        this.bottomView.setDefaultLoss(this.nombles);
        this.bottomView.setProductInfo(this.intersexuality, this.lotInput.getValueString(), this.reluctate);
        this.showPendingLotDialog();
        this.applyOrderType(this.biform);
        this.showFocusedPanel();
        this.updatePriceChange();
    }

    /**
     * Routes clicks from the views registered in grenadier. Choosing sell or buy also calls
     * especially.JetSelf.ventrodorsal().munich with its configured key and false, false.
     */
    @Override
    public void onClick(final View view) {
        super.onClick(view);
        if (view.getId() == R.id.morder_input_lot_left_text) {
            this.showPositionDialog();
        }
        else if (view.getId() == R.id.morder_input_price_left_text) {
            this.toggleTypeMenu();
        }
        else if (view.getId() == R.id.expire_tv) {
            this.showExpireTips();
        }
        else if (view.getId() == R.id.sell_price_layout) {
            this.selectSell();
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, false);
        }
        else if (view.getId() == R.id.buy_price_layout) {
            this.selectBuy();
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, false);
        }
    }

    /**
     * Clearing all messages and nulling uiHandler stops queued refreshes from running on torn-down
     * views; every sender checks for null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.uiHandler.removeCallbacksAndMessages(null);
        this.uiHandler = null;
        if (this.pendingLotDialog != null) {
            this.pendingLotDialog.dismiss();
            this.pendingLotDialog = null;
        }
        if (this.bottomView != null) {
            this.bottomView.release();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.typePopup != null) {
            this.typePopup.hulda();
        }
    }

    /**
     * The event goes to bottomView first, then validation runs. Win and loss are told apart
     * through bottomView's own inputs, and focus on the lot input clears any chip selection so
     * typing is not shown as a chip pick.
     */
    @Override
    public void onFocusChange(final View view, boolean hasFocus) {
        this.bottomView.onInputFocusChange(view, hasFocus);
        this.validateInputs();
        if (view == this.bottomView.getWinInput()) {
            this.focusedField = 3;
        }
        else if (view == this.bottomView.getLossInput()) {
            this.focusedField = 4;
        }
        else if (view == this.lotInput.getNumericInput()) {
            this.focusedField = 2;
            if (hasFocus && this.selectedLotIndex != -1) {
                this.selectedLotIndex = -1;
                this.refreshLotList();
            }
        }
        else if (view == this.priceInput.getNumericInput()) {
            this.focusedField = 1;
        }
    }

    /**
     * When the fragment is shown again, the product and side are re-read from OrderState.current,
     * which initProduct and applySide write and other screens may change, and a differing value is
     * applied before validation.
     */
    @Override
    public void onHiddenChanged(final boolean b) {
        super.onHiddenChanged(b);
        if (!b) {
            if (theme.OrderState.current != null && this.nombles != theme.OrderState.current.productId) {
                this.nombles = theme.OrderState.current.productId;
                this.counterboy = glance.JetSelf.chopinesque().lappish(this.nombles);
                this.bindModel(glance.JetSelf.chopinesque().lappish(this.nombles));
            }
            if (theme.OrderState.current != null && this.biform != theme.OrderState.current.tradeType) {
                this.applyOrderType(theme.OrderState.current.tradeType);
            }
            this.validateInputs();
        }
    }

    /**
     * Uses the current intersexuality, so it runs after print.JetSelf.imprudent. The step is 10 to
     * the power of minus decimals: 3 decimals gives 0.001, and setDigits receives 12, 8 and 3. b
     * true also resets the lot through updateLotRange(true).
     */
    public final void updatePriceRange(final boolean b) {
        if (this.reluctate == null) {
            return;
        }
        try {
            this.priceTitleView.setRangeViewNoBracket(art.MainApplication.getResString(R.string.order_create_pending_price_range), this.intersexuality.primaryLimit, this.intersexuality.secondaryLimit);
            this.priceInput.setMinSteps(Math.pow(10, -this.intersexuality.decimals));
            this.priceInput.setMin(beside.JetSelf.armomancy(this.intersexuality.primaryLimit));
            this.priceInput.setMax(beside.JetSelf.armomancy(this.intersexuality.secondaryLimit));
            this.priceInput.setDigits(this.intersexuality.decimals + 9, 8, this.intersexuality.decimals);
            this.priceInput.setDefalutValue(this.intersexuality.primaryRefLimit);
            if (b) {
                this.updateLotRange(true);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * applySide stores n in biform first, so updateSideState receives the new side; any exception
     * is dropped.
     */
    public void applyOrderType(final int n) {
        try {
            this.applySide(n);
            this.updateSideState(this.biform);
        }
        catch (Exception ex) {}
    }

    /**
     * Reply callback. It acts only when n equals the sequence number taken in fluvioglacial and a
     * contract is given. It copies the reply fields into procuratorship, records empty loss or win
     * values when beside.JetSelf.lanital accepts them, saves both for the product in bottomView,
     * clears the ChairHand sahaptan flag and hands the result to toluate.
     */
    @Override
    public void peenge(final int n, final int n2, final for_.JetSelf contract) {
        if (this.armomancy == n && contract != null) {
            procuratorship.nombles(resemble.JetSelf.ventrodorsal("", ""), n2);
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), this.biedermeier);
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), this.productLabel);
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), contract.backstairs(resemble.JetSelf.ventrodorsal("", "")));
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), beside.JetSelf.reluctate(contract.backstairs(resemble.JetSelf.ventrodorsal("", "")), this.reluctate.grenadier(resemble.JetSelf.ventrodorsal("", ""))));
            procuratorship.nombles(resemble.JetSelf.ventrodorsal("", ""), contract.grenadier(resemble.JetSelf.ventrodorsal("", "")));
            procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), persuade.JetSelf.munich().lanital(contract.grenadier(resemble.JetSelf.ventrodorsal("", ""))));
            final boolean lossIsZero = beside.JetSelf.lanital(beside.JetSelf.armomancy(contract.backstairs(resemble.JetSelf.ventrodorsal("", ""))));
            String winValue = "";
            String lossValue;
            if (!lossIsZero) {
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), contract.backstairs(resemble.JetSelf.ventrodorsal("", "")));
                // The loss value saved to bottomView is read back from procuratorship, not taken
                // from the contract directly.
                lossValue = procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            }
            else {
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), "");
                lossValue = "";
            }
            if (!beside.JetSelf.lanital(beside.JetSelf.armomancy(contract.backstairs(resemble.JetSelf.ventrodorsal("", ""))))) {
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), contract.backstairs(resemble.JetSelf.ventrodorsal("", "")));
                winValue = procuratorship.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            }
            else {
                procuratorship.elaboration(resemble.JetSelf.ventrodorsal("", ""), "");
            }
            if (this.bottomView != null) {
                this.bottomView.saveLossWin(this.nombles, lossValue, winValue);
            }
            anger.ChairHand.laparotome().sahaptan = false;
            if (this.toluate != null) {
                this.toluate.munich(this.procuratorship);
            }
            this.sahaptan();
        }
    }

    /**
     * Switches to another product; a null product is ignored. counterboy must be set before
     * superfetate and initProduct read it, and the quote is reloaded before nous redraws
     * everything.
     */
    public void bindModel(final for_.Product counterboy) {
        if (counterboy != null) {
            this.counterboy = counterboy;
            this.superfetate();
            east.JetSelf.reluctate().papillon(glance.JetSelf.chopinesque().laparotome(this.counterboy.grenadier(resemble.JetSelf.ventrodorsal("", ""))));
            this.initProduct();
            if (this.tradeQuote != null) {
                this.tradeQuote.load(this.nombles, this.reluctate);
                this.refreshMarginAndAsset();
            }
            this.nous();
        }
    }

    /**
     * Replaces the calculator with one built from the current product and contract, then runs the
     * full refresh.
     */
    public void reloadQuote() {
        this.tradeQuote = new possibly.PriceCalculator(this.nombles, this.reluctate);
        this.nous();
    }

    /**
     * After the superclass step, restores the button text chosen by hulda(): real-account text for
     * 1, demo text otherwise.
     */
    @Override
    public void sahaptan() {
        super.sahaptan();
        if (anger.ChairHand.laparotome().hulda() == 1) {
            this.sahaptan.setText(art.MainApplication.getFormattedString(R.string.order_btn_real, new Object[] { art.MainApplication.getResString(R.string.sure_market) }));
        }
        else {
            this.sahaptan.setText(art.MainApplication.getFormattedString(R.string.order_btn_demo, new Object[] { art.MainApplication.getResString(R.string.sure_market) }));
        }
    }

    /**
     * Side defaults to 1 (buy) when the bundle lacks it. If the product id is unknown, the
     * activity is finished when present and setup stops before initProduct and the subscriptions.
     */
    @Override
    public void setArguments(final Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            this.nombles = bundle.getInt(resemble.JetSelf.ventrodorsal("", ""));
            this.biform = bundle.getInt(resemble.JetSelf.ventrodorsal("", ""), 1);
            this.counterboy = glance.JetSelf.chopinesque().lappish(this.nombles);
            this.sourceTag = bundle.getString(resemble.JetSelf.ventrodorsal("", ""));
            if (this.counterboy == null) {
                if (this.getActivity() != null) {
                    this.getActivity().finish();
                }
                return;
            }
            this.initProduct();
            this.counterboy();
        }
    }

    /**
     * Sends the prepared abattage through east.JetSelf.reluctate().fluvioglacial with orphrey.
     * Before that it records the product through ChairHand setCount and setEntry, the same store
     * initProduct queries with getEntry.
     */
    @Override
    public void telecon() {
        if (this.biform == 1) {
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, true);
        }
        else {
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, true);
        }
        anger.ChairHand.laparotome().setCount(this.nombles);
        anger.ChairHand.laparotome().setEntry(this.nombles, this.abattage.optString(resemble.JetSelf.ventrodorsal("", "")));
        // A non-zero return notifies toluate, restores the button and shows a message taken from
        // anger.ResistPrivate.
        if (east.JetSelf.reluctate().fluvioglacial(this.orphrey, this.abattage.toString()) != 0) {
            if (this.toluate != null) {
                this.toluate.ventrodorsal();
            }
            this.sahaptan();
            slide.JetSelf.nous(this.getActivity(), anger.ResistPrivate.armomancy().helix().optString(resemble.JetSelf.ventrodorsal("", "")));
        }
    }

    /**
     * Looks the lot input up again from shammy and stores it in lotInput, then formats its float
     * value with a parsed contract field and the side through tradeQuote; tradeQuote and reluctate
     * must be non-null, as refreshMarginAndAsset checks.
     */
    public final String calculateAmount() {
        final float floatValue = (this.lotInput = (NewspaperInterpretation)this.shammy.findViewById(R.id.morder_input_lot)).getFloatValue();
        return this.tradeQuote.formatWithUnit(floatValue, (float) beside.JetSelf.armomancy(this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", ""))), this.biform);
    }

    /**
     * Reloads the calculator with the current nombles and reluctate, then refreshes margin and
     * asset; with no calculator it does nothing.
     */
    public void refreshQuote(final int n) {
        if (this.tradeQuote != null) {
            this.tradeQuote.load(this.nombles, this.reluctate);
            this.refreshMarginAndAsset();
        }
    }

    /**
     * The dialog is built on first use with the expiry title, tip text and one button, and reused
     * afterwards.
     */
    public void showExpireTips() {
        if (this.expireDialog == null) {
            final ocean.JetSelf.Builder builder = new ocean.JetSelf.Builder();
            builder.hulda(art.MainApplication.getResString(R.string.order_expire));
            builder.munich(art.MainApplication.getResString(R.string.order_expire_tips1));
            builder.ventrodorsal(art.MainApplication.getResString(R.string.btn_know));
            this.expireDialog = builder.hula(this.getActivity());
        }
        this.expireDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_create_apply;
    }

    /**
     * Stores the side in biform and OrderState.current: 2 selects sell and any other value selects
     * buy. It then recomputes parameters for that side and resets the price to the new reference
     * value, so a typed price is replaced on each switch.
     */
    public final void applySide(final int biform) {
        this.biform = biform;
        if (theme.OrderState.current != null) {
            theme.OrderState.current.tradeType = biform;
        }
        if (biform == 2) {
            this.buyPriceLayout.setSelected(false);
            this.sellPriceLayout.setSelected(true);
        }
        else {
            this.buyPriceLayout.setSelected(true);
            this.sellPriceLayout.setSelected(false);
        }
        print.JetSelf.imprudent(this.counterboy, this.reluctate, this.intersexuality, this.priceValue, this.biform, this.orderType);
        this.updatePriceRange(false);
        this.priceInput.setText(this.intersexuality.primaryRefLimit);
        this.bottomView.setProductInfo(this.intersexuality, this.lotInput.getValueString(), this.reluctate);
        this.refreshMarginAndAsset();
        this.updatePriceChange();
    }

    /**
     * Registers a callback with address.JetSelf; ventrodorsal opens the input panel with the
     * limits of the last focused field. Price uses the intersexuality limits and lot the contract
     * fields. Win and loss use point bounds when bottomView's point type is set and their own
     * price bounds otherwise; with focusedField 0 nothing opens.
     */
    public final void showFocusedPanel() {
        address.JetSelf.ventrodorsal(this.getActivity(), new address.JetSelf.PrimaryPan() {
            @Override
            public void hula(int n) {}
            
            @Override
            public void ventrodorsal(int n) {
                // Opens the panel for whichever input last had focus.
                switch (TrustWithin.this.focusedField) {
                    case 1: {
                        substantial.RateParams intersexuality = TrustWithin.this.intersexuality;
                        print.JetSelf.shammy(false, intersexuality.primaryLimit, intersexuality.secondaryLimit, TrustWithin.this.priceInput);
                        break;
                    }
                    case 2: {
                        print.JetSelf.shammy(true,
                                TrustWithin.this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", "")),
                                TrustWithin.this.reluctate.backstairs(resemble.JetSelf.ventrodorsal("", "")),
                                TrustWithin.this.lotInput);
                        break;
                    }
                    case 3: {
                        print.JetSelf.shammy(false,
                                TrustWithin.this.bottomView.getPointType()
                                ? TrustWithin.this.bottomView.getTradeRangeModel().minPoint
                                : TrustWithin.this.bottomView.getTradeRangeModel().winMinPrice,
                                TrustWithin.this.bottomView.getPointType()
                                ? TrustWithin.this.bottomView.getTradeRangeModel().maxPoint
                                : TrustWithin.this.bottomView.getTradeRangeModel().winMaxPrice,
                                TrustWithin.this.bottomView.winInputView);
                        break;
                    }
                    case 4: {
                        print.JetSelf.shammy(false,
                                TrustWithin.this.bottomView.getPointType()
                                ? TrustWithin.this.bottomView.getTradeRangeModel().minPoint
                                : TrustWithin.this.bottomView.getTradeRangeModel().lossMinPrice,
                                TrustWithin.this.bottomView.getPointType()
                                ? TrustWithin.this.bottomView.getTradeRangeModel().maxPoint
                                : TrustWithin.this.bottomView.getTradeRangeModel().lossMaxPrice,
                                TrustWithin.this.bottomView.lossInputView);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Side 2 is sell throughout this class.
     */
    public void selectSell() {
        this.applyOrderType(2);
    }

    /**
     * Builds a new dialog from the current labels on each nous call; showPositionDialog supplies
     * its data before showing it.
     */
    public final void showPendingLotDialog() {
        this.pendingLotDialog = new noise.LotDialog(this.laparotome, art.MainApplication.getResString(R.string.pending_order_lot), this.biedermeier, this.productLabel);
    }

    /**
     * Side 1 is buy throughout this class.
     */
    public void selectBuy() {
        this.applyOrderType(1);
    }

    /**
     * Static forwarders from here down only call the instance method on the given object; a null
     * argument throws NullPointerException.
     */
    public static void updatePriceChangeOf(final TrustWithin trustWithin) {
        trustWithin.updatePriceChange();
    }

    public static boolean validateInputsOf(final TrustWithin trustWithin) {
        return trustWithin.validateInputs();
    }

    public static void refreshLotListOf(final TrustWithin trustWithin) {
        trustWithin.refreshLotList();
    }

    public static void updatePriceRangeOf(final TrustWithin trustWithin, final boolean b) {
        trustWithin.updatePriceRange(b);
    }

    public static void updateLotRangeOf(final TrustWithin trustWithin, final boolean b) {
        trustWithin.updateLotRange(b);
    }

    public static void refreshMarginOf(final TrustWithin trustWithin) {
        trustWithin.refreshMarginAndAsset();
    }
}
