/*
 * Turns HTTP transaction records into ActionData entries for the harvest and later prunes them.
 * handleEvent builds an ActionData through buildActionData. That method copies the transaction
 * fields, fills network timings and the IP from socket and report stores for libraries other than
 * WebView, and then corrects the values. If Harvest returns -1, the raw record goes to ReportUtils
 * instead. onHarvestFilter walks the collected harvest data, drops entries with filtered URLs, and
 * resets ignored status codes to 200 with error code 0. PluginListener reuses buildActionData and
 * handleEvent on this same instance.
 */
package com.networkbench.agent.impl.events.action;

import android.text.TextUtils;

import com.networkbench.agent.impl.events.DataType;
import com.networkbench.agent.impl.events.EventRecord;
import com.networkbench.agent.impl.transaction.TransactionRecord;
import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.ActionDatas;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.socket.PacketTime;
import com.networkbench.agent.impl.socket.SocketDataStore;
import com.networkbench.agent.impl.util.NetUtil;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.networkbench.agent.impl.util.ReportUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;

import resemble.JetSelf;

public class ActionListener extends HarvestListener {

    private static final AgentLogger LOG = LoggerFactory.getLogger();

    /**
     * Only read and written through isEnabled and setEnabled; no method here checks it.
     */
    private boolean enabled = false;

    public ActionListener() {
        super(DataType.HTTP);
    }

    /**
     * Adds the stored DNS time to the total time when the DNS time came from a thread. It fills
     * connect, first-package and remaining-package times only where the record left them at zero
     * or below, so measured values win: a time_to_connect of 0 with a stored connect time of 35
     * becomes 35, while a recorded 12 stays 12.
     */
    private void fillTimings(ActionData actionData, String hostName) {
        if (actionData.isOk2DnsFromThread()) {
            actionData.setTotalTime(actionData.getTotalTime() + SocketDataStore.getDnsTime(hostName));
        }
        if (actionData.getTime_to_connect() <= 0) {
            actionData.setTime_to_connect(ReportUtils.getConnectTime(hostName));
        }
        if (actionData.getTime_first_package() <= 0) {
            actionData.setTime_first_package(SocketDataStore.getInstance().getFirstPackageTime(hostName));
        }
        if (actionData.getRemainPkTime() <= 0) {
            actionData.setRemainPkTime(SocketDataStore.getInstance().getRemainPkTime(hostName));
        }
    }

    @Override
    public void handleEvent(EventRecord event) {
        // On the dispatch path only HTTP-type records arrive, because the constructor passes
        // DataType.HTTP; a record of another class would throw ClassCastException, which
        // EventDispatcher.flush catches.
        TransactionRecord traceEvent = (TransactionRecord) event;
        int harvestScene = Harvest.addHttpTransaction(buildActionData(traceEvent));
        // On a -1 result, the original record is handed to ReportUtils.saveTransaction.
        if (harvestScene == -1) {
            ReportUtils.saveTransaction(traceEvent);
        }
    }

    /**
     * True for the three WebView library types; buildActionData skips socket-based network filling
     * for them.
     */
    public boolean isWebView(ActionData action) {
        return (action.getHttpLibType() == HttpLibType.Webview || action.getHttpLibType() == HttpLibType.WebviewAJAX || action.getHttpLibType() == HttpLibType.WebViewResource);
    }

    @Override
    public void onHarvestFilter() {
        ActionDatas actionDatas = Harvest.getInstance().getHarvestData().getActionDatas();

        if (actionDatas != null) {
            // Removals are collected first and applied after the loop, so the list being iterated
            // is not modified mid-loop.
            Collection<ActionData> removeActions = new ArrayList<>();
            for (ActionData actionData : actionDatas.getActionDatas()) {
                if (NetworkUtils.isFilteredUrl(actionData.getUrl())) {
                    removeActions.add(actionData);
                }

                // This also runs for entries already marked for removal. A status that
                // NetworkUtils ignores for this URL becomes 200 with error code 0.
                if (NetworkUtils.isIgnoredStatus(actionData.getStatusCode(), actionData.getUrl())) {
                    actionData.setStatusCode(HttpURLConnection.HTTP_OK);
                    actionData.setErrorCode(0);
                }
            }

            for (ActionData actionData : removeActions) {
                actionDatas.remove(actionData);
            }
        }

    }

