/*
 * Builds push streams from chained operators. Each operator wraps its source in a new stream whose
 * subscribeActual subscribes a Link to that source, so subscribing at the end of a chain builds
 * one Link per step, from the last back to the first, and values then flow forward through them.
 * Each Link hands itself downstream as the subscription, so calling dispose() at the far end runs
 * back up the chain to the source. Most operators go through lift, which catches a throw from the
 * step, disposes upstream and sends onError instead. Nothing runs until subscribe is called, and
 * each subscription builds its own chain.
 */
package soldier;

import chance.Subscription;

import great.SilentGate;
import great.SpinWell;
import great.WishMoral;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * A stream of events. Each subscriber gets its subscription, then the values, then the end or an
 * error. The operators give new streams that subscribe upstream when they are subscribed to;
 * disposing a subscription stops delivery and travels upstream.
 */
public abstract class EventStream<T> {

    /**
     * Each operator calls this on its source with its own Link. A Link disposed before onSubscribe
     * arrives disposes that late subscription on arrival, so disposal requested early still
     * reaches the source.
     */
    protected abstract void subscribeActual(TaskObserver<? super T> observer);

    /**
     * A Task makes a fresh emitter per subscriber, so each subscriber of just(5) gets onNext(5)
     * then onComplete, and the stream can be subscribed again.
     */
    public static <T> EventStream<T> just(T value) {
        return new Task<T>(emitter -> {
            emitter.onNext(value);
            emitter.onComplete();
        });
    }

    /**
     * The observer is handed the chain's last Link in onSubscribe and disposes the whole chain
     * through it.
     */
    public final void subscribe(TaskObserver<? super T> observer) {
        subscribeActual(observer);
    }

    /** Hands each value to the consumer until the result is disposed; an error the consumer throws ends it and is reported. */
    public final Subscription subscribe(SpinWell<? super T> consumer) {
        // The sink's downstream is null, so it overrides every signal that would use it. The sink
        // itself is returned as the caller's Subscription.
        Link<T, T> sink = new Link<T, T>(null) {
            @Override
            public void onSubscribe(Subscription subscription) {
                // If the caller disposed the sink before the source subscribed, the source's
                // subscription is cancelled as soon as it arrives.
                upstream = subscription;
                if (disposed) {
                    subscription.dispose();
                }
            }

            @Override
            public void onNext(T value) {
                if (disposed) {
                    return;
                }
                try {
                    consumer.ventrodorsal(value);
                } catch (Throwable error) {
                    // The chain is disposed first, so no further values arrive. The error then
                    // goes to cancer.JetSelf.onError, since there is no downstream to receive it.
                    dispose();
                    cancer.JetSelf.onError(error);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Setting the flag stops delivery without disposing upstream, which has already
                // sent its terminal signal.
                disposed = true;
                cancer.JetSelf.onError(error);
            }

            @Override
            public void onComplete() {
                disposed = true;
            }
        };
        subscribeActual(sink);
        return sink;
    }

    /**
     * For just(3).map(x -> x * 2) the subscriber sees 6. A throw from the mapper disposes upstream
     * and reaches the subscriber as onError.
     */
    public final <R> EventStream<R> map(WishMoral<? super T, ? extends R> mapper) {
        return lift((value, downstream) -> downstream.onNext(mapper.ventrodorsal(value)));
    }

    /**
     * Values the condition rejects are dropped with no signal. A throw from the condition ends the
     * stream through lift.
     */
    public final EventStream<T> filter(SilentGate<? super T> condition) {
        return lift((value, downstream) -> {
            if (condition.ventrodorsal(value)) {
                downstream.onNext(value);
            }
        });
    }

    public final <U> EventStream<U> cast(Class<U> clazz) {
        // A value not of the class makes clazz.cast throw ClassCastException, which lift turns
        // into disposal and onError.
        return lift((value, downstream) -> downstream.onNext(clazz.cast(value)));
    }

    /** Only the values of the class, as that class. */
    public final <U> EventStream<U> ofType(Class<U> clazz) {
        // Unlike cast, values of other classes are skipped. A null is skipped too, because
        // isInstance(null) is false.
        return lift((value, downstream) -> {
            if (clazz.isInstance(value)) {
                downstream.onNext(clazz.cast(value));
            }
        });
    }

    public final EventStream<T> asStream() {
        // Returns this same instance, typed only as an EventStream.
        return this;
    }

    /** The values of first, then this stream's. */
    public final EventStream<T> startWith(EventStream<? extends T> first) {
        EventStream<T> rest = this;
        return new EventStream<T>() {
            @Override
            protected void subscribeActual(TaskObserver<? super T> observer) {
                // The iterator is made per subscription, so each subscriber runs through first,
                // then rest, from the start.
                Iterator<EventStream<? extends T>> streams = Arrays.<EventStream<? extends T>>asList(first, rest).iterator();
                // One Link observes both streams in turn. Its upstream is overwritten with each
                // stream's subscription, so dispose reaches the stream currently subscribed.
                Link<T, T> concat = new Link<T, T>(observer) {
                    boolean started;

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        upstream = subscription;
                        if (disposed) {
                            subscription.dispose();
                        } else if (!started) {
                            started = true;
                            downstream.onSubscribe(this);
                        }
                    }

                    @Override
                    public void onNext(T value) {
                        if (!disposed) {
                            downstream.onNext(value);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposed) {
                            return;
                        }
                        // Each end subscribes the next stream, and the end after rest completes
                        // the downstream. An error from either stream goes straight downstream
                        // through Link.onError, and no further stream is subscribed.
                        if (streams.hasNext()) {
                            streams.next().subscribeActual(this);
                        } else {
                            downstream.onComplete();
                        }
                    }
                };
                // This first call, made with nothing yet running, starts first. Its end starts
                // rest, and rest's end completes the downstream.
                concat.onComplete();
            }
        };
    }

