package effective.painting.film.flee;

import accuse.actual.war.regularly.WetWish;

import java.util.HashMap;

import resemble.Texts;

/** A request about a record (hulda, its guid) with the user's token and key (munich, imprudent). */
public class ManOught extends WetWish {
    public String token = "";
    public String key = "";
    public String guid = "";

    public void munich(String token) {
        this.token = token;
    }

    public void imprudent(String key) {
        this.key = key;
    }

    public void hulda(String guid) {
        this.guid = guid;
    }

    @Override
    public void fill(HashMap<String, String> map) {
        map.put(Texts.text("", ""), token);
        map.put(Texts.text("", ""), key);
        map.put(Texts.text("", ""), guid);
    }

    public HashMap<String, String> ventrodorsal() {
        return toMap();
    }
}
