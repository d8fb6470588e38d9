/*
 * Reads values from the JSON config held by the ConfigStore singleton, looking each key up through
 * KeyDecoder.decode, and turns a JSON array of entries into a DataEntryList. The string getters
 * catch exceptions and fall back to an empty string or null, while the object getters return null
 * when no config is loaded. parseList keeps only entries whose boolean flag is true and copies
 * selected string fields into each DataEntry, picking one field by the current AppSettings mode.
 */
package stay;

import anger.AppSettings;
import anger.ConfigStore;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigReader {
    public String getString(){
        try {
            if(ConfigStore.getInstance().isEnabled()){
                return ConfigStore.getInstance().config.optString(resemble.KeyDecoder.decode("", ""));
            }else {

                return ConfigStore.getInstance().config.optString(resemble.KeyDecoder.decode("", ""));
            }
        }catch (Exception e){

        }
        // Reached only if the lookup threw, for example when config is null.
        return "";
    }
    public position.DataEntryList getList(){
        if(ConfigStore.getInstance().isEnabled()){
            JSONArray jsonarray = ConfigStore.getInstance().config.optJSONArray(resemble.KeyDecoder.decode("", ""));
            // A missing or empty array falls through to an empty list rather than null.
            if(jsonarray!=null && jsonarray.length()>0)
                return parseList(jsonarray);
        }else {
            JSONArray jsonarray = ConfigStore.getInstance().config.optJSONArray(resemble.KeyDecoder.decode("", ""));
            if(jsonarray!=null && jsonarray.length()>0)
                return parseList(jsonarray);
        }
        return new position.DataEntryList();
    }
    public JSONObject getJsonObject(){
        // Guards against a config that is not loaded; if the key is absent, optJSONObject also
        // returns null.
        if(ConfigStore.getInstance().config !=null){
            return ConfigStore.getInstance().config.optJSONObject(resemble.KeyDecoder.decode("", ""));
        }
        return null;
    }
    public position.DataEntryList parseList(JSONArray jsonarray){
        position.DataEntryList addressLists = new position.DataEntryList();
        for(int i=0;i<jsonarray.length();i++){
            JSONObject data = jsonarray.optJSONObject(i);
            String initial = data.optString(resemble.KeyDecoder.decode("", ""));
            // Entries whose flag is false or missing are skipped, since optBoolean defaults to
            // false.
            if(!data.optBoolean(resemble.KeyDecoder.decode("", ""))){
                continue;
            }
            model.DataEntry addressList = new model.DataEntry();
            addressList.put(resemble.KeyDecoder.decode("", ""),initial);
            // The mode is compared in its string form, so whatever type getMode returns is matched
            // by its text.
            if(String.valueOf(AppSettings.getInstance().getMode()).equals(resemble.KeyDecoder.decode("", ""))){
                addressList.put(resemble.KeyDecoder.decode("", ""),data.optString(resemble.KeyDecoder.decode("", "")));
            }else {
                addressList.put(resemble.KeyDecoder.decode("", ""),data.optString(resemble.KeyDecoder.decode("", "")));
            }
            addressList.put(resemble.KeyDecoder.decode("", ""),data.optString(resemble.KeyDecoder.decode("", "")));
            addressList.put(resemble.KeyDecoder.decode("", ""),data.optString(resemble.KeyDecoder.decode("", "")));
            addressList.put(resemble.KeyDecoder.decode("", ""),data.optString(resemble.KeyDecoder.decode("", "")));
            addressList.put(resemble.KeyDecoder.decode("", ""),data.optString(resemble.KeyDecoder.decode("", "")));
            addressList.put(resemble.KeyDecoder.decode("", ""),data.optString(resemble.KeyDecoder.decode("", "")));
            addressLists.add(addressList);
        }
        return addressLists;
    }
    public JSONObject getObject(){
        if(ConfigStore.getInstance().config !=null){
            return ConfigStore.getInstance().config.optJSONObject(resemble.KeyDecoder.decode("", ""));
        }
        return null;
    }
    /**
     * Same lookup as getStringOrEmpty, but a failure yields null, so callers can tell a failed
     * read from a missing key, which gives an empty string.
     */
    public String getStringOrNull(){
        try {
            return ConfigStore.getInstance().config.optString(resemble.KeyDecoder.decode("", ""));
        }catch (Exception e){

        }
        return null;
    }
    public String getStringOrEmpty(){
        try {
            return ConfigStore.getInstance().config.optString(resemble.KeyDecoder.decode("", ""));
        }catch (Exception e){

        }
        return "";
    }
}