    /** Hands the values, the end and the error on through a worker of the scheduler, in order. */
    public final EventStream<T> observeOn(soldier.Scheduler scheduler) {
        EventStream<T> source = this;
        return new EventStream<T>() {
            @Override
            protected void subscribeActual(TaskObserver<? super T> observer) {
                // One worker per subscription keeps one subscriber's signals in order, since its
                // work runs in order. onSubscribe is not scheduled: it reaches the observer on the
                // subscribing thread.
                soldier.Scheduler.Worker worker = scheduler.createWorker();
                source.subscribeActual(new Link<T, T>(observer) {
                    @Override
                    public void onNext(T value) {
                        hand(() -> downstream.onNext(value));
                    }

                    @Override
                    public void onError(Throwable error) {
                        hand(() -> {
                            downstream.onError(error);
                            // The worker is disposed once the terminal signal is delivered, since
                            // nothing follows it.
                            worker.dispose();
                        });
                    }

                    @Override
                    public void onComplete() {
                        hand(() -> {
                            downstream.onComplete();
                            worker.dispose();
                        });
                    }

                    void hand(Runnable signal) {
                        worker.schedule(() -> {
                            // disposed is read when the scheduled work runs, not when it is
                            // queued, so signals still waiting when the subscriber disposes are
                            // dropped.
                            if (!disposed) {
                                signal.run();
                            }
                        }, 0L, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public void dispose() {
                        // Disposing also disposes the worker along with the upstream.
                        super.dispose();
                        worker.dispose();
                    }
                });
            }
        };
    }

    // the names other callers give observeOn and subscribe

    public final EventStream<T> biform(soldier.Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public final EventStream<T> compose(soldier.Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public final EventStream<T> deliverOn(soldier.Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public final EventStream<T> runOn(soldier.Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public final EventStream<T> onThread(soldier.Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public final EventStream<T> onScheduler(soldier.Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public final EventStream<T> transform(soldier.Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public final EventStream<T> scheduler(soldier.Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public final Subscription procuratorship(SpinWell<? super T> consumer) {
        return subscribe(consumer);
    }

    public final Subscription listen(SpinWell<? super T> consumer) {
        return subscribe(consumer);
    }

    public final Subscription consume(SpinWell<? super T> consumer) {
        return subscribe(consumer);
    }

    public final Subscription attach(SpinWell<? super T> consumer) {
        return subscribe(consumer);
    }

    /** What an operator does with each value: hands on none, one or more to the downstream. */
    interface Each<T, R> {
        /**
         * A throw here is caught by lift's Link, which disposes upstream and sends onError.
         */
        void next(T value, TaskObserver<? super R> downstream) throws Exception;
    }

    final <R> EventStream<R> lift(Each<? super T, R> each) {
        EventStream<T> source = this;
        return new EventStream<R>() {
            @Override
            protected void subscribeActual(TaskObserver<? super R> observer) {
                // onSubscribe, onError and onComplete keep Link's behaviour, so operators built on
                // lift differ only in the per-value step.
                source.subscribeActual(new Link<T, R>(observer) {
                    @Override
                    public void onNext(T value) {
                        if (disposed) {
                            return;
                        }
                        try {
                            each.next(value, downstream);
                        } catch (Throwable error) {
                            // Disposing before onError means a later onComplete or onError from
                            // the source meets Link's disposed checks and is dropped. The
                            // subscriber therefore sees one terminal signal.
                            dispose();
                            downstream.onError(error);
                        }
                    }
                });
            }
        };
    }

    /** An observer between a stream and its subscriber: hands the signals on, and disposal upstream. */
    abstract static class Link<T, R> implements TaskObserver<T>, Subscription {
        /**
         * Null only for subscribe's sink, which overrides every method that reads it.
         */
        final TaskObserver<? super R> downstream;
        volatile Subscription upstream;
        /**
         * volatile because dispose can come from a thread other than the one delivering signals,
         * as with observeOn's worker.
         */
        volatile boolean disposed;

        Link(TaskObserver<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            // Disposal requested before the source subscribed is applied here to the arriving
            // subscription. Otherwise this Link, not the source's subscription, is passed on, so
            // the subscriber's dispose runs dispose() below.
            upstream = subscription;
            if (disposed) {
                subscription.dispose();
            } else {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (!disposed) {
                downstream.onError(error);
            }
        }

        @Override
        public void onComplete() {
            if (!disposed) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // The flag is set before upstream is read, so a subscription that arrives afterwards
            // is disposed by onSubscribe instead.
            disposed = true;
            Subscription subscription = upstream;
            if (subscription != null) {
                subscription.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /** Subscribes upstream through the scheduler, so that the stream's own work runs there. */
    public final EventStream<T> on(soldier.Scheduler scheduler) {
        EventStream<T> source = this;
        return new EventStream<T>() {
            @Override
            protected void subscribeActual(TaskObserver<? super T> observer) {
                // The subscription, including any work the source does while subscribing (such as
                // a Task's emit), runs on a worker of the scheduler. The observer's onSubscribe
                // happens there too, and the handle scheduleDirect returns is not kept.
                scheduler.scheduleDirect(() -> source.subscribeActual(observer), 0L, TimeUnit.MILLISECONDS);
            }
        };
    }

    /** Maps each value to a stream and hands on that stream's values; ends when this stream and every mapped one have ended. */
    public final <R> EventStream<R> then(WishMoral<? super T, ? extends EventStream<? extends R>> mapper) {
        EventStream<T> source = this;
        return new EventStream<R>() {
            @Override
            protected void subscribeActual(TaskObserver<? super R> observer) {
                // Counts the outer stream plus each inner stream still running. With two values
                // the count goes to 3; the outer end brings it to 2, and the two inner ends bring
                // it to 1 and then 0, which completes the subscriber.
                java.util.concurrent.atomic.AtomicInteger running = new java.util.concurrent.atomic.AtomicInteger(1);
                source.subscribeActual(new Link<T, R>(observer) {
                    @Override
                    public void onNext(T value) {
                        if (disposed) {
                            return;
                        }
                        EventStream<? extends R> inner;
                        try {
                            inner = mapper.ventrodorsal(value);
                        } catch (Throwable error) {
                            dispose();
                            downstream.onError(error);
                            return;
                        }
                        // Incremented before subscribing, so an inner stream that ends at once
                        // cannot drop the count to 0 while the outer stream still runs.
                        running.incrementAndGet();
                        inner.subscribe(new TaskObserver<R>() {
                            @Override
                            public void onSubscribe(Subscription subscription) {
                                // Inner subscriptions are kept so dispose can reach them. One
                                // arriving after disposal is disposed at once.
                                inners.add(subscription);
                                if (disposed) {
                                    subscription.dispose();
                                }
                            }

                            @Override
                            public void onNext(R inner) {
                                if (!disposed) {
                                    downstream.onNext(inner);
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (!disposed) {
                                    // An inner error disposes the outer stream and every inner
                                    // stream, then ends the subscriber with that error.
                                    dispose();
                                    downstream.onError(error);
                                }
                            }

                            @Override
                            public void onComplete() {
                                end();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        end();
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (!disposed) {
                            dispose();
                            downstream.onError(error);
                        }
                    }

                    // A concurrent set, since inner streams may subscribe from other threads while
                    // dispose iterates it. It is filled in when the Link is built, before any
                    // value arrives.
                    final java.util.Set<Subscription> inners = java.util.concurrent.ConcurrentHashMap.newKeySet();

                    @Override
                    public void dispose() {
                        // super.dispose stops the outer stream, and the loop stops each inner one.
                        super.dispose();
                        for (Subscription subscription : inners) {
                            subscription.dispose();
                        }
                    }

                    void end() {
                        // Once disposed, a count reaching 0 completes nothing, so an error is
                        // never followed by an end.
                        if (running.decrementAndGet() == 0 && !disposed) {
                            downstream.onComplete();
                        }
                    }
                });
            }
        };
    }
}
