/*
 * Runs a ping measurement as a plugin task and turns its results into JSON. The constructor builds
 * a config filter and calls parseConfig, which reads host, count, packet size and sequence from
 * the request data, with clamped fallbacks. When rateLimited is set, allowRun gates runs through
 * one shared static limiter. execute hands a PingTask to FloatButtonManager; its run method checks
 * the network, resolves the host, drives the PingExecutor and reports completion in its finally
 * block. asJsonObject reads the fields that run sets and the collector's stats, and those fields
 * hold their empty defaults until run has set them.
 */
package com.networkbench.agent.impl.plugin.ping;

import com.networkbench.agent.impl.data.c.CacheEntry;
import com.networkbench.agent.impl.floatbtnmanager.FloatButtonManager;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.plugin.ConfigFilter;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;
import com.networkbench.agent.impl.plugin.dispatch.RateLimiter;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import decoder.StringDecoder;

public class PingPlugin extends PluginTask {
    public JSONObject config;

    /**
     * Created once per plugin and reused: PingTask.run fills it, and every stats getter below
     * reads from it.
     */
    private PingExecutor statsCollector=new PingExecutor();
    private String  networkInfo="";
    private String serverIp="";
    private static final int DEFAULT_COUNT=3;
    private int packetSize=56;
    private  int pingCount=DEFAULT_COUNT;
    private String localIp;

    /**
     * Static, so every PingPlugin instance uses the same limiter object.
     */
    private static RateLimiter limiter=new RateLimiter();

    public PingPlugin(PluginManager pluginManager, CacheEntry entry) {
        super(HarvestableType.OBJECT, pluginManager, entry);
        AgentLog.log(StringDecoder.decode("", ""));
        filter = new ConfigFilter(entry.data, (String) reporter.getAttributes().get(StringDecoder.decode("", "")));
        // Manager attributes are passed in so parseConfig can take the host from them as a
        // fallback.
        parseConfig(pluginManager.getAttributes());
    }

    @Override
    public void parseConfig(Map<String, Object> rules) {

        logger.info(StringDecoder.decode("", "")+ this.request.data);
        // Without request data, count 3 and packet size 56 stay at their initial values, and host
        // and sequence are not touched.
        if (this.request.data == null) return;
        config = this.request.data;
        try {
            // Each option is read in its own try, so a failure on one key resets only that field.
            this.host = config.optString(StringDecoder.decode("", ""), "");
        } catch (Throwable e2) {
            this.host = "";
        }
        try {
            pingCount = config.optInt(StringDecoder.decode("", ""), DEFAULT_COUNT);

            // Clamps the count: 250 becomes 100, 0 or -5 become 3, and 7 stays 7.
            if (pingCount > 100) {
                pingCount = 100;
            }
            if (pingCount <= 0) {
                pingCount = DEFAULT_COUNT;
            }


        } catch (Throwable e2) {
            pingCount = DEFAULT_COUNT;
        }


        try {
            packetSize = config.optInt(StringDecoder.decode("", ""), 56);
            // Values under 16 fall back to 56 instead of rising to 16, so 10 becomes 56; 70000 is
            // capped to 65507.
            if (packetSize < 16) {
                packetSize = 56;
            }

            if (packetSize > 65507) {
                packetSize = 65507;
            }

        } catch (Throwable e2) {
            packetSize = 56;
        }
        try {
            this.sequence = config.optInt(StringDecoder.decode("", ""), 60);
        } catch (Throwable e3) {
            this.sequence = 60;
        }
        // When the host equals this decoded marker it is replaced from the manager attributes. A
        // missing key leaves host null, which run treats as no host and asJsonObject writes as an
        // empty string.
        if(this.host.equals(StringDecoder.decode("", ""))) {
            this.host = (String) rules.get(StringDecoder.decode("", ""));
        }
    }

