/*
 * Shows an order lot dialog built from one inflated layout. The constructor inflates the view,
 * stores the amount and suffix, and fills the label texts and the lot name at once. bindOrder
 * reads unit entries from a Position and formats two values from an order Property. It passes them
 * to fillPrices, which fills the value texts and picks which unit rows are visible. The close
 * button, the back key and touches outside the dialog close it.
 */
package noise;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import art.Env;
import beside.Format;
import fall.Click;
import hyh.ph.bn.R;
import item.Property;
import position.Position;
import resemble.Texts;

import java.util.List;

/**
 * Frameless dialog whose content view exists from construction, so its texts can be set before it
 * is shown.
 */
public class OrderDialog extends Dialog {
    public Context context;
    public View contentView;
    public String amount;
    public String suffix;

    /**
     * The layout is inflated and amount and suffix are stored before bind runs, because bind reads
     * all three.
     */
    public OrderDialog(Context context, String title, String amount, String suffix) {
        super(context, R.style.dialog_loading_bar_no_frame);
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_order_lot, null);
        this.context = context;
        this.amount = amount;
        this.suffix = suffix;
        bind(title);
    }

    /**
     * Fills the header and the label column; null or empty arguments become empty text, and labels
     * missing from the layout are skipped. It also sets the close button to dismiss, replacing any
     * listener set earlier.
     */
    public final void fillLot(String title, String name, String orderUnit,
                         String currencyUnit, String originalUnit, String profitUnit, String orderLot) {
        if (contentView != null) {
            final TextView orderLotTitle = contentView
                    .findViewById(R.id.order_deposit_title);
            final TextView orderLotClose = contentView
                    .findViewById(R.id.order_deposit_close);
            final TextView orderLotName = contentView
                    .findViewById(R.id.order_deposit_name);
            final TextView orderLotTitleOrderUnit = contentView
                    .findViewById(R.id.order_deposit_line_title_order_unit);
            final TextView orderLotTitleCurrencyUnit = contentView
                    .findViewById(R.id.order_deposit_line_title_currency_unit);
            final TextView orderLotTitleOriginalUnit = contentView
                    .findViewById(R.id.order_deposit_line_title_original_unit);
            final TextView orderLotTitleProfitUnit = contentView
                    .findViewById(R.id.order_deposit_line_title_profit_unit);
            final TextView orderLotTitleOrderLot = contentView
                    .findViewById(R.id.order_deposit_line_title_order_lot);
            if (orderLotTitle != null)
                orderLotTitle.setText(TextUtils.isEmpty(title) ? "" : title);
            if (orderLotName != null)
                orderLotName.setText(TextUtils.isEmpty(name) ? "" : name);
            if (orderLotTitleOrderUnit != null)
                orderLotTitleOrderUnit.setText(TextUtils.isEmpty(orderUnit) ? ""
                        : orderUnit);
            if (orderLotTitleCurrencyUnit != null)
                orderLotTitleCurrencyUnit
                        .setText(TextUtils.isEmpty(currencyUnit) ? ""
                                : currencyUnit);
            if (orderLotTitleOriginalUnit != null)
                orderLotTitleOriginalUnit
                        .setText(TextUtils.isEmpty(originalUnit) ? ""
                                : originalUnit);
            if (orderLotTitleProfitUnit != null)
                orderLotTitleProfitUnit
                        .setText(TextUtils.isEmpty(profitUnit) ? ""
                                : profitUnit);
            if (orderLotTitleOrderLot != null)
                orderLotTitleOrderLot.setText(TextUtils.isEmpty(orderLot) ? ""
                        : orderLot);
            orderLotClose.setOnClickListener(new Click() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });
        }
    }

    /**
     * Fills the value column; null or empty arguments become empty text, and value views missing
     * from the layout are skipped.
     */
    public final void fillPrices(String line1, String contractUnit, String currencyUnit, String quoteUnit, String orderLot) {
        if (contentView != null) {
            TextView line = contentView
                    .findViewById(R.id.order_deposit_line1);
            LinearLayout currencyUnitParent = contentView.findViewById(R.id.order_deposit_line_currency_unit_parent);
            final TextView currencyUnitText = contentView
                    .findViewById(R.id.order_deposit_line_currency_unit);
            LinearLayout originalUnitParent = contentView.findViewById(R.id.order_deposit_line_original_unit_parent);
            final TextView originalUnitText = contentView
                    .findViewById(R.id.order_deposit_line_original_unit);
            LinearLayout profitUnitParent = contentView.findViewById(R.id.order_deposit_line_profit_unit_parent);
            final TextView profitUnitText = contentView
                    .findViewById(R.id.order_deposit_line_profit_unit);
            final TextView orderLotText = contentView
                    .findViewById(R.id.order_deposit_line_order_lot);

            // When both currencyUnit and quoteUnit are null or empty, only the row holding
            // contractUnit is shown; otherwise that row is hidden and the two rows holding
            // currencyUnit and quoteUnit are shown. For example, an empty currencyUnit with
            // quoteUnit set shows both lower rows, one of them with empty text.
            if (TextUtils.isEmpty(currencyUnit) && TextUtils.isEmpty(quoteUnit)) {
                currencyUnitParent.setVisibility(View.VISIBLE);
                originalUnitParent.setVisibility(View.GONE);
                profitUnitParent.setVisibility(View.GONE);
            } else {
                currencyUnitParent.setVisibility(View.GONE);
                originalUnitParent.setVisibility(View.VISIBLE);
                profitUnitParent.setVisibility(View.VISIBLE);
            }

            if (line != null)
                line.setText(TextUtils.isEmpty(line1) ? "" : line1);
            // The currency-unit view shows contractUnit, the original-unit view shows
            // currencyUnit, and the profit-unit view shows quoteUnit.
            if (currencyUnitText != null)
                currencyUnitText.setText(TextUtils.isEmpty(contractUnit) ? ""
                        : contractUnit);
            if (originalUnitText != null)
                originalUnitText.setText(TextUtils.isEmpty(currencyUnit) ? ""
                        : currencyUnit);
            if (profitUnitText != null)
                profitUnitText.setText(TextUtils.isEmpty(quoteUnit) ? ""
                        : quoteUnit);
            if (orderLotText != null)
                orderLotText
                        .setText(TextUtils.isEmpty(orderLot) ? ""
                                : orderLot);
        }
    }

    /**
     * Does nothing without a position. Each entry whose label equals one of four localized
     * property names supplies the value for that unit. When several entries match the same name
     * the last one wins, and names with no match stay null.
     */
    public void bindOrder(Position position, Property order) {
        if (position != null) {
            List<Property> list = position.entries();
            String unit = null;
            String contractUnit = null;
            String currencyUnit = null;
            String quoteCurrencyUnit = null;
            for (Property it : list) {
                if (it.get(Texts.text("", "")).equals(Env.string(R.string.property_contract_unit))) {
                    contractUnit = it.get(Texts.text("", ""));
                } else if (it.get(Texts.text("", "")).equals(Env.string(R.string.property_currency_unit))) {
                    currencyUnit = it.get(Texts.text("", ""));
                } else if (it.get(Texts.text("", "")).equals(Env.string(R.string.property_base_currency))) {
                    unit = it.get(Texts.text("", ""));
                } else if (it.get(Texts.text("", "")).equals(Env.string(R.string.property_profit_currency))) {
                    quoteCurrencyUnit = it.get(Texts.text("", ""));
                }
            }
            // Arguments shift by one slot: contractUnit becomes line1, currencyUnit the contract
            // unit, the base currency the currency unit and the profit currency the quote unit. So
            // row visibility here depends on the base and profit currencies. The lot text joins
            // two values of order formatted with Format.unit and ends with the localized lot unit.
            fillPrices(contractUnit, currencyUnit, unit, quoteCurrencyUnit, Format.format(order.get(Texts.text("", "")), Format.unit) + Texts.text("", "") + Format.format(order.get(Texts.text("", "")), Format.unit) + Env.string(R.string.order_trade_lot_unit));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the view inflated in the constructor, so texts set before showing are kept.
        setContentView(contentView);
        // The back key and touches outside the dialog both cancel it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // Returns early when the dialog is already visible, so a second call does not show it
        // again.
        if (isShowing()) return;
        super.show();
    }

    /**
     * Sets the close button to dismiss and fills the labels with localized names. The lot name is
     * amount, followed by suffix wrapped in text only when suffix is non-empty. fillLot sets the
     * close listener again.
     */
    public final void bind(String title) {
        if (contentView != null) {
            final TextView orderLotClose = contentView
                    .findViewById(R.id.order_deposit_close);
            if (orderLotClose != null) {
                orderLotClose.setOnClickListener(new Click() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        // For amount "2" and an empty suffix, the lot name is just "2".
        fillLot(Env.string(R.string.order_title_lot),
                amount + (TextUtils.isEmpty(suffix) ? "" : Texts.text("", "") + suffix + Texts.text("", "")),
                Env.string(R.string.property_contract_unit2),
                Env.string(R.string.property_currency_unit),
                Env.string(R.string.property_base_currency), Env.string(R.string.property_profit_currency),
                Env.string(R.string.property_lot_unit));

    }
}
