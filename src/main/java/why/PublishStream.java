package why;

import chance.Subscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import soldier.TaskObserver;

/** A subject that hands each emitted value to the subscribers it has at that moment; later subscribers get only later values. */
public class PublishStream<T> extends StreamSubject<T> {

    public final List<Member> members = new CopyOnWriteArrayList<>();

    public static <T> PublishStream<T> create() {
        return new PublishStream<>();
    }

    @Override
    protected void subscribeActual(TaskObserver<? super T> observer) {
        Member member = new Member(observer);
        members.add(member);
        observer.onSubscribe(member);
    }

    @Override
    public void emit(T value) {
        for (Member member : members) {
            member.observer.onNext(value);
        }
    }

    /** This subject, with emit calls from several threads handed on one at a time. */
    public StreamSubject<T> serialized() {
        PublishStream<T> subject = this;
        return new StreamSubject<T>() {
            @Override
            protected void subscribeActual(TaskObserver<? super T> observer) {
                subject.subscribeActual(observer);
            }

            @Override
            public synchronized void emit(T value) {
                subject.emit(value);
            }
        };
    }

    public final class Member implements Subscription {
        public final TaskObserver<? super T> observer;

        Member(TaskObserver<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void dispose() {
            members.remove(this);
        }

        @Override
        public boolean isDisposed() {
            return !members.contains(this);
        }
    }
}
