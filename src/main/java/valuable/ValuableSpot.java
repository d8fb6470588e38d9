package valuable;

import assault.SpotHolder;
import resemble.StringResolver;
import spot.SpotBase;

public class ValuableSpot extends SpotBase<SpotHolder<? extends ValuableSpot>> {
    public Object tag = null;
    public float weight;
    public int count;

    public ValuableSpot(float weight, int count) {
        this.weight = weight;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public float getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        return StringResolver.resolve("", "") + count + StringResolver.resolve("", "") + getWeight();
    }
}
