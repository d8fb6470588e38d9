/*
 * Wraps a TransactionData as a TRANSACTION_RECORD event and delegates status, URL and extra JSON
 * to it, so every change lands in the wrapped object. The constructor first merges the custom
 * attribute string into the transaction's extraJson, then copies the response code into the status
 * code. getUrl builds the reported URL from the base URL and its parameters.
 */
package com.networkbench.agent.impl.transaction;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.network.TransactionData;
import com.networkbench.agent.impl.events.DataType;
import com.networkbench.agent.impl.events.EventData;
import com.networkbench.agent.impl.util.AgentConfig;

import org.json.JSONObject;

import resemble.JetSelf;

public class TransactionRecord extends EventData {

    private TransactionData transactionData;
    public String tag;
    public long timestamp2;

    public TransactionRecord(TransactionData transactionData) {
        super(DataType.TRANSACTION_RECORD);
        this.transactionData = transactionData;
        addJsonAttribute(transactionData.getCustomAttribute());
        setStatusCode(transactionData.getResponseCode());
    }

    public void setTransactionData(TransactionData transactionData) {
        this.transactionData = transactionData;
    }

    // URL with its parameters appended, cut to at most 1024 characters
    public String getUrl() {
        String url = transactionData.getUrl();
        if (!TextUtils.isEmpty(transactionData.getUrlParams())) {
            // The parameters are joined to the base URL with a fixed separator only when they are
            // non-empty.
            url = url + JetSelf.ventrodorsal("", "") + transactionData.getUrlParams();
        }
        if (!TextUtils.isEmpty(url)) {
            // The cut happens after the parameters are appended, so a long query can be lost.
            // Example: a 1500-character result keeps only its first 1024 characters.
            if (url.length() > 1024) {
                url = url.substring(0, 1024);
            }
        }

        // A null URL with no parameters is returned as an empty string.
        return url == null ? "" : url;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(JetSelf.ventrodorsal("", ""))
                .append(transactionData.toString())
                .append("");
        return stringBuilder.toString();
    }

    public void addJsonAttribute(String jsonstr) {
        if (TextUtils.isEmpty(jsonstr)) {
            return;
        }
        try {
            JSONObject attrObj;
            // Any existing extraJson is parsed and the value is added under the configured key,
            // replacing an earlier value, so repeated calls keep only the last string. Invalid
            // JSON throws, which is caught, and extraJson is left unchanged.
            if (TextUtils.isEmpty(transactionData.extraJson))
                attrObj = new JSONObject();
            else
                attrObj = new JSONObject(transactionData.extraJson);
            attrObj.put(AgentConfig.getInstance().extraAttributeKey, jsonstr);
            transactionData.extraJson = attrObj.toString();
        } catch (Throwable e) {
        }
    }

    public void setStatusCode(int statusCode) {
        transactionData.setStatusCode(statusCode);
    }

    public TransactionData getTransactionData() {
        return transactionData;
    }

    public int getConnectionStatus() {
        // Returns the same status code that setStatusCode writes into the transaction data.
        return transactionData.getStatusCode();
    }
}
