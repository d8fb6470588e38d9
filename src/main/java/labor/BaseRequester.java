package labor;

import android.content.Context;

import com.google.gson.Gson;

/** Base of the app's requesters: the app's context and the Gson that writes and reads the bodies. */
public class BaseRequester {
    public Gson gson = new Gson();
    public Context context = art.MainApplication.getInstance();
}
