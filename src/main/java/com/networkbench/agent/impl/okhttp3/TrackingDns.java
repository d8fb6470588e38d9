/*
 * Wraps an OkHttp client's Dns so each lookup also records DNS timing and the resolved address
 * into a transaction state. installOn swaps the wrapper into the client's dns field by reflection,
 * or retargets an existing wrapper with setTransactionState. A shared client therefore reports
 * into whichever state was installed last.
 */
package com.networkbench.agent.impl.okhttp3;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.socket.SocketDataStore;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.networkbench.agent.impl.util.Reflection;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

import resemble.StringDecoder;

public class TrackingDns implements Dns {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    private Dns delegate;
    private NBSTransactionState transactionState;

    public TrackingDns(Dns delegate, NBSTransactionState transactionState) {
        this.delegate = delegate;
        this.transactionState = transactionState;
    }

    public void setTransactionState(NBSTransactionState transactionState) {
        this.transactionState = transactionState;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // The state is copied once, so a setTransactionState call during the lookup cannot split
        // one lookup's data across two states.
        NBSTransactionState state=this.transactionState;
        long start = System.currentTimeMillis();
        //exec dns
        List<InetAddress> result = delegate.lookup(hostname);
        try {
            int elapse = (int) (System.currentTimeMillis() - start);
            logger.log(StringDecoder.decode("", "") + elapse + StringDecoder.decode("", "") + hostname + StringDecoder.decode("", "") + state.getDnsElapse());
            //如果必须在同一个域名下dns结束开始才算
            if (state.getUrl().contains(hostname) && state.getDnsElapse() <= 0) {
                state.setDnsElapse(NetworkUtils.isValidElapse(elapse) ? elapse : -1);
            }
            if (result.size() > 0) {
                SocketDataStore.hostIpMap.put(hostname,result.get(0).getHostAddress());
                //其实多个也只记录一个
                state.setIpAddress(result.get(0).getHostAddress());
            }
        } catch (Throwable e) {
            logger.e(StringDecoder.decode("", ""));
        }
        return result;
    }

    public static void installOn(final OkHttpClient httpClient, final NBSTransactionState transactionState) {
        if (httpClient == null) return;
        try {
            // Nothing changes when the DNS hook is off or the client has no Dns, and any
            // reflection failure is only logged.
            if (AgentConfig.getInstance().isDnsHookEnabled() && httpClient.dns() != null) {
                if (!(httpClient.dns() instanceof TrackingDns)) {
                    Field fieldDns = OkHttpClient.class.getDeclaredField(StringDecoder.decode("", ""));
                    Reflection.setField(fieldDns, httpClient, new TrackingDns(httpClient.dns(), transactionState));
                } else {
                    TrackingDns trackingDns = (TrackingDns) httpClient.dns();
                    trackingDns.setTransactionState(transactionState);
                }
            }
        } catch (Throwable e) {
            logger.log(StringDecoder.decode("", ""), e);
        }
    }
}
