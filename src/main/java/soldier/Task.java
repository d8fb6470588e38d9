/*
 * Turns a source callback into a stream. Each subscribeActual builds a fresh Emitter, gives it to
 * the observer as its subscription, then runs the source with it on the subscribing thread. The
 * emitter's done flag is shared by completion, error and disposal, so whichever comes first shuts
 * it.
 */
package soldier;

import chance.Subscription;

import java.util.concurrent.atomic.AtomicBoolean;

/** A stream whose values its source emits, once for each subscriber; after the first end or error it hands on nothing more. */
public class Task<T> extends EventStream<T> {

    public interface Source<T> {
        void emit(TaskEmitter<T> emitter) throws Exception;
    }

    public final Source<T> source;

    public Task(Source<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(TaskObserver<? super T> observer) {
        Emitter<T> emitter = new Emitter<>(observer);
        // onSubscribe comes first so the observer can dispose before the source emits anything.
        observer.onSubscribe(emitter);
        try {
            source.emit(emitter);
        } catch (Throwable error) {
            emitter.onError(error);
        }
    }

    static final class Emitter<T> implements TaskEmitter<T>, Subscription {
        final TaskObserver<? super T> observer;
        final AtomicBoolean done = new AtomicBoolean();

        Emitter(TaskObserver<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onNext(T value) {
            if (!done.get()) {
                observer.onNext(value);
            }
        }

        @Override
        public void onComplete() {
            if (done.compareAndSet(false, true)) {
                observer.onComplete();
            }
        }

        void onError(Throwable error) {
            if (done.compareAndSet(false, true)) {
                observer.onError(error);
            } else {
                // A second error, or one after disposal, has no observer left and goes to
                // cancer.JetSelf.onError.
                cancer.JetSelf.onError(error);
            }
        }

        @Override
        public void dispose() {
            done.set(true);
        }

        @Override
        public boolean isDisposed() {
            return done.get();
        }
    }
}
