/*
 * Callback pair signalled when work begins and when it finishes.
 */
package horror;

public interface BeginFinishCallback {
	public void onBegin();

	public void onFinish();
}
