/*
 * Builds a full-screen coupon popup from one inflated layout and fills it from a CouponData once
 * the window is shown. The constructor inflates the layout and caches its views through initView
 * and bindViews. show stores the data and trade type, wires both action buttons, and registers a
 * show listener that loads the image and runs bindData. bindData chooses between an inline
 * single-coupon block and a RecyclerView list built by setupList, depending on the coupon count.
 * When the host is a NoPopupActivity, show returns before setting any listener or data.
 */
package wonder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import anger.FontManager;

import com.bumptech.glide.Glide;

import effective.democrat.talent.NoPopupActivity;

import hyh.ph.bn.R;

import art.Strings;
import resemble.Texts;
import big.CouponAdapter;
import position.CouponData;
import breakfast.Callback;
import for_.CouponItem;

public class CouponDialog extends Dialog {
    /**
     * Cast from the constructor's Activity, so the activity passed in must be a FragmentActivity
     * or construction throws ClassCastException.
     */
    public FragmentActivity host;

    public ImageView adsImageView;

    public TextView moneyView1;
    public TextView moneyView2;
    public TextView moneyView3;

    public TextView titleView;
    public TextView titleView2;

    public TextView btnView1;
    public TextView btnView2;
    public View layoutView1;
    public View layoutView2;

    /**
     * Set only by show and read by bindData and setupList, so both stay null until show has run.
     */
    public CouponData couponData;
    public String tradeType;
    public RecyclerView couponList;
    public CouponAdapter adapter;


    /**
     * Views are inflated here, before show, so the fields cached by bindViews exist when show
     * attaches its listeners.
     */
    public CouponDialog(Activity activity) {
        super(activity, R.style.dialog_loading_bar_no_frame);
        host = (FragmentActivity) activity;
        initView();
    }


