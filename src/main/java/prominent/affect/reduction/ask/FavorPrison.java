package prominent.affect.reduction.ask;

import java.io.Serializable;

/** What a quote update changed for a product: its code, the count added (negative: removed), the time, the kind. */
public class FavorPrison implements Serializable {
    public int code;
    public int count;
    public int time;
    public int kind;

    public FavorPrison(int code, int count, int time, int kind) {
        this.code = code;
        this.count = count;
        this.time = time;
        this.kind = kind;
    }
}
