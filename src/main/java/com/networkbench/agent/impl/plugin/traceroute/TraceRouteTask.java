/*
 * Traces the route to each given address by running a hop-limited command once per hop. It starts
 * at hop 1 and raises the limit until the reply address equals the resolved target or MAX_HOPS is
 * passed. Each hop's output gives the hop address, and on hop 1 also the resolved target; that
 * address is then pinged through PingExecutor to fill the delay, loss and jitter fields of a
 * PingRecord. Results build up in one shared PingResult, with one PingGroup per address and one
 * record per hop. Callback2 hears about errors, can stop a trace after an error-free hop, and is
 * told when each address finishes without an IOException.
 */
package com.networkbench.agent.impl.plugin.traceroute;

import android.text.TextUtils;

import com.networkbench.agent.impl.floatbtnmanager.FloatButtonManager;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.AndroidAgentLogger;
import com.networkbench.agent.impl.plugin.ping.PingExecutor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import resemble.JetSelf;

public class TraceRouteTask {

    private static final String unusedText = JetSelf.ventrodorsal("", "");
    /**
     * Format string filled with hop limit, packet size and host, in that order.
     */
    private static final String commandFormat = JetSelf.ventrodorsal("", "");
    private static final String spareText = JetSelf.ventrodorsal("",
            "");
    /**
     * Regex for a line whose group 1 is the hop address, either bare or in name(address) form.
     */
    private static final String hopAddressPattern = JetSelf.ventrodorsal("", "");
    /**
     * Regex whose group 1 is the resolved target, read only on hop 1.
     */
    private static final String hostPattern = JetSelf.ventrodorsal("", "");
    /**
     * Regex for a reply line whose group 1 is the replying address.
     */
    private static final String replyAddressPattern = JetSelf.ventrodorsal("",
            "");
    /**
     * traceHost gives up once the hop number passes this limit.
     */
    private static final int MAX_HOPS = 30;
    private static final int PROBES_PER_HOP = 3;
    private static final int PACKET_SIZE = 56;
    /**
     * Number of pings sent to each hop address; it is public, static and mutable, so changing it
     * affects every later trace.
     */
    public static int pingCount = 10;
    private static final String TAG = TraceRouteTask.class.getSimpleName();
    public static final AgentLogger LOGGER = new AndroidAgentLogger(TAG);

    /**
     * 使用追踪路由
     * Executes the traceroute.
     */
    public static void traceRoutes(List<String> addrs, PingResult temp, Callback2 callback) {
        // A null list does nothing and invokes no callback.
        if (addrs == null) {
            return;
        }

        // The whole run is skipped while FloatButtonManager reports suppression.
        if (FloatButtonManager.isSuppressed()) {
            LOGGER.debug(JetSelf.ventrodorsal("", ""));
            return;
        }

        // Addresses are traced one after another, blocking the caller's thread. An IOException for
        // one address is passed to onError and the loop moves on to the next; every group goes
        // into the same temp result.
        for (String addr : addrs) {
            try {
            	traceHost(addr, PACKET_SIZE, temp, callback);
                if (callback != null) {
                    callback.onComplete(temp);
                }
            } catch (IOException e) {
                LOGGER.log(JetSelf.ventrodorsal("", "") + e.getMessage());
                if (callback != null) {
                    callback.onError(temp, e.getMessage());
                }
            }
        }
    }

    private static void traceHost(String host, int pingSize, PingResult result, Callback2 callback) throws IOException {
        // The group is added to the result before tracing, so callbacks see it while it fills.
        PingResult.PingGroup pingGroup = new PingResult.PingGroup();
        result.hosts.add(pingGroup);
        pingGroup.resolvedIp = host;
        int hopCount = 1; // start at hop #1
        String target = host;
        for (; ; ) {
            PingResult.PingRecord r = executeTrace(target, hopCount, pingSize, pingGroup, true);
            LOGGER.log(JetSelf.ventrodorsal("", "") + r.address + JetSelf.ventrodorsal("", "") + target);

            // Once hop 1 has parsed the resolved target, later hops are aimed at that address
            // instead of the original input.
            if (hopCount == 1 && !TextUtils.isEmpty(pingGroup.target)) {
                target = pingGroup.target;
            }

            pingGroup.records.add(r);

            // A non-empty error for this hop fires onError but does not end the trace; shouldStop
            // is asked only when there was no error.
            if (callback != null && !TextUtils.isEmpty(pingGroup.error)) {
                callback.onError(result, pingGroup.error);
            } else if (callback != null && callback.shouldStop(result)) {
                return;
            }

            // The record is stored before this check, so the hop that reaches the target is
            // included. If no target was ever parsed, this never matches and the trace runs until
            // it passes MAX_HOPS.
            if (r.address != null && r.address.equals(pingGroup.target)) {
                pingGroup.success = true;
                return;
            }
            // With MAX_HOPS at 30, at most 30 commands run, and reaching hop 31 ends with success
            // false.
            hopCount++;
            if (hopCount > MAX_HOPS) {
                pingGroup.success = false;
                return;
            }
        }
    }

