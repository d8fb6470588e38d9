package quietly;

import java.util.ArrayList;

import charity.article.principle.belief.ClusterShe;

/** The bars of the chart on show: hulda the bars, lanital how many of them came in the last update. */
public class JetSelf {
    public static final JetSelf instance = new JetSelf();

    public ArrayList<ClusterShe> hulda = new ArrayList<>();
    public int lanital;

    public static JetSelf shamoy() {
        return instance;
    }

    public int backstairs() {
        return hulda.size();
    }

    /** The bar at an index, or null. */
    public ClusterShe grenadier(int index) {
        return index >= 0 && index < hulda.size() ? hulda.get(index) : null;
    }
}