    /**
     * Swaps the input for one of two fixed strings when it contains certain markers and otherwise
     * keeps it. Null becomes an empty string, so the result is never null.
     */
    public static String normalizeHost(String encoded) {
        if (encoded != null) {
            if (encoded.toLowerCase().contains(StringDecoder.decode("", "")) || encoded.toLowerCase().contains(StringDecoder.decode("", ""))) {
                encoded = StringDecoder.decode("", "");
            } else if (encoded.toLowerCase().contains(StringDecoder.decode("", ""))) {
                encoded = StringDecoder.decode("", "");
            } else {
                // the comparison result is not used; the value is returned unchanged
                encoded.equals(StringDecoder.decode("", ""));
            }
        }

        encoded = encoded==null?"":encoded;
        return encoded;
    }




    @Override
    public boolean allowRun() {
        // With rateLimited off, every call is allowed. Otherwise a time is recorded only when the
        // check passes, so refused attempts leave no record.
        if(rateLimited) {
            if(limiter.isAllowed(System.currentTimeMillis())) {
                limiter.record(System.currentTimeMillis());
                return true;
            }else {
                return false;
            }
        }
        return true;
    }


    @Override
    public void execute() {

            // execute only hands the task over; completion is signalled from the task's finally
            // block through reporter.pluginFinished.
            FloatButtonManager.getInstance().execute(new PingTask());


    }


    public class PingTask implements Runnable {
        @Override
        public void run() {
            try {

                AgentLog.trace(StringDecoder.decode("", ""));
                // With no network the run ends early with finished true and localIp set to a fixed
                // string, and the finally block still reports it.
                if (!NetworkUtils.isNetworkAvailable(AgentConfig.getInstance().getContext())) {
                    localIp=StringDecoder.decode("", "");
                    finished = true;
                    AgentLog.log(StringDecoder.decode("", ""));
                    return;

                }

                // The result is discarded. The call only makes an unresolvable host throw
                // UnknownHostException, an IOException, which the catch turns into a finished
                // result carrying the error message.
                InetAddress.getByName(host);


                logger.info(StringDecoder.decode("", ""));
                networkInfo =getDnsServer(AgentConfig.getInstance().getContext());
                logger.info(StringDecoder.decode("", "")+networkInfo);

                // An empty or null host skips pinging and marks the run unfinished.
                if(host!=null&&!host.equals("")) {
                    Map<String,String> pingParameters = new HashMap<>();
                    pingParameters.put(StringDecoder.decode("", ""),"" + pingCount);
                    pingParameters.put(StringDecoder.decode("", ""),"" + packetSize);

                    // The count goes in both in the parameter map and as its own argument.
                    statsCollector.execute(host,pingParameters,pingCount);
                    // Copies the collector's results into the fields that asJsonObject serializes.
                    localIp=statsCollector.getErrorOutput();
                    serverIp=statsCollector.getResolvedHost();
                    logger.info(StringDecoder.decode("", "")+localIp);
                    finished=true;
                }else {
                    finished=false;
                }

            }catch (Throwable e){
                // An interrupt marks the run unfinished. Other non-IO throwables are only logged
                // and leave finished as it was.
                if (e instanceof InterruptedException) {
                    finished = false;
                }
                if(e instanceof IOException) {
                    localIp=e.getMessage();
                    // 即使这个host是无法解析的，也应当返回到RUM
                    finished=true;
                    logger.error(StringDecoder.decode("", "")+localIp+StringDecoder.decode("", "")+finished);
                }

                logger.error(StringDecoder.decode("", "") + e);

            }finally {
                // A showing float window overrides every outcome above with finished=false,
                // including the early no-network return.
                if(FloatButtonManager.isFloatWindowShowing()) {
                    finished=false;
                    logger.error(StringDecoder.decode("", ""));
                }
                AgentLog.trace(StringDecoder.decode("", ""));
                // Runs on every path out of the try, so the manager gets the completion callback
                // keyed by request.key.
                reporter.pluginFinished(request.key);
            }


        }
    }