    /**
     * Copies the record's transaction fields and fills network info for non-WebView types. It then
     * either keeps the values as they are, replacing only a total time of zero or below with
     * getAllTime, when the record asks to skip correction, or it runs correctDataInfo. Correction
     * runs after the network filling, so it sees the filled timings.
     */
    public ActionData buildActionData(TransactionRecord traceEvent) {
        ActionData action = new ActionData();
        action.setSuuid(traceEvent.getTransactionData().getSuuid());
        action.setUrl(traceEvent.getUrl());
        action.setStatusCode(traceEvent.getTransactionData().getStatusCode());
        action.setErrorCode(traceEvent.getTransactionData().getErrorCode());
        action.setTotalTime(traceEvent.getTransactionData().getTotalTime());
        // The carrier is always set to empty here.
        action.setCarrier("");
        action.setBytesReceived(traceEvent.getTransactionData().getBytesReceived());
        action.setBytesSent(traceEvent.getTransactionData().getBytesSent());
        action.setConnectType(traceEvent.getTransactionData().getNetworkType());
        action.setAppData(traceEvent.getTransactionData().getAppData());
        action.setAppDataNew(traceEvent.getTransactionData().getAppDataNew());
        action.setTimestamp(traceEvent.getTimestamp());
        action.setUrlParams(traceEvent.getTransactionData().getUrlParams());
        action.setRequestMethod(traceEvent.getTransactionData().getRequestMethod());
        action.setHttpLibType(traceEvent.getTransactionData().getHttpLibType());
        action.setTime_to_connect(traceEvent.getTransactionData().getConnectTime());
        action.setIP(traceEvent.getTransactionData().getHostAddress());
        action.setTime_to_dns(traceEvent.getTransactionData().getDnsTime());
        // SSL handshake time is copied only when the lower-cased URL starts with this prefix;
        // otherwise it is not set here.
        if (action.getUrl().toLowerCase().startsWith(JetSelf.ventrodorsal("", ""))) {
            action.setTime_ssl_handshake(traceEvent.getTransactionData().getSslTime());
        }
        action.setTime_first_package(traceEvent.getTransactionData().getFirstPacketTime());
        action.setCdnVendorName(traceEvent.getTransactionData().getCdnVendorName());
        action.setAppPhase(traceEvent.getTransactionData().getTraceId());
        action.setContentType(traceEvent.getTransactionData().getContentType());
        action.setTimeToQueueTime(traceEvent.getTransactionData().getTimeToQueueTime());
        action.setRemainPkTime(traceEvent.getTransactionData().getRemainPkTime());
        action.requestHeaderParam = traceEvent.getTransactionData().requestHeaders;
        action.responseHeaderParam = traceEvent.getTransactionData().responseHeaders;
        action.setDataTag(traceEvent.getTransactionData().getConnectionStatus());
        action.setOkhttp3(traceEvent.getTransactionData().isOkhttp3());
        action.setOk2DnsFromThread(traceEvent.getTransactionData().isOk2DnsFromThread());
        action.setAddressAllStr(traceEvent.getTransactionData().getAddressAllStr());
        action.setSessionId(traceEvent.getTransactionData().getSessionId());
        // Both header collections must be non-null here, or size() throws.
        AgentLog.logHeaders(JetSelf.ventrodorsal("", "") + action.requestHeaderParam.size());
        AgentLog.logHeaders(JetSelf.ventrodorsal("", "") + action.responseHeaderParam.size());

        if (!isWebView(action)) {
            fillNetworkInfo(action);
        }

        //对action数据项中的异常值进行修正
        if (traceEvent.getTransactionData().isSkipCorrection()) {
            // A total time of 0 with getAllTime of 120 becomes 120; a positive total time is kept.
            if (action.getTotalTime() <= 0) {
                action.setTotalTime(action.getAllTime());
            }
        } else {
            action.correctDataInfo();
        }

        return action;
    }

