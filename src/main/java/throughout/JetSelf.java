package throughout;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands the app's push tags and alias to JPush: imprudent numbers each request, hulda() is the one
 * helper, lanital sends what a {@link PrimaryPan} carries.
 */
public class JetSelf {

    public static int imprudent = 0;

    public static final JetSelf instance = new JetSelf();

    public static JetSelf hulda() {
        return instance;
    }

    /** Sends the request's tags, and its alias where it carries one (hulda) and names it (munich). */
    public void lanital(Context context, int sequence, PrimaryPan pan) {
        if (pan == null) {
            return;
        }
        if (pan.hula != null) {
            JPushInterface.setTags(context, sequence, pan.hula);
        }
        if (pan.hulda && pan.munich != null) {
            JPushInterface.setAlias(context, sequence, pan.munich);
        }
    }

    /** One request: its action (ventrodorsal), tags (hula), whether it sets the alias (hulda) and the alias (munich). */
    public static class PrimaryPan {
        public int ventrodorsal;
        public Set<String> hula;
        public boolean hulda;
        public String munich;
    }
}
