package model.guide.entity.bean;

/** A guide as the web screens hand it on: its data travels in the intent as a named-values record. */
public class GuideInfo {

    public static class Data extends for_.ParamMap {
    }
}
