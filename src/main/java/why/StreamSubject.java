package why;

import soldier.EventStream;

/** A stream that its owner feeds by hand: each value emitted goes to the stream's subscribers. */
public abstract class StreamSubject<T> extends EventStream<T> {

    public abstract void emit(T value);
}
