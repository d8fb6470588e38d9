package accuse.actual.cake.tax;

import accuse.actual.war.regularly.WetWish;

import java.util.HashMap;

import resemble.Texts;

/** A request of an organisation's records of one type: its id (munich) and the type (hulda). */
public class CommandWelcome extends WetWish {
    public long orgId;
    public int type;

    public void munich(long orgId) {
        this.orgId = orgId;
    }

    public void hulda(int type) {
        this.type = type;
    }

    @Override
    public void fill(HashMap<String, String> map) {
        map.put(Texts.text("", ""), String.valueOf(orgId));
        map.put(Texts.text("", ""), String.valueOf(type));
    }

    public HashMap<String, String> ventrodorsal() {
        return toMap();
    }
}
