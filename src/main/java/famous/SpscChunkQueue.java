/*
 * Single-producer, single-consumer queue that grows by chaining arrays of the same length. Each
 * array has one extra slot past the mask range, and that slot holds the link to the next array.
 * When the producer finds no room, it writes the element into a new array, links it, and leaves
 * RESIZE_MARKER at the same offset in the old array. On seeing that marker, poll follows the link
 * and keeps reading at the same offset. Indexes keep growing across arrays, and the shared mask
 * maps them to slots in whichever array is current.
 */
package famous;

import ground.SimpleQueue;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import limit.PowerOfTwo;

final public class SpscChunkQueue<T> implements SimpleQueue<T> {
    public static final int MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public static final Object RESIZE_MARKER = new Object();
    public final AtomicLong producerIndex = new AtomicLong();

    public final int producerMask;

    public final AtomicLong consumerIndex = new AtomicLong();
    public final int consumerMask;


    public AtomicReferenceArray<Object> producerBuffer;


    public long producerLimit;

    public AtomicReferenceArray<Object> consumerBuffer;

    public int lookAheadStep;

    public SpscChunkQueue(int maxCapacity) {

        // Capacity is at least 8. With a rounded capacity of 8, mask is 7, and the array holds 9
        // slots with slot 8 kept for the link. lookAheadStep is then 2 and producerLimit starts at
        // 6.
        int p2capacity = PowerOfTwo.roundUp(Math.max(8, maxCapacity));
        int mask = p2capacity - 1;

        AtomicReferenceArray<Object> buffer = new AtomicReferenceArray<Object>(p2capacity + 1);
        producerBuffer = buffer;
        producerMask = mask;
        setLookAheadStep(p2capacity);

        consumerBuffer = buffer;
        consumerMask = mask;
        producerLimit = mask - 1;

        setProducerIndex(0L);
    }

    @Override
    public boolean offer(final T e) {
        Objects.requireNonNull(e, "Null is not a valid element");
        final AtomicReferenceArray<Object> buffer = producerBuffer;
        final long index = producerIndex();
        final int mask = producerMask;
        final int offset = slot(index, mask);
        // Below producerLimit the slot is already known to be free, so no slot read is needed.
        if (index < producerLimit) {
            return commitOffer(buffer, e, index, offset);
        }

        final int lookAheadStep = this.lookAheadStep;
        final long lookAheadIndex = index + lookAheadStep;
        // The consumer empties slots in index order, so a null slot at index + lookAheadStep means
        // every slot from index up to it is free. The limit is set one short of that slot.
        if (load(buffer, slot(lookAheadIndex, mask)) == null) {
            producerLimit = lookAheadIndex - 1;
            return commitOffer(buffer, e, index, offset);
        }

        // Even with no room further ahead, a free slot at index + 1 means the current slot is free
        // too, so the element is written in place instead of starting a new array.
        final long nextSpotInChunkIndex = index + 1;
        if (load(buffer, slot(nextSpotInChunkIndex, mask)) == null) {
            return commitOffer(buffer, e, index, offset);
        }
        resizeAndOffer(buffer, index, offset, e, mask);
        return true;
    }

    public final boolean commitOffer(AtomicReferenceArray<Object> buffer, T e, long index, int offset) {
        store(buffer, offset, e);
        setProducerIndex(index + 1);
        return true;
    }

    @Override
    public T poll() {
        final AtomicReferenceArray<Object> buffer = consumerBuffer;
        final long index = consumerIndex();
        final int mask = consumerMask;
        final int offset = slot(index, mask);

        // noinspection unchecked
        final T e = (T) load(buffer, offset);
        boolean isResizeMarker = e == RESIZE_MARKER;
        if (e != null && !isResizeMarker) {
            store(buffer, offset, null);
            setConsumerIndex(index + 1);
            return e;
        }
        if (isResizeMarker) {
            // mask + 1 is the link slot's position. The consumer then reads the same index in the
            // new array, where the producer stored the element.
            return pollFrom(nextBuffer(buffer, mask + 1), index, mask);
        }
        return null;
    }

    public final T pollFrom(AtomicReferenceArray<Object> buffer, long index, int mask) {
        consumerBuffer = buffer;
        final int offset = slot(index, mask);

        final T n = (T) load(buffer, offset);
        if (n != null) {
            store(buffer, offset, null);
            setConsumerIndex(index + 1);
        }
        return n;
    }

    /**
     * The element and the link are stored before the marker, so once the consumer reads the
     * marker, both are in place. The new limit of index + mask - 1 lets the producer fill almost a
     * full lap of the new array without probing; with mask 7 and index 10, the limit is 16.
     */
    public final void resizeAndOffer(AtomicReferenceArray<Object> buffer, long index, int offset, T e, long mask) {
        AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<>(buffer.length());
        producerBuffer = newBuffer;
        producerLimit = index + mask - 1;
        store(newBuffer, offset, e);

        linkNextBuffer(buffer, newBuffer);

        store(buffer, offset, RESIZE_MARKER);

        setProducerIndex(index + 1);
    }

    public final void linkNextBuffer(AtomicReferenceArray<Object> buffer, AtomicReferenceArray<Object> newBuffer) {
        // The link goes in the slot at buffer.length() - 1, which lies outside the mask range, so
        // element offsets never land on it.
        int next = index(buffer.length() - 1);
        store(buffer, next, newBuffer);
    }

    public final AtomicReferenceArray<Object> nextBuffer(AtomicReferenceArray<Object> buffer, int mask) {
        int index = index(mask);

        AtomicReferenceArray<Object> nextBuffer = (AtomicReferenceArray<Object>) load(buffer, index);
        // Clearing the link slot removes the old array's reference to the new one once the
        // consumer has moved over.
        store(buffer, index, null);
        return nextBuffer;
    }

    public final long producerIndex() {
        return loadProducerIndex();
    }

    public final long consumerIndex() {
        return loadConsumerIndex();
    }

    public final long loadProducerIndex() {
        return producerIndex.get();
    }

    public final long loadConsumerIndex() {
        return consumerIndex.get();
    }

    public final void setProducerIndex(long v) {
        producerIndex.lazySet(v);
    }

    public final void setConsumerIndex(long v) {
        consumerIndex.lazySet(v);
    }

    public final void setLookAheadStep(int capacity) {
        lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
    }

    @Override
    public void clear() {
        while (poll() != null || !isEmpty())
            ;
    }


    @Override
    public boolean isEmpty() {
        return loadProducerIndex() == loadConsumerIndex();
    }

    public static int slot(long index, int mask) {
        // index returns its argument unchanged, so this is just the low bits of index masked into
        // the slot range.
        return index(((int) index) & mask);
    }

    public static int index(int mask) {
        return mask;
    }

    public static <E> Object load(AtomicReferenceArray<Object> buffer, int offset) {
        return buffer.get(offset);
    }

    public static void store(AtomicReferenceArray<Object> buffer, int offset, Object e) {
        buffer.lazySet(offset, e);
    }
}
