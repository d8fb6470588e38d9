package calculate;

/** What reflect.Listener's calculation reads; its callers set nothing on it yet. */
public class CalcInput {
}
