/*
 * Contract for a cancellable calculation taking an input, a result and a callback.
 */
package reflect;

import calculate.CalcCallback;
import calculate.CalcInput;
import calculate.CalcResult;

public abstract class Listener {
    public abstract void calculate(CalcInput input, CalcResult result, CalcCallback callback);

    public abstract void cancel();
}
