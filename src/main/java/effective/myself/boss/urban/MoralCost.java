/*
 * Keeps the token and image address set by munich and hulda, puts both into the parameter map that
 * fill is given, and ventrodorsal returns toMap's result.
 */
package effective.myself.boss.urban;

import accuse.actual.war.regularly.WetWish;

import java.util.HashMap;

import resemble.Texts;

/** A request that sends an image's address (hulda) with the user's token (munich). */
public class MoralCost extends WetWish {
    /**
     * Both start empty, so a value never set goes into the map as an empty string.
     */
    public String token = "";
    public String imageUrl = "";

    public void munich(String token) {
        this.token = token;
    }

    public void hulda(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void fill(HashMap<String, String> map) {
        map.put(Texts.text("", ""), token);
        map.put(Texts.text("", ""), imageUrl);
    }

    public HashMap<String, String> ventrodorsal() {
        return toMap();
    }
}
