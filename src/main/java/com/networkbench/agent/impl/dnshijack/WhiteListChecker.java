/*
 * Checks a resolved IP for a host against an allowed-address list taken from the harvest
 * configuration. If the host is listed but its IP is not among the allowed addresses, the mismatch
 * is recorded as a hijack in the harvest data. The first allowed address is then returned as the
 * one to use.
 */
package com.networkbench.agent.impl.dnshijack;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.HijackRecord;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.NetworkUtils;

import java.util.Iterator;

import org.json.JSONObject;

import resemble.JetSelf;

public final class WhiteListChecker {
    private static WhiteListChecker checker;
    private final AgentLogger log = LoggerFactory.getLogger();

    private WhiteListChecker() {
    }

    /**
     * Lazily creates the shared instance on the first call.
     */
    public static WhiteListChecker getInstance() {
        WhiteListChecker instance = checker;
        if (instance == null) {
            instance = new WhiteListChecker();
            checker = instance;
        }

        return instance;
    }

    /**
     * Returns null when the whitelist or ip is empty, when no key matches the host, when the ip is
     * allowed, or when parsing fails. A null host also ends in null through the catch.
     */
    public String findRedirect(String host, String ip) {
        String whiteListStr = Harvest.getInstance().getConfiguration().getWhiteList();
        if (TextUtils.isEmpty(whiteListStr)) {
            return null;
        }

        if (TextUtils.isEmpty(ip)) {
            return null;
        }

        try {
            // The whitelist is parsed anew on every call; host names are the keys and each value
            // is a delimited address list.
            JSONObject whiteList = new JSONObject(whiteListStr);
            Iterator<String> iterator = whiteList.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();

                String value;
                // 不区分大小写对比
                if (host.equalsIgnoreCase(key)) {
                    value = whiteList.getString(key);
                    String[] addresses = value.split(JetSelf.ventrodorsal("", ""));
                    if (null == addresses || 0 == addresses.length) {
                        return null;
                    }
                    // An ip matching any listed address, ignoring case, counts as legitimate, so
                    // no record is made.
                    for (int i = 0; i < addresses.length; ++i) {
                        if (ip.equalsIgnoreCase(addresses[i])) {
                            log.info(JetSelf.ventrodorsal("", "") + host);
                            return null;
                        }
                    }

                    // Recording the hijack has its own try so that a failure there still returns
                    // the replacement address.
                    try {
                        HijackRecord info = new HijackRecord();
                        info.setHost(host);
                        info.setIp(ip);
                        info.setNetworkInfo(NetworkUtils.describeNetwork(AgentConfig.getInstance().getNetworkInfo()));

                        Harvest.getInstance().getHarvestData().getNetworkPerfMetrics().getHijackData().add(info);
                    } catch (Exception e) {
                        log.info(JetSelf.ventrodorsal("", "") + e.getMessage());
                    }

                    log.info(JetSelf.ventrodorsal("", "") + host + JetSelf.ventrodorsal("", "") + addresses[0]);
                    // Only the first listed address is returned; a host whose value lists three
                    // addresses yields the first of them.
                    return addresses[0];
                }
            }

        } catch (Exception e) {
            log.info(JetSelf.ventrodorsal("", "") + e.getMessage());
        }
        return null;
    }
}
