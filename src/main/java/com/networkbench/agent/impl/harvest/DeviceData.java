/*
 * Builds the device's report as a seven-element JSON array: OS name, release, manufacturer, model,
 * carrier, connection type and network type. Build fields that are null become empty strings.
 * Latitude and longitude are held but not written into the array.
 */
package com.networkbench.agent.impl.harvest;

import android.os.Build;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;

/** What the agent reports about the device and its network. */
public class DeviceData extends HarvestableArray {
    private String carrier = "";
    private String connectType = "";
    /**
     * The network type, the last element of the array.
     */
    private String netwrokType = "";
    private double latitude;
    private double longitude;

    public String getCarrier() {
        return carrier;
    }

    public String getConnectType() {
        return connectType;
    }

    public String getNetwrokType() {
        return netwrokType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getOsName() {
        return "Android";
    }

    // The value of the header that names this device and system to the collector.
    public String initUserHeaderValue() {
        // Joins the four parts with ';', for example "Android;13;maker;model". Unlike asJsonArray,
        // Build fields are concatenated as they are, with no substitution for null.
        return getOsName() + ";" + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER + ";" + Build.MODEL;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(getOsName()));
        // Replacing null with an empty string keeps every slot a string, because Gson's
        // JsonPrimitive does not accept null.
        array.add(new JsonPrimitive(Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE));
        array.add(new JsonPrimitive(Build.MANUFACTURER == null ? "" : Build.MANUFACTURER));
        array.add(new JsonPrimitive(Build.MODEL == null ? "" : Build.MODEL));
        // The three network fields are written in this fixed order after the device fields.
        array.add(new JsonPrimitive(carrier));
        array.add(new JsonPrimitive(connectType));
        array.add(new JsonPrimitive(netwrokType));
        return array;
    }

    public JsonArray asSocketJsonArray() {
        // The socket form is the same array.
        return asJsonArray();
    }
}
