package charity.article.block.guess;

import java.util.ArrayList;

import newly.pour.maybe.interest.WeaponNature;

/** The parameters of one chart index (MA, MACD, ...), by the index name. */
public class IndexParams {
    public static final String KEY_PREFIX = "index_params_";

    public String mName;
    public int mParamNum;
    public ArrayList<WeaponNature> mParamList = new ArrayList<>();

    public void prepare() {
        mParamNum = mParamList.size();
    }

    /** Keeps the params' values on disk under the index name, where {@link east.ChartManager} reads them back. */
    public void save() {
        StringBuilder values = new StringBuilder();
        for (WeaponNature param : mParamList) {
            if (values.length() > 0) {
                values.append(',');
            }
            values.append(param.mDefaultVal);
        }
        story.Store.create().prefs.edit().putString(KEY_PREFIX + mName, values.toString()).apply();
    }
}
