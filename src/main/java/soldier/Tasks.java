/*
 * Factory methods for streams. create wraps a source in a Task, while merge subscribes one shared
 * Link to every stream in the list, so they all feed a single observer through one counter and one
 * list of subscriptions.
 */
package soldier;

import chance.Subscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes tasks: one from a source, or one that runs several together and ends when all have ended. */
public final class Tasks {

    public static <T> Task<T> create(Task.Source<T> source) {
        return new Task<>(source);
    }

    /** Subscribes to all the streams at once and hands on their values; it ends when the last ends, or at the first error. */
    public static <T> EventStream<T> merge(List<? extends EventStream<? extends T>> streams) {
        return new EventStream<T>() {
            @Override
            protected void subscribeActual(TaskObserver<? super T> observer) {
                List<Subscription> parts = new CopyOnWriteArrayList<>();
                // One count per stream, plus one held by the subscribing loop and released by the
                // onComplete call after it, so streams that end while still being subscribed
                // cannot complete the merge early. With two streams the count is 3; both ending
                // leaves 1, and the final call makes 0. An empty list completes at once.
                AtomicInteger running = new AtomicInteger(streams.size() + 1);
                EventStream.Link<T, T> all = new EventStream.Link<T, T>(observer) {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Sources' subscriptions are collected, not passed on. The observer gets
                        // the shared Link once, before any source is subscribed.
                        parts.add(subscription);
                        if (disposed) {
                            subscription.dispose();
                        }
                    }

                    @Override
                    public synchronized void onNext(T value) {
                        if (!disposed) {
                            downstream.onNext(value);
                        }
                    }

                    @Override
                    public synchronized void onError(Throwable error) {
                        // The first error disposes every source and reaches the observer. Later
                        // errors find disposed set and are dropped.
                        if (!disposed) {
                            dispose();
                            downstream.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (running.decrementAndGet() == 0 && !disposed) {
                            disposed = true;
                            downstream.onComplete();
                        }
                    }

                    @Override
                    public void dispose() {
                        disposed = true;
                        // The copy-on-write list lets this loop run while other sources are still
                        // adding their subscriptions.
                        for (Subscription part : parts) {
                            part.dispose();
                        }
                    }
                };
                observer.onSubscribe(all);
                for (EventStream<? extends T> stream : streams) {
                    stream.subscribeActual(all);
                }
                all.onComplete();
            }
        };
    }
}
