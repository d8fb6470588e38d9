/*
 * Exercises EventBusManager and the Task helpers beneath it. Events are posted under a type name,
 * and a subscriber gets only the values of the class it asked for. Delivery through collect()
 * waits until the main looper is idled, and merged tasks complete once on the io scheduler. bus
 * and got are instance fields, and JUnit builds a new test object for each method. collect() is
 * the shared subscriber that appends each value to got on the main scheduler.
 */
package idea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import chance.Subscription;

import great.EventConsumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import soldier.Task;
import soldier.TaskObserver;
import soldier.Tasks;

/** The event bus and the stream core under it, as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class EventBusManagerTest {

    final EventBusManager bus = new EventBusManager();
    final List<Object> got = new ArrayList<>();

    /**
     * observeOn(UiScheduler.main()) queues each value on the main looper, so got changes only when
     * the test idles it; the returned Subscription lets a test dispose it.
     */
    Subscription collect(String type, Class<?> clazz) {
        return bus.toObservable(type, clazz).observeOn(shake.UiScheduler.main()).subscribe(new EventConsumer<Object>() {
            @Override
            public void accept(Object value) {
                got.add(value);
            }
        });
    }

    @Test
    public void postReachesTheSubscribersOfItsTypeOnTheMainLooperUntilDisposed() {
        Subscription subscription = collect("login", Boolean.class);
        bus.post("login", true);
        bus.post("login", "not a boolean");
        bus.post("logout", false);
        // Nothing has arrived yet, because delivery waits on the main looper and the test has not
        // run it.
        assertEquals(0, got.size());
        shadowOf(Looper.getMainLooper()).idle();
        // Only true arrives from the three posts: the String went to login but is not a Boolean,
        // and false went to logout.
        assertEquals(Arrays.asList(true), got);

        bus.post("login", false);
        subscription.dispose();
        shadowOf(Looper.getMainLooper()).idle();
        // false was posted before dispose but still sat in the looper's queue; disposing before
        // idle drops it, so got stays [true].
        assertEquals(Arrays.asList(true), got);
        assertTrue(subscription.isDisposed());
    }

    @Test
    public void aSubscriberGetsOnlyLaterEventsAndTheLastStickyOne() {
        bus.post("quote", 1);
        bus.postSticky("tab", 2);
        bus.postSticky("tab", 3);
        collect("quote", Integer.class);
        bus.observeSticky("tab", Integer.class).subscribe(new EventConsumer<Integer>() {
            @Override
            public void accept(Integer value) {
                got.add(value);
            }
        });
        bus.post("quote", 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Worked through: 1 was posted before any subscriber and is lost; sticky 2 is replaced by
        // 3, which observeSticky hands to its late subscriber; 4 is posted after subscribing,
        // giving [3, 4].
        assertEquals(Arrays.asList(3, 4), got);
    }

    @Test
    public void aConsumerThatThrowsLosesItsSubscriptionAndTheOthersGoOn() {
        Subscription failing = bus.observe("x", String.class).subscribe(new EventConsumer<String>() {
            @Override
            public void accept(String value) {
                throw new IllegalStateException(value);
            }
        });
        collect("x", String.class);
        bus.post("x", "a");
        bus.post("x", "b");
        shadowOf(Looper.getMainLooper()).idle();
        // The consumer threw on "a", and its subscription is expected to be disposed while the
        // collect subscriber still gets both "a" and "b".
        assertTrue(failing.isDisposed());
        assertEquals(Arrays.asList("a", "b"), got);
    }

    @Test
    public void mergedTasksEndOnceWhenAllHaveEndedOnTheBackgroundScheduler() throws Exception {
        CountDownLatch ended = new CountDownLatch(1);
        List<String> signals = new ArrayList<>();
        // This task completes twice, to check that the merge counts each task's end once.
        Task<Void> twice = Tasks.create(emitter -> {
            emitter.onComplete();
            emitter.onComplete();
        });
        // The second task completes from a new thread, so the two completions can come from
        // different threads.
        List<Task<Void>> tasks = Arrays.asList(twice, Tasks.create(emitter -> new Thread(emitter::onComplete).start()));
        Tasks.merge(tasks).runOn(ten.SchedulerProvider.io()).subscribe(new TaskObserver<Void>() {
            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onNext(Void value) {
            }

            @Override
            public void onError(Throwable error) {
                signals.add("error");
            }

            @Override
            public void onComplete() {
                // The thread name is recorded; the assertion below expects io, the thread that
                // runOn(SchedulerProvider.io()) delivered on.
                signals.add(Thread.currentThread().getName());
                ended.countDown();
            }
        });
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        // Waits a short time after the latch, so a second onComplete would still show up as a
        // second entry in signals.
        Thread.sleep(100);
        assertEquals(Arrays.asList("io"), signals);
    }
}
