/*
 * Declares a single callback through which a Payload is passed to a listener.
 */
package wise;

import dirty.Payload;

public interface DataListener {
    void onData ( Payload p );
}
