/*
 * Builds one request for each history screen. Each method fills a map of string parameters under
 * keys from key() and passes it to post with a path from key() and the page number. post adds the
 * page and sends the request through the shared HTTP client, so any change there to paging or
 * threading affects every request built here.
 */
package lot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import anger.ClientCallback;
import anger.RequestCallback;

import java.util.HashMap;

/**
 * The record pages' requests: each asks the server for one page of a history, with the page's filters and
 * date range, posted as JSON to the host's address; the server's JSON text comes back on the main thread.
 */
public class RecordApi {

    public final Context context;
    /**
     * This handler is bound to the main looper whatever thread constructs the api, so each result
     * is relayed to the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RecordApi(Context context) {
        this.context = context;
    }

    /**
     * Every parameter key and request path in this class comes from here.
     */
    static String key() {
        return resemble.StringDecoder.decode("", "");
    }

    // closed positions
    public void getHistoryOrders(int page, String sort, String profitLoss, String type, String dateFrom, String dateTo,
                                 String startDate, RequestCallback callback) {
        // Values go into the map as given: nothing here drops null or empty strings.
        HashMap<String, String> params = new HashMap<>();
        params.put(key(), sort);
        params.put(key(), profitLoss);
        params.put(key(), type);
        params.put(key(), dateFrom);
        params.put(key(), dateTo);
        params.put(key(), startDate);
        post(key(), page, params, callback);
    }

    // points
    public void fetchHistoryRecords(int page, String filterKey, String filterValue, String startDate, String endDate,
                                    RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key(), filterKey);
        params.put(key(), filterValue);
        params.put(key(), startDate);
        params.put(key(), endDate);
        post(key(), page, params, callback);
    }

    // pending orders
    public void requestHistoryRecords(int page, String category, String status, String sortOrder, String startDate,
                                      String endDate, String keyword, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key(), category);
        params.put(key(), status);
        params.put(key(), sortOrder);
        params.put(key(), startDate);
        params.put(key(), endDate);
        params.put(key(), keyword);
        post(key(), page, params, callback);
    }

    // trades
    public void queryHistory(int page, String type, String status, String startTime, String endTime, String startDate,
                             String endDate, String keyword, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key(), type);
        params.put(key(), status);
        params.put(key(), startTime);
        params.put(key(), endTime);
        params.put(key(), startDate);
        params.put(key(), endDate);
        params.put(key(), keyword);
        post(key(), page, params, callback);
    }

    // stop-loss and take-profit changes
    public void getHistoryRecords(int page, String startTime, String category, String dateFrom, String dateTo,
                                  String endTime, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key(), startTime);
        params.put(key(), category);
        params.put(key(), dateFrom);
        params.put(key(), dateTo);
        params.put(key(), endTime);
        post(key(), page, params, callback);
    }

    // transfers
    public void getHistoryRecords(Context context, String filter, int page, String startDate, String endDate,
                                  RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key(), filter);
        params.put(key(), startDate);
        params.put(key(), endDate);
        post(key(), page, params, callback);
    }

    // trade records of one kind
    public void getHistoryRecords(int page, String kind, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key(), kind);
        post(key(), page, params, callback);
    }

    public void post(String path, int page, HashMap<String, String> params, final RequestCallback callback) {
        // The page is added as a decimal string on every request; for example, page 3 is sent as
        // "3".
        params.put(key(), "" + page);
        // The URL is the host's base address with the path appended directly, so the path must
        // carry any separator itself.
        anger.HttpClient.getInstance(context).postJson(anger.HostConfig.getInstance().baseUrl + path, params,
                new ClientCallback<String>() {
                    @Override
                    public void onSuccess(final String data) {
                        // The callback is posted rather than called, so it runs later on the main
                        // thread, after the client's callback has returned, even if the client
                        // answered on that thread.
                        handler.post(() -> callback.onSuccess(data));
                    }

                    @Override
                    public void onFailure(final String code, final String msg) {
                        // Failures take the same route and carry the client's code and message
                        // unchanged.
                        handler.post(() -> callback.onFailure(code, msg));
                    }
                });
    }

    // price alerts
    public void fetchWarnings(int page, int pageSize, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The page size is sent as a decimal string next to the page that post adds.
        params.put(key(), "" + pageSize);
        post(key(), page, params, callback);
    }

    public void deleteWarning(String recordId, String symbolId, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key(), recordId);
        params.put(key(), symbolId);
        // A delete is sent as page 1, because post always adds a page parameter.
        post(key(), 1, params, callback);
    }

    // quotes of a day
    public void getQuotationHistory(int page, String kind, String date, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key(), kind);
        params.put(key(), date);
        post(key(), page, params, callback);
    }
}
