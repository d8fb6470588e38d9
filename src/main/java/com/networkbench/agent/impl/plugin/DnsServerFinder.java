/*
 * Finds the device's DNS server addresses as strings. getDnsServers tries sources in order and
 * returns the first non-empty result. The order is system properties read by reflection (only
 * below API 26), then the DNS servers of connected networks from ConnectivityManager, then a
 * fallback method, and finally two built-in addresses. Exceptions inside the two real sources are
 * logged and turn into a null result.
 */
package com.networkbench.agent.impl.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.os.Build;

import com.networkbench.agent.impl.logging.AgentLog;

import java.io.BufferedReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import resemble.JetSelf;

public class DnsServerFinder {
	private static final String SEPARATOR;
	/**
	 * Last resort, returned by getDnsServers when every other source comes up empty.
	 */
	private static final String[] FALLBACK_DNS;
	static {
		SEPARATOR = JetSelf.ventrodorsal("", "");
		FALLBACK_DNS = new String[]{JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", "")};
	}
	private Context context;

	public DnsServerFinder(Context context) {
		this.context = context;
	}

	private String[] getDnsFromNetworks() {
		try {

			ArrayList<String> defaultRouteDns = new ArrayList<>();
			ArrayList<String> other  = new ArrayList<>();

			final ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(JetSelf.ventrodorsal("", ""));
			if (connectivityManager != null) {
					Network[] allNetworks = connectivityManager.getAllNetworks();
					for (Network network : allNetworks) {
						// Networks that are not connected are skipped.
						if (!connectivityManager.getNetworkInfo(network).isConnected()) {
							continue;
						}
						final LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
						List<InetAddress> dnsServerList = linkProperties.getDnsServers();

						// Servers of networks with a default route are kept apart from the rest; a
						// connected network with a default route plus a second one without yields
						// only the first network's servers.
						if (hasDefaultRoute(linkProperties)) {
							for (InetAddress inetAddress : dnsServerList) {
								defaultRouteDns.add(inetAddress.getHostAddress());
							}
						} else {
							for (InetAddress inetAddress : dnsServerList) {
								other.add(inetAddress.getHostAddress());
							}
						}
					}
				}

			// servers of networks without a default route are used only when nothing else was found
			if (defaultRouteDns.isEmpty()){
				defaultRouteDns.addAll(other);
			}

			if (defaultRouteDns.size() > 0) {
				return defaultRouteDns.toArray(new String[0]);
			}
		} catch (Exception e) {
			// Any exception, such as a missing service or missing link properties, is logged and
			// the method returns null.
			AgentLog.warn(JetSelf.ventrodorsal("", "") + e.getMessage());
		}
		return null;
	}

	@TargetApi(value=21)
	private boolean hasDefaultRoute(LinkProperties linkProperties) {
		// Returns true at the first default route; a link with no routes counts as having none.
		for (RouteInfo routeInfo : linkProperties.getRoutes()) {
			if (!routeInfo.isDefaultRoute()) continue;
			return true;
		}
		return false;
	}

	private String[] getDnsServersFallback() {
		return null;
	}

	private String[] getDnsFromSystemProperties() {
		// Read only below API 26; on newer versions this source yields null.
		if (Build.VERSION.SDK_INT < 26) {
			String pa = JetSelf.ventrodorsal("", "");
			String pb = JetSelf.ventrodorsal("", "");
			ArrayList<String> servers = new ArrayList<>();
			try {
				// Looks up a static method that takes one String by reflection, then queries four
				// property names in turn.
				final Method method = Class.forName(JetSelf.ventrodorsal("", "")).getMethod(JetSelf.ventrodorsal("", ""), String.class);
				String[] pcs = new String[]{JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", "")};
				String p;
				for (String value : pcs) {
					p = (String) method.invoke(null, value);
					// A value is kept only if it is non-null, matches one of the two patterns, and
					// is not already listed, so first-seen order is kept without duplicates.
					if (p == null || !p.matches(pa) && !p.matches(pb) || servers.contains(p)) continue;
					servers.add(p);
				}
				if (servers.size() > 0) {
					return servers.toArray(new String[0]);
				}
			} catch (Exception e) {
				  AgentLog.warn(JetSelf.ventrodorsal("", "") + e.getMessage());
			}
		}
		return null;
	}

	public String[] getDnsServers() {
		String[] fromProperties = getDnsFromSystemProperties();
		// The first non-empty array wins, and later sources are not consulted.
		if (fromProperties != null && fromProperties.length > 0) {
			return fromProperties;
		}
		String[] fromNetworks = getDnsFromNetworks();
		if (fromNetworks != null && fromNetworks.length > 0) {
			return fromNetworks;
		}
		String[] fromFallback = getDnsServersFallback();
		if (fromFallback != null && fromFallback.length > 0) {
			return fromFallback;
		}
		return FALLBACK_DNS;
	}

	private Set<String> readHostAddresses(BufferedReader bufferedReader) throws Exception {
		int n;
		HashSet<String> set = new HashSet<String>(10);
		while (true) {
			String string = bufferedReader.readLine();
			if (string == null) {
				return set;
			}
			if ((n = string.indexOf(SEPARATOR)) == -1) continue;
			String string2 = string.substring(1, n);
			int n2 = n + SEPARATOR.length();
			int n3 = string.length() - 1;
			if (n3 < n2) {
				AgentLog.warn(JetSelf.ventrodorsal("", "") + string + "\"");
				continue;
			}
			String value = string.substring(n2, n3);
			if (value.isEmpty()) continue;
			if (!(string2.endsWith(JetSelf.ventrodorsal("", "")) || string2.endsWith(JetSelf.ventrodorsal("", "")) || string2.endsWith(JetSelf.ventrodorsal("", "")) || string2.endsWith(JetSelf.ventrodorsal("", "")) || string2.endsWith(JetSelf.ventrodorsal("", "")))) continue;
			InetAddress inetAddress = InetAddress.getByName(value);
			if (inetAddress == null) continue;
			String string3 = inetAddress.getHostAddress();
			if (string3 == null || string3.length() == 0) continue;
			set.add(string3);
		}
	}
}
