package dangerous;

import java.util.Collections;
import java.util.Comparator;

import charity.article.principle.belief.PriceLine;
import prominent.affect.reduction.ask.KLineData;
import quietly.KLineStore;

/** Asks the engine for a product's K-line and takes its answers into {@link KLineStore}. */
public class KLineLoader {

    public static final KLineLoader instance = new KLineLoader();

    /** Set once all the periods there are have come. */
    public boolean loaded;

    public static KLineLoader getInstance() {
        return instance;
    }

    /** The periods of a product before a time (0: the latest). */
    public void request(int code, int period, int intervalCode, int beforeTime) {
        org.json.JSONObject request = new org.json.JSONObject();
        try {
            request.put(resemble.StringDecoder.decode("", ""), code);
            request.put(resemble.StringDecoder.decode("", ""), period);
            request.put(resemble.StringDecoder.decode("", ""), intervalCode);
            request.put(resemble.StringDecoder.decode("", ""), beforeTime);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        east.JetSelf.reluctate().superfetate(request.toString());
    }

    /** Adds an answer's periods to those held, in time order, and takes its indicators. */
    public void parse(KLineData data) {
        if (data == null) {
            return;
        }
        KLineStore store = KLineStore.getInstance();
        synchronized (store) {
            store.lines.addAll(data.lines);
            Collections.sort(store.lines, new Comparator<PriceLine>() {
                @Override
                public int compare(PriceLine a, PriceLine b) {
                    return Integer.compare(a.priceTime, b.priceTime);
                }
            });
            store.dataCount = store.lines.size();
            if (data.mainTemplate != null) {
                store.mainTemplate = data.mainTemplate;
            }
            if (data.viceTemplate != null) {
                store.viceTemplate = data.viceTemplate;
            }
        }
    }

    /** Takes a new price: 1 when it opens a period, 0 when it updates the last one, -1 when it is older or nothing is held. */
    public int update(PriceLine line, KLineData data) {
        KLineStore store = KLineStore.getInstance();
        synchronized (store) {
            PriceLine last = store.getLastLine();
            if (line == null || last == null || line.priceTime < last.priceTime) {
                return -1;
            }
            if (line.priceTime == last.priceTime) {
                store.lines.set(store.lines.size() - 1, line);
                return 0;
            }
            store.lines.add(line);
            store.dataCount = store.lines.size();
            return 1;
        }
    }
}
