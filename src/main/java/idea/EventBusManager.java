/*
 * Routes typed events through one shared subject: post wraps a type key and a payload in a
 * BusEvent and emits it, and observe filters the bus by that key and by payload class, unwraps and
 * casts the payload, and delivers it on the main scheduler. postSticky also keeps the last payload
 * for each key in a concurrent map, so that observeSticky can start a new stream with that payload
 * ahead of live events. A lazily created singleton is offered, but the public constructor can also
 * build separate managers, each with its own bus and sticky map. The many one-line methods further
 * down only forward to these four operations.
 */
package idea;

import employment.BusEvent;

import great.Condition;
import great.Mapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import shake.MainScheduler;

import soldier.EventStream;

import why.PublishStream;
import why.StreamSubject;

public class EventBusManager {

    public final StreamSubject<Object> bus; // 事件总线
    /**
     * Holds at most one payload per type key, because a later postSticky replaces the earlier one;
     * no method in this class removes entries.
     */
    public final Map<String, Object> stickyEvents; // 粘性事件持有表

    // 单例初始化
    public static volatile EventBusManager instance;
    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads that both saw null from
     * creating two managers.
     */
    public static EventBusManager getInstance() {
        if (instance == null) {
            synchronized (EventBusManager.class) {
                if (instance == null) {
                    instance = new EventBusManager();
                }
            }
        }
        return instance;
    }

    public EventBusManager() {
        this.bus = PublishStream.create().serialized();
        this.stickyEvents = new ConcurrentHashMap<>();
    }

    /**
     * 订阅事件
     */
    public <T> EventStream<T> observe(String type, Class<T> clazz) {
        return bus.ofType(BusEvent.class)
                .filter(new Condition<BusEvent>() {
                    @Override
                    public boolean test(BusEvent event) throws Exception {
                        // A payload of the wrong class is dropped rather than failing the cast.
                        // For example, post("refresh", "abc") reaches a stream observed with
                        // String.class but never one observed with Integer.class.
                        return event.getType().equals(type) &&
                                clazz.isInstance(event.getData()); // 类型验证
                    }
                })
                .map(new Mapper<BusEvent, Object>() {
                    @Override
                    public Object apply(BusEvent event) {
                        return event.getData();
                    }
                })
                .cast(clazz)
                .asStream()
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * 粘性事件订阅
     */
    public <T> EventStream<T> observeSticky(String type, Class<T> clazz) {
        // Uses the same lock as postSticky while it builds the stream and reads the stored
        // payload.
        synchronized (stickyEvents) {
            EventStream<T> stream = observe(type, clazz);
            Object sticky = stickyEvents.get(type);
            // The stored payload is read now, when observeSticky is called, not when the stream is
            // later subscribed, and it is emitted before live events. Unlike observe, clazz.cast
            // throws ClassCastException if the stored payload for this key is of another class.
            if (sticky != null) {
                // 将粘性事件作为初始值合并到流中
                return stream.startWith(EventStream.just(clazz.cast(sticky)));
            }
            return stream;
        }
    }

    /**
     * 发送粘性事件
     */
    public void postSticky(String type, Object event) {
        synchronized (stickyEvents) {
            stickyEvents.put(type, event); // 覆盖之前的粘性事件
        }
        // Emitted after the lock is released, so streams that are already subscribed also get the
        // payload as a normal live event.
        post(type, event);
    }

    /**
     * 发送普通事件
     */
    public void post(String type, Object event) {
        // Nothing is stored, so observeSticky cannot replay this event later.
        bus.emit(new BusEvent(type, event));
    }

    // the names other callers give observe, observeSticky, post and postSticky

    public <T> EventStream<T> toObservable(String type, Class<T> clazz) {
        return observe(type, clazz);
    }

    public <T> EventStream<T> toEventObservable(String type, Class<T> clazz) {
        return observe(type, clazz);
    }

    public <T> EventStream<T> toStream(String type, Class<T> clazz) {
        return observe(type, clazz);
    }

    public <T> EventStream<T> listen(String type, Class<T> clazz) {
        return observe(type, clazz);
    }

    public <T> EventStream<T> receive(String type, Class<T> clazz) {
        return observe(type, clazz);
    }

    public <T> EventStream<T> hulda(String type, Class<T> clazz) {
        return observe(type, clazz);
    }

    public <T> EventStream<T> observeItem(String type, Class<T> clazz) {
        return observe(type, clazz);
    }

    public <T> EventStream<T> request(String type, Class<T> clazz) {
        return observe(type, clazz);
    }

    public <T> EventStream<T> fetch(String type, Class<T> clazz) {
        return observe(type, clazz);
    }

    public <T> EventStream<T> get(String type, Class<T> clazz) {
        return observe(type, clazz);
    }

    /**
     * These four aliases return the sticky variant, so each of them replays the stored payload
     * first.
     */
    public <T> EventStream<T> toStickyObservable(String type, Class<T> clazz) {
        return observeSticky(type, clazz);
    }

    public <T> EventStream<T> receiveSticky(String type, Class<T> clazz) {
        return observeSticky(type, clazz);
    }

    public <T> EventStream<T> observeLatest(String type, Class<T> clazz) {
        return observeSticky(type, clazz);
    }

    public <T> EventStream<T> imprudent(String type, Class<T> clazz) {
        return observeSticky(type, clazz);
    }

    public void send(String type, Object event) {
        post(type, event);
    }

    public void hula(String type, Object event) {
        post(type, event);
    }

    public void dispatch(String type, Object event) {
        post(type, event);
    }

    public void notifyRefresh(String type, Object event) {
        post(type, event);
    }

    /**
     * munich is the only alias that stores the payload as sticky; send, hula, dispatch and
     * notifyRefresh do not.
     */
    public void munich(String type, Object event) {
        postSticky(type, event);
    }

    // an event that its maker built whole
    public void post(BusEvent event) {
        // Emits the caller's BusEvent as it is and never touches the sticky map, so observeSticky
        // does not replay events posted this way.
        bus.emit(event);
    }
}
