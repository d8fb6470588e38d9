/*
 * Shows a headerless dialog that lists coupons as a vertical column of text rows: usable coupons
 * first, then unusable ones in grey. bindView builds both runs in list order, and row() makes each
 * row with padding scaled to the screen. Tapping a usable row closes the dialog and hands that
 * coupon to the listener.
 */
package poet;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import three.survive.involved.CouponListResponse;

/**
 * The deposit page's coupon choice: the usable coupons, each of which can be picked (the chosen one is marked),
 * then the unusable ones, greyed, with the reason each cannot be used.
 */
public class CouponDialog extends dirty.BaseDialog {

    public interface OnCouponSelectedListener {
        void onSelected(CouponListResponse.DataBeanX.DataBean coupon);
    }

    public List<CouponListResponse.DataBeanX.DataBean> usable, unusable;
    public CouponListResponse.DataBeanX.DataBean selected;
    public OnCouponSelectedListener selectedListener;

    public CouponDialog(Context context, List<CouponListResponse.DataBeanX.DataBean> usable,
                        List<CouponListResponse.DataBeanX.DataBean> unusable,
                        CouponListResponse.DataBeanX.DataBean selected, OnCouponSelectedListener listener) {
        super(context);
        this.usable = usable;
        this.unusable = unusable;
        this.selected = selected;
        this.selectedListener = listener;
    }

    @Override
    public void configure() {
        // Clears the base dialog's header flag, so the coupon list is the only thing added to
        // contentView.
        hasHeader = false;
    }

    @Override
    public void bindView(View root) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final CouponListResponse.DataBeanX.DataBean coupon : usable) {
            // The highlight check compares object identity, so a coupon that equals selected in
            // content but is a different instance keeps the normal dark colour.
            TextView row = row(coupon, coupon == selected ? 0xFF1E6FD9 : 0xFF222222);
            row.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs, so the listener receives the
                // coupon after the dialog has been told to close.
                dismiss();
                selectedListener.onSelected(coupon);
            });
            list.addView(row);
        }
        for (CouponListResponse.DataBeanX.DataBean coupon : unusable) {
            // Unusable rows get no click listener, so tapping one does nothing.
            list.addView(row(coupon, 0xFF999999));
        }
        contentView.addView(list);
    }

    public final TextView row(CouponListResponse.DataBeanX.DataBean coupon, int color) {
        TextView row = new TextView(context);
        // Converts 14 dp to pixels, with the int cast dropping the fraction: density 3.0 gives 42
        // px and density 1.5 gives 21 px, on every side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(color);
        row.setText(coupon.getCouponName() + "\n" + coupon.getDescription());
        return row;
    }
}
