package many;

/** A data set with a colour of its own. */
public interface Colorable<T> {

    int color();
}
