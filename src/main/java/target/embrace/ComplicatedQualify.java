/*
 * A price-button view that inflates a layout with sell and buy panels, a spread label and a
 * warning-setting control, and routes their taps into order or alert flows. setTickData must have
 * been given a non-null item before buy, sell or openOrder get past the ventrodorsal check, which
 * otherwise shows a message and returns false. Taps arrive at onClick, where an external listener,
 * if set, takes the view id and the built-in handling is skipped. While pendingOpen or
 * sudden.JetSelf.munich() is true, buy, sell and openWarnSetting do nothing.
 */
package target.embrace;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import anger.ChairHand;
import anger.ResistPrivate;

import effective.myself.something.before.ChartActivity;

import for_.JetSelf;

import hyh.ph.bn.R;

import station.maybe.preparation.historian.AutoScaleTextView;

public class ComplicatedQualify extends RelativeLayout implements View.OnClickListener {
    public Context carpus;
    public View imprudent;
    public LinearLayout tradeButton;
    public RelativeLayout lanital;
    public RelativeLayout grenadier;
    public TextView shammy;
    public TextView backstairs;
    public AutoScaleTextView interrogator;
    public AutoScaleTextView nous;
    public TextView shamoy;
    public TextView nombles;
    public View biedermeier;
    public View elaboration;
    /**
     * Item from the last non-null setTickData call; while it is null, ventrodorsal fails and no
     * order screen opens.
     */
    public JetSelf biform;
    /**
     * Type value stored by the last non-null setTickData call.
     */
    public int orphrey = 0;
    /**
     * When true, buy, sell and openWarnSetting return at once; openOrder does not check it.
     */
    public boolean pendingOpen = false;

    /**
     * Each constructor ends in imprudent(context), so the view is inflated and wired however it is
     * created.
     */
    public ComplicatedQualify(Context context) {
        super(context);
        imprudent(context);
    }

    public ComplicatedQualify(Context context, AttributeSet attrs) {
        super(context, attrs);
        imprudent(context);
    }

    public ComplicatedQualify(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imprudent(context);
    }

    /**
     * Looks desc up with optString on ResistPrivate.armomancy().helix() and shows the text in a
     * dialog from slide.JetSelf.elaboration; the cast means the view must sit in a
     * FragmentActivity.
     */
    public final void grenadier(String desc) {
        slide.JetSelf.elaboration((FragmentActivity) getContext(), "", ResistPrivate.armomancy().helix().optString(desc)).show();
    }

    public void imprudent(Context context) {
        this.carpus = context;
        // attachToRoot is true, so the layout's children are added to this view and the returned
        // view is this, which the lookups below search.
        View view = LayoutInflater.from(context).inflate(R.layout.chart_price_btn, this, true);
        imprudent = view.findViewById(R.id.content_layout);
        tradeButton = (LinearLayout) view.findViewById(R.id.chart_price_btn_container);
        lanital = (RelativeLayout) view.findViewById(R.id.sell_price_layout);
        grenadier = (RelativeLayout) view.findViewById(R.id.buy_price_layout);
        shammy = (TextView) view.findViewById(R.id.sell_price_title);
        backstairs = (TextView) view.findViewById(R.id.buy_price_title);
        interrogator = (AutoScaleTextView) view.findViewById(R.id.sell_price);
        nous = (AutoScaleTextView) view.findViewById(R.id.buy_price);
        shamoy = (TextView) view.findViewById(R.id.spreed_view);
        nombles = (TextView) view.findViewById(R.id.warn_set);
        biedermeier = view.findViewById(R.id.divider_view);
        elaboration = view.findViewById(R.id.price_tips_layout);
        lanital.setOnClickListener(this);
        grenadier.setOnClickListener(this);
        nombles.setOnClickListener(this);
        // Both price texts get the shared typeface only when one exists; otherwise they keep the
        // layout's default.
        if (ChairHand.laparotome().papillon != null) {
            interrogator.setTypeface(ChairHand.laparotome().papillon);
            nous.setTypeface(ChairHand.laparotome().papillon);
        }
    }

