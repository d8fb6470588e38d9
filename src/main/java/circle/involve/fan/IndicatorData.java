package circle.involve.fan;

import java.io.Serializable;

/** An index's data in an indicator push (prominent.affect.reduction.ask.IndicatorPushData), serialized with it. */
public class IndicatorData implements Serializable {
}
