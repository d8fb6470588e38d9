package minute;

/** One of the hooks a newly.Definition carries. */
public interface Hook {
}
