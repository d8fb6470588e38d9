package com.networkbench.agent.impl.okhttp3;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** Follows the OkHttp requests that the interceptor sees, from request to answer or failure. */
public interface RequestTracker {
    boolean isEnabled();

    boolean isNetworkEnabled();

    void onRequest(Request request, NBSTransactionState transactionState);

    void onResponse(Response response, NBSTransactionState transactionState);

    void recordFailure(NBSTransactionState transactionState, IOException e);
}
