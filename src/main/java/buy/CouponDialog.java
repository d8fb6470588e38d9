/*
 * Shows a full-screen coupon popup over a dimmed window. The constructor inflates the layout and
 * looks up its views. bind stores the first coupon of an ad and wires the recharge button.
 * updateViews fills in the amount, title and expiry text each time the dialog is shown. bind must
 * run before show, because the fill is hooked to the show listener. Tapping the backdrop, the
 * cancel button or the recharge button closes the dialog.
 */
package buy;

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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import anger.FontManager;

import effective.democrat.talent.RestrictedActivity;

import hyh.ph.bn.R;

import model.CouponItem;

import position.CouponAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 弹出广告/优惠券图片对话框
 */
public class CouponDialog extends Dialog {

    /**
     * 当前页面调用上下文
     */
    public FragmentActivity host;

    /**
     * 优惠券图片
     */
    public ImageView adsImageView;

    /**
     * 金额视图1
     */
    public TextView moneyView1;
    /**
     * 金额视图2
     */
    public TextView moneyView2;
    /**
     * 金额视图3
     */
    public TextView moneyView3;

    /**
     * 金额视图4
     */
    public TextView moneyView4;

    /**
     * 标题视图
     */
    public TextView titleView;
    /**
     * 标题视图1
     */
    public TextView titleView1;
    /**
     * 标题视图2
     */
    public TextView titleView2;

    /**
     * 按钮视图1
     */
    public TextView btnView1;

    /**
     * 优惠券实体模型
     */
    public CouponItem model;

    /**
     * The host must be a FragmentActivity, since the cast throws a ClassCastException for any
     * other Activity. All view fields are set once the constructor returns, because init runs
     * here.
     */
    public CouponDialog(Activity host) {
        super(host, R.style.dialog_loading_bar_no_frame);
        this.host = (FragmentActivity) host;

        init();
    }

    public final void initViews(View contentView) {

        // Tapping the outer layout or the cancel button just closes the dialog.
        contentView.findViewById(R.id.list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        adsImageView = contentView.findViewById(R.id.ads_imageview);

        moneyView1 = contentView.findViewById(R.id.money_view1);
        moneyView2 = contentView.findViewById(R.id.money_view2);

        moneyView3 = contentView.findViewById(R.id.money_view3);

        moneyView4 = contentView.findViewById(R.id.money_view4);

        titleView = contentView.findViewById(R.id.title_view);
        titleView1 = contentView.findViewById(R.id.title_view1);
        titleView2 = contentView.findViewById(R.id.title_view2);

        btnView1 = contentView.findViewById(R.id.btn_view1);

        // Custom fonts are applied only when the number typeface is loaded. Otherwise the views
        // keep the layout's fonts.
        if (FontManager.getInstance().numberTypeface != null) {

            moneyView2.setTypeface(FontManager.getInstance().numberTypeface);
            titleView.setTypeface(FontManager.getInstance().typeface);

            btnView1.setTypeface(FontManager.getInstance().typeface);

        }

    }

    public final void init() {
        LayoutInflater inflater = getLayoutInflater();
        if (inflater != null) {
            // Inflated without a parent so it can be added below as the dialog's content, filling
            // the whole window.
            final View contentView = inflater.inflate(R.layout.dialog_ads2_coupon_image, null, false);

            initViews(contentView);
            addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 绑定广告/优惠券模型对象
     */
    public void bind(CouponAd advertise) {

        // In a RestrictedActivity, or with no ad, nothing is bound. The button gets no handler and
        // no show listener is set, so the coupon views are never filled.
        if (host instanceof RestrictedActivity) {
            return;
        }
        if (advertise == null) {
            return;
        }

        btnView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the recharge screen with an amount of 0.0, then closes the dialog.
                anger.Navigator.openRecharge(host, 0.0);
                dismiss();
            }
        });

        // Only the first coupon of the ad is used.
        this.model = advertise.getCoupon(0);

        // The views are filled when the dialog shows, not here, so they reflect model as it is at
        // that moment.
        setOnShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                updateViews();
            }
        });

    }

    public final void updateViews() {
        // Reads the field once into a local, so the whole fill works on one object.
        CouponItem model = this.model;

        if (model != null) {
            String amount = model.getValue(resemble.StringCipher.decode("",""));
            // With no amount, moneyView1 shows a prefix followed by another value, with the first
            // character drawn at 24dp. Otherwise it shows the amount followed by a suffix.
            if (TextUtils.isEmpty(amount)) {

                String value = model.getValue(resemble.StringCipher.decode("",""));
                SpannableStringBuilder text = new SpannableStringBuilder(resemble.StringCipher.decode("","") + value);
                text.setSpan(new AbsoluteSizeSpan(24, true),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                moneyView1.setText(text);
            } else {
                moneyView1.setText(
                        amount + resemble.StringCipher.decode("",""));
            }

            moneyView2.setText(model.getValue(resemble.StringCipher.decode("","")));

            moneyView4.setText(model.getValue(resemble.StringCipher.decode("","")));

            //优惠券标题
            titleView1.setText(model.getValue(resemble.StringCipher.decode("","")));

            //优惠券过期截止日期
			String endDate =model.getValue(resemble.StringCipher.decode("",""));
			SimpleDateFormat dateFormat;
			dateFormat =  new SimpleDateFormat(resemble.StringCipher.decode("",""));
			try {
				// The end date is turned into epoch milliseconds so it can be compared with the
				// current time.
				long endTime = dateFormat.parse(endDate).getTime();
				long currentTime = System.currentTimeMillis();
				// An expired coupon still shows its end date in the trade-time text.
				if (endTime<=currentTime){
					moneyView3.setText(
							art.ResourceHelper.format(R.string.dialog_coupon_trade_time_title, endDate));
				}else{
					// Whole days left, rounded down. With 36 hours left, 129600000 / 86400000 = 1,
					// so the end date is shown. With 20 hours left the result is 0, so the
					// under-a-day text is shown.
					long valid = (endTime-currentTime)/(1000*60*60*24);
					if (valid<1){
						//券剩余时间不足一天
						moneyView3.setText(
								art.ResourceHelper.getString(R.string.dialog_coupon2_time_title));
					}else {
						moneyView3.setText(art.ResourceHelper.format(R.string.dialog_coupon_trade_time_title, endDate));
					}

				}

			}catch (ParseException e){

			}

        }

    }

	/**
	 * 控制弹出对话框背景蒙板展示
	 */
    @Override
    public void onStart() {
        // Dims the area around the content with black at alpha 0x4D, about 30% opacity, and
        // stretches the window to full screen.
        getWindow().setBackgroundDrawable(new
                ColorDrawable(0x4D000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
