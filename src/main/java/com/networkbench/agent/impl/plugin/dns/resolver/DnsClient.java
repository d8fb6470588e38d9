package com.networkbench.agent.impl.plugin.dns.resolver;

import android.text.TextUtils;

import com.networkbench.agent.impl.plugin.DnsServerFinder;
import com.networkbench.agent.impl.plugin.dns.DnsRecord;
import com.networkbench.agent.impl.plugin.dns.DnsResolver;
import com.networkbench.agent.impl.util.AgentConfig;

import java.net.InetAddress;

/** Looks a host up at a DNS server and hands the records, the time taken or the error to a callback. */
public class DnsClient {

    public interface Callback {
        void onResult(Response response);
    }

    public static class Response {
        public DnsRecord[] records;
        public String error = "";
        public long timestamp;
    }

    // Runs on the caller's thread; the callback always gets a response.
    public static void resolve(String host, DnsQuery query, Callback callback) {
        Response response = new Response();
        long start = System.currentTimeMillis();
        try {
            String server = query.server;
            if (TextUtils.isEmpty(server)) {
                String[] servers = new DnsServerFinder(AgentConfig.getInstance().getContext()).getDnsServers();
                server = servers != null && servers.length > 0 ? servers[0] : "";
            }
            if (TextUtils.isEmpty(server)) {
                response.error = "no dns server";
            } else {
                response.records = new DnsResolver(InetAddress.getByName(server)).resolve(host);
            }
        } catch (Exception e) {
            response.error = String.valueOf(e.getMessage());
        }
        response.timestamp = System.currentTimeMillis() - start;
        callback.onResult(response);
    }
}
