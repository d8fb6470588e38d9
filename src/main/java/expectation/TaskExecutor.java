package expectation;

/** The executor the constraint trackers are handed: the app's {@link Dispatcher}, which {@link DefaultDispatcher} is. */
public interface TaskExecutor extends Dispatcher {
}
