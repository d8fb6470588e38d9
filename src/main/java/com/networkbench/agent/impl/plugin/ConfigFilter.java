/*
 * Decides whether a plugin task applies, in two steps. matchesKeyword tests a text against a list
 * of substrings read from a nested config object and, as a side effect, stores a list of scene
 * type ids. accepts then uses those ids to admit only error-scene reports of a listed type. A
 * missing config or missing lists count as a match.
 */
package com.networkbench.agent.impl.plugin;

import com.networkbench.agent.impl.data.HarvestScene;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.plugin.dispatch.HttpErrorSceneReport;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;

import org.json.JSONArray;
import org.json.JSONObject;

import resemble.JetSelf;

public class ConfigFilter implements PluginFilter {
	private String keyword;
	private JSONObject config;
	/**
	 * Filled only by matchesKeyword, so accepts admits everything until matchesKeyword has run.
	 */
	private JSONArray typeIds;

	public ConfigFilter(JSONObject config, String keyword) {
		this.config = config;
		this.keyword = keyword;

	}

	@Override
	public boolean matchesKeyword() {
		try {

			if (config == null) {
				return true;
			}

			if (config.optJSONObject(JetSelf.ventrodorsal("", "")) == null) {
				return true;
			}
			JSONObject metricFilter = config.optJSONObject(JetSelf.ventrodorsal("", ""));
			JSONArray metricArray = metricFilter.optJSONArray(JetSelf.ventrodorsal("", ""));
			try {
				typeIds = metricFilter.optJSONArray(JetSelf.ventrodorsal("", ""));
			} catch (Throwable e) {
				AgentLog.debug(JetSelf.ventrodorsal("", "") + e.getMessage());
			}
			// No substring list means no restriction.
			if (metricArray == null || metricArray.length() == 0) {
				return true;
			}
			// The keyword given to the constructor, when non-null, replaces the string read from
			// config.
			String string = config.optString(JetSelf.ventrodorsal("", ""));
			if (keyword != null) {
				string = keyword;
			}

			// Plain substring test: the text "checkout-page" with entries ["login", "checkout"]
			// matches on the second entry, and an empty entry matches any text.
			for (int i = 0; i < metricArray.length(); i++) {
				if (string.contains(metricArray.optString(i))) {
					return true;
				}
			}

			return false;
		} catch (Throwable e) {

			// On any error matchesKeyword rejects, unlike accepts, which accepts on error.
			return false;
		}
	}

	@Override
	public boolean accepts(PluginManager rpt) {
		try {
			boolean r = false;
			AgentLog.debug(JetSelf.ventrodorsal("", "") + rpt.config.name());
			if (typeIds != null) {
				AgentLog.debug(JetSelf.ventrodorsal("", "") + typeIds.length());
				AgentLog.debug(JetSelf.ventrodorsal("", "") + typeIds.toString());
				// Only error-scene reports are checked against the ids; other report types pass.
				if (rpt instanceof HttpErrorSceneReport) {
					HarvestScene s = ((HttpErrorSceneReport) rpt).getScene();
					AgentLog.debug(JetSelf.ventrodorsal("", "") + s.getSceneName());
					AgentLog.debug(JetSelf.ventrodorsal("", "") + s.getSceneType());

					for (int i = 0; i < typeIds.length(); i++) {
						// Ids are held as strings and parsed on each call; a non-numeric id
						// throws, and the catch below returns true. The loop does not stop at the
						// first hit.
						int j = Integer.valueOf(typeIds.getString(i));
						AgentLog.debug(JetSelf.ventrodorsal("", "") + j);
						if (s.getSceneType() == j) {
							r = true;
						}
					}
					return r;
				}
			}
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			return true;
		}
	}
}
