package many;

/** A set of settings made of items of type T (weekly.WeekConfig is one). */
public interface BaseConfig<T> {
}
