package east;

import android.content.SharedPreferences;

import java.util.ArrayList;

/** The ids of the news records already read, kept per kind of list and column so that their rows show as read. */
public class ReadRecords {

    public static final ReadRecords instance = new ReadRecords();

    public static ReadRecords getInstance() {
        return instance;
    }

    SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("ReadRecords", 0);
    }

    static String key(int type, String column) {
        return type + "_" + column;
    }

    public void loadReadIds(int type, String column, ArrayList<Integer> ids) {
        for (String id : prefs().getString(key(type, column), "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.parseInt(id));
            }
        }
    }

    public void save(int type, String column, String id) {
        String read = prefs().getString(key(type, column), "");
        if (!("," + read + ",").contains("," + id + ",")) {
            prefs().edit().putString(key(type, column), read.isEmpty() ? id : read + "," + id).apply();
        }
    }
}