    /**
     * Runs the command for one hop, parses the hop address from its output
     * and, if requested, pings that address.
     */
    private static PingResult.PingRecord executeTrace(String host, int hopCount, int pingSize, PingResult.PingGroup pingGroup, boolean ping) throws IOException {
        LOGGER.log(JetSelf.ventrodorsal("", ""));
        PingResult.PingRecord record = new PingResult.PingRecord();

        // Rejects an empty host, one starting with '-', or one containing whitespace. Runtime.exec
        // with a single string splits it on whitespace, so such a host would become extra
        // arguments or an option.
        if (host != null && !isSingleArgument(host)) {
            throw new IOException("Invalid host: " + host);
        }

        final String command = String.format(commandFormat, hopCount, pingSize, host);

        LOGGER.log(JetSelf.ventrodorsal("", "") + command);
        Process process = Runtime.getRuntime().exec(command);
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
        try {

            // Standard error is read fully before standard output; its first non-empty line, or an
            // empty string, replaces the group's error from the previous hop.
            pingGroup.error = firstNonEmpty(readLines(errorReader));
            LOGGER.log(JetSelf.ventrodorsal("", "") + pingGroup.error);
        } catch (Throwable e) {
            LOGGER.log(JetSelf.ventrodorsal("", "") + e.getMessage());
        } finally {
            errorReader.close();
        }


        String addr = null;
        String resolveHost = null;

        String line;
        // Later matching lines overwrite addr, so the last hop or reply line in the output decides
        // the hop address.
        while ((line = reader.readLine()) != null) {
            LOGGER.log(JetSelf.ventrodorsal("", "") + line);
            // On hop 1 only, a line with the expected prefix may give the resolved target; an
            // empty group 1 fails the whole hop with IOException.
            if (hopCount == 1 && line.toLowerCase().startsWith(JetSelf.ventrodorsal("", ""))) {
                Matcher m = Pattern.compile(hostPattern).matcher(line);
                if (m.find()) {
                    String target = m.group(1);
                    if (TextUtils.isEmpty(target)) {
                        throw new IOException(JetSelf.ventrodorsal("", ""));
                    }

                    pingGroup.target = target;
                    LOGGER.log(JetSelf.ventrodorsal("", "") + target);
                }
            }
            if (line.matches(hopAddressPattern)) {
                Matcher m = Pattern.compile(hopAddressPattern).matcher(line);
                if (m.find()) {
                    String hopAddr = m.group(1);
                    if (TextUtils.isEmpty(hopAddr)) {
                        continue;
                    }

                    int hashIndex = hopAddr.indexOf('(');
                    if (hashIndex != -1) {
                        String tempAddr = hopAddr.substring(hashIndex + 1, hopAddr.length() - 1);

                        resolveHost = hopAddr.substring(0, hashIndex);
                        hopAddr = tempAddr;
                    }

                    LOGGER.log(JetSelf.ventrodorsal("", "") + record.address
                            + JetSelf.ventrodorsal("", "") + record.host);
                    addr = hopAddr;
                }
            } else if (line.matches(replyAddressPattern)) {
                Matcher m = Pattern.compile(replyAddressPattern).matcher(line);
                if (m.find()) {
                    // A reply line sets the address directly; an empty group 1 fails the hop with
                    // IOException.
                    addr = m.group(1);
                    if (TextUtils.isEmpty(addr)) {
                        throw new IOException(JetSelf.ventrodorsal("", ""));
                    }

                    LOGGER.log(JetSelf.ventrodorsal("", "") + addr);
                }

            }
        }

        // The process is destroyed only after its output has been read to the end.
        destroyProcess(process);


        // addr stays null when no line matched, which lets traceHost go on to the next hop; the
        // host name stays null unless the name(address) form was seen.
        record.address = addr;
        record.host = resolveHost;

        LOGGER.log(JetSelf.ventrodorsal("", "") + record.address);

        // Only a non-empty hop address is pinged; otherwise the record gets a fixed loss-rate text
        // and the nominal sent count.
        if (ping && record.address != null && !record.address.equals("")) {
            try {
                PingExecutor pingExecutor = new PingExecutor();
                Map<String, String> params = new HashMap<>();
                // pingCount is passed both as a command option and as the expected count that
                // PingExecutor pads rows to and compares with.
                params.put(JetSelf.ventrodorsal("", ""), pingCount + "");

                pingExecutor.execute(record.address, params, pingCount);
                record.maxDelay = pingExecutor.getLastMax();
                record.avgDelay = pingExecutor.getLastMin();
                record.minDelay = pingExecutor.getLastAvg();
                record.lossRate = pingExecutor.getLossRate();
                record.sentCount = pingCount + "";
                record.jitter = pingExecutor.getRttDeviation();
                record.stdDev = pingExecutor.getRttDeviation();
                // The ping's error text replaces the trace error for this group, and traceHost
                // reads it right after this returns.
                pingGroup.error = pingExecutor.getErrorOutput();
            } catch (Throwable e) {
                LOGGER.log(JetSelf.ventrodorsal("", ""), e);
            }
        } else {
            record.lossRate = JetSelf.ventrodorsal("", "");
            record.sentCount = pingCount + "";
        }
        LOGGER.log(JetSelf.ventrodorsal("", ""));
        return record;
    }


    private static List<String> readLines(final BufferedReader reader) throws IOException {
        final List<String> lines = new ArrayList<String>();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            lines.add(line);
        }
        return lines;
    }

    /**
     * Returns an empty string rather than null when no line has text, so TextUtils.isEmpty checks
     * treat it as no error.
     */
    private static String firstNonEmpty(List<String> lines) throws Throwable {
        if (lines != null) {
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    return line;
                }
            }
        }
        return "";
    }

    private static boolean isSingleArgument(String value) {
        if (value.isEmpty() || value.startsWith("-")) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A failure is printed but not rethrown, so the hop's record is still returned.
     */
    private static void destroyProcess(Process process) {
        try {
            process.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives errors with the shared result, a stop check after each error-free hop, and
     * completion once per address; all calls come from the tracing thread.
     */
    public interface Callback2 {
        void onError(PingResult pingResult, String err);

        boolean shouldStop(PingResult pingResult);

        void onComplete(PingResult pingResult);
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private TraceRouteTask() {

    }
}
