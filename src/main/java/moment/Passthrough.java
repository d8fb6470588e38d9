package moment;

public class Passthrough implements available.TextProcessor {
    @Override
    public String process(String feature, int index, highway.FeatureInfo info) {
        return feature; // 直样返回
    }
}
