/*
 * Base class for plugin tasks run on behalf of a PluginManager for one cache entry. The
 * constructor sets a default filter, computes a digest of the request, and turns off rate limiting
 * for valid entries. complete disables the entry's throttle state, stamps the start time and calls
 * execute. The base execute marks the task finished and reports the key at once, while subclasses
 * override it to do their work. accepts and matchesKeyword delegate to the filter, which
 * subclasses may replace.
 */
package com.networkbench.agent.impl.plugin;

import android.content.Context;

import com.networkbench.agent.impl.data.c.CacheEntry;
import com.networkbench.agent.impl.harvest.type.BaseHarvestable;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;
import com.networkbench.agent.impl.plugin.dispatch.PluginRegistry;
import com.networkbench.agent.impl.plugin.dispatch.PluginThrottle;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.json.JSONObject;

import resemble.JetSelf;

public abstract class PluginTask extends BaseHarvestable {
	public static final int DEFAULT_PERIOD = 60;
	public static AgentLogger logger = LoggerFactory.getLogger();

	public boolean cancelled;

	/**
	 * Cleared in the constructor for valid cache entries; subclasses read it in allowRun.
	 */
	public boolean rateLimited=true;
	public String host = "";
	public boolean finished;
	public String digest;
	public int interval = DEFAULT_PERIOD;
	public int sequence = -1;
	public long startTime;
	public CacheEntry request;
	public PluginManager reporter;
	public PluginFilter filter;

	public PluginTask(HarvestableType a, PluginManager pluginManager, CacheEntry cacheEntry) {
		super(a);
		this.reporter = pluginManager;
		this.request = cacheEntry;
		this.finished = false;
		this.cancelled = false;
		this.filter = new DefaultPluginFilter();
		// Relies on request having been assigned above.
		this.digest = computeDigest();
		if(cacheEntry.isValid()){
			rateLimited=false;
		}

	}

	public void execute() {
		this.finished = true;
		this.reporter.pluginFinished(this.request.key);
	}

	public void complete() {
		// Disables any throttle state stored under this request key before running.
		PluginThrottle throttle = PluginRegistry.throttleStates.get(this.request.key);
		if (throttle != null) {
			throttle.disabled = true;
		}
		this.startTime = System.currentTimeMillis();
		this.execute();
	}

	public String computeDigest() {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance(JetSelf.ventrodorsal("", ""));
		} catch (NoSuchAlgorithmException noSuchAlgorithmException) {
			logger.error(JetSelf.ventrodorsal("", ""));
			return null;
		}
		JSONObject jSONObject = this.request.data;
		if (jSONObject != null) {
			// The request data's JSON text is hashed first, then the type, each skipped when null,
			// so requests with equal data and type get equal digests. Returns null if the
			// algorithm is unavailable.
			messageDigest.update(jSONObject.toString().getBytes());
		}
		String string2 = this.request.type;
		if (string2 != null) {
			messageDigest.update(string2.getBytes());
		}
		// The raw digest bytes become a String through the platform default charset, not hex.
		return new String(messageDigest.digest());
	}

	public abstract boolean allowRun();

	public abstract void parseConfig(Map<String, Object> map);

	@Override
	public String toString() {
		return JetSelf.ventrodorsal("", "") + this.request.toString() + JetSelf.ventrodorsal("", "");
	}

	public boolean accepts(PluginManager pluginManager) {
		return this.filter.accepts(pluginManager);
	}

	public String getDigest() {
		return this.digest;
	}

	public boolean matchesKeyword() {
		return this.filter.matchesKeyword();
	}

	public String getDnsServer(Context context) {
		try {
			DnsServerFinder dnsServerFinder = new DnsServerFinder(context);
			String[] stringArray = dnsServerFinder.getDnsServers();
			if (stringArray != null && stringArray.length > 0) {
				// Only the first server is used; an empty string is returned when none is found or
				// the lookup throws.
				return stringArray[0];
			}
		} catch (Exception exception) {
			logger.info(JetSelf.ventrodorsal("", "") + exception.getMessage());
		}
		return "";
	}
}
