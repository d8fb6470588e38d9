/*
 * Represents one record of host, path, start and end times, protocol, MIME type, status, size and
 * type, and serializes it as a positional JSON array. Values are collected in the nested builder,
 * whose chainable setters replace null strings with empty ones. The constructor copies them
 * through the builder's static getters. WebViewPageRecord reuses this same builder through this
 * constructor. The fields are public and mutable after construction, so serialization reflects
 * whatever they hold when asJsonArray or toString runs.
 */
package com.networkbench.agent.impl.webview.data;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import decoder.StringDecoder;

public class WebViewRecord extends HarvestableArray {
    /**
     * These fields are public and non-final. The non-null guarantee for host, pathname, protocol
     * and mimeType covers only values that came from the builder, not later direct assignments.
     */
    public String host;
    public String pathname;
    public int startTime;
    public int endTime;
    public String protocol;
    public String mimeType;
    public int status;
    public int size;
    public int type;

    /**
     * Calls the builder's static getters through the instance reference. Java resolves these as
     * static calls, and the builder passed as the argument is the one read.
     */
    public WebViewRecord(WebViewRecordBuilder recordBuilder) {
        this.host = recordBuilder.getHost(recordBuilder);
        this.pathname = recordBuilder.getPathname(recordBuilder);
        this.startTime = recordBuilder.getStartTime(recordBuilder);
        this.endTime = recordBuilder.getEndTime(recordBuilder);
        this.protocol = recordBuilder.getProtocol(recordBuilder);
        this.mimeType = recordBuilder.getMimeType(recordBuilder);
        this.status = recordBuilder.getStatus(recordBuilder);
        this.size = recordBuilder.getSize(recordBuilder);
        this.type = recordBuilder.getType(recordBuilder);
    }

    /**
     * Nine elements, with type first at index 0 and size last at index 8. WebViewPageRecord
     * repeats this sequence, so reordering it here alone makes the two layouts differ.
     */
    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(type));                                     //- type
        array.add(new JsonPrimitive(host));                                     //- host
        array.add(new JsonPrimitive(pathname));                                 //- pathname
        array.add(new JsonPrimitive(startTime));                                //- startTime
        array.add(new JsonPrimitive(endTime));                                  //- endTime
        array.add(new JsonPrimitive(protocol));                                 //- protocol
        array.add(new JsonPrimitive(mimeType));                                 //- mimeType
        array.add(new JsonPrimitive(status));                                   //- status
        array.add(new JsonPrimitive(size));                                     //- size
        return array;
    }


    /**
     * Lists the same fields as the JSON, but with type moved to the end. Each value is preceded by
     * a StringDecoder.decode result.
     */
    public String toString() {
        String sb = "" + StringDecoder.decode("", "") + host +               //host
                StringDecoder.decode("", "") + pathname +                   //pathname
                StringDecoder.decode("", "") + startTime +                  //startTime
                StringDecoder.decode("", "") + endTime +                    //endTime
                StringDecoder.decode("", "") + protocol +                   //protocol
                StringDecoder.decode("", "") + mimeType +                   //mimeType
                StringDecoder.decode("", "") + status +                     //status
                StringDecoder.decode("", "") + size +                       //size
                StringDecoder.decode("", "") + type;                        //type
        return sb;
    }

    /**
     * Defaults are empty strings and zeros, so build() with no setter calls gives a record with no
     * null fields. Unlike the page-info builder, no setter here remaps 0.
     */
    public static class WebViewRecordBuilder {
        private String host = "";
        private String pathname = "";
        private int startTime = 0;
        private int endTime = 0;
        private String protocol = "";
        private String mimeType = "";
        private int status = 0;
        private int size = 0;
        private int type = 0;

        /**
         * Static read accessors used by the WebViewRecord constructor; each returns the stored
         * value unchanged.
         */
        public static String getHost(WebViewRecordBuilder webViewRecordBuilder) {
            return webViewRecordBuilder.host;
        }

        public static String getPathname(WebViewRecordBuilder webViewRecordBuilder) {
            return webViewRecordBuilder.pathname;
        }

        public static int getStartTime(WebViewRecordBuilder webViewRecordBuilder) {
            return webViewRecordBuilder.startTime;
        }

        public static int getEndTime(WebViewRecordBuilder webViewRecordBuilder) {
            return webViewRecordBuilder.endTime;
        }

        public static String getProtocol(WebViewRecordBuilder webViewRecordBuilder) {
            return webViewRecordBuilder.protocol;
        }

        public static String getMimeType(WebViewRecordBuilder webViewRecordBuilder) {
            return webViewRecordBuilder.mimeType;
        }

        public static int getStatus(WebViewRecordBuilder webViewRecordBuilder) {
            return webViewRecordBuilder.status;
        }

        public static int getSize(WebViewRecordBuilder webViewRecordBuilder) {
            return webViewRecordBuilder.size;
        }

        public static int getType(WebViewRecordBuilder webViewRecordBuilder) {
            return webViewRecordBuilder.type;
        }

        /**
         * Setters return this for chaining, and a repeated call keeps the last value.
         */
        public WebViewRecordBuilder setType(int t) {
            type = t;
            return this;
        }

        public WebViewRecordBuilder setStatus(int s) {
            status = s;
            return this;
        }

        /**
         * Null becomes an empty string; setPathname, setProtocol and setMimeType follow the same
         * rule.
         */
        public WebViewRecordBuilder setHost(String h) {
            if (h == null) {
                h = "";
            }
            host = h;
            return this;
        }

        public WebViewRecordBuilder setPathname(String pathname) {
            if (pathname == null) {
                pathname = "";
            }
            this.pathname = pathname;
            return this;
        }

        /**
         * Times are stored as given and nothing relates them to each other; for example, startTime
         * 120 and endTime 80 both go through unchanged.
         */
        public WebViewRecordBuilder setStartTime(int startTime) {
            this.startTime = startTime;
            return this;
        }

        public WebViewRecordBuilder setEndTime(int endTime) {
            this.endTime = endTime;
            return this;
        }

        public WebViewRecordBuilder setProtocol(String protocol) {
            if (protocol == null) {
                protocol = "";
            }
            this.protocol = protocol;
            return this;
        }

        public WebViewRecordBuilder setMimeType(String mimeType) {
            if (mimeType == null) {
                mimeType = "";
            }
            this.mimeType = mimeType;
            return this;
        }

        public WebViewRecordBuilder setSize(int size) {
            this.size = size;
            return this;
        }

        /**
         * Always returns the base type. A WebViewPageRecord can be made by passing this builder to
         * its constructor instead.
         */
        public WebViewRecord build() {
            return new WebViewRecord(this);
        }
    }

}
