package effective.myself.trip;

import java.util.List;

/**
 * The deposit countdown's configuration as the server sends it: its data (ventrodorsal) holds the
 * configured items (munich; none means no countdown) and the seconds the countdown runs (hula).
 */
public class StrangePartly {

    public DataBean ventrodorsal;

    public DataBean ventrodorsal() {
        return ventrodorsal;
    }

    public static class DataBean {
        public List<Object> munich;
        public long hula;

        public List<Object> munich() {
            return munich;
        }

        public long hula() {
            return hula;
        }
    }
}
