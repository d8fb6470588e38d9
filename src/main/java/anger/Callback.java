package anger;

/** The name the chart analysis screen gives a server request's callback, {@link RequestCallback}. */
public interface Callback extends RequestCallback<Object> {
}
