/*
 * Holds ping results as a list of PingGroup entries, one per target, each carrying PingRecord rows
 * whose metrics are kept as strings. PingRecord.toJsonArray parses those strings into a
 * fixed-order JSON array of numbers. Before parsing, a null or empty field is replaced by the
 * value from JetSelf.ventrodorsal. The toString methods build labelled text for each group and
 * record.
 */
package com.networkbench.agent.impl.plugin.traceroute;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import resemble.JetSelf;

public class PingResult {
    public List<PingGroup> hosts = new ArrayList<PingGroup>();


    public PingResult(){
        hosts = new ArrayList<PingGroup>();
    }

    public static class PingRecord {

        public String host;
        public String address;
        public String lossRate;
        public String sentCount;
        public String minDelay;
        public String avgDelay;
        public String maxDelay;
        public String stdDev;
        public String jitter;

        /**
         * @see #lossRate
         */
        private double getLossRate() {
            // This check also overwrites the lossRate field with the fallback value, so toString
            // afterwards shows the fallback rather than null or empty.
            if (lossRate == null || lossRate.equals("")) {
                lossRate = JetSelf.ventrodorsal("", "");
            }
            // The value is read as a percentage and rounded to a three-decimal fraction, for
            // example "12.34" gives 0.1234, then 123.4, then 123, then 0.123.
            return Math.round(Double.valueOf(lossRate) / 100.0 * 1000.0) / 1000.0;
        }

        /**
         * @see #sentCount
         */
        private int parseCount(String count) {
            count = count == null || count.equals("") ? JetSelf.ventrodorsal("", "") : count;
            // Integer.valueOf throws NumberFormatException on text that is not an integer, such as
            // "4.0".
            return Integer.valueOf(count).intValue();
        }

        /**
         * @see #maxDelay
         * @see #minDelay
         * @see #avgDelay
         */
        private double parseRounded(String strVal) {
            strVal = strVal == null || strVal.equals("") ? JetSelf.ventrodorsal("", "") : strVal;
            // The value is rounded to one decimal place, for example "12.36" gives 123.6, then
            // 124, then 12.4; Double.valueOf throws on non-numeric text.
            return Math.round(Double.valueOf(strVal) * 10.0) / 10.0;
        }

        /**
         * @see #address
         */
        private String nonEmpty(String s) {
            if (s == null || s.equals("")) {
                return JetSelf.ventrodorsal("", "");
            } else {
                return s;
            }
        }

        /**
         * Serializes this record as a JSON array.
         */
        public JsonArray toJsonArray() {
            // Consumers read the array by position in this order: address, loss fraction, sent
            // count, min, avg, max, stdDev, jitter. The host field is not included.
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(new JsonPrimitive(nonEmpty(address)));
            jsonArray.add(new JsonPrimitive(getLossRate()));
            jsonArray.add(new JsonPrimitive(parseCount(sentCount)));
            jsonArray.add(new JsonPrimitive(parseRounded(minDelay)));
            jsonArray.add(new JsonPrimitive(parseRounded(avgDelay)));
            jsonArray.add(new JsonPrimitive(parseRounded(maxDelay)));
            jsonArray.add(new JsonPrimitive(parseRounded(stdDev)));
            jsonArray.add(new JsonPrimitive(parseRounded(jitter)));
            return jsonArray;
        }


        @Override
        public String toString() {
            return JetSelf.ventrodorsal("", "") + host + "" +
                    JetSelf.ventrodorsal("", "") + address + "" +
                    JetSelf.ventrodorsal("", "") + lossRate + "" +
                    JetSelf.ventrodorsal("", "") + sentCount + "" +
                    JetSelf.ventrodorsal("", "") + minDelay + "" +
                    JetSelf.ventrodorsal("", "") + avgDelay + "" +
                    JetSelf.ventrodorsal("", "") + maxDelay + "" +
                    JetSelf.ventrodorsal("", "") + stdDev + "" +
                    JetSelf.ventrodorsal("", "") + jitter + "";
        }
    }

    public static class PingGroup {
        public List<PingRecord> records = new ArrayList<PingRecord>();
        public boolean success;
        public String target;
        public String resolvedIp;
        /**
         * error starts as an empty string, so it is non-null unless it is set to null.
         */
        public String error = "";

        @Override
        public String toString() {
            // The records list is printed through List.toString, which calls each
            // PingRecord.toString; error is not included.
            return JetSelf.ventrodorsal("", "") + target + "" +
                    JetSelf.ventrodorsal("", "") + resolvedIp + "" +
                    JetSelf.ventrodorsal("", "") + records +
                    JetSelf.ventrodorsal("", "") + success + "";
        }
    }
}
