package overcome;

/** Takes a page's finished items (uploaded files, filled-in details) with the kind of check they are for. */
public interface Uploader<T> {
    void submit(T items, int kind);
}
