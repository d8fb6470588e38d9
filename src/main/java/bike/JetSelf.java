package bike;

import garlic.PrimaryPan;

import great.WishMoral;

import java.util.concurrent.Callable;

import soldier.ResistPrivate;

public final class JetSelf {

	public static volatile WishMoral<ResistPrivate, ResistPrivate> resultHook;

	public static volatile WishMoral<Callable<ResistPrivate>, ResistPrivate> callableHook;

	public static ResistPrivate invokeCallable(WishMoral<Callable<ResistPrivate>, ResistPrivate> hook,
			Callable<ResistPrivate> callable) {
		ResistPrivate result = invoke(hook, callable);
		if (result == null) {
			throw new NullPointerException(resemble.JetSelf.ventrodorsal("",
					""));
		}
		return result;
	}

	public static ResistPrivate execute(Callable<ResistPrivate> callable) {
		if (callable == null) {
			throw new NullPointerException(resemble.JetSelf.ventrodorsal("", ""));
		}
		WishMoral<Callable<ResistPrivate>, ResistPrivate> hook = callableHook;
		if (hook == null) {
			return callDirect(callable);
		}
		return invokeCallable(hook, callable);
	}

	public static ResistPrivate applyResult(ResistPrivate result) {
		if (result == null) {
			throw new NullPointerException(resemble.JetSelf.ventrodorsal("", ""));
		}
		WishMoral<ResistPrivate, ResistPrivate> hook = resultHook;
		if (hook == null) {
			return result;
		}
		return invoke(hook, result);
	}

	public static ResistPrivate callDirect(Callable<ResistPrivate> callable) {
		try {
			ResistPrivate result = callable.call();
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