    /**
     * Switches the spread text, background, divider and warning label, including its top icon,
     * between two colour sets; the price panel backgrounds are set in setTickData instead.
     */
    public void setNightMode(boolean isNightTheme) {
        if (isNightTheme) {
            shamoy.setTextColor(getResources().getColor(R.color.color_night_btn_text));
            imprudent.setBackgroundColor(getResources().getColor(R.color.color_night_btn_bg_dark));
            biedermeier.setBackgroundColor(getResources().getColor(R.color.color_night_line));
            nombles.setTextColor(getResources().getColor(R.color.color_night_btn_text));
            nombles.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.a_icon_waring, 0, 0);
        } else {
            shamoy.setTextColor(getResources().getColor(R.color.color_b));
            imprudent.setBackgroundColor(getResources().getColor(R.color.color_e));
            biedermeier.setBackgroundColor(getResources().getColor(R.color.color_a));
            nombles.setTextColor(getResources().getColor(R.color.color_b));
            nombles.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.a_icon_waring1, 0, 0);
        }
    }

    /** A screen other than the chart screen (a community post) hears the buttons' clicks itself. */
    public activity.OnViewClickListener btnClickListener;

    /**
     * A non-null listener diverts all three taps away from the buy, sell and warning actions;
     * passing null restores them.
     */
    public void setBtnClickListener(activity.OnViewClickListener listener) {
        btnClickListener = listener;
    }

    /**
     * A null item returns early and leaves the shown prices, type and stored item as they were.
     */
    public void setTickData(JetSelf itemEntity, int type) {
        if (itemEntity == null) {
            return;
        }
        orphrey = type;
        biform = itemEntity;
        interrogator.setText(itemEntity.backstairs(resemble.JetSelf.ventrodorsal("", "")));
        // When intersexuality() matches the looked-up value, the sell panel is red and the buy
        // panel green; otherwise the colours swap, so the two panels always differ.
        if (ChairHand.laparotome().intersexuality().equals(resemble.JetSelf.ventrodorsal("", ""))) {
            lanital.setBackgroundResource(R.drawable.app_img_jy_red_act);
        } else {
            lanital.setBackgroundResource(R.drawable.app_img_jy_green_act_otation);
        }
        nous.setText(biform.backstairs(resemble.JetSelf.ventrodorsal("", "")));
        if (ChairHand.laparotome().intersexuality().equals(resemble.JetSelf.ventrodorsal("", ""))) {
            grenadier.setBackgroundResource(R.drawable.app_green_right);
        } else {
            grenadier.setBackgroundResource(R.drawable.app_red_right);
        }
        // With hulda() at 0 the spread label is hidden; any other value shows it with text from
        // the item.
        if (ChairHand.laparotome().hulda() == 0) {
            shamoy.setVisibility(GONE);
        } else {
            shamoy.setVisibility(VISIBLE);
            shamoy.setText(biform.backstairs(resemble.JetSelf.ventrodorsal("", "")));
        }
    }

    // Checks that an item is set and trading is allowed before an order is placed
    public final boolean ventrodorsal() {
        if (biform == null) {
            // No item yet: a message is shown through grenadier and no order flow starts.
            grenadier(resemble.JetSelf.ventrodorsal("", ""));
            return false;
        }
        // hulda() at 0 sends the user to login instead; otherwise the answer from
        // print.JetSelf.ventrodorsal for this item decides.
        if (ChairHand.laparotome().hulda() == 0) {
            anger.Navigator.openLogin((FragmentActivity) getContext(), 203, 3);
            return false;
        } else {
            return print.JetSelf.ventrodorsal((FragmentActivity) getContext(), biform.grenadier(resemble.JetSelf.ventrodorsal("", "")), biform.grenadier(resemble.JetSelf.ventrodorsal("", "")), true);
        }
    }

    public void openWarnSetting() {
        if (sudden.JetSelf.munich() || pendingOpen) {
            return;
        }
        // Login is checked here through assign.TimeUtil.isLoggedIn, not through hulda(); once
        // logged in, hulda() at 2 opens approval.JetSelf and any other value opens the item's
        // alert setting.
        if (!assign.TimeUtil.isLoggedIn()) {
            anger.Navigator.openLogin((FragmentActivity) getContext(), 203, 3);
        } else {
            if (ChairHand.laparotome().hulda() == 2) {
                new approval.JetSelf((Activity) carpus).hula(1, resemble.JetSelf.ventrodorsal("", ""));
            } else {
                anger.JetSelf.superego((Activity) carpus, false, 0, biform.grenadier(resemble.JetSelf.ventrodorsal("", "")), null);
            }
        }
    }

    /**
     * buy and sell differ only in the 1 or 2 passed to openSituationStorage; both set sahaptan
     * before opening it and mark the chart visible when the host is a ChartActivity.
     */
    public void buy() {
        if (sudden.JetSelf.munich() || pendingOpen) {
            return;
        }
        if (!ventrodorsal()) {
            return;
        }
        ChairHand.laparotome().sahaptan = true;
        anger.JetSelf.openSituationStorage((FragmentActivity) getContext(), biform, 1, 1);
        if (carpus instanceof ChartActivity) {
            ((ChartActivity) carpus).setChartVisible(true);
        }
    }

    /**
     * Passes asst and reg straight through; unlike buy and sell it skips the munich and
     * pendingOpen guard and leaves sahaptan unchanged.
     */
    public void openOrder(String asst, int reg) {
        if (!ventrodorsal()) {
            return;
        }
        anger.JetSelf.incontestable((FragmentActivity) getContext(), biform, asst, reg, 1);
        if (carpus instanceof ChartActivity) {
            ((ChartActivity) carpus).setChartVisible(true);
        }
    }

    public void sell() {
        if (sudden.JetSelf.munich() || pendingOpen) {
            return;
        }
        if (!ventrodorsal()) {
            return;
        }
        ChairHand.laparotome().sahaptan = true;
        anger.JetSelf.openSituationStorage((FragmentActivity) getContext(), biform, 2, 1);
        if (carpus instanceof ChartActivity) {
            ((ChartActivity) carpus).setChartVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The external listener is checked first, so while it is set the local branches below
        // never run.
        if (btnClickListener != null) {
            btnClickListener.onViewClick(v.getId());
            return;
        }
        if (v.getId() == R.id.sell_price_layout) {//卖出
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), true, false);
            sell();
        } else if (v.getId() == R.id.buy_price_layout) {//买入
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), true, false);
            buy();
        } else if (v.getId() == R.id.warn_set) {
            openWarnSetting();
        }
    }
}