    /**
     * fillNetworkInfo calls this only for HttpClient, after the host-based timings are set.
     * Connect time is overwritten by the address-based value. First-package and remaining times
     * are overwritten only when SocketDataStore has a PacketTime for the address. The IP comes
     * from ReportUtils for the address, falling back to extractHost.
     */
    public void fillDnsInfo(ActionData action) {
        action.setTime_to_connect(ReportUtils.getConnectTimeByAddress(action.getAddressAllStr()));

        PacketTime net = SocketDataStore.getInstance().getPacketTime(action.getAddressAllStr());
        if (net != null) {
            action.setTime_first_package(net.getFirstPackageTime());
            action.setRemainPkTime(net.getRemainPkTime());
        }

        String newIp = ReportUtils.getIpByAddress(action.getAddressAllStr());
        AgentLog.logIp(JetSelf.ventrodorsal("", "") + newIp);
        if (!TextUtils.isEmpty(newIp)) {
            action.setIP(newIp);
        } else {
            action.setIP(extractHost(action.getAddressAllStr()));
            AgentLog.logIp(JetSelf.ventrodorsal("", "") + action.getAddressAllStr());
        }
    }


    /**
     * 补全网络耗时与IP信息
     */
    public void fillNetworkInfo(ActionData action) {

        // A null action or URL leaves the action unchanged.
        if (action == null) return;
        if (action.getUrl() == null) return;
        // okhttp3 records keep their copied timings; only the IP is filled.
        if (action.isOkhttp3()) {
            fillIp(action, NetUtil.getHost(action.getUrl()));
            return;
        }
        AgentLog.logNetwork(JetSelf.ventrodorsal("", ""));
        String hostName = NetUtil.getHost(action.getUrl());
        // A URL with no host stops here, before the SSL time, IP or timings are touched.
        if (TextUtils.isEmpty(hostName)) return;

        // A URL with this prefix gets the stored handshake time for its host; any other URL gets
        // -1.
        if (action.getUrl().startsWith(JetSelf.ventrodorsal("", ""))) {
            action.setTime_ssl_handshake(SocketDataStore.getSslHandshakeTime(hostName));
        } else {
            action.setTime_ssl_handshake(-1);
        }

        fillIp(action, hostName);

        // OkHttp only fills missing timings through fillTimings; other libraries overwrite
        // connect, first-package and remaining times from the stores without checking.
        if (action.getHttpLibType() == HttpLibType.OkHttp) {
            fillTimings(action, hostName);
        } else {
            action.setTime_to_connect(ReportUtils.getConnectTime(hostName));
            action.setTime_first_package(SocketDataStore.getInstance().getFirstPackageTime(hostName));
            action.setRemainPkTime(SocketDataStore.getInstance().getRemainPkTime(hostName));
        }

        if (action.getHttpLibType() == HttpLibType.HttpClient) {
            fillDnsInfo(action);
        }
    }


    /**
     * Status 901 clears the IP. Otherwise an existing IP is kept. An empty IP is looked up by host
     * through ReportUtils and, for OkHttp only if still empty, from SocketDataStore.hostIpMap,
     * with an empty string when that has no entry.
     */
    private void fillIp(ActionData action, String hostName) {
        if (action.getStatusCode() == 901) {
            // 状态码为901时不记录IP
            action.setIP("");
        } else {
            if (!TextUtils.isEmpty(action.getIP())) {
                return;
            }
            String ip = ReportUtils.getIpByHost(hostName);
            if (!TextUtils.isEmpty(ip)) {
                action.setIP(ip);
            }

            if (TextUtils.isEmpty(action.getIP())) {
                if (action.getHttpLibType() == HttpLibType.OkHttp) {
                    action.setIP(SocketDataStore.hostIpMap.get(hostName) != null ? SocketDataStore.hostIpMap.get(hostName) : "");
                }
            }
        }
    }

    /**
     * Takes the first piece of the address after one split, then returns the second piece of a
     * further split. Any failure, such as a missing second piece or a null address, returns the
     * address unchanged.
     */
    private String extractHost(String address) {
        try {
            String temp = address.split(JetSelf.ventrodorsal("", ""))[0];
            if (temp.split(JetSelf.ventrodorsal("", "")).length > 0) {
                String host = temp.split(JetSelf.ventrodorsal("", ""))[1];
                return host;
            } else {
                return temp;
            }
        } catch (Throwable e) {
            return address;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
