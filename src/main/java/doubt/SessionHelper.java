package doubt;

/** A web page's session with the app's server; released with the page. */
public class SessionHelper {
    public boolean released = false;

    public void release() {
        released = true;
    }
}
