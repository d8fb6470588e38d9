package position;

/** What a screen hands on with a page it opens; the page it opens calls nothing on it. */
public class PageCallback {
}
