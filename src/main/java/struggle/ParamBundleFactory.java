package struggle;

import for_.ParamBundle;

/** Makes the record a message's detail page opens with: its kind, title and key. */
public class ParamBundleFactory {

    public ParamBundle create(String kind, String title, String key) {
        ParamBundle bundle = new ParamBundle();
        bundle.putString(resemble.StringDecoder.decode("", ""), kind);
        bundle.putString(resemble.StringDecoder.decode("", ""), title);
        bundle.putString(resemble.StringDecoder.decode("", ""), key);
        return bundle;
    }
}
