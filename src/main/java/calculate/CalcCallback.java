package calculate;

/** Told when reflect.Listener's calculation ends; its callers call nothing on it yet. */
public interface CalcCallback {
}
