package anger;

/** A map service client that a screen hands to the application. */
public interface MapClient {
}
