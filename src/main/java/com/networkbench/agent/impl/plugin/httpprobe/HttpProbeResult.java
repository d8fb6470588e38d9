/*
 * Performs one HTTP request against a URL and records the outcome: resolved IP and CNAME, port,
 * error text, bytes read and elapsed time. execute derives the host from the URL and resolves it
 * through DnsClient unless it is already an IP literal. It then opens the connection, captures the
 * headers and reads the body up to maxBytes. The public fields are filled as side effects of
 * execute and are read afterwards by the caller and by toString.
 */
package com.networkbench.agent.impl.plugin.httpprobe;

import android.text.TextUtils;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.plugin.dns.resolver.DnsClient;
import com.networkbench.agent.impl.plugin.dns.resolver.DnsQuery;
import com.networkbench.agent.impl.plugin.dns.DnsRecord;
import com.networkbench.agent.impl.util.HostUtils;
import com.networkbench.agent.impl.util.ReportUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import resemble.JetSelf;

public class HttpProbeResult {
    public static AgentLogger logger = LoggerFactory.getLogger();
    private String url;
    public int maxBytes;
    public String error;
    public long durationMs;
    public String cname;
    public int port;
    public String ip;
    public String host;
    public long timestamp;
    public int bytes;
    public Map<String,List<String>> headers = new HashMap<>();

    /**
     * The limit arrives in megabytes and is stored in bytes: 5 gives 5 * 1024 * 1024 = 5,242,880,
     * and int arithmetic overflows from 2048 upward. The string fields start empty so later
     * isEmpty checks and JSON output see no nulls.
     */
    public HttpProbeResult(String url, int maxSizeMB) {
        this.url   = url;
        this.maxBytes = maxSizeMB * 1024 * 1024;
        AgentLog.error(JetSelf.ventrodorsal("", "") + maxBytes);
        error= "";
        cname= "";
        ip= "";
        host= "";
        port= 0;
    }

    /**
     * An IP literal is copied to ip as is. Otherwise the callback copies the response error
     * whenever a response arrives. Only the first type 1 record sets ip and timestamp, while each
     * type 5 record overwrites cname, so the last one wins.
     */
    private void resolveAddresses() throws Exception {
        if (!TextUtils.isEmpty(host)) {
            if (!HostUtils.isIpAddress(host)) {
                DnsClient.resolve(host, new DnsQuery(), new DnsClient.Callback() {
                    @Override public void onResult(DnsClient.Response response) {
                        if (response == null) return;
                        HttpProbeResult.this.error = response.error;
                        DnsRecord[] records = response.records;
                        if (records == null) return;

                        for (DnsRecord record : records) {
                            logger.info(JetSelf.ventrodorsal("", "") + record.type + JetSelf.ventrodorsal("", "") + record.name);
                            if (record.type == 1 && TextUtils.isEmpty(HttpProbeResult.this.ip)) {
                                HttpProbeResult.this.ip = record.name;
                                HttpProbeResult.this.timestamp = response.timestamp;
                            }
                            if (record.type == 5) {
                                HttpProbeResult.this.cname = record.name;
                            }
                        }
                    }
                });
            } else {
                ip = host;
            }
        }
    }

    /**
     * A malformed URL yields an empty host, so resolveAddresses does nothing and openConnection2
     * then fails on the same URL.
     */
    private String getHost2() {
        try {
            return new URL(url).getHost();
        } catch (Exception e) {
            logger.error(JetSelf.ventrodorsal("", "") + e.getMessage());
            return "";
        }
    }

    /**
     * A MalformedURLException or other IOException lands in the outer catch with its message as
     * error, and durationMs stays 0 if it is thrown before the inner finally is reached; other
     * exceptions propagate.
     */
    public void execute() throws Exception {
        long startTime = 0;
        try {
            startTime = System.currentTimeMillis();
            host = getHost2();

            resolveAddresses();

            HttpURLConnection conn = openConnection2();
            // Both timeouts are 30,000 ms.
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            try {
                conn.connect();

                try {
                    headers = conn.getHeaderFields();
                } catch (Throwable t) {
                    AgentLog.error(JetSelf.ventrodorsal("", ""));
                }

                // A status below 400 other than 200, e.g. 204 or 304, leaves error empty and reads
                // no body, so bytes stays 0.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    if (conn.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {
                        this.error = JetSelf.ventrodorsal("", "") + conn.getResponseCode();
                    }
                } else {
                    bytes = readBody(new BufferedInputStream(conn.getInputStream()));
                }

            } finally {
                // This finally runs even when connect or reading fails, so port, disconnect and
                // duration are settled once a connection object exists.
                port = ReportUtils.getPort(host);
                conn.disconnect();
                durationMs = System.currentTimeMillis() - startTime;
            }
        } catch (IOException e) {
            error = e.getMessage();
        }
    }

    private void readHeaders(HttpURLConnection conn) {
        Map<String, List<String>> responseHeaders = conn.getHeaderFields();
    }

    // Reads the body only until maxBytes is reached and returns the byte count
    private int readBody(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = -1;
        while ((length = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, length);
            if (baos.size() >= maxBytes) {
                break;
            }
        }
        inputStream.close();
        return baos.size();
    }

    /**
     * A non-HTTP URL makes the cast throw ClassCastException, which execute's IOException handler
     * does not catch.
     */
    private HttpURLConnection openConnection2() throws IOException {
        URL url2 = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
        return conn;
    }

    /**
     * Includes every probe field except port and headers.
     */
    @Override public String toString() {
        return JetSelf.ventrodorsal("", "") + url + JetSelf.ventrodorsal("", "") + error + JetSelf.ventrodorsal("", "") + durationMs
                + JetSelf.ventrodorsal("", "") + cname + JetSelf.ventrodorsal("", "") + ip + JetSelf.ventrodorsal("", "") + host
                + JetSelf.ventrodorsal("", "") + timestamp + JetSelf.ventrodorsal("", "") + bytes + JetSelf.ventrodorsal("", "") + maxBytes;
    }
}
