/*
 * Maps a RequestType to a newly built request object with the given base URL and scheme flag,
 * creating one instance per call with no caching. The public enabled flag is set to true once,
 * when the class loads; create does not read it.
 */
package com.networkbench.agent.impl.harvest.request;

import strings.StringDecoder;

public class RequestFactory {
    public static boolean enabled;


    static {
        RequestFactory.enabled = true;
    }

    /**
     * A null type throws IllegalArgumentException. Any RequestType without a case below leaves
     * request null, so callers must cope with a null return. Because each call builds a new
     * object, the only state shared between requests lives in statics such as
     * ConfigHarvestRequest.cachedConfig.
     */
    public static BaseHarvestRequest create(RequestType type, String baseUrl, boolean useHttps) {
        BaseHarvestRequest request = null;
        if (type != null) {
            switch (type) {
                // CONFIG_HARVEST and HARVEST_CONFIG map to different classes: ConfigHarvest here,
                // and ConfigHarvestRequest below.
                case CONFIG_HARVEST: {
                    request = new ConfigHarvest(baseUrl, useHttps);
                    break;
                }
                case HARVEST_CONFIG: {
                    request = new ConfigHarvestRequest(baseUrl, useHttps);
                    break;
                }
                case BODY: {
                    request = new BodyRequest(baseUrl, useHttps);
                    break;
                }
                case RESULT_PARSING: {
                    request = new ResultParsingRequest(baseUrl, useHttps);
                    break;
                }
                case UPGRADE: {
                    request = new UpgradeHarvest(baseUrl, useHttps);
                    break;
                }
                case HTTP_DATA: {
                    request = new HttpDataHarvest(baseUrl, useHttps);
                    break;
                }
                case HTTP_VERSION: {
                    request = new HttpVersionHarvest(baseUrl, useHttps);
                    break;
                }
                case VERSION: {
                    request = new VersionRequest(baseUrl, useHttps);
                    break;
                }
                case MESSAGE: {
                    request = new MessageRequest(baseUrl, useHttps);
                    break;
                }
                case FORMATTED: {
                    request = new FormattedRequest(baseUrl, useHttps);
                    break;
                }
                case BASIC: {
                    request = new BasicHarvest(baseUrl, useHttps);
                    break;
                }
                // EXTENSION_CONFIG and TASK_CONFIG both produce requests whose URLs use the task
                // data version instead of the HTTP data version.
                case EXTENSION_CONFIG: {
                    request = new ExtensionConfigRequest(baseUrl, useHttps);
                    break;
                }
                case TASK_CONFIG: {
                    request = new TaskConfigRequest(baseUrl, useHttps);
                    break;
                }
                case TASK_DATA: {
                    request = new TaskDataHarvest(baseUrl, useHttps);
                    break;
                }
                case RESPONSE_LOGGING: {
                    request = new ResponseLoggingHarvest(baseUrl, useHttps);
                    break;
                }
                case STATS: {
                    request = new StatsRequest(baseUrl, useHttps);
                    break;
                }
            }
        } else {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        return request;
    }
}
