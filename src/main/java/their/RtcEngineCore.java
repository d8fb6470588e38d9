/*
 * Abstract subtype of RtcEngineBase that adds no members of its own.
 */
package their;

public abstract class RtcEngineCore extends RtcEngineBase {
}
