/*
 * One shared instance holds the K-line data of the product on show: its price lines, two indicator
 * templates, two rule sets and a scroll list. The emptiness of the scroll list sets status.
 * getLine, getLastLine and both clear methods lock on the instance; isReady and
 * setSupportScrollList do not.
 */
package quietly;

import java.util.ArrayList;

import charity.article.block.guess.RuleSet;
import charity.article.principle.belief.PriceLine;
import circle.involve.fan.IndicatorTemplate;

/** The K-line periods of the product shown, oldest first, with the main and sub indicators and their rules. */
public class KLineStore {

    public static final KLineStore instance = new KLineStore();

    public final ArrayList<PriceLine> lines = new ArrayList<>();
    public IndicatorTemplate mainTemplate = new IndicatorTemplate();
    public IndicatorTemplate viceTemplate = new IndicatorTemplate();
    public RuleSet mainRuleSet = new RuleSet();
    public RuleSet viceRuleSet = new RuleSet();
    public ArrayList supportScrollList = new ArrayList();
    public int dataCount;
    /** 1 when older periods can be loaded. */
    public int status;

    public static KLineStore getInstance() {
        return instance;
    }

    public boolean isReady() {
        return !lines.isEmpty();
    }

    public synchronized void clearData() {
        lines.clear();
        // dataCount is reset together with the lines, so the count never outlives the data it
        // counted.
        dataCount = 0;
    }

    public synchronized void clearIndicators() {
        mainTemplate.mLineList.clear();
        viceTemplate.mLineList.clear();
    }

    public void setSupportScrollList(ArrayList list) {
        supportScrollList = list == null ? new ArrayList() : list;
        // A null or empty list gives status 0, and any non-empty list gives 1.
        status = supportScrollList.isEmpty() ? 0 : 1;
    }

    public synchronized PriceLine getLine(int index) {
        return index >= 0 && index < lines.size() ? lines.get(index) : null;
    }

    public synchronized PriceLine getLastLine() {
        // On an empty list the index is -1, so getLine's bounds check returns null instead of
        // throwing.
        return getLine(lines.size() - 1);
    }
}
