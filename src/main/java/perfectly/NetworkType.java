package perfectly;

/**
 * The kind of network a scheduled job requires.
 */
public enum NetworkType {
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
    TEMPORARILY_UNMETERED
}
