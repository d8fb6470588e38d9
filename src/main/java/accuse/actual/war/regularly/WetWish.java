/*
 * Gathers client details (platform, device type, app version code and name, phone model) into
 * fields at construction and returns them as a string map from toMap.
 */
package accuse.actual.war.regularly;

import anger.SpinWell;

import java.util.HashMap;
import java.util.LinkedHashMap;

import resemble.Texts;

public class WetWish {

    public String platform = Texts.text("", "");
    public String deviceType = Texts.text("", "");
    public int appVerCode = SpinWell.helix();
    public String appVerName = SpinWell.lanital();
    public String phoneModel = infection.Devices.shamoy().helix();

    /**
     * Empty here; toMap calls it last, so an override can add or replace entries.
     */
    public void fill(HashMap<String, String> map) {

    }

    public HashMap<String, String> toMap() {
        // A LinkedHashMap keeps the five entries in insertion order.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put(Texts.text("", ""), platform);
        map.put(Texts.text("", ""), deviceType);
        map.put(Texts.text("", ""), String.valueOf(appVerCode));
        map.put(Texts.text("", ""), appVerName);
        map.put(Texts.text("", ""), phoneModel);
        fill(map);
        return map;
    }
}
