/*
 * Posts the KYC bank details as one flat map of string fields to the base URL plus the path given
 * at construction. The server's answer is passed on through RequestCallback.forward.
 */
package afternoon;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

import accuse.actual.war.regularly.TheSpace;
import anger.RequestCallback;

/** Sends the bank details of the KYC page (and its uploaded files) to the server's path for them. */
public class SubmitHandler {
    public Activity activity;
    public String path;

    public SubmitHandler(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void submitBackInfo(String loginName, String type, String code, String country, String address,
                               String addressDetail, int pageCount, ArrayList<TheSpace> files, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("type", type);
        params.put("code", code);
        params.put("country", country);
        params.put("address", address);
        params.put("addressDetail", addressDetail);
        // Every field is sent as text, so a pageCount of 2 goes as "2".
        params.put("pageCount", String.valueOf(pageCount));
        // Gson serializes the file list into a single JSON array string under "files", not into
        // separate fields.
        params.put("files", announce.JsonUtils.gson.toJson(files));
        anger.HttpClient.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + path, params,
                RequestCallback.forward(callback));
    }
}
