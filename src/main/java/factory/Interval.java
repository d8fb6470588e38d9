package factory;

/** A chart's period as the engine names it, by its code. */
public class Interval {
    public final int code;

    public Interval(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
