/*
 * Builds a report record for a single WebView resource request and passes it to ReportUtils. The
 * record is a ResourceResponseInfo when a response arrived, or a ResourceErrorInfo when loading
 * failed. Both paths first save the request's status code in the shared ReportUtils.statusCodes
 * map through saveStatusCode. Any failure while reading the request or response is caught and
 * logged, so nothing is thrown back to the WebView callback that called in.
 */
package com.networkbench.agent.impl.webview.chrome;

import android.annotation.TargetApi;
import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.util.NBSAndroidAgentImpl;
import com.networkbench.agent.impl.util.ReportUtils;
import com.networkbench.agent.impl.util.ErrorRuleMatcher;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.webview.ResourceErrorInfo;
import com.networkbench.agent.impl.webview.ResourceResponseInfo;
import com.networkbench.agent.impl.webview.WebViewErrors;
import com.uc.webview.export.WebResourceError;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

import resemble.JetSelf;

public class ResourceErrorReporter {
    private static AgentLogger logger = LoggerFactory.getLogger();
    public static final boolean DEBUG = false;

    public ResourceErrorReporter() {
    }

    @TargetApi(23)
    public static void reportResourceResponse(WebResourceRequest request, WebResourceResponse response, String mainFrameUrl) {
        String requestUrl = null;
        try {
            String requestMethod = request.getMethod();
            Map<String, String> requestHeader = request.getRequestHeaders();
            requestUrl = request.getUrl().toString();
            boolean hasGesture = request.hasGesture();
            boolean isMainFrame = request.isForMainFrame();
            if(mainFrameUrl != null && mainFrameUrl.equals(requestUrl) && !isMainFrame) {
                logger.log(JetSelf.ventrodorsal("", "") + isMainFrame + JetSelf.ventrodorsal("", "") + requestUrl);
                return;
            }else{
                logger.log(JetSelf.ventrodorsal("", "") + requestMethod + JetSelf.ventrodorsal("", "")+ requestUrl);
            }
            // The response stream is handed to the info object unread, so this method consumes
            // none of its bytes.
            InputStream data = response.getData();
            String encoding = response.getEncoding();
            String mimeType = response.getMimeType();
            String reasonPhrase = response.getReasonPhrase();
            Map<String, String> responseHeader = response.getResponseHeaders();
            int statusCode = response.getStatusCode();
            ResourceResponseInfo info = new ResourceResponseInfo(requestUrl);
            info.setMethod(requestMethod);
            info.setRequestHeaders(requestHeader);
            info.setHasGesture(hasGesture);
            info.isMainFrame = isMainFrame;
            // Marks the record as coming from a received response, in contrast to the error path
            // below.
            info.hasResponse = true;
            info.setData(data);
            info.setEncoding(encoding);
            info.setMimeType(mimeType);
            info.setReasonPhrase(reasonPhrase);
            info.setResponseHeaders(responseHeader);
            info.setStatusCode(statusCode);
            AgentConfig.logger.e(JetSelf.ventrodorsal("", "")+requestUrl +JetSelf.ventrodorsal("", "")+ statusCode + JetSelf.ventrodorsal("", "")+isMainFrame);
            // The status code is saved before the record is handed to ReportUtils.reportResponse.
            saveStatusCode(requestUrl, statusCode);
            ReportUtils.reportResponse(info);
        } catch (Throwable e) {
            // Throwable is caught here rather than Exception, so runtime errors thrown by the
            // WebView response accessors are also logged instead of propagating.
            AgentConfig.logger.e(JetSelf.ventrodorsal("", "") + e.getMessage());
        }
    }

    @TargetApi(23)
    public static void reportResourceError(WebResourceRequest request, WebResourceError errorResponse, String mainFrameUrl) {
        try {
            String requestUrl = null;
          AgentConfig.logger.log(JetSelf.ventrodorsal("", "")+ mainFrameUrl);
            int errorCode = errorResponse.getErrorCode();
            // A null description would throw here; the Exception handler below catches it, so no
            // status code is saved and no report is sent for that request.
            String description = errorResponse.getDescription().toString();
            String requestMethod = request.getMethod();
            Map<String, String> requestHeader = request.getRequestHeaders();
            requestUrl = request.getUrl().toString();
            request.hasGesture();
            boolean isMainFrame = request.isForMainFrame();
            
            ResourceErrorInfo errorInfo = new ResourceErrorInfo(requestUrl);
            errorInfo.isMainFrame = isMainFrame;
            // The WebView error code is mapped to a status code, and the same mapping is saved for
            // the url below.
            errorInfo.setStatusCode(WebViewErrors.toStatusCode(errorCode));
            errorInfo.setDescription(description);
            errorInfo.setRequestHeaders(requestHeader);
            errorInfo.setMethod(requestMethod);
          
            AgentConfig.logger.log(JetSelf.ventrodorsal("", "")+requestUrl +JetSelf.ventrodorsal("", "")+ requestMethod+ JetSelf.ventrodorsal("", "")+isMainFrame);
          
            saveStatusCode(requestUrl, WebViewErrors.toStatusCode(errorCode));
            // Unlike the response path, a url equal to mainFrameUrl is kept here and forced to
            // count as main frame, even when the request itself is not flagged that way.
            if (mainFrameUrl != null && mainFrameUrl.equals(requestUrl)) {
                errorInfo.isMainFrame = true;
            }

            ReportUtils.reportError(errorInfo);
        } catch (Exception e) {
            AgentConfig.logger.e(JetSelf.ventrodorsal("", "") + e.getMessage());
        }

    }

    // Records the status code for the url; codes matching an ignore rule are stored as 200.
    private static void saveStatusCode(String url, int statusCode) {
        // An empty or null url skips the ignore-rule check, but its code is still put into the map
        // below. When NBSAgent has no impl, or the impl has no harvest configuration, the code is
        // stored unchanged.
        if (!TextUtils.isEmpty(url)) {
            NBSAndroidAgentImpl impl = NBSAgent.getImpl();
            HarvestConfiguration harvestConfiguration = null;
            if (impl != null) {
                harvestConfiguration = impl.getHarvestConfiguration();
            }
            if (harvestConfiguration != null && ErrorRuleMatcher.matches(url, statusCode, harvestConfiguration.getIgnoreErrRules())) {
                statusCode = 200;
            }
        }

        ReportUtils.statusCodes.put(url, statusCode);
    }
}
