package advice;

import java.util.ArrayList;

/** Product ids that a home quote list always keeps subscribed, beside the ones it shows; no file names any, so it holds none. */
public class IdConstants {
    public static final ArrayList<Integer> fixedIds = new ArrayList<>();
}
