/*
 * Feeds price points and two indicator data sets into a chart controller, and switches between
 * loading and content views. Callers supply points, meta and indicator data through the setters.
 * setRange then stores index, count and kind and calls publish. publish turns each point into a
 * labelled JSON row, wraps everything in a ChartPayload and renders it through the controller
 * built in the constructor. Reload, source selection and entity display go straight to that
 * controller.
 */
package faith;

import activity.MetaEntity;

import android.content.Context;
import android.view.View;

import article.ChartContract;

import charity.article.legislation.depict.StatusView;
import charity.article.principle.belief.ClusterShe;

import circle.involve.fan.IndicatorData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartPresenter implements ChartContract {
    public static String label = "";
    /**
     * Computed once when the class loads, from label's value at that moment, so assigning label
     * later does not change header.
     */
    public static String header = resemble.TextCodec.decode("", "") + label + resemble.TextCodec.decode("", "");
    public int count;
    /**
     * Picks the label format in formatLabel and is also sent with each payload.
     */
    public int kind;
    public StatusView contentView;

    public Context context;
    public StatusView loadingView;
    public int index = 0;
    public IndicatorData primaryData;
    public IndicatorData secondaryData;
    public MetaEntity moral;
    public move.ChartController presenter;

    public ArrayList<ClusterShe> points;

    public ChartPresenter(StatusView contentView, StatusView loadingView, Context context) {
        this.contentView = contentView;
        this.loadingView = loadingView;
        this.context = context;
        // All rendering and data binding below go through this controller, so it must exist before
        // any setter triggers publish.
        presenter = medical.ControllerFactory.create(context, contentView, loadingView);
        init();
    }

    /**
     * Kinds 5, 6 and 7 use the day pattern, and kinds 1, 2, 3, 4, 35, 37 and 38 use the time
     * pattern. Any other kind yields null, so that row gets no formatted label; for example, kind
     * 37 goes through formatTime and kind 8 returns null.
     */
    public final String formatLabel(long time) {
        if (kind == 7) {
            return formatDay(time);
        } else if (kind == 6) {
            return formatDay(time);
        } else if (kind == 5) {
            return formatDay(time);
        } else if (kind == 38) {
            return formatTime(time);
        } else if (kind == 37) {
            return formatTime(time);
        } else if (kind == 4) {
            return formatTime(time);
        } else if (kind == 3) {
            return formatTime(time);
        } else if (kind == 2) {
            return formatTime(time);
        } else if (kind == 1) {
            return formatTime(time);
        } else if (kind == 35) {
            return formatTime(time);
        }
        return null;

    }

    /**
     * Needs points and moral to be set first. A null there, or a price that fails to parse in
     * buildJson, throws inside the try, and the empty catch drops it, so nothing is rendered and
     * no error reaches the caller.
     */
    public final void publish() {
        try {
            stake.ChartPayload object = new stake.ChartPayload();
            JSONObject data = buildJson();
            object.setJson(data);
            object.setPrimaryData(primaryData);
            object.setSecondaryData(secondaryData);
            object.setPoints(points);
            object.setKind(kind);
            // The meta is handed over before render so the controller has it for this payload.
            presenter.setMeta(moral.info);
            presenter.render(object);
        } catch (Exception e) {
        }
    }

    @Override
    public void applyData() {
        // Pushes both indicator sets to the controller, passing true with the primary set and
        // false with the secondary.
        presenter.bindData(primaryData, true);
        presenter.bindData(secondaryData, false);
    }

    @Override
    public void setRange(int index, int count, int kind) {
        this.index = index;
        this.count = count;
        this.kind = kind;
        // Every range change rebuilds and republishes the whole chart from the stored points.
        update();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);

        } else {
            loadingView.setVisibility(View.GONE);
        }
        // Content is shown exactly when the loading view is hidden.
        contentView.setContentShown(!loading);
    }

    public final String formatDay(long time) {
        // time is in seconds, and multiplying by 1000 gives the milliseconds Date expects, so 90
        // becomes 90000 ms. The formatter uses the default locale and time zone.
        Date date = new Date(time * 1000L);
        SimpleDateFormat formatter = new SimpleDateFormat(resemble.TextCodec.decode("", ""));
        return formatter.format(date);
    }

    /**
     * Each point becomes a six-element row: label, open, last, high, low and change. Each price is
     * turned into text and then parsed with Float.parseFloat, so it ends up a float whatever its
     * field type, and text that is not numeric throws. The rows sit three objects deep under
     * decoded keys, and the outermost object is parsed from a decoded JSON string.
     */
    public JSONObject buildJson() throws Exception {
        JSONArray dataArray = new JSONArray();
        for (ClusterShe priceData : points) {
            JSONArray array = new JSONArray();
            array.put(formatLabel(priceData.priceTime));
            array.put(Float.parseFloat(priceData.openPrice + ""));
            array.put(Float.parseFloat(priceData.lastPrice + ""));
            array.put(Float.parseFloat(priceData.highPrice + ""));
            array.put(Float.parseFloat(priceData.lowPrice + ""));
            array.put(Float.parseFloat(priceData.changePrice + ""));
            dataArray.put(array);

        }
        JSONObject data2Object = new JSONObject();
        data2Object.put(resemble.TextCodec.decode("", ""), dataArray);
        JSONObject data1Object = new JSONObject();
        data1Object.put(resemble.TextCodec.decode("", ""), data2Object);
        JSONObject object = new JSONObject(resemble.TextCodec.decode("", ""));
        object.put(resemble.TextCodec.decode("", ""), data1Object);
        return object;

    }

    /**
     * Same seconds-to-milliseconds conversion as formatDay, but with its own decoded pattern.
     */
    public final String formatTime(long time) {
        Date date = new Date(time * 1000L);
        SimpleDateFormat formatter = new SimpleDateFormat(resemble.TextCodec.decode("", ""));
        return formatter.format(date);
    }

    @Override
    public void setPrimaryData(IndicatorData data) {
        this.primaryData = data;
    }

    public void update() {
        publish();
    }

    public final void init() {
    }

    @Override
    public void reload() {
        presenter.reload();
    }

    @Override
    public void selectSource(int sourceId) {
        presenter.selectSource(sourceId);
    }

    @Override
    public void showEntity(let.ChartEntity entity) {
        presenter.showEntity(entity, primaryData, secondaryData);
    }

    @Override
    public void refreshEntity(let.ChartEntity entity) {
        presenter.refreshEntity(entity, primaryData, secondaryData);
    }

    @Override
    public void setSecondaryData(IndicatorData data) {
        this.secondaryData = data;
    }

    @Override
    public void setPoints(ArrayList<ClusterShe> points) {
        // Shallow copy: later adds or removes on the caller's list do not reach this presenter,
        // but the ClusterShe objects are shared. A null list throws here.
        this.points = (ArrayList<ClusterShe>) points.clone();
    }

    @Override
    public void setMeta(MetaEntity metaEntity) {
        this.moral = metaEntity;
    }
}
