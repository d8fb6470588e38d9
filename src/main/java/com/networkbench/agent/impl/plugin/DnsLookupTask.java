/*
 * Runs one DNS lookup as a plugin task and turns its outcome into JSON. The constructor reads the
 * host from the request data and builds a ConfigFilter. execute hands a LookupRunnable to
 * FloatButtonManager, which resolves the host through DnsClient and fills the public result fields
 * from the callback, then reports completion to the PluginManager under the request key.
 * asJsonObject later reads those same fields, and allowRun gates runs through one rate limiter
 * shared by all instances.
 */
package com.networkbench.agent.impl.plugin;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.c.CacheEntry;
import com.networkbench.agent.impl.floatbtnmanager.FloatButtonManager;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;
import com.networkbench.agent.impl.plugin.dispatch.RateLimiter;
import com.networkbench.agent.impl.plugin.dns.resolver.DnsClient;
import com.networkbench.agent.impl.plugin.dns.resolver.DnsQuery;
import com.networkbench.agent.impl.plugin.dns.DnsRecord;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import org.json.JSONObject;

import resemble.JetSelf;

public class DnsLookupTask extends PluginTask {

	/**
	 * Static, so every DnsLookupTask draws on the same allowance.
	 */
	private static RateLimiter rateLimiter = new RateLimiter();
	public JSONObject data;
	public String resolvedIp;
	public String address;
	public String message;
	/**
	 * Timestamp from the resolver response that supplied address.
	 */
	public long time;

	public class LookupRunnable implements Runnable {

		@Override
		public void run() {
			try {
				// Without a connection no lookup is tried, and the run still counts as finished.
				if(!NetworkUtils.isConnected(AgentConfig.getInstance().getContext())){
					message = JetSelf.ventrodorsal("", "");
					finished = true;
					AgentLog.debug(JetSelf.ventrodorsal("", ""));
				} else if (!TextUtils.isEmpty(host) && !HostUtils.isIpAddress(host)) {

					// Hosts that are empty or already IP literals take neither branch, so finished
					// stays false while completion is still reported below.
					DnsClient.resolve(host, new DnsQuery(), new DnsClient.Callback() {

						@Override
						public void onResult(DnsClient.Response result) {
							message = result.error;
							DnsRecord[] records = result.records;
							if (records == null) {
								message = result.error;
								return;
							}
							for (DnsRecord dnsRecord : records) {
								// Only the first type-1 record sets address and time, while each
								// type-5 record overwrites resolvedIp, so the last one wins.
								if (dnsRecord.type == 1 && TextUtils.isEmpty(address)) {
									address = dnsRecord.name;
									time = result.timestamp;
								}
								if (dnsRecord.type == 5) {
									resolvedIp = dnsRecord.name;
								}
							}
						}
					});

					logger.info(JetSelf.ventrodorsal("", "") + host + JetSelf.ventrodorsal("", "") + resolvedIp + JetSelf.ventrodorsal("", "") + address + JetSelf.ventrodorsal("", "") + time + JetSelf.ventrodorsal("", "") + message);

					finished = true;
				}
			} catch (Throwable e) {
				try {
					// An interrupt leaves finished false; other errors store their message and
					// count as finished.
					if (e instanceof InterruptedException) {
						finished = false;
					} else {
						message = e.getMessage();
						finished = true;
						AgentLog.error(JetSelf.ventrodorsal("", "") + e.getMessage());
					}
				} finally {
					// Cancellation overrides either outcome. pluginFinished is called once per run
					// on both the error path and the normal path.
					if (FloatButtonManager.isCancelled()) {
						finished = false;
					}
					reporter.pluginFinished(request.key);
				}
				return;
			}
			if (!FloatButtonManager.isCancelled()) {
				reporter.pluginFinished(request.key);
			} else {
				finished = false;
				reporter.pluginFinished(request.key);
			}

		}
	}

	public DnsLookupTask(PluginManager pluginManager, CacheEntry request) {
		super(HarvestableType.OBJECT, pluginManager, request);
		try {
			// Set to empty before anything that can throw, so the result fields hold values even
			// if setup fails; setup errors are ignored.
			resolvedIp = "";
			address = "";
			message = "";
			// Replaces the default filter set by PluginTask; the keyword comes from a reporter
			// attribute.
			filter = new ConfigFilter(request.data, (String) reporter.getAttributes().get(JetSelf.ventrodorsal("", "")));
			parseConfig(pluginManager.getAttributes());
		} catch (Throwable e) {

		}
	}

	@Override
	public void execute() {
		FloatButtonManager.getInstance().execute(new LookupRunnable());
	}

	@Override
	public JsonObject asJsonObject() {
		JsonObject jsonObject = new JsonObject();
		String string3 = host;
		if (string3 == null) {
			string3 = "";
		}
		jsonObject.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(string3));
		JsonObject jsonObject3 = new JsonObject();
		string3 = host;
		if (string3 == null) {
			string3 = "";
		}
		jsonObject3.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(string3));
		// Each string field falls back to an empty string when null before it is wrapped in a
		// JsonPrimitive.
		string3 = address;
		if (string3 == null) {
			string3 = "";
		}
		jsonObject3.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(string3));
		string3 = resolvedIp;
		if (string3 == null) {
			string3 = "";
		}
		jsonObject3.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(string3));

		jsonObject3.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(time));
		string3 = message;
		if (string3 == null) {
			string3 = "";
		}
		jsonObject3.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(string3));
		JsonObject jsonObject2 = new JsonObject();
		// The result is one object that holds the lookup fields under a single key.
		jsonObject2.add(JetSelf.ventrodorsal("", ""), jsonObject3);
		return jsonObject2;
	}

	@Override
	public boolean allowRun() {
		if (rateLimited) {
			// A permitted run records the time, so it counts against later calls; tasks built from
			// a valid cache entry skip the limiter.
			if (rateLimiter.isAllowed(System.currentTimeMillis())) {
				rateLimiter.record(System.currentTimeMillis());
				return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public void parseConfig(Map<String, Object> map) {
		try {
			data = request.data;
			host = data.optString(JetSelf.ventrodorsal("", ""));
			// A particular marker value in the data is replaced by the host held in the reporter's
			// attributes. optString yields an empty string when the key is absent, and a null data
			// object throws, which leaves host unchanged.
			if(host.equals(JetSelf.ventrodorsal("", ""))){
				host = (String)reporter.getAttributes().get(JetSelf.ventrodorsal("", ""));
			}
		} catch (Throwable e) {

		}
	}
}
