package data;

/** What an indicator request asks for: its mode (the whole series). */
public class IndicatorParams {

    public enum Mode {
        FULL
    }

    public Mode mode = Mode.FULL;

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public static class Builder {
        public IndicatorParams build() {
            return new IndicatorParams();
        }
    }
}
