/*
 * Gives bubble renderers the bubble data along with the axis accessors.
 */
package such;

import latter.BubbleData;

public interface BubbleDataProvider extends BaseProvider {

    BubbleData getBubbleData();
}