    /**
     * Only prepares the dialog: binding is deferred to the OnShowListener, so views are filled
     * when the window actually appears. With a null couponData the buttons are still wired but no
     * show listener is set, so no image or text is bound.
     */
    public void show(CouponData couponData, String tradeType, final Callback callback) {
        // The dialog is never shown on this screen
        if (host instanceof NoPopupActivity) {
            return;
        }
        // Both buttons behave the same: they call PageRouter.openDeposit with the host and 0d,
        // then close the dialog.
        btnView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anger.PageRouter.openDeposit(host, 0d);
                CouponDialog.this.dismiss();

            }
        });

        btnView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anger.PageRouter.openDeposit(host, 0d);
                CouponDialog.this.dismiss();

            }
        });

        this.couponData = couponData;
        this.tradeType = tradeType;
        if (this.couponData != null) {
            setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The same default mipmap serves as placeholder while loading and as fallback
                    // on error, so the image view is never left empty.
                    Glide.with(host).load(CouponDialog.this.couponData.info.text(Texts.pick("", ""))).placeholder(R.mipmap.a_default_adpopup2).error(R.mipmap.a_default_adpopup2).into(adsImageView);
                    bindData();
                }
            });
        }
    }

    /**
     * Tapping the outer list_layout or btn_cancel dismisses the dialog. This must run before show
     * and bindData, which dereference the view fields set here.
     */
    public final void bindViews(View view) {
        view.findViewById(R.id.list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponDialog.this.dismiss();
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponDialog.this.dismiss();
            }
        });
        adsImageView = (ImageView) view.findViewById(R.id.ads_imageview);
        moneyView1 = (TextView) view.findViewById(R.id.money_view1);
        moneyView2 = (TextView) view.findViewById(R.id.money_view2);
        moneyView3 = (TextView) view.findViewById(R.id.money_view3);

        titleView = (TextView) view.findViewById(R.id.title_view);
        titleView2 = (TextView) view.findViewById(R.id.title_view2);

        btnView1 = (TextView) view.findViewById(R.id.btn_view1);
        btnView2 = (TextView) view.findViewById(R.id.btn_view2);
        layoutView1 = view.findViewById(R.id.layout_view1);
        layoutView2 = view.findViewById(R.id.layout_view2);

        couponList = (RecyclerView) view.findViewById(R.id.coupon_recycle_view);

        // The custom typeface goes only on the first two money views; without a loaded typeface
        // they keep the layout's font.
        if (FontManager.instance().typeface != null) {
            moneyView1.setTypeface(FontManager.instance().typeface);
            moneyView2.setTypeface(FontManager.instance().typeface);
        }
    }

    /**
     * If getLayoutInflater returns null, nothing is inflated and every view field stays null.
     */
    public final void initView() {
        LayoutInflater inflater = getLayoutInflater();
        if (inflater != null) {
            View view = inflater.inflate(R.layout.dialog_ads_me_coupon_image, null, false);
            bindViews(view);
            addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }


    /**
     * A new adapter is built on each call from the current couponData and tradeType, so the list
     * reflects the latest show.
     */
    public final void setupList() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(host);
        couponList.setLayoutManager(mLinearLayoutManager);
        adapter = new CouponAdapter(host, couponData, tradeType);
        couponList.setAdapter(adapter);
    }


    /**
     * Needs non-null couponData and tradeType. Both title views get identical text: a fixed string
     * for the matching trade type, or else a formatted title with the count passed as text, e.g. a
     * count of 3 becomes "3".
     */
    public final void bindData() {
        if (tradeType.equals(Texts.pick("", ""))) {
            titleView.setText(Strings.get(R.string.dialog_coupon_me_title2));
            titleView2.setText(Strings.get(R.string.dialog_coupon_me_title2));
        } else {
            titleView.setText(Strings.format(R.string.dialog_coupon_me_title, "" + couponData.getCount()));
            titleView2.setText(Strings.format(R.string.dialog_coupon_me_title, "" + couponData.getCount()));
        }
        // A single coupon is shown inline, several go into the list
        if (couponData.getCount() == 1) {
            layoutView1.setVisibility(View.VISIBLE);
            layoutView2.setVisibility(View.GONE);
            CouponItem item = couponData.getItem(0);
            String value = item.text(Texts.pick("", ""));
            // When the first text is empty, a second text gets a prefix, and the first character
            // of the combined string is drawn at 25dip, since AbsoluteSizeSpan(25, true) measures
            // in dip. Otherwise the value is shown with a suffix appended.
            if (TextUtils.isEmpty(value)) {
                String money = item.text(Texts.pick("", ""));
                SpannableStringBuilder builder = new SpannableStringBuilder(Texts.pick("", "") + money);
                AbsoluteSizeSpan yuanSizeSpan = new AbsoluteSizeSpan(25, true);
                builder.setSpan(yuanSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                moneyView1.setText(builder);
            } else {
                moneyView1.setText(value + Texts.pick("", ""));
            }

            moneyView2.setText(item.text(Texts.pick("", "")));
            // The validity line uses the title2 format for the matching trade type and the default
            // format otherwise.
            if (tradeType.equals(Texts.pick("", ""))) {
                moneyView3.setText(Strings.format(R.string.dialog_coupon_trade_time_title2, item.text(Texts.pick("", ""))));
            } else {
                moneyView3.setText(Strings.format(R.string.dialog_coupon_trade_time_title, item.text(Texts.pick("", ""))));
            }
        } else if (couponData.getCount() == 2) {
            layoutView1.setVisibility(View.GONE);
            layoutView2.setVisibility(View.VISIBLE);
            setupList();
            RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) couponList.getLayoutParams();
            listLayoutParams.height = (int) (infection.ScreenHelper.getInstance().getDensity(host) * 160);
            RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) btnView2.getLayoutParams();
            btnLayoutParams.topMargin = (int) (18 * infection.ScreenHelper.getInstance().getDensity(host));
            btnLayoutParams.bottomMargin = (int) (22 * infection.ScreenHelper.getInstance().getDensity(host));
        } else {
            layoutView1.setVisibility(View.GONE);
            layoutView2.setVisibility(View.VISIBLE);
            setupList();
        }
    }


    @Override
    public void onStart() {
        // Sets a translucent black backdrop (alpha 0x4D, about 30%) and stretches the window over
        // the whole screen each time the dialog starts.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x4D000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
