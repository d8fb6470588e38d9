/*
 * Holds one set of page timing and size figures and turns it into a positional JSON array for
 * harvesting. Instances come only from the nested builder: callers chain its setters, each of
 * which returns the builder, and then call build(). The private constructor copies every builder
 * value through the builder's static getters. After construction the scalar fields are fixed. Only
 * the two extra-info objects stay mutable, through their getters, and they are serialized as
 * nested arrays at the end. asJsonArray and toString read the same fields, but in slightly
 * different orders.
 */
package com.networkbench.agent.impl.webview.data;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import decoder.StringDecoder;

public class WebViewPageInfo extends HarvestableArray {
    /**
     * The four string fields (name, url, referrer, initiator) are set only in the constructor,
     * from builder values. Those values start as empty strings, and the builder setters turn null
     * into an empty string, so these fields are never null here.
     */
    private String name;
    private int kind;
    private String url;
    private String referrer;
    private String initiator;
    private int status;
    /**
     * Timing and size values are plain ints copied as given. Nothing here checks that a start
     * comes before its end or that a value is non-negative, so a 0 left in the builder reaches the
     * output unchanged.
     */
    private int startTime;

    private int dnsStart;
    private int dnsEnd;
    private int tcpStart;
    private int tcpEnd;
    private int sslStart;
    private int sslEnd;

    private int requestStart;
    private int requestEnd;
    private int responseStart;
    private int responseEnd;

    private int domStart;
    private int domEnd;
    private int loadStart;
    private int loadEnd;

    private int fetchStart;
    private int redirectStart;
    private int redirectEnd;
    /**
     * Unlike the other timings, workerStart and unloadStart go through setters that map 0 to -1. A
     * 0 here therefore means the setter was never called, and -1 means it was called with 0.
     */
    private int workerStart;
    private int unloadStart;
    private int unloadEnd;

    private int encodedSize;
    private int decodedSize;
    private int transferSize;
    /**
     * Both extra-info objects are created once per instance and never reassigned. Any change made
     * through the references returned by the getters appears in later asJsonArray and toString
     * output.
     */
    private WebViewExtraInfo primaryInfo = new WebViewExtraInfo();
    private WebViewExtraInfo secondaryInfo = new WebViewExtraInfo();

    /**
     * The constructor is private, so build() is the only way to get an instance. It copies each
     * builder field once, so later setter calls on the same builder don't alter an object already
     * built, and one builder can produce several independent instances.
     */
    private WebViewPageInfo(WebViewPageInfoBuilder pageInfoBuilder) {
        this.name = WebViewPageInfoBuilder.getName(pageInfoBuilder);
        this.url = WebViewPageInfoBuilder.getUrl(pageInfoBuilder);
        this.referrer = WebViewPageInfoBuilder.getReferrer(pageInfoBuilder);
        this.initiator = WebViewPageInfoBuilder.getInitiator(pageInfoBuilder);
        this.status = WebViewPageInfoBuilder.getStatus(pageInfoBuilder);

        this.startTime = WebViewPageInfoBuilder.getStartTime(pageInfoBuilder);
        this.dnsStart = WebViewPageInfoBuilder.getDnsStart(pageInfoBuilder);
        this.dnsEnd = WebViewPageInfoBuilder.getDnsEnd(pageInfoBuilder);
        this.tcpStart = WebViewPageInfoBuilder.getTcpStart(pageInfoBuilder);
        this.tcpEnd = WebViewPageInfoBuilder.getTcpEnd(pageInfoBuilder);
        this.sslStart = WebViewPageInfoBuilder.getSslStart(pageInfoBuilder);
        this.sslEnd = WebViewPageInfoBuilder.getSslEnd(pageInfoBuilder);

        this.requestStart = WebViewPageInfoBuilder.getRequestStart(pageInfoBuilder);
        this.requestEnd = WebViewPageInfoBuilder.getRequestEnd(pageInfoBuilder);
        this.responseStart = WebViewPageInfoBuilder.getResponseStart(pageInfoBuilder);
        this.responseEnd = WebViewPageInfoBuilder.getResponseEnd(pageInfoBuilder);

        this.domStart = WebViewPageInfoBuilder.getDomStart(pageInfoBuilder);
        this.domEnd = WebViewPageInfoBuilder.getDomEnd(pageInfoBuilder);
        this.loadStart = WebViewPageInfoBuilder.getLoadStart(pageInfoBuilder);
        this.loadEnd = WebViewPageInfoBuilder.getLoadEnd(pageInfoBuilder);

        this.fetchStart = WebViewPageInfoBuilder.getFetchStart(pageInfoBuilder);
        this.redirectStart = WebViewPageInfoBuilder.getRedirectStart(pageInfoBuilder);
        this.redirectEnd = WebViewPageInfoBuilder.getRedirectEnd(pageInfoBuilder);
        this.workerStart = WebViewPageInfoBuilder.getWorkerStart(pageInfoBuilder);

        this.unloadStart = WebViewPageInfoBuilder.getUnloadStart(pageInfoBuilder);
        this.unloadEnd = WebViewPageInfoBuilder.getUnloadEnd(pageInfoBuilder);

        this.encodedSize = WebViewPageInfoBuilder.getEncodedSize(pageInfoBuilder);
        this.decodedSize = WebViewPageInfoBuilder.getDecodedSize(pageInfoBuilder);
        this.transferSize = WebViewPageInfoBuilder.getTransferSize(pageInfoBuilder);

        this.kind = WebViewPageInfoBuilder.getKind(pageInfoBuilder);
    }

