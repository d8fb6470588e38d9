/*
 * Unbounded linked queue whose consumer reference always points at a node with no live value,
 * starting with an empty stub. offer swaps its new node into producer with getAndSet, then links
 * the previous tail to it. poll follows the consumer node's next link, takes the value and makes
 * that node the new consumer. The queue counts as empty exactly when both references point at the
 * same node.
 */
package famous;

import ground.SimpleQueue;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class UnboundedQueue<T> implements SimpleQueue<T> {
    public final AtomicReference<QueueNode<T>> producer = new AtomicReference<>();
    public final AtomicReference<QueueNode<T>> consumer = new AtomicReference<>();

    public UnboundedQueue() {
        QueueNode<T> node = new QueueNode<>();
        setConsumer(node);
        exchangeProducer(node);
    }

    @Override
    public boolean offer(final T e) {
        Objects.requireNonNull(e, "Null is not a valid element");


        final QueueNode<T> nextNode = new QueueNode<T>(e);
        // getAndSet gives each offer its own predecessor, even when offers run at the same time.
        // The link is written only after the swap, which leaves a short window where the new tail
        // cannot yet be reached from the consumer.
        final QueueNode<T> prevProducerNode = exchangeProducer(nextNode);
        prevProducerNode.setNext(nextNode);
        return true;
    }

    @Override
    public T poll() {
        final QueueNode<T> consumerNode = consumerNode();
        final QueueNode<T> nextNode = consumerNode.next();

        if (nextNode != null) {

            // takeValue nulls the node's value, so the node can become the next stub without
            // holding on to the element.
            final T nextValue = nextNode.takeValue();
            setConsumer(nextNode);

            return nextValue;
        } else if (consumerNode != producerNode()) {

            // the producer has swapped in its node but not linked it yet
            QueueNode<T> nextNode2;
            // The swap has already happened, so the link must appear, and poll spins until it
            // does.
            while ((nextNode2 = consumerNode.next()) == null) {

            }
            final T nextValue = nextNode2.takeValue();

            setConsumer(nextNode2);

            return nextValue;
        } else {
            return null;
        }
    }

    @Override
    public void clear() {
        while (poll() != null && !isEmpty()) {

        }
    }


    public QueueNode<T> peekConsumer() {
        return consumer.get();
    }

    public void setConsumer(QueueNode<T> n) {
        consumer.lazySet(n);
    }

    public QueueNode<T> exchangeProducer(QueueNode<T> node) {
        return producer.getAndSet(node);
    }

    @Override
    public boolean isEmpty() {
        return peekConsumer() == producerNode();
    }

    public QueueNode<T> producerNode() {
        return producer.get();
    }

    public QueueNode<T> consumerNode() {
        return consumer.get();
    }

    public static final class QueueNode<E> extends AtomicReference<QueueNode<E>> {

        public E value;

        public QueueNode() {
        }


        public QueueNode(E val) {
            setValue(val);
        }


        public E getValue() {
            return value;
        }

        public E takeValue() {
            final E val = getValue();
            setValue(null);
            return val;
        }

        public void setValue(E newValue) {
            this.value = newValue;
        }

        public QueueNode<E> next() {
            return get();
        }

        public void setNext(QueueNode<E> n) {
            lazySet(n);
        }
    }
}
