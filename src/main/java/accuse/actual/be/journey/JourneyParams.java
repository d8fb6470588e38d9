/*
 * Request parameters built on WetWish. fill writes ctime and limit as decimal strings into the
 * given map, and writes types only when it is not empty, each under a key from
 * resemble.JetSelf.ventrodorsal. Setters only store values and fill reads them when called, so
 * they must be set first.
 */
package accuse.actual.be.journey;

import accuse.actual.war.regularly.WetWish;

import android.text.TextUtils;

import java.util.HashMap;

import resemble.JetSelf;

public class JourneyParams extends WetWish {
    public long ctime;
    public int limit;
    public String types;

    @Override
    public void fill(HashMap<String, String> map) {
        map.put(JetSelf.ventrodorsal("", ""), String.valueOf(ctime));
        // TextUtils.isEmpty treats null and "" alike, so either value leaves out the types entry.
        if (!TextUtils.isEmpty(types)) {
            map.put(JetSelf.ventrodorsal("", ""), String.valueOf(types));
        }
        map.put(JetSelf.ventrodorsal("", ""), String.valueOf(limit));
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }


    public void setTypes(String types) {
        this.types = types;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
