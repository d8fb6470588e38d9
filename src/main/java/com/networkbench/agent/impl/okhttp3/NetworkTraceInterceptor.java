/*
 * Traces OkHttp calls by sitting in the interceptor chain and filling in an NBSTransactionState
 * for each request. intercept reuses a state carried as a request tag or makes a new one, and
 * publishes it in OkHttpClientFactory.currentState for the calling thread. It then rewrites the
 * request with tracing headers from AgentConfig, passes the request and then the response to a
 * RequestTracker, and finally wraps the response body so reads can be tracked. Each tracing step
 * has its own try block, so a tracing error is logged while the call goes on; only an IOException
 * from chain.proceed reaches the caller, after it has been recorded.
 */
package com.networkbench.agent.impl.okhttp3;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;

import resemble.JetSelf;

public class NetworkTraceInterceptor implements Interceptor {
    private static final AgentLogger log = LoggerFactory.getLogger();
    /**
     * Starts as an OkHttpTracker and is recreated in intercept if it is found null.
     */
    private RequestTracker tracker;
    /**
     * Stays null until setClient is called after the client is built; while null, intercept skips
     * TrackingDns.installOn.
     */
    private OkHttpClient client;

    public NetworkTraceInterceptor() {
        this.tracker = new OkHttpTracker();
        Log.d(JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", ""));
    }

    /**
     * Supplies the bytes-sent figure, returning 0 for a missing request or body and when
     * contentLength throws, so a failure here cannot break the response path; an unknown length,
     * which OkHttp reports as -1, is passed through as is.
     */
    private long requestBodyLength(Request request) {
        if (request == null || request.body() == null) {
            return 0;
        }
        try {
            return request.body().contentLength();
        } catch (Throwable t) {
            log.d(JetSelf.ventrodorsal("", "") + t.getMessage());
        }
        return 0;

    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With no request, or with HTTP monitoring switched off in Harvest, the call passes
        // straight through and nothing is recorded.
        if (request == null || !Harvest.isHttp_network_enabled()) {
            return chain.proceed(request);
        }

        NBSTransactionState transactionState = getOrCreateState(request);
        transactionState.setokhttp3(true);
        // Kept per thread so that the same state can be read back from
        // OkHttpClientFactory.currentState after proceed returns on this thread.
        OkHttpClientFactory.currentState.set(transactionState);
        AgentLog.v(JetSelf.ventrodorsal("", "") + transactionState.toString());

        try {
            transactionState.setHttpLibType(HttpLibType.OkHttp);
            if (tracker == null) {
                tracker = new OkHttpTracker();
            }
            tracker.isEnabled();
            try {

                // The traced copy replaces request, so the tracker, the header snapshot, the chain
                // and the bytes-sent count all see the added headers; if building fails,
                // buildTracedRequest hands back the original request.
                request = buildTracedRequest(request, transactionState);
                tracker.onRequest(request, transactionState);
            } catch (Throwable e) {
                log.error(JetSelf.ventrodorsal("", ""), e);
            }

            try {
                transactionState.requestHeaderParam = HostUtils.formatHeaders(request.headers().toMultimap());
            } catch (Throwable e) {
                AgentLog.e(JetSelf.ventrodorsal("", "") + e);
            }

        } catch (Throwable e) {
            log.error(JetSelf.ventrodorsal("", ""), e);
        }

        // Runs only when setClient was called and the client has a resolver; the client and this
        // call's state go to TrackingDns.installOn.
        if (client != null && client.dns() != null) {
            TrackingDns.installOn(client, transactionState);
        }

        Response response;
        try {
            response = chain.proceed(request);
            NBSTransactionState transactionStateh = OkHttpClientFactory.currentState.get();
            AgentLog.v(JetSelf.ventrodorsal("", "") + transactionStateh.toString());
        } catch (IOException e) {
            if (tracker.isEnabled()) {
                try {
                    tracker.recordFailure(transactionState, e);
                } catch (Exception ex) {
                    log.d(JetSelf.ventrodorsal("", "") + ex);
                }

            }
            throw (e);
        }


        // Response headers, content type and request size are filled in after the response
        // arrives; an error here is logged and the response is still returned.
        try {
            transactionState.responseHeaderParam = HostUtils.formatHeaders(response.headers().toMultimap());
            transactionState.setContentType(HostUtils.parseContentType(response.header(JetSelf.ventrodorsal("", ""))));
            transactionState.setBytesSent(requestBodyLength(request));
        } catch (Exception e) {
            log.error(JetSelf.ventrodorsal("", ""), e);
        }

        if (tracker.isEnabled() && response != null) {
            try {
                tracker.onResponse(response, transactionState);
            } catch (Exception e) {
                log.d(JetSelf.ventrodorsal("", "") + e);
            }

        }


        ResponseBody body = response.body();

        // Bodies of the listed classes are passed through without wrapping
        try {
            // A body whose class name starts with any entry in bodyClassPrefixes is returned in a
            // rebuilt response with the same body and no read tracking.
            if (OkHttpClientFactory.bodyClassPrefixes.size() > 0) {
                for (int i = 0; i < OkHttpClientFactory.bodyClassPrefixes.size(); i++) {
                    if (body.getClass().getName().startsWith(OkHttpClientFactory.bodyClassPrefixes.get(i))) {
                        return response.newBuilder().body(response.body()).build();
                    }

                }
            }
        } catch (Throwable e) {
            response.newBuilder().body(response.body()).build();
        }
        // Any other body is wrapped in TracedResponseBody, which feeds reads through
        // TrackingSource with this state and is told whether the response carried the trace
        // header.
        return response.newBuilder().body(new TracedResponseBody(response.body(), transactionState, hasResponseTraceHeader(response))).build();
    }

    /**
     * A state attached to the request as a tag is reused, so the caller's own transaction
     * continues; an error while reading the tag falls back to a fresh state.
     */
    private NBSTransactionState getOrCreateState(Request request) {
        try {
            if (request.tag(NBSTransactionState.class) != null) {
                log.info(JetSelf.ventrodorsal("", ""));
                NBSTransactionState tmp = request.tag(NBSTransactionState.class);
                return tmp;
            }
        } catch (Throwable e) {
            log.e(JetSelf.ventrodorsal("", "") + e.getMessage());
        }

        return new NBSTransactionState();
    }

    /**
     * True only when the response has a non-empty value for the header whose name comes from
     * JetSelf.ventrodorsal; a missing header defaults to the empty string and so gives false, as
     * does any exception.
     */
    private boolean hasResponseTraceHeader(Response response) {
        boolean hasT = false;
        try {
            hasT = !TextUtils.isEmpty(response.header(JetSelf.ventrodorsal("", ""), ""));
        } catch (Throwable e) {
            log.error(JetSelf.ventrodorsal("", "")
                    , e);
        }

        return hasT;
    }

    /**
     * Builds a copy of the request: the request-id header value is copied into the state when
     * enabled, UUID headers are added, then a configured value and a custom header are appended. A
     * null state is replaced by a local one so these steps can run. Any exception returns the
     * original request with none of the added headers.
     */
    private Request buildTracedRequest(Request request, NBSTransactionState transactionState) {
        try {
            Request.Builder builder = request.newBuilder();
            if (transactionState == null) {
                transactionState = new NBSTransactionState();
            }
            if (AgentConfig.getInstance().isRequestIdEnabled()) {
                transactionState.setRequestHeaderIdValue(request.header(AgentConfig.getInstance().requestIdHeaderName));
            }

            addUuidHeaders(request, transactionState, builder);
            String configValue = AgentConfig.getInstance().getRequestHeaderValue();
            // Added only when a configured value exists and request ids are enabled; the value
            // combines that setting with AgentConfig.getHeaderKey().
            if (!TextUtils.isEmpty(configValue) && AgentConfig.getInstance().isRequestIdEnabled()) {

                String p = AgentConfig.buildHeaderValue(configValue, AgentConfig.getHeaderKey());
                builder.addHeader(JetSelf.ventrodorsal("", ""), p);
            }

            if (AgentConfig.getInstance().isCustomHeaderEnabled()) {
                builder.addHeader(JetSelf.ventrodorsal("", "")
                        , AgentConfig.getInstance().getCustomHeaderValue());
            }
            return builder.build();
        } catch (Exception e) {
            log.d(JetSelf.ventrodorsal("", "") + e);
        }


        return request;
    }

    /**
     * When APMS headers are enabled, makes one UUID per call, with a substring stripped by
     * replace, and adds it under each configured header name the request lacks. For a name the
     * request already has, the existing value goes into the state's APMS map instead. Errors are
     * printed and logged, leaving the builder with whatever headers were added before the failure.
     */
    private void addUuidHeaders(Request request, NBSTransactionState transactionState, Request.Builder builder) {
        try {

            if (!AgentConfig.getInstance().isApmsHeaderEnabled()) {
                return;
            }
            String uuid = UUID.randomUUID().toString().replace(JetSelf.ventrodorsal("", "")
                    , "");
            AgentLog.p(JetSelf.ventrodorsal("", "") + uuid);

            JSONArray apmArray = new JSONArray(AgentConfig.getInstance().getApmsHeaders().toString());
            AgentLog.p(JetSelf.ventrodorsal("", "") + apmArray.length());

            // headerCount sets the number of names read: for example, 4 configured names give 4
            // iterations, while 12 give AgentConfig.apmsHeaderLimit iterations.
            for (int i = 0; i < headerCount(apmArray.length()); i++) {

                String key = apmArray.getString(i);
                AgentLog.p(JetSelf.ventrodorsal(""
                        , "") + key);


                // Headers already present on the request are recorded instead of overwritten
                if (TextUtils.isEmpty(request.header(key))) {
                    builder.addHeader(key, uuid);
                    // The same UUID is stored for every header added, so the state holds a single
                    // value per request.
                    transactionState.setUUid(uuid);

                } else {
                    transactionState.getApmsList().put(key, request.header(key));
                    AgentLog.p(JetSelf.ventrodorsal(""
                            , "") + key);

                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
            AgentLog.p(JetSelf.ventrodorsal("", "") + e.getMessage());
        }


    }

    // Below ten the array length is used, otherwise the configured limit
    private int headerCount(int count) {
        // For example, a count of 9 returns 9, while 10 or more returns
        // AgentConfig.apmsHeaderLimit.
        if (count < 10) {
            return count;
        }
        return AgentConfig.apmsHeaderLimit;
    }
}
