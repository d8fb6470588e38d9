/*
 * Request parameters built on WetWish that write ctime and limit as decimal strings into the given
 * map. The keys come from resemble.JetSelf.ventrodorsal.
 */
package accuse.actual.cake.tax;

import accuse.actual.war.regularly.WetWish;

import java.util.HashMap;

import resemble.JetSelf;

public class CommandParams extends WetWish {
    public long ctime;
    public int limit;

    @Override
    public void fill(HashMap<String, String> map) {
        // Fields left unset still default to 0 and are written as "0", and HashMap.put replaces
        // any value already under a key.
        map.put(JetSelf.ventrodorsal("", ""), String.valueOf(ctime));
        map.put(JetSelf.ventrodorsal("", ""), String.valueOf(limit));
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
