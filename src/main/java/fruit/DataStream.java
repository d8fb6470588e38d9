package fruit;

import android.content.Context;

/** Part of the stand-in for the app's native trade engine: its data stream for the signed-in account, kept as started. */
public class DataStream {
    public static final DataStream instance = new DataStream();

    public String account = "";

    public static DataStream getInstance() {
        return instance;
    }

    public void init(Context context, String account) {
        this.account = account;
    }
}
