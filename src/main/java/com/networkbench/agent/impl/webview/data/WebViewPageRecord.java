/*
 * Extends the base record with a page-level url, HTTP status code, referrer and title. These are
 * set through setters after construction rather than through the builder. The base fields come
 * from the shared WebViewRecordBuilder via the superclass constructor. asJsonArray writes a
 * 13-element positional array: the three page fields, the nine base fields in the base order, then
 * the title.
 */
package com.networkbench.agent.impl.webview.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import decoder.StringDecoder;

public class WebViewPageRecord extends WebViewRecord {
    /**
     * The page string fields start empty, and their setters turn null into an empty string, so
     * they are never null. statusCode defaults to 0.
     */
    private String url = "";
    private int statusCode;
    private String referrer = "";
    private String title = "";

    public WebViewPageRecord(WebViewRecordBuilder builder) {
        super(builder);
    }

    public void setUrl(String url) {
        if (url == null) {
            url = "";
        }
        this.url = url;
    }

    /**
     * Rebuilds the base fields itself instead of calling super.asJsonArray, so a change to the
     * base layout has to be repeated here. The base block sits at indices 3–11 and the title at
     * index 12.
     */
    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(url));                                      //- url
        array.add(new JsonPrimitive(referrer));                                 //- referrer
        array.add(new JsonPrimitive(statusCode));                               //- statusCode
        array.add(new JsonPrimitive(type));                                     //- type
        array.add(new JsonPrimitive(host));                                     //- host
        array.add(new JsonPrimitive(pathname));                                 //- pathname
        array.add(new JsonPrimitive(startTime));                                //- startTime
        array.add(new JsonPrimitive(endTime));                                  //- endTime
        array.add(new JsonPrimitive(protocol));                                 //- protocol
        array.add(new JsonPrimitive(mimeType));                                 //- mimeType
        array.add(new JsonPrimitive(status));                                   //- status
        array.add(new JsonPrimitive(size));                                     //- size
        array.add(new JsonPrimitive(title));                                    //- title
        return array;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setReferrer(String referrer) {
        if (referrer == null) {
            referrer = "";
        }
        this.referrer = referrer;
    }

    public void setTitle(String title) {
        if (title == null) {
            title = "";
        }
        this.title = title;
    }


    /**
     * Puts the four page fields first, in an order that differs from the JSON (statusCode before
     * referrer), then appends the base toString, which ends with type.
     */
    public String toString() {
        String sb = "" + StringDecoder.decode("", "") + url +     //url
                StringDecoder.decode("", "") + statusCode +                       //statusCode
                StringDecoder.decode("", "") + referrer +                         //referrer
                StringDecoder.decode("", "") + title +                            //title
                StringDecoder.decode("", "") + super.toString();
        return sb;
    }
}
