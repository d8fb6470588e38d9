/*
 * Lets a Sink ask for a count of further items or stop delivery.
 */
package myself;

public interface Link {
    void pull(long count);

    void cancel();
}
