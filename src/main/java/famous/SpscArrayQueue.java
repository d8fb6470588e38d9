/*
 * Bounded ring buffer for one producer thread and one consumer thread, stored in an atomic
 * reference array. offer writes the slot chosen by the producer index and then advances that
 * index. poll reads the slot at the consumer index, advances it and clears the slot. A null slot
 * means free, which is why null elements are rejected. The lazySet ordering makes each slot write
 * visible before the index update that follows it.
 */
package famous;

import ground.SimpleQueue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import limit.PowerOfTwo;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements SimpleQueue<E> {
    public static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final int mask;
    public final AtomicLong producerIndex;
    public final AtomicLong consumerIndex;
    public long producerLimit;
    public final int lookAheadStep;

    public SpscArrayQueue(final int capacity) {
        super(PowerOfTwo.roundUp(capacity));
        this.mask = length() - 1;
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        // Based on the requested capacity, not the rounded length, so 100 gives a step of 25. Any
        // capacity under 4 gives 0, and the look-ahead then probes the current slot itself.
        this.lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
    }

    @Override
    public boolean offer(final E e) {
        if (null == e) {
            throw new NullPointerException("Null is not a valid element");
        }

        // local load of field to avoid repeated loads after volatile reads
        final int mask = this.mask;

        final long producerIndex = this.producerIndex.get();
        int offset = slot(producerIndex, mask);

        // Once past the known-free limit, probe lookAheadStep slots ahead. The consumer frees
        // slots in order, so if that slot is empty, every slot up to it is free and later offers
        // can skip the check. Otherwise only the current slot is tested, and a full slot makes
        // offer return false.
        if (producerIndex >= this.producerLimit) {
            final long lookAheadIndex = producerIndex + this.lookAheadStep;

            if (elementAt(slot(lookAheadIndex, mask)) == null) {
                this.producerLimit = lookAheadIndex;
            } else {
                if (elementAt(offset) != null) {
                    return false;
                }
            }
        }

        setElement(offset, e);
        setProducerIndex(producerIndex + 1);

        return true;
    }

    @Override
    public E poll() {
        final long consumerIndex = this.consumerIndex.get();
        final int offset = slotOf(consumerIndex);

        final E e = elementAt(offset);
        if (null == e) {
            return null;
        }

        setConsumerIndex(consumerIndex + 1);
        setElement(offset, null);

        return e;
    }

    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) {
            ;
        }
    }


    @Override
    public boolean isEmpty() {

        return this.producerIndex.get() == this.consumerIndex.get();
    }

    public E elementAt(int i) {
        return get(i);
    }

    public int slotOf(long index) {
        return slot(index, this.mask);
    }

    public int slot(long index, int mask) {
        // Casting to int keeps the low bits, so masking still maps indexes beyond
        // Integer.MAX_VALUE onto the ring.
        return ((int) index) & mask;
    }

    public void setProducerIndex(long value) {
        this.producerIndex.lazySet(value);
    }

    public void setConsumerIndex(long value) {
        this.consumerIndex.lazySet(value);
    }

    public void setElement(int offset, E e) {
        lazySet(offset, e);
    }
}
