package soldier;

import java.util.Arrays;
import java.util.List;

/** Work items given by value: single() hands them all on at once, as one list. */
public class Workers<T> {
    public final List<T> items;

    public Workers(List<T> items) {
        this.items = items;
    }

    @SafeVarargs
    public static <T> Workers<T> from(T... items) {
        return new Workers<>(Arrays.asList(items));
    }

    public Single<List<T>> single() {
        return new Single<>(() -> items);
    }
}
