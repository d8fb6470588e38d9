/*
 * Keeps one shared object, created on first call to instance(), that stores the listener, handler,
 * assets and a few settings it is given. Apart from those setters, initialize, reset and release,
 * no call has any effect: void calls ignore their arguments, and calls with results return 0,
 * false or an empty string. Nothing it holds is ever read back inside the class, and no call
 * reaches the callback or the handler.
 */
package childbirth.digs;

import android.content.res.AssetManager;

import accuse.cousin.yellow.PageAnnual;

import charity.article.block.guess.CountChange;
import charity.article.principle.belief.ClusterShe;

import java.util.ArrayList;

import prominent.affect.reduction.ask.FavorPrison;

import scale.decade.derive.resort.DiscoverMouth;

/**
 * Stand-in for the app's native quote and trade engine (a library built for phones, with its own server
 * protocol), which this build does not hold. It keeps the listener and the settings it is given; it sends
 * nothing, so no answer comes back: requests report 0 sent, look-ups give nothing.
 */
public class HistorianJacket {
    /**
     * Set by instance(). Because instance() is synchronized, two threads calling it at once still
     * get the same object.
     */
    public static HistorianJacket instance;

    /**
     * Held until release() clears it. Nothing in the class calls it.
     */
    public PageAnnual callback;
    public FavorPrison handler;
    public AssetManager assets;
    /**
     * Starts true. Only setEnabled changes it.
     */
    public boolean enabled = true;
    /**
     * Set by initialize(start, …). Cleared by both reset() and release().
     */
    public boolean started;
    public int mode;
    public int status;

    public static synchronized HistorianJacket instance() {
        if (instance == null) {
            instance = new HistorianJacket();
        }
        return instance;
    }

    public void setCallback(PageAnnual callback) { this.callback = callback; }
    public void setHandler(FavorPrison handler) { this.handler = handler; }
    /**
     * Of the four arguments, only the AssetManager is kept. The path, name and config are dropped.
     */
    public void loadAssets(String path, String name, AssetManager assets, String config) { this.assets = assets; }
    public void initialize(boolean start, String path, String name) { started = start; }
    public void setMode(int mode) { this.mode = mode; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void updateStatus(int status) { this.status = status; }
    public void reset() { started = false; }
    /**
     * release drops the callback and clears started, but the handler, assets, mode and status are
     * kept.
     */
    public void release() { callback = null; started = false; }
    /**
     * From here to applyState, each void call does nothing with its arguments.
     */
    public void refresh() { }
    public void schedule(int networkType, boolean connected) { }
    public void onTrigger(int value) { }
    public void handleMessage(int id) { }
    public void processIds(int[] ids) { }
    public void putValue(String key, String value) { }
    public void submit(String text) { }
    public void send(int id, String text, int value) { }
    public void remove(int id) { }
    public void update(int first, int second) { }
    public void updateList(int id, String text, ArrayList<Integer> values) { }
    public void record(int first, int second, long time, int third, int fourth) { }
    public void report(int a, int b, int c, int d, int e, int f, int g, int h, int i) { }
    public void register(String key, CountChange change, int value) { }
    public void request(String key, CountChange change, int value) { }
    public void listen(CountChange change, int value) { }
    public void applyState(int a, int b, int c, int d, int e, int f, int g) { }
    /**
     * Each int call gives 0 whatever it is passed.
     */
    public int postJson(String json) { return 0; }
    public int submitItems(int a, int b, int c, int d, int e, ArrayList<ClusterShe> items) { return 0; }
    public int submitItem(int a, int b, int c, ClusterShe item) { return 0; }
    public int addEntry(int id, DiscoverMouth entry) { return 0; }
    public int addEntries(int a, int b, ArrayList<DiscoverMouth> entries) { return 0; }
    public int parseValue(String text) { return 0; }
    public int lookupValue(String text) { return 0; }
    public int query(String text, int value) { return 0; }
    public int resolveId(int id, String text) { return 0; }
    public int getCount() { return 0; }
    /**
     * Both checks give false for any text, null included.
     */
    public boolean contains(String text) { return false; }
    public boolean check(String text) { return false; }
    /**
     * Text calls give "" rather than null, so callers can use the result without a null check.
     */
    public String getText(int first, int second) { return ""; }
    public String getLabel(int id) { return ""; }
    public String getName(int id) { return ""; }
    public String getSummary() { return ""; }
    public String getInfo() { return ""; }
    public String convert(String text) { return ""; }
}
