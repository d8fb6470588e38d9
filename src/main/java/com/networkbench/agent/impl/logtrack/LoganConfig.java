/*
 * Holds the paths, key bytes and size limit that Logan.init hands to the log file engine; a
 * Builder fills one instance field by field and build returns that same instance.
 */
package com.networkbench.agent.impl.logtrack;

/** Where Logan keeps its cache and log files, their key, and the size limits. */
public class LoganConfig {
    String cachePath;
    String path;
    byte[] encryptKey16;
    byte[] encryptIv16;
    /**
     * Narrowed to int when Logan.init passes it to the engine.
     */
    long maxFile;
    long minSdCard;

    public static class Builder {
        /**
         * Each Builder owns a single config; build returns it without copying, so setters called
         * after build change the config already returned.
         */
        private final LoganConfig config = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] key) {
            config.encryptKey16 = key;
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            config.encryptIv16 = iv;
            return this;
        }

        public Builder setMaxFile(long maxFile) {
            config.maxFile = maxFile;
            return this;
        }

        public Builder setMinSDCard(long minSdCard) {
            config.minSdCard = minSdCard;
            return this;
        }

        public LoganConfig build() {
            return config;
        }
    }
}
