/*
 * Producer that sends items of type T to a Sink it is connected to.
 */
package myself;

public interface Source<T> {
    void connect(Sink<? super T> sink);
}
