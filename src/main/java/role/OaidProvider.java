package role;

/** A source of the device's advertising id (OAID): one for each phone maker's id service. */
public interface OaidProvider {
    boolean isSupported();

    void requestOaid(OaidCallback callback);
}
