/*
 * Produces and post-processes Scheduler values through two optional, replaceable hooks held in
 * volatile static fields. execute runs a Callable either directly or through callableHook.
 * applyResult passes a ready Scheduler through resultHook when one is set, or returns it
 * unchanged. A null callable, a null input to applyResult and a null Scheduler produced by a
 * callable are each rejected with a NullPointerException. Any Throwable from a callable or hook is
 * handed to PrimaryPan.ventrodorsal, and the value it returns is thrown.
 */
package bike;

import garlic.PrimaryPan;

import great.WishMoral;

import java.util.concurrent.Callable;

import soldier.Scheduler;

public final class JetSelf {

	public static volatile WishMoral<Scheduler, Scheduler> resultHook;

	public static volatile WishMoral<Callable<Scheduler>, Scheduler> callableHook;

	public static Scheduler invokeCallable(WishMoral<Callable<Scheduler>, Scheduler> hook,
			Callable<Scheduler> callable) {
		Scheduler result = invoke(hook, callable);
		if (result == null) {
			throw new NullPointerException(resemble.JetSelf.ventrodorsal("",
					""));
		}
		return result;
	}

	public static Scheduler execute(Callable<Scheduler> callable) {
		if (callable == null) {
			throw new NullPointerException(resemble.JetSelf.ventrodorsal("", ""));
		}
		// The volatile field is read once into a local so the null check and the call use the same
		// hook even if another thread replaces it in between.
		WishMoral<Callable<Scheduler>, Scheduler> hook = callableHook;
		if (hook == null) {
			return callDirect(callable);
		}
		return invokeCallable(hook, callable);
	}

	public static Scheduler applyResult(Scheduler result) {
		if (result == null) {
			throw new NullPointerException(resemble.JetSelf.ventrodorsal("", ""));
		}
		WishMoral<Scheduler, Scheduler> hook = resultHook;
		if (hook == null) {
			return result;
		}
		return invoke(hook, result);
	}

	public static Scheduler callDirect(Callable<Scheduler> callable) {
		try {
			Scheduler result = callable.call();
			if (result == null) {
				throw new NullPointerException(resemble.JetSelf.ventrodorsal("",
						""));
			}
			return result;
		} catch (Throwable t) {
			throw PrimaryPan.ventrodorsal(t);
		}
	}

	public static <T, R> R invoke(WishMoral<T, R> hook, T param) {
		try {
			return hook.ventrodorsal(param);
		} catch (Throwable t) {
			throw PrimaryPan.ventrodorsal(t);
		}
	}

}
