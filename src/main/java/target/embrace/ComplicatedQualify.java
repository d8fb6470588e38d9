package target.embrace;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.WishMoral;

import anger.ChairHand;
import anger.ResistPrivate;

import effective.myself.something.before.StrangerHoweverActivity;

import for_.JetSelf;

import hyh.ph.bn.R;

import station.maybe.preparation.historian.WashRecently;

public class ComplicatedQualify extends RelativeLayout implements View.OnClickListener {
    public Context carpus;
    public View imprudent;
    public LinearLayout helix;
    public RelativeLayout lanital;
    public RelativeLayout grenadier;
    public TextView shammy;
    public TextView backstairs;
    public WashRecently interrogator;
    public WashRecently nous;
    public TextView shamoy;
    public TextView nombles;
    public View biedermeier;
    public View elaboration;
    public JetSelf biform;
    public int orphrey = 0;
    public boolean armomancy = false;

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

    public final void grenadier(String desc) {
        slide.JetSelf.elaboration((WishMoral) getContext(), "", ResistPrivate.armomancy().helix().optString(desc)).show();
    }

    public void imprudent(Context context) {
        this.carpus = context;
        View view = LayoutInflater.from(context).inflate(R.layout.chart_price_btn, this, true);
        imprudent = view.findViewById(R.id.content_layout);
        helix = (LinearLayout) view.findViewById(R.id.chart_price_btn_container);
        lanital = (RelativeLayout) view.findViewById(R.id.sell_price_layout);
        grenadier = (RelativeLayout) view.findViewById(R.id.buy_price_layout);
        shammy = (TextView) view.findViewById(R.id.sell_price_title);
        backstairs = (TextView) view.findViewById(R.id.buy_price_title);
        interrogator = (WashRecently) view.findViewById(R.id.sell_price);
        nous = (WashRecently) view.findViewById(R.id.buy_price);
        shamoy = (TextView) view.findViewById(R.id.spreed_view);
        nombles = (TextView) view.findViewById(R.id.warn_set);
        biedermeier = view.findViewById(R.id.divider_view);
        elaboration = view.findViewById(R.id.price_tips_layout);
        lanital.setOnClickListener(this);
        grenadier.setOnClickListener(this);
        nombles.setOnClickListener(this);
        if (ChairHand.laparotome().papillon != null) {
            interrogator.setTypeface(ChairHand.laparotome().papillon);
            nous.setTypeface(ChairHand.laparotome().papillon);
        }
    }

    public void helix(boolean isNightTheme) {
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

    public void setTickData(JetSelf itemEntity, int type) {
        if (itemEntity == null) {
            return;
        }
        orphrey = type;
        biform = itemEntity;
        interrogator.setText(itemEntity.backstairs(resemble.JetSelf.ventrodorsal("", "")));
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
            grenadier(resemble.JetSelf.ventrodorsal("", ""));
            return false;
        }
        if (ChairHand.laparotome().hulda() == 0) {
            anger.JetSelf.tutee((WishMoral) getContext(), 203, 3);
            return false;
        } else {
            return print.JetSelf.ventrodorsal((WishMoral) getContext(), biform.grenadier(resemble.JetSelf.ventrodorsal("", "")), biform.grenadier(resemble.JetSelf.ventrodorsal("", "")), true);
        }
    }

    public void lanital() {
        if (sudden.JetSelf.munich() || armomancy) {
            return;
        }
        if (!assign.TimeUtil.isLoggedIn()) {
            anger.JetSelf.tutee((WishMoral) getContext(), 203, 3);
        } else {
            if (ChairHand.laparotome().hulda() == 2) {
                new approval.JetSelf((Activity) carpus).hula(1, resemble.JetSelf.ventrodorsal("", ""));
            } else {
                anger.JetSelf.superego((Activity) carpus, false, 0, biform.grenadier(resemble.JetSelf.ventrodorsal("", "")), null);
            }
        }
    }

    public void hula() {
        if (sudden.JetSelf.munich() || armomancy) {
            return;
        }
        if (!ventrodorsal()) {
            return;
        }
        ChairHand.laparotome().sahaptan = true;
        anger.JetSelf.gangland((WishMoral) getContext(), biform, 1, 1);
        if (carpus instanceof StrangerHoweverActivity) {
            ((StrangerHoweverActivity) carpus).polavision(true);
        }
    }

    public void hulda(String asst, int reg) {
        if (!ventrodorsal()) {
            return;
        }
        anger.JetSelf.incontestable((WishMoral) getContext(), biform, asst, reg, 1);
        if (carpus instanceof StrangerHoweverActivity) {
            ((StrangerHoweverActivity) carpus).polavision(true);
        }
    }

    public void munich() {
        if (sudden.JetSelf.munich() || armomancy) {
            return;
        }
        if (!ventrodorsal()) {
            return;
        }
        ChairHand.laparotome().sahaptan = true;
        anger.JetSelf.gangland((WishMoral) getContext(), biform, 2, 1);
        if (carpus instanceof StrangerHoweverActivity) {
            ((StrangerHoweverActivity) carpus).polavision(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sell_price_layout) {//卖出
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), true, false);
            munich();
        } else if (v.getId() == R.id.buy_price_layout) {//买入
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), true, false);
            hula();
        } else if (v.getId() == R.id.warn_set) {
            lanital();
        }
    }
}
