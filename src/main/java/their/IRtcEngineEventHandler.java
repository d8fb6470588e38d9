/*
 * A marker interface with no methods for implementers to supply.
 */
package their;

public interface IRtcEngineEventHandler {
}
