/*
 * A view contract that extends BaseView and supplies a StickData object to whoever holds it.
 */
package contract;

import base.BaseView;
import data.StickData;

public interface StickDataView extends BaseView {

    StickData getStickData();

}
