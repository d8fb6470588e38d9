/*
 * Builds label and value rows inside LinearLayouts that describe one chart product, reading its
 * data from app-wide caches. The constructor reads a remote-config flag, looks up the product by
 * chart id and calls load(), which fills info, rows, items and extra from cached JSON or marks the
 * binder as fallback. Each fill method clears its group and adds rows through addLine, addRow or
 * addRow3. fillDetail calls loadRanges, which builds detail, and fillTitle6 reads that detail, so
 * fillTitle6 shows nothing when hasDetail is set until fillDetail has run. setNightMode must be
 * called before a fill method to change the colours of the rows it adds.
 */
package chart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import hyh.ph.bn.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductInfoBinder {
    public Context context;
    public int categoryId;
    public int chartId;
    /**
     * Set by load when the account, product or category rules out cached data; while true,
     * loadRanges does not read the range cache.
     */
    public boolean fallback = false;
    /**
     * Cached row objects that fillTitle7 joins into one multi-line text through joinItems; set to
     * an empty array in the fallback case.
     */
    public JSONArray rows;
    /**
     * Cached item objects rendered by formatTradeLines in fillTitle4; stays null in the fallback
     * case, which gives the placeholder text there.
     */
    public JSONArray items;
    /**
     * Reused across loadRanges calls and cleared only when new valid range JSON is read, so an
     * invalid or skipped read keeps the earlier entries.
     */
    public position.RecordList ranges;
    /**
     * May be null when the product manager has no item for the chart id; every fill method then
     * returns without touching its group.
     */
    public model.DataItem product;
    /**
     * Starts as an empty record so the fill methods work before or without cached data; load
     * replaces it only when the cached JSON is valid.
     */
    public model.DataItem info;
    /**
     * Null until loadRanges runs; each loadRanges call replaces it with a new record.
     */
    public model.DataItem detail;
    /**
     * Appended to margin values and used to choose between the two margin format resources.
     */
    public String extra = "";
    /**
     * Read when each row is inflated, so it only affects rows added after it is set.
     */
    public boolean nightMode;
    /**
     * Taken from the remote config once, in the constructor; it picks between the detail-based and
     * info-based layouts of fillDetail and fillTitle6.
     */
    public boolean hasDetail = false;
    /**
     * Set only inside loadRanges when at least one range exists; with no ranges it keeps its
     * previous value.
     */
    public boolean multiRange = false;
    public boolean percent = false;
    public String suffix = strings.StringDecoder.decode("", "");

    public ProductInfoBinder(Context context, int chartId, int categoryId) {
        this.chartId = chartId;
        this.context = context;
        this.categoryId = categoryId;
        // info and ranges are created before load so that they are non-null even on the fallback
        // path, and product is fetched first because load tests it.
        hasDetail = anger.RemoteConfig.getInstance().isElaborationEnabled();
        info = new model.DataItem();
        ranges = new position.RecordList();
        product = glance.ProductManager.getInstance().getItem(this.chartId);

        // Must run last, after product has been looked up.
        load();
    }

    // Reads the cached product info; falls back to an empty row list when no data may be shown.
    public final void load() {
        // Cached data is read only when the account type is non-zero, the product exists, the
        // category is not 3 and a product field is not 3; any other case takes the fallback
        // branch.
        if (anger.UserSettings.getInstance().getAccountType() != 0 && product != null && categoryId != 3 && product.getInt(strings.StringDecoder.decode("", "")) != 3) {
            fallback = false;
            String jsonStr = east.JetSelf.reluctate().orphrey(chartId);
            try {
                // Invalid JSON leaves info, rows, extra and items unchanged.
                if (recording.JsonHelper.isValid(jsonStr)) {
                    JSONObject json = new JSONObject(jsonStr);
                    info = new model.DataItem();
                    // Copies the JSON fields into the fresh record; info is replaced before the
                    // arrays are read, so a missing array key throws after info has already
                    // changed.
                    recording.JsonHelper.fillBean(info, json);
                    // getJSONArray throws when the key is absent; the exception is swallowed,
                    // leaving extra and items with their earlier values.
                    rows = json.getJSONArray(strings.StringDecoder.decode("", ""));
                    extra = info.getString(strings.StringDecoder.decode("", ""));
                    items = json.getJSONArray(strings.StringDecoder.decode("", ""));
                }
            } catch (Exception e) {

            }
        } else {
            fallback = true;
            rows = new JSONArray();
        }
    }

    /**
     * Draws up to three margin rows: the first, the second, and a third that is left out for
     * category 6.
     */
    public void fillDetail(LinearLayout group) {
        if (product == null || info == null) {
            return;
        }
        group.removeAllViews();
        if (hasDetail) {
            // Must come first in this branch because it creates detail and sets multiRange, which
            // the following lines read.
            loadRanges();
            // With several ranges, the first and third rows use the three-column layout with the
            // joined multi-line texts from loadRanges.
            if (multiRange) {
                addRow3(group, art.ResourceText.getString(R.string.chart_info_title3_sub1), detail.getString(strings.StringDecoder.decode("", "")), detail.getString(strings.StringDecoder.decode("", "")));
            } else {
                String dt;
                // The text passed here always contains the two spaces, so formatValue formats it
                // even when the field itself is empty.
                if (!TextUtils.isEmpty(extra)) {
                    dt = formatValue(detail.getString(strings.StringDecoder.decode("", "")) + "  " + extra, R.string.property_margin_city_value);
                } else {
                    dt = formatValue(detail.getString(strings.StringDecoder.decode("", "")) + "  " + extra, R.string.property_margin_over_city_value);
                }
                addLine(group, art.ResourceText.getString(R.string.chart_info_title3_sub1), dt);
            }
            // A non-empty field value is written back into detail before the second row is built
            // from it.
            if (detail.getString(strings.StringDecoder.decode("", "")) != null && detail.getString(strings.StringDecoder.decode("", "")).length() > 0) {
                detail.put(strings.StringDecoder.decode("", ""), detail.getString(strings.StringDecoder.decode("", "")));
            }
            // formatValue returns "" for an empty field, so the row then shows only the appended
            // suffix.
            String gt = formatValue(detail.getString(strings.StringDecoder.decode("", "")), R.string.property_hedged_margin_value) + strings.StringDecoder.decode("", "");
            addLine(group, art.ResourceText.getString(R.string.chart_info_title3_sub2), gt);
            // Category 6 shows only the first two rows.
            if (categoryId != 6) {
                if (multiRange) {
                    addRow3(group, art.ResourceText.getString(R.string.chart_info_title3_sub3), detail.getString(strings.StringDecoder.decode("", "")), detail.getString(strings.StringDecoder.decode("", "")));
                } else {
                    String nt;
                    if (!TextUtils.isEmpty(extra)) {
                        nt = formatValue(detail.getString(strings.StringDecoder.decode("", "")) + "  " + extra, R.string.property_margin_city_value);
                    } else {
                        nt = formatValue(detail.getString(strings.StringDecoder.decode("", "")) + "  " + extra, R.string.property_margin_over_city_value);
                    }
                    addLine(group, art.ResourceText.getString(R.string.chart_info_title3_sub3), nt);
                }
            }
        } else {
            // Without the detail flag the rows come from info; when extra is empty the value is
            // passed alone, so an empty field yields an empty row value.
            String gt;
            if (!TextUtils.isEmpty(extra)) {
                gt = formatValue(info.getString(strings.StringDecoder.decode("", "")) + "  " + extra, R.string.property_margin_city_value);
            } else {
                gt = formatValue(info.getString(strings.StringDecoder.decode("", "")), R.string.property_margin_over_city_value);
            }
            addLine(group, art.ResourceText.getString(R.string.chart_info_title3_sub1), gt);
            // Same write-back as the detail branch, applied to info before the second row reads
            // it.
            if (info.getString(strings.StringDecoder.decode("", "")) != null && info.getString(strings.StringDecoder.decode("", "")).length() > 0) {
                info.put(strings.StringDecoder.decode("", ""), info.getString(strings.StringDecoder.decode("", "")));
            }
            gt = formatValue(info.getString(strings.StringDecoder.decode("", "")), R.string.property_hedged_margin_value) + strings.StringDecoder.decode("", "");
            addLine(group, art.ResourceText.getString(R.string.chart_info_title3_sub2), gt);
            if (categoryId != 6) {
                String nt;
                if (!TextUtils.isEmpty(extra)) {
                    nt = formatValue(info.getString(strings.StringDecoder.decode("", "")) + "  " + extra, R.string.property_margin_city_value);
                } else {
                    nt = formatValue(info.getString(strings.StringDecoder.decode("", "")), R.string.property_margin_over_city_value);
                }
                addLine(group, art.ResourceText.getString(R.string.chart_info_title3_sub3), nt);
            }
        }
    }

    /**
     * Returns "" for null or empty text and otherwise fills the resource with the text as its
     * single argument, for example a text of 5 gives that resource formatted with 5.
     */
    public final String formatValue(String text, int stringId) {
        String result = "";
        if (text != null && text.length() >= 1) {
            result = art.ResourceText.format(stringId, text);
        }
        return result;
    }

    /**
     * Inflates without attaching to the parent so the layout params come from the group, then adds
     * the view at the end. A non-zero background also sets 16dp horizontal padding, for example 32
     * pixels at density 2.0.
     */
    public final void addRow(LinearLayout group, int background, String source, String value) {
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        View view = inflater.inflate(R.layout.chart_product_info_item1, group, false);
        TextView sourceView = view.findViewById(R.id.product_item_view1);
        TextView valueView = view.findViewById(R.id.product_item_view2);
        if (background != 0) {
            view.setBackgroundColor(background);
            int dp16 = (int) (16 * infection.ScreenUtils.getInstance().getDensity(context));
            view.setPadding(dp16, 0, dp16, 0);
        }
        // Colours are fixed when the row is created; changing nightMode later does not recolour
        // existing rows.
        if (nightMode) {
            sourceView.setTextColor(context.getResources().getColor(R.color.color_night_657186));
            valueView.setTextColor(context.getResources().getColor(R.color.color_night_CCD4E1));
        } else {
            sourceView.setTextColor(context.getResources().getColor(R.color.color_9198A9));
            valueView.setTextColor(context.getResources().getColor(R.color.color_b));
        }
        sourceView.setText(source);
        valueView.setText(value);
        group.addView(view);
    }

    /**
     * Three-column variant of addRow with no background option; it returns the middle text view so
     * a caller can change that value afterwards.
     */
    public final TextView addRow3(LinearLayout group, String source, String value, String value2) {
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        View view = inflater.inflate(R.layout.chart_product_info_item4, group, false);
        TextView sourceView = view.findViewById(R.id.product_item_view1);
        TextView valueView = view.findViewById(R.id.product_item_view2);
        TextView value2View = view.findViewById(R.id.product_item_view3);
        if (nightMode) {
            sourceView.setTextColor(context.getResources().getColor(R.color.color_night_657186));
            valueView.setTextColor(context.getResources().getColor(R.color.color_night_CCD4E1));
            value2View.setTextColor(context.getResources().getColor(R.color.color_night_CCD4E1));
        } else {
            sourceView.setTextColor(context.getResources().getColor(R.color.color_9198A9));
            valueView.setTextColor(context.getResources().getColor(R.color.color_b));
            value2View.setTextColor(context.getResources().getColor(R.color.color_b));
        }
        sourceView.setText(source);
        valueView.setText(value);
        value2View.setText(value2);
        group.addView(view);
        return valueView;
    }

    /**
     * Adds three rows: a heading formatted from two product fields, then two info fields, the
     * first of which shows "" when empty.
     */
    public void fillTitle1(LinearLayout group) {
        if (product == null || info == null) {
            return;
        }
        group.removeAllViews();
        String head = art.ResourceText.format(R.string.property_proname_title, product.getString(strings.StringDecoder.decode("", "")), product.getString(strings.StringDecoder.decode("", "")));
        addLine(group, art.ResourceText.getString(R.string.chart_info_title1_sub1), head);
        String dt = orEmptyWeekday(info.getString(strings.StringDecoder.decode("", "")));
        addLine(group, art.ResourceText.getString(R.string.chart_info_title1_sub2), dt);
        String gt = info.getString(strings.StringDecoder.decode("", ""));
        addLine(group, art.ResourceText.getString(R.string.chart_info_title1_sub3), gt);
    }

    /**
     * Shows two ratios from detail as whole percentages, the second skipped for category 6.
     */
    public void fillTitle6(LinearLayout group) {
        if (product == null || info == null) {
            return;
        }
        group.removeAllViews();
        if (hasDetail) {
            // detail exists only after loadRanges, so without an earlier fillDetail call the group
            // is cleared and left empty.
            if (this.detail != null) {
                String a = detail.getString(strings.StringDecoder.decode("", ""));
                String b = detail.getString(strings.StringDecoder.decode("", ""));
                String c = detail.getString(strings.StringDecoder.decode("", ""));
                float a2 = beside.NumberUtils.parseFloat(a);
                float b2 = beside.NumberUtils.parseFloat(b);
                float c2 = beside.NumberUtils.parseFloat(c);
                // The cast truncates: a2 of 200 and b2 of 50 give 25, and 30 over 200 gives 15. A
                // zero a2 gives an infinite or NaN float, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                int a3 = (int) (b2 * 100f / a2);
                addLine(group, art.ResourceText.getString(R.string.chart_info_title6_sub1), a3 + strings.StringDecoder.decode("", ""));
                if (categoryId != 6) {
                    a3 = (int) (c2 * 100f / a2);
                    addLine(group, art.ResourceText.getString(R.string.chart_info_title6_sub2), a3 + strings.StringDecoder.decode("", ""));
                }
            }
        } else {
            // Without the detail flag both rows show the same placeholder text.
            addLine(group, art.ResourceText.getString(R.string.chart_info_title6_sub1), art.ResourceText.getString(R.string.chart_info_title7_sub5));
            if (categoryId != 6) {
                addLine(group, art.ResourceText.getString(R.string.chart_info_title6_sub2), art.ResourceText.getString(R.string.chart_info_title7_sub5));
            }
        }
    }

    // Formats a minute count as hours and minutes.
    public final String formatDuration(String duration) {
        // Null, empty or non-digit input returns a fixed text; digit strings beyond the int range
        // make parseInt throw.
        if (duration == null || duration.length() < 1 || !TextUtils.isDigitsOnly(duration)) {
            return strings.StringDecoder.decode("", "");
        }
        int value = Integer.parseInt(duration);
        // Whole hours only: 120 becomes 2, and values under 10 get a prefix before the number.
        if (value % 60 == 0) {
            value /= 60;
            if (value < 10) {
                return art.ResourceText.format(R.string.chart_info_title5_sub6, strings.StringDecoder.decode("", "") + value, strings.StringDecoder.decode("", ""));
            } else {
                return art.ResourceText.format(R.string.chart_info_title5_sub6, "" + value, strings.StringDecoder.decode("", ""));
            }
        } else {
            // Splits into hours and minutes, for example 125 gives h 2 and m 5, which takes the
            // first branch with both prefixed.
            int h = (value / 60);
            int m = value % 60;
            if (h < 10 && m < 10) {
                return art.ResourceText.format(R.string.chart_info_title5_sub6, strings.StringDecoder.decode("", "") + h, strings.StringDecoder.decode("", "") + m);
            } else if (h < 10) {
                // Reached when only the hours are under 10, for example 70 gives h 1 and m 10;
                // here the minutes are passed as an int, not a string.
                return art.ResourceText.format(R.string.chart_info_title5_sub6, strings.StringDecoder.decode("", "") + h, m);
            } else {
                // Also reached when hours are 10 or more but minutes are under 10, for example 605
                // gives 10 and 5 with no prefix on either.
                return art.ResourceText.format(R.string.chart_info_title5_sub6, "" + h, "" + m);
            }
        }
    }

    /**
     * Parses the value as a double and formats it with two decimals; both branches give the same
     * result.
     */
    public String formatPercent(boolean percent, String value) {
        if (!percent) {
            return beside.NumberUtils.formatDecimals(beside.NumberUtils.parseDouble(value), 2);
        } else {
            return beside.NumberUtils.formatDecimals(beside.NumberUtils.parseDouble(value) * 1.0, 2);
        }
    }

    /**
     * Turns each object into a weekday line and joins the non-empty lines with newlines; null or
     * empty input returns "".
     */
    public final String joinItems(JSONArray list) {
        String result = "";
        if (list != null && list.length() >= 1) {
            for (int i = 0; i < list.length(); i++) {
                String item = formatWeekdayItem(list.optJSONObject(i));
                if (item.length() > 0) {
                    // Only index 0 starts the text without a newline, so when the first item gives
                    // an empty line, the text begins with a newline.
                    if (i == 0) result = item;
                    else result += "\n" + item;
                }
            }
        }
        return result;
    }

    /**
     * Null or empty input returns the placeholder text instead of "".
     */
    public final String formatTradeLines(JSONArray list) {
        if (list == null || list.length() < 1) {
            return art.ResourceText.getString(R.string.chart_info_title7_sub5);
        }

        String result = "";
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            String line = "";
            // A non-empty extra is appended to the margin value and uses the first format;
            // otherwise the second format is applied to the bare value.
            if (!TextUtils.isEmpty(extra)) {
                line += formatValue(item.optString(strings.StringDecoder.decode("", "")) + extra, R.string.property_margin_city_value);
            } else {
                line += formatValue(item.optString(strings.StringDecoder.decode("", "")), R.string.property_margin_over_city_value);
            }

            // Each line is built from the margin, three spaces, a second field, the suffix and a
            // lot value, so it is never empty and every item adds a line.
            line += "   " + orEmptyWeekday(item.optString(strings.StringDecoder.decode("", ""))) + strings.StringDecoder.decode("", "")
                    + formatValue(item.optString(strings.StringDecoder.decode("", "")), R.string.property_lot);
            if (line.length() > 0) {
                if (i == 0) {
                    result = line;
                } else {
                    result += "\n" + line;
                }
            }
        }
        return result;
    }

    /**
     * Checks the markers in a fixed order and replaces only the first one found with the localized
     * weekday name. When no marker matches, the last replacement is still applied.
     */
    public final String localizeWeekdays(String pattern) {
        if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""), art.ResourceText.getString(R.string.property_monday));
        } else if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_tue));
        } else if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_wed));
        } else if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_thursday));
        } else if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_friday));
        } else if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_saturdays));
        } else if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_sunday));
        }
        return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_sunday));
    }

    /**
     * Same structure as localizeWeekdays with its own markers; fillTitle4 uses this one and
     * fillTitle5 the other.
     */
    public final String localizeWeekdaysAlt(String pattern) {
        if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_monday));
        } else if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_tue));
        } else if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_wed));
        } else if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_thursday));
        } else if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_friday));
        } else if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""), art.ResourceText.getString(R.string.property_saturdays));
        } else if (pattern.contains(strings.StringDecoder.decode("", ""))) {
            return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_sunday));
        }
        return pattern.replace(strings.StringDecoder.decode("", ""),  art.ResourceText.getString(R.string.property_sunday));
    }

    /**
     * Adds three rows, each an info field placed into the lot format resource; an empty field is
     * still formatted, with "" as its argument.
     */
    public void fillTitle2(LinearLayout explainGroup) {
        if (product == null || info == null) {
            return;
        }
        explainGroup.removeAllViews();
        String dt = art.ResourceText.format(R.string.chart_info_lot, orEmptyWeekday(info.getString(strings.StringDecoder.decode("", ""))));
        addLine(explainGroup, art.ResourceText.getString(R.string.chart_info_title2_sub1), dt);
        String gt = art.ResourceText.format(R.string.chart_info_lot, orEmptyWeekday(info.getString(strings.StringDecoder.decode("", ""))));
        addLine(explainGroup, art.ResourceText.getString(R.string.chart_info_title2_sub2), gt);
        String nt = art.ResourceText.format(R.string.chart_info_lot, orEmptyWeekday(info.getString(strings.StringDecoder.decode("", ""))));
        addLine(explainGroup, art.ResourceText.getString(R.string.chart_info_title2_sub3), nt);
    }

    /**
     * Adds up to five rows: a fixed rebate text, two info fields with the suffix appended, the
     * trade lines from items, and a weekday row left out for category 6.
     */
    public void fillTitle4(LinearLayout group) {
        if (product == null || info == null) {
            return;
        }
        group.removeAllViews();
        String dt = art.ResourceText.getString(R.string.property_spreads_rebate_value);
        addLine(group, art.ResourceText.getString(R.string.chart_info_title4_sub1), dt);
        String gt = orEmptyWeekday(info.getString(strings.StringDecoder.decode("", ""))) + strings.StringDecoder.decode("", "");
        addLine(group, art.ResourceText.getString(R.string.chart_info_title4_sub2), gt);
        String nt = orEmptyWeekday(info.getString(strings.StringDecoder.decode("", ""))) + strings.StringDecoder.decode("", "");
        addLine(group, art.ResourceText.getString(R.string.chart_info_title4_sub3), nt);
        // items is null in the fallback case, so this row then shows the placeholder text.
        String at = formatTradeLines(items);
        addLine(group, art.ResourceText.getString(R.string.chart_info_title4_sub4), at);
        if (categoryId != 6) {
            String ct;
            // An empty field shows the placeholder; otherwise its weekday marker is localized.
            if (info.getString(strings.StringDecoder.decode("", "")).length() > 0) {
                ct = localizeWeekdaysAlt(info.getString(strings.StringDecoder.decode("", "")));
            } else {
                ct = art.ResourceText.getString(R.string.chart_info_title7_sub5);
            }
            addLine(group, art.ResourceText.getString(R.string.chart_info_title4_sub5), ct);
        }
    }

    // Builds the detail record from the cached range list; several ranges are joined line by line.
    public final void loadRanges() {
        // In the fallback case the cache is not read, so ranges keeps whatever it held before.
        if (!fallback) {
            String rangeJson = east.JetSelf.reluctate().elaboration(chartId);
            try {
                if (recording.JsonHelper.isValid(rangeJson)) {
                    JSONArray json = new JSONArray(rangeJson);
                    // Cleared only after the JSON parses, so a failed parse keeps the earlier
                    // ranges.
                    ranges.clear();
                    recording.JsonHelper.fillList(ranges, json);
                }
            } catch (Exception e) {

            }
        }
        // A new detail is created on each call, so values from an earlier call do not remain.
        detail = new model.DataItem();
        if (ranges.size() > 0) {
            // multiRange is true only when there are two or more ranges.
            multiRange = ranges.size() > 1;
            String lt = art.ResourceText.getString(R.string.property_lots_range);
            String gt = art.ResourceText.getString(R.string.property_margin_range);
            String nt = art.ResourceText.getString(R.string.property_margin_range);
            for (int i = 0; i < ranges.size(); i++) {
                model.DataItem model = ranges.get(i);
                // Only the first range supplies the four single values read by the single-range
                // layouts.
                if (i == 0) {
                    String at = formatPercent(percent, model.getString(strings.StringDecoder.decode("", "")));
                    detail.put(strings.StringDecoder.decode("", ""), at);
                    detail.put(strings.StringDecoder.decode("", ""), formatPercent(percent, model.getString(strings.StringDecoder.decode("", ""))));
                    detail.put(strings.StringDecoder.decode("", ""), formatPercent(percent, model.getString(strings.StringDecoder.decode("", ""))));
                    detail.put(strings.StringDecoder.decode("", ""), formatPercent(percent, model.getString(strings.StringDecoder.decode("", ""))));
                }
                // Each range adds one line to the three multi-line texts, which start with their
                // header resources. With two ranges, lt is the header, a line for the first range,
                // then a last line in the shorter form.
                if (multiRange) {
                    if (i == ranges.size() - 1) {
                        lt += "\n" + art.ResourceText.getString(R.string.property_lots) + strings.StringDecoder.decode("", "") + model.getString(strings.StringDecoder.decode("", ""));
                    } else {
                        lt += "\n" + model.getString(strings.StringDecoder.decode("", "")) + strings.StringDecoder.decode("", "") + art.ResourceText.getString(R.string.property_lots) + strings.StringDecoder.decode("", "") +
                                model.getString(strings.StringDecoder.decode("", ""));
                    }
                    gt += "\n" + formatPercent(percent, model.getString(strings.StringDecoder.decode("", "")));
                    nt += "\n" + formatPercent(percent, model.getString(strings.StringDecoder.decode("", "")));
                }
                // Written on every pass, so after the loop this key holds the value from the last
                // range.
                detail.put(strings.StringDecoder.decode("", ""), model.getString(strings.StringDecoder.decode("", "")));
            }
            // The joined texts replace single values only when there are several ranges.
            if (multiRange) {
                detail.put(strings.StringDecoder.decode("", ""), lt);
                detail.put(strings.StringDecoder.decode("", ""), gt);
                detail.put(strings.StringDecoder.decode("", ""), nt);
            }
        } else {
            // With no ranges and no fallback, three keys get fixed default texts; in the fallback
            // case detail stays empty.
            if (!fallback) {
                detail.put(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""));
                detail.put(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""));
                detail.put(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""));
            }
        }
    }

    /**
     * Searches the whole serialized object text for each marker in a fixed order; the first match
     * picks the localized weekday name, followed by a separator and a field of the item. When
     * nothing matches, the same name as the last branch is used.
     */
    public final String formatWeekdayItem(JSONObject item) {
        String result = "";
        if (item.toString().contains(strings.StringDecoder.decode("", ""))) {
            result = art.ResourceText.getString(R.string.property_monday) + strings.StringDecoder.decode("", "") + item.optString(strings.StringDecoder.decode("", ""));
        } else if (item.toString().contains(strings.StringDecoder.decode("", ""))) {
            result = art.ResourceText.getString(R.string.property_tue) + strings.StringDecoder.decode("", "") + item.optString(strings.StringDecoder.decode("", ""));
        } else if (item.toString().contains(strings.StringDecoder.decode("", ""))) {
            result = art.ResourceText.getString(R.string.property_wed) + strings.StringDecoder.decode("", "") + item.optString(strings.StringDecoder.decode("", ""));
        } else if (item.toString().contains(strings.StringDecoder.decode("", ""))) {
            result = art.ResourceText.getString(R.string.property_thursday) + strings.StringDecoder.decode("", "")
                    + item.optString(strings.StringDecoder.decode("", ""));
        } else if (item.toString().contains(strings.StringDecoder.decode("", ""))) {
            result = art.ResourceText.getString(R.string.property_friday) + strings.StringDecoder.decode("", "")
                    + item.optString(strings.StringDecoder.decode("", ""));
        } else if (item.toString().contains(strings.StringDecoder.decode("", ""))) {
            result = art.ResourceText.getString(R.string.property_saturdays) + strings.StringDecoder.decode("", "")
                    + item.optString(strings.StringDecoder.decode("", ""));
        } else if (item.toString().contains(strings.StringDecoder.decode("", ""))) {
            result = art.ResourceText.getString(R.string.property_sunday) + strings.StringDecoder.decode("", "")
                    + item.optString(strings.StringDecoder.decode("", ""));
        } else {
            result = art.ResourceText.getString(R.string.property_sunday) + strings.StringDecoder.decode("", "")
                    + item.optString(strings.StringDecoder.decode("", ""));
        }
        return result;
    }

    /**
     * Adds three rows: joined cached rows in the three-column layout with an empty third column, a
     * settlement time, and a formatted time or the placeholder.
     */
    public void fillTitle7(LinearLayout group) {
        if (product == null || info == null) {
            return;
        }
        group.removeAllViews();
        String dt = joinItems(rows);
        addRow3(group, art.ResourceText.getString(R.string.chart_info_title7_sub2), dt, "");
        String gt = formatValue(info.getString(strings.StringDecoder.decode("", "")), R.string.property_settlement_time_value);
        addLine(group, art.ResourceText.getString(R.string.chart_info_title7_sub3), gt);
        String str =  info.getString(strings.StringDecoder.decode("", ""));

        String nt;
        if (TextUtils.isEmpty(str)) {
            nt = art.ResourceText.getString(R.string.chart_info_title7_sub5);
        } else {
            // A non-empty value must be a decimal number of seconds, or parseLong throws
            // NumberFormatException.
            long value = Long.parseLong(str);
            long now = System.currentTimeMillis() / 1000L;
            long diff = value - now;
            // Only times within the next two years are shown.
            if (value > 0 && diff < 60 * 60 * 24 * 730) {
                // Formats an int field of info, not the parsed long.
                String obj = persuade.TimeFormat.getInstance().format(info.getInt(strings.StringDecoder.decode("", "")));
                nt = orEmptyWeekday(obj);
            } else {
                nt = art.ResourceText.getString(R.string.chart_info_title7_sub5);
            }
        }
        addLine(group, art.ResourceText.getString(R.string.chart_info_title7_sub4), nt);
    }

    /**
     * Adds three rows: one info field, a pair of durations, and a pair of weekday-plus-duration
     * texts.
     */
    public void fillTitle5(LinearLayout group) {
        if (product == null || info == null) {
            return;
        }
        group.removeAllViews();
        String dt = orEmptyWeekday(info.getString(strings.StringDecoder.decode("", "")));
        addLine(group, art.ResourceText.getString(R.string.chart_info_title5_sub1), dt);
        String a = formatDuration(info.getString(strings.StringDecoder.decode("", "")));
        String b = formatDuration(info.getString(strings.StringDecoder.decode("", "")));
        // Both durations go into one format resource; an invalid minute count gives the fixed text
        // from formatDuration.
        String gt = art.ResourceText.format(R.string.chart_info_title5_sub4, a, b);
        addLine(group, art.ResourceText.getString(R.string.chart_info_title5_sub2), gt);
        // Each part is a localized weekday followed by a formatted duration, and both parts fill
        // the second pair format.
        a = localizeWeekdays(info.getString(strings.StringDecoder.decode("", ""))) +formatDuration(info.getString(strings.StringDecoder.decode("", "")));
        b = localizeWeekdays(info.getString(strings.StringDecoder.decode("", ""))) + formatDuration(info.getString(strings.StringDecoder.decode("", "")));
        String nt = art.ResourceText.format(R.string.chart_info_title5_sub5, a, b);
        addLine(group, art.ResourceText.getString(R.string.chart_info_title5_sub3), nt);
    }

    /**
     * A background of 0 means the row gets no background colour and keeps the layout's padding.
     */
    public final void addLine(LinearLayout group, String source, String value) {
        addRow(group, 0, source, value);
    }

    /**
     * Affects only rows added after the call; the fill methods must be called again to recolour
     * existing rows.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * Maps null and empty to "" and returns any other text unchanged.
     */
    public final String orEmptyWeekday(String dt) {
        if (dt == null || dt.length() < 1) {
            return "";
        }
        return dt;
    }
}
