/*
 * Builds the label and value rows of a contract's property sheet for one item id and contract
 * type. The constructor reads two product flags and calls loadRows, which fetches the exchange
 * rate and the item's JSON into info and rows, or sets noData. buildSummary then turns info into
 * an ordered list of maps, each holding a resource label and a formatted value. When margins are
 * enabled, it first calls buildDetails, which loads margin tiers into lots and condenses them into
 * detail. Fields such as city, lowMargin and detail are set during these calls and read later in
 * the same pass, so the call order matters.
 */
package marketing;

import android.text.TextUtils;

import anger.UserSession;

import hyh.ph.bn.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContractPropertyModel extends labor.BaseModel {
    /**
     * Contract values filled from the item's JSON in loadRows; most buildSummary values are read
     * from here.
     */
    public for_.DataMap info;
    public int itemId;
    public int type;
    /**
     * Multiplier that formatPrice applies in CNY mode; it is 0 when the rate entry is absent, so
     * CNY prices then come out as zero.
     */
    public double rate = 0.0D;
    /**
     * Margin tiers, one map per element of the cached JSON array; filled by buildDetails.
     */
    public position.DataList lots;
    public String defaultText = resemble.StringDecoder.decode("", "");
    /**
     * Trading-hour entries from the item JSON. They stay null until loadRows parses valid data and
     * are empty when noData is set; joinRows accepts null.
     */
    public JSONArray rows;
    /**
     * Rebuilt by each buildDetails call; buildSummary reads it only when marginEnabled is true.
     */
    public for_.DataMap detail;
    /**
     * Set by loadRows when the user is not logged in, the item is unknown, or the type rules data
     * out; buildDetails then skips the cache reload.
     */
    public boolean noData;
    public boolean marginEnabled;
    /**
     * True when more than one margin tier exists; it selects the low-margin templates in
     * buildSummary.
     */
    public boolean lowMargin;
    public boolean useCny;
    /**
     * Set from info at the start of buildSummary and appended to margin values when useCny is off.
     */
    public String city;

    /**
     * info and lots are created before loadRows runs, because loadRows clears and fills info in
     * place.
     */
    public ContractPropertyModel(int itemId, int type) {
        this.noData = false;
        this.marginEnabled = false;
        this.lowMargin = false;
        this.useCny = false;
        this.city = "";
        this.itemId = itemId;
        this.type = type;
        this.info = new for_.DataMap();
        this.lots = new position.DataList() {
            @Override
            public model.DataItem newItem(JSONObject values) {
                // Each tier object becomes a DataMap by copying its fields, so lots.get returns
                // maps readable by key.
                for_.DataMap item = new for_.DataMap();
                recording.JsonHelper.fillBean(item, values);
                return item;
            }
        };
        // Both flags are read once here; later changes in ProductManager do not reach an existing
        // model.
        this.marginEnabled = glance.ProductManager.getInstance().isEnabled();
        this.useCny = glance.ProductManager.getInstance().isMultiplierMode();
        this.loadRows();
    }

    /**
     * Formats each array element with formatRow and joins the non-empty results with newlines. A
     * null or empty array gives an empty string. Example: rows yielding "A", "", "C" produce
     * "A\nC".
     */
    public final String joinRows(JSONArray arr) {
        String result = "";
        if (arr != null && arr.length() >= 1) {
            for (int i = 0; i < arr.length(); ++i) {
                String row = this.formatRow(arr.optJSONObject(i));
                if (row.length() > 0) {
                    if (i == 0) {
                        result = row;
                    } else {
                        result = result + "\n" + row;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Parses unit as a number and passes it to Numbers.format with argument 2. In CNY mode the
     * value is first multiplied by rate. Example: a parsed 1.5 with rate 7 gives 10.5 before
     * formatting.
     */
    public String formatPrice(boolean isCny, String unit) {
        return !isCny
                ? beside.Numbers.format(beside.Numbers.parse(unit), 2)
                : beside.Numbers.format(beside.Numbers.parse(unit) * this.rate, 2);
    }

    /**
     * Tests the object's JSON text for a series of markers in a fixed order. The first match
     * chooses the weekday label, which is joined by a separator to one field of the object. An
     * object matching none of the markers gets the same label as the last test.
     */
    public final String formatRow(JSONObject obj) {
        return obj.toString().contains(resemble.StringDecoder.decode("", ""))
                ? art.ResourceHelper.getString(R.string.property_monday) + resemble.StringDecoder.decode("", "") + obj.optString(resemble.StringDecoder.decode("", ""))
                : (obj.toString().contains(resemble.StringDecoder.decode("", ""))
                    ? art.ResourceHelper.getString(R.string.property_tue) + resemble.StringDecoder.decode("", "") + obj.optString(resemble.StringDecoder.decode("", ""))
                    : (obj.toString().contains(resemble.StringDecoder.decode("", ""))
                    ? art.ResourceHelper.getString(R.string.property_wed) + resemble.StringDecoder.decode("", "") + obj.optString(resemble.StringDecoder.decode("", ""))
                    : (obj.toString().contains(resemble.StringDecoder.decode("", ""))
                    ? art.ResourceHelper.getString(R.string.property_thursday) + resemble.StringDecoder.decode("", "") + obj.optString(resemble.StringDecoder.decode("", ""))
                    : (obj.toString().contains(resemble.StringDecoder.decode("", ""))
                    ? art.ResourceHelper.getString(R.string.property_friday) + resemble.StringDecoder.decode("", "") + obj.optString(resemble.StringDecoder.decode("", ""))
                    : (obj.toString().contains(resemble.StringDecoder.decode("", ""))
                    ? art.ResourceHelper.getString(R.string.property_saturdays) + resemble.StringDecoder.decode("", "") + obj.optString(resemble.StringDecoder.decode("", ""))
                    : obj.toString().contains(resemble.StringDecoder.decode("", ""))
                    ? art.ResourceHelper.getString(R.string.property_sunday) + resemble.StringDecoder.decode("", "") + obj.optString(resemble.StringDecoder.decode("", ""))
                    : art.ResourceHelper.getString(R.string.property_sunday) + resemble.StringDecoder.decode("", "") + obj.optString(resemble.StringDecoder.decode("", "")))))));
    }

    /**
     * Returns rows in display order. Each map holds a label under one key and its value under
     * another. Missing info values become empty strings through nonEmpty or formatLot.
     */
    public position.DataList buildSummary() {
        position.DataList obj = new position.DataList();
        for_.DataMap item = new for_.DataMap();
        item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_contract_unit));
        item.put(resemble.StringDecoder.decode("", ""), this.nonEmpty(this.info.getString(resemble.StringDecoder.decode("", ""))));
        obj.add(item);
        // city must be set here, before the currency row and the margin rows read it.
        this.city = this.info.getString(resemble.StringDecoder.decode("", ""));
        // Type 2 shows two currency rows; every other type shows one row whose value is city.
        if (this.type == 2) {
            item = new for_.DataMap();
            item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_base_currency));
            item.put(resemble.StringDecoder.decode("", ""), this.nonEmpty(this.info.getString(resemble.StringDecoder.decode("", ""))));
            obj.add(item);
            item = new for_.DataMap();
            item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_profit_currency));
            item.put(resemble.StringDecoder.decode("", ""), this.nonEmpty(this.info.getString(resemble.StringDecoder.decode("", ""))));
            obj.add(item);
        } else {
            item = new for_.DataMap();
            item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_currency_unit));
            item.put(resemble.StringDecoder.decode("", ""), this.nonEmpty(this.city));
            obj.add(item);
        }

        item = new for_.DataMap();
        item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_double_sum));
        item.put(resemble.StringDecoder.decode("", ""), this.nonEmpty(this.info.getString(resemble.StringDecoder.decode("", ""))));
        obj.add(item);
        item = new for_.DataMap();
        item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_spreads_rebate));
        String spreadText = this.nonEmpty(this.info.getString(resemble.StringDecoder.decode("", "")));
        // The rebate row shows the fixed resource text, whatever info held for it.
        spreadText = art.ResourceHelper.getString(R.string.property_spreads_rebate_value);
        item.put(resemble.StringDecoder.decode("", ""), spreadText);
        obj.add(item);
        item = new for_.DataMap();
        item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_lots_single_transaction));
        // The per-transaction lot row joins two formatted values with a separator. It is empty
        // when the first formatted value is empty, while the second value alone may still be
        // empty.
        item.put(resemble.StringDecoder.decode("", ""),
                (this.formatLot(this.info.getString(resemble.StringDecoder.decode("", "")), R.string.property_lot)).length() < 1
                        ? ""
                        : this.formatLot(this.info.getString(resemble.StringDecoder.decode("", "")), R.string.property_lot) + resemble.StringDecoder.decode("", "")
                        + this.formatLot(this.info.getString(resemble.StringDecoder.decode("", "")), R.string.property_lot));
        obj.add(item);
        // Type 6 omits this row and, further down, the holiday margin row in both margin branches.
        if (this.type != 6) {
            item = new for_.DataMap();
            item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_small_append_distance));
            item.put(resemble.StringDecoder.decode("", ""), this.nonEmpty(this.info.getString(resemble.StringDecoder.decode("", ""))));
            obj.add(item);
        }

        item = new for_.DataMap();
        item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_lot_difference));
        item.put(resemble.StringDecoder.decode("", ""), this.formatLot(info.getString(resemble.StringDecoder.decode("", "")), R.string.property_lot));
        obj.add(item);
        // With margins enabled, the margin rows come from detail, so buildDetails must run before
        // detail is read.
        if (this.marginEnabled) {
            this.buildDetails();
            item = new for_.DataMap();
            item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_margin_over_city));
            // CNY mode uses the CNY template without city. Otherwise a non-empty city is appended
            // after two spaces and selects the city template. In every case lowMargin picks the
            // low variant of the template.
            if (this.useCny) {
                item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.detail.getString(resemble.StringDecoder.decode("", "")), this.lowMargin ? R.string.property_low_margin_over_city_value_cny : R.string.property_margin_over_city_value_cny));
            } else if (!TextUtils.isEmpty(this.city)) {
                item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.detail.getString(resemble.StringDecoder.decode("", "")) + "  " + this.city, this.lowMargin ? R.string.property_low_margin_city_value : R.string.property_margin_city_value));
            } else {
                item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.detail.getString(resemble.StringDecoder.decode("", "")), this.lowMargin ? R.string.property_low_margin_over_city_value : R.string.property_margin_over_city_value));
            }
            // Two extra keys carry raw detail values along with the margin row.
            item.put(resemble.StringDecoder.decode("", ""), this.detail.getString(resemble.StringDecoder.decode("", "")));
            item.put(resemble.StringDecoder.decode("", ""), this.detail.getString(resemble.StringDecoder.decode("", "")));
            obj.add(item);
            if (this.type != 6) {
                item = new for_.DataMap();
                item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_margin_over_holiday));
                if (this.useCny) {
                    item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.detail.getString(resemble.StringDecoder.decode("", "")), this.lowMargin ? R.string.property_low_margin_over_city_value_cny : R.string.property_margin_over_city_value_cny));
                } else if (!TextUtils.isEmpty(this.city)) {
                    item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.detail.getString(resemble.StringDecoder.decode("", "")) + "  " + this.city, this.lowMargin ? R.string.property_low_margin_city_value : R.string.property_margin_city_value));
                } else {
                    item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.detail.getString(resemble.StringDecoder.decode("", "")), this.lowMargin ? R.string.property_low_margin_over_city_value : R.string.property_margin_over_city_value));
                }

                item.put(resemble.StringDecoder.decode("", ""), this.detail.getString(resemble.StringDecoder.decode("", "")));
                item.put(resemble.StringDecoder.decode("", ""), this.detail.getString(resemble.StringDecoder.decode("", "")));
                obj.add(item);
            }

            item = new for_.DataMap();
            item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_hedged_margin));
            // When the source value is non-empty, it is copied into the key the hedged margin row
            // reads next, replacing what was there.
            if (this.detail.getString(resemble.StringDecoder.decode("", "")) != null && this.detail.getString(resemble.StringDecoder.decode("", "")).length() > 0) {
                this.detail.put(resemble.StringDecoder.decode("", ""), this.detail.getString(resemble.StringDecoder.decode("", "")));
            }

            item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.detail.getString(resemble.StringDecoder.decode("", "")), R.string.property_hedged_margin_value) + resemble.StringDecoder.decode("", ""));
            obj.add(item);
        } else {
            item = new for_.DataMap();
            item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_margin_over_city));
            if (this.useCny) {
                item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.info.getString(resemble.StringDecoder.decode("", "")), R.string.property_margin_over_city_value_cny));
            } else if (!TextUtils.isEmpty(this.city)) {
                item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.info.getString(resemble.StringDecoder.decode("", "")) + "  " + this.city, R.string.property_margin_city_value));
            } else {
                item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.info.getString(resemble.StringDecoder.decode("", "")), R.string.property_margin_over_city_value));
            }
            obj.add(item);
            if (this.type != 6) {
                item = new for_.DataMap();
                item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_margin_over_holiday));
                if (this.useCny) {
                    item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.info.getString(resemble.StringDecoder.decode("", "")), R.string.property_margin_over_city_value_cny));
                } else if (!TextUtils.isEmpty(this.city)) {
                    item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.info.getString(resemble.StringDecoder.decode("", "")) + "  " + this.city, R.string.property_margin_city_value));
                } else {
                    item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.info.getString(resemble.StringDecoder.decode("", "")), R.string.property_margin_over_city_value));
                }

                obj.add(item);
            }

            item = new for_.DataMap();
            item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_hedged_margin));
            // Same copy as in the margin branch, applied to info instead of detail.
            if (this.info.getString(resemble.StringDecoder.decode("", "")) != null && this.info.getString(resemble.StringDecoder.decode("", "")).length() > 0) {
                this.info.put(resemble.StringDecoder.decode("", ""), this.info.getString(resemble.StringDecoder.decode("", "")));
            }

            item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.info.getString(resemble.StringDecoder.decode("", "")), R.string.property_hedged_margin_value) + resemble.StringDecoder.decode("", ""));
            obj.add(item);
        }

        item = new for_.DataMap();
        item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_overnight_interest));
        // The overnight value is built only when its first part is present, with separators and
        // the second part appended; otherwise the row value is empty.
        String temp = this.nonEmpty(this.info.getString(resemble.StringDecoder.decode("", "")));
        if (temp.length() > 0) {
            temp = temp + resemble.StringDecoder.decode("", "") + this.nonEmpty(this.info.getString(resemble.StringDecoder.decode("", ""))) + resemble.StringDecoder.decode("", "");
        }

        item.put(resemble.StringDecoder.decode("", ""), temp);
        obj.add(item);
        item = new for_.DataMap();
        // The label is formatted with the zone id from TimeFormatter; the value is every trading
        // row joined by joinRows.
        item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.format(R.string.property_trading_hours, persuade.TimeFormatter.getInstance().getZoneId()));
        item.put(resemble.StringDecoder.decode("", ""), this.joinRows(this.rows));
        obj.add(item);
        item = new for_.DataMap();
        item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_settlement_time));
        item.put(resemble.StringDecoder.decode("", ""), this.formatLot(this.info.getString(resemble.StringDecoder.decode("", "")), R.string.property_settlement_time_value));
        obj.add(item);
        // Only types 4 and 5 get an expiry row. A stored time of zero or less leaves the value
        // empty instead of formatting it as epoch seconds.
        if (this.type == 4 || this.type == 5) {
            item = new for_.DataMap();
            item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_expiry_time));
            if (this.info.getInt(resemble.StringDecoder.decode("", "")) > 0) {
                item.put(resemble.StringDecoder.decode("", ""), this.nonEmpty(persuade.TimeFormatter.getInstance().formatEpochSeconds(this.info.getInt(resemble.StringDecoder.decode("", "")))));
            } else {
                item.put(resemble.StringDecoder.decode("", ""), "");
            }

            obj.add(item);
        }

        // The closing row carries only a label, with no value key.
        item = new for_.DataMap();
        item.put(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.property_note_msg));
        obj.add(item);
        return obj;
    }

    // Fills the detail map from the margin tiers; with more than one tier the ranges are listed too.
    public final void buildDetails() {
        // Tiers are reloaded from LocalCache only when data is available. Invalid JSON keeps the
        // previous lots, and parse errors are ignored.
        if (!this.noData) {
            String json = east.LocalCache.getInstance().getData(this.itemId);

            try {
                if (recording.JsonHelper.isValid(json)) {
                    JSONArray arr = new JSONArray(json);
                    this.lots.clear();
                    recording.JsonHelper.fillList(this.lots, arr);
                }
            } catch (Exception ignored) {
            }
        }

        // A new map replaces any earlier detail, so values from a previous call do not carry over.
        this.detail = new for_.DataMap();
        if (this.lots.size() > 0) {
            // Example: two tiers set lowMargin, so the three range columns below are built; a
            // single tier only sets the first-tier values.
            this.lowMargin = this.lots.size() > 1;
            String price = art.ResourceHelper.getString(R.string.property_lots_range);
            String lowPrice = art.ResourceHelper.getString(R.string.property_margin_range);
            String highPrice = art.ResourceHelper.getString(R.string.property_margin_range);

            for (int i = 0; i < this.lots.size(); ++i) {
                for_.DataMap obj = this.lots.get(i);
                // The first tier's two values, converted by formatPrice, are the ones the margin
                // rows display.
                if (i == 0) {
                    this.detail.put(resemble.StringDecoder.decode("", ""), this.formatPrice(this.useCny, obj.getString(resemble.StringDecoder.decode("", ""))));
                    this.detail.put(resemble.StringDecoder.decode("", ""), this.formatPrice(this.useCny, obj.getString(resemble.StringDecoder.decode("", ""))));
                }

                if (this.lowMargin) {
                    // The last tier shows the lots label and one bound; earlier tiers show both
                    // bounds around the label. Each tier goes on its own line under the header
                    // text.
                    if (i == this.lots.size() - 1) {
                        price = price + "\n" + art.ResourceHelper.getString(R.string.property_lots) + resemble.StringDecoder.decode("", "") + obj.getString(resemble.StringDecoder.decode("", ""));
                    } else {
                        price = price + "\n" + obj.getString(resemble.StringDecoder.decode("", ""))
                                + resemble.StringDecoder.decode("", "") + art.ResourceHelper.getString(R.string.property_lots)
                                + resemble.StringDecoder.decode("", "") + obj.getString(resemble.StringDecoder.decode("", ""));
                    }

                    // Each tier adds one converted price line to each of the two margin columns.
                    lowPrice = lowPrice + "\n" + this.formatPrice(this.useCny, obj.getString(resemble.StringDecoder.decode("", "")));
                    highPrice = highPrice + "\n" + this.formatPrice(this.useCny, obj.getString(resemble.StringDecoder.decode("", "")));
                }

                // This key is written on every pass, so the last tier's value is the one kept.
                this.detail.put(resemble.StringDecoder.decode("", ""), obj.getString(resemble.StringDecoder.decode("", "")));
            }

            if (this.lowMargin) {
                this.detail.put(resemble.StringDecoder.decode("", ""), price);
                this.detail.put(resemble.StringDecoder.decode("", ""), lowPrice);
                this.detail.put(resemble.StringDecoder.decode("", ""), highPrice);
            }
        } else if (!this.noData) {
            this.detail.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            this.detail.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            this.detail.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        }

    }

    /**
     * Null or empty text gives an empty string instead of a template with a blank; otherwise text
     * fills the resource template resId.
     */
    public final String formatLot(String text, int resId) {
        return text != null && text.length() >= 1 ? art.ResourceHelper.format(resId, text) : "";
    }

    /**
     * Sets rate first, then either sets noData with an empty rows array or loads the item JSON
     * into info and rows.
     */
    public final void loadRows() {
        // Entry 3224113 holds the exchange rate used for CNY prices.
        for_.ParamBundle info = glance.SymbolCache.getInstance().findById(3224113);
        if (info != null) {
            this.rate = beside.Numbers.parse(info.getString(resemble.StringDecoder.decode("", "")));
        } else {
            this.rate = 0.0D;
        }

        for_.ParamBundle item = glance.SymbolCache.getInstance().findById(this.itemId);
        // Login state 0, an unknown item, type 3, or the item's own field equal to 3 each end here
        // without reading item JSON.
        if (UserSession.getInstance().getLoginState() == 0 || item == null || this.type == 3 || item.getInt(resemble.StringDecoder.decode("", "")) == 3) {
            this.noData = true;
            this.rows = new JSONArray();
            return;
        }

        this.noData = false;
        String raw = east.JetSelf.reluctate().elaboration(this.itemId);

        try {
            if (recording.JsonHelper.isValid(raw)) {
                JSONObject obj = new JSONObject(raw);
                // info is cleared only after the JSON is valid and parsed, so bad data keeps the
                // previous contents. A missing array key throws after info is filled, leaving rows
                // unchanged.
                this.info.clear();
                recording.JsonHelper.fillBean(this.info, obj);
                this.rows = obj.getJSONArray(resemble.StringDecoder.decode("", ""));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps null to an empty string; any other string passes through unchanged.
     */
    public final String nonEmpty(String value) {
        return value != null && value.length() >= 1 ? value : "";
    }
}
