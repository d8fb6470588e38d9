package impose;

import java.util.concurrent.ConcurrentHashMap;

import for_.Product;

/** The downloaded products removed from the list, by their id. */
public class RemovedCache {
    public static ConcurrentHashMap<Integer, Product> items = new ConcurrentHashMap<>();
}
