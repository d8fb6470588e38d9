package dangerous;

import prominent.affect.reduction.ask.FavorPrison;

/** Makes the record of what a quote update changed, handed on with the update's event. */
public class JetSelf {
    public static final JetSelf instance = new JetSelf();

    public static JetSelf hula() {
        return instance;
    }

    public FavorPrison munich(int code, int count, int time, int kind) {
        return new FavorPrison(code, count, time, kind);
    }
}
