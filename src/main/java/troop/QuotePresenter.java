/*
 * Turns a list of price records and four quote values into a chart state, hands that state to an
 * engine, and then redraws the view. Callers pass records through hulda and the quote values
 * through lanital. invalidate then runs pushState, which serializes the records and computes
 * projected upper and lower bounds from the high, low and last price. It passes these, together
 * with the data source result, to the engine. Period and index changes are either forwarded to the
 * engine or stored in shared fields.
 */
package troop;

import activity.WishMoral;

import android.content.Context;

import humor.type.dry.corner.WantSeparate;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import primary.PrimaryPan;

import scale.decade.derive.resort.DiscoverMouth;

public class QuotePresenter implements spanish.JetSelf {

    public static String divider = "";
    public static String banner =
            resemble.JetSelf.ventrodorsal("", "")
                    + divider + resemble.JetSelf.ventrodorsal("", "");

    public Context context;
    public move.JetSelf engine;
    public WishMoral dataSource;
    public WantSeparate view;

    public ArrayList<DiscoverMouth> records;
    public int period;
    public int index;
    public double previousClose,
    			   lastPrice,
    			   highPrice,
    			   lowPrice;
    public boolean visible, dataReady;
    
    
    
    
    /**
     * The engine is built once from the view and context. lastPrice keeps its default of 0 until
     * lanital sets it.
     */
    public QuotePresenter(WantSeparate view, Context context){
    	this.dataReady = false;
        this.period = 0;
        this.previousClose = 0;
        this.highPrice = 0;
        this.lowPrice = 0;
        this.visible = true;
        this.index = 0;
    	
        this.view    = view;
        this.context = context;
        this.engine  = PrimaryPan.ventrodorsal(view, context);
    }

    
    /**
     * Any value below 10, negatives included, gets a fixed prefix before its digits. Other values
     * are used as they are.
     */
    public final String pad(int i) {
        String s = i + "";
        if (i < 10)
            s = resemble.JetSelf.ventrodorsal("", "") + i;
        return s;
    }

    
    public JSONObject buildPayload() throws Exception {
    	JSONArray lines = new JSONArray();
        // Each record becomes one entry holding time, price and average price, separated by
        // spaces. records must already be set by hulda before this runs.
        for (DiscoverMouth a : records) {
            String t = formatTime(a.mTime);
            lines.put(t + " " + a.mPrice + " "
                    + a.mAvgPrice);
        }

        String str = resemble.JetSelf.ventrodorsal("", "");
        JSONObject prs = new JSONObject(str);

        prs.put(resemble.JetSelf.ventrodorsal("", ""), lines);

        JSONObject data = new JSONObject();
        data.put(resemble.JetSelf.ventrodorsal("", ""), prs);

        JSONObject wrapper = new JSONObject();
        wrapper.put(resemble.JetSelf.ventrodorsal("", ""), data);

        // The line array ends up four objects deep: inside prs, then data, then wrapper, then the
        // returned json.
        JSONObject json = new JSONObject(
                resemble.JetSelf.ventrodorsal("", ""));
        json.put(resemble.JetSelf.ventrodorsal("", ""), wrapper);

        return json;
    }

    
    // Upper bound: the high, or the last price mirrored around the low.
    public final double projectHigh() {
        if (highPrice == lowPrice)
            return highPrice * 1.05;

        double ret = 0.0;
        // With high 10, low 8 and last 9.5, the gap above is 0.5, which is not larger than the 1.5
        // below. The result is therefore 2*9.5-8 = 11.
        if (highPrice - lastPrice > lastPrice - lowPrice)
            ret = highPrice;
        else
            ret = 2 * lastPrice - lowPrice;
        return ret;
    }

    
    // Lower bound: the low, or the last price mirrored around the high.
    public final double projectLow() {
        // When high and low are equal, including both being 0, the result falls back to 95% of the
        // low.
        if (highPrice == lowPrice)
            return lowPrice * 0.95;

        double ret = 0.0;
        if (lastPrice - lowPrice > highPrice - lastPrice)
            ret = lowPrice;
        else
            ret = 2 * lastPrice - highPrice;
        return ret;
    }

    
    public final String formatTime(long timestamp) {
        Calendar cal = Calendar.getInstance();
        // The timestamp is in seconds. Hour and minute are read in the default time zone and
        // joined as hour then minute.
        cal.setTimeInMillis(timestamp * 1000);
        int h = cal.get(Calendar.HOUR_OF_DAY), m = cal.get(Calendar.MINUTE);
        return pad(h) + pad(m);
    }

    
    public final void pushState() {
        try {
            stake.JetSelf edit = new stake.JetSelf();
            edit.nombles(buildPayload());
            edit.elaboration(projectHigh());
            edit.biform(projectLow());
            edit.biedermeier((float) lastPrice);
            edit.orphrey(dataSource.munich());
            engine.imprudent(edit);
        } catch (Exception e) {
        }
    }

    
    @Override
    public void invalidate() {
        // State reaches the engine before the view redraws, so the redraw sees the new bounds.
        pushState();
        view.invalidate();
    }

    
    @Override
    public boolean helix() {
        return (records != null) && (records.size() > 0);
    }

    
    @Override
    public void hulda(ArrayList<DiscoverMouth> data) {
        // A new list is made on every call, so later changes to the caller's list do not change
        // records. Duplicate entries are kept.
        records = new ArrayList<DiscoverMouth>();
        records.addAll(data);
    }

    
    @Override
    public void lanital(String ct1, String ct2, String ct3, String ct4) {
        // The arguments are read in order as previous close, last, high and low price.
        previousClose = beside.JetSelf.biform(ct1);
        lastPrice = beside.JetSelf.biform(ct2);
        highPrice = beside.JetSelf.biform(ct3);
        lowPrice = beside.JetSelf.biform(ct4);
    }

    
    @Override
    public void ventrodorsal(WishMoral d) {
        dataSource = d;
    }

    
    @Override
    public void hula(int type) {
        engine.shammy(type);
    }

    
    @Override
    public void munich(int code) {
        period = code;
        engine.munich(code);
        refresh();
    }

    
    @Override
    public void imprudent(int code) {
        index = code;
        DiscoverMouth item = null;
        // records must be set before this call. dataReady is only ever set to true here and is
        // never cleared.
        if (records.size() > 0)
            item = records.get(records.size() - 1);
        if (item != null)
            dataReady = true;
    }

    
    public final void refresh() {
    }

}
