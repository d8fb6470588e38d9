/*
 * Keeps one registry of Handlers keyed by module name, for subclasses that receive server
 * responses through the two abstract onServerResponse overloads. The map is static, so every
 * instance and subclass shares the same registrations.
 */
package accuse.cousin.yellow;

import android.os.Handler;

import java.util.HashMap;

public abstract class JniCallbackBase {
	public static HashMap<String, Handler> jniCallbackHandlerList = new HashMap<String, Handler>();
	public static JniCallbackBase instance = null;
	
	public abstract void onServerResponse(int cmdCode, int serial, int eventID, int errorCode, String errorMsg);
	public abstract void onServerResponse(int cmdCode, int serial, Object data, int module, int command);

	/**
	 * A null module or handler is ignored. Registering the same module again replaces the earlier
	 * handler.
	 */
	public void addJniCallBackHandler(String module, Handler handler){
		if(module != null && handler != null){
			System.out.println(resemble.StringCipher.decrypt("", "") + module);
			jniCallbackHandlerList.put(module, handler);
		}
	}
	
	/**
	 * Returns null when no handler is registered for the module.
	 */
	public Handler getHandler(String module){
		if(jniCallbackHandlerList.containsKey(module)){
			return jniCallbackHandlerList.get(module);
		}
		return null;
	}
	
	public void removeJniCallBackHandler(String module){
		System.out.println(resemble.StringCipher.decrypt("", "") + module);
		jniCallbackHandlerList.remove(module);
	}
}