    /**
     * Each float getter returns 0 when the collector value is null or not numeric, because
     * Float.valueOf throws and the catch swallows it.
     */
    private float getAvgRtt() {
        try {
            if (statsCollector != null)
                return Float.valueOf(statsCollector.getLastMin());

        } catch (Throwable t) {}

        return 0.0f;
    }

    private float getMinRtt() {
        try {
            if (statsCollector != null)
                return Float.valueOf(statsCollector.getLastAvg());

        } catch (Throwable t) {}
        return 0.0f;
    }

    private float getMaxRtt() {
        try {
            if (statsCollector != null)
                return Float.valueOf(statsCollector.getLastMax());

        } catch (Throwable t) {}

        return 0.0f;
    }

    private double getAvgRttMillis() {
        try {
            if (statsCollector != null) {

                // A null or empty deviation is replaced by a fixed default before parsing. The
                // result is rounded to three decimals: 12.34567 gives Math.round(12345.67)=12346,
                // then 12.346.
                String dev = statsCollector.getRttDeviation();
                if(dev == null || dev.equals("") ){
                    dev = StringDecoder.decode("", "");
                }
                double avg = Double.valueOf(dev);
                return Math.round(avg * 1000.0) / 1000.0;
            }

        } catch (Throwable t) {}

        return 0.0f;

    }

    private float getPacketLossRate() {
        try {
            if (statsCollector != null)
                return Float.valueOf(statsCollector.getTotalRtt());

        } catch (Throwable t) {}

        return 0.0f;

    }

    /**
     * Passes the collector's int through and returns 0 on any throwable.
     */
    private int getReceivedCount() {
        try {
            if (statsCollector != null)
                return statsCollector.getPacketCount();
        } catch (Throwable t) {}

        return 0;
    }
    private int getSentCount(){

        try {
            if (statsCollector != null)
                return statsCollector.getHopCount();
        } catch (Throwable t) {}

        return 0;
    }
    private JsonArray getPingDetails() {

        // Starts as an empty array, so a failing collector still yields an empty details list.
        JsonArray ja=new JsonArray();

        try {
            if (statsCollector != null)
                ja= statsCollector.toJsonArray();
        } catch (Throwable t) {
            logger.error(StringDecoder.decode("", "")+t.getMessage());
        }

        return ja;
    }


    @Override
    public JsonObject asJsonObject() {

        JsonObject pingData=new JsonObject();

        pingData.add(StringDecoder.decode("", ""),new JsonPrimitive(this.host==null?"":this.host));
        pingData.add(StringDecoder.decode("", ""),new JsonPrimitive(serverIp==null?"":serverIp));
        pingData.add(StringDecoder.decode("", ""),new JsonPrimitive(networkInfo==null?"":networkInfo));
        pingData.add(StringDecoder.decode("", ""),new JsonPrimitive(getReceivedCount()));
        // Sent minus received: 5 and 3 give 2. A getter that failed contributes 0.
        pingData.add(StringDecoder.decode("", ""),new JsonPrimitive(getSentCount()-getReceivedCount()));
        pingData.add(StringDecoder.decode("", ""),new JsonPrimitive(getPacketLossRate()));
        pingData.add(StringDecoder.decode("", ""),new JsonPrimitive(getMinRtt()));
        pingData.add(StringDecoder.decode("", ""),new JsonPrimitive(getAvgRtt()));
        pingData.add(StringDecoder.decode("", ""),new JsonPrimitive(getMaxRtt()));
        pingData.add(StringDecoder.decode("", ""),new JsonPrimitive(getAvgRttMillis()));
        // Passed through normalizeHost, so this value is never null even when run never set
        // localIp.
        pingData.add(StringDecoder.decode("", ""),new JsonPrimitive(normalizeHost(this.localIp)));
        pingData.add(StringDecoder.decode("", ""),getPingDetails());


        JsonObject ret=new JsonObject();
        // All metrics are nested under a single key of the returned object.
        ret.add(StringDecoder.decode("", ""),pingData);
        return ret;
    }


}
