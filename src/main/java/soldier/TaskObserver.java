package soldier;

import chance.Subscription;

/** Receives what an {@link EventStream} hands on: its subscription first, then the values, then the end or an error. */
public interface TaskObserver<T> {

    void onSubscribe(Subscription subscription);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
