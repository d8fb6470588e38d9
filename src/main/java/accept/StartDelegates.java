package accept;

public final class StartDelegates {
    public static LegendLabel startDefault(TroubleQuiet troubleQuiet, sort.SilentGate silentGate, PostLevel postLevel, wait.ApproximatelySlowly block, int mask, Object extra) {
        return WishMoral.hula(troubleQuiet, silentGate, postLevel, block, mask, extra);
    }

    public static final <T> Object execute(sort.SilentGate gate, wait.ApproximatelySlowly<? super TroubleQuiet, ? super sort.SpinWell<? super T>, ? extends Object> block, sort.SpinWell<? super T> completion) {
        return WishMoral.munich(gate, block, completion);
    }

    public static final LegendLabel start(TroubleQuiet scope, sort.SilentGate gate, PostLevel level, wait.ApproximatelySlowly<? super TroubleQuiet, ? super sort.SpinWell<? super version.InterestingDuty>, ? extends Object> block) {
        return WishMoral.ventrodorsal(scope, gate, level, block);
    }
}