    /**
     * Builds a flat array whose meaning is purely positional. It holds 30 scalars at indices 0–29,
     * with kind first and status last, then the primary and secondary extra-info arrays at indices
     * 30 and 31. Inserting or reordering an entry shifts every later index that a reader relies
     * on.
     */
    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(kind));                                     //- kind
        array.add(new JsonPrimitive(name));                                     //- name
        array.add(new JsonPrimitive(url));                                      //- url
        // The timing values start at index 3, right after kind, name and url, and run through
        // unloadEnd at index 23.
        array.add(new JsonPrimitive(startTime));                             //- startTime
        array.add(new JsonPrimitive(dnsStart));                              //- dns Start
        array.add(new JsonPrimitive(dnsEnd));                              //- dns end
        array.add(new JsonPrimitive(tcpStart));                              //- tcp Start
        array.add(new JsonPrimitive(tcpEnd));                              //- tcp end
        array.add(new JsonPrimitive(sslStart));                              //- ssl start
        array.add(new JsonPrimitive(sslEnd));                              //- ssl end
        array.add(new JsonPrimitive(requestStart));                        //- request Start
        array.add(new JsonPrimitive(requestEnd));                          //- request end
        array.add(new JsonPrimitive(responseStart));                            //- response Start
        array.add(new JsonPrimitive(responseEnd));                            //- response end
        array.add(new JsonPrimitive(domStart));                               //- domStart
        array.add(new JsonPrimitive(domEnd));                                 //- domEnd
        array.add(new JsonPrimitive(loadStart));                             //- loadStart
        array.add(new JsonPrimitive(loadEnd));                             //- loadEnd
        array.add(new JsonPrimitive(fetchStart));                              //- fetchStart
        array.add(new JsonPrimitive(redirectStart));                              //- redirect start
        array.add(new JsonPrimitive(redirectEnd));                              //- redirect end
        // Index 21; this may be -1 when the builder was given 0, see setWorkerStart.
        array.add(new JsonPrimitive(workerStart));
        array.add(new JsonPrimitive(unloadStart));                              //- unload start
        array.add(new JsonPrimitive(unloadEnd));                              //- unload end
        // The three size values occupy indices 24–26, between the timings and the referrer.
        array.add(new JsonPrimitive(encodedSize));
        array.add(new JsonPrimitive(decodedSize));
        array.add(new JsonPrimitive(transferSize));
        // referrer and initiator sit after the numeric block (indices 27 and 28), apart from name
        // and url at the front. status closes the scalar section at index 29.
        array.add(new JsonPrimitive(referrer));                                 //- referrer
        array.add(new JsonPrimitive(initiator));                                 //- initiator
        array.add(new JsonPrimitive(status));                              //- status

        // The nested arrays are not flattened: each extra-info object adds exactly one element,
        // however many values it holds.
        array.add(primaryInfo.asJsonArray());
        array.add(secondaryInfo.asJsonArray());
        return array;
    }

    /**
     * Concatenates every field in the JSON order, except that status comes before initiator. Each
     * value is preceded by a StringDecoder.decode result, and the two extra-info objects are
     * rendered through their own toString.
     */
    public String toString() {
        String sb = "" + StringDecoder.decode("", "") + kind +                    //kind
                StringDecoder.decode("", "") + name +                           //name
                StringDecoder.decode("", "") + url +                            //url
                StringDecoder.decode("", "") + startTime +                      //startTime
                StringDecoder.decode("", "") + dnsStart +                       //dnsStart
                StringDecoder.decode("", "") + dnsEnd +                         //dnsEnd
                StringDecoder.decode("", "") + tcpStart +                       //tcpStart
                StringDecoder.decode("", "") + tcpEnd +                         //tcpEnd
                StringDecoder.decode("", "") + sslStart +                       //sslStart
                StringDecoder.decode("", "") + sslEnd +                         //sslEnd
                StringDecoder.decode("", "") + requestStart +                   //requestStart
                StringDecoder.decode("", "") + requestEnd +                     //requestEnd
                StringDecoder.decode("", "") + responseStart +                  //responseStart
                StringDecoder.decode("", "") + responseEnd +                    //responseEnd
                StringDecoder.decode("", "") + domStart +                       //domStart
                StringDecoder.decode("", "") + domEnd +                         //domEnd
                StringDecoder.decode("", "") + loadStart +                      //loadStart
                StringDecoder.decode("", "") + loadEnd +                        //loadEnd
                StringDecoder.decode("", "") + fetchStart +                     //fetchStart
                StringDecoder.decode("", "") + redirectStart +                  //redirectStart
                StringDecoder.decode("", "") + redirectEnd +                    //redirectEnd
                StringDecoder.decode("", "") + workerStart +                    //workerStart
                StringDecoder.decode("", "") + unloadStart +                    //unloadStart
                StringDecoder.decode("", "") + unloadEnd +                      //unloadEnd
                StringDecoder.decode("", "") + encodedSize +                    //encode
                StringDecoder.decode("", "") + decodedSize +                    //decode
                StringDecoder.decode("", "") + transferSize +                   //transferSize
                StringDecoder.decode("", "") + referrer +                       //referrer
                StringDecoder.decode("", "") + status +                       //status
                StringDecoder.decode("", "") + initiator +                      //initiator
                StringDecoder.decode("", "") + primaryInfo.toString() +         //primaryInfo
                StringDecoder.decode("", "") + secondaryInfo.toString();        //secondaryInfo
        return sb;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live object, not a copy, so changes made through it show up in this instance's
     * serialized output.
     */
    public WebViewExtraInfo getPrimaryInfo() {
        return primaryInfo;
    }

    /**
     * Shared the same way as getPrimaryInfo; this object becomes the last element of asJsonArray.
     */
    public WebViewExtraInfo getSecondaryInfo() {
        return secondaryInfo;
    }

    /**
     * A mutable, chainable collector for the page values. Every field has a default (empty string
     * or 0), so build() with no setter calls gives a record of empty strings and zeros, with
     * workerStart and unloadStart left at 0 rather than -1.
     */
    public static class WebViewPageInfoBuilder {
        private String name = "";
        private int kind = 0;
        private String url = "";
        private String referrer = "";
        private String initiator = "";
        private int status = 0;
        private int startTime = 0;

        private int dnsStart = 0;
        private int dnsEnd = 0;
        private int tcpStart = 0;
        private int tcpEnd = 0;
        private int sslStart = 0;
        private int sslEnd = 0;

        private int requestStart = 0;
        private int requestEnd = 0;
        private int responseStart = 0;
        private int responseEnd = 0;

        private int domStart = 0;
        private int domEnd = 0;
        private int loadStart = 0;
        private int loadEnd = 0;

        private int fetchStart = 0;
        private int redirectStart = 0;
        private int redirectEnd = 0;
        private int workerStart = 0;
        private int unloadStart = 0;
        private int unloadEnd = 0;

        private int encodedSize = 0;
        private int decodedSize = 0;
        private int transferSize = 0;

        /**
         * Static read accessors that take the builder as an argument. The outer constructor calls
         * them to copy each field, and they return the stored value with no further mapping.
         */
        public static String getName(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.name;
        }

        public static String getUrl(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.url;
        }

        public static String getReferrer(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.referrer;
        }

        public static String getInitiator(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.initiator;
        }

        public static int getStatus(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.status;
        }

        public static int getStartTime(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.startTime;
        }

        public static int getDnsStart(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.dnsStart;
        }

        public static int getDnsEnd(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.dnsEnd;
        }

        public static int getTcpStart(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.tcpStart;
        }

        public static int getTcpEnd(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.tcpEnd;
        }

        public static int getSslStart(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.sslStart;
        }

        public static int getSslEnd(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.sslEnd;
        }

        public static int getRequestStart(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.requestStart;
        }

        public static int getRequestEnd(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.requestEnd;
        }

        public static int getResponseStart(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.responseStart;
        }

        public static int getResponseEnd(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.responseEnd;
        }

        public static int getDomStart(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.domStart;
        }

        public static int getDomEnd(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.domEnd;
        }

        public static int getLoadStart(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.loadStart;
        }

        public static int getLoadEnd(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.loadEnd;
        }

        public static int getFetchStart(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.fetchStart;
        }

        public static int getRedirectStart(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.redirectStart;
        }

        public static int getRedirectEnd(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.redirectEnd;
        }

        public static int getWorkerStart(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.workerStart;
        }

        public static int getUnloadStart(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.unloadStart;
        }

        public static int getUnloadEnd(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.unloadEnd;
        }

        public static int getEncodedSize(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.encodedSize;
        }

        public static int getDecodedSize(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.decodedSize;
        }

        public static int getTransferSize(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.transferSize;
        }

        public static int getKind(WebViewPageInfoBuilder webViewPageInfoBuilder) {
            return webViewPageInfoBuilder.kind;
        }

        /**
         * Each setter stores its argument and returns this, so calls can be chained in any order
         * before build(). Calling a setter twice keeps the last value.
         */
        public WebViewPageInfoBuilder setKind(int kind) {
            this.kind = kind;
            return this;
        }

        /**
         * Null becomes an empty string here, which is what keeps WebViewPageInfo's string fields
         * non-null. setUrl, setReferrer and setInitiator follow the same rule.
         */
        public WebViewPageInfoBuilder setName(String name) {
            if (name == null) {
                name = "";
            }
            this.name = name;
            return this;
        }

        public WebViewPageInfoBuilder setUrl(String url) {
            if (url == null) {
                url = "";
            }
            this.url = url;
            return this;
        }

        public WebViewPageInfoBuilder setReferrer(String referrer) {
            if (referrer == null) {
                referrer = "";
            }
            this.referrer = referrer;
            return this;
        }

        public WebViewPageInfoBuilder setInitiator(String initiator) {
            if (initiator == null) {
                initiator = "";
            }
            this.initiator = initiator;
            return this;
        }

        /**
         * Numeric setters take the value as is, including 0 and negatives; only setWorkerStart and
         * setUnloadStart remap a value.
         */
        public WebViewPageInfoBuilder setStartTime(int startTime) {
            this.startTime = startTime;
            return this;
        }

        public WebViewPageInfoBuilder setDnsStart(int dnsStart) {
            this.dnsStart = dnsStart;
            return this;
        }

        public WebViewPageInfoBuilder setDnsEnd(int dnsEnd) {
            this.dnsEnd = dnsEnd;
            return this;
        }

        public WebViewPageInfoBuilder setTcpStart(int tcpStart) {
            this.tcpStart = tcpStart;
            return this;
        }

        public WebViewPageInfoBuilder setTcpEnd(int tcpEnd) {
            this.tcpEnd = tcpEnd;
            return this;
        }

        public WebViewPageInfoBuilder setSslStart(int sslStart) {
            this.sslStart = sslStart;
            return this;
        }

        public WebViewPageInfoBuilder setSslEnd(int sslEnd) {
            this.sslEnd = sslEnd;
            return this;
        }

        public WebViewPageInfoBuilder setRequestStart(int requestStart) {
            this.requestStart = requestStart;
            return this;
        }

        public WebViewPageInfoBuilder setRequestEnd(int requestEnd) {
            this.requestEnd = requestEnd;
            return this;
        }

        public WebViewPageInfoBuilder setResponseStart(int responseStart) {
            this.responseStart = responseStart;
            return this;
        }

        public WebViewPageInfoBuilder setResponseEnd(int responseEnd) {
            this.responseEnd = responseEnd;
            return this;
        }

        public WebViewPageInfoBuilder setDomStart(int domStart) {
            this.domStart = domStart;
            return this;
        }

        public WebViewPageInfoBuilder setDomEnd(int domEnd) {
            this.domEnd = domEnd;
            return this;
        }

        public WebViewPageInfoBuilder setLoadStart(int loadStart) {
            this.loadStart = loadStart;
            return this;
        }

        public WebViewPageInfoBuilder setLoadEnd(int loadEnd) {
            this.loadEnd = loadEnd;
            return this;
        }

        public WebViewPageInfoBuilder setFetchStart(int fetchStart) {
            this.fetchStart = fetchStart;
            return this;
        }

        public WebViewPageInfoBuilder setRedirectStart(int redirectStart) {
            this.redirectStart = redirectStart;
            return this;
        }

        public WebViewPageInfoBuilder setRedirectEnd(int redirectEnd) {
            this.redirectEnd = redirectEnd;
            return this;
        }

        /**
         * Example: setWorkerStart(0) stores -1 and setWorkerStart(15) stores 15. Never calling it
         * leaves the default of 0, so the built record shows 0 for "not set" and -1 for "set to
         * zero".
         */
        public WebViewPageInfoBuilder setWorkerStart(int workerStart) {
            // a zero value is stored as -1
            if (workerStart == 0) {
                workerStart = -1;
            }
            this.workerStart = workerStart;
            return this;
        }

        public WebViewPageInfoBuilder setUnloadStart(int unloadStart) {
            // a zero value is stored as -1
            if (unloadStart == 0) {
                unloadStart = -1;
            }
            this.unloadStart = unloadStart;
            return this;
        }

        /**
         * There is no zero remapping here, so an unloadEnd of 0 stays 0 even though an unloadStart
         * of 0 becomes -1.
         */
        public WebViewPageInfoBuilder setUnloadEnd(int unloadEnd) {
            this.unloadEnd = unloadEnd;
            return this;
        }

        public WebViewPageInfoBuilder setEncodedSize(int encodedSize) {
            this.encodedSize = encodedSize;
            return this;
        }

        public WebViewPageInfoBuilder setDecodedSize(int decodedSize) {
            this.decodedSize = decodedSize;
            return this;
        }

        public WebViewPageInfoBuilder setTransferSize(int transferSize) {
            this.transferSize = transferSize;
            return this;
        }

        /**
         * There is no remapping for status: 0 is both the default and an accepted argument, so a
         * built record can't show whether status was ever set.
         */
        public WebViewPageInfoBuilder setStatus(int status) {
            this.status = status;
            return this;
        }

        /**
         * Creates a new instance on each call from the builder's current values. The builder is
         * left unchanged and can be reused.
         */
        public WebViewPageInfo build() {
            return new WebViewPageInfo(this);
        }
    }
}
