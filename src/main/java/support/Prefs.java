/*
 * Wraps one SharedPreferences file behind a lazily initialised singleton that stores typed values
 * and a list of int ids held as one string under KEY_ITEMS. getInstance binds prefs and editor
 * from AppContext, and the put methods do nothing while editor is null. Writes go through apply(),
 * so they reach disk asynchronously. addItem, removeItem and getItems join and split that string
 * with separators from Cipher.decode.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import art.AppContext;
import profile.StringHelper;

public class Prefs {
    public static final String KEY_ITEMS = resemble.Cipher.decode("", "");
    public static final String KEY_FLAG = resemble.Cipher.decode("", "");
    public static final String KEY_TOKEN = resemble.Cipher.decode("", "");
    public static final String KEY_NAME = resemble.Cipher.decode("", "");
    public static String prefsName = resemble.Cipher.decode("", "");
    public static Prefs instance = new Prefs();

    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public static Prefs getInstance(){
        if (instance==null) instance = new Prefs();
        // Init is retried on every call while prefs is still null.
        if (instance.prefs==null) instance.init(AppContext.getContext());
        return instance;
    }
    public SharedPreferences init(Context context){
        // Mode 0 is Context.MODE_PRIVATE; one editor is created here and reused by every write.
        prefs = context.getSharedPreferences(prefsName, 0);
        editor = prefs.edit();
        return prefs;
    }

    public void saveItems(String itemJs){
        if(editor!=null) {
            editor.putString(KEY_ITEMS, itemJs);
            editor.apply();
        }
    }

    public void putFlag(String name, boolean val){
        if(editor!=null){
            editor.putBoolean(name, val);
            commit();
        }
    }

    public Boolean getFlag(String name, boolean defaultValue){
        if(prefs!=null) return prefs.getBoolean(name, defaultValue); else return false;
    }

    public void removeItem(int id){
        String items = prefs.getString(KEY_ITEMS, null);
        String nlist = "";
        if(items!=null && !"".equals(items)) {
            // The id's digit text is removed, then a leading or trailing separator is trimmed or a
            // doubled one collapsed, and only the first case that applies is used.
            if(items.contains(""+id)) nlist = items.replace(""+id,"");
            if(nlist.startsWith(resemble.Cipher.decode("", ""))) nlist = nlist.substring(1);
            else if(nlist.endsWith(resemble.Cipher.decode("", ""))) nlist = nlist.substring(0, nlist.length()-1);
            else if(nlist.contains(resemble.Cipher.decode("", "")))
                nlist = nlist.replace(resemble.Cipher.decode("", ""),
                    resemble.Cipher.decode("", ""));
            if(editor!=null) {
                editor.putString(KEY_ITEMS, nlist);
                editor.apply();
            }
        }
    }
    public void addItem(int fav_id) {
        String items = prefs.getString(KEY_ITEMS, null);
        String nlist;
        if (items != null && !"".equals(items)) {
            // A new id is appended after a separator, or stored alone when the list is empty;
            // duplicates are not checked.
            nlist = items + resemble.Cipher.decode("", "") + fav_id;
        } else nlist = fav_id +"";
        if(editor!=null) {
            editor.putString(KEY_ITEMS, nlist);
            editor.apply();
        }
    }

    public ArrayList<String> getItems(){
        String items = prefs.getString(KEY_ITEMS, null);
        String[] array = null;
        // A null or empty stored value leaves array null, which is passed on as is; empty pieces
        // from the split are dropped.
        if(items!=null && !"".equals(items)) array = items.split(resemble.Cipher.decode("", ""));
        return StringHelper.nonEmptyItems(array);
    }

    public void putString(String key, String value){
        if(editor!=null){
            editor.putString(key, value);
            commit();
        }
    }

    public String getString(String key, String defaultValue){
        return prefs.getString(key, defaultValue);
    }

    public void commit(){
        editor.apply();
    }

    public long getLong(String name, long defaultValue){
        // Unlike getString, this falls back to defaultValue when prefs is null.
        return prefs != null ? prefs.getLong(name, defaultValue) : defaultValue;
    }

    public void putLong(String name, long val){
        if(editor!=null){
            editor.putLong(name, val);
            commit();
        }
    }
}
