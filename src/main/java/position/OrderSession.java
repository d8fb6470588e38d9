package position;

/** An order's position as the one-key modify form reads it: the position's record, once loaded. */
public class OrderSession {
    public for_.DataItem data;

    public void load(for_.DataItem position) {
        data = position;
    }
}
