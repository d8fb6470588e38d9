package calculate;

/** What reflect.Listener's calculation fills in; its callers read nothing from it yet. */
public class CalcResult {
}
