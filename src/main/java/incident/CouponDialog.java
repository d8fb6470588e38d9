/*
 * Shows a full-screen, frameless coupon advertisement dialog. The constructor inflates the layout
 * and caches its views. bind then wires the two action buttons and, given an ad, registers a show
 * listener that loads the ad image with Glide and calls refreshContent. refreshContent chooses
 * between a single-coupon panel and a list panel by coupon count. Each action button runs
 * performAction, which routes by pay channel, and then dismisses. bind must run before show for
 * any content to appear, and it does nothing when the host is a RestrictedActivity.
 */
package incident;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.AppSettings;

import com.bumptech.glide.Glide;

import effective.democrat.talent.RestrictedActivity;

import hyh.ph.bn.R;

public class CouponDialog extends Dialog {

    /**
     * Null until bind stores it; the show listener, refreshContent and setupRecycler all read it.
     */
    public position.CouponAd pageSource;
    public ImageView adImage;
    public TextView button1;
    public TextView money1;
    public TextView money2;
    public TextView button2;
    /**
     * The constructor casts its Activity argument to FragmentActivity, so a plain Activity makes
     * construction throw ClassCastException.
     */
    public FragmentActivity host;
    /**
     * layout1 is the single-coupon panel and layout2 the list panel; refreshContent makes exactly
     * one of them visible.
     */
    public View layout1;
    public View layout2;
    public big.CouponAdapter adapter;
    public TextView title;
    public RecyclerView couponList;

    public CouponDialog(Activity host) {
        super(host, R.style.dialog_loading_bar_no_frame);
        this.host = (FragmentActivity) host;
        // Inflating here means the view fields are set before bind attaches listeners to button1
        // and button2.
        initView();
    }

    /**
     * Reads the pay channel. Channel 0 opens login with arguments 200 and 1, channel 2 starts an
     * account switch, and any other value opens the deposit page with 0d.
     */
    public final void performAction() {
        if (AppSettings.getInstance().getPayChannel() == 0) {
            anger.Navigator.openLogin(host, 200, 1);
        } else if (AppSettings.getInstance().getPayChannel() == 2) {
            approval.AccountSwitchHelper launcher = new approval.AccountSwitchHelper(host);
            launcher.startSwitch(1, resemble.StringCipher.decode("", ""));
        } else {
            anger.PageRouter.openDeposit(host, 0d);
        }
    }

    /**
     * Builds a fresh adapter on each call, so a second refreshContent replaces the previous
     * adapter rather than updating it.
     */
    public final void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(host);
        couponList.setLayoutManager(layoutManager);
        adapter = new big.CouponAdapter(host, pageSource, resemble.StringCipher.decode("", ""));
        couponList.setAdapter(adapter);

    }

    /**
     * A count of 1 fills the single-coupon panel from coupon 0. A count of 2 shows the list at a
     * fixed height. Any other count, including 0, shows the list at its layout sizes. It assumes
     * pageSource is non-null, which holds because the show listener is only registered for a
     * non-null ad.
     */
    public final void refreshContent() {
        if (pageSource.getCouponCount() == 1) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            for_.DataItem coupon = pageSource.getCoupon(0);
            String text = coupon.getString(resemble.StringCipher.decode("", ""));
            // When the first field is null or empty, a fallback field is shown behind a prefix.
            // The first character of that combined text is enlarged to 35dp, since the span's
            // second argument of true means dip units.
            if (TextUtils.isEmpty(text)) {
                String altText = coupon.getString(resemble.StringCipher.decode("", ""));
                SpannableStringBuilder builder = new SpannableStringBuilder(resemble.StringCipher.decode("", "") + altText);
                builder.setSpan(new AbsoluteSizeSpan(35, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                money1.setText(builder);
            } else {
                money1.setText(text + resemble.StringCipher.decode("", ""));
            }
            money2.setText(coupon.getString(resemble.StringCipher.decode("", "")));
            title.setText(art.ResourceHelper.getFormattedString(R.string.dialog_coupon_trade_time_title, coupon.getString(resemble.StringCipher.decode("", ""))));

        } else if (pageSource.getCouponCount() == 2) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            setupRecycler();
            // dp sizes become pixels by multiplying by the density. At density 3 the list is 480
            // px high, with margins of 54 px above the button and 66 px below it. The params
            // objects are changed in place rather than set again.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) couponList.getLayoutParams();
            params.height = (int) (160 * infection.ScreenHelper.getInstance().getDensity(host));
            params = (RelativeLayout.LayoutParams) button2.getLayoutParams();
            params.topMargin = (int) (18 * infection.ScreenHelper.getInstance().getDensity(host));
            params.bottomMargin = (int) (22 * infection.ScreenHelper.getInstance().getDensity(host));
        } else {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            setupRecycler();

        }
    }

    public final void initView() {
        // If no inflater is returned, nothing is inflated and every view field stays null.
        LayoutInflater inflater = getLayoutInflater();
        if (inflater != null) {
            View contentView = inflater.inflate(R.layout.dialog_ads_coupon_image, null, false);
            bindViews(contentView);
            this.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void bind(position.CouponAd pageSource, breakfast.AdSlot widget) {
        // For a restricted host, neither the buttons nor pageSource are touched, so the dialog
        // shows no coupon data.
        if (host instanceof RestrictedActivity) {
            return;
        }
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction();
                dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction();
                dismiss();
            }
        });
        // Stored before the listener is set, because the callback reads
        // CouponDialog.this.pageSource when the dialog is shown rather than when bind runs.
        this.pageSource = pageSource;
        if (pageSource != null) {
            this.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The same drawable serves as both placeholder and error image, so a failed
                    // load looks just like a pending one.
                    Glide.with(host).load(CouponDialog.this.pageSource.info.getString(resemble.StringCipher.decode("", "")))
                            .placeholder(R.mipmap.a_default_adpopup2).error(R.mipmap.a_default_adpopup2).into(adImage);
                    refreshContent();
                }
            });
        }


    }

    public final void bindViews(View view) {
        // Tapping the list_layout view or the cancel button closes the dialog without calling
        // performAction.
        View topView = view.findViewById(R.id.list_layout);
        topView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.adImage = (ImageView) view.findViewById(R.id.ads_imageview);
        this.money1 = (TextView) view.findViewById(R.id.money_view1);
        this.money2 = (TextView) view.findViewById(R.id.money_view2);
        this.title = (TextView) view.findViewById(R.id.money_view3);
        this.button1 = (TextView) view.findViewById(R.id.btn_view1);
        this.button2 = (TextView) view.findViewById(R.id.btn_view2);
        this.layout1 = view.findViewById(R.id.layout_view1);
        this.layout2 = view.findViewById(R.id.layout_view2);
        this.couponList = (RecyclerView) view.findViewById(R.id.coupon_recycle_view);
        // The shared number typeface is applied only when one has been set; otherwise the amounts
        // keep the layout's font.
        if (AppSettings.getInstance().numberTypeface != null) {
            money1.setTypeface(AppSettings.getInstance().numberTypeface);
            money2.setTypeface(AppSettings.getInstance().numberTypeface);
        }
    }

    @Override
    public void onStart() {
        // 0x4D000000 is ARGB black at alpha 0x4D, about 30% opacity. The -1 values are
        // MATCH_PARENT, so the window fills the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x4D000000));
        getWindow().setLayout(-1, -1);
    }
}
